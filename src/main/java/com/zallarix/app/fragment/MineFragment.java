/*
 * Builds the "mine" profile page for the current user. Whenever the fragment resumes or becomes
 * visible, a logged-in user triggers presenter requests for the user-center profile and the
 * violation notice list. The presenter answers through the View callbacks near the end.
 * showUserInfo fills the header, badges, VIP styling and credits, then saves a merged copy of the
 * user to the local dao. Both RecyclerViews send clicks through switches on the item's title
 * string, so a title must match its case label exactly. mUserInfo is state shared with the click
 * handlers, and those that read it do nothing until a profile has loaded.
 */
package com.zallarix.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zallarix.app.R;
import com.zallarix.app.activity.DischargedPicBrowserActivity;
import com.zallarix.app.activity.GoldCoinActivity;
import com.zallarix.app.activity.ImproveInformationUI;
import com.zallarix.app.activity.InviteActivity;
import com.zallarix.app.activity.MyAuthenticationUI;
import com.zallarix.app.activity.MyCreditsActivity;
import com.zallarix.app.activity.MyGroupActivity;
import com.zallarix.app.activity.MyRewardsActivity;
import com.zallarix.app.activity.SettingActivity;
import com.zallarix.app.activity.SiMiPhotoActivity;
import com.zallarix.app.activity.SiMiVideoActivity;
import com.zallarix.app.activity.TaskCenterActivity;
import com.zallarix.app.activity.UserCenterUI;
import com.zallarix.app.activity.VipCenter1Activity;
import com.zallarix.app.activity.VisitorMeUI;
import com.zallarix.app.activity.WebViewActivity;
import com.zallarix.app.adapter.MineAdapter;
import com.zallarix.app.adapter.OptionAdapter;
import com.zallarix.app.base.AppHelper;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.controllers.MinePageController;
import com.zallarix.app.dialog.BottomChannelRvDialog;
import com.zallarix.app.entity.BalanceInfo;
import com.zallarix.app.entity.ChannelInfo;
import com.zallarix.app.entity.DiaplayPicInfo;
import com.zallarix.app.entity.OptionItem;
import com.zallarix.app.entity.PickerViewBean;
import com.zallarix.app.entity.RYTokenInfo;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.entity.UserCenterInfo;
import com.zallarix.app.entity.WebBeanInfo;
import com.zallarix.app.entity.WeiChatPayInfo;
import com.zallarix.app.entity.event.MainTabChange;
import com.zallarix.app.mvp.BasePresenterFragment;
import com.zallarix.app.presenters.MinePagePresenter;
import com.zallarix.app.presenters.PayManager;
import com.zallarix.app.utils.ClipboardHelper;
import com.zallarix.app.utils.PicassoUtils;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.hjq.toast.Toaster;
import com.makeramen.roundedimageview.RoundedImageView;

import io.rong.imkit.RongIM;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The presenter is created once by setPresenter and used through the inherited presenter field.
 * Its results come back through the MinePageController.View methods implemented below.
 */
public class MineFragment extends BasePresenterFragment<MinePagePresenter> implements MinePageController.View {


    @BindView(R.id.user_head_riv)
    RoundedImageView mUserHeadRiv;
    @BindView(R.id.vip_tv)
    ImageView mVipTv;
    @BindView(R.id.lookme_num_tv)
    AppCompatTextView mLookMeNumTv;
    @BindView(R.id.visitor_me_layout)
    ConstraintLayout mVisitorMeLl;
    @BindView(R.id.mine_rv)
    RecyclerView mRecommendRv;
    @BindView(R.id.my_like_num_tv)
    TextView mMyLikeNumTv;
    @BindView(R.id.user_name_tv)
    AppCompatTextView mUserNameTv;
    @BindView(R.id.user_age_tv)
    AppCompatTextView userAgeTv;
    @BindView(R.id.user_isreal_tv)
    AppCompatTextView mIsRealTv;
    @BindView(R.id.user_isname_tv)
    AppCompatTextView mIsNameTv;
    @BindView(R.id.user_isphone_tv)
    AppCompatTextView mIsPhoneTv;
    @BindView(R.id.balance_tv)
    AppCompatTextView balanceTv;
    @BindView(R.id.user_id_tv)
    AppCompatTextView mUserIdTv;
    @BindView(R.id.user_gold_num_tv)
    TextView mUserGoldNumTv;
    @BindView(R.id.tv_credits)
    TextView tvCredits;
    @BindView(R.id.tv_credits1)
    TextView tvCredits1;
    /**
     * Created on the first payment-channel choice and reused afterwards; only its data and
     * listener are reset on each showing.
     */
    BottomChannelRvDialog mBottomDialog;
    MineAdapter mineAdapter;
    /**
     * Rebuilt from scratch every time showChoiceChannel runs, so the dialog never shows duplicate
     * channels.
     */
    List<ChannelInfo> mChannels = new ArrayList<>();
    List<String> mDatas = new ArrayList<>();
    @BindView(R.id.option_rv)
    RecyclerView mOptionRv;
    @BindView(R.id.marquee_view)
    SimpleMarqueeView mSimpleMarqueeView;
    /**
     * Last profile passed to showUserInfo. It stays null until a non-null profile arrives and
     * keeps its old value when a later response is null.
     */
    UserCenterInfo mUserInfo;
    @BindView(R.id.vip_icon)
    AppCompatTextView mVipIconTv;
    @BindView(R.id.open_vip)
    AppCompatTextView mVipOpenTv;
    OptionAdapter optionAdapter;
    /**
     * Cleared and refilled by initOptionViews; its order is the order shown in the option grid.
     */
    List<OptionItem> mOptionDatas = new ArrayList<>();
    /**
     * Avatar frame image, shown and loaded only for VIP levels above zero.
     */
    @BindView(R.id.iv_txk)
    ImageView iv_txk;
    /**
     * This block and v_mine_zuanshi are swapped by gender in initOptionViews. Men keep whatever
     * visibility the layout declares.
     */
    @BindView(R.id.v_mine_credits1)
    ConstraintLayout v_mine_credits1;
    @BindView(R.id.v_mine_zuanshi)
    LinearLayout v_mine_zuanshi;



    @Override
    protected MinePagePresenter setPresenter() {
        return new MinePagePresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_mine_layout;
    }

    /**
     * Sets up both lists. Option clicks go through SwitchToPage with the OptionItem, and the other
     * list's clicks go through goTo with the clicked string.
     */
    @Override
    public void initViews(View contentView) {
        mineAdapter = new MineAdapter();
        mRecommendRv.setAdapter(mineAdapter);

        mineAdapter.setItems(mDatas);


        optionAdapter = new OptionAdapter();
        mOptionRv.setAdapter(optionAdapter);
        optionAdapter.setOnItemClickListener((adapter, view, position) -> {
            SwitchToPage(adapter.getItem(position));
        });
        // Must run after optionAdapter is assigned, because initOptionViews ends by handing the
        // list to it.
        initOptionViews();
        mineAdapter.setItems(mDatas);
        mineAdapter.setOnItemClickListener((adapter, view, position) -> {
            goTo(adapter.getItem(position));
        });

        initMarqueeView();
    }


    /**
     * Picks the destination by comparing the title with the strings used in initOptionViews, and a
     * title with no matching case does nothing. Some entries start an activity directly; others
     * only issue a presenter request.
     */
    private void SwitchToPage(OptionItem item) {
        switch (item.getTitleName()) {
            case "私密相册":
                SiMiPhotoActivity.startAct(getActivity());
                break;
            case "私密视频":
                SiMiVideoActivity.startAct(getActivity());
                break;
            case "联系客服":
                // Reads the user id and nickname from mUserInfo, so the tap waits for the profile.
                if (mUserInfo != null) {
                    presenter.getKefuUrl(mUserInfo.getUserId(), mUserInfo.getNickname());
                }
                break;
            case "邀请赚钱":
                InviteActivity.startAct(getActivity());
                break;
            case "任务中心":
                TaskCenterActivity.startAct(getActivity());
                break;
            case "常见问题":
                // Requests entry number 3 from the presenter rather than opening a page here.
                presenter.getAccordByNum(3);
                break;
            case "通用设置":
                SettingActivity.start(getActivity());
                break;

            case "我的团队":
                MyGroupActivity.startAct(getActivity());
                break;
            case "我的认证":
                MyAuthenticationUI.start(getActivity());
                break;
        }
    }

    /**
     * Produces eight entries for a non-male user: three women-only entries first, then the five
     * shared ones. A male user gets five. For women it also shows the diamond block and hides the
     * second credits block.
     */
    private void initOptionViews() {

        // Clearing first keeps a repeated call from appending the same entries again.
        mOptionDatas.clear();
        if (!XYApplication.getCurrentIsMan()) {
            mOptionDatas.add(new OptionItem(R.mipmap.icon_simi, "私密相册"));
            mOptionDatas.add(new OptionItem(R.mipmap.icon_simi_video, "私密视频"));
            mOptionDatas.add(new OptionItem(R.mipmap.team, "我的团队"));
            v_mine_zuanshi.setVisibility(View.VISIBLE);
            v_mine_credits1.setVisibility(View.GONE);
        }

        mOptionDatas.add(new OptionItem(R.mipmap.renzheng120, "我的认证"));
        mOptionDatas.add(new OptionItem(R.mipmap.icon_renwuzhongxin, "任务中心"));

        mOptionDatas.add(new OptionItem(R.mipmap.shuoming, "常见问题"));
        mOptionDatas.add(new OptionItem(R.mipmap.kefu, "联系客服"));
        mOptionDatas.add(new OptionItem(R.mipmap.shezhi, "通用设置"));
        optionAdapter.setItems(mOptionDatas);
    }

    /**
     * The first three titles post MainTabChange with tab indexes 0, 1 and 2 for a subscriber to
     * switch tabs. The others start WeChat login or the payment channel dialog.
     */
    private void goTo(String title) {
        switch (title) {
            case "首页":
                EventBus.getDefault().post(new MainTabChange(0));
                break;
            case "动态":
                EventBus.getDefault().post(new MainTabChange(1));
                break;
            case "消息":
                EventBus.getDefault().post(new MainTabChange(2));
                break;

            case "微信授权登录":
                PayManager.wxLogin(getActivity());
                break;
            case "支付":
                showChoiceChannel();
                break;
        }
    }

    /**
     * Re-registers the callback on each call, which replaces any listener set on an earlier
     * showing of the reused dialog.
     */
    private void showChoiceChannel() {
        mChannels.clear();
        mChannels.add(new ChannelInfo("支付宝", R.mipmap.icon_wechat));
        mChannels.add(new ChannelInfo("微信", R.mipmap.icon_wechat));
        if (mBottomDialog == null) {
            mBottomDialog = new BottomChannelRvDialog(getActivity());
        }
        mBottomDialog.setTitleTv("渠道选择");
        mBottomDialog.setOnDialogCallbackListener(info -> {
            switchChannel(info);
        });
        mBottomDialog.show();
        mBottomDialog.setNewDatas(mChannels);
    }

    /**
     * Matches on the titles built in showChoiceChannel, so renaming a channel there means renaming
     * its case here. Each branch asks the presenter for that channel's payment parameters.
     */
    private void switchChannel(ChannelInfo info) {
        switch (info.getTitle()) {
            case "微信":
                presenter.getWXPayParam();
                break;
            case "支付宝":
                presenter.getPayParm();
                break;
        }
    }

    /**
     * Refreshing here, as well as on visibility changes, picks up edits made in screens this page
     * opens. Both paths can fire close together and send duplicate requests.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible) {
            getUserInfo();
        }
    }

    /**
     * Does nothing unless appLogin(false) is true. The click handlers use appLogin(true) instead.
     * Both the profile request and the notice request are sent on each refresh.
     */
    private void getUserInfo() {
        if (XYApplication.appLogin(false)) {
            presenter.getUserCenterInfo();
            presenter.getViolationList();
        }
    }

    /**
     * A null profile is ignored entirely, so the views and mUserInfo keep their previous values.
     */
    private void showUserInfo(UserCenterInfo info) {
        if (info != null) {
            mUserInfo = info;

            // Refreshes the IM user cache every time. When the avatar is empty, a fixed default
            // image URI is used so a cache entry always has one.
            RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(info.getUserId(),
                    info.getNickname(), Uri.parse(TextUtils.isEmpty(info.getAvatar()) ?
                    "https://assets.example/man_default.png"
                    : info.getAvatar())));

            PicassoUtils.showImage(mUserHeadRiv, info.getAvatar());
            mUserNameTv.setText(info.getNickname());
            mUserGoldNumTv.setText(String.valueOf(info.getGoldNum()));

            // Credits arrive as a string. An empty value or one that fails Long.parseLong shows
            // "0"; otherwise it is formatted, for example "123456" becomes "12.35万". Both credit
            // views get the same text because gender decides which block is visible.
            String creditsStr = info.getIntegralBalance();
            if (!TextUtils.isEmpty(creditsStr)) {
                try {
                    long creditsNum = Long.parseLong(creditsStr);
                    String formatCredits = formatNumberToWan(creditsNum);
                    tvCredits.setText(formatCredits);
                    tvCredits1.setText(formatCredits);

                } catch (NumberFormatException e) {
                    tvCredits.setText("0");
                    tvCredits1.setText("0");

                }
            } else {
                tvCredits.setText("0");
                tvCredits1.setText("0");
            }

            // The diamond balance is shown exactly as received, with no parsing.
            balanceTv.setText(info.getDiamondBalance());
            mUserIdTv.setText("ID" + info.getUserId());
            mMyLikeNumTv.setText("" + info.getMyLoveNum());
            mLookMeNumTv.setText("" + info.getWhoSeeMeNum());
            // Each badge is visible only when its flag is exactly "1". Any other value, including
            // null, hides it.
            mIsRealTv.setVisibility(!TextUtils.isEmpty(info.getIsReal())
                    && "1".equals(info.getIsReal()) ? View.VISIBLE : View.GONE);
            mIsNameTv.setVisibility(!TextUtils.isEmpty(info.getIsName())
                    && "1".equals(info.getIsName()) ? View.VISIBLE : View.GONE);
            mIsPhoneTv.setVisibility(!TextUtils.isEmpty(info.getIsPhone())
                    && "1".equals(info.getIsPhone()) ? View.VISIBLE : View.GONE);
            // Sex "1" gets the male icon and the blue border. Every other value, null included,
            // gets the female icon and the pink gradient background.
            Drawable draw;
            if (TextUtils.equals("1", info.getSex())) {
                //boy
                draw = getResources().getDrawable(R.mipmap.icon_nan_select);
                // setCompoundDrawables draws using the drawable's own bounds, so without setBounds
                // the icon would have zero size and not appear.
                draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                userAgeTv.setBackground(getResources().getDrawable(
                        "1".equals(info.getSex()) ? R.drawable.bg_border_5595ff_40 : R.drawable.badge_ff8c8c_to_ff5562_bg_40));
            } else {
                draw = getResources().getDrawable(R.mipmap.icon_nv_select);
                draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
                userAgeTv.setBackground(getResources().getDrawable(
                        "1".equals(info.getSex()) ? R.drawable.bg_border_5595ff_40 : R.drawable.badge_ff8c8c_to_ff5562_bg_40));
            }
            userAgeTv.setCompoundDrawables(draw, null, null, null);
            // Overrides the visibility set for the phone badge above. Sex "2" always hides it. Any
            // other sex always shows it, with text chosen by isPhone "1" or "0"; other isPhone
            // values keep the view's previous text.
            if (TextUtils.equals("2", info.getSex())) {
                mIsPhoneTv.setVisibility(View.GONE);
            } else {
                mIsPhoneTv.setVisibility(View.VISIBLE);
                if ("1".equals(info.getIsPhone())) {
                    mIsPhoneTv.setText("手机已认证");
                } else if ("0".equals(info.getIsPhone())) {
                    mIsPhoneTv.setText("微信已认证");
                }
            }

            // The current IM user is replaced only when an avatar exists. The cache refresh above
            // covers the empty-avatar case with the default image.
            if (!TextUtils.isEmpty(info.getAvatar())) {
                RongIM.getInstance().setCurrentUserInfo(new io.rong.imlib.model.UserInfo(info.getUserId(),
                        info.getNickname(), Uri.parse(info.getAvatar())));
            }
            // Level 0 gets the plain styling and a fixed name colour. Any other level indexes
            // vipTypeModelList at level minus one, so level 1 reads entry 0 and the level must not
            // exceed the list size. Only level 4 gets different button text from the other paid
            // levels.
            if (info.getVipLevel() == 0) {
                mVipIconTv.setText("VIP会员");
                mVipOpenTv.setText("立即开通");
                mVipTv.setVisibility(View.GONE);
                iv_txk.setVisibility(View.GONE);
                mUserNameTv.setTextColor(Color.parseColor("#333333"));
            } else {
                if (info.getVipLevel() == 4) {
                    mVipIconTv.setText("超级会员");
                    mVipOpenTv.setText("立即升级");
                } else {
                    mVipIconTv.setText("超级会员");
                    mVipOpenTv.setText("查看权益");
                }
                mVipTv.setVisibility(View.VISIBLE);
                iv_txk.setVisibility(View.VISIBLE);
                Glide.with(requireContext()).load(XYApplication.vipTypeModelList.get(info.getVipLevel() - 1).getExclusiveIdentifier()).into(mVipTv);
                Glide.with(requireContext()).load(XYApplication.vipTypeModelList.get(info.getVipLevel() - 1).getExclusiveBorder()).into(iv_txk);
                mUserNameTv.setTextColor(Color.parseColor(XYApplication.vipTypeModelList.get(info.getVipLevel() - 1).getExclusiveNameColor()));
            }

            // Merges into the stored user record, or a fresh one if none exists, and writes it
            // back with insertOrReplace. isName is copied only when non-empty, so an empty value
            // keeps the stored one. The other fields are copied even when null.
            RyUserInfo ryUserInfo = XYApplication.getCurrentUserInfo();
            if (ryUserInfo == null) {
                ryUserInfo = new RyUserInfo();
            }
            if (!TextUtils.isEmpty(info.getIsName())) {
                ryUserInfo.setIsName(info.getIsName());
            }
            ryUserInfo.setSex(info.getSex());
            ryUserInfo.setIsReal(info.getIsReal());
            ryUserInfo.setIsPhone(info.getIsPhone());
            ryUserInfo.setVipLevel(info.getVipLevel());
            ryUserInfo.setAvatar(info.getAvatar());
            XYApplication.getDaoInstant().getRyUserInfoDao().insertOrReplace(ryUserInfo);
            // A balance request follows every successful profile display.
            presenter.getUserBalance();
        }
    }

    /**
     * ButterKnife routes all listed view ids here. Apart from the invite button and the avatar,
     * each action first requires appLogin(true) to return true.
     */
    @OnClick({R.id.user_center_layout, R.id.edit_tv, R.id.vip_layout, R.id.visitor_me_layout,
            R.id.mylove_layout, R.id.user_head_riv, R.id.copy_tv, R.id.linearLayout2, R.id.call_phone,
            R.id.my_rewards_stv, R.id.v_mine_credits, R.id.v_mine_credits1,
            R.id.v_gold_coin, R.id.v_gold_coin2, R.id.iv_invite})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_invite:
                InviteActivity.startAct(getActivity());
                break;
            case R.id.call_phone:
                if (XYApplication.appLogin(true)) {
                    AppHelper.callPhone(getActivity(), "13000000000");
                }
                break;
            case R.id.linearLayout2:
                if (XYApplication.appLogin(true)) {
                    GoldCoinActivity.startAct(getActivity());
                }
                break;
            case R.id.user_head_riv:
                // Opens the picture browser at index 0 with a one-item list, and only when a
                // loaded profile has a non-empty avatar.
                if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getAvatar())) {
                    ArrayList<DiaplayPicInfo> pics = new ArrayList<>();
                    pics.add(new DiaplayPicInfo(mUserInfo.getAvatar()));
                    DischargedPicBrowserActivity.start(getActivity(), pics, 0);
                }
                break;
            case R.id.copy_tv:
                if (XYApplication.appLogin(true) && mUserInfo != null) {
                    ClipboardHelper clipboardHelper = new ClipboardHelper(getActivity());
                    // Copies the id from mUserInfo, once the profile has loaded.
                    clipboardHelper.copyText(mUserInfo.getUserId());
                    Toaster.show("已成功复制到粘贴板");
                }
                break;
            case R.id.mylove_layout:
                if (XYApplication.appLogin(true)) {
                    EventBus.getDefault().post(new MainTabChange(2));
                }
                break;
            case R.id.user_center_layout:
                if (XYApplication.appLogin(true) && mUserInfo != null) {
                    UserCenterUI.start(getActivity(), mUserInfo.getUserId());
                }
                break;
            case R.id.edit_tv:
                if (XYApplication.appLogin(true)) {
                    ImproveInformationUI.start(getActivity());
                }
                break;
            case R.id.vip_layout:
                if (XYApplication.appLogin(true)) {
                    VipCenter1Activity.startAct(getActivity());
                }
                break;
            case R.id.visitor_me_layout:
                if (XYApplication.appLogin(true) && mUserInfo != null) {
                    // A user with sex "1" must have a non-zero VIP level to open the visitor list
                    // and gets a toast otherwise. Everyone else opens it directly.
                    if (TextUtils.equals("1", mUserInfo.getSex())) {
                        if (mUserInfo.getVipLevel() == 0) {
                            Toaster.show("您不是会员,不能查看访客!");
                        } else {
                            VisitorMeUI.start(getActivity());
                        }
                    } else {
                        VisitorMeUI.start(getActivity());
                    }
                }
                break;
            case R.id.my_rewards_stv:
                if (XYApplication.appLogin(true)) {
                    MyRewardsActivity.start(getActivity());
                }
                break;
            case R.id.v_mine_credits:
                if (XYApplication.appLogin(true)) {
                    MyCreditsActivity.startAct(getActivity());
                }
                break;
            case R.id.v_mine_credits1:
                if (XYApplication.appLogin(true)) {
                    MyCreditsActivity.startAct(getActivity());
                }
                break;
            case R.id.v_gold_coin:
                if (XYApplication.appLogin(true)) {
                    GoldCoinActivity.startAct(getActivity());
                }
                break;
            case R.id.v_gold_coin2:
                if (XYApplication.appLogin(true)) {
                    GoldCoinActivity.startAct(getActivity());
                }
                break;
        }
    }

    /**
     * Gives the presenter the host activity for starting payments and screens.
     */
    @Override
    public FragmentActivity context() {
        return getActivity();
    }

    /**
     * A null parameter object is ignored, so no WeChat payment is started.
     */
    @Override
    public void showAXPayParm(WeiChatPayInfo info) {
        if (info != null) {
            PayManager.weiChatPay(getActivity(), info);
        }
    }

    /**
     * The Alipay flow starts only when both the info and its pay URL are present.
     */
    @Override
    public void showPayParm(RYTokenInfo info) {

        if (info != null && !TextUtils.isEmpty(info.getPayUrl())) {
            PayManager.alipayPay(getActivity(), info.getPayUrl());

        }

    }

    @Override
    public void showDetails(PickerViewBean bean) {

    }

    @Override
    public void showUserCenterDetails(UserCenterInfo info) {
        showUserInfo(info);
    }

    @Override
    public void showUserBalance(BalanceInfo info) {

    }

    /**
     * Opens the returned URL in the in-app web view with an empty title.
     */
    @Override
    public void showWebInfo(WebBeanInfo info) {
        WebViewActivity.startActivity(getActivity(), "", info.getUrl());


    }

    /**
     * Builds a new factory on every call, so the marquee shows only the latest list and then
     * starts flipping again.
     */
    @Override
    public void showViolationList(List<String> list) {
        SimpleMF<String> marqueeFactory = new SimpleMF(getActivity());
        marqueeFactory.setData(list);
        mSimpleMarqueeView.setMarqueeFactory(marqueeFactory);
        mSimpleMarqueeView.startFlipping();
    }

    /**
     * 调用外部浏览器打开这条连接
     *
     * @param url 地址
     */
    public void openBrowser(String url) {
        // Builds an ACTION_VIEW intent for the URL. When some activity can handle it, a chooser is
        // shown so the user picks the browser each time.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            intent.resolveActivity(getActivity().getPackageManager());
            getActivity().startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            startActivity(intent);
        }
    }

    private void initMarqueeView() {
    }


    /**
     * 将数字转换为“xx万”或“xx亿”格式（不足十万显示原数字）
     * 例如：
     * - 99999 → "99999"
     * - 100000 → "10万"
     * - 123456 → "12.35万"
     *
     * @param number 待转换的数字
     * @return 格式化后的字符串
     */
    private String formatNumberToWan(long number) {
        // Negative input returns "0" before any scaling.
        if (number < 0) {
            // 负数返回0
            return "0";
        }

        // The 亿 unit applies from 100,000,000 (1亿) upwards. For example, 500,000,000 prints
        // "5亿", and 12,345,678,901 prints "123.46亿".
        if (number >= 100000000L) {
            double yi = number / 1_0_0_0_0_0_0_0_0d;  // 计算亿
            long intYi = (long) yi;
            if (yi == intYi) {
                return String.format("%d亿", intYi);  // 整数形式
            } else {
                return String.format("%.2f亿", yi);  // 保留两位小数
            }
        }
        // From 100,000 up to just below the 亿 threshold, the value is divided by 10,000. So
        // 99,990,000 prints "9999万", and 150,000 prints "15万".
        if (number >= 10_0_0_0_0L) {  // >= 100000 (十万)
            double wan = number / 1_0_0_0_0d;

            // 检查是否可以显示为整数
            long intWan = (long) wan;
            // The whole-number check keeps exact multiples free of a ".00" suffix. Other values
            // are rounded to two decimals by %.2f.
            if (wan == intWan) {
                return String.format("%d万", intWan);  // 整数形式
            } else {
                return String.format("%.2f万", wan);  // 保留两位小数
            }
        } else {
            // 不足十万，返回原整数转字符串
            return String.valueOf(number);
        }
    }

}
