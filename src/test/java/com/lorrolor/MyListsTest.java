/*
 * Drives the drawer's own-footprints and own-events screens against the backend, checking that
 * each lists only the signed-in account's items and that like, delete, publish and edit from a row
 * take effect. The @Before step creates two accounts and opens the main screen for the first;
 * openFromDrawer then opens the menu, clicks a drawer row by position and returns the activity
 * started next. Each test seeds posts through post before opening the screen, so the first fetch
 * already holds them, and it waits on adapter counts or row text instead of sleeping.
 */
package com.lorrolor;

import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrolor.view.activity.EditEventActivity;
import com.lorrolor.view.activity.EventListActivity;
import com.lorrolor.view.activity.MyPostActivity;
import com.lorrolor.view.activity.NavigationActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import static com.lorrolor.FeedTest.menu;
import static com.lorrolor.FeedTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyListsTest extends Screens {

    /**
     * The second account posts too, so its items must stay out of both lists.
     */
    private Account me, friend;
    private NavigationActivity main;

    @Before
    public void signedIn() {
        me = account("Murugan");
        friend = account("Aishwarya");
        main = mainScreen(me, 13.08, 80.27);
    }

    /**
     * Drawer rows are bare positions: 0 reaches MyPostActivity and 2 reaches EventListActivity
     * here, so reordering the drawer breaks these tests.
     */
    private <T extends android.app.Activity> T openFromDrawer(int row, Class<T> screen) {
        click(main, R.id.menu);
        row(main.findViewById(R.id.nav_recyclerview), row).performClick();
        return next(main, screen);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void myPostsListsOnlyMyFootprintsWithTheirActions() {
        post(me, "1", "1", "11", 13.08, 80.27);
        post(me, "1", "3", "33", 13.08, 80.27, "datetime", "2026-12-02 09:00:00");
        post(me, "2", "1", "12", 13.08, 80.27);
        // This post repeats the first one's arguments under the other account, so a count of 2
        // shows the list filters by owner, not by content.
        post(friend, "1", "1", "11", 13.08, 80.27);
        MyPostActivity posts = openFromDrawer(0, MyPostActivity.class);
        RecyclerView list = posts.findViewById(R.id.recyclerView);
        // Of the three posts above, two use first argument "1" and one uses "2"; the footprint
        // list expects exactly those two.
        waitFor("my two footprints", () -> list.getAdapter().getItemCount() == 2);
        // The post made with "3", "33" and an explicit datetime sorts above the one made first.
        assertEquals("Burning waste", text(row(list, 0), R.id.description));
        row(list, 1).findViewById(R.id.like).performClick();
        // The row is looked up again on every check because the adapter may rebind it after the
        // like.
        waitFor("the like", () -> text(row(list, 1), R.id.likeCount).equals("1"));
        // Delete asks for confirmation; the positive button of the latest dialog confirms it.
        menu(row(list, 0), R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the row to go", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("Tree plantation", text(row(list, 0), R.id.description));
    }

    @Test
    public void myEventsArePublishedEditedLikedAndDeleted() {
        // The only event with publish "0", tagged with the second account; it becomes row 0, the
        // one published below.
        post(me, "2", "1", "11", 13.08, 80.27, "publish", "0", "datetime", "2026-12-20 18:00:00", "tagged_users", friend.id);
        post(me, "2", "2", "22", 13.08, 80.27, "datetime", "2026-12-10 18:00:00");
        post(friend, "2", "1", "12", 13.08, 80.27);
        EventListActivity events = openFromDrawer(2, EventListActivity.class);
        RecyclerView list = events.findViewById(R.id.recyclerView);
        waitFor("my two events", () -> list.getAdapter().getItemCount() == 2);
        reusedRowOpensNoTags(list, 0, 1);

        // Row 0 and element 0 of the server's own-events feed are the same event, so its publish
        // flag is read back from there.
        menu(row(list, 0), R.id.publish);
        waitFor("publishing", () -> "Your event is published".equals(snackbar(events)));
        JsonObject first = api("activity_feeds?activity_type=2&my_feeds=1", "user_id", me.id)
                .getAsJsonArray("activities").get(0).getAsJsonObject();
        assertEquals("1", first.get("publish").getAsString());

        // Row 1 was created without publish "0": its popup keeps the change item hidden, and
        // choosing edit starts EditEventActivity.
        menu(row(list, 1), R.id.edit);
        PopupMenu published = ShadowPopupMenu.getLatestPopupMenu();
        assertFalse(published.getMenu().findItem(R.id.change).isVisible());
        assertEquals(EditEventActivity.class.getName(), shadowOf(events).getNextStartedActivity().getComponent().getClassName());

        row(list, 1).findViewById(R.id.like).performClick();
        waitFor("the like", () -> text(row(list, 1), R.id.likeCount).equals("1"));
        menu(row(list, 1), R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the row to go", () -> list.getAdapter().getItemCount() == 1);
        // The server list shrinks with the screen, so the delete reached the backend, not only the
        // adapter.
        assertTrue(api("activity_feeds?activity_type=2&my_feeds=1", "user_id", me.id).getAsJsonArray("activities").size() == 1);
    }
}
