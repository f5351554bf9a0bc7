/*
 * Centred confirm before fate pairing. "确定" remembers the confirmation (KEY_USER_SPEED_DATE_SURE,
 * read by the home page to skip this popup), calls onItemClick and closes; "取消" closes.
 */
package com.zallarix.app.view;

import android.app.Activity;

import com.lxj.xpopup.core.BasePopupView;
import com.zallarix.app.R;
import com.zallarix.app.dialog.BaseDialogFragment;
import com.zallarix.app.utils.XYSPUtils;

public class SpeedDateSurePopup extends BasePopupView {

    public interface OnItemClick {
        void onItemClick(int score);
    }

    private final OnItemClick onItemClick;

    public SpeedDateSurePopup(Activity activity, OnItemClick onItemClick) {
        super(activity);
        this.onItemClick = onItemClick;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    protected void onCreate() {
        BaseDialogFragment.setTexts(this, "缘分配对", "将为你匹配在线的有缘人，确定开始配对吗？", "取消", "确定");
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            XYSPUtils.putBoolean("KEY_USER_SPEED_DATE_SURE", true);
            dismiss();
            onItemClick.onItemClick(0);
        });
    }
}
