/*
 * Contract of the system-message screen and SystemMsgPresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.ReportMessageInfo;
import com.zallarix.app.entity.SystemMessageInfo;
import com.zallarix.app.mvp.BasePresenter;

import java.util.List;

public interface SystemMsgController {
    interface Presenter extends BasePresenter {
    }

    /** Each list is null on a non-200 reply. */
    interface View {
        void showMessages(List<SystemMessageInfo> list);

        void showLikeMessages(List<SystemMessageInfo> list);

        void showReportMessages(List<ReportMessageInfo> list);
    }
}
