/*
 * "余额不足" notice: the gold balance is too low; "去充值" calls onSureAgree, "取消" closes.
 */
package com.zallarix.app.dialog;

import android.view.View;

import com.zallarix.app.R;

public class YUEBZDialog extends BaseDialogFragment {

    public interface OnClickListener {
        void onSureAgree();
    }

    private OnClickListener listener;

    public static YUEBZDialog getInstance() {
        return new YUEBZDialog();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView(View view) {
        // setTexts follows the title, message, cancel, ok order, so "取消" lands on btn_cancel and
        // "去充值" on btn_ok.
        setTexts(view, "余额不足", "金币余额不足，充值后即可一键搭讪。", "取消", "去充值");
        // Cancel only closes the dialog; no callback runs.
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        // Closes first, then calls onSureAgree only if a listener was set; without one, the button
        // just closes the dialog.
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onSureAgree();
            }
        });
    }
}
