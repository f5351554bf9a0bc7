/*
 * Presenter for the message centre. It loads three paged lists: system notices, community likes
 * and the user's own reports. Each getter sends the caller's pageNo with a fixed page size of 20,
 * decodes the reply into a ResultData, then switches to the UI thread to hand the list, or null,
 * to the matching method on SystemMsgController.View. The three requests share nothing but the
 * view, so they can run together. A transport failure is only logged and leaves the view
 * untouched.
 */
package com.zallarix.app.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.zallarix.app.controllers.SystemMsgController;
import com.zallarix.app.entity.ReportMessageInfo;
import com.zallarix.app.entity.SystemMessageInfo;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;

public class SystemMsgPresenter implements SystemMsgController.Presenter {

    private final SystemMsgController.View mView;

    public SystemMsgPresenter(SystemMsgController.View mView) {
        this.mView = mView;
    }

    @Override
    public void onCreate() {

    }


    /**
     * pageNo is passed through unchanged; for example, pageNo 2 sends pageNo=2 and PageSize=20.
     * The page-size key is spelled with a capital P, unlike pageNo.
     */
    public void getSystemByType(int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("PageSize", 20);

        HttpUtils.get("https://api.backend.example/zallarix/appapi/message/getSysMessageList", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                // The payload is decoded as SystemMessageInfo. It is declared final so the UI
                // runnable below can read it.
                final ResultData mData = FromJsonUtils.fromJson(response, SystemMessageInfo.class);

                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The code check happens inside the UI runnable. Any code other than
                            // 200 shows the server message and passes null, which the view must
                            // handle as "no page".
                            if (200 != mData.getCode()) {
                                Toaster.show(mData.getMessage());
                                mView.showMessages(null);
                            } else {
                                mView.showMessages((List) mData.getData());
                            }
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Same paging scheme as getSystemByType, but for the community like list.
     */
    public void getLikeByType(int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("PageSize", 20);

        HttpUtils.get("https://api.backend.example/zallarix/appapi/message/getCommunityLikeList", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                // Likes are decoded with SystemMessageInfo as well, the same payload type as
                // system messages.
                final ResultData mData = FromJsonUtils.fromJson(response, SystemMessageInfo.class);

                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (200 != mData.getCode()) {
                                Toaster.show(mData.getMessage());
                                // On a non-200 code, showLikeMessages gets null after the server
                                // message is shown. Otherwise it gets the raw data list.
                                mView.showLikeMessages(null);
                            } else {
                                mView.showLikeMessages((List) mData.getData());
                            }
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Loads the user's report list with the same paging parameters.
     */
    public void getReportByType(int pageNo) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("PageSize", 20);

        HttpUtils.get("https://api.backend.example/zallarix/appapi/message/getMyReportList", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                // Unlike the other two lists, report entries are decoded as ReportMessageInfo.
                final ResultData mData = FromJsonUtils.fromJson(response, ReportMessageInfo.class);

                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (200 != mData.getCode()) {
                                Toaster.show(mData.getMessage());
                                // A non-200 reply shows the message and calls showReportMessages
                                // with null.
                                mView.showReportMessages(null);
                            } else {
                                mView.showReportMessages((List) mData.getData());
                            }
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    @Override
    public void destroy() {

    }
}
