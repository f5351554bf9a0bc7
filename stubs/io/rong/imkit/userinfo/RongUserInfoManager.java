/*
 * Stand-in for the RongCloud IM kit, whose cloud is a server that can't be had: the user-info
 * cache. Nothing here reads user info back, so nothing is kept.
 */
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
    }
}
