/*
 * 钻石详情: the user's withdrawal records (withdrawal/getWithdrawalInfoList), each with its amount,
 * the diamonds it took, its time and state; a refused reply shows the server's message.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.hjq.toast.Toaster;
import com.zallarix.app.R;
import com.zallarix.app.base.BaseActivity;
import com.zallarix.app.entity.WithdrawalInfo;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.net.Common;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.zallarix.app.view.CustomActionBar;

import java.util.HashMap;
import java.util.List;

/**
 * Builds the list and its adapter in onCreate, then sends a single GET with no parameters whose
 * callback holds the only reference to the adapter. The reply is parsed on the callback's thread
 * and then moved to the UI thread, where it either fills the list or shows the server's message.
 * Nothing reloads the list afterwards, so it shows only what that one request returned.
 */
public class MasonryDetailActivity extends BaseActivity {
    /**
     * Takes no extras, because the screen loads everything it needs itself.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MasonryDetailActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_masonry_detail);
        ((CustomActionBar) findViewById(R.id.custom_bar)).setTitleText("钻石详情");
        // The adapter is a local anonymous class, and the network callback below captures it;
        // there is no field for it.
        BaseQuickAdapter<WithdrawalInfo, QuickViewHolder> adapter = new BaseQuickAdapter<WithdrawalInfo, QuickViewHolder>() {
            @Override
            protected void onBindViewHolder(QuickViewHolder holder, int position, WithdrawalInfo info) {
                // The amount is shown as the server gives it, after 提现; the diamond count gets a
                // minus sign and the 钻石 suffix, so exchangeDiamond 500 shows "-500钻石".
                holder.setText(R.id.tv_amount, "提现" + info.getAmount())
                        .setText(R.id.tv_diamond, "-" + info.getExchangeDiamond() + "钻石")
                        .setText(R.id.tv_time, info.getCreateTime())
                        .setText(R.id.tv_status, info.getStatusName());
            }

            @Override
            protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
                // Every row uses item_masonry_detail, and viewType is ignored.
                return new QuickViewHolder(R.layout.item_masonry_detail, parent);
            }
        };
        ((RecyclerView) findViewById(R.id.recycler_view)).setAdapter(adapter);
        HttpUtils.get(Common.APP_GET_WITHDRAWAL_INFO_LIST, new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                // Parsing runs on the callback's thread before the switch; passing
                // WithdrawalInfo.class gives a ResultData holding a list of them.
                ResultData<List<WithdrawalInfo>> data = FromJsonUtils.fromJson(response, WithdrawalInfo.class);
                // Toaster and submitList touch views, so both run on the UI thread.
                ThreadUtils.runOnUiThread(() -> {
                    // Any code other than 200 is treated as a refusal, and the list stays as it
                    // was.
                    if (data.getCode() != 200) {
                        Toaster.show(data.getMessage());
                    } else {
                        // submitList replaces the adapter's whole list with this reply.
                        adapter.submitList(data.getData());
                    }
                });
            }

            @Override
            protected void onFailure(ResponseException e) {
                // A network failure is only logged, so the user sees the unchanged list and no
                // message.
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + e);
            }
        });
    }
}
