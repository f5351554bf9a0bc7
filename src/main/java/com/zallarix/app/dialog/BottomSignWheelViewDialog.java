/*
 * Bottom sheet with a NumberPicker wheel of PickerBean labels; "确定" hands the shown one back.
 */
package com.zallarix.app.dialog;

import android.content.Context;
import android.widget.NumberPicker;

import com.zallarix.app.entity.PickerBean;

import java.util.List;

public class BottomSignWheelViewDialog extends BaseDialog {

    public interface OnDialogCallbackListener {
        void onDialogSelectItem(PickerBean bean);
    }

    private final NumberPicker picker;
    private List<PickerBean> beans;
    private OnDialogCallbackListener listener;

    public BottomSignWheelViewDialog(Context context) {
        super(context, "请选择", "确定");
        picker = new NumberPicker(context);
        // Blocks focus on the picker's inner text field, so values change only by scrolling the
        // wheel and no keyboard opens.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        rows().addView(picker);
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener listener) {
        this.listener = listener;
    }

    public void setNewDatas(List<PickerBean> beans) {
        this.beans = beans;
        String[] labels = new String[beans.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = beans.get(i).getLabel();
        }
        // Drops the previous labels before the range changes, so a longer new list never has the
        // range grow past the old, shorter label array.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        // The range is zero-based, so each wheel value is an index into beans. With 3 beans the
        // range is 0..2.
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        // Turns wrapping off, so scrolling stops at the first and last labels.
        picker.setWrapSelectorWheel(false);
        picker.setValue(0);
    }

    @Override
    protected void onBottomClick() {
        dismiss();
        // Because the minimum is 0, getValue indexes beans directly. This needs setNewDatas and
        // setOnDialogCallbackListener to have been called before the tap.
        listener.onDialogSelectItem(beans.get(picker.getValue()));
    }
}
