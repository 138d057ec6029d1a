/*
 * Exercises the feed list, covering paging, the filter dialog and each card's actions, with posts
 * created through the server helper around a random centre. The static helpers row, menu and apply
 * are reused by the other screen tests. row scrolls a list until a position has a view holder,
 * menu opens a card's popup and fires one item, and apply clicks choices in the latest dialog and
 * presses Apply. The filter button must be clicked before apply, since apply works on whatever
 * dialog is latest.
 */
package com.lorrolor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lorrolor.view.activity.AddressViewActivity;
import com.lorrolor.view.activity.EditFoodprintActivity;
import com.lorrolor.view.activity.NavigationActivity;
import com.lorrolor.view.activity.VideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedTest extends Screens {

    private Account me, friend;
    private double lat, lng;

    @Before
    public void posts() {
        me = account("Anbu");
        friend = account("Geetha");
        lat = -40 + Math.random() * 80;
        lng = -150 + Math.random() * 300;
    }

    /** The list's row at the position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView creates holders only for positions that are laid out, so the list is
        // scrolled first and then polled until the holder exists; in the feed, this scrolling is
        // what brings the next page.
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Touches the card's menu and picks the item, as FeedListAdapter's menu opens on touch. */
    static void menu(View card, int item) {
        View options = card.findViewById(R.id.option_menu);
        // An ACTION_DOWN at (1, 1) inside the options view, with no meta state, opens the popup;
        // its item listener is then called directly rather than clicking a menu view.
        options.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    static void apply(Activity screen, int... choices) {
        Dialog filter = ShadowDialog.getLatestDialog();
        for (int choice : choices) {
            filter.findViewById(choice).performClick();
        }
        filter.findViewById(R.id.filter_Apply).performClick();
    }

    private RecyclerView openFeed() {
        NavigationActivity main = mainScreen(me, lat, lng);
        click(main, R.id.nav_feed);
        return main.findViewById(R.id.feed_recyclerview);
    }

    @Test
    public void theFeedPagesTenAtATimeAndFilters() {
        // Eleven own posts plus one from the friend give one page beyond the ten shown first.
        for (int i = 0; i < 11; i++) {
            post(me, "1", "1", "11", lat, lng);
        }
        post(friend, "1", "2", "21", lat + 0.01, lng, "tagged_users", me.id);
        RecyclerView feed = openFeed();
        waitFor("the first page", () -> feed.getAdapter().getItemCount() == 10);
        Activity main = (Activity) feed.getContext();

        main.findViewById(R.id.filter).performClick();
        apply(main, R.id.radioButton1);
        waitFor("my first page", () -> feed.getAdapter().getItemCount() == 10
                && ((TextView) row(feed, 0).findViewById(R.id.name)).getText().toString().startsWith("Anbu"));
        // Reaching row 9, the last of the first page, loads the second page with the eleventh
        // post; reaching row 10 and waiting 300 ms shows that no third page is fetched.
        row(feed, 9);
        waitFor("my second page", () -> feed.getAdapter().getItemCount() == 11);
        row(feed, 10);
        SystemClock.sleep(300);
        waitFor("no third page", () -> feed.getAdapter().getItemCount() == 11);

        main.findViewById(R.id.filter).performClick();
        // The friend's post that tags this user is the only pink one nearby, and its name line
        // lists the friend with one tagged person.
        apply(main, R.id.radioButton3, R.id.filter_pink);
        waitFor("the pink footprint near me", () -> feed.getAdapter().getItemCount() == 1);
        assertTrue(((TextView) row(feed, 0).findViewById(R.id.name)).getText().toString().startsWith("Geetha is with 1"));

        main.findViewById(R.id.filter).performClick();
        apply(main, R.id.radioButton1, R.id.filter_pink);
        // None of the user's own posts is pink, so the list empties and the snackbar reports it.
        waitFor("nothing", () -> "No posts found".equals(snackbar(main)));
        assertEquals(0, feed.getAdapter().getItemCount());

        main.findViewById(R.id.filter).performClick();
        // Clicking pink and my-posts again is expected to clear both and bring back the first ten
        // of the user's posts.
        apply(main, R.id.filter_pink, R.id.filter_MyPost);
        waitFor("all mine again", () -> feed.getAdapter().getItemCount() == 10);
    }

    @Test
    public void cardsLikeEditDeleteChangeShareAndOpenTheirPlaceVideoAndTags() throws Exception {
        File video = new File(app().getCacheDir(), "walk.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        post(friend, video, "1", "1", "12", lat, lng);
        post(friend, "1", "2", "21", lat, lng, "tagged_users", me.id);
        post(me, "1", "1", "11", lat, lng);
        post(me, "1", "3", "31", lat, lng);
        RecyclerView feed = openFeed();
        Activity main = (Activity) feed.getContext();
        main.findViewById(R.id.filter).performClick();
        apply(main, R.id.radioButton3);
        // Four posts, two by each account, all at the same centre; the first row is one of the
        // user's own.
        waitFor("the four posts", () -> feed.getAdapter().getItemCount() == 4);

        View black = row(feed, 0);
        black.findViewById(R.id.like).performClick();
        waitFor("the like", () -> ((TextView) row(feed, 0).findViewById(R.id.likeCount)).getText().toString().equals("1"));
        menu(row(feed, 0), R.id.change);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Changing the category and confirming turns the footprint green, which the server records
        // as category_id 1 on that post.
        waitFor("the change", () -> "Your footprint is green now".equals(snackbar(main)));
        JsonArray mine = api("activity_feeds?activity_type=1&my_feeds=1", "user_id", me.id).getAsJsonArray("activities");
        assertEquals("1", mine.get(0).getAsJsonObject().get("category_id").getAsString());

        menu(row(feed, 0), R.id.edit);
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditFoodprintActivity.class.getName(), edit.getComponent().getClassName());
        // Edit starts the edit screen with the post's server id as the activity_id extra.
        assertEquals(mine.get(0).getAsJsonObject().get("id").getAsString(), edit.getStringExtra("activity_id"));

        menu(row(feed, 1), R.id.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Deleting the user's other post removes its row and leaves one own post on the server.
        waitFor("the row to go", () -> feed.getAdapter().getItemCount() == 3);
        assertEquals(1, api("activity_feeds?activity_type=1&my_feeds=1", "user_id", me.id).getAsJsonArray("activities").size());

        row(feed, 1).findViewById(R.id.name).performClick();
        // Tapping the name on the friend's tagging post lists the tagged users, here only this
        // user.
        RecyclerView tagged = ShadowDialog.getLatestDialog().findViewById(R.id.comment_list);
        assertEquals("Anbu", ((TextView) row(tagged, 0).findViewById(R.id.name)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        reusedRowOpensNoTags(feed, 1, 0);

        row(feed, 1).findViewById(R.id.share).performClick();
        RecyclerView targets = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        row(targets, 0).performClick();
        // The share target starts a chooser whose wrapped intent carries a link containing the
        // share path.
        Intent shared = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("/share?post="));

        row(feed, 1).findViewById(R.id.location).performClick();
        AddressViewActivity place = next(main, AddressViewActivity.class);
        assertEquals("Chennai", text(place, R.id.address));
        // The place screen shows the post's place and then adds its one map marker.
        waitFor("the marker", () -> ((android.view.ViewGroup) place.findViewById(R.id.mapView)).getChildCount() == 1);

        row(feed, 2).findViewById(R.id.post_imageView).performClick();
        VideoActivity player = next(main, VideoActivity.class);
        // The third row is now the friend's video post; its image opens the player, which plays
        // the same url it was given.
        assertTrue(player.getIntent().getStringExtra("url").endsWith("walk.mp4"));
        assertEquals(player.getIntent().getStringExtra("url"),
                shadowOf((android.widget.VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
    }
}
