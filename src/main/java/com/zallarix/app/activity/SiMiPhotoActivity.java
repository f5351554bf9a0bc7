/*
 * One's private album: the pictures of user/getPrivateAlbums in a grid. Picked pictures are
 * uploaded, saved (user/setPrivateAlbum) and the album reloaded; × deletes one. The presenter
 * answers on the network thread, so each answer is moved to the UI thread here.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zallarix.app.R;
import com.zallarix.app.adapter.SiMiAdapter;
import com.zallarix.app.controllers.SiMiPhotoController;
import com.zallarix.app.entity.SiMiUploadBean;
import com.zallarix.app.entity.SiMiUploadBean1;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.SiMiPhotoPresenter;
import com.zallarix.app.view.CustomActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is also its adapter's listener, so add and delete taps arrive in onAdd and
 * onDelete.
 */
public class SiMiPhotoActivity extends BasePresenterActivity<SiMiPhotoPresenter> implements SiMiPhotoController.View, SiMiAdapter.Listener {
    private SiMiAdapter adapter;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, SiMiPhotoActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_simi_layout;
    }

    @Override
    protected void initViews() {
        ((CustomActionBar) findViewById(R.id.custom_bar)).setTitleText("私密相册");
        // The flag is false here and true in SiMiVideoActivity, which shares this adapter and
        // layout.
        adapter = new SiMiAdapter(false, this);
        ((RecyclerView) findViewById(R.id.recycler_view)).setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
        presenter.getSimiPhoto();
    }

    @Override
    protected SiMiPhotoPresenter setPresenter() {
        return new SiMiPhotoPresenter(this);
    }

    @Override
    public void onAdd() {
        // This starts the picture picker with 9 as its argument. The picks are handled in
        // onMediaPicked.
        choicePic(9);
    }

    @Override
    public void onDelete(SiMiUploadBean1 item, int position) {
        // The position is passed along so that delSiMiResult can drop the same row once the server
        // confirms, without reloading.
        presenter.delSimiPhoto(item.getId(), position);
    }

    @Override
    public void onMediaPicked(List<LocalMedia> result) {
        // The dialog stays up through both upload and save. It is closed in submitSiMiResult, or
        // in showUploadResults when the upload yields null.
        showProgressDialog(R.string.app_loadding);
        presenter.uploadFiles(result);
    }

    @Override
    public void loadSiMiData(List<SiMiUploadBean1> list) {
        // The whole grid is replaced with the server's list.
        runOnUiThread(() -> adapter.setList(list));
    }

    @Override
    public void delSiMiResult(int position) {
        // Only the row at the position captured when × was tapped is removed.
        runOnUiThread(() -> adapter.remove(position));
    }

    @Override
    public void submitSiMiResult() {
        // After a save the album is fetched again rather than appended to, so the rows carry the
        // server's ids, which onDelete sends back.
        runOnUiThread(() -> {
            dismissProgressDialog();
            presenter.getSimiPhoto();
        });
    }

    @Override
    public void showUploadResults(List<String> urls) {
        runOnUiThread(() -> {
            // A null result ends the flow: the dialog closes and nothing is saved.
            if (urls == null) {
                dismissProgressDialog();
                return;
            }
            // Every uploaded URL is wrapped and saved in a single UploadInfo call, so one pick
            // leads to one submitSiMiResult and one reload.
            List<SiMiUploadBean> images = new ArrayList<>();
            for (String url : urls) {
                images.add(new SiMiUploadBean(url));
            }
            presenter.UploadInfo(images);
        });
    }
}
