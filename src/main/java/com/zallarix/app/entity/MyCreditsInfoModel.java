/*
 * The user's credits summary (giveintegral/getIntegralIndexData): balance, credits received and
 * given in all, and (list) the amounts that can be given to a friend.
 */
package com.zallarix.app.entity;

public class MyCreditsInfoModel extends CreditsStoreInfoModel {
    private String totalIncome;
    private String totalGive;

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getTotalGive() {
        return totalGive;
    }
}
