/*
 * WeChat pay parameters (pay/getWxPayUrl, goldcenter/getPayLink, uservip/buyVip); for Alipay the
 * order string is payUrl.
 */
package com.zallarix.app.entity;

/**
 * Read-only set of payment parameters as the backend sent them. The getters pass each string
 * through unchanged, timestamp included, so any numeric use has to parse it first.
 */
public class WeiChatPayInfo {
    private String appid;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timestamp;
    private String sign;
    private String payUrl;

    public String getAppid() {
        return appid;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getPayUrl() {
        return payUrl;
    }
}
