/*
 * The video call token (systemConfig/getSwToken); the system config
 * (systemConfig/getSystemConfigMap) is read into it too, for the video service's app id. The
 * in-process call client takes neither: a video call waits until both have come.
 */
package com.zallarix.app.entity;

public class SwTokenInfo {
    private String token;
    private String appId;
}
