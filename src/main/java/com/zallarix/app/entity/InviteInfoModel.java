/*
 * The user's invitation info (invite/inviteMember).
 */
package com.zallarix.app.entity;

public class InviteInfoModel {
}
