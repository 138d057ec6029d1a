/*
 * Each public method builds a plain-text ACTION_SEND intent pinned to one app's package through
 * text() and passes it to send(). The two image variants go through sendImage() instead. It
 * downloads the picture with Glide on a new thread, turns the file into a content URI with
 * FileProvider, then builds and sends the intent back on the UI thread. send() checks whether any
 * activity in the pinned package handles the intent. When none does, it drops the package and
 * opens a chooser instead.
 */
package com.lorrolor.view.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shares a post with one app through ACTION_SEND. When that app is not installed, the user picks
 * another one. The image variants fetch the picture first and attach it.
 */
public class ShareUtils {

    /**
     * Package names that the intents are pinned to with setPackage; send() clears the pin when the
     * package has no matching activity.
     */
    private static final String WHATSAPP = "com.whatsapp";
    private static final String FACEBOOK = "com.facebook.katana";
    private static final String TWITTER = "com.twitter.android";
    private static final String INSTAGRAM = "com.instagram.android";
    private static final String LINKEDIN = "com.linkedin.android";
    private static final String GMAIL = "com.google.android.gm";

    public static void shareWhatsappImg(Activity activity, String title, String text, String imageUrl) {
        sendImage(activity, WHATSAPP, title, text, imageUrl);
    }

    public static void shareWhatsapp(Activity activity, String title, String url) {
        send(activity, text(WHATSAPP, title, url));
    }

    public static void shareFacebook(Activity activity, String title, String url) {
        send(activity, text(FACEBOOK, title, url));
    }

    /**
     * The tweet reads the text, the link, then the tag (spaces removed).
     */
    public static void shareTwitter(Activity activity, String title, String url, String text, String tag) {
        // The title goes to EXTRA_SUBJECT. For text "Sunset walk", url "u" and tag "beach day",
        // the body is "Sunset walk u #beachday". A null tag throws here.
        send(activity, text(TWITTER, title, text + " " + url + " #" + tag.replace(" ", "")));
    }

    public static void shareInsta(Activity activity, String title, String url) {
        send(activity, text(INSTAGRAM, title, url));
    }

    public static void sharelinkedin(Activity activity, String title, String url) {
        send(activity, text(LINKEDIN, title, url));
    }

    public static void sharetgmailimg(Activity activity, String subject, String text, String imageUrl) {
        sendImage(activity, GMAIL, subject, text, imageUrl);
    }

    public static void sharetgmail(Activity activity, String subject, String url) {
        send(activity, text(GMAIL, subject, url));
    }

    private static Intent text(String app, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(app);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return intent;
    }

    private static void sendImage(final Activity activity, final String app, final String subject,
                                  final String text, final String imageUrl) {
        // Glide's submit().get() blocks until the file is ready, so the download runs off the main
        // thread; startActivity is then posted back with runOnUiThread.
        new Thread(() -> {
            try {
                File image = Glide.with(activity).asFile().load(imageUrl).submit().get();
                // The authority is the package name plus ".provider" and must match the app's
                // declared FileProvider. A file outside its shared paths makes this throw, and the
                // catch then shares the text alone.
                final Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", image);
                activity.runOnUiThread(() -> {
                    Intent intent = text(app, subject, text);
                    // Replaces the "text/plain" type set by text(); the subject and text extras
                    // stay on the intent.
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Lets the receiving app read the content URI, which it could not open
                    // otherwise.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    send(activity, intent);
                });
            } catch (Exception e) {
                // without the picture, the text and its link are shared
                activity.runOnUiThread(() -> send(activity, text(app, subject, text)));
            }
        }).start();
    }

    private static void send(Activity activity, Intent intent) {
        // resolveActivity is null when no activity in the pinned package accepts this intent.
        // Clearing the package lets any app match, and the chooser is titled "Share".
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setPackage(null);
            intent = Intent.createChooser(intent, "Share");
        }
        activity.startActivity(intent);
    }
}
