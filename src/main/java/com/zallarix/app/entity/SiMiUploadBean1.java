/*
 * One private picture or video (user/getPrivateAlbums, user/getPrivateVideos).
 */
package com.zallarix.app.entity;

/**
 * Read-only album item with no setters or constructor; its three private fields stay null unless
 * filled reflectively, as JSON parsing does.
 */
public class SiMiUploadBean1 {
    private String id;
    private String imgUrl;
    private String videoUrl;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
