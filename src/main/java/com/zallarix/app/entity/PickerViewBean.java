/*
 * The profile to edit (user/getEditUserInfo): its current values, and the choices offered for
 * height and job.
 */
package com.zallarix.app.entity;

import java.util.List;

/**
 * Carries the current profile values and the choice lists for the edit screen. The current height
 * and job are plain Strings, and nothing here checks that they appear in the heights and jobs
 * lists. Every field is read-only and any list may be null if it was never filled.
 */
public class PickerViewBean {
    private String headImg;
    private String nickName;
    private String height;
    private String job;
    private String city;
    private String signature;
    private String voiceUrl;
    /**
     * An int, so a profile whose voiceTime was never filled reads 0, whether or not voiceUrl is
     * set.
     */
    private int voiceTime;
    /**
     * The profile photos as UploadImgInfo entries, the same type a feed post uses for its media.
     */
    private List<UploadImgInfo> photos;
    private List<String> labels;
    private List<String> heights;
    private List<String> jobs;

    public String getHeadImg() {
        return headImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeight() {
        return height;
    }

    public String getJob() {
        return job;
    }

    public String getCity() {
        return city;
    }

    public String getSignature() {
        return signature;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public int getVoiceTime() {
        return voiceTime;
    }

    public List<UploadImgInfo> getPhotos() {
        return photos;
    }

    public List<String> getLabels() {
        return labels;
    }

    public List<String> getHeights() {
        return heights;
    }

    public List<String> getJobs() {
        return jobs;
    }
}
