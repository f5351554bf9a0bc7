/*
 * The reply to a file upload (uploadfile/upload): the stored files' URLs in result.
 */
package com.zallarix.app.entity;

import java.util.List;

public class UploadFileInfo extends BaseBean {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
