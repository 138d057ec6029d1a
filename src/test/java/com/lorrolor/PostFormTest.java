/*
 * Fills the add-footprint and add-event forms reached through the main screen's add button and
 * checks what the backend stores for each submission. signedIn grants storage permissions and
 * opens the main screen at a random coordinate; open waits until both spinners have adapters and
 * the third level is shown before returning the form. Helpers tag the second account through the
 * contacts dialog, pick a place by tapping the map screen, write a JPEG into the cache and read
 * the newest own activity of a type back from the server. The tests cover photo and video media,
 * offline keeping through a local database and session flag, location-listener lifecycle and event
 * date handling.
 */
package com.lorrolor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SearchView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.lorrolor.view.activity.AddEventActivity;
import com.lorrolor.view.activity.AddFootprintActivity;
import com.lorrolor.view.activity.EventListActivity;
import com.lorrolor.view.activity.GoogleMapActivity;
import com.lorrolor.view.activity.MyPostActivity;
import com.lorrolor.view.activity.NavigationActivity;
import com.lorrolor.view.activity.TrimmerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static com.lorrolor.FeedTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostFormTest extends Screens {

    private Account me, friend;
    private double lat, lng;
    private NavigationActivity main;

    @Before
    public void signedIn() {
        me = account("Saravanan");
        // The nanoTime suffix makes the name unique, so searching for it later leaves exactly one
        // contact row.
        friend = account("Tagme" + System.nanoTime());
        // lat falls in [-40, 40) and lng in [-150, 150): Math.random() of 0.5 gives 0 for both.
        lat = -40 + Math.random() * 80;
        lng = -150 + Math.random() * 300;
        main = mainScreen(me, lat, lng);
        // Photo and video picking in the tests below need these two permissions granted before the
        // form is used.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * button is the view clicked after the add button: add_post leads to AddFootprintActivity,
     * add_event to AddEventActivity.
     */
    private <T extends Activity> T open(int button, Class<T> screen) {
        click(main, R.id.nav_add);
        click(main, button);
        T form = next(main, screen);
        Spinner colours = form.findViewById(R.id.footPrintSpinner);
        // Including the visible third level in the condition means a returned form has finished
        // loading all three category levels for its default choice.
        waitFor("the categories", () -> colours.getAdapter() != null && ((Spinner) form.findViewById(R.id.categorySpinner)).getAdapter() != null
                && form.findViewById(R.id.third_level).isShown());
        return form;
    }

    private static void choose(Activity form, int spinner, int position) {
        ((Spinner) form.findViewById(spinner)).setSelection(position);
    }

    /** Tags the friend through the contact dialog and its search. */
    private void tagFriend(Activity form) {
        click(form, R.id.tag_list);
        Dialog contacts = ShadowDialog.getLatestDialog();
        ((SearchView) contacts.findViewById(R.id.searchView)).setQuery(friend.name, false);
        RecyclerView list = contacts.findViewById(R.id.recyclerViewContacts);
        waitFor("the friend alone", () -> list.getAdapter().getItemCount() == 1);
        // The search left a single row, so position 0 is the second account.
        row(list, 0).findViewById(R.id.checkbox).performClick();
        contacts.findViewById(R.id.textViewSave).performClick();
        assertEquals(friend.name, text(form, R.id.tag_lists));
    }

    /** Picks a place on the map screen the form opens. */
    private static void pickPlace(Activity form) {
        click(form, R.id.location);
        GoogleMapActivity map = next(form, GoogleMapActivity.class);
        View view = map.findViewById(R.id.mapView);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP 40 pixels right of the centre acts as the tap; the map screen finishes and
        // writes a "Street at " place into the form.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.getWidth() / 2f + 40, view.getHeight() / 2f, 0));
        assertTrue(map.isFinishing());
        assertTrue(text(form, R.id.location).startsWith("Street at "));
    }

    private File picture() throws Exception {
        // The same cache file name is reused, so each call overwrites the previous picture.
        File picked = new File(app().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 1600×1200 bitmap at quality 90 gives the form a full-size image to compress.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picked;
    }

    /**
     * Element 0 is taken as the newest; the assertions that follow rely on the server returning
     * the latest own activity first.
     */
    private JsonObject newest(String type) {
        return api("activity_feeds?activity_type=" + type + "&my_feeds=1", "user_id", me.id)
                .getAsJsonArray("activities").get(0).getAsJsonObject();
    }

    @Test
    public void aFootprintWithCategoriesTagReminderEarlierPlaceAndPhotoIsPosted() throws Exception {
        AddFootprintActivity form = open(R.id.add_post, AddFootprintActivity.class);
        // Position 1 of the colour spinner; its second and third levels load afterwards.
        choose(form, R.id.footPrintSpinner, 1);
        // Helping people's third level is awaited first: its answer may otherwise come after the donation's.
        waitFor("pink's second and third level", () -> ((Spinner) form.findViewById(R.id.categorySpinner)).getAdapter().getItem(0).equals("Helping people")
                && ((Spinner) form.findViewById(R.id.third_category)).getAdapter().getItem(0).equals("Food for the needy"));
        // Position 1 of the second level has no third level, so that row is hidden.
        choose(form, R.id.categorySpinner, 1);
        waitFor("no third level for donations", () -> !form.findViewById(R.id.third_level).isShown());
        tagFriend(form);
        // Choosing the reminder radio shows the reminder layout.
        click(form, R.id.radioRemind);
        assertTrue(form.findViewById(R.id.LayoutRemind).isShown());
        // The scb checkbox reveals the past-date field; the stored activity_period checked below
        // follows from it.
        form.findViewById(R.id.scb).performClick();
        assertTrue(form.findViewById(R.id.past_date).isShown());
        pickPlace(form);
        // Clicking share_opt is what makes share_option come back as "1"; the offline test leaves
        // it and gets "0".
        form.findViewById(R.id.share_opt).performClick();

        click(form, R.id.ButtonAddPhoto);
        // The negative button leads to the photo path read from select_result; the video test
        // presses positive and sends EXTRA_VIDEO_PATH instead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        pick(form, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picture().getPath()))));
        // A one-element array lets the lambda hand the file it found back to the test.
        File[] compressed = new File[1];
        waitFor("the compressed photo", () -> (compressed[0] = compressed(form)) != null);

        click(form, R.id.toolbar_share);
        MyPostActivity posts = next(form, MyPostActivity.class);
        RecyclerView list = posts.findViewById(R.id.recyclerView);
        waitFor("the new post", () -> list.getAdapter().getItemCount() == 1);
        JsonObject post = newest("1");
        assertEquals("2", post.get("category_id").getAsString());
        assertEquals("22", post.get("sub_cat_id").getAsString());
        assertEquals("2", post.get("activity_period").getAsString());
        assertEquals("1", post.get("reminder").getAsString());
        assertEquals("1", post.get("share_option").getAsString());
        assertEquals("1", post.get("media_type").getAsString());
        assertEquals(friend.id, post.getAsJsonArray("tagged_users").get(0).getAsJsonObject().get("id").getAsString());
        assertTrue(post.get("location").getAsString().startsWith("Street at "));
        // The uploaded file is downloaded with a fresh OkHttpClient and must match the compressed
        // file's length, not the original picture's.
        assertEquals(compressed[0].length(), new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(post.get("media_name").getAsString()).build()).execute().body().bytes().length);
    }

    /** The compressed photo once the form has it: the file alone appears before its callback runs. */
    private static File compressed(Activity form) {
        try {
            // Reads the form's private media field by reflection; a renamed field raises
            // NoSuchFieldException, which surfaces as an AssertionError, while null just means the
            // callback has not run yet and the wait repeats.
            java.lang.reflect.Field media = AddFootprintActivity.class.getDeclaredField("media");
            media.setAccessible(true);
            return (File) media.get(form);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aVideoGoesThroughTheTrimmerAndOfflinePostsAreSentLater() throws Exception {
        AddFootprintActivity form = open(R.id.add_post, AddFootprintActivity.class);
        // The clip is 4096 zero bytes; the flow needs only a file path for the picker result to
        // name.
        File video = new File(app().getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        click(form, R.id.ButtonAddPhoto);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pick(form, new Intent()
                .putStringArrayListExtra("EXTRA_VIDEO_PATH", new ArrayList<>(Collections.singletonList(video.getPath()))));
        // A video pick goes through TrimmerActivity before the form shows it.
        TrimmerActivity trimmer = next(form, TrimmerActivity.class);
        click(trimmer, R.id.save);
        assertTrue(form.findViewById(R.id.video_lay).isShown());
        click(form, R.id.toolbar_share);
        next(form, MyPostActivity.class);
        // media_type "2" marks the video, against "1" for the photo in the previous test.
        assertEquals("2", newest("1").get("media_type").getAsString());

        ConnectivityManager network = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored after going offline.
        android.net.NetworkInfo online = network.getActiveNetworkInfo();
        AddFootprintActivity offline = open(R.id.add_post, AddFootprintActivity.class);
        // Position 2 of the colour spinner, whose second and third levels the wait below checks.
        choose(offline, R.id.footPrintSpinner, 2);
        waitFor("black's second and third level", () -> ((Spinner) offline.findViewById(R.id.categorySpinner)).getAdapter().getItem(0).equals("Plastic use")
                && ((Spinner) offline.findViewById(R.id.third_category)).getAdapter().getItem(0).equals("Plastic bags"));
        // Third-level position 1 is what comes back as second_sub_cat_id "312".
        choose(offline, R.id.third_category, 1);
        pickPlace(offline);
        // The place is captured now because the post is sent later from stored data and must keep
        // it.
        String picked = text(offline, R.id.location);
        // With no active network info the form treats itself as offline and keeps the post
        // locally.
        shadowOf(network).setActiveNetworkInfo(null);
        click(offline, R.id.toolbar_share);
        // Keeping the post sets off_val to "1" in the offlinedata session and adds one row to the
        // form's static database.
        assertEquals("1", new com.lorrolor.view.util.SessionManager(app()).getSessionStringValue("offlinedata", "off_val"));
        assertEquals(1, AddFootprintActivity.myAppDatabase.myDao().getUsers().size());
        shadowOf(network).setActiveNetworkInfo(online);
        // Opening a new form with the network back sends the kept post; the flag returns to "0"
        // and the database empties.
        open(R.id.add_post, AddFootprintActivity.class);
        waitFor("the kept post to be sent", () -> new com.lorrolor.view.util.SessionManager(app())
                .getSessionStringValue("offlinedata", "off_val").equals("0"));
        assertEquals(0, AddFootprintActivity.myAppDatabase.myDao().getUsers().size());
        assertEquals("3", newest("1").get("category_id").getAsString());
        assertEquals(picked, newest("1").get("location").getAsString());
        assertEquals("312", newest("1").get("second_sub_cat_id").getAsString());
        // share_opt was not clicked in this form, so the stored option is "0".
        assertEquals("0", newest("1").get("share_option").getAsString());
    }

    @Test
    public void theFormsAreBuiltWithoutLocationAndStopTheirGpsWhenTheyGo() {
        android.location.LocationManager gps = (android.location.LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        for (Class<? extends Activity> screen : java.util.Arrays.asList(AddFootprintActivity.class, AddEventActivity.class)) {
            // Each form is built directly and taken through setup, which registers the activity
            // itself as a location listener.
            org.robolectric.android.controller.ActivityController<? extends Activity> form = org.robolectric.Robolectric.buildActivity(screen).setup();
            assertTrue(shadowOf(gps).getRequestLocationUpdateListeners().contains(form.get()));
            // Going through pause, stop and destroy must unregister it.
            form.pause().stop().destroy();
            assertTrue(!shadowOf(gps).getRequestLocationUpdateListeners().contains(form.get()));
        }
        // With location permissions denied, opening both forms through the UI must still reach
        // open's ready condition.
        shadowOf(app()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        open(R.id.add_post, AddFootprintActivity.class);
        open(R.id.add_event, AddEventActivity.class);
    }

    @Test
    public void anEventNeedsADateAndPlaceAndWaitsUnpublished() {
        AddEventActivity form = open(R.id.add_event, AddEventActivity.class);
        // 40L keeps the product in long: 40 × 86400000 is 3,456,000,000 ms, more than an int
        // holds, and it puts the event 40 days ahead.
        String later = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 40L * 86400000));
        type(form, R.id.event_date, later);
        click(form, R.id.event_time);
        android.app.TimePickerDialog midnight = (android.app.TimePickerDialog) ShadowDialog.getLatestDialog();
        // Setting the picker to hour 0, minute 0 is why the stored datetime ends in " 00:00:00".
        midnight.updateTime(0, 0);
        midnight.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        form.findViewById(R.id.scb).performClick();
        pickPlace(form);
        click(form, R.id.toolbar_share);
        // The save answer shows a popup asynchronously; the wait holds until the latest dialog
        // carries a btn view.
        waitFor("the saved popup", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn).performClick();
        EventListActivity events = next(form, EventListActivity.class);
        RecyclerView list = events.findViewById(R.id.recyclerView);
        waitFor("the new event", () -> list.getAdapter().getItemCount() == 1);
        JsonObject event = newest("2");
        // A new event is stored unpublished.
        assertEquals("0", event.get("publish").getAsString());
        assertEquals(later + " 00:00:00", event.get("datetime").getAsString());
    }
}
