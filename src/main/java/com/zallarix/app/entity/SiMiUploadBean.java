/*
 * One private album picture sent to user/setPrivateAlbum.
 */
package com.zallarix.app.entity;

public class SiMiUploadBean {
}
