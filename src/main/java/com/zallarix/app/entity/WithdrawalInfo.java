/*
 * One withdrawal package of the rewards info: amount and its diamonds; selected marks the chosen
 * one.
 */
package com.zallarix.app.entity;

public class WithdrawalInfo {
    private String id;
    private String amount;
    private String exchangeDiamond;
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
}
