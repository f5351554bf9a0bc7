/*
 * Static helpers that start third-party SDK flows: WeChat app pay, Alipay pay, WeChat login and
 * sharing an image to WeChat. None of them return a result to the caller. WeChat replies arrive
 * through the WeChat SDK's own callback outside this class, while the Alipay result is posted as a
 * PayResultEntity on the default EventBus.
 */
package com.zallarix.app.presenters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.alipay.sdk.app.PayTask;
import com.zallarix.app.entity.PayResultEntity;
import com.zallarix.app.entity.WeiChatPayInfo;
import com.zallarix.app.utils.LogUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayManager {

    public static void goToMiniApp(Context context, String path) {
    }

    /**
     * Uses the app id carried in the server's pay payload, not a fixed one. Every PayReq field is
     * copied from info.
     */
    public static void weiChatPay(Context context, WeiChatPayInfo info) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, info.getAppid());
        if (!wxapi.registerApp(info.getAppid())) {
            wxapi.registerApp(info.getAppid());
        }
        PayReq request = new PayReq();

        request.appId = info.getAppid();
        request.nonceStr = info.getNonceStr();
        request.partnerId = info.getPartnerId();
        request.prepayId = info.getPrepayId();
        // Fixed package value that the WeChat app-pay request expects, whatever the order.
        request.packageValue = "Sign=WXPay";
        request.timeStamp = info.getTimestamp();
        request.sign = info.getSign();
        // If checkArgs fails, no request is sent and the caller gets no signal.
        if (request.checkArgs()) {
            wxapi.sendReq(request);
        }
    }

    /**
     * payV2 blocks until the user finishes in the Alipay screen, so it runs on a new thread.
     * context must be an Activity, or the cast throws on that thread.
     */
    public static void alipayPay(final Context context, final String orderInfo) {
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask((Activity) context);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            LogUtil.e("支付结果", "==========  " + result.toString());
            int status = -1;
            // Only a resultStatus of "9000" gives status 0; any other value, including a missing
            // one, gives -1. The event is posted from the worker thread, so subscribers must
            // choose their own delivery thread.
            if ("9000".equals(result.get("resultStatus"))) {
                status = 0;
            }
            PayResultEntity payResultEntity = new PayResultEntity(status);
            EventBus.getDefault().post(payResultEntity);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static void wxLogin(Context context) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!wxapi.registerApp("YOUR_WECHAT_APP_ID")) {
            wxapi.registerApp("YOUR_WECHAT_APP_ID");
        }
        SendAuth.Req request = new SendAuth.Req();
        // Asks for user-profile authorization. The state string is returned with the reply so it
        // can be matched to this request.
        request.scope = "snsapi_userinfo";
        request.state = "app_wechat";
        wxapi.sendReq(request);
    }

    /**
     * The caller's bitmap is recycled here after the 50x50 thumbnail is made, so the caller must
     * not draw or reuse it after this call.
     */
    public static void wxShare(Context context, Bitmap bitmap, int scene) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (!wxapi.registerApp("YOUR_WECHAT_APP_ID")) {
            wxapi.registerApp("YOUR_WECHAT_APP_ID");
        }
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 50, 50, true);
        bitmap.recycle();
        msg.thumbData = convertToBytes(thumbBmp);

        SendMessageToWX.Req request = new SendMessageToWX.Req();
        // The transaction id includes the scene, so replies for chat, timeline and favourite
        // shares can be told apart.
        request.transaction = "xy_invite_wx_" + scene;
        request.message = msg;
        request.scene = scene;     // WXSceneSession 分享到聊天界面；WXSceneTimeline 分享到朋友圈；WXSceneFavorite 添加到微信收藏；
        request.userOpenId = "YOUR_WECHAT_APP_ID";
        wxapi.sendReq(request);
    }

    public static byte[] convertToBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }


}
