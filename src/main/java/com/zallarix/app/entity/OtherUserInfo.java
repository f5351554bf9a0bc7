/*
 * One user of the home page's list (RecommendEntity.records) or of today's fate; select marks a
 * user picked in the fate dialog.
 */
package com.zallarix.app.entity;

/**
 * Holds a user's profile summary as shown in lists. Age, height and sex are kept as Strings, while
 * vipLevel is an int. Only isAccost and select can be changed after the object is filled. This
 * lets a caller mark a user as greeted, or toggle a pick in the fate dialog, on the same object
 * the list shows.
 */
public class OtherUserInfo {
    private String userId;
    private String nickname;
    private String avatar;
    private String age;
    private String sex;
    private String height;
    private String careerName;
    private String onlineStatus;
    /**
     * A String flag with a setter, so a caller can flip it after a greeting without reloading the
     * list.
     */
    private String isAccost;
    private String isReal;
    /**
     * A single String with trendsType beside it; nothing here splits it or checks that it matches
     * the type.
     */
    private String trendsFiles;
    private String trendsType;
    private String makeFriendsDetail;
    private int vipLevel;
    /**
     * False for every new instance until setSelect is called; it is the only boolean field.
     */
    private boolean select;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getHeight() {
        return height;
    }

    public String getCareerName() {
        return careerName;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public String getIsAccost() {
        return isAccost;
    }

    public void setIsAccost(String isAccost) {
        this.isAccost = isAccost;
    }

    public String getIsReal() {
        return isReal;
    }

    public String getTrendsFiles() {
        return trendsFiles;
    }

    public String getTrendsType() {
        return trendsType;
    }

    public String getMakeFriendsDetail() {
        return makeFriendsDetail;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getUserId() {
        return userId;
    }
}
