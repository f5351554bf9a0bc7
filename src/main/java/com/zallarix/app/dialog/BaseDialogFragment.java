/*
 * Base of the app's centred DialogFragments: inflates getLayoutId() (dialog_confirm unless a
 * subclass says otherwise), lets the subclass set it up in initView, and sizes the window.
 */
package com.zallarix.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.zallarix.app.R;

public abstract class BaseDialogFragment extends DialogFragment {

    protected abstract void initView(View view);

    protected int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        BaseDialog.place(getDialog().getWindow(), false);
    }

    /** Title, message, cancel and ok texts of a dialog_confirm layout. */
    public static void setTexts(View root, String... texts) {
        int[] ids = {R.id.tv_title, R.id.tv_message, R.id.btn_cancel, R.id.btn_ok};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) root.findViewById(ids[i])).setText(texts[i]);
        }
    }
}
