/*
 * Contract of the call screen and CallPhonePresenter.
 */
package com.zallarix.app.controllers;

import com.zallarix.app.entity.BalanceInfo;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.GiftInfo;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.entity.VideoTipsInfo;
import com.zallarix.app.mvp.BasePresenter;

import java.util.List;

/**
 * Presenter adds nothing to BasePresenter, and View does not extend BaseView. View has two
 * countdowns, each with a tick method and a finish method, plus callbacks for the balance, the key
 * reply, video tips, gifts and the other user's record.
 */
public interface CallPhoneController {
    interface Presenter extends BasePresenter {
    }

    interface View {
        /**
         * Gets the seconds still left of the call countdown; showCountDownFinish is its finishing
         * pair.
         */
        void showCountDown(long secondsLeft);

        void showCountDownFinish();

        /**
         * A separate countdown from the call one, with showBalanceCountDownFinish as its pair.
         */
        void showBalanceCountDown(long secondsLeft);

        void showBalanceCountDownFinish();

        void showUserBalance(BalanceInfo info);

        void showRedisUserKey(BaseBean bean);

        void showVideoTips(VideoTipsInfo info);

        void showGiftResult(List<GiftInfo> gifts);

        void showUserInfo(RyUserInfo info);
    }
}
