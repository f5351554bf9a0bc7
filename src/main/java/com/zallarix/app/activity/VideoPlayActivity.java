/*
 * Plays one video from the network, with the platform's playback controls.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.zallarix.app.R;
import com.zallarix.app.base.BaseActivity;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.view.CustomActionBar;

public class VideoPlayActivity extends BaseActivity {
    /**
     * start and onCreate share this key to pass the video's address.
     */
    private static final String KEY_URL = "KEY_URL";

    public static void start(Context context, String url) {
        Intent starter = new Intent(context, VideoPlayActivity.class);
        starter.putExtra(KEY_URL, url);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ((CustomActionBar) findViewById(R.id.custom_bar)).setTitleText("视频");
        VideoView videoView = findViewById(R.id.video_view);
        // MediaController supplies the play, pause and seek controls, attached to this VideoView.
        videoView.setMediaController(new MediaController(this));
        // The address passed to start goes through HttpUtils.url before it is handed to the
        // player.
        videoView.setVideoPath(HttpUtils.url(getIntent().getStringExtra(KEY_URL)));
        // start is called right after setting the path. VideoView begins playing once the media is
        // prepared.
        videoView.start();
    }
}
