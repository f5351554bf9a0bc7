/*
 * A backend reply {code, message, data}; data is one T, or a List of T when the reply holds an
 * array (FromJsonUtils decides).
 */
package com.zallarix.app.utils;

public class ResultData<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
