/*
 * The gold coin recharge options (goldcenter/getGoldRechargeInfo).
 */
package com.zallarix.app.entity;

public class GoldCoinInfoModel {
}
