/*
 * Base of the app's screens: the screen itself for callers that need an Activity, and one
 * progress dialog that can be shown and dismissed (dismissing when none shows does nothing).
 */
package com.zallarix.app.base;

import android.app.Activity;
import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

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
}
