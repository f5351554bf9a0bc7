/*
 * Popup showing a text next to the view it is attached to (e.g. a city name too long for its
 * label).
 */
package com.zallarix.app.view;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.AttachPopupView;
import com.zallarix.app.R;

public class CustomAttachPopup extends AttachPopupView {
    private final String text;

    public CustomAttachPopup(Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.view_attach_text;
    }

    @Override
    protected void onCreate() {
        ((TextView) findViewById(R.id.tv_text)).setText(text);
    }
}
