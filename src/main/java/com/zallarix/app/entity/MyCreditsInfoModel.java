/*
 * The user's credits summary (giveintegral/getIntegralIndexData).
 */
package com.zallarix.app.entity;

public class MyCreditsInfoModel {
}
