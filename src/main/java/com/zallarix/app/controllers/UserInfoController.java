/*
 * Contract of the user profile screen (UserCenterUI) and UserInfoPresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.AddressInfo;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.LoinEntity;
import com.zallarix.app.entity.RYTokenInfo;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.entity.UserFreeInfo;
import com.zallarix.app.entity.XYUserInfo;
import com.zallarix.app.mvp.BasePresenter;
import com.zallarix.app.mvp.BaseView;

import java.util.List;

public interface UserInfoController {
    interface Presenter extends BasePresenter {
    }

    /**
     * Ten callbacks, one per reply the profile screen handles; each passes that reply's payload
     * type, except showFollwoCallback and showLoginImCallback, which pass nothing.
     */
    interface View extends BaseView {
        void complementCallback(LoinEntity entity);

        /**
         * Receives the bare BaseBean, so reading the reply's code is left to the screen.
         */
        void updateCallback(BaseBean bean);

        void showUserInfo(RyUserInfo info);

        void showUploadResult(List<String> urls);

        void showAddress(List<AddressInfo> addresses);

        void showUserDetails(XYUserInfo info);

        /**
         * Carries no payload, so the screen gets no reply data through this callback.
         */
        void showFollwoCallback();

        void showRyToken(RYTokenInfo info);

        void showUserFreeInfo(UserFreeInfo info);

        void showLoginImCallback();
    }
}
