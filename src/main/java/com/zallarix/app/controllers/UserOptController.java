/*
 * Contract of the profile-editing screens and UserOptPresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.AddressInfo;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.LabelInfo;
import com.zallarix.app.entity.PickerViewBean;
import com.zallarix.app.entity.UploadImgInfo;
import com.zallarix.app.mvp.BasePresenter;

import java.util.List;

public interface UserOptController {
    interface Presenter extends BasePresenter {
    }

    interface View {
        /** null when the upload was refused. */
        void showUploadResult(List<UploadImgInfo> data);

        /** null when the upload was refused. */
        void showUploadResults(List<String> urls);

        void showUploadAudioResult(List<String> urls);

        void updateCallback(BaseBean bean);

        void showLabels(int type, LabelInfo info);

        void showDetails(PickerViewBean bean);

        void showAddress(List<AddressInfo> addresses);
    }
}
