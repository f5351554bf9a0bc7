/*
 * Contract of the group screens (MyGroupFragment) and MyGroupPresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.MyGroupInfoModel;
import com.zallarix.app.entity.MyGroupListInfoModel;
import com.zallarix.app.mvp.BasePresenter;
import com.zallarix.app.mvp.BaseView;

import java.util.List;

public interface MyGroupController {
    interface Presenter extends BasePresenter {
    }

    interface IInfoView {
        /** hasDate: a date was asked for; date is that date or null. */
        void getInfoSucceed(MyGroupInfoModel model, boolean hasDate, String date);

        void getInfoFailed(boolean hasDate);
    }

    interface IGroupListView extends BaseView {
        void getGroupListSucceed(List<MyGroupListInfoModel> list, boolean isFirst, boolean isRef, boolean isLoadMore);

        void getGroupListFailed(boolean isFirst, boolean isRef, boolean isLoadMore);
    }

    interface ISetLevelView {
        void setLevelSucceed(int index, int level);

        void setLevelFailed();
    }
}
