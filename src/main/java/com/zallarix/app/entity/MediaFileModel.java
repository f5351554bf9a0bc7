/*
 * One media file of a post or of a profile's trends: picture or video URL, thumbnail URL and
 * address.
 */
package com.zallarix.app.entity;

public class MediaFileModel {
    private String imgUrl;
    private String tumhImgUrl;
    private String imgAddress;

    public MediaFileModel(String imgUrl, String tumhImgUrl) {
        this.imgUrl = imgUrl;
        this.tumhImgUrl = tumhImgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTumhImgUrl() {
        return tumhImgUrl;
    }

    public String getImgAddress() {
        return imgAddress;
    }
}
