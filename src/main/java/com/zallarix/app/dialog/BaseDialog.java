/*
 * Base of the app's plain dialogs: a title-less Dialog on a white window holding one layout,
 * either pinned to the bottom at full width or centred. The bottom sheets built on
 * dialog_bottom_list add their rows with addRow and act on the bottom button in onBottomClick.
 */
package com.zallarix.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zallarix.app.R;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int layoutId, boolean bottom) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        place(getWindow(), bottom);
    }

    /** A bottom sheet on dialog_bottom_list with this title and bottom button text. */
    BaseDialog(Context context, String title, String bottomText) {
        this(context, R.layout.dialog_bottom_list, true);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        TextView bottom = findViewById(R.id.tv_bottom);
        bottom.setText(bottomText);
        bottom.setOnClickListener(v -> onBottomClick());
    }

    static void place(Window window, boolean bottom) {
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        int width = window.getContext().getResources().getDisplayMetrics().widthPixels;
        window.setLayout(bottom ? ViewGroup.LayoutParams.MATCH_PARENT : width * 17 / 20, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(bottom ? Gravity.BOTTOM : Gravity.CENTER);
    }

    protected void onBottomClick() {
        dismiss();
    }

    protected LinearLayout rows() {
        return findViewById(R.id.ll_rows);
    }

    protected TextView addRow(CharSequence text, View.OnClickListener listener) {
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_dialog_row, rows(), false);
        row.setText(text);
        row.setOnClickListener(listener);
        rows().addView(row);
        return row;
    }
}
