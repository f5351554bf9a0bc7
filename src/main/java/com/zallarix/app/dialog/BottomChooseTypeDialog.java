/*
 * Bottom sheet choosing what to pick: 图片 reports 0, 视频 reports 1.
 */
package com.zallarix.app.dialog;

import com.zallarix.app.base.BaseActivity;

public class BottomChooseTypeDialog extends BaseDialog {

    public interface OnDialogCallbackListener {
        void onDialogSelectItem(int type);
    }

    private OnDialogCallbackListener listener;

    public BottomChooseTypeDialog(BaseActivity activity) {
        // The "取消" button only dismisses through BaseDialog's default onBottomClick, so the
        // listener hears nothing on cancel.
        super(activity, "选择类型", "取消");
        addRow("图片", v -> choose(0));
        addRow("视频", v -> choose(1));
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener listener) {
        this.listener = listener;
    }

    /**
     * Closes the sheet first, then reports 0 or 1. A listener must have been set before any tap.
     */
    private void choose(int type) {
        dismiss();
        listener.onDialogSelectItem(type);
    }
}
