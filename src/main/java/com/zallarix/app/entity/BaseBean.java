/*
 * A backend reply read for its code and message.
 */
package com.zallarix.app.entity;

public class BaseBean {
    private Integer code;
    private String message;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
