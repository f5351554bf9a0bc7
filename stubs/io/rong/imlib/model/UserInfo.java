/*
 * Stand-in for the RongCloud IM SDK, whose cloud is a server that can't be had: a user's id and name
 * as the IM user-info cache keeps them (the avatar is not kept).
 */
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private final String userId;
    private final String name;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }
}
