/*
 * Contract of the fee-setting screen and CostSetPresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.CostBean;
import com.zallarix.app.entity.WebBeanInfo;
import com.zallarix.app.mvp.BasePresenter;

/**
 * Presenter adds nothing to BasePresenter, and View gets the fee settings, the raw reply to an
 * update, and web page info.
 */
public interface CostSetController {
    interface Presenter extends BasePresenter {
    }

    interface View {
        void showCostCallback(CostBean bean);

        void showUpdateCallback(BaseBean bean);

        void showWebInfo(WebBeanInfo info);
    }
}
