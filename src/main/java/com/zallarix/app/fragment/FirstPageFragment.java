/*
 * Home-page fragment that shows two recommendation pages under a custom tab strip, a row of
 * shortcut images at the top, and a filter and daily-fate entry. DiscoverPresenter does the
 * network work and reports back through the DiscoverController.View callbacks (the show… methods),
 * which open dialogs, payment, browser pages or the pairing screen. For a logged-in user,
 * initViews starts a fixed chain: it fetches the RY token, the version check and the cached user,
 * and shows the QSN dialog, whose agreement may open the daily recommendation dialog. Filter
 * choices go out on EventBus, and an incoming FatePairEvent re-binds the shortcut listeners.
 */
package com.zallarix.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.zallarix.app.R;
import com.zallarix.app.activity.CreditsStoreActivity;
import com.zallarix.app.activity.FatePairingUI;
import com.zallarix.app.activity.GoldCoinActivity;
import com.zallarix.app.activity.TaskCenterActivity;
import com.zallarix.app.activity.VipCenter1Activity;
import com.zallarix.app.activity.WebViewActivity;
import com.zallarix.app.base.AppHelper;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.controllers.DiscoverController;
import com.zallarix.app.dialog.BottomFilterDialog;
import com.zallarix.app.dialog.QSNDialog;
import com.zallarix.app.dialog.RecommendDialog;
import com.zallarix.app.dialog.TodayFateDialog;
import com.zallarix.app.dialog.UpdateAppDialog;
import com.zallarix.app.dialog.YUEBZDialog;
import com.zallarix.app.entity.AppVersionInfo;
import com.zallarix.app.entity.BannerInfo;
import com.zallarix.app.entity.FilterBean;
import com.zallarix.app.entity.OtherUserInfo;
import com.zallarix.app.entity.RYTokenInfo;
import com.zallarix.app.entity.RecommendationBean;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.entity.TodayFateEntity;
import com.zallarix.app.entity.TopGuideInfo;
import com.zallarix.app.entity.WebBeanInfo;
import com.zallarix.app.entity.WeiChatPayInfo;
import com.zallarix.app.entity.XYUserInfo;
import com.zallarix.app.entity.event.FatePairEvent;
import com.zallarix.app.mvp.BasePresenterFragment;
import com.zallarix.app.presenters.DiscoverPresenter;
import com.zallarix.app.presenters.PayManager;
import com.zallarix.app.utils.PermissionInterceptor;
import com.zallarix.app.utils.XYSPUtils;
import com.zallarix.app.utils.net.Common;
import com.zallarix.app.view.AttachReButton;
import com.zallarix.app.view.SpeedDateSurePopup;
import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;
import com.lxj.xpopup.XPopup;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstPageFragment extends BasePresenterFragment<DiscoverPresenter> implements DiscoverController.View, OnBannerListener {

    /**
     * Shown or hidden by showUserInfo: it is GONE when the cached user's sex is "1" and VISIBLE
     * for any other non-empty value.
     */
    @BindView(R.id.fate_peidui_rl) AttachReButton mFatePeiduiRl;
    @BindView(R.id.top_guide_rv) RecyclerView mTopGuideRv;
    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    @BindView(R.id.viewpager) ViewPager mViewPager;
    @BindView(R.id.cl_rwzx) ImageView cl_rwzx;
    @BindView(R.id.cl_jfdh) View cl_jfdh;
    @BindView(R.id.cl_hyzx) ImageView cl_hyzx;
    @BindView(R.id.cl_fzpzn) ImageView cl_fzpzn;
    @BindView(R.id.item_peidui) ImageView item_peidui;

    /**
     * Created once in initViews; its refresh and one-key actions call the presenter, and
     * showRecomPop fills it with the list that getRecommendList returns.
     */
    private RecommendDialog mRecommendDialog;
    /**
     * One RecomendFragment per entry of mTitles, in the same order, so index i is both pager page
     * i and tab i; FirstPageAdapter reads this list directly.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    List<TopGuideInfo> mTopGuides = new ArrayList<>();
    private int mCurrentPosition = 0;

    /**
     * Last choice from the bottom filter dialog; it is also the object posted on EventBus.
     */
    FilterBean mCurrentInfo;
    /**
     * Replaced with a new instance on every showTodayFateDialog call; showTodayFate and
     * showOneClickAccostCallback act on whichever instance is current.
     */
    TodayFateDialog mTodayFateDialog;
    RyUserInfo mUserInfo;

    FirstPageAdapter mPageAdapter;
    /**
     * Its length sets how many pages, tabs and RecomendFragment instances are built, and
     * getPageTitle indexes it by page position.
     */
    private String[] mTitles = new String[]{"热门", "附近"};

    /**
     * The presenter receives this fragment as its view, so every result it produces comes back
     * through the show… callbacks below.
     */
    @Override
    protected DiscoverPresenter setPresenter() {
        return new DiscoverPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_firstpage_temp_layout;
    }

    /**
     * Returning true opts this fragment into EventBus delivery, which onFatePairEvent depends
     * on.
     */
    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it touches views. It only re-attaches the shortcut click
     * listeners; those listeners read the pairing flags and user state at click time, not at bind
     * time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFatePairEvent(FatePairEvent event) {

        showTopGuide();
    }

    /**
     * Order matters here: mFragments must be filled before setAdapter, because the adapter reports
     * its count from that list. The tab strip is built by hand, not linked through
     * setupWithViewPager, so the two listeners below keep tabs and pages in step in both
     * directions.
     */
    @Override
    public void initViews(View parentView) {
        adjustImageViewWidths();
        showTopGuide();
        for (int i = 0; i < mTitles.length; i++) {
            mFragments.add(RecomendFragment.newInstance(i));
        }
        mPageAdapter = new FirstPageAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mPageAdapter);
        for (int i = 0; i < mTitles.length; i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            // Inflated with a null parent, so the custom view gets its layout params later from
            // the tab that holds it.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.tab_layout_item_view, null);
            TextView textView = view.findViewById(R.id.tv_title);
            textView.setText(mTitles[i]);
            tab.setCustomView(view);
            mTabLayout.addTab(tab);
        }
        // Selecting a tab styles its title and moves the pager. When the pager then calls
        // selectTab on a tab that is already selected, only onTabReselected fires, and that does
        // nothing, so the two listeners do not loop.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                toggleTextStyle(customView, true);
                mViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                toggleTextStyle(customView, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The first tab was auto-selected when it was added, before this listener existed, so its
        // selected style would never be applied without this manual call.
        if (mTabLayout.getTabCount() > 0) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(0);
            if (tabAt != null) {
                View customView = tabAt.getCustomView();
                toggleTextStyle(customView, true);
            }
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTabLayout.selectTab(mTabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The guard keeps a single dialog and listener even if initViews runs again on the same
        // fragment instance.
        if (mRecommendDialog == null) {
            mRecommendDialog = RecommendDialog.getInstance();
            mRecommendDialog.setOnClickListener(new RecommendDialog.OnClickListener() {
                @Override
                public void onRefresh() {
                    // 刷新
                    presenter.getRecommendList();

                }

                @Override
                public void onOneKey(List<String> ryUserIdStr) {
                    presenter.getOneKeyAccost(ryUserIdStr);
                }

            });
        }
        // Everything below runs only for a logged-in user. The token, version and user-info
        // requests are independent, and their results arrive later through showAppVersion and the
        // other callbacks.
        if (XYApplication.appLogin(false)) {
            presenter.getRYToken();
            presenter.getNewVersions();
            getUserInfo();

            Log.i("QSNDialog", "start");

            SharedPreferences preferences = requireActivity().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
            // The flag defaults to false, so the QSN dialog appears whenever the key has never
            // been written.
            boolean qsnmStatus = preferences.getBoolean("qsnms_status", false);
            if (!qsnmStatus) {
                QSNDialog qsnDialog = QSNDialog.getInstance();
                qsnDialog.setOnClickListener(new QSNDialog.OnQSNClickListener() {
                    @Override
                    public void onSureAgree() {

                        SharedPreferences preferences = requireActivity().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);

                        // The flag defaults to true and is cleared before the request, so the
                        // notification permission prompt comes at most once, whatever the user
                        // answers; nothing is done on grant.
                        boolean isFirstRun = preferences.getBoolean("is_first_run", true);
                        if (isFirstRun) {
                            preferences.edit().putBoolean("is_first_run", false).apply();
                            XXPermissions.with(getContext())
                                    .permission(Permission.POST_NOTIFICATIONS)
                                    .interceptor(new PermissionInterceptor())
                                    .request(new OnPermissionCallback() {

                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {

                                        }

                                    });

                        }

                        // Men always get the daily recommendation dialog. Anyone else gets it only
                        // when both isName and isReal are non-null and neither is "0". Showing the
                        // dialog comes before the request so that showRecomPop has a dialog to
                        // fill.
                        boolean isMan = XYApplication.getCurrentIsMan();
                        if (isMan) {
                            mRecommendDialog.show(getChildFragmentManager(), "每日推荐");
                            presenter.getRecommendList();
                        } else {
                            RyUserInfo currentUserInfo = XYApplication.getCurrentUserInfo();
                            if (currentUserInfo.getIsName() != null && currentUserInfo.getIsReal() != null && !currentUserInfo.getIsName().equals("0") && !currentUserInfo.getIsReal().equals("0")) {
                                mRecommendDialog.show(getChildFragmentManager(), "每日推荐");
                                presenter.getRecommendList();
                            }
                        }

                    }
                });
                qsnDialog.show(this.getChildFragmentManager(), "");
            }

        }
    }

    /**
     * 设置顶部入口的点击事件
     */
    private void showTopGuide() {
        // Pairing entry, same as the pairing branch of goTopGuide, and it only acts when
        // getCurrentUserStatus is true. If either pairing flag is set, men go through
        // presenter.getUserInfo, whose result reaches showUserDetails for a balance check, and
        // others open FatePairingUI directly. With neither flag set, men first confirm in
        // SpeedDateSurePopup (its score is ignored) before the same user-info request.
        item_peidui.setOnClickListener(v -> {
            if (XYApplication.getCurrentUserStatus()) {
                if (XYSPUtils.getBoolean("KEY_USER_SPEED_DATE_SURE") || XYSPUtils.getBoolean("KEY_USER_FATE_PAIRING")) {
                    if (XYApplication.getCurrentIsMan()) {
                        presenter.getUserInfo(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                    } else {
                        FatePairingUI.start(getActivity());
                    }
                } else {
                    if (XYApplication.getCurrentIsMan()) {
                        new XPopup.Builder(getContext())
                                .autoOpenSoftInput(true)
                                .asCustom(new SpeedDateSurePopup(getActivity(), new SpeedDateSurePopup.OnItemClick() {
                                    @Override
                                    public void onItemClick(int score) {
                                        presenter.getUserInfo(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                                    }
                                }))
                                .show();
                    } else {
                        FatePairingUI.start(getActivity());
                    }
                }

            }
        });
        cl_rwzx.setOnClickListener(v -> {
            TaskCenterActivity.startAct(getActivity());
        });
        cl_jfdh.setOnClickListener(v -> CreditsStoreActivity.startAct(getActivity()));
        cl_hyzx.setOnClickListener(v -> {
            VipCenter1Activity.startAct(getActivity());
        });
        // Same presenter request as the matching title case in goTopGuide.
        cl_fzpzn.setOnClickListener(v -> presenter.getAccordByNum(5));
    }

    /**
     * A chooser is shown when some activity can handle the URL; otherwise the plain VIEW intent is
     * started from this fragment.
     */
    public void openBrowser(String url) {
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

    /**
     * Re-reads the user from XYApplication each time; called from initViews, onResume and when the
     * fragment becomes visible, so the fate button follows the current user.
     */
    private void getUserInfo() {
        if (XYApplication.appLogin(false)) {
            mUserInfo = XYApplication.getCurrentUserInfo();
            showUserInfo();
        }
    }

    private void showUserInfo() {
        // A null user or an empty sex leaves the button's visibility as it already is.
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getSex())) {
            mFatePeiduiRl.setVisibility("1".equals(mUserInfo.getSex()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * ButterKnife click binding; the fate button opens the daily-fate dialog only while
     * getCurrentUserStatus is true.
     */
    @OnClick({R.id.search_tv, R.id.fate_peidui_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_tv:
                showFilterDialog();
                break;
            case R.id.fate_peidui_rl:
                if (XYApplication.getCurrentUserStatus()) {
                    showTodayFateDialog();
                }
                break;
        }
    }

    /**
     * Maps a guide item's big title to its destination. The two pairing titles share one branch,
     * and unknown titles fall through to default and do nothing.
     */
    private void goTopGuide(TopGuideInfo topGuideInfo) {
        switch (topGuideInfo.getBigTitle()) {
            case "缘分配对":
            case "配对中~":

                if (XYApplication.getCurrentUserStatus()) {
                    if (XYSPUtils.getBoolean("KEY_USER_SPEED_DATE_SURE") || XYSPUtils.getBoolean("KEY_USER_FATE_PAIRING")) {
                        if (XYApplication.getCurrentIsMan()) {
                            presenter.getUserInfo(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                        } else {
                            FatePairingUI.start(getActivity());
                        }

                    } else {
                        if (XYApplication.getCurrentIsMan()) {
                            new XPopup.Builder(getContext())
                                    .autoOpenSoftInput(true)
                                    .asCustom(new SpeedDateSurePopup(getActivity(), new SpeedDateSurePopup.OnItemClick() {
                                        @Override
                                        public void onItemClick(int score) {
                                            presenter.getUserInfo(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                                        }
                                    }))
                                    .show();
                        } else {
                            FatePairingUI.start(getActivity());
                        }
                    }

                }
                break;
            case "会员中心":
                VipCenter1Activity.startAct(getActivity());

                break;
            case "任务中心":
                TaskCenterActivity.startAct(getActivity());

                break;
            case "积分兑换":
                CreditsStoreActivity.startAct(getActivity());

                break;
            case "防诈骗指南":
                presenter.getAccordByNum(5);
                break;
            default:
        }
    }


    @Override
    public void OnBannerClick(Object data, int position) {
    }

    @Override
    public FragmentActivity context() {
        return getActivity();
    }

    @Override
    public void showBanners(List<BannerInfo> bannerInfos) {

    }

    @Override
    public void showRecommend(List<OtherUserInfo> otherUserInfos) {
    }

    /**
     * Alipay is started only when a non-empty pay URL is present; a null or empty result is
     * ignored without a message.
     */
    @Override
    public void showPayParm(RYTokenInfo parm) {
        if (parm != null && !TextUtils.isEmpty(parm.getPayUrl())) {
            PayManager.alipayPay(getActivity(), parm.getPayUrl());
        }
    }

    @Override
    public void showAXPayParm(WeiChatPayInfo parm) {
        if (parm != null) {
            PayManager.weiChatPay(getActivity(), parm);
        }
    }

    @Override
    public void showAccostToUserSuccess() {

    }

    /**
     * Assumes showTodayFateDialog has already created mTodayFateDialog, since that method creates
     * the dialog before it requests the data.
     */
    @Override
    public void showTodayFate(TodayFateEntity entity) {
        mTodayFateDialog.setNewDatas(entity);
    }

    @Override
    public void showAppVersion(AppVersionInfo info) {
        // Example: installed version code 12 and server code 13 opens the update dialog; equal or
        // higher installed codes do nothing.
        if (info != null) {
            int applicationVersionCode = AppHelper.getApplicationVersionCode(getActivity());
            if (applicationVersionCode < info.getVersionCode()) {

                update(info);
            }
        }
    }

    @Override
    public void showOneClickAccostCallback() {
        // The toast and dismiss happen only when a daily-fate dialog has been created.
        if (mTodayFateDialog != null) {
            mTodayFateDialog.dismiss();
            Toaster.show("搭讪成功");
        }
    }

    @Override
    public void showWebInfo(WebBeanInfo webBeanInfo) {
        WebViewActivity.startActivity(getActivity(), "示例", webBeanInfo.getUrl());
    }

    /**
     * The balance fields arrive as strings and are parsed as doubles. Pairing opens when either
     * the free voice count or the gold count is strictly greater than the video gear count.
     * Example: gold "30", gear "30", free "0" shows the insufficient-gold toast; gold "31" opens
     * FatePairingUI.
     */
    @Override
    public void showUserDetails(XYUserInfo xyUserInfo) {

        if (Double.valueOf(xyUserInfo.getFreeVoiceNum()) > Double.valueOf(xyUserInfo.getVideoGearNum()) || Double.valueOf(xyUserInfo.getGoldNum()) > Double.valueOf(xyUserInfo.getVideoGearNum())) {
            FatePairingUI.start(getActivity());
        } else {
            Toaster.show("金币不足");
        }
    }

    @Override
    public void showRecomPop(List<RecommendationBean> recommendationBeans) {
        if (mRecommendDialog != null) {
            mRecommendDialog.setData(recommendationBeans);
        }
    }

    @Override
    public void showRecomPop1() {
        // Its confirm action sends the user to GoldCoinActivity to top up.
        YUEBZDialog yueBzDialog = YUEBZDialog.getInstance();
        yueBzDialog.show(this.getChildFragmentManager(), "金币余额");
        yueBzDialog.setOnClickListener(new YUEBZDialog.OnClickListener() {
            @Override
            public void onSureAgree() {
                GoldCoinActivity.startAct(getActivity());
            }
        });
    }

    /**
     * A new dialog is built each time, and a selection both replaces mCurrentInfo and is posted as
     * a FilterBean on the default EventBus for any subscriber.
     */
    private void showFilterDialog() {
        BottomFilterDialog dialog = new BottomFilterDialog(getActivity());
        dialog.setOnDialogCallbackListener(new BottomFilterDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogSelectItem(FilterBean info) {
                mCurrentInfo = info;
                EventBus.getDefault().post(mCurrentInfo);
            }
        });
        dialog.show();
    }

    /**
     * The dialog is created before getTodayFate so that showTodayFate finds it. Picking an item
     * sends putClickAccost, and its success comes back through showOneClickAccostCallback, which
     * closes this dialog.
     */
    private void showTodayFateDialog() {
        mTodayFateDialog = new TodayFateDialog(getActivity());
        presenter.getTodayFate();
        mTodayFateDialog.setOnDialogCallbackListener(new TodayFateDialog.OnDialogCallbackListener() {
            @Override
            public void onDialogSelectItem(String userId, String phoneId, JSONArray array) {
                presenter.putClickAccost(userId, phoneId, array);
            }
        });
        mTodayFateDialog.show();

    }


    /**
     * On agree, both the storage and install permissions are requested, and the download starts
     * only when all of them are granted; a partial grant returns without downloading.
     */
    private void update(AppVersionInfo appInfo) {
        UpdateAppDialog dialog = UpdateAppDialog.getInstance();
        dialog.setAppVersionInfo(appInfo);
        dialog.setOnClickListener(new UpdateAppDialog.OnUserNoteClickListener() {
            @Override
            public void onAgree() {
                XXPermissions.with(getActivity())
                        .permission(Permission.MANAGE_EXTERNAL_STORAGE, Permission.REQUEST_INSTALL_PACKAGES)
                        .interceptor(new PermissionInterceptor())
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (!all) {
                                    return;
                                }

                                presenter.downLoadFile(appInfo.getAppUrl(), "xinyou");
                            }

                        });
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(this.getChildFragmentManager(), "");
    }


    /**
     * Refreshes the cached user so the fate button reflects changes made while another screen was
     * in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();

    }

    /**
     * Covers visibility changes that do not pass through onResume, re-reading the user only when
     * the fragment becomes visible.
     */
    @Override
    protected void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
        if (visible) {
            getUserInfo();

        }
    }

    /**
     * Marks the tab's title TextView as selected or not; a custom view without tv_title is left
     * unchanged.
     */
    private void toggleTextStyle(View customView, boolean isSelected) {
        TextView textView = customView.findViewById(R.id.tv_title);
        if (textView != null) {
            textView.setSelected(isSelected);
        }
    }

    /**
     * The page count comes from mFragments and the titles from mTitles, so both must have the same
     * length, or getPageTitle will index past the end of mTitles.
     */
    private class FirstPageAdapter extends FragmentPagerAdapter {

        public FirstPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Example at 1080 px width and density 3: margin 90 px and spacing 45 px leave 945, and
     * integer division gives 236 px each. Only four views are resized; cl_fzpzn keeps its layout
     * width.
     */
    private void adjustImageViewWidths() {
        // 屏幕宽度减去边距和间距后四等分
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int totalWidth = displayMetrics.widthPixels;

        int marginDp = 30;
        int marginPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, getResources().getDisplayMetrics());

        int spacingDp = 15;
        int spacingPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, getResources().getDisplayMetrics());

        int totalWidthMinusMargin = totalWidth - marginPx;
        int totalWidthMinusMarginAndSpacing = totalWidthMinusMargin - spacingPx;

        int totalWidthPerView = totalWidthMinusMarginAndSpacing / 4;
        // 设置每个ImageView的宽度
        setViewWidth(item_peidui, totalWidthPerView);
        setViewWidth(cl_rwzx, totalWidthPerView);
        setViewWidth(cl_jfdh, totalWidthPerView);
        setViewWidth(cl_hyzx, totalWidthPerView);
    }

    /**
     * All three branches write the same width field inherited from ViewGroup.LayoutParams.
     * setLayoutParams is called again so the view requests a new layout with that width; a null
     * view is skipped.
     */
    private void setViewWidth(View view, int width) {
        if (view == null) return;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) params).width = width;
        } else if (params instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) params).width = width;
        } else {
            params.width = width;
        }
        view.setLayoutParams(params);
    }

}
