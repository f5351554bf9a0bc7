/*
 * Contract of the credit screens and CreditsStorePresenter (store, records, exchange) and
 * MyCreditsPresenter (my credits, history).
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.CreditsFriendInfoModel;
import com.zallarix.app.entity.CreditsRecordsModel;
import com.zallarix.app.entity.CreditsStoreInfoModel;
import com.zallarix.app.entity.MyCreditsDetailModel;
import com.zallarix.app.entity.MyCreditsInfoModel;
import com.zallarix.app.mvp.BasePresenter;

import java.util.List;

/**
 * Presenter adds nothing to BasePresenter. Each credit screen has its own view interface with a
 * success and a failure method per request. Only the two list-based views, my friends and my
 * history, also get paging flags.
 */
public interface CreditsController {
    interface Presenter extends BasePresenter {
    }

    interface ICreditsStoreView {
        void getInfoSucceed(CreditsStoreInfoModel model);

        void getInfoFailed();
    }

    interface ICreditsRecordsView {
        void getRecordsSucceed(List<CreditsRecordsModel> list);

        void getRecordsFailed();
    }

    interface ICreditsStoreDetailView {
        void exchangeSucceed();

        void exchangeFailed();
    }

    interface IMyInfoView {
        void getInfoSucceed(MyCreditsInfoModel model);

        void getInfoFailed();

        /**
         * There is no matching failure method for the friend list, and refresh and loadmore come
         * back with each page.
         */
        void getFriendListSucceed(List<CreditsFriendInfoModel> list, boolean refresh, boolean loadmore);

        void giveSucceed();

        void giveFailed();
    }

    interface IMyDetailView {
        void getDetailSucceed(List<MyCreditsDetailModel> list, boolean load, boolean refresh, boolean loadmore);

        /**
         * Gets the same three flags as getDetailSucceed, so the view can close whichever request
         * failed.
         */
        void getDetailFailed(boolean load, boolean refresh, boolean loadmore);
    }
}
