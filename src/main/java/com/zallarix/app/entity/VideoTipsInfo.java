/*
 * The tips shown during a video call (systemConfig/getVideoMsg).
 */
package com.zallarix.app.entity;

public class VideoTipsInfo {
}
