/*
 * One invited friend (invite/getMyInviteList).
 */
package com.zallarix.app.entity;

public class InviteFriendInfoModel {
}
