/*
 * One friend the user can give credits to (giveintegral/getMyUserList).
 */
package com.zallarix.app.entity;

public class CreditsFriendInfoModel {
}
