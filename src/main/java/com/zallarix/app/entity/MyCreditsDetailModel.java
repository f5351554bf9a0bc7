/*
 * One credits record (giveintegral/getIntegralDetailList): what, the signed change, when.
 */
package com.zallarix.app.entity;

public class MyCreditsDetailModel extends CreditsRecordsModel {
}
