/*
 * Records the microphone as AAC into a file with MediaRecorder. While recording it reports the
 * loudness (1 to 10, from getMaxAmplitude every 100 ms on the main looper) to OnVolume;
 * stopRecord hands the length in milliseconds and the file path to OnRecordFinish.
 */
package com.zallarix.app.view.recordView;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class RecordManager {

    public interface OnVolume {
        void onVolume(int volume);
    }

    public interface OnRecordFinish {
        void onRecordFinishCallback(long durationMs, String filePath);
    }

    private final File file;
    private final OnVolume onVolume;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private long startTime;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (recorder != null) {
                onVolume.onVolume(1 + recorder.getMaxAmplitude() * 9 / 32767);
                handler.postDelayed(this, 100);
            }
        }
    };

    public RecordManager(File file, OnVolume onVolume) {
        this.file = file;
        this.onVolume = onVolume;
    }

    public void startRecord() {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(file.getAbsolutePath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            recorder.release();
            recorder = null;
            return;
        }
        recorder.start();
        startTime = SystemClock.elapsedRealtime();
        handler.post(poll);
    }

    public void stopRecord(OnRecordFinish onRecordFinish) {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(poll);
        long duration = SystemClock.elapsedRealtime() - startTime;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet; the file is then unusable
            duration = -1;
        }
        recorder.release();
        recorder = null;
        if (duration >= 0) {
            onRecordFinish.onRecordFinishCallback(duration, file.getAbsolutePath());
        }
    }
}
