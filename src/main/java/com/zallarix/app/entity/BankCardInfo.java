/*
 * One bound bank card of the rewards info (withdrawal/getMyRewardsInfo).
 */
package com.zallarix.app.entity;

public class BankCardInfo {
    private String id;
    private String userName;
    private String bankNumber;

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getBankNumber() {
        return bankNumber;
    }
}
