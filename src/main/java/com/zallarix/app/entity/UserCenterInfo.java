/*
 * The signed-in user's profile (user/getUserCenter).
 */
package com.zallarix.app.entity;

/**
 * Read-only snapshot of the signed-in user's profile, where every getter returns its field
 * unchanged. Counts and balances (gold, credits, diamonds, likes, visitors) are strings and must
 * be parsed before any arithmetic. vipLevel alone is an int, so it reads 0 when the reply leaves
 * it out.
 */
public class UserCenterInfo {
    private String userId;
    private String nickname;
    private String avatar;
    private String sex;
    private String goldNum;
    private String integralBalance;
    private String diamondBalance;
    private String myLoveNum;
    private String whoSeeMeNum;
    /**
     * These three status flags are held as text, not booleans, so compare them as strings.
     */
    private String isReal;
    private String isName;
    private String isPhone;
    private int vipLevel;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSex() {
        return sex;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public String getIntegralBalance() {
        return integralBalance;
    }

    public String getDiamondBalance() {
        return diamondBalance;
    }

    public String getMyLoveNum() {
        return myLoveNum;
    }

    public String getWhoSeeMeNum() {
        return whoSeeMeNum;
    }

    public String getIsReal() {
        return isReal;
    }

    public String getIsName() {
        return isName;
    }

    public String getIsPhone() {
        return isPhone;
    }

    public int getVipLevel() {
        return vipLevel;
    }
}
