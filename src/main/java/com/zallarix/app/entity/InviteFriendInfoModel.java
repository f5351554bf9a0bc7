/*
 * One invited friend (invite/getMyInviteList).
 */
package com.zallarix.app.entity;

/**
 * Read-only pair of the friend's nickname and createTime, both kept as Strings with no parsing
 * here.
 */
public class InviteFriendInfoModel {
    private String nickname;
    private String createTime;

    public String getNickname() {
        return nickname;
    }

    public String getCreateTime() {
        return createTime;
    }
}
