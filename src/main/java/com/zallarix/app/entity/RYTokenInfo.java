/*
 * The IM token (systemConfig/getRyToken); the Alipay order reply (pay/getPayUrl) is read into it
 * too.
 */
package com.zallarix.app.entity;

public class RYTokenInfo {
    private String token;
    private String payUrl;

    public String getToken() {
        return token;
    }

    public String getPayUrl() {
        return payUrl;
    }
}
