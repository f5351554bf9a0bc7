/*
 * The app's one sound player: the bundled ring sound in a loop (while a call is being placed),
 * or a voice clip from the network with its indicator view selected while it plays.
 */
package com.zallarix.app.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.TextView;

import com.zallarix.app.R;
import com.zallarix.app.utils.net.HttpUtils;

import java.io.IOException;

public class BgmPlayer {
    private static BgmPlayer sInstance;
    private final Context context;
    private MediaPlayer player;
    private TextView indicator;

    private BgmPlayer(Context context) {
        this.context = context;
    }

    public static synchronized BgmPlayer getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BgmPlayer(context.getApplicationContext());
        }
        return sInstance;
    }

    /** Rings until stop(). */
    public void playRaw() {
        stop();
        player = MediaPlayer.create(context, R.raw.ring);
        if (player != null) {
            player.setLooping(true);
            player.start();
        }
    }

    public void changeToSpeaker() {
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setSpeakerphoneOn(true);
    }

    public boolean isPlay() {
        return player != null && player.isPlaying();
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        if (indicator != null) {
            indicator.setSelected(false);
            indicator = null;
        }
    }

    /** Plays the clip once; indicatorView is selected from its start until it ends or stop(). */
    public void playNet(String url, TextView indicatorView) {
        stop();
        player = new MediaPlayer();
        try {
            player.setDataSource(HttpUtils.url(url));
        } catch (IOException e) {
            LogUtil.e("BgmPlayer", "==========" + e);
            stop();
            return;
        }
        indicator = indicatorView;
        player.setOnPreparedListener(mp -> {
            mp.start();
            indicatorView.setSelected(true);
        });
        player.setOnCompletionListener(mp -> stop());
        player.prepareAsync();
    }
}
