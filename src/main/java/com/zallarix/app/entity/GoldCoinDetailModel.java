/*
 * One gold coin record (goldcenter/queryGoldRecord): what it was for, the coins and when.
 */
package com.zallarix.app.entity;

public class GoldCoinDetailModel {
    private String remark;
    private String goldNum;
    private String createTime;

    public String getRemark() {
        return remark;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public String getCreateTime() {
        return createTime;
    }
}
