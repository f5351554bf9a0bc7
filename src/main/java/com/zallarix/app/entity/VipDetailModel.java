/*
 * One VIP purchase record (uservip/queryUserVipLog).
 */
package com.zallarix.app.entity;

public class VipDetailModel {
}
