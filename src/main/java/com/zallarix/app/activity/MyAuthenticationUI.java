/*
 * The verification centre (AuthenticationPresenter): the real-person and real-name status of
 * verify/getUserVerify. Real person uploads a picked photo and submits it (verify/personVerify),
 * showing the reply; real name opens MyShiMinAuthenticationUI, whose success (InviteEvent) brings a
 * fresh status. A verified row can't be tapped.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.toast.Toaster;
import com.luck.picture.lib.entity.LocalMedia;
import com.zallarix.app.R;
import com.zallarix.app.controllers.AuthenticationController;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.BaseEntity;
import com.zallarix.app.entity.UploadImgInfo;
import com.zallarix.app.entity.event.InviteEvent;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.AuthenticationPresenter;
import com.zallarix.app.view.CustomActionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * The presenter's callbacks drive the screen: initViews wires the two rows and subscribes to
 * EventBus, and initDatas asks for the status, whose reply redraws both rows through show. The
 * real-person path is a chain: choicePic(1), then onMediaPicked, uploadFiles, showUploadResult and
 * submitRealPerson, and finally showRealPersonCallback, which reloads the status on 200. The
 * real-name path leaves this screen and comes back only through onRealName. The subscription made
 * in initViews is ended in onDestroy.
 */
public class MyAuthenticationUI extends BasePresenterActivity<AuthenticationPresenter> implements AuthenticationController.View {
    private TextView realPersonTv, realNameTv;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyAuthenticationUI.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_authentication_layout;
    }

    @Override
    protected void initViews() {
        ((CustomActionBar) findViewById(R.id.custom_bar)).setTitleText("我的认证");
        realPersonTv = findViewById(R.id.real_person_tv);
        realNameTv = findViewById(R.id.real_name_tv);
        realPersonTv.setOnClickListener(v -> choicePic(1));
        realNameTv.setOnClickListener(v -> MyShiMinAuthenticationUI.start(this));
        // The subscription lets onRealName receive InviteEvent while the other screen is open; it
        // is removed in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initDatas() {
        presenter.getUserVerify();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected AuthenticationPresenter setPresenter() {
        return new AuthenticationPresenter(this);
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    @Subscribe
    public void onRealName(InviteEvent event) {
        // Any InviteEvent reloads the status; the event's contents are not read.
        presenter.getUserVerify();
    }

    @Override
    public void onMediaPicked(List<LocalMedia> result) {
        // The picked media are uploaded under the tag "realPerson"; the reply comes back in
        // showUploadResult.
        presenter.uploadFiles(result, "realPerson");
    }

    @Override
    public void showUploadResult(List<UploadImgInfo> data) {
        // A null upload result submits nothing, and only the first image's URL is submitted.
        if (data != null) {
            presenter.submitRealPerson(data.get(0).getImgUrl());
        }
    }

    @Override
    public void showRealPersonCallback(BaseBean baseBean) {
        // The message is shown for any code, but the status is reloaded only on 200.
        Toaster.show(baseBean.getMessage());
        if (baseBean.getCode() == 200) {
            presenter.getUserVerify();
        }
    }

    @Override
    public void showRealNameCallback(BaseBean baseBean) {
    }

    @Override
    public void showUserVerifyStatus(BaseEntity entity) {
        // A null entity leaves both rows as they were.
        if (entity != null) {
            show(realPersonTv, "真人认证", entity.getIsReal());
            show(realNameTv, "实名认证", entity.getIsName());
        }
    }

    private static void show(TextView row, String name, String status) {
        // Only the string "1" counts as verified: "1" gives "真人认证：已认证" and a disabled row, while
        // "0" or null gives "真人认证：未认证，点击认证" and a tappable row.
        boolean done = "1".equals(status);
        row.setText(name + (done ? "：已认证" : "：未认证，点击认证"));
        row.setEnabled(!done);
    }
}
