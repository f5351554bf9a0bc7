/*
 * One system message or like notice (message/getSysMessageList, message/getCommunityLikeList).
 */
package com.zallarix.app.entity;

public class SystemMessageInfo {
    private String message;
    private String createDate;

    public String getMessage() {
        return message;
    }

    public String getCreateDate() {
        return createDate;
    }
}
