/*
 * Inviting friends (InvitePresenter): the invite info, the invited friends and the download link;
 * the invite card shared as a picture to WeChat (PayManager.wxShare); changing the own invitation
 * code; binding to an inviter's code; a binding application (the evidence picture is uploaded,
 * then its URL sent with the reason) and the application records.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.hjq.toast.Toaster;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.zallarix.app.R;
import com.zallarix.app.controllers.InviteController;
import com.zallarix.app.entity.InviteBindRecordsInfoModel;
import com.zallarix.app.entity.InviteFriendInfoModel;
import com.zallarix.app.entity.InviteInfoModel;
import com.zallarix.app.entity.UploadFileInfo;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.InvitePresenter;
import com.zallarix.app.presenters.PayManager;
import com.zallarix.app.utils.PicassoUtils;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.view.CustomActionBar;

import java.util.Collections;
import java.util.List;

/**
 * The info view is passed to the presenter's constructor. The records and bind views are added in
 * initViews, before initDatas sends any request.
 */
public class InviteActivity extends BasePresenterActivity<InvitePresenter> implements InviteController.IInfoView,
        InviteController.IBindRecordsView, InviteController.IBindSelfView {
    /**
     * Indexed by a record's status value, 0 to 2.
     */
    private static final String[] STATUS = {"审核中", "已通过", "已驳回"};
    private TextView tvCode, tvNum, tvParent, tvUrl;
    private EditText etCode, etParent, etApplyId, etReason;
    private ImageView ivEvidence;
    private LinearLayout llFriends, llRecords;
    /**
     * The picked evidence picture, held until apply uploads it and cleared after a successful
     * application.
     */
    private LocalMedia evidence;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, InviteActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_invite_layout;
    }

    @Override
    protected void initViews() {
        ((CustomActionBar) findViewById(R.id.custom_bar)).setTitleText("邀请赚钱");
        tvCode = findViewById(R.id.tv_code);
        tvNum = findViewById(R.id.tv_num);
        tvParent = findViewById(R.id.tv_parent);
        tvUrl = findViewById(R.id.tv_url);
        etCode = findViewById(R.id.et_code);
        etParent = findViewById(R.id.et_parent);
        etApplyId = findViewById(R.id.et_apply_id);
        etReason = findViewById(R.id.et_reason);
        ivEvidence = findViewById(R.id.iv_evidence);
        llFriends = findViewById(R.id.ll_friends);
        llRecords = findViewById(R.id.ll_records);
        findViewById(R.id.tv_share).setOnClickListener(v -> share());
        // The trimmed field text is sent as the new code. On success the field is cleared and the
        // info reloaded.
        findViewById(R.id.tv_modify).setOnClickListener(v -> presenter.modify(etCode.getText().toString().trim()));
        // The trimmed inviter code is sent for binding. On success the field is cleared and the
        // info reloaded.
        findViewById(R.id.tv_bind).setOnClickListener(v -> presenter.bindFriend(etParent.getText().toString().trim()));
        ivEvidence.setOnClickListener(v -> choicePic(1));
        findViewById(R.id.tv_apply).setOnClickListener(v -> apply());
        // Each cast registers the activity under one of the two view interfaces.
        presenter.addView((InviteController.IBindRecordsView) this);
        presenter.addView((InviteController.IBindSelfView) this);
    }

    @Override
    protected void initDatas() {
        // Four independent requests fill the info, friends, link and records sections.
        presenter.getInviteInfo();
        presenter.getInviteFriends();
        presenter.getDownloadUrl();
        presenter.getBindRecordsList();
    }

    @Override
    protected InvitePresenter setPresenter() {
        return new InvitePresenter(this);
    }

    /** Draws the invite card and hands it to WeChat, which delivers it only through its own app. */
    private void share() {
        // The bitmap takes the card's laid-out size, so drawing the card copies what is on screen.
        View card = findViewById(R.id.ll_card);
        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        // WXSceneSession sends the picture to a chat.
        PayManager.wxShare(this, bitmap, SendMessageToWX.Req.WXSceneSession);
    }

    private void apply() {
        // An evidence picture is required; the ID and reason are sent as typed.
        if (evidence == null) {
            Toaster.show("请上传凭证～");
            return;
        }
        // The fields are read before the upload starts, so edits made during it do not change the
        // request.
        String inviteId = etApplyId.getText().toString().trim();
        String reason = etReason.getText().toString().trim();
        showProgressDialog(R.string.app_loadding);
        // Uploads the one evidence file under the form field "file". The first URL in the reply
        // goes to presenter.apply together with the ID and reason.
        HttpUtils.upLoadFiles("https://api.invite-service.example/zallarix/appapi/uploadfile/upload", "file",
                Collections.singletonList(evidence), null, new HttpUtils.OnResultCallBack() {
                    @Override
                    public void OnResultCallBack(String response) {
                        UploadFileInfo info = GsonUtils.JsonToBean(response, UploadFileInfo.class);
                        // The reply is handled on the UI thread because the presenter call and any
                        // failure path touch views.
                        ThreadUtils.runOnUiThread(() -> {
                            if (info.getCode() == 200) {
                                presenter.apply(inviteId, reason, info.getResult().get(0));
                            } else {
                                // A reply other than 200 reuses the failure path, so the dialog
                                // closes and the server's message shows.
                                OnFailCallBack(info.getMessage());
                            }
                        });
                    }

                    @Override
                    public void OnFailCallBack(String message) {
                        ThreadUtils.runOnUiThread(() -> {
                            dismissProgressDialog();
                            Toaster.show(message);
                        });
                    }
                });
    }

    @Override
    public void onMediaPicked(List<LocalMedia> result) {
        // Only the first picked item is kept, matching the one-picture limit passed to choicePic.
        evidence = result.get(0);
        PicassoUtils.showImage(ivEvidence, evidence.getRealPath());
    }

    /**
     * Appends one text row to a plain LinearLayout. Callers clear the layout first, and the
     * padding is in pixels.
     */
    private void addRow(LinearLayout list, String text) {
        TextView row = new TextView(this);
        row.setPadding(0, 12, 0, 12);
        row.setTextColor(getResources().getColor(R.color.color_333333));
        row.setText(text);
        list.addView(row);
    }

    @Override
    public void getInfoSucceed(InviteInfoModel model) {
        if (model == null) {
            return;
        }
        tvCode.setText(model.getInvitationCode());
        tvNum.setText("已邀请 " + model.getInviteNum() + " 人");
        // A null or empty parent code shows "未绑定邀请人".
        tvParent.setText(TextUtils.isEmpty(model.getParentCode()) ? "未绑定邀请人" : "邀请人：" + model.getParentCode());
    }

    @Override
    public void getInfoFailed() {
    }

    @Override
    public void getFriendsSucceed(List<InviteFriendInfoModel> list) {
        llFriends.removeAllViews();
        // A null or empty list shows a single "暂无" row.
        if (list == null || list.isEmpty()) {
            addRow(llFriends, "暂无");
            return;
        }
        for (InviteFriendInfoModel friend : list) {
            addRow(llFriends, friend.getNickname() + "    " + friend.getCreateTime());
        }
    }

    @Override
    public void getFriendsFailed() {
    }

    @Override
    public void getDownUrlSucceed(String url) {
        tvUrl.setText("下载链接：" + url);
    }

    @Override
    public void modifySucceed() {
        etCode.setText("");
        // Reloads the info so the new code shows.
        presenter.getInviteInfo();
    }

    @Override
    public void modifyFailed() {
    }

    @Override
    public void bindFriendSucceed() {
        etParent.setText("");
        presenter.getInviteInfo();
    }

    @Override
    public void bindFriendFailed() {
    }

    @Override
    public void getRecordsSucceed(List<InviteBindRecordsInfoModel> list) {
        llRecords.removeAllViews();
        if (list == null || list.isEmpty()) {
            addRow(llRecords, "暂无");
            return;
        }
        for (InviteBindRecordsInfoModel record : list) {
            // The status chooses its text, e.g. 1 gives "已通过". The remark and time go on a second
            // line.
            addRow(llRecords, STATUS[record.getStatus()] + "  邀请人ID " + record.getBindUserId()
                    + "\n" + record.getRemark() + "    " + record.getCreateTime());
        }
    }

    @Override
    public void getRecordsFailed() {
    }

    @Override
    public void bindSucceed() {
        dismissProgressDialog();
        // Clears the evidence, fields and preview for a new application, then reloads the records
        // so the new one shows.
        evidence = null;
        etApplyId.setText("");
        etReason.setText("");
        ivEvidence.setImageResource(R.mipmap.jia);
        presenter.getBindRecordsList();
    }

    @Override
    public void bindFailed() {
        // Only the dialog closes; the evidence and fields stay for another try.
        dismissProgressDialog();
    }
}
