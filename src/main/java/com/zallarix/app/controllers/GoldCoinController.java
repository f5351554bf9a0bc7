/*
 * Contract of the gold-coin screens and GoldCoinPresenter (which implements
 * VipCenterController.Presenter).
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.GoldCoinDetailModel;
import com.zallarix.app.entity.GoldCoinInfoModel;
import com.zallarix.app.entity.WeiChatPayInfo;
import com.zallarix.app.mvp.BasePresenter;

import java.util.List;

/**
 * Presenter adds nothing to BasePresenter. IInfoView covers loading the coin info and starting a
 * purchase, each as a success and failure pair, and IDetailView gets paged history with its paging
 * flags on both outcomes.
 */
public interface GoldCoinController {
    interface Presenter extends BasePresenter {
    }

    interface IInfoView {
        void getInfoSucceed(GoldCoinInfoModel model);

        void getInfoFailed();

        /**
         * The purchase order comes back as the payment parameters the view passes on to pay.
         */
        void buySucceed(WeiChatPayInfo info);

        void buyFailed();
    }

    interface IDetailView {
        void getDetailSucceed(List<GoldCoinDetailModel> list, boolean load, boolean refresh, boolean loadmore);

        void getDetailFailed(boolean load, boolean refresh, boolean loadmore);
    }
}
