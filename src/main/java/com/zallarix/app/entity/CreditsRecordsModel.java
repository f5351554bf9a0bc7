/*
 * One credits exchange record (giveintegral/getExchangeLog).
 */
package com.zallarix.app.entity;

public class CreditsRecordsModel {
}
