/*
 * One withdrawal package of the rewards info: amount and its diamonds; selected marks the chosen
 * one. A withdrawal record (withdrawal/getWithdrawalInfoList) adds its time and state.
 */
package com.zallarix.app.entity;

public class WithdrawalInfo {
    private String id;
    private String amount;
    private String exchangeDiamond;
    private String createTime;
    private String statusName;
    public boolean selected;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getExchangeDiamond() {
        return exchangeDiamond;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatusName() {
        return statusName;
    }
}
