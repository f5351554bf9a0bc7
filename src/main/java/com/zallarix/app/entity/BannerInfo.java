/*
 * One banner (banner/getBannerList).
 */
package com.zallarix.app.entity;

/**
 * Holds only the banner's image URL, which is read-only through getImgUrl.
 */
public class BannerInfo {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
