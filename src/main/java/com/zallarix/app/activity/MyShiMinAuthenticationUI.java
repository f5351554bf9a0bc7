/*
 * Real-name verification form with an ID number field and a name field. Submitting checks that
 * both fields are non-empty and passes them to AuthenticationPresenter.submitRealName. The result
 * comes back in showRealNameCallback: a non-200 code shows the server message, while 200 posts an
 * InviteEvent and closes the screen. The other controller callbacks do nothing here.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.zallarix.app.R;
import com.zallarix.app.controllers.AuthenticationController;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.BaseEntity;
import com.zallarix.app.entity.UploadImgInfo;
import com.zallarix.app.entity.event.InviteEvent;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.AuthenticationPresenter;
import com.zallarix.app.view.ClearEditText;
import com.zallarix.app.view.CustomActionBar;
import com.hjq.toast.Toaster;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyShiMinAuthenticationUI extends BasePresenterActivity<AuthenticationPresenter> implements AuthenticationController.View {

    @BindView(R.id.custom_bar)
    CustomActionBar customBar;
    @BindView(R.id.identifynum_cet)
    ClearEditText mIdentifyNumCet;
    @BindView(R.id.username_cet)
    ClearEditText mUserNameCet;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyShiMinAuthenticationUI.class));
    }


    @OnClick({R.id.submit_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                submitData();
                break;
        }
    }

    private void submitData() {
        // The ID number is checked first, so its prompt shows when both fields are empty.
        if (TextUtils.isEmpty(mIdentifyNumCet.getText().toString())) {
            Toaster.show("请输入身份证号码");
            return;
        }
        if (TextUtils.isEmpty(mUserNameCet.getText().toString())) {
            Toaster.show("请输入名字");
            return;
        }
        // Arguments go in the order ID number, then name.
        presenter.submitRealName(mIdentifyNumCet.getText().toString(), mUserNameCet.getText().toString());
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_shimin_authentication_layout;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        customBar.setTitleText("实名认证");
    }

    @Override
    protected AuthenticationPresenter setPresenter() {
        return new AuthenticationPresenter(this);
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    /**
     * These callbacks are empty because this screen only submits the real name.
     */
    @Override
    public void showUserVerifyStatus(BaseEntity entity) {
    }

    @Override
    public void showUploadResult(List<UploadImgInfo> data) {

    }

    @Override
    public void showRealPersonCallback(BaseBean baseBean) {
    }

    @Override
    public void showRealNameCallback(BaseBean baseBean) {
        // The progress dialog is closed before either outcome.
        dismissProgressDialog();
        if (200 != baseBean.getCode().intValue()) {
            Toaster.show(baseBean.getMessage());
            return;
        }
        Toaster.show("实名成功!");
        // The event goes out on the default bus before finish(), so subscribers learn of the
        // success.
        EventBus.getDefault().post(new InviteEvent());
        finish();
    }
}
