/*
 * Contract of the incoming-call screen and ReceiveCallPresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.mvp.BasePresenter;

/**
 * The incoming-call screen gets its data through these two callbacks only.
 */
public interface ReceiveCallController {
    interface Presenter extends BasePresenter {
    }

    /**
     * Unlike the View contracts that extend BaseView, this one declares just its two callbacks.
     */
    interface View {
        void showUserInfo(RyUserInfo info);

        void showRedisUserKey(BaseBean bean);
    }
}
