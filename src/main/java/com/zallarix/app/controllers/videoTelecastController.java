/*
 * Contract of the video screen's config lookups and VideoTelecastPresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.SwTokenInfo;
import com.zallarix.app.mvp.BasePresenter;

public interface videoTelecastController {
    interface Presenter extends BasePresenter {
    }

    /** Each result is null on a non-200 reply. */
    interface View {
        void showSwToken(SwTokenInfo info);

        void showConfigMap(SwTokenInfo info);
    }
}
