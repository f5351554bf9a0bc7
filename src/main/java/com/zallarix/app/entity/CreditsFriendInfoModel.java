/*
 * One friend the user can give credits to (giveintegral/getMyUserList).
 */
package com.zallarix.app.entity;

public class CreditsFriendInfoModel {
    private String userId;
    private String nickname;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
