/*
 * One uploaded picture: its URL, its thumbnail's URL and its address. The setters let fastjson
 * rebuild it inside a CommunityInfoModel (CommunityPresenter).
 */
package com.zallarix.app.entity;

public class UploadImgInfo {
    private String imgUrl;
    private String tumhImgUrl;
    private String imgAddress;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTumhImgUrl() {
        return tumhImgUrl;
    }

    public void setTumhImgUrl(String tumhImgUrl) {
        this.tumhImgUrl = tumhImgUrl;
    }

    public String getImgAddress() {
        return imgAddress;
    }

    public void setImgAddress(String imgAddress) {
        this.imgAddress = imgAddress;
    }
}
