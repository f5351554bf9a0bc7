/*
 * One user of the visitors list (user/getUserVisitorList): who, and when they visited.
 */
package com.zallarix.app.entity;

public class VisitorUserInfo {
    private String userId;
    private String nickname;
    private String avatar;
    private String age;
    private String visitTime;

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAge() {
        return age;
    }

    public String getVisitTime() {
        return visitTime;
    }
}
