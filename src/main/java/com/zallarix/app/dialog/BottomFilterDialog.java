/*
 * Bottom filter for the home lists: an age range and a keyword (each may stay empty for no
 * limit); "确定" hands them back as a FilterBean and closes.
 */
package com.zallarix.app.dialog;

import android.app.Activity;
import android.widget.EditText;

import com.zallarix.app.R;
import com.zallarix.app.entity.FilterBean;

public class BottomFilterDialog extends BaseDialog {

    public interface OnDialogCallbackListener {
        void onDialogSelectItem(FilterBean info);
    }

    private OnDialogCallbackListener listener;

    public BottomFilterDialog(Activity activity) {
        super(activity, R.layout.dialog_bottom_filter, true);
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            FilterBean bean = new FilterBean();
            bean.setStartAge(text(R.id.et_start_age));
            bean.setEndAge(text(R.id.et_end_age));
            bean.setKey(text(R.id.et_key));
            dismiss();
            listener.onDialogSelectItem(bean);
        });
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener listener) {
        this.listener = listener;
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }
}
