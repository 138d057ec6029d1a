/*
 * Stand-in for the MediaPicker video picker, which no registry here serves: it lets the user pick
 * a video from the device and returns its file path under EXTRA_VIDEO_PATH, to
 * VIDEO_PICKER_REQUEST_CODE.
 */
package net.alhazmy13.mediapicker.Video;

import android.app.Activity;
import android.content.Intent;

public class VideoPicker {

    public static final int VIDEO_PICKER_REQUEST_CODE = 53213;
    public static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";

    public enum Mode {
        CAMERA, GALLERY, CAMERA_AND_GALLERY
    }

    public enum Directory {
        DEFAULT
    }

    public enum Extension {
        MP4
    }

    public static class Builder {
        private final Activity activity;
        private Mode mode = Mode.CAMERA_AND_GALLERY;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder mode(Mode mode) {
            this.mode = mode;
            return this;
        }

        /** Picked videos are copied into the app's cache whatever the directory. */
        public Builder directory(Directory directory) {
            return this;
        }

        /** The copy keeps the .mp4 name of the only extension there is. */
        public Builder extension(Extension extension) {
            return this;
        }

        public Builder enableDebuggingMode(boolean debug) {
            return this;
        }

        public VideoPicker build() {
            Intent intent = new Intent(activity, VideoPickerActivity.class);
            intent.putExtra("mode", mode.name());
            activity.startActivityForResult(intent, VIDEO_PICKER_REQUEST_CODE);
            return new VideoPicker();
        }
    }
}
