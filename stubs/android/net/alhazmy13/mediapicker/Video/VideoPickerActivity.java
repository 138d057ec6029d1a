/*
 * Stand-in for the MediaPicker video screen (see VideoPicker): it opens the device's camera or
 * gallery, copies the chosen video into the app's cache and returns the copy's path.
 */
package net.alhazmy13.mediapicker.Video;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class VideoPickerActivity extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*");
        String mode = getIntent().getStringExtra("mode");
        Intent pick = VideoPicker.Mode.GALLERY.name().equals(mode) ? gallery
                : VideoPicker.Mode.CAMERA.name().equals(mode) ? new Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                : Intent.createChooser(gallery, "Video")
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{new Intent(MediaStore.ACTION_VIDEO_CAPTURE)});
        startActivityForResult(pick, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        File copy = new File(getCacheDir(), "video_" + System.nanoTime() + ".mp4");
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            ArrayList<String> paths = new ArrayList<>();
            paths.add(copy.getAbsolutePath());
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(VideoPicker.EXTRA_VIDEO_PATH, paths));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
