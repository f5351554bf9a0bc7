/*
 * Stand-in for the RongCloud IM SDK, whose cloud is a server that can't be had: a user's id, name
 * and avatar as handed to the IM user-info cache, which keeps nothing.
 */
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    public UserInfo(String userId, String name, Uri portraitUri) {
    }
}
