/*
 * Contract of the verification screens and AuthenticationPresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.BaseEntity;
import com.zallarix.app.entity.UploadImgInfo;
import com.zallarix.app.mvp.BasePresenter;
import com.zallarix.app.mvp.BaseView;

import java.util.List;

/**
 * Presenter adds nothing to BasePresenter, and View extends BaseView to get the verification
 * status, the replies to real-name and real-person submissions, and upload results.
 */
public interface AuthenticationController {
    interface Presenter extends BasePresenter {
    }

    interface View extends BaseView {
        /**
         * Gets the whole BaseEntity reply, not unpacked fields.
         */
        void showUserVerifyStatus(BaseEntity entity);

        void showRealNameCallback(BaseBean baseBean);

        void showRealPersonCallback(BaseBean baseBean);

        /** null when the upload was refused. */
        void showUploadResult(List<UploadImgInfo> data);
    }
}
