/*
 * Contract of the home page (FirstPageFragment) and DiscoverPresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.AppVersionInfo;
import com.zallarix.app.entity.BannerInfo;
import com.zallarix.app.entity.OtherUserInfo;
import com.zallarix.app.entity.RYTokenInfo;
import com.zallarix.app.entity.RecommendationBean;
import com.zallarix.app.entity.TodayFateEntity;
import com.zallarix.app.entity.WebBeanInfo;
import com.zallarix.app.entity.WeiChatPayInfo;
import com.zallarix.app.entity.XYUserInfo;
import com.zallarix.app.mvp.BasePresenter;
import com.zallarix.app.mvp.BaseView;

import java.util.List;

public interface DiscoverController {
    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView {
        void showUserDetails(XYUserInfo info);

        void showRecomPop(List<RecommendationBean> list);

        /** The one-click greeting was refused with code 500 (too few coins). */
        void showRecomPop1();

        void showWebInfo(WebBeanInfo info);

        /** null on a non-200 reply. */
        void showPayParm(RYTokenInfo info);

        /** null on a non-200 reply. */
        void showAXPayParm(WeiChatPayInfo info);

        /** null on a non-200 reply. */
        void showRecommend(List<OtherUserInfo> users);

        /** null on a non-200 reply. */
        void showBanners(List<BannerInfo> banners);

        void showAccostToUserSuccess();

        void showTodayFate(TodayFateEntity entity);

        void showAppVersion(AppVersionInfo info);

        void showOneClickAccostCallback();
    }
}
