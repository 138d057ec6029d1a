/*
 * Posts footprints and events through the server helper, then edits them through the app's edit
 * screens and checks what the server stores afterwards. Each edit reopens the form and waits until
 * its spinners and tags are restored from the stored post. It then changes one thing and saves,
 * which lands on the post list. stored() reads the user's own posts of one type back from the
 * server. The feed and the server list the posts in the same order, so row 1 and index 1 name the
 * older post throughout.
 */
package com.lorrolor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrolor.view.activity.EditEventActivity;
import com.lorrolor.view.activity.EditFoodprintActivity;
import com.lorrolor.view.activity.EventListActivity;
import com.lorrolor.view.activity.MyPostActivity;
import com.lorrolor.view.activity.NavigationActivity;

import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

import static com.lorrolor.FeedTest.apply;
import static com.lorrolor.FeedTest.menu;
import static com.lorrolor.FeedTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EditTest extends Screens {

    private Account me, friend;
    private double lat, lng;

    @Before
    public void accounts() {
        me = account("Ilango");
        friend = account("Revathi");
        // A random centre, with latitude in [-40, 40) and longitude in [-150, 150), so each run
        // posts around a different place.
        lat = -40 + Math.random() * 80;
        lng = -150 + Math.random() * 300;
    }

    private File file(String name) throws Exception {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a 400 by 300 JPEG at quality 90 into the cache directory to serve as the
            // post's image.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private JsonObject stored(String type, int index) {
        // Lists the user's own feed entries of the given activity type; index counts from the
        // first entry the server returns.
        JsonArray mine = api("activity_feeds?activity_type=" + type + "&my_feeds=1", "user_id", me.id).getAsJsonArray("activities");
        return mine.get(index).getAsJsonObject();
    }

    private static String selected(Activity screen, int spinner) {
        // String.valueOf turns a spinner with no selection into "null" instead of throwing, so
        // waits can poll it before the form loads.
        return String.valueOf(((Spinner) screen.findViewById(spinner)).getSelectedItem());
    }

    @Test
    public void editsRestoreTheFormAndChangeOnlyTheirOwnPost() throws Exception {
        post(me, file("first.jpg"), "1", "1", "11", lat, lng, "second_sub_cat_id", "112", "tagged_users", friend.id,
                "datetime", "2026-11-01 09:00:00");
        post(me, file("second.jpg"), "1", "2", "21", lat, lng, "datetime", "2026-11-02 09:00:00");
        NavigationActivity main = mainScreen(me, lat, lng);
        click(main, R.id.nav_feed);
        RecyclerView feed = main.findViewById(R.id.feed_recyclerview);
        main.findViewById(R.id.filter).performClick();
        apply(main, R.id.radioButton1);
        // Waiting on row 0's description as well as the count makes sure the list shows the
        // filtered posts and not an earlier load.
        waitFor("my two posts", () -> feed.getAdapter().getItemCount() == 2
                && String.valueOf(((android.widget.TextView) row(feed, 0).findViewById(R.id.description)).getText()).equals("Helping people"));

        menu(row(feed, 1), R.id.edit);
        EditFoodprintActivity first = next(main, EditFoodprintActivity.class);
        waitFor("the restored form", () -> "Fruit trees".equals(selected(first, R.id.third_category))
                && text(first, R.id.tag_lists).equals(friend.name));
        assertEquals("Tree plantation", selected(first, R.id.categorySpinner));
        RecyclerView media = first.findViewById(R.id.recyclerViewImages);
        // Deleting the only image before saving leaves media_type empty on the stored post, while
        // the untouched sub category and tag survive.
        row(media, 0).findViewById(R.id.ImageDeleteLayout).performClick();
        click(first, R.id.toolbar_share);
        next(first, MyPostActivity.class);
        JsonObject edited = stored("1", 1);
        assertEquals("", edited.get("media_type").getAsString());
        assertEquals("112", edited.get("second_sub_cat_id").getAsString());
        assertEquals(friend.id, edited.getAsJsonArray("tagged_users").get(0).getAsJsonObject().get("id").getAsString());

        menu(row(feed, 1), R.id.edit);
        EditFoodprintActivity untag = next(main, EditFoodprintActivity.class);
        waitFor("the restored form", () -> "Fruit trees".equals(selected(untag, R.id.third_category))
                && text(untag, R.id.tag_lists).equals(friend.name));
        click(untag, R.id.tag_list);
        android.app.Dialog contacts = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.SearchView) contacts.findViewById(R.id.searchView)).setQuery(friend.name, false);
        RecyclerView people = contacts.findViewById(R.id.recyclerViewContacts);
        waitFor("the friend alone", () -> people.getAdapter().getItemCount() == 1);
        // Clicking the checkbox of the already tagged friend unticks them, and saving the dialog
        // then clears the post's tags.
        row(people, 0).findViewById(R.id.checkbox).performClick();
        contacts.findViewById(R.id.textViewSave).performClick();
        click(untag, R.id.toolbar_share);
        next(untag, MyPostActivity.class);
        assertEquals(0, stored("1", 1).getAsJsonArray("tagged_users").size());

        menu(row(feed, 0), R.id.edit);
        EditFoodprintActivity second = next(main, EditFoodprintActivity.class);
        // Saving the newer post unchanged keeps its image, stored as media_type 1, and no tags.
        waitFor("the restored form", () -> "Food for the needy".equals(selected(second, R.id.third_category)));
        click(second, R.id.toolbar_share);
        next(second, MyPostActivity.class);
        assertEquals("1", stored("1", 0).get("media_type").getAsString());
        assertEquals(0, stored("1", 0).getAsJsonArray("tagged_users").size());
    }

    @Test
    public void anEditedEventKeepsItsVideoAndTakesTheNewDate() throws Exception {
        File video = new File(app().getCacheDir(), "event.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[1024]);
        }
        // Activity type 2 is an event, and the drawer's third row, position 2, opens the event
        // list.
        post(me, video, "2", "1", "12", lat, lng, "datetime", "2027-02-01 10:00:00");
        NavigationActivity main = mainScreen(me, lat, lng);
        click(main, R.id.menu);
        row(main.findViewById(R.id.nav_recyclerview), 2).performClick();
        EventListActivity events = next(main, EventListActivity.class);
        RecyclerView list = events.findViewById(R.id.recyclerView);
        waitFor("my event", () -> list.getAdapter().getItemCount() == 1);
        menu(row(list, 0), R.id.edit);
        EditEventActivity edit = next(events, EditEventActivity.class);
        waitFor("the restored event", () -> text(edit, R.id.event_date).equals("2027-02-01")
                && "Clean-up drive".equals(selected(edit, R.id.categorySpinner)));
        // The restored form shows the existing video; after only the date changes, the stored
        // event keeps media_type 2 and the same file name while its datetime takes the new day.
        assertTrue(edit.findViewById(R.id.video_lay).isShown());
        type(edit, R.id.event_date, "2027-03-05");
        click(edit, R.id.toolbar_share);
        next(edit, EventListActivity.class);
        JsonObject event = stored("2", 0);
        assertTrue(event.get("datetime").getAsString().startsWith("2027-03-05"));
        assertEquals("2", event.get("media_type").getAsString());
        assertTrue(event.get("media_name").getAsString().endsWith("event.mp4"));
    }
}
