/*
 * Contract of the greeting-message screen (UserAddAudioSignatureUI) and AccostLanguagePresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.AccostLanguageInfo;
import com.zallarix.app.entity.AccostManLanguageInfo;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.UploadImgInfo;
import com.zallarix.app.mvp.BasePresenter;
import com.zallarix.app.mvp.BaseView;

import java.util.List;

public interface AccostLanguageController {
    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView {
        void showAccostWomanList(List<AccostLanguageInfo> list);

        void showAccostManList(AccostManLanguageInfo info);

        /** The reply's code. */
        void showDeleteCallback(Integer code);

        /** The reply's code. */
        void showDefaultCallback(Integer code);

        /** The reply's code (not the same method as showUpdateCallback). */
        void showupdateCallback(int code);

        void showUploadImgResult(List<UploadImgInfo> data);

        /** null when the upload was refused. */
        void showUploadAudioResult(List<String> urls);

        void showUpdateCallback(BaseBean bean);

        /** Seconds recorded so far. */
        void showCountDownTravel(int seconds);

        void showCountDownFinish();
    }
}
