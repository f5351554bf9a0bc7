/*
 * A user as the IM side shows them (user/getUserNotesInfo), and the signed-in user's own record,
 * stored as the one row of RY_USER_INFO (RyUserInfoDao).
 */
package com.zallarix.app.entity;

/**
 * Mirrors an IM-side user: id, nickname, avatar, sex, three verification flags and vipLevel. Every
 * field has a plain getter and setter, so a stored row and a fetched record can be copied into
 * each other field by field. The flags are Strings, and isName and isReal share their names with
 * BaseEntity's verification fields.
 */
public class RyUserInfo {
    /**
     * A boxed Long, so it can hold null, unlike the primitive vipLevel.
     */
    private Long id;
    private String userId;
    private String nickName;
    private String avatar;
    private String sex;
    private String isName;
    private String isReal;
    private String isPhone;
    /**
     * An int, so a user without a level reads 0.
     */
    private int vipLevel;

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

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIsName() {
        return isName;
    }

    public void setIsName(String isName) {
        this.isName = isName;
    }

    public String getIsReal() {
        return isReal;
    }

    public void setIsReal(String isReal) {
        this.isReal = isReal;
    }

    public String getIsPhone() {
        return isPhone;
    }

    public void setIsPhone(String isPhone) {
        this.isPhone = isPhone;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }
}
