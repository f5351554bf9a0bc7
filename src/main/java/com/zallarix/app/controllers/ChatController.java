/*
 * Contract of the chat screen and ChatPresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.BalanceInfo;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.CommonPhrasesInfo;
import com.zallarix.app.entity.GiftInfo;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.entity.UserFreeInfo;
import com.zallarix.app.entity.XYUserInfo;
import com.zallarix.app.mvp.BasePresenter;

import java.util.List;

/**
 * Presenter adds nothing to BasePresenter, and View does not extend BaseView. View gets the other
 * user's record and details, the saved common phrases, the balance, gifts, free-use info, and the
 * raw replies of phrase deletion, addition and saving.
 */
public interface ChatController {
    interface Presenter extends BasePresenter {
    }

    interface View {
        void showUserInfo(RyUserInfo info);

        void showCommonPhrases(List<CommonPhrasesInfo> phrases);

        /**
         * Delete, add and save results arrive as BaseBean replies, so the view reads the outcome
         * from the bean itself.
         */
        void showDeleteCallback(BaseBean bean);

        void showAddCallback(BaseBean bean);

        void showUserDetails(XYUserInfo info);

        void showUserBalance(BalanceInfo info);

        void showGiftResult(List<GiftInfo> gifts);

        void showSaveResult(BaseBean bean);

        void showUserFreeInfo(UserFreeInfo info);
    }
}
