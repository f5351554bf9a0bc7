/*
 * Contract of the private-photo screen and SiMiPhotoPresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.SiMiUploadBean1;
import com.zallarix.app.mvp.BasePresenter;

import java.util.List;

public interface SiMiPhotoController {
    interface Presenter extends BasePresenter {
    }

    interface View {
        void loadSiMiData(List<SiMiUploadBean1> list);

        void delSiMiResult(int position);

        void submitSiMiResult();

        /** null when the upload was refused. */
        void showUploadResults(List<String> urls);
    }
}
