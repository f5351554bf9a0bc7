/*
 * One user of today's recommendations (index/todaySRecommendation).
 */
package com.zallarix.app.entity;

/**
 * Holds just the user id, avatar and nickname, a lighter record than OtherUserInfo, and none of
 * the three has a setter.
 */
public class RecommendationBean {
    private String userId;
    private String avatar;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserId() {
        return userId;
    }
}
