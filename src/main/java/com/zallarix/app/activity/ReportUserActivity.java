/*
 * Reporting a user: reasons (several, toggled), a description and up to 9 evidence pictures. The
 * pictures are uploaded first (uploadfile/upload), then reasons, text, the user's id and the
 * pictures' URLs go to message/addReport; the reply is shown and a 200 closes the screen.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.luck.picture.lib.entity.LocalMedia;
import com.zallarix.app.R;
import com.zallarix.app.adapter.NineGridAdapter;
import com.zallarix.app.adapter.ReportItemAdapter;
import com.zallarix.app.controllers.ReportController;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.ReportPresenter;
import com.zallarix.app.view.CustomActionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * media and paths run side by side: media holds the LocalMedia to upload, and paths holds what
 * NineGridAdapter draws. Submitting is a chain: submit, then presenter.uploadFiles,
 * showUploadResults, addReport and showReportCallback, with one progress dialog across the whole
 * chain. With no pictures the upload step is skipped and an empty URL list is passed on. Only a
 * 200 reply closes the screen; a failed upload or report leaves every input as it was.
 */
public class ReportUserActivity extends BasePresenterActivity<ReportPresenter> implements ReportController.View {
    private static final int MAX_PICS = 9;
    /**
     * Reasons can be toggled one by one, and getSelects supplies what is sent as reportType.
     */
    private final ReportItemAdapter reasonAdapter = new ReportItemAdapter();
    private final List<LocalMedia> media = new ArrayList<>();
    /** The pictures' paths, then "" for the add cell. */
    private final List<String> paths = new ArrayList<>();
    private NineGridAdapter picAdapter;
    private EditText etDesc;
    private String userId;

    public static void start(Context context, String userId) {
        Intent starter = new Intent(context, ReportUserActivity.class);
        starter.putExtra("userId", userId);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_report_user_layout;
    }

    @Override
    protected ReportPresenter setPresenter() {
        return new ReportPresenter(this);
    }

    @Override
    protected void initViews() {
        userId = getIntent().getStringExtra("userId");
        ((CustomActionBar) findViewById(R.id.custom_bar)).setTitleText("举报");
        etDesc = findViewById(R.id.et_desc);
        reasonAdapter.submitList(Arrays.asList("色情低俗", "骚扰谩骂", "诈骗钱财", "广告营销", "虚假资料", "其他"));
        reasonAdapter.setOnItemClickListener((a, v, i) -> reasonAdapter.setSelectValue(reasonAdapter.getItem(i)));
        ((RecyclerView) findViewById(R.id.rv_reasons)).setAdapter(reasonAdapter);
        picAdapter = new NineGridAdapter(this, paths);
        // The picker is asked only for the room left: with 4 picked, up to 5 more.
        picAdapter.setOnAddPicturesListener(() -> choicePic(MAX_PICS - media.size()));
        ((RecyclerView) findViewById(R.id.rv_pics)).setAdapter(picAdapter);
        findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    @Override
    protected void initDatas() {
    }

    @Override
    public void onMediaPicked(List<LocalMedia> result) {
        for (LocalMedia item : result) {
            media.add(item);
            // Each path goes in before the last entry, so the add cell stays at the end.
            paths.add(paths.size() - 1, item.getRealPath());
        }
        // At 9 pictures the add cell is removed; remove("") removes only the first empty string.
        if (media.size() >= MAX_PICS) {
            paths.remove("");
        }
        picAdapter.notifyDataSetChanged();
    }

    private void submit() {
        // The dialog opens before either path and is closed in showUploadResults on failure or in
        // showReportCallback.
        showProgressDialog(R.string.app_loadding);
        if (media.isEmpty()) {
            // With no pictures an empty list stands for the upload, so fileUrl becomes "".
            showUploadResults(new ArrayList<>());
        } else {
            presenter.uploadFiles(media, userId);
        }
    }

    @Override
    public void showUploadResults(List<String> urls) {
        // A null list means the upload failed: the dialog closes, nothing is reported, and the
        // picks stay for another try.
        if (urls == null) {
            dismissProgressDialog();
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("reportType", reasonAdapter.getSelects());
        map.put("reportDetail", etDesc.getText().toString().trim());
        // URLs are joined with commas: two give "u1,u2", and none gives "".
        map.put("fileUrl", TextUtils.join(",", urls));
        presenter.addReport(map);
    }

    @Override
    public void showReportCallback(BaseBean bean) {
        dismissProgressDialog();
        Toaster.show(bean.getMessage());
        // The message is shown whatever the code; only 200 closes the screen, and the equals form
        // copes with a null code.
        if (Integer.valueOf(200).equals(bean.getCode())) {
            finish();
        }
    }
}
