/*
 * EventBus event: the APK download's progress in percent.
 */
package com.zallarix.app.entity.event;

public class DownLoadProgressEvent {
    private final int progress;

    public DownLoadProgressEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }
}
