/*
 * One credits exchange record (giveintegral/getExchangeLog): what, for how many credits, when.
 */
package com.zallarix.app.entity;

public class CreditsRecordsModel {
    private String name;
    private String integral;
    private String createTime;

    public String getName() {
        return name;
    }

    public String getIntegral() {
        return integral;
    }

    public String getCreateTime() {
        return createTime;
    }
}
