/*
 * The pay types of the gold coins and the VIP centre shown in a list (PayTypeAdapter; WeChat "1"
 * chosen first, Alipay "2"), and the start of a payment with the chosen one through PayManager.
 */
package com.zallarix.app.adapter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zallarix.app.R;
import com.zallarix.app.entity.PayTypeModel;
import com.zallarix.app.entity.WeiChatPayInfo;
import com.zallarix.app.presenters.PayManager;

import java.util.Arrays;
import java.util.List;

public class PayTypeChooser {
    private static final String PAY_WECHAT = "1";
    private final List<PayTypeModel> payTypes = Arrays.asList(new PayTypeModel(PAY_WECHAT, R.mipmap.icon_wechat, "微信支付"),
            new PayTypeModel("2", R.drawable.ic_pay_alipay, "支付宝支付"));
    private final PayTypeAdapter adapter = new PayTypeAdapter();
    private String payCode;

    public PayTypeChooser(RecyclerView list) {
        adapter.setItems(payTypes);
        adapter.setOnItemClickListener((a, view, position) -> select(position));
        list.setAdapter(adapter);
        select(0);
    }

    private void select(int position) {
        for (int i = 0; i < payTypes.size(); i++) {
            payTypes.get(i).selected = i == position;
        }
        payCode = payTypes.get(position).getCode();
        adapter.notifyDataSetChanged();
    }

    public String getPayCode() {
        return payCode;
    }

    /** Starts paying; false when no outcome will come (WeChat chosen and its app missing). */
    public boolean pay(Activity activity, WeiChatPayInfo info) {
        if (!PAY_WECHAT.equals(payCode)) {
            PayManager.alipayPay(activity, info.getPayUrl());
            return true;
        }
        PayManager.weiChatPay(activity, info);
        // WeChat answers only through its own app; without it the payment cannot happen.
        return WXAPIFactory.createWXAPI(activity, info.getAppid()).isWXAppInstalled();
    }
}
