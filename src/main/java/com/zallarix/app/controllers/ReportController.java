/*
 * Contract of the report screen and ReportPresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.mvp.BasePresenter;

import java.util.List;

public interface ReportController {
    interface Presenter extends BasePresenter {
    }

    interface View {
        /** null when the upload was refused. */
        void showUploadResults(List<String> urls);

        void showReportCallback(BaseBean bean);
    }
}
