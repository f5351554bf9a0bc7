/*
 * Another user's profile (user/getUserDetailByOther). The labels, trendsFiles, photoList,
 * privateAlbums and privateVideos hold comma-joined lists.
 */
package com.zallarix.app.entity;

/**
 * Read-only profile of another member, except for isFollow, the one field code can change after
 * the profile arrives. Numbers such as age, height, weight and the gold, voice and mind counts are
 * strings, and vipLevel alone is an int. The list-like fields are each a single string that
 * callers split themselves before indexing.
 */
public class XYUserInfo {
    private String userId;
    private String nickname;
    private String avatar;
    private String sex;
    private String age;
    private String height;
    private String weight;
    private String educationName;
    private String careerName;
    private String liveAddress;
    private String incomeName;
    private String isName;
    private String isReal;
    private String isPhone;
    private String onlineStatus;
    /**
     * The only numeric field; when the reply omits it, it reads 0.
     */
    private int vipLevel;
    private String goldNum;
    private String freeVoiceNum;
    private String videoGearNum;
    /**
     * audioUrl and audioLength describe one voice clip; the length is text and must be parsed
     * before any arithmetic.
     */
    private String audioUrl;
    private String audioLength;
    /**
     * trendsFiles holds several entries joined in one string, and trendsType below is read
     * together with it.
     */
    private String trendsFiles;
    private String trendsType;
    private String impressionLabels;
    private String loveFriendLabels;
    private String makeFriendsDetail;
    /**
     * photoList, privateAlbums and privateVideos are one comma-joined string each, not lists, so
     * split them before counting or indexing.
     */
    private String photoList;
    private String privateAlbums;
    private String privateVideos;
    private String sysMindNum;
    private String mindNum;
    private String isFollow;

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

    public String getAge() {
        return age;
    }

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getEducationName() {
        return educationName;
    }

    public String getCareerName() {
        return careerName;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public String getIncomeName() {
        return incomeName;
    }

    public String getIsName() {
        return isName;
    }

    public String getIsReal() {
        return isReal;
    }

    public String getIsPhone() {
        return isPhone;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public String getFreeVoiceNum() {
        return freeVoiceNum;
    }

    public String getVideoGearNum() {
        return videoGearNum;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getAudioLength() {
        return audioLength;
    }

    public String getTrendsFiles() {
        return trendsFiles;
    }

    public String getTrendsType() {
        return trendsType;
    }

    public String getImpressionLabels() {
        return impressionLabels;
    }

    public String getLoveFriendLabels() {
        return loveFriendLabels;
    }

    public String getMakeFriendsDetail() {
        return makeFriendsDetail;
    }

    public String getPhotoList() {
        return photoList;
    }

    public String getPrivateAlbums() {
        return privateAlbums;
    }

    public String getPrivateVideos() {
        return privateVideos;
    }

    public String getSysMindNum() {
        return sysMindNum;
    }

    public String getMindNum() {
        return mindNum;
    }

    public String getIsFollow() {
        return isFollow;
    }

    /**
     * The only mutator: it changes the follow state on this instance, so every holder of the same
     * object sees the new value.
     */
    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }
}
