/*
 * Contract of the settings screen and GeneralSettingPresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.GeneralSettingInfo;
import com.zallarix.app.entity.SimiInfo;
import com.zallarix.app.entity.WebBeanInfo;
import com.zallarix.app.mvp.BasePresenter;

public interface GeneralSettingController {
    interface Presenter extends BasePresenter {
    }

    interface View {
        void showGeneralSetting(GeneralSettingInfo info);

        void getSimiInfo(SimiInfo info);

        /** Also called with an empty BaseBean once the VIP types have been loaded. */
        void showDeleteCallback(BaseBean bean);

        void showWebInfo(WebBeanInfo info);

        void showLogoutCallback(BaseBean bean);
    }
}
