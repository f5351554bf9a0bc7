/*
 * Contract of the "mine" tab (MineFragment) and MinePagePresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.BalanceInfo;
import com.zallarix.app.entity.PickerViewBean;
import com.zallarix.app.entity.RYTokenInfo;
import com.zallarix.app.entity.UserCenterInfo;
import com.zallarix.app.entity.WebBeanInfo;
import com.zallarix.app.entity.WeiChatPayInfo;
import com.zallarix.app.mvp.BasePresenter;
import com.zallarix.app.mvp.BaseView;

import java.util.List;

/**
 * Presenter adds nothing to BasePresenter, and View extends BaseView. View gets the user-centre
 * details, the balance, payment parameters for both pay routes, the violation list, web page info
 * and picker data.
 */
public interface MinePageController {
    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView {
        /** null on a non-200 reply. */
        void showPayParm(RYTokenInfo info);

        /** null on a non-200 reply. */
        void showAXPayParm(WeiChatPayInfo info);

        void showUserCenterDetails(UserCenterInfo info);

        void showViolationList(List<String> list);

        void showUserBalance(BalanceInfo info);

        void showWebInfo(WebBeanInfo info);

        /**
         * Gets the PickerViewBean that the view fills its picker from.
         */
        void showDetails(PickerViewBean bean);
    }
}
