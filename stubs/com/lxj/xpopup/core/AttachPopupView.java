/*
 * Stand-in for the XPopup library (not served by any registry): a popup shown next to the view
 * given to XPopup.Builder.atView (below it, or above when there is no room), in a popup window
 * that an outside touch dismisses.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class AttachPopupView extends BasePopupView {
    private PopupWindow window;

    public AttachPopupView(Context context) {
        super(context);
    }

    @Override
    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (window == null) {
            prepare();
            window = new PopupWindow(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOnDismissListener(() -> {
                if (destroyOnDismiss) {
                    window = null;
                }
            });
        }
        window.showAsDropDown(atView);
        return this;
    }

    @Override
    public void dismiss() {
        if (window != null) {
            window.dismiss();
        }
    }

    @Override
    public boolean isShow() {
        return window != null && window.isShowing();
    }
}
