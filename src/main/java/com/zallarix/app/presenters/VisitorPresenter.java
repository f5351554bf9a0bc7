/*
 * Requests one page of the current user's visitors and passes the list to the view given at
 * construction.
 */
package com.zallarix.app.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.zallarix.app.controllers.VisitorController;
import com.zallarix.app.entity.VisitorUserInfo;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitorPresenter implements VisitorController.Presenter {
    private VisitorController.View mView;

    public VisitorPresenter(VisitorController.View mView) {
        this.mView = mView;
    }


    /**
     * The page size is fixed at 20. For example, getUserVisitorList(3) sends pageNo=3 and
     * pageSize=20, and the caller keeps track of which page to ask for next.
     */
    public void getUserVisitorList(int pageNo) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        HttpUtils.get("https://api.app-server.example/zallarix/appapi/user/getUserVisitorList", params, new TextCallBack() {
            @Override
            protected void onSuccess(String responseBody) {
                LogUtil.e("响应结果", "==========" + responseBody);
                ResultData mData = FromJsonUtils.fromJson(responseBody, VisitorUserInfo.class);
                // A non-200 code shows the server message, but the view is still called below with
                // whatever getData() holds. showVisitorList must therefore accept null.
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                }
                if (null != mView) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showVisitorList((List) mData.getData());
                        }
                    });
                }
            }

            // A network failure is only logged; showVisitorList is not called on this path.
            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {
    }
}
