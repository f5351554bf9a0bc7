/*
 * Contract of MyRewardsActivity and RewardsPresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.RewardsEntity;
import com.zallarix.app.mvp.BasePresenter;
import com.zallarix.app.mvp.BaseView;

public interface RewardsController {
    interface Presenter extends BasePresenter {
    }

    /**
     * Extends BaseView, so an implementing screen takes on whatever BaseView declares besides
     * these three callbacks.
     */
    interface View extends BaseView {
        void showRewards(RewardsEntity entity);

        void showUpdateCallback(BaseBean bean);

        /**
         * Takes the whole reply BaseBean, like showUpdateCallback, rather than an extracted
         * payload.
         */
        void showWithdrawalResult(BaseBean bean);
    }
}
