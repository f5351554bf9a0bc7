/*
 * Today's fate: the day's users in a grid (TodayFateAdapter), all chosen at first; a tap
 * toggles a user. "一键搭讪" hands the entity's voice and text template ids and the chosen user
 * ids to onDialogSelectItem (the caller closes the dialog when the greeting succeeds).
 */
package com.zallarix.app.dialog;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.zallarix.app.R;
import com.zallarix.app.adapter.TodayFateAdapter;
import com.zallarix.app.entity.OtherUserInfo;
import com.zallarix.app.entity.TodayFateEntity;

public class TodayFateDialog extends BaseDialog {

    public interface OnDialogCallbackListener {
        void onDialogSelectItem(String voiceTempId, String textTempId, JSONArray userIds);
    }

    private final TodayFateAdapter adapter = new TodayFateAdapter();
    private TodayFateEntity entity;
    private OnDialogCallbackListener listener;

    public TodayFateDialog(Activity activity) {
        super(activity, R.layout.dialog_user_grid, false);
        ((TextView) findViewById(R.id.tv_title)).setText("今日缘分");
        ((RecyclerView) findViewById(R.id.rv)).setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            OtherUserInfo user = adapter.getItem(position);
            user.setSelect(!user.isSelect());
            adapter.notifyItemChanged(position);
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            if (entity == null) {
                return;
            }
            JSONArray ids = new JSONArray();
            for (OtherUserInfo user : adapter.getItems()) {
                if (user.isSelect()) {
                    ids.add(user.getUserId());
                }
            }
            listener.onDialogSelectItem(entity.getVoiceTempId(), entity.getTextTempId(), ids);
        });
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener listener) {
        this.listener = listener;
    }

    public void setNewDatas(TodayFateEntity entity) {
        this.entity = entity;
        for (OtherUserInfo user : entity.getUserList()) {
            user.setSelect(true);
        }
        adapter.submitList(entity.getUserList());
    }
}
