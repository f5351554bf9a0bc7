/*
 * EventBus event: the voice signature was uploaded; its URL and its length in seconds.
 */
package com.zallarix.app.entity.event;

public class AudioPathEvent {
    private final String audioUrl;
    private final int seconds;

    public AudioPathEvent(String audioUrl, int seconds) {
        this.audioUrl = audioUrl;
        this.seconds = seconds;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getSeconds() {
        return seconds;
    }
}
