/*
 * Bottom sheet listing channels (icon + title); a tap hands the channel to the listener.
 */
package com.zallarix.app.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import com.zallarix.app.R;
import com.zallarix.app.entity.ChannelInfo;

import java.util.List;

public class BottomChannelRvDialog extends BaseDialog {

    public interface OnDialogCallbackListener {
        void onDialogSelectItem(ChannelInfo info);
    }

    private OnDialogCallbackListener listener;

    public BottomChannelRvDialog(Activity activity) {
        // The title starts empty until setTitleTv sets it. The bottom button is "取消", which only
        // dismisses through BaseDialog's default onBottomClick.
        super(activity, "", "取消");
    }

    public void setTitleTv(String title) {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener listener) {
        this.listener = listener;
    }

    public void setNewDatas(List<ChannelInfo> channels) {
        // Clears the old rows first, so a second call replaces the list rather than appending to
        // it.
        rows().removeAllViews();
        for (ChannelInfo info : channels) {
            TextView row = addRow(info.getTitle(), v -> {
                // The dialog closes before the listener runs. A listener must be set before any
                // row is tapped.
                dismiss();
                listener.onDialogSelectItem(info);
            });
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Puts the channel icon on the left at its intrinsic size; the zeros leave the other
            // three sides without a drawable.
            row.setCompoundDrawablesWithIntrinsicBounds(info.getIconRes(), 0, 0, 0);
        }
    }
}
