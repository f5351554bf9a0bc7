/*
 * Stand-in for the SmartRefreshLayout library (not served by any registry): a header row with an
 * icon (the arrow while pulling, the progress drawable while refreshing) and a text.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * When no arrow or progress drawable has been set, the icon stays empty in this stub, unlike the
 * library's ClassicsHeader, which draws its own arrow and progress drawables by default.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    private final ImageView icon;
    private final TextView text;
    private Drawable arrowDrawable;
    private Drawable progressDrawable;
    private boolean enableLastTime = true;
    private long lastTime;

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        icon = new ImageView(context);
        text = new TextView(context);
        text.setPadding(pad, 0, 0, 0);
        addView(icon, new LayoutParams(pad * 2, pad * 2));
        addView(text);
    }

    public ClassicsHeader setProgressDrawable(Drawable drawable) {
        progressDrawable = drawable;
        return this;
    }

    public ClassicsHeader setArrowDrawable(Drawable drawable) {
        arrowDrawable = drawable;
        return this;
    }

    /** Whether the time of the last refresh shows under the text. */
    public ClassicsHeader setEnableLastTime(boolean enable) {
        enableLastTime = enable;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void showState(boolean refreshing) {
        icon.setImageDrawable(refreshing ? progressDrawable : arrowDrawable);
        String state = refreshing ? "正在刷新..." : "下拉刷新";
        if (refreshing) {
            lastTime = System.currentTimeMillis();
        } else if (enableLastTime && lastTime != 0) {
            state += "\n上次更新 " + android.text.format.DateFormat.format("HH:mm", lastTime);
        }
        text.setText(state);
    }
}
