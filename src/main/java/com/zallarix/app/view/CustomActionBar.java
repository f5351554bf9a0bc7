/*
 * The screens' title bar: a back button, a title and, once addFunction(FUNCTION_RIGHT_TEXT) has
 * run, a text button on the right. Taps are reported to the listener as FUNCTION_BACK (8) or
 * FUNCTION_RIGHT_TEXT (2); a back tap that the listener doesn't take closes the screen.
 */
package com.zallarix.app.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallarix.app.R;

public class CustomActionBar extends RelativeLayout {
    public static final int FUNCTION_BACK = 8;
    public static final int FUNCTION_RIGHT_TEXT = 2;

    public interface OnActionBarClickListerner {
        /** True when the tap was handled. */
        boolean onActionBarClickListener(int function);
    }

    private final TextView titleTv;
    private final TextView rightTv;
    private OnActionBarClickListerner listener;

    public CustomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_custom_action_bar, this, true);
        titleTv = findViewById(R.id.action_bar_title);
        rightTv = findViewById(R.id.action_bar_right);
        findViewById(R.id.action_bar_back).setOnClickListener(v -> {
            if ((listener == null || !listener.onActionBarClickListener(FUNCTION_BACK)) && context instanceof Activity) {
                ((Activity) context).finish();
            }
        });
        rightTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onActionBarClickListener(FUNCTION_RIGHT_TEXT);
            }
        });
    }

    public void setOnActionBarClickListerner(OnActionBarClickListerner listener) {
        this.listener = listener;
    }

    public void addFunction(int function) {
        if (function == FUNCTION_RIGHT_TEXT) {
            rightTv.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleText(String text) {
        titleTv.setText(text);
    }

    public void setTitleTextColor(int color) {
        titleTv.setTextColor(color);
    }

    public void setRightText(String text) {
        rightTv.setText(text);
    }

    public void setRightTextColor(int color) {
        rightTv.setTextColor(color);
    }
}
