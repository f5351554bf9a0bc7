/*
 * One private picture or video (user/getPrivateAlbums, user/getPrivateVideos).
 */
package com.zallarix.app.entity;

public class SiMiUploadBean1 {
}
