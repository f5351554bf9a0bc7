/*
 * Shows another member's profile, or the viewer's own, and starts chat, voice or video calls,
 * follow, blacklist and report actions from it. The user id arrives as an intent extra. initViews
 * and onResume ask the presenter for fee, balance and profile data, and the presenter answers
 * through the View callbacks, chiefly showUserDetails, which fills every section. A call is a
 * two-step flow. A call button, once permissions are granted, records the call type and re-fetches
 * the profile. When the fresh profile arrives, showUserDetails checks closeness, balance and any
 * active session, and only then asks the presenter to place the call.
 */
package com.zallarix.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.rongcloud.callplus.api.RCCallPlusClient;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.zallarix.app.R;
import com.zallarix.app.adapter.NineGridViewAdapter;
import com.zallarix.app.adapter.UCSiMiAdapter;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.controllers.UserInfoController;
import com.zallarix.app.dialog.BottomUserOptDialog;
import com.zallarix.app.entity.AddressInfo;
import com.zallarix.app.entity.BalanceInfo;
import com.zallarix.app.entity.BannerInfo;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.DiaplayPicInfo;
import com.zallarix.app.entity.LoinEntity;
import com.zallarix.app.entity.MediaFileModel;
import com.zallarix.app.entity.RYTokenInfo;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.entity.SimiInfo;
import com.zallarix.app.entity.UserFreeInfo;
import com.zallarix.app.entity.XYUserInfo;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.UserInfoPresenter;
import com.zallarix.app.utils.BgmPlayer;
import com.zallarix.app.utils.ClipboardHelper;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.PermissionInterceptor;
import com.zallarix.app.utils.PicassoUtils;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.XYSPUtils;
import com.zallarix.app.utils.net.Common;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.zallarix.app.view.CustomActionBar;
import com.zallarix.app.view.CustomAttachPopup;
import com.zallarix.app.view.LineBreak;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class UserCenterUI extends BasePresenterActivity<UserInfoPresenter> implements UserInfoController.View, CustomActionBar.OnActionBarClickListerner, OnBannerListener {

    /**
     * Intent extra holding the profile's user id; initViews copies it into mUserId, which every
     * request, navigation and IM call in this screen then uses.
     */
    public static final String KEY_USER_ID = "KEY_USER_ID";
    @BindView(R.id.user_age_tv)
    AppCompatTextView userAgeTv;
    @BindView(R.id.user_age_tv2)
    AppCompatTextView userAgeTv2;
    @BindView(R.id.user_caifu_tv)
    AppCompatTextView userCaifuTv;
    @BindView(R.id.user_height_tv)
    AppCompatTextView userHeightTv;
    @BindView(R.id.user_weight_tv)
    AppCompatTextView userWeightTv;
    @BindView(R.id.user_career_tv)
    AppCompatTextView userCareerTv;
    @BindView(R.id.user_city_tv)
    AppCompatTextView userCityTv;
    @BindView(R.id.user_education_tv)
    AppCompatTextView userEducationTv;
    @BindView(R.id.user_income_tv)
    AppCompatTextView userIncomeTv;
    /**
     * Shown only when the profile's isName field equals "1"; otherwise it is gone.
     */
    @BindView(R.id.user_isname_tv)
    View userIsnameTv;
    @BindView(R.id.user_isreal_tv)
    AppCompatTextView userIsrealTv;
    @BindView(R.id.user_isphone_tv)
    AppCompatTextView userIsphoneTv;
    @BindView(R.id.follow_tv)
    AppCompatTextView followTv;
    @BindView(R.id.friendly_voice_tv)
    AppCompatTextView friendlyVoiceTv;
    @BindView(R.id.makefriends_detail_tv)
    AppCompatTextView makefriendsDetailTv;
    @BindView(R.id.impression_lb)
    LineBreak impressionLB;
    @BindView(R.id.love_friend_lb)
    LineBreak loveFriendLB;
    @BindView(R.id.nine_grid)
    RecyclerView userIconRv;
    @BindView(R.id.custom_bar)
    CustomActionBar mActionBar;
    @BindView(R.id.user_riv)
    RoundedImageView userRiv;
    @BindView(R.id.user_name_tv)
    AppCompatTextView userNameTv;
    @BindView(R.id.user_id_tv)
    AppCompatTextView userIdTv;
    @BindView(R.id.bottom_layout)
    LinearLayout mBottomChatLl;
    @BindView(R.id.age_cardview)
    LinearLayout mAgeCardView;
    @BindView(R.id.height_cardview)
    LinearLayout mHeightCardView;
    @BindView(R.id.weight_cardview)
    LinearLayout mWeightCardView;
    @BindView(R.id.education_cardview)
    LinearLayout mEducationCardView;
    @BindView(R.id.career_cardview)
    LinearLayout mCareerCardView;
    @BindView(R.id.city_cardview)
    LinearLayout mCityCardView;
    @BindView(R.id.income_cardview)
    LinearLayout mIncomeCardView;
    @BindView(R.id.user_info_stv)
    TextView mEditUserInfoStv;
    @BindView(R.id.banner)
    Banner mBannerView;
    @BindView(R.id.user_caifu_layout)
    LinearLayout oCaiFuView;
    @BindView(R.id.vip_tv)
    ImageView mVipTv;
    /**
     * Visible only when the profile's onlineStatus is "1".
     */
    @BindView(R.id.online_view)
    LinearLayout olineView;
    /*** 用户信息 */
    XYUserInfo mUserInfo;
    /*** 当前用户信息 */
    RyUserInfo mCurrentUser;
    /**
     * Created on the first voice-intro click and reused afterwards; onPause stops it so audio does
     * not continue once the screen is left.
     */
    private BgmPlayer mBgmPlayer;
    /**
     * Built on first use by showMsgOptDialog and kept for later opens.
     */
    BottomUserOptDialog mChoiceDialog;
    /*** 用户基本费率信息 */
    UserFreeInfo mUserFreeInfo;
    /*** 轮播图 */
    List<BannerInfo> mBanners = new ArrayList<>();
    @BindView(R.id.user_photo_rv)
    RecyclerView user_photo_rv;
    @BindView(R.id.cl_simi)
    ConstraintLayout clSimi;
    @BindView(R.id.cl_pv_tab)
    ConstraintLayout cl_pv_tab;
    @BindView(R.id.ll_ismi)
    View ll_ismi;
    @BindView(R.id.iv_ind1)
    View iv_ind1;
    @BindView(R.id.iv_ind2)
    View iv_ind2;
    @BindView(R.id.ll_ismi_video)
    View ll_ismi_video;
    @BindView(R.id.cl_simi_video)
    ConstraintLayout clSimiVideo;
    @BindView(R.id.user_photo_rv_video)
    RecyclerView user_photo_rv_video;
    @BindView(R.id.textView4_photo)
    TextView textView4Photo;
    @BindView(R.id.textView4_video)
    TextView textView4Video;
    @BindView(R.id.chat_tv)
    View chat_tv;
    @BindView(R.id.call_yuyin)
    View call_yuyin;
    @BindView(R.id.call_video)
    View call_video;


    /**
     * mSimiAdapter lists private photos and mSimiAdapter1 private videos; both are rebuilt on
     * every showUserDetails call.
     */
    UCSiMiAdapter mSimiAdapter;
    UCSiMiAdapter mSimiAdapter1;
    /**
     * Cleared and refilled from the comma-separated album strings on every profile refresh, so the
     * click lambdas always read the entries currently shown.
     */
    List<String> mSimiList = new ArrayList<>();
    List<String> mSimiList1 = new ArrayList<>();

    private String mUserId;

    /**
     * Launches this screen for the given user id; initViews reads the id back under KEY_USER_ID.
     */
    public static void start(Context context, String userId) {
        Intent starter = new Intent(context, UserCenterUI.class);
        starter.putExtra(KEY_USER_ID, userId);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_user_center_activity;
    }

    @Override
    protected void initViews() {
        // Snapshot of the viewer's own account; its VIP level later decides whether the private
        // album and video entry views are shown.
        mCurrentUser = XYApplication.getCurrentUserInfo();
        mUserId = getIntent().getStringExtra(KEY_USER_ID);
        // The fee result is stored by showUserFreeInfo and is needed later to compare the gold
        // balance with the voice or video fee.
        presenter.getUserFee(mUserId);
        presenter.addVisit(mUserId);
        String ryUserId = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
        // Comparing the stored IM id with the profile id detects the viewer's own profile, where
        // the chat and call bar is hidden and the right action becomes "编辑" instead of "更多".
        mBottomChatLl.setVisibility(TextUtils.equals(ryUserId, mUserId) ? View.GONE : View.VISIBLE);
        // Registers the right-hand text action, the function that
        // onActionBarClickListener receives when it is tapped.
        mActionBar.addFunction(CustomActionBar.FUNCTION_RIGHT_TEXT);
        mActionBar.setRightTextColor(getResources().getColor(R.color.color_FF6D7A));
        if (TextUtils.equals(ryUserId, mUserId)) {
            mActionBar.setRightText("编辑");
        } else {
            mActionBar.setRightText("更多");
            // Caches the viewed user's blacklist status asynchronously; showMsgOptDialog passes it
            // to the dialog and optUser uses it to choose between add and remove.
            RongIMClient.getInstance().getBlacklistStatus(mUserId, new RongIMClient.ResultCallback<RongIMClient.BlacklistStatus>() {
                @Override
                public void onSuccess(RongIMClient.BlacklistStatus blacklistStatus) {
                    mUserBlackStatus = blacklistStatus.getValue();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
        mActionBar.setOnActionBarClickListerner(this);

        // When the stored "qsnms_status" flag is true, the chat, voice and video buttons are
        // hidden whatever the self-profile check decided.
        if (getStatusFromCache()) {
            chat_tv.setVisibility(View.GONE);
            call_video.setVisibility(View.GONE);
            call_yuyin.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.call_video, R.id.call_yuyin, R.id.chat_tv, R.id.user_info_stv, R.id.follow_tv, R.id.friendly_voice_tv, R.id.ll_ismi, R.id.copy_user_id, R.id.textView4_photo, R.id.textView4_video, R.id.ll_ismi_video, R.id.user_city_tv, R.id.usericon_rv, R.id.user_dynamics_stv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_tv:
                // Limits how many past messages the conversation screen loads before routing to
                // it.
                RongConfigCenter.conversationConfig().setConversationHistoryMessageCount(10);
                // Navigation only happens when XYApplication.getCurrentUserStatus() is true;
                // otherwise the tap does nothing.
                if (XYApplication.getCurrentUserStatus()) {
                    RouteUtils.routeToConversationActivity(UserCenterUI.this, Conversation.ConversationType.PRIVATE, mUserId, null);
                }
                break;
            case R.id.call_video:
                // Video needs both microphone and camera. Nothing is dialed here; a full grant
                // only records the pending type and re-fetches the profile, so the actual checks
                // run in showUserDetails.
                XXPermissions.with(this)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .permission(Manifest.permission.CAMERA)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // A partial grant returns without setting a call type, so no call
                                // is attempted.
                                if (!all) {
                                    return;
                                }


                                // 1 marks a pending video call; the voice branch below uses 0, and
                                // -1 means nothing is pending.
                                mCurrentCallPhoneType = 1;
                                presenter.getUserInfo(mUserId);
                            }
                        });

                break;
            case R.id.call_yuyin:

                XXPermissions.with(this)
                        .permission(Manifest.permission.RECORD_AUDIO)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    return;
                                }

                                mCurrentCallPhoneType = 0;
                                presenter.getUserInfo(mUserId);
                            }
                        });

                break;
            // No break here, so the dynamics button falls through and opens the same
            // UserDynamicsActivity as the avatar grid.
            case R.id.user_dynamics_stv:

            case R.id.usericon_rv:
                UserDynamicsActivity.start(this, mUserId);
                break;
            case R.id.user_info_stv:
                String userId = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
                if (TextUtils.equals(userId, mUserId)) {
                    ImproveInformationUI.start(this);
                }
                break;
            case R.id.follow_tv:
                if (null == mUserInfo) {
                    break;// 资料未返回
                }
                // Sends whether the user is currently followed ("1"), so the presenter can toggle
                // the state; showFollwoCallback flips the local flag when it succeeds.
                presenter.followUser(mUserId, mUserInfo.getIsFollow().equals("1"));
                break;
            case R.id.friendly_voice_tv:
                // Any playback already running is stopped before the profile's audio URL is
                // played, so repeated taps restart the clip rather than layering it.
                if (null == mBgmPlayer) {
                    mBgmPlayer = BgmPlayer.getInstance(this);
                }
                if (mBgmPlayer.isPlay()) {
                    mBgmPlayer.stop();
                }

                if (null != mUserInfo) {
                    mBgmPlayer.playNet(mUserInfo.getAudioUrl(), friendlyVoiceTv);
                }
                break;
            case R.id.user_city_tv:
                // Pops up the full city text anchored to the city label, for example when the
                // label is too short to show it all.
                CustomAttachPopup att = new CustomAttachPopup(this, userCityTv.getText().toString());

                new XPopup.Builder(this)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .hasShadowBg(false)
                        .atView(userCityTv)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                        .asCustom(att)
                        .show();
                break;
            // Both the photo and video entry views open VipCenter1Activity.
            case R.id.ll_ismi:
                VipCenter1Activity.startAct(this);
                break;
            case R.id.ll_ismi_video:
                VipCenter1Activity.startAct(this);
                break;
            // The photo and video tabs are exclusive: each shows its own indicator and list and
            // hides the other pair.
            case R.id.textView4_photo:
                iv_ind1.setVisibility(View.VISIBLE);
                iv_ind2.setVisibility(View.GONE);
                clSimi.setVisibility(View.VISIBLE);
                clSimiVideo.setVisibility(View.GONE);
                break;
            case R.id.textView4_video:
                iv_ind1.setVisibility(View.GONE);
                iv_ind2.setVisibility(View.VISIBLE);
                clSimi.setVisibility(View.GONE);
                clSimiVideo.setVisibility(View.VISIBLE);
                break;
            case R.id.copy_user_id:
                // Copies the id only when appLogin(true) returns true.
                if (XYApplication.appLogin(true)) {
                    new ClipboardHelper(UserCenterUI.this).copyText(mUserId);
                    com.hjq.toast.Toaster.show("已成功复制到粘贴板");
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void initDatas() {
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    protected UserInfoPresenter setPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void complementCallback(LoinEntity loinEntity) {

    }

    @Override
    public void updateCallback(BaseBean baseBean) {

    }

    @Override
    public void showUserInfo(RyUserInfo rongYunUserInfo) {
    }

    @Override
    public void showUploadResult(List<String> imgs) {

    }

    @Override
    public void showAddress(List<AddressInfo> addressInfos) {

    }

    /**
     * Pending call request set by the permission callbacks: -1 none, 0 voice, 1 video.
     * showUserDetails consumes it and resets it to -1 once the call request is sent or refused.
     */
    private int mCurrentCallPhoneType = -1;


    /**
     * Runs on every profile fetch, from onResume and after a call button's permission grant. It
     * renders the whole page and then processes any pending call.
     */
    @Override
    public void showUserDetails(XYUserInfo userInfo) {
        if (userInfo == null) {
            return;
        }


        // A second, asynchronous request fetches per-field visibility flags for this user; its
        // callback rewrites the detail texts after the synchronous rendering below.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userInfo.getUserId());

        HttpUtils.get("https://api.service.example/zallarix/appapi/user/xyAppUserSimi/getUserSimi", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                //解析字符串
                LogUtil.e("响应结果", "==========" + result);
                ResultData mData = FromJsonUtils.fromJson(result, SimiInfo.class);
                // A non-200 code only shows the server message; the texts stay as written below.
                if (200 != mData.getCode()) {

                    com.hjq.toast.Toaster.show(mData.getMessage());
                    return;
                }
                // The callback switches to the UI thread before touching views. The texts it sets
                // can replace ones written later in this method, such as the education text.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SimiInfo data = (SimiInfo) mData.getData();

                        // For each field, a flag value of "0" shows the real profile value and
                        // anything else shows "保密"; age is written unconditionally, while the
                        // other fields are written only when the profile has a value.
                        userAgeTv.setText(data.getShengri().equals("0") ? userInfo.getAge() : "保密");
                        userAgeTv2.setText(data.getShengri().equals("0") ? userInfo.getAge() : "保密");
                        if (!TextUtils.isEmpty(userInfo.getHeight())) {
                            userHeightTv.setText(data.getShengao()
                                    .equals("0") ? userInfo.getHeight() : "保密");
                        }
                        if (!TextUtils.isEmpty(userInfo.getWeight())) {

                            userWeightTv.setText(data.getTizhong().equals("0") ? userInfo.getWeight() : "保密");
                        }
                        if (!TextUtils.isEmpty(userInfo.getEducationName())) {

                            userEducationTv.setText(data.getXueli().equals("0") ? userInfo.getEducationName() : "保密");
                        }
                        if (!TextUtils.isEmpty(userInfo.getCareerName())) {
                            userCareerTv.setText(data.getZhiye()
                                    .equals("0") ? userInfo.getCareerName() : "保密");
                        }
                        if (!TextUtils.isEmpty(userInfo.getLiveAddress())) {

                            userCityTv.setText(data.getDizhi().equals("0") ? userInfo.getLiveAddress() : "保密");
                        }
                        if (!TextUtils.isEmpty(userInfo.getIncomeName())) {

                            userIncomeTv.setText(data.getNianshouru().equals("0") ? userInfo.getIncomeName() : "保密");
                        }
                    }
                });

            }

            @Override
            protected void onFailure(ResponseException exception) {
                LogUtil.e("响应结果", "==========" + exception.toString());
            }
        });

        // Kept for later clicks: follow, voice playback, banner and the call checks all read
        // mUserInfo.
        mUserInfo = userInfo;
        userNameTv.setText(userInfo.getNickname());
        userIdTv.setText("ID:" + userInfo.getUserId());
        PicassoUtils.showImage(userRiv, userInfo.getAvatar());
        // Age, weight and height cards are hidden when the value is empty or the string "0"; the
        // education, income, city and career cards below are hidden only when empty.
        if (TextUtils.isEmpty(userInfo.getAge()) || TextUtils.equals("0", userInfo.getAge())) {

            mAgeCardView.setVisibility(View.GONE);
        } else {
            mAgeCardView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(userInfo.getWeight()) || TextUtils.equals("0", userInfo.getWeight())) {
            mWeightCardView.setVisibility(View.GONE);
        } else {
            mWeightCardView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(userInfo.getHeight()) || TextUtils.equals("0", userInfo.getHeight())) {
            mHeightCardView.setVisibility(View.GONE);
        } else {
            mHeightCardView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(userInfo.getEducationName())) {
            mEducationCardView.setVisibility(View.GONE);
        } else {

            mEducationCardView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(userInfo.getIncomeName())) {
            mIncomeCardView.setVisibility(View.GONE);
        } else {
            mIncomeCardView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(userInfo.getLiveAddress())) {

            mCityCardView.setVisibility(View.GONE);
        } else {
            mCityCardView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(userInfo.getCareerName())) {
            mCareerCardView.setVisibility(View.GONE);
        } else {
            mCareerCardView.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(userInfo.getGoldNum())) {
            userCaifuTv.setText(userInfo.getGoldNum());
        }

        if (TextUtils.isEmpty(userInfo.getAudioUrl())) {
            friendlyVoiceTv.setVisibility(View.GONE);
        } else {
            friendlyVoiceTv.setText(userInfo.getAudioLength() + "s");
            friendlyVoiceTv.setVisibility(View.VISIBLE);
        }

        // With no trend files, the adapter is removed so no stale thumbnails remain from an
        // earlier refresh.
        if (TextUtils.isEmpty(userInfo.getTrendsFiles())) {
            userIconRv.removeAllViews();
            userIconRv.setAdapter(null);
        } else {

            List<MediaFileModel> mediaFileModels = new ArrayList<>();
            // Trend type "2" treats the whole string as one media entry; any other type splits it
            // on commas into one entry per file.
            if (TextUtils.equals("2", userInfo.getTrendsType())) {
                mediaFileModels.add(new MediaFileModel(userInfo.getTrendsFiles(), userInfo.getTrendsFiles()));
            } else {
                List<String> strings = Arrays.asList(userInfo.getTrendsFiles().split(","));
                for (String str : strings) {
                    mediaFileModels.add(new MediaFileModel(str, str));
                }
            }

            // At most three columns: 5 files give 3 columns over two rows, while 2 files give 2
            // columns and 1 file gives a single full-width cell.
            GridLayoutManager layoutManager = new GridLayoutManager(this, mediaFileModels.size() > 2 ? 3 : mediaFileModels.size());
            userIconRv.setLayoutManager(layoutManager);
            userIconRv.setNestedScrollingEnabled(false);
            NineGridViewAdapter adapter = new NineGridViewAdapter(this);
            adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener<MediaFileModel>) (adapter1, view, position) ->
                    UserDynamicsActivity.start(UserCenterUI.this, mUserId));
            adapter.setList(mediaFileModels);
            userIconRv.setAdapter(adapter);
        }


        // Labels are updated only when the profile has them, so empty strings leave the previous
        // labels in place.
        if (!TextUtils.isEmpty(userInfo.getImpressionLabels())) {
            impressionLB.setLabels(Arrays.asList(userInfo.getImpressionLabels().split(",")));
        }

        if (!TextUtils.isEmpty(userInfo.getLoveFriendLabels())) {
            loveFriendLB.setLabels(Arrays.asList(userInfo.getLoveFriendLabels().split(",")));
        }
        userIsnameTv.setVisibility(!TextUtils.isEmpty(userInfo.getIsName()) && "1".equals(userInfo.getIsName()) ? View.VISIBLE : View.GONE);

        olineView.setVisibility(!TextUtils.isEmpty(userInfo.getOnlineStatus()) && "1".equals(userInfo.getOnlineStatus()) ? View.VISIBLE : View.GONE);

        // VIP level 0 hides the badge and uses the default name color. Level n reads entry n-1 of
        // vipTypeModelList, so level 2 uses index 1 for both the badge image and the name color.
        if (0 == userInfo.getVipLevel()) {
            mVipTv.setVisibility(View.GONE);
            userNameTv.setTextColor(Color.parseColor("#333333"));
        } else {
            mVipTv.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(XYApplication.vipTypeModelList.get(userInfo.getVipLevel() - 1).getExclusiveIdentifier())
                    .into(mVipTv);
            userNameTv.setTextColor(Color.parseColor(XYApplication.vipTypeModelList.get(userInfo.getVipLevel() - 1).getExclusiveNameColor()));
        }


        // The private photo and video sections are hidden for every profile when
        // XYApplication.getCurrentIsMan() is false.
        if (!XYApplication.getCurrentIsMan()) {
            cl_pv_tab.setVisibility(View.GONE);
            clSimi.setVisibility(View.GONE);
            clSimiVideo.setVisibility(View.GONE);
        }


        // Sex "2" hides the wealth block and phone label. Any other value shows the "1"/other
        // real-name text, and isPhone "1" or "0" picks the label text; other isPhone values keep
        // the previous text.
        if (TextUtils.equals("2", userInfo.getSex())) {
            oCaiFuView.setVisibility(View.GONE);
            userIsphoneTv.setVisibility(View.GONE);
        } else {

            userIsrealTv.setText(!TextUtils.isEmpty(userInfo.getIsReal()) && "1".equals(userInfo.getIsReal()) ? "已认证" : "未认证");
            userIsphoneTv.setVisibility(View.VISIBLE);
            oCaiFuView.setVisibility(View.VISIBLE);
            if ("1".equals(userInfo.getIsPhone())) {
                userIsphoneTv.setText("手机已认证");
            } else if ("0".equals(userInfo.getIsPhone())) {
                userIsphoneTv.setText("微信已认证");
            }
        }


        setSex(userInfo);
        makefriendsDetailTv.setText(userInfo.getMakeFriendsDetail());
        userEducationTv.setText(userInfo.getEducationName());

        if (!TextUtils.isEmpty(userInfo.getImpressionLabels())) {
            impressionLB.setLabels(Arrays.asList(userInfo.getImpressionLabels().split(",")));
        }

        if (!TextUtils.isEmpty(userInfo.getLoveFriendLabels())) {
            loveFriendLB.setLabels(Arrays.asList(userInfo.getLoveFriendLabels().split(",")));
        }

        // Follow styling is derived from mUserInfo, the same object that showFollwoCallback later
        // mutates.
        setFollow(mUserInfo);

        mSimiList.clear();
        mSimiList.addAll(Arrays.asList(userInfo.getPrivateAlbums().split(",")));
        // Splitting keeps empty pieces, so they are removed here. "a,,b" becomes [a, b], and an
        // empty album string becomes an empty list.
        mSimiList.removeAll(Collections.singleton(""));

        // The ll_ismi view is gone on the viewer's own profile and when the viewer's VIP tier has
        // isPrivateAlbum == 1. It stays visible for non-VIP viewers and for tiers without that
        // privilege.
        if (!TextUtils.equals(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID), mUserId)) {
            if (0 != mCurrentUser.getVipLevel()) {
                if (XYApplication.vipTypeModelList.get(mCurrentUser.getVipLevel() - 1).getIsPrivateAlbum() == 1) {
                    ll_ismi.setVisibility(View.GONE);
                } else {
                    ll_ismi.setVisibility(View.VISIBLE);
                }
            } else {
                ll_ismi.setVisibility(View.VISIBLE);
            }
        } else {
            ll_ismi.setVisibility(View.GONE);
        }

        // A new adapter is created on every refresh and bound to the current list contents.
        mSimiAdapter = new UCSiMiAdapter();
        mSimiAdapter.setItems(mSimiList);
        // Each tap converts the whole photo list into DiaplayPicInfo items and opens the browser
        // at the tapped position, so the viewer can swipe through the album.
        mSimiAdapter.setOnItemClickListener((adapter, view, position) -> {
            ArrayList<DiaplayPicInfo> tempList = new ArrayList<>();
            for (String str : mSimiList) {
                tempList.add(new DiaplayPicInfo(str));
            }
            DischargedPicBrowserActivity.start(UserCenterUI.this, tempList, position);
        });
        user_photo_rv.setVisibility(View.VISIBLE);
        user_photo_rv.setAdapter(mSimiAdapter);
        user_photo_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        mSimiList1.clear();
        mSimiList1.addAll(Arrays.asList(userInfo.getPrivateVideos().split(",")));
        mSimiList1.removeAll(Collections.singleton(""));

        // Same gating as the photo album, but using the tier's isPrivateVideo flag for the
        // ll_ismi_video view.
        if (!TextUtils.equals(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID), mUserId)) {
            if (0 != mCurrentUser.getVipLevel()) {
                if (XYApplication.vipTypeModelList.get(mCurrentUser.getVipLevel() - 1).getIsPrivateVideo() == 1) {
                    ll_ismi_video.setVisibility(View.GONE);
                } else {
                    ll_ismi_video.setVisibility(View.VISIBLE);
                }
            } else {
                ll_ismi_video.setVisibility(View.VISIBLE);
            }
        } else {
            ll_ismi_video.setVisibility(View.GONE);
        }

        mSimiAdapter1 = new UCSiMiAdapter();
        mSimiAdapter1.setItems(mSimiList1);
        // A video tap plays only the tapped URL, looked up by position in mSimiList1.
        mSimiAdapter1.setOnItemClickListener((adapter, view, position) -> VideoPlayActivity.start(UserCenterUI.this, mSimiList1.get(position)));
        user_photo_rv_video.setVisibility(View.VISIBLE);
        user_photo_rv_video.setAdapter(mSimiAdapter1);
        user_photo_rv_video.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Runs only when a call button left a pending type and
        // XYApplication.getCurrentUserStatus() is true. An ordinary refresh from onResume leaves
        // the type at -1 and skips this block.
        if (-1 != mCurrentCallPhoneType && XYApplication.getCurrentUserStatus()) {
            // Both counts are parsed from strings; the call is allowed when the required value
            // sysMindNum does not exceed the current mindNum, for example 10 <= 12 passes while 15
            // <= 12 shows the insufficient-closeness toast.
            if (Integer.valueOf(mUserInfo.getSysMindNum()) <= Integer.valueOf(mUserInfo.getMindNum())) {
                if (XYApplication.getCurrentIsMan()) {
                    // The balance checks apply only when XYApplication.getCurrentIsMan() is true;
                    // otherwise only the session check below applies.
                    BalanceInfo currentUserBalance = XYApplication.getCurrentUserBalance();
                    // A call is blocked only when both conditions hold. With 0 free voice calls, 5
                    // gold and a voice fee of "10", the call is refused; with 1 free call it goes
                    // ahead regardless of gold.
                    if (0 == mCurrentCallPhoneType && currentUserBalance.getFreeVoiceNum() < 1
                            && currentUserBalance.getGoldNum() < Double.valueOf(mUserFreeInfo.getVoiceFee())) {
                        // A refused call clears the pending type, so only a new press calls.
                        Toaster.show("金币不足,无法语音");
                        mCurrentCallPhoneType = -1;
                        return;
                    }


                    if (1 == mCurrentCallPhoneType && currentUserBalance.getFreeVideoNum() < 1
                            && currentUserBalance.getGoldNum() < Double.valueOf(mUserFreeInfo.getVideoFee())) {
                        Toaster.show("金币不足,无法视频");
                        mCurrentCallPhoneType = -1;
                        return;
                    }
                }


                // A live call session in the call SDK blocks starting another one.
                if (null != RCCallPlusClient.getInstance().getCurrentCallSession()) {
                    Toaster.show("当前正在通话，不允许拨打");
                    mCurrentCallPhoneType = -1;
                    return;
                }

                // The pending type is reset once the request is handed to the presenter, so one
                // button press leads to at most one call request.
                presenter.getUserVideoStatus(mUserInfo.getUserId(), mUserId, mCurrentCallPhoneType, this);
                mCurrentCallPhoneType = -1;
            } else {
                Toaster.show("亲密度不足，未解锁该功能");
                mCurrentCallPhoneType = -1;
            }
        }

    }

    /**
     * Sex "1" selects the male icon and background for the age label; any other value, including
     * empty, selects the female ones.
     */
    private void setSex(XYUserInfo userInfo) {
        Drawable drawable = getResources().getDrawable(TextUtils.equals("1", userInfo.getSex()) ? R.mipmap.icon_nan_select : R.mipmap.icon_nv_select);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        userAgeTv.setBackground(getResources().getDrawable("1".equals(userInfo.getSex()) ? R.drawable.bg_border_5595ff_40 : R.drawable.badge_ff8c8c_to_ff5562_bg_40));
        userAgeTv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Following ("1") shows an outlined "取消关注" button without the plus icon; any other value shows
     * the filled "关注" button with the icon.
     */
    private void setFollow(XYUserInfo userInfo) {
        Drawable drawable = getResources().getDrawable(R.mipmap.jia);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        followTv.setCompoundDrawables("1".equals(userInfo.getIsFollow()) ? null : drawable, null, null, null);
        followTv.setBackground(getResources().getDrawable("1".equals(userInfo.getIsFollow()) ? R.drawable.badge_ffecee_bg_line_ff6d7a_40 : R.drawable.badge_ff8c8c_to_ff5562_bg_40));
        followTv.setText("1".equals(userInfo.getIsFollow()) ? "取消关注" : "关注");
        followTv.setTextColor(getResources().getColor("1".equals(userInfo.getIsFollow()) ? R.color.color_FF6D7A : R.color.color_white));
    }

    /**
     * Called after a successful follow or unfollow; it flips the local flag and restyles the
     * button instead of re-fetching the profile.
     */
    @Override
    public void showFollwoCallback() {
        String isFollow = mUserInfo.getIsFollow();
        mUserInfo.setIsFollow("1".equals(isFollow) ? "0" : "1");
        setFollow(mUserInfo);
    }

    @Override
    public void showRyToken(RYTokenInfo rYTokenInfo) {
    }

    /**
     * Stored for the gold-versus-fee comparison in showUserDetails; it is refreshed in both
     * initViews and onResume.
     */
    @Override
    public void showUserFreeInfo(UserFreeInfo userFreeInfo) {
        mUserFreeInfo = userFreeInfo;
    }

    @Override
    public void showLoginImCallback() {

    }


    @Override
    protected void onPause() {
        super.onPause();
        if (null != mBgmPlayer) {
            mBgmPlayer.stop();
        }
    }

    /**
     * Function 2 is the right action registered in initViews and opens profile editing on the
     * viewer's own profile or the options dialog otherwise; 8 closes the screen.
     */
    @Override
    public boolean onActionBarClickListener(int function) {
        switch (function) {
            case CustomActionBar.FUNCTION_RIGHT_TEXT:
                String userId = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
                if (TextUtils.equals(userId, mUserId)) {
                    ImproveInformationUI.start(this);
                } else {
                    showMsgOptDialog();
                }

                break;
            case CustomActionBar.FUNCTION_BACK:
                finish();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 展示私聊更多操作选项
     */
    private void showMsgOptDialog() {
        if (null == mChoiceDialog) {
            mChoiceDialog = new BottomUserOptDialog(UserCenterUI.this);
        }
        // The listener is set on every open, so the reused dialog always routes selections to
        // optUser.
        mChoiceDialog.setOnDialogCallbackListener(new BottomUserOptDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogSelectItem(int position) {
                optUser(position);
            }
        });
        mChoiceDialog.show();
        mChoiceDialog.hideEditNickName(true);

        // Passes the last known blacklist status from the initViews query or from blackCallback,
        // so the dialog can show the current state.
        mChoiceDialog.setUserBlack(mUserBlackStatus);
    }

    /**
     * Holds the IM blacklist status as an int, filled by the query in initViews and toggled by
     * blackCallback after each successful add or remove.
     */
    private int mUserBlackStatus;
    /**
     * Shared by the add and remove calls. On success the local status is flipped based on its
     * previous value, so the next dialog open and the next optUser call see the new state. Errors
     * leave it unchanged.
     */
    RongIMClient.OperationCallback blackCallback = new RongIMClient.OperationCallback() {
        @Override
        public void onSuccess() {
            if (mUserBlackStatus == IRongCoreEnum.BlacklistStatus.IN_BLACK_LIST.getValue()) {
                Toaster.show("已移除黑名单");
                mUserBlackStatus = IRongCoreEnum.BlacklistStatus.NOT_IN_BLACK_LIST.getValue();
            } else {
                Toaster.show("已加入黑名单");
                mUserBlackStatus = IRongCoreEnum.BlacklistStatus.IN_BLACK_LIST.getValue();
            }
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {

        }
    };


    /**
     * Dialog position 2 toggles the blacklist according to mUserBlackStatus and position 3 opens
     * the report screen; other positions are ignored.
     */
    private void optUser(int position) {
        switch (position) {
            case 2:
                // 加入或移除黑名单

                if (mUserBlackStatus == IRongCoreEnum.BlacklistStatus.IN_BLACK_LIST.getValue()) {
                    RongIMClient.getInstance().removeFromBlacklist(mUserId, blackCallback);
                } else {
                    RongIMClient.getInstance().addToBlacklist(mUserId, blackCallback);
                }
                break;
            case 3:
                // 举报
                ReportUserActivity.start(this, mUserId);
                break;

            default:
                break;
        }
    }

    /**
     * The banner position is used as the index into the comma-split photoList, so the browser
     * opens on the same picture.
     */
    @Override
    public void OnBannerClick(Object data, int position) {
        ArrayList<DiaplayPicInfo> tempList = new ArrayList<>();

        List<String> stings = Arrays.asList(mUserInfo.getPhotoList().split(","));
        for (String str : stings) {
            tempList.add(new DiaplayPicInfo(str));
        }
        DischargedPicBrowserActivity.start(this, tempList, position);
    }

    /**
     * Refreshes balance, fees and profile each time the screen resumes. The profile fetch re-runs
     * showUserDetails, which also services any call type set by a permission grant.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getUserBalance();
        presenter.getUserFee(mUserId);
        presenter.getUserInfo(mUserId);
    }

    /**
     * Reads the "qsnms_status" flag from the "app_prefs" preferences, defaulting to false when it
     * was never written.
     */
    private boolean getStatusFromCache() {
        return getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("qsnms_status", false);
    }

}
