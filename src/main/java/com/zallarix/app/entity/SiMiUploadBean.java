/*
 * One private album picture sent to user/setPrivateAlbum.
 */
package com.zallarix.app.entity;

public class SiMiUploadBean {
    private final String imgUrl;

    public SiMiUploadBean(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
