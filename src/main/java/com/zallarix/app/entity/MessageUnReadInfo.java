/*
 * The unread message counts (message/getUserMessageNum): system notices, likes, report replies.
 */
package com.zallarix.app.entity;

public class MessageUnReadInfo {
    private int systemNum;
    private int likeNum;
    private int reportNum;

    public int getSystemNum() {
        return systemNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getReportNum() {
        return reportNum;
    }
}
