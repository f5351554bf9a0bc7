/*
 * Publishing a post: a text and up to nine pictures or one video picked through
 * MediaPickerAdapter; 发布 uploads the media (uploadfile/upload), sends the text and the files'
 * URLs to community/saveCommunityInfo and closes.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.hjq.toast.Toaster;
import com.luck.picture.lib.entity.LocalMedia;
import com.zallarix.app.R;
import com.zallarix.app.adapter.MediaPickerAdapter;
import com.zallarix.app.base.BaseActivity;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.MediaItemModel;
import com.zallarix.app.entity.MediaItemStatus;
import com.zallarix.app.entity.UploadFileInfo;
import com.zallarix.app.utils.net.Common;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.zallarix.app.view.CustomActionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Picked media reach onMediaPicked and become the adapter's list, and that list is all that
 * publish and save read later. publish either goes straight to save with no files, or turns the
 * items back into LocalMedia and uploads them all in one request. On success it joins the returned
 * URLs and hands them to save, which posts them with the text and closes on 200. setStatus marks
 * every item at once, so the grid shows the upload's state as a whole rather than per file. The
 * progress dialog opened in publish is closed either by an upload failure or by save's reply.
 */
public class MineDynamicReleaseUI extends BaseActivity {
    /**
     * This list is what gets sent: publish uploads its items, and save reads its first item to
     * choose the post type.
     */
    private MediaPickerAdapter adapter;
    private EditText etContent;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, MineDynamicReleaseUI.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_release_layout);
        CustomActionBar bar = findViewById(R.id.custom_bar);
        bar.setTitleText("发布动态");
        bar.addFunction(CustomActionBar.FUNCTION_RIGHT_TEXT);
        bar.setRightText("发布");
        bar.setOnActionBarClickListerner(function -> {
            if (function == CustomActionBar.FUNCTION_RIGHT_TEXT) {
                publish();
            }
            return false;
        });
        etContent = findViewById(R.id.et_content);
        adapter = new MediaPickerAdapter(this);
        ((RecyclerView) findViewById(R.id.recycler_view)).setAdapter(adapter);
    }

    @Override
    public void onMediaPicked(List<LocalMedia> result) {
        List<MediaItemModel> items = new ArrayList<>();
        for (LocalMedia media : result) {
            items.add(new MediaItemModel(media.getRealPath(), media.getMimeType()));
        }
        // Each pick replaces the whole list rather than adding to it.
        adapter.setList(items);
    }

    private void publish() {
        List<MediaItemModel> items = adapter.getList();
        // With no media the post is text only: imgUrls is "" and the type is 1.
        if (items.isEmpty()) {
            save(null);
            return;
        }
        // upLoadFiles takes LocalMedia, so each item is rebuilt from only its path and MIME type.
        List<LocalMedia> files = new ArrayList<>();
        for (MediaItemModel item : items) {
            LocalMedia media = new LocalMedia();
            media.setRealPath(item.getPath());
            media.setMimeType(item.getMimeType());
            files.add(media);
        }
        // All items are marked as uploading before the request, because one call carries them all.
        setStatus(MediaItemStatus.uploading);
        showProgressDialog(R.string.app_loadding);
        // Every file goes in one request under the form field "file", so success or failure is
        // marked for all items together.
        HttpUtils.upLoadFiles("https://api.backend.example/zallarix/appapi/uploadfile/upload", "file", files, null, new HttpUtils.OnResultCallBack() {
            @Override
            public void OnResultCallBack(String response) {
                // Parsing runs on the callback's thread; a code other than 200 goes through
                // OnFailCallBack, so a refusal and a network failure share one UI path.
                UploadFileInfo info = GsonUtils.JsonToBean(response, UploadFileInfo.class);
                if (info.getCode() != 200) {
                    OnFailCallBack(info.getMessage());
                    return;
                }
                ThreadUtils.runOnUiThread(() -> {
                    setStatus(MediaItemStatus.success);
                    // The returned URLs are joined with commas, for example two URLs give "u1,u2";
                    // the dialog stays up, and save shows it again and closes it on reply.
                    save(String.join(",", info.getResult()));
                });
            }

            @Override
            public void OnFailCallBack(String message) {
                // On failure the dialog closes, every item is marked as failed and the message is
                // shown; the items are kept, so tapping 发布 again retries.
                ThreadUtils.runOnUiThread(() -> {
                    dismissProgressDialog();
                    setStatus(MediaItemStatus.fail);
                    Toaster.show(message);
                });
            }
        });
    }

    private void setStatus(MediaItemStatus status) {
        for (MediaItemModel item : adapter.getList()) {
            item.status = status;
        }
        // Every cell is redrawn, because every item's status changed.
        adapter.notifyDataSetChanged();
    }

    /** Sends the post; files are the uploaded files' URLs, comma-separated (null: none). */
    private void save(String files) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("content", etContent.getText().toString().trim());
        params.put("imgUrls", files == null ? "" : files);
        // 1 pictures, 2 a video
        params.put("type", files != null && adapter.getList().get(0).getMimeType().contains("video") ? 2 : 1);
        // The dialog may already be showing from publish; this covers the text-only path.
        showProgressDialog(R.string.app_loadding);
        HttpUtils.getResult(Common.APP_POST_RELEASE, params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                BaseBean bean = GsonUtils.JsonToBean(response, BaseBean.class);
                ThreadUtils.runOnUiThread(() -> {
                    dismissProgressDialog();
                    // On 200, 发布成功 is shown and the screen closes; otherwise the server's message
                    // is shown and the text and media stay for another try.
                    Toaster.show(bean.getCode() == 200 ? "发布成功" : bean.getMessage());
                    if (bean.getCode() == 200) {
                        finish();
                    }
                });
            }

            @Override
            protected void onFailure(ResponseException e) {
                // On network failure the error message is shown and the screen stays open.
                ThreadUtils.runOnUiThread(() -> {
                    dismissProgressDialog();
                    Toaster.show(e.getMsg());
                });
            }
        });
    }
}
