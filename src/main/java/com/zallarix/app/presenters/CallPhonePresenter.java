/*
 * Presenter behind the call screen: it runs two countdowns and a handful of backend requests, and
 * reports every result to the CallPhoneController.View given at construction. Timer ticks and HTTP
 * callbacks are re-posted to the UI thread before the view is touched, and getUserBalance also
 * refreshes the locally cached balance row. The two CountDownTimer fields are created lazily by
 * countDown and balanceCountDown, and only destroy cancels and clears them. So destroy should be
 * called when the screen goes away, and a later countdown call then builds a fresh timer.
 */
package com.zallarix.app.presenters;

import android.os.CountDownTimer;

import cn.xjc_soft.lib_utils.ThreadUtils;
import cn.xjc_soft.lib_utils.ViewUtils;

import com.zallarix.app.base.XYApplication;
import com.zallarix.app.controllers.CallPhoneController;
import com.zallarix.app.entity.BalanceInfo;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.GiftInfo;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.entity.VideoTipsInfo;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.XYSPUtils;
import com.zallarix.app.utils.net.Common;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;

import java.util.HashMap;
import java.util.List;

public class CallPhonePresenter implements CallPhoneController.Presenter {
    /**
     * Set once in the constructor and read by every timer and network callback; several of those
     * callbacks check it for null before posting to it.
     */
    private CallPhoneController.View mView;
    /**
     * Fixed 20-second call countdown; null until countDown first runs, and null again after
     * destroy.
     */
    CountDownTimer countDownTimer;
    /**
     * Balance countdown whose length comes from the first balanceCountDown call after construction
     * or after destroy.
     */
    CountDownTimer balanceTimer;

    @Override
    public void onCreate() {

    }
    /**
     * Runs a 20 000 ms timer that ticks every 1 000 ms, reporting the whole seconds left and then
     * a finish event. The timer is built only on the first call; later calls call start on the
     * same instance, so the 20-second length cannot be changed per call.
     */
    public void countDown() {
        LogUtil.e("响应结果","==========countDown开始");
        if(countDownTimer == null) {
            countDownTimer = new CountDownTimer(20*1000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mView != null) {
                        LogUtil.e("响应结果", "==========" + millisUntilFinished);
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Integer division drops the fraction, so a tick at 19 980 ms
                                // shows 19, and the last ticks show 0 rather than fractional
                                // seconds.
                                mView.showCountDown(millisUntilFinished / 1000);
                            }
                        });
                    }
                }

                @Override
                public void onFinish() {
                    if (mView != null) {
                        LogUtil.e("响应结果", "==========");
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showCountDownFinish();
                            }
                        });
                    }
                }
            };
        }
        countDownTimer.start();

    }

    /**
     * Unlike countDown, start sits inside the null check. While a balance timer exists, further
     * calls do nothing and their millisInFuture is ignored until destroy clears the field. Ticks
     * arrive every second with the remaining whole seconds; for example, 65 000 ms begins near 64
     * and ends with showBalanceCountDownFinish.
     */
    public void balanceCountDown(long millisInFuture) {
        if(balanceTimer == null) {
            balanceTimer = new CountDownTimer(millisInFuture,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showBalanceCountDown(millisUntilFinished / 1000);
                            }
                        });
                    }
                }

                @Override
                public void onFinish() {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showBalanceCountDownFinish();
                            }
                        });
                    }
                }
            };
            balanceTimer.start();
        }
    }

    /**
     * Fetches the balance and, only when the response code is 200, replaces the cached balance on
     * the UI thread before handing it to the view. Other codes and request failures are only
     * logged, so the view hears nothing in those cases.
     */
    public void getUserBalance() {
        HashMap<String,Object> params = new HashMap<>();
        HttpUtils.get("https://api.backend.example/zallarix/appapi/message/getUserBalance", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData<BalanceInfo> mData = FromJsonUtils.fromJson(result, BalanceInfo.class);
                if (200 == mData.getCode()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing the table first keeps at most the single latest balance
                            // row; if the response carries no data, the cache is left empty and
                            // the view receives null.
                            XYApplication.getDaoInstant().getBalanceInfoDao().deleteAll();
                            BalanceInfo balanceInfo = mData.getData();
                            if (balanceInfo != null) {
                                // The row is tagged with the user id saved in preferences under
                                // Common.KEY_APP_USER_RY_ID, which ties the cached balance to the
                                // signed-in user.
                                balanceInfo.setUserId(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                                XYApplication.getDaoInstant().getBalanceInfoDao().insertOrReplace(balanceInfo);
                            }
                            mView.showUserBalance(mData.getData());
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }

    /**
     * Reports the room shared by userId and toUserId through HttpUtils.getResult rather than get;
     * the response is only logged and nothing reaches the view.
     */
    public void submitRoom(String userId, String toUserId, String roomId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("userId",userId);
        params.put("toUserId",toUserId);
        params.put("roomId",roomId);
        HttpUtils.getResult("https://api.backend.example/zallarix/appapi/index/submitRoomInfo", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);

            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }
    /**
     * Sends the stored user id, read from the same preference key as the balance cache. The parsed
     * BaseBean goes to the view whatever its code, so the view decides success from the bean
     * itself.
     */
    public void setRedisUserKey() {
        HashMap<String,Object> params = new HashMap<>();
        params.put("userId", XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
        HttpUtils.get("https://api.backend.example/zallarix/appapi/index/setRedisUserKey", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {

                LogUtil.e("响应结果", "==========RedisUserResult-->" + result);
                final BaseBean callbackBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if(mView != null) {
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showRedisUserKey(callbackBean);
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }

    /**
     * Loads the tips for the video screen; as in getUserBalance, only a 200 code reaches the view,
     * which may still receive null data.
     */
    public void getVideoMsg() {
        HashMap<String,Object> params = new HashMap<>();
        HttpUtils.get("https://api.backend.example/zallarix/appapi/systemConfig/getVideoMsg", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData<VideoTipsInfo> mData = FromJsonUtils.fromJson(result, VideoTipsInfo.class);
                if (200 == mData.getCode()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showVideoTips(mData.getData());
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }
    /**
     * The gift list is forwarded whenever its data is non-null, without checking the response
     * code; a missing list never reaches the view.
     */
    public void getGift() {
        HashMap<String,Object> params = new HashMap<>();
        HttpUtils.get("https://api.backend.example/zallarix/appapi/giftinfo/getGiftList", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
                ResultData<List<GiftInfo>> mData = FromJsonUtils.fromJson(result, GiftInfo.class);
                if(mData.getData() != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showGiftResult(mData.getData());
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }
    public CallPhonePresenter(CallPhoneController.View view) {
        mView = view;
    }

    /**
     * Cancels both timers and nulls the fields, so no further tick or finish reaches the view and
     * the next countDown or balanceCountDown call creates a new timer.
     */
    @Override
    public void destroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if(balanceTimer != null) {
            balanceTimer.cancel();
            balanceTimer = null;
        }

    }
    /**
     * Loads the notes profile for userId and passes whatever data was parsed to the view without
     * checking the response code, so showUserInfo can receive null.
     */
    public void getUserInfo(String userId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("userId",userId);
        HttpUtils.get("https://api.backend.example/zallarix/appapi/user/getUserNotesInfo", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {

                LogUtil.e("响应结果", "==========userResult-->" + result);
                ResultData<RyUserInfo> mData = FromJsonUtils.fromJson(result, RyUserInfo.class);
                if(mView != null) {
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showUserInfo(mData.getData());
                        }
                    });

                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }
}
