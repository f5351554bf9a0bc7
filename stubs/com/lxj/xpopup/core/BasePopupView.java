/*
 * Stand-in for the XPopup library (not served by any registry): a popup whose content is the
 * subclass's layout, inflated on the first show (then onCreate), shown in a dialog centred over
 * the activity, dimmed behind unless the shadow is off. Unless it is destroyed on dismiss, the
 * dialog is kept for the next show.
 */
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    boolean destroyOnDismiss;
    boolean shadowBg = true;
    View atView;
    private boolean autoOpenSoftInput;
    private boolean created;
    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected int getImplLayoutId() {
        return 0;
    }

    protected void onCreate() {
    }

    /** Called by XPopup.Builder.asCustom with the builder's options. */
    public void setOptions(boolean destroyOnDismiss, boolean shadowBg, View atView, boolean autoOpenSoftInput) {
        this.destroyOnDismiss = destroyOnDismiss;
        this.shadowBg = shadowBg;
        this.atView = atView;
        this.autoOpenSoftInput = autoOpenSoftInput;
    }

    /** Inflates the content on the first call; detaches this view from a dropped window. */
    void prepare() {
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (dialog == null) {
            prepare();
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!shadowBg) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            if (autoOpenSoftInput) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            dialog.setOnDismissListener(d -> {
                if (destroyOnDismiss) {
                    dialog = null;
                }
            });
        }
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }
}
