/*
 * Youth-mode notice shown on the home page until the user answers it. "我知道了" keeps the
 * normal mode and calls onSureAgree; "开启青少年模式" turns youth mode on. The answer is stored as
 * the boolean qsnms_status in the "app_prefs" preferences (true = youth mode: the notice no longer
 * shows and greeting, chat and calls are hidden).
 */
package com.zallarix.app.dialog;

import android.content.Context;
import android.view.View;

import com.zallarix.app.R;

public class QSNDialog extends BaseDialogFragment {

    public interface OnQSNClickListener {
        void onSureAgree();
    }

    private OnQSNClickListener listener;

    public static QSNDialog getInstance() {
        QSNDialog dialog = new QSNDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    public void setOnClickListener(OnQSNClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView(View view) {
        setTexts(view, "青少年模式", "为呵护未成年人健康成长，我们推出了青少年模式。开启后将无法使用搭讪、私聊和音视频通话。",
                "开启青少年模式", "我知道了");
        view.findViewById(R.id.btn_cancel).setOnClickListener(v -> answer(true));
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            answer(false);
            if (listener != null) {
                listener.onSureAgree();
            }
        });
    }

    private void answer(boolean youthMode) {
        requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("qsnms_status", youthMode).apply();
        dismiss();
    }
}
