/*
 * Contract of the VIP screens and VipCenterPresenter; GoldCoinPresenter and TaskCenterPresenter
 * implement its Presenter too.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.VipDetailModel;
import com.zallarix.app.entity.VipInfoModel;
import com.zallarix.app.entity.WeiChatPayInfo;
import com.zallarix.app.mvp.BasePresenter;

import java.util.List;

public interface VipCenterController {
    interface Presenter extends BasePresenter {
    }

    interface IInfoView {
        void getInfoSucceed(VipInfoModel model);

        void getInfoFailed();

        void buySucceed(WeiChatPayInfo info);
    }

    interface IDetailView {
        void getDetailSucceed(List<VipDetailModel> list);

        void getDetailFailed();
    }
}
