/*
 * Upload state of a picked media item (MediaItemModel.status).
 */
package com.zallarix.app.entity;

public enum MediaItemStatus {
    compress, uploading, fail, success
}
