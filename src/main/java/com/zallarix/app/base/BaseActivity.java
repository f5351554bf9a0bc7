/*
 * Base of the app's screens: the screen itself for callers that need an Activity, one progress
 * dialog that can be shown and dismissed (dismissing when none shows does nothing), and picking
 * pictures or videos with PictureSelector, handed to onMediaPicked.
 */
package com.zallarix.app.base;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.zallarix.app.utils.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;

    public Activity getThisActivity() {
        return this;
    }

    public void showProgressDialog(int stringResId) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(getString(stringResId));
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Lets the user pick at most maxCount pictures. */
    public void choicePic(int maxCount) {
        choiceMedia(SelectMimeType.ofImage(), maxCount);
    }

    /** Lets the user pick at most maxCount videos. */
    public void choiceVideo(int maxCount) {
        choiceMedia(SelectMimeType.ofVideo(), maxCount);
    }

    private void choiceMedia(int mimeType, int maxCount) {
        PictureSelector.create(this)
                .openGallery(mimeType)
                .setImageEngine(GlideEngine.getInstance())
                .setMaxSelectNum(maxCount)
                // no camera cell: taking a photo would need the library's file provider
                .isDisplayCamera(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        onMediaPicked(result);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /** The media picked by choicePic or choiceVideo; screens that pick override it. */
    protected void onMediaPicked(List<LocalMedia> result) {
    }
}
