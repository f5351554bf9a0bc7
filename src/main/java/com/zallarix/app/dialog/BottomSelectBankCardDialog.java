/*
 * Bottom sheet choosing a bank card: rows "name number", the chosen one marked; a tap chooses a
 * card or, on the chosen one, clears the choice. "确定" hands the choice (null for none) back.
 */
package com.zallarix.app.dialog;

import android.content.Context;

import com.zallarix.app.entity.BankCardInfo;

import java.util.List;
import java.util.Objects;

public class BottomSelectBankCardDialog extends BaseDialog {

    public interface OnCallbackListener {
        void onCallback(BankCardInfo info);
    }

    private final List<BankCardInfo> cards;
    private BankCardInfo selected;
    private OnCallbackListener listener;

    public BottomSelectBankCardDialog(Context context, List<BankCardInfo> cards, BankCardInfo selected) {
        super(context, "选择银行卡", "确定");
        this.cards = cards;
        this.selected = selected;
        render();
    }

    public void setOnCallbackListener(OnCallbackListener listener) {
        this.listener = listener;
    }

    private boolean isSelected(BankCardInfo card) {
        return selected != null && Objects.equals(selected.getId(), card.getId());
    }

    private void render() {
        rows().removeAllViews();
        for (BankCardInfo card : cards) {
            boolean chosen = isSelected(card);
            addRow(card.getUserName() + "  " + card.getBankNumber() + (chosen ? "  ✓" : ""), v -> {
                selected = chosen ? null : card;
                render();
            });
        }
    }

    @Override
    protected void onBottomClick() {
        dismiss();
        listener.onCallback(selected);
    }
}
