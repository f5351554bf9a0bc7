/*
 * The video call token (systemConfig/getSwToken); the system config
 * (systemConfig/getSystemConfigMap) is read into it too.
 */
package com.zallarix.app.entity;

public class SwTokenInfo {
}
