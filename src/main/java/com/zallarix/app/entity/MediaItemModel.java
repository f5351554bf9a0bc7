/*
 * One picked picture or video of the post editor (MediaPickerAdapter): local path, MIME type and
 * upload state.
 */
package com.zallarix.app.entity;

public class MediaItemModel {
    private String path;
    private String mimeType;
    public MediaItemStatus status;

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }
}
