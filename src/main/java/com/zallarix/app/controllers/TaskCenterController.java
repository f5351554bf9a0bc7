/*
 * Contract of TaskCenterActivity and TaskCenterPresenter (which implements
 * VipCenterController.Presenter).
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.TaskCenterInfoModel;
import com.zallarix.app.mvp.BasePresenter;
import com.zallarix.app.mvp.BaseView;

public interface TaskCenterController {
    /**
     * Declares nothing beyond BasePresenter.
     */
    interface Presenter extends BasePresenter {
    }

    /**
     * Both the info load and the sign action report success and failure as separate callbacks, and
     * no failure callback carries any detail.
     */
    interface IInfoView extends BaseView {
        void getInfoSucceed(TaskCenterInfoModel model);

        void getInfoFailed();

        void signSucceed();

        void signFailed();
    }
}
