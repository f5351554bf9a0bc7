/*
 * Stand-in for the XPopup library (not served by any registry): Builder collects the options of a
 * popup and hands them to it in asCustom; the popup shows over its own context's activity.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static class Builder {
        private boolean destroyOnDismiss;
        private boolean shadowBg = true;
        private View atView;
        private boolean autoOpenSoftInput;

        public Builder(Context context) {
        }

        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        public Builder hasShadowBg(boolean shadowBg) {
            this.shadowBg = shadowBg;
            return this;
        }

        public Builder atView(View atView) {
            this.atView = atView;
            return this;
        }

        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            this.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.setOptions(destroyOnDismiss, shadowBg, atView, autoOpenSoftInput);
            return popup;
        }
    }
}
