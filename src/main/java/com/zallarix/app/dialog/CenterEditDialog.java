/*
 * Centred form binding a withdrawal account: name and account, plus the bank name for a bank
 * card (setType 3; 1 is Alipay, 2 WeChat). "确定" hands the three texts back and closes.
 */
package com.zallarix.app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zallarix.app.R;

public class CenterEditDialog extends BaseDialog {

    public interface OnDialogCallbackListener {
        void onConfirm(String name, String account, String bankName);
    }

    private final EditText nameEt;
    private final EditText accountEt;
    private final EditText bankEt;
    private OnDialogCallbackListener listener;

    public CenterEditDialog(Context context, String name, String account) {
        super(context, R.layout.dialog_center_edit, false);
        nameEt = findViewById(R.id.et_name);
        accountEt = findViewById(R.id.et_account);
        bankEt = findViewById(R.id.et_bank);
        nameEt.setText(name);
        accountEt.setText(account);
        // Starts as the Alipay form with the bank field hidden; a caller can switch the form
        // afterwards with setType.
        setType(1);
        // Cancel closes the dialog without calling the listener.
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            dismiss();
            // Each field is trimmed and handed back as typed, even when it is empty.
            listener.onConfirm(nameEt.getText().toString().trim(), accountEt.getText().toString().trim(),
                    bankEt.getText().toString().trim());
        });
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        // The type picks its title at index type - 1: 1 gives 绑定支付宝 and 3 gives 绑定银行卡. Only 1 to 3
        // fall inside the array.
        String[] titles = {"绑定支付宝", "绑定微信", "绑定银行卡"};
        ((TextView) findViewById(R.id.tv_title)).setText(titles[type - 1]);
        accountEt.setHint(type == 3 ? "请输入银行卡号" : "请输入账号");
        // The bank field is shown only for type 3. For types 1 and 2 the hidden field's text is
        // still passed on as bankName.
        bankEt.setVisibility(type == 3 ? View.VISIBLE : View.GONE);
    }
}
