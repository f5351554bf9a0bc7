/*
 * Fetches data for the personal-centre page: pay parameters, user-centre details, violation
 * records, balance, terms text and the support link. Every method runs an asynchronous GET and
 * parses the body. Most bodies go into a ResultData through FromJsonUtils, but the violation list
 * is read directly into ViolationEntity. When the code is 200, the typed payload is passed to a
 * MinePageController.View callback on the UI thread. The two pay methods also toast the server
 * message and pass null to the view on other codes. The balance request writes its result to the
 * local database before updating the view. The support-link request opens WebViewActivity with the
 * view's context instead of calling a view method. Failures are only logged.
 */
package com.zallarix.app.presenters;

import android.net.Uri;

import cn.xjc_soft.lib_utils.ThreadUtils;
import cn.xjc_soft.lib_utils.ViewUtils;

import com.zallarix.app.activity.WebViewActivity;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.controllers.MinePageController;
import com.zallarix.app.entity.BalanceInfo;
import com.zallarix.app.entity.KefuUrlInfo;
import com.zallarix.app.entity.RYTokenInfo;
import com.zallarix.app.entity.UserCenterInfo;
import com.zallarix.app.entity.ViolationEntity;
import com.zallarix.app.entity.WebBeanInfo;
import com.zallarix.app.entity.WeiChatPayInfo;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.XYSPUtils;
import com.zallarix.app.utils.net.Common;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;

public class MinePagePresenter implements MinePageController.Presenter {

    /**
     * This is the single view that every callback reports to. It is never released, because
     * destroy is empty.
     */
    private MinePageController.View mView;
    public MinePagePresenter(MinePageController.View mView) {
        this.mView=mView;
    }

    /**
     * 获取支付信息
     */
    public void getPayParm() {
        // Calls HttpUtils.getResult instead of get, with no parameters.
        HttpUtils.getResult("https://api.app-service.example/zallarix/appapi/pay/getPayUrl",new HashMap<>(),new TextCallBack(){

            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果","=========="+result);
                // The payload is parsed and cast as RYTokenInfo, and that is the type showPayParm
                // receives.
                ResultData mData= FromJsonUtils.fromJson(result,RYTokenInfo.class);
                // A non-200 code shows the server message and calls showPayParm with null. A
                // transport failure reaches only onFailure, which calls nothing on the view.
                if(200!=mData.getCode()){
                    Toaster.show(mData.getMessage());
                    if(mView!=null){
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showPayParm(null);
                            }
                        });
                    }
                }else{
                    if(mView!=null){
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showPayParm((RYTokenInfo) mData.getData());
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
     * 获取微信支付信息
     */
    public void getWXPayParam() {
        HttpUtils.getResult("https://api.app-service.example/zallarix/appapi/pay/getWxPayUrl",new HashMap<>(),new TextCallBack(){
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果","=========="+result);
                ResultData mData= FromJsonUtils.fromJson(result,WeiChatPayInfo.class);
                // Follows the same pattern as getPayParm: on a rejection the view gets null, and
                // on success it gets a WeiChatPayInfo through showAXPayParm.
                if(200!=mData.getCode()){
                    Toaster.show(mData.getMessage());
                    if(mView!=null){
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showAXPayParm(null);
                            }
                        });
                    }
                }else{
                    if(mView!=null){
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showAXPayParm((WeiChatPayInfo) mData.getData());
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
     * 获取个人中心信息
     */
    public void getUserCenterInfo() {
        HttpUtils.get("https://api.app-service.example/zallarix/appapi/user/getUserCenter", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果","==========userInfo::"+result);
                ResultData mData= FromJsonUtils.fromJson(result,UserCenterInfo.class);
                // Both conditions are checked before posting, so a non-200 code or a missing view
                // means nothing happens.
                if(200==mData.getCode()&&mView!=null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Logs the payload's toString on the UI thread just before the view
                            // receives the same object.
                            LogUtil.e("响应结果","=========="+((UserCenterInfo) mData.getData()).toString());
                            mView.showUserCenterDetails((UserCenterInfo) mData.getData());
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
    /**
     * 获取违规记录
     */
    public void getViolationList() {
        HttpUtils.get("https://api.app-service.example/zallarix/appapi/user/getViolationList", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果","==========getViolationList::"+result);
                // This response goes straight into ViolationEntity with GsonUtils, not into
                // ResultData. The code and result are read from that entity.
                ViolationEntity base = GsonUtils.JsonToBean(result,ViolationEntity.class);
                if(200== base.getCode()&&mView!=null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showViolationList(base.getResult());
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
    /**
     * 获取用户余额
     * */
    public void getUserBalance() {
        HttpUtils.get("https://api.app-service.example/zallarix/appapi/message/getUserBalance",new HashMap<>(),new TextCallBack(){
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果","=========="+result);
                ResultData mData= FromJsonUtils.fromJson(result,BalanceInfo.class);
                // Only a 200 code updates the cache and the view.
                if(200==mData.getCode()){
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // All rows are cleared first, so after the insert the table holds only the
                        // latest balance record.
                        XYApplication.getDaoInstant().getBalanceInfoDao().deleteAll();
                        BalanceInfo data = (BalanceInfo) mData.getData();
                        // The record is tagged with the user id stored in preferences under
                        // KEY_APP_USER_RY_ID before it is saved, which ties the cached balance to
                        // the current user.
                        data.setUserId(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                        XYApplication.getDaoInstant().getBalanceInfoDao().insertOrReplace(data);
                        // The view receives the same instance that was just saved.
                        mView.showUserBalance(data);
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
    /**
     * 条款信息
     * */
    public void getAccordByNum(int type) {
        HashMap<String,Object> mParm=new HashMap<>();
        // The caller's integer is sent as the "type" query parameter. This code does not show what
        // each value selects.
        mParm.put("type",type);
        HttpUtils.get("https://api.app-service.example/zallarix/appapi/accord/getAccordByNum",mParm,new TextCallBack(){
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果","=========="+result);
                ResultData mData= FromJsonUtils.fromJson(result, WebBeanInfo.class);
                if(200==mData.getCode()&&mView!=null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showWebInfo((WebBeanInfo) mData.getData());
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
    /**
     * 获取客服链接
     * */
    public void getKefuUrl(String userId,String nickName) {
        // Uses the HttpUtils.get overload that takes no parameter map.
        HttpUtils.get("https://api.app-service.example/zallarix/appapi/systemConfig/getKefuUrl",new TextCallBack(){
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果","=========="+result);
                ResultData mData= FromJsonUtils.fromJson(result, KefuUrlInfo.class);
                if(200==mData.getCode()&&mView!=null){
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The final URL is the server's support link with "&userId=" and
                            // "&userName=" appended. For example, link "…?a=1", userId "42" and
                            // nickName "A&B" give "…?a=1&userId=42&userName=A%26B". The values are
                            // URL-encoded.
                            WebViewActivity.startActivity(mView.context(), "联系客服",((KefuUrlInfo) mData.getData()).getKefuUrl()+"&userId="+Uri.encode(userId)+"&userName="+Uri.encode(nickName));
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
