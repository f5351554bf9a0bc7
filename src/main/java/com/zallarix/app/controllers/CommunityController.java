/*
 * Contract of the feed screens and CommunityPresenter: a list view and a per-post action view.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.CommunityInfoModel;
import com.zallarix.app.mvp.BasePresenter;

import java.util.List;

/**
 * Presenter adds nothing to BasePresenter. The list view and the per-post action view are separate
 * interfaces, so a screen implements only the one it needs.
 */
public interface CommunityController {
    interface Presenter extends BasePresenter {
    }

    interface IListView {
        /**
         * The three flags come back unchanged in getListFailed as well, so the view can tell which
         * kind of request has ended.
         */
        void getListSucceed(List<CommunityInfoModel> list, boolean load, boolean refresh, boolean isLoadMore);

        void getListFailed(String msg, boolean load, boolean refresh, boolean isLoadMore);

        void getUserCommunitys(List<CommunityInfoModel> list);
    }

    interface IAccostView {
        /**
         * Each post action gives back the changed post with its index in the list, so the view can
         * update that one row.
         */
        void accostSucceed(CommunityInfoModel model, int index);

        void likeSucceed(CommunityInfoModel model, int index);

        /**
         * Also carries the comment that was added, so the view can append it under the post at
         * that index.
         */
        void replySucceed(CommunityInfoModel model, int index, CommunityInfoModel.CommentInfoModel comment);

        void failed();

        void deleteCallback(BaseBean bean);

        void updateSucceed(CommunityInfoModel model, int index);
    }
}
