/*
 * One uploaded picture: its URL, its thumbnail's URL and its address.
 */
package com.zallarix.app.entity;

public class UploadImgInfo {
    private String imgUrl;
    private String tumhImgUrl;
    private String imgAddress;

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
