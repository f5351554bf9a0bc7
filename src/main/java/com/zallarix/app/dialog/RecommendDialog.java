/*
 * Daily recommendations: the recommended users in a grid (RecommendPopAdapter), all of them
 * greeted together. "换一批" calls onRefresh; "一键搭讪" calls onOneKey with their user ids and closes.
 */
package com.zallarix.app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallarix.app.R;
import com.zallarix.app.adapter.RecommendPopAdapter;
import com.zallarix.app.entity.RecommendationBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendDialog extends BaseDialogFragment {

    public interface OnClickListener {
        void onRefresh();

        void onOneKey(List<String> ryUserIds);
    }

    /**
     * Built together with the dialog rather than in initView, so setData has an adapter to fill
     * whether or not the view exists yet.
     */
    private final RecommendPopAdapter adapter = new RecommendPopAdapter();
    private OnClickListener listener;

    public static RecommendDialog getInstance() {
        return new RecommendDialog();
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<RecommendationBean> list) {
        adapter.submitList(list);
    }

    @Override
    protected int getLayoutId() {
        // Replaces dialog_confirm with the grid layout; initView looks up tv_title, rv, btn_cancel
        // and btn_ok in it.
        return R.layout.dialog_user_grid;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText("每日推荐");
        ((RecyclerView) view.findViewById(R.id.rv)).setAdapter(adapter);
        TextView refresh = view.findViewById(R.id.btn_cancel);
        refresh.setText("换一批");
        // The dialog stays open after a refresh, so new users reach the grid only through a later
        // setData.
        refresh.setOnClickListener(v -> listener.onRefresh());
        view.findViewById(R.id.btn_ok).setOnClickListener(v -> {
            List<String> ids = new ArrayList<>();
            // Collects the id of every user currently in the adapter; there is no per-user
            // selection here.
            for (RecommendationBean bean : adapter.getItems()) {
                ids.add(bean.getUserId());
            }
            // Closes first and then hands over the ids. The listener must be set before the button
            // is tapped.
            dismiss();
            listener.onOneKey(ids);
        });
    }
}
