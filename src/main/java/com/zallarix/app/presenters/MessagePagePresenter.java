/*
 * Loads data for the message page and hands the results to the view given at construction. Each
 * method starts an asynchronous GET through HttpUtils with a TextCallBack. The JSON body is parsed
 * by FromJsonUtils into a ResultData that wraps the named entity class, and the payload is then
 * posted to the view on the UI thread. The view reference is the only shared state, and callbacks
 * check it for null before posting. Transport failures are only logged and the view is never told
 * about them. onCreate and destroy are empty, so the request methods can be called in any order.
 */
package com.zallarix.app.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;
import cn.xjc_soft.lib_utils.ViewUtils;

import com.zallarix.app.controllers.MessagePageController;
import com.zallarix.app.entity.BannerInfo;
import com.zallarix.app.entity.MessageUnReadInfo;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;

public class MessagePagePresenter implements MessagePageController.Presenter {

    /**
     * Set once in the constructor and never cleared, because destroy does nothing.
     */
    private MessagePageController.View mView;
    public MessagePagePresenter(MessagePageController.View mView) {
        this.mView=mView;
    }

    /**
     * 用户未读消息个数
     */
    public void getMsgCount() {
        // The empty map means the request carries no query parameters.
        HttpUtils.get("https://api.app-service.example/zallarix/appapi/message/getUserMessageNum",new HashMap<>(),new TextCallBack(){

            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果","=========="+result);
                // Parsing runs in the callback before the switch, so only the view update is
                // posted to the UI thread.
                ResultData mData= FromJsonUtils.fromJson(result,MessageUnReadInfo.class);
                if(mView!=null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The response code is checked inside the posted runnable, and only
                            // 200 updates the view. Any other code is dropped silently, with no
                            // toast, unlike getBanners.
                            if(200==mData.getCode()){
                                mView.showMsgCount((MessageUnReadInfo) mData.getData());
                            }
                        }
                    });
                }

            }

            @Override
            protected void onFailure(ResponseException e) {
                // The exception is only logged, so the unread count on screen stays as it was.
                LogUtil.e("响应结果","=========="+e.toString());
            }
        });

    }

    /**
     * 获取轮播图列表
     */
    public void getBanners() {
        HttpUtils.get("https://api.app-service.example/zallarix/appapi/banner/getBannerList", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果","==========banner-->"+result);
                ResultData mData= FromJsonUtils.fromJson(result, BannerInfo.class);
                // For any code other than 200, the server message is shown as a toast and
                // showBanners gets null, so the view must handle a null list.
                if(200!=mData.getCode()){
                    Toaster.show(mData.getMessage());
                    if(mView!=null){
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showBanners(null);
                            }
                        });
                    }
                }else{
                    if(mView!=null){
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The list is passed as a raw List. Its elements are whatever
                                // FromJsonUtils built for BannerInfo.
                                mView.showBanners((List) mData.getData());
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果","=========="+e.toString());
            }
        });

    }
    /**
     * 获取融云用户信息
     */
    public void getUserInfo(String userId) {
        HashMap<String,Object> mHashMap=new HashMap<>();
        // Sent as the only query parameter, under the key "userId".
        mHashMap.put("userId",userId);
        HttpUtils.get("https://api.app-service.example/zallarix/appapi/user/getUserNotesInfo", mHashMap, new TextCallBack() {
           @Override
           protected void onSuccess(String result) {
               LogUtil.e("响应结果","==========userResult-->"+result);
               ResultData mData= FromJsonUtils.fromJson(result, RyUserInfo.class);
               if(mView!=null){
                   ViewUtils.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           // Unlike the other methods, this one checks no response code, so
                           // showUserInfo is called for every parsed response.
                           mView.showUserInfo((RyUserInfo) mData.getData());
                       }
                   });
               }
           }

           @Override
           protected void onFailure(ResponseException e) {
               LogUtil.e("响应结果","=========="+e.toString());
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
