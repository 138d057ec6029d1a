package com.lorrolor.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.MediaController;
import android.widget.VideoView;

import com.lorrolor.R;

/**
 * Shows the picked video (the "video" extra, a plain file path) and hands it to the screen named
 * by the "screen" extra (1 add footprint, 2 add event, 3 edit footprint, 4 edit event).
 */
public class TrimmerActivity extends BaseActivity {

    String video;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer);
        video = getIntent().getStringExtra("video");
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(video);
        videoView.start();
        findViewById(R.id.cancel).setOnClickListener(view -> finish());
        findViewById(R.id.save).setOnClickListener(view -> {
            Uri cut = Uri.parse(trim(video));
            switch (getIntent().getStringExtra("screen")) {
                case "1":
                    AddFootprintActivity.video_set(cut);
                    break;
                case "2":
                    AddEventActivity.video_set(cut);
                    break;
                case "3":
                    EditFoodprintActivity.video_set(cut);
                    break;
                case "4":
                    EditEventActivity.video_set(cut);
                    break;
            }
            finish();
        });
    }

    /**
     * Stand-in for the cut: no package here cuts video, so the whole video is kept.
     */
    private static String trim(String path) {
        return path;
    }
}
