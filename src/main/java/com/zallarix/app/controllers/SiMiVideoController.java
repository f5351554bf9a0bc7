/*
 * Contract of the private-video screen and SiMiVideoPresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.SiMiUploadBean1;
import com.zallarix.app.mvp.BasePresenter;

import java.util.List;

public interface SiMiVideoController {
    interface Presenter extends BasePresenter {
    }

    interface View {
        void loadSiMiData(List<SiMiUploadBean1> list);

        void delSiMiResult(int position);

        /** The saved video's path, as given to UploadInfo. */
        void submitSiMiResult(String path);

        /** null when the upload was refused. */
        void showUploadResults(List<String> urls);
    }
}
