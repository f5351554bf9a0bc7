/*
 * One member of the user's team (team/getTeamList). Serializable so that it can be handed to
 * MyMoreGroupActivity.
 */
package com.zallarix.app.entity;

import java.io.Serializable;

/**
 * One team member's profile and figures. Each figure comes as a pair: an unprefixed field and a
 * jr-prefixed counterpart for social, plug, recharge and direct counts, plus a separate
 * rechargeToday. MyGroupInfoModel's member constructor maps the jr values to its total fields and
 * the unprefixed ones to its alltotal fields. Only isSettingsLevel and dbnLevel have setters, so
 * these two can change on an existing instance while every other field stays as first filled.
 */
public class MyGroupListInfoModel implements Serializable {
    private String userId;
    private String avatar;
    private String nickname;
    private String registerTime;
    private String isLogOff;
    /**
     * A String flag. Its setter lets a caller update the item in place, and its values are not
     * checked here.
     */
    private String isSettingsLevel;
    /**
     * Settable, unlike most fields, so a caller can change the member's level on an existing list
     * item. It copies as-is into MyGroupInfoModel.
     */
    private int dbnLevel;
    /**
     * An int here, whereas OtherUserInfo and RyUserInfo keep sex as a String.
     */
    private int sex;
    private String socializeNum;
    private String plugNum;
    private String rechargeNum;
    private String directNum;
    /**
     * Used as the total values in MyGroupInfoModel(member), and kept separate from rechargeToday
     * below.
     */
    private String jrsocializeNum;
    private String jrplugNum;
    private String jrrechargeNum;
    private String jrdirectNum;
    private String rechargeToday;

    public String getUserId() {
        return userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getIsLogOff() {
        return isLogOff;
    }

    public String getIsSettingsLevel() {
        return isSettingsLevel;
    }

    public void setIsSettingsLevel(String isSettingsLevel) {
        this.isSettingsLevel = isSettingsLevel;
    }

    public int getDbnLevel() {
        return dbnLevel;
    }

    public void setDbnLevel(int dbnLevel) {
        this.dbnLevel = dbnLevel;
    }

    public int getSex() {
        return sex;
    }

    public String getSocializeNum() {
        return socializeNum;
    }

    public String getPlugNum() {
        return plugNum;
    }

    public String getRechargeNum() {
        return rechargeNum;
    }

    public String getDirectNum() {
        return directNum;
    }

    public String getJrsocializeNum() {
        return jrsocializeNum;
    }

    public String getJrplugNum() {
        return jrplugNum;
    }

    public String getJrrechargeNum() {
        return jrrechargeNum;
    }

    public String getJrdirectNum() {
        return jrdirectNum;
    }

    public String getRechargeToday() {
        return rechargeToday;
    }
}
