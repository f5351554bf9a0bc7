/*
 * One credits record (giveintegral/getIntegralDetailList).
 */
package com.zallarix.app.entity;

public class MyCreditsDetailModel {
}
