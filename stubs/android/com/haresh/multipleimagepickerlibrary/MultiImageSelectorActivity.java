/*
 * Stand-in for the MultiImageSelector picker screen (see MultiImageSelector): it opens the
 * device's gallery, copies each chosen picture into the app's cache and returns the copies' paths.
 */
package com.haresh.multipleimagepickerlibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class MultiImageSelectorActivity extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(MultiImageSelector.EXTRA_COUNT, 1) > 1);
        startActivityForResult(pick, PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<Uri> picked = new ArrayList<>();
        if (data.getClipData() != null) {
            int max = getIntent().getIntExtra(MultiImageSelector.EXTRA_COUNT, 1);
            // Picks beyond EXTRA_COUNT are dropped silently here, because the gallery intent sets
            // no upper bound. The library's own grid instead refuses a further pick once the limit
            // is reached.
            for (int i = 0; i < data.getClipData().getItemCount() && i < max; i++) {
                picked.add(data.getClipData().getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            picked.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        try {
            for (Uri uri : picked) {
                // Each path returned is a new copy in the app's cache, always named .jpg whatever
                // the picture's real format. The library returns the paths of the pictures where
                // they already lie on the device.
                File copy = new File(getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
                try (InputStream in = getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(copy)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                paths.add(copy.getAbsolutePath());
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, paths));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
