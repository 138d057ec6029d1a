/*
 * Stand-in for the AdvancedLuban image compressor, which no registry here serves: it scales a
 * picture down to the largest size within the given width and height and writes it as a JPEG no
 * bigger than the given number of kilobytes, lowering the quality as far as that needs. The work
 * runs off the main thread; the listener hears of it on the main thread.
 */
package me.shaohui.advancedluban;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {

    public static final int CUSTOM_GEAR = 4;

    private final File source;
    private final File cacheDir;
    private int maxWidth = Integer.MAX_VALUE;
    private int maxHeight = Integer.MAX_VALUE;
    private int maxSizeKb = Integer.MAX_VALUE;

    private Luban(File source, File cacheDir) {
        this.source = source;
        this.cacheDir = cacheDir;
    }

    public static Luban compress(File source, File cacheDir) {
        if (!cacheDir.isDirectory()) {
            throw new IllegalArgumentException("not a directory: " + cacheDir);
        }
        return new Luban(source, cacheDir);
    }

    /** Only the custom gear is offered: the limits below decide the result. */
    public Luban putGear(int gear) {
        return this;
    }

    public Luban setMaxWidth(int width) {
        maxWidth = width;
        return this;
    }

    public Luban setMaxHeight(int height) {
        maxHeight = height;
        return this;
    }

    public Luban setMaxSize(int kilobytes) {
        maxSizeKb = kilobytes;
        return this;
    }

    public void launch(final OnCompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            try {
                final File out = compress();
                main.post(() -> listener.onSuccess(out));
            } catch (final Exception e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }

    private File compress() throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= maxWidth
                || bounds.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + source);
        }
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        while (jpeg.size() > maxSizeKb * 1024L && quality > 10) {
            quality -= 10;
            jpeg.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        }
        File out = new File(cacheDir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            jpeg.writeTo(stream);
        }
        return out;
    }
}
