/*
 * One of the user's reports (message/getMyReportList); fileUrl holds the evidence pictures, comma-
 * joined.
 */
package com.zallarix.app.entity;

/**
 * Read-only record of one report: its date, the reported user's id and name, its type and detail,
 * and the evidence pictures. All values are Strings and are returned as stored.
 */
public class ReportMessageInfo {
    /**
     * The date comes split into year and day fields, which are kept as separate Strings.
     */
    private String year;
    private String day;
    private String userId;
    private String userName;
    private String reportType;
    private String reportDetail;
    /**
     * Returned as one joined String, so callers split it themselves to get each picture.
     */
    private String fileUrl;

    public String getYear() {
        return year;
    }

    public String getDay() {
        return day;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getReportType() {
        return reportType;
    }

    public String getReportDetail() {
        return reportDetail;
    }

    public String getFileUrl() {
        return fileUrl;
    }
}
