/*
 * The application: sets up toasts, the screen width, the local database and the incoming-call
 * screen (opened when the call client hears of a call), and answers the
 * questions every screen asks about the signed-in user. A session is a token stored under
 * Common.KEY_APP_TOKEN; the user's own record and cached balance are rows of the database.
 */
package com.zallarix.app.base;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusSession;

import com.hjq.toast.Toaster;
import com.zallarix.app.activity.ReceiveCallActivity;
import com.zallarix.app.entity.BalanceInfo;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.entity.VipInfoModel;
import com.zallarix.app.greendao.DaoMaster;
import com.zallarix.app.greendao.DaoSession;
import com.zallarix.app.utils.XYSPUtils;
import com.zallarix.app.utils.net.Common;

import java.util.ArrayList;
import java.util.List;

public class XYApplication extends Application {
    private static XYApplication sInstance;
    private static DaoSession sDaoSession;
    /** Screen width in pixels. */
    public static int screenWidth;
    /** The VIP tiers, level n at index n-1 (filled from the settings' VIP types). */
    public static List<VipInfoModel.VipTypeModel> vipTypeModelList = new ArrayList<>();
    private static final RCCallPlusClient.Listener CALLS = new RCCallPlusClient.Listener() {
        @Override
        public void onReceivedCall(RCCallPlusSession session) {
            ReceiveCallActivity.start(sInstance, session.getRemoteUserId(), session.isVideo() ? 1 : 0);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Toaster.init(this);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        sDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "xinyou.db").getWritableDb()).newSession();
        RCCallPlusClient.getInstance().addListener(CALLS);
    }

    public static Context getAppApplicationContext() {
        return sInstance;
    }

    public static DaoSession getDaoInstant() {
        return sDaoSession;
    }

    /** The signed-in user's own record, or null before it was first saved. */
    public static RyUserInfo getCurrentUserInfo() {
        List<RyUserInfo> users = sDaoSession.getRyUserInfoDao().loadAll();
        return users.isEmpty() ? null : users.get(0);
    }

    /** The cached balance of the signed-in user, or null before it was first loaded. */
    public static BalanceInfo getCurrentUserBalance() {
        List<BalanceInfo> balances = sDaoSession.getBalanceInfoDao().loadAll();
        return balances.isEmpty() ? null : balances.get(0);
    }

    /**
     * True when a session is stored. Without one it is false, and with showLogin the user is told
     * to log in.
     */
    public static boolean appLogin(boolean showLogin) {
        if (!TextUtils.isEmpty(XYSPUtils.getString(Common.KEY_APP_TOKEN))) {
            return true;
        }
        if (showLogin) {
            Toaster.show("请先登录");
        }
        return false;
    }

    /** Whether the signed-in user may go on: true with a session, else the log-in prompt shows. */
    public static boolean getCurrentUserStatus() {
        return appLogin(true);
    }

    /** Sex "1" is a man: from the user's record, or the gender stored with the session. */
    public static boolean getCurrentIsMan() {
        RyUserInfo user = getCurrentUserInfo();
        return "1".equals(user != null ? user.getSex() : XYSPUtils.getString(Common.KEY_APP_USER_GENDER));
    }
}
