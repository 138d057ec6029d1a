/*
 * Helper run by hand rather than as a test: it opens TutorialActivity at a fixed screen size with
 * BackendServer running. It prints the texts visible on that screen and saves a PNG of it to
 * target/start.png.
 */
package com.lorrolor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrolor.view.activity.TutorialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): launches the app's launcher with the backend stand-in running, prints the
 * texts its screen shows and writes a picture of it to target/start.png. Not part of the tests.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start extends Screens {

    @Test
    public void launch() throws Exception {
        // visible() attaches the window, so views are measured and laid out and the decor view has
        // a size to draw.
        Activity screen = Robolectric.buildActivity(TutorialActivity.class).setup().visible().get();
        // The condition always holds, so this only idles the main looper once to run startup work.
        waitFor("the first screen", () -> true);
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(root);
        // The qualifiers give a 360×640 dp screen at xhdpi, which is twice as many pixels per dp,
        // so the picture is about 720×1280 pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/start.png");
        // The target folder must already exist; otherwise FileOutputStream throws and the run
        // fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
    }

    private static void print(View view) {
        // A hidden view, or one with no part on screen, is skipped together with its whole
        // subtree, so only text a user could see is printed.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
