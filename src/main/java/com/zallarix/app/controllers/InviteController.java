/*
 * Contract of the invitation screens and InvitePresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.InviteBindRecordsInfoModel;
import com.zallarix.app.entity.InviteFriendInfoModel;
import com.zallarix.app.entity.InviteInfoModel;
import com.zallarix.app.mvp.BasePresenter;

import java.util.List;

/**
 * Presenter adds nothing to BasePresenter. IInfoView covers the invitation page: its info,
 * friends, download URL, and changing or binding an inviter, each with a success and failure pair
 * apart from the URL. Bind records and binding oneself have their own small views.
 */
public interface InviteController {
    interface Presenter extends BasePresenter {
    }

    interface IInfoView {
        void getInfoSucceed(InviteInfoModel model);

        void getInfoFailed();

        void getFriendsSucceed(List<InviteFriendInfoModel> list);

        void getFriendsFailed();

        /**
         * Unlike the other requests here, this one has no failure method.
         */
        void getDownUrlSucceed(String url);

        void modifySucceed();

        void modifyFailed();

        void bindFriendSucceed();

        void bindFriendFailed();
    }

    interface IBindRecordsView {
        void getRecordsSucceed(List<InviteBindRecordsInfoModel> list);

        void getRecordsFailed();
    }

    /**
     * Holds only a success and failure pair for binding, separate from bindFriendSucceed in
     * IInfoView.
     */
    interface IBindSelfView {
        void bindSucceed();

        void bindFailed();
    }
}
