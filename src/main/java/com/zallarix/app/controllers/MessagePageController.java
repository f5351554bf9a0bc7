/*
 * Contract of the message tab and MessagePagePresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.BannerInfo;
import com.zallarix.app.entity.MessageUnReadInfo;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.mvp.BasePresenter;

import java.util.List;

public interface MessagePageController {
    interface Presenter extends BasePresenter {
    }

    interface View {
        void showMsgCount(MessageUnReadInfo info);

        /** null on a non-200 reply. */
        void showBanners(List<BannerInfo> banners);

        void showUserInfo(RyUserInfo info);
    }
}
