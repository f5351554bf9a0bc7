/*
 * One gold coin record (goldcenter/queryGoldRecord).
 */
package com.zallarix.app.entity;

public class GoldCoinDetailModel {
}
