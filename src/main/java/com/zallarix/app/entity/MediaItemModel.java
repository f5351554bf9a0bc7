/*
 * One picked picture or video of the post editor (MediaPickerAdapter): local path, MIME type and
 * upload state.
 */
package com.zallarix.app.entity;

public class MediaItemModel {
    private final String path;
    private final String mimeType;
    public MediaItemStatus status;

    public MediaItemModel(String path, String mimeType) {
        this.path = path;
        this.mimeType = mimeType;
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }
}
