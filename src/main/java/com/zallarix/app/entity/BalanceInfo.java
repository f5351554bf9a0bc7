/*
 * The user's balance (message/getUserBalance): gold coins and free voice and video calls. Stored as
 * the one row of BALANCE_INFO (BalanceInfoDao).
 */
package com.zallarix.app.entity;

public class BalanceInfo {
    private Long id;
    private String userId;
    private double goldNum;
    private int freeVoiceNum;
    private int freeVideoNum;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public double getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(double goldNum) {
        this.goldNum = goldNum;
    }

    public int getFreeVoiceNum() {
        return freeVoiceNum;
    }

    public void setFreeVoiceNum(int freeVoiceNum) {
        this.freeVoiceNum = freeVoiceNum;
    }

    public int getFreeVideoNum() {
        return freeVideoNum;
    }

    public void setFreeVideoNum(int freeVideoNum) {
        this.freeVideoNum = freeVideoNum;
    }
}
