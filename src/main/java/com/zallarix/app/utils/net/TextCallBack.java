/*
 * The answer to one request made through HttpUtils, called on the network thread: the reply's
 * text, or the reason it failed (no answer, or an HTTP error status).
 */
package com.zallarix.app.utils.net;

import com.google.gson.JsonParser;

public abstract class TextCallBack {
    protected abstract void onSuccess(String response);

    protected abstract void onFailure(ResponseException e);

    public static class ResponseException extends Exception {
        private final int code;
        private final String msg;

        /** code is the HTTP status, or -1 when no answer came; msg the reply's message if it has one. */
        public ResponseException(int code, String body) {
            super(body);
            this.code = code;
            String message = body;
            try {
                message = JsonParser.parseString(body).getAsJsonObject().get("message").getAsString();
            } catch (RuntimeException notJson) {
                // the body itself is the message
            }
            this.msg = message;
        }

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }

        @Override
        public String toString() {
            return "ResponseException{code=" + code + ", msg=" + msg + "}";
        }
    }
}
