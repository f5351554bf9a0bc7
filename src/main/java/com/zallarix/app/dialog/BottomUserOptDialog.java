/*
 * Bottom sheet of actions on another user: 修改备注 (1, hidden by hideEditNickName(true)),
 * 加入黑名单 / 移出黑名单 (2, text from setUserBlack) and 举报 (3); a tap reports the position.
 */
package com.zallarix.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import io.rong.imlib.IRongCoreEnum;

public class BottomUserOptDialog extends BaseDialog {

    public interface OnDialogCallbackListener {
        void onDialogSelectItem(int position);
    }

    private final TextView editRow;
    private final TextView blackRow;
    private OnDialogCallbackListener listener;

    public BottomUserOptDialog(Context context) {
        super(context, "更多操作", "取消");
        editRow = addRow("修改备注", v -> choose(1));
        blackRow = addRow("加入黑名单", v -> choose(2));
        addRow("举报", v -> choose(3));
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener listener) {
        this.listener = listener;
    }

    public void hideEditNickName(boolean hide) {
        editRow.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /** The IM blacklist status value of the user. */
    public void setUserBlack(int status) {
        blackRow.setText(status == IRongCoreEnum.BlacklistStatus.IN_BLACK_LIST.getValue() ? "移出黑名单" : "加入黑名单");
    }

    private void choose(int position) {
        dismiss();
        listener.onDialogSelectItem(position);
    }
}
