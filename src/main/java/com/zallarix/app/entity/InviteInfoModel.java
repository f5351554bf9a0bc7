/*
 * The user's invitation info (invite/inviteMember): own code, how many were invited, the
 * inviter's code (empty when not bound).
 */
package com.zallarix.app.entity;

public class InviteInfoModel {
    private String invitationCode;
    private int inviteNum;
    private String parentCode;

    public String getInvitationCode() {
        return invitationCode;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public String getParentCode() {
        return parentCode;
    }
}
