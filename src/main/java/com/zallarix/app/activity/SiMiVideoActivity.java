/*
 * One's private videos: those of user/getPrivateVideos in a grid (▶ tiles). A picked video is
 * uploaded, saved (user/setPrivateVideo) and the list reloaded; × deletes one. The presenter
 * answers on the network thread, so each answer is moved to the UI thread here.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zallarix.app.R;
import com.zallarix.app.adapter.SiMiAdapter;
import com.zallarix.app.controllers.SiMiVideoController;
import com.zallarix.app.entity.SiMiUploadBean1;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.SiMiVideoPresenter;
import com.zallarix.app.view.CustomActionBar;

import java.util.List;

public class SiMiVideoActivity extends BasePresenterActivity<SiMiVideoPresenter> implements SiMiVideoController.View, SiMiAdapter.Listener {
    private SiMiAdapter adapter;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, SiMiVideoActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_simi_layout;
    }

    @Override
    protected void initViews() {
        ((CustomActionBar) findViewById(R.id.custom_bar)).setTitleText("私密视频");
        // The flag is true here and false in SiMiPhotoActivity, which shares this adapter and
        // layout.
        adapter = new SiMiAdapter(true, this);
        ((RecyclerView) findViewById(R.id.recycler_view)).setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
        presenter.getSimiPhoto();
    }

    @Override
    protected SiMiVideoPresenter setPresenter() {
        return new SiMiVideoPresenter(this);
    }

    @Override
    public void onAdd() {
        // This starts the video picker with 1 as its argument. The picks are handled in
        // onMediaPicked.
        choiceVideo(1);
    }

    @Override
    public void onDelete(SiMiUploadBean1 item, int position) {
        // The position goes along so delSiMiResult can remove that row once the server confirms.
        presenter.delSimiPhoto(item.getId(), position);
    }

    @Override
    public void onMediaPicked(List<LocalMedia> result) {
        // The dialog stays up until submitSiMiResult, or until the upload yields null.
        showProgressDialog(R.string.app_loadding);
        presenter.uploadFiles(result);
    }

    @Override
    public void loadSiMiData(List<SiMiUploadBean1> list) {
        runOnUiThread(() -> adapter.setList(list));
    }

    @Override
    public void delSiMiResult(int position) {
        runOnUiThread(() -> adapter.remove(position));
    }

    @Override
    public void submitSiMiResult(String path) {
        // After each save the list is fetched again, so new videos appear with their server ids.
        runOnUiThread(() -> {
            dismissProgressDialog();
            presenter.getSimiPhoto();
        });
    }

    @Override
    public void showUploadResults(List<String> urls) {
        runOnUiThread(() -> {
            // A null result closes the dialog and saves nothing.
            if (urls == null) {
                dismissProgressDialog();
                return;
            }
            // Unlike the photo screen, each URL is saved with its own UploadInfo call. Each save
            // then brings its own submitSiMiResult and reload.
            for (String url : urls) {
                presenter.UploadInfo(url);
            }
        });
    }
}
