/*
 * Covers the read-only screens: blogs, recognition blogs, notifications, reminders with colour
 * filters, the performance board with month, year and date-range filters, and vendor search.
 * drawer opens a drawer row by position, and whileDown first opens the same screen with a named
 * backend call listed in BackendServer.DOWN to see its error snackbar, then clears the set before
 * the real run. count gives -1 until an adapter exists, and toTheEnd binds the last row so a page
 * request can follow. wheels and all walk a dialog's view tree to reach pickers and views that
 * have no ids.
 */
package com.lorrolor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorrolor.server.BackendServer;
import com.lorrolor.view.activity.BlogActivity;
import com.lorrolor.view.activity.BlogDetailActivity;
import com.lorrolor.view.activity.NavigationActivity;
import com.lorrolor.view.activity.NotificationActivity;
import com.lorrolor.view.activity.RecognizationBlogActivity;
import com.lorrolor.view.activity.RemindersActivity;
import com.lorrolor.view.activity.UserLevelActivity;
import com.lorrolor.view.activity.VendorActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static com.lorrolor.FeedTest.apply;
import static com.lorrolor.FeedTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ReadingTest extends Screens {

    private Account me, friend;
    private NavigationActivity main;

    @Before
    public void signedIn() {
        me = account("Bharathi");
        friend = account("Sundar");
        main = mainScreen(me, 13.08, 80.27);
    }

    private <T extends Activity> T drawer(int row, Class<T> screen) {
        click(main, R.id.menu);
        row(main.findViewById(R.id.nav_recyclerview), row).performClick();
        return next(main, screen);
    }

    /** Opens the screen while the server behind its call is down: it says so and goes on. */
    private void whileDown(String call, int row, Class<? extends Activity> screen) {
        // DOWN is a static set shared with the server, so it is cleared once the error shows,
        // letting the next open of the screen succeed.
        BackendServer.DOWN.add(call);
        Activity down = drawer(row, screen);
        waitFor("the error", () -> "Something went wrong!!!".equals(snackbar(down)));
        BackendServer.DOWN.clear();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int count(RecyclerView list) {
        // -1 tells "no adapter yet" apart from an empty list, so waits on a count of 0 do not pass
        // too early.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Scrolls to the end of the list and lets a page that is asked for arrive. */
    private static void toTheEnd(RecyclerView list) {
        // Binding the last position is what reaches the end of the list.
        row(list, count(list) - 1);
        // The 300 ms sleep and a wait whose condition already holds give a page requested by that
        // scroll time to be made and answered.
        SystemClock.sleep(300);
        waitFor("the list to settle", () -> true);
    }

    @Test
    public void blogsPageTenAtATimeAndOpenTheirDetail() {
        whileDown("blogs", 4, BlogActivity.class);
        BlogActivity blogs = drawer(4, BlogActivity.class);
        RecyclerView list = blogs.findViewById(R.id.recyclerView);
        // A page holds 10 blogs; the second page brings the total to 12, and a further scroll adds
        // nothing because no third page exists.
        waitFor("the first page", () -> count(list) == 10);
        toTheEnd(list);
        waitFor("the second page", () -> count(list) == 12);
        toTheEnd(list);
        assertEquals(12, count(list));
        row(list, 1).findViewById(R.id.show_more).performClick();
        BlogDetailActivity detail = next(blogs, BlogDetailActivity.class);
        assertEquals("Five ways to save water at home", super.text(detail, R.id.title));
        // The detail text is loaded into the describtion WebView through loadDataWithBaseURL, so
        // the shadow's last call holds it.
        assertTrue(org.robolectric.Shadows.shadowOf((WebView) detail.findViewById(R.id.describtion))
                .getLastLoadDataWithBaseURL().data.contains("collect rain water"));
        assertTrue(detail.getIntent().getStringExtra("img").endsWith("/images/0277BD.png"));
    }

    @Test
    public void recognitionBlogsPageOnlyThroughRecognitionBlogs() {
        whileDown("regblogs", 5, RecognizationBlogActivity.class);
        RecognizationBlogActivity blogs = drawer(5, RecognizationBlogActivity.class);
        RecyclerView list = blogs.findViewById(R.id.recyclerView);
        waitFor("the recognition blogs", () -> count(list) == 3);
        toTheEnd(list);
        // Three items and no growth after scrolling: this list is a single page.
        assertEquals(3, count(list));
        assertEquals("Green hero of the month", text(row(list, 0), R.id.title));
    }

    @Test
    public void notificationsListWhatHappenedToMeNewestFirst() {
        // Setup for two notifications: the second account likes this post and then tags the
        // signed-in account in its own post, so the tag is newest and listed first.
        post(me, "1", "1", "11", 13.08, 80.27);
        String post = api("activity_feeds?activity_type=1&my_feeds=1", "user_id", me.id)
                .getAsJsonArray("activities").get(0).getAsJsonObject().get("id").getAsString();
        api("like_dislike", "user_id", friend.id, "activity_id", post);
        post(friend, "1", "2", "21", 13.08, 80.27, "tagged_users", me.id);
        click(main, R.id.nav_noti);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor("two notifications", () -> count(list) == 2);
        assertTrue(text(row(list, 0), R.id.content).startsWith("Tagged you\nSundar tagged you"));
        assertTrue(text(row(list, 1), R.id.content).startsWith("Liked your post"));
        assertEquals("Sundar", text(row(list, 1), R.id.name));

        // A fresh NotificationActivity still lists two, so viewing them does not remove them.
        NotificationActivity same = Robolectric.setupActivity(NotificationActivity.class);
        RecyclerView again = same.findViewById(R.id.recyclerView);
        waitFor("the same two", () -> count(again) == 2);

        BackendServer.DOWN.add("notifications");
        NotificationActivity down = Robolectric.setupActivity(NotificationActivity.class);
        waitFor("the error", () -> "Something went wrong!!!".equals(snackbar(down)));
    }

    @Test
    public void remindersPageAndFilterByColour() {
        for (int i = 0; i < 10; i++) {
            // i % 9 + 1 keeps the day a single digit after the leading 0: i = 8 gives 9 and i = 9
            // wraps to 1.
            post(me, "1", "1", "11", 13.08, 80.27, "reminder", "1", "reminder_datetime", "2027-01-0" + (i % 9 + 1) + " 09:00:00");
        }
        // The eleventh reminder, made with "3", "33", is the only one the black filter keeps.
        post(me, "1", "3", "33", 13.08, 80.27, "reminder", "1", "reminder_datetime", "2027-01-20 09:00:00",
                "datetime", "2026-12-05 10:00:00", "tagged_users", friend.id);
        // This post has no reminder, so the reminder list totals 11, not 12.
        post(me, "1", "2", "21", 13.08, 80.27);
        RemindersActivity reminders = drawer(1, RemindersActivity.class);
        RecyclerView list = reminders.findViewById(R.id.remainders_recyclerview);
        waitFor("the first page", () -> count(list) == 10);
        toTheEnd(list);
        waitFor("the second page", () -> count(list) == 11);
        click(reminders, R.id.filter);
        apply(reminders, R.id.filter_black);
        // The black filter leaves only the "3", "33" reminder.
        waitFor("the black one", () -> count(list) == 1);
        assertEquals("Burning waste", text(row(list, 0), R.id.description));
        click(reminders, R.id.filter);
        apply(reminders, R.id.filter_Cancel);
        // Cancel resets to the unfiltered first page of 10.
        waitFor("the reset list", () -> count(list) == 10);
        click(reminders, R.id.filter);
        apply(reminders, R.id.filter_black);
        waitFor("the black one again", () -> count(list) == 1);
        click(reminders, R.id.filter);
        apply(reminders, R.id.filter_pink);
        // No pink reminder exists, so the list empties and a snackbar says so.
        waitFor("no pink reminder", () -> "No reminders".equals(snackbar(reminders)) && count(list) == 0);
        click(reminders, R.id.filter);
        apply(reminders, R.id.filter_MyPost);
        waitFor("all again", () -> count(list) == 10);
        reusedRowOpensNoTags(list, 0, 1);
    }

    /**
     * Collects NumberPickers depth-first in child order without descending into a picker's own
     * children, so index 0 and 1 are the first and second wheels shown.
     */
    private static List<NumberPicker> wheels(View root) {
        List<NumberPicker> found = new ArrayList<>();
        if (root instanceof NumberPicker) {
            found.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(wheels(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void thePerformanceBoardRanksByWhatWasDoneInThePeriod() {
        // Three own footprints on days 10, 11 and 12 of one month, made by appending i to "1".
        for (int i = 0; i < 3; i++) {
            post(me, "1", "1", "11", 13.08, 80.27, "datetime", "2025-03-1" + i + " 08:00:00");
        }
        // The second account has one event in that month and one footprint in the next.
        post(friend, "2", "1", "12", 13.08, 80.27, "datetime", "2025-03-12 08:00:00");
        post(friend, "1", "1", "12", 13.08, 80.27, "datetime", "2025-04-01 08:00:00");
        whileDown("users_activities_report", 9, UserLevelActivity.class);
        UserLevelActivity board = drawer(9, UserLevelActivity.class);
        RecyclerView list = board.findViewById(R.id.recyclerView);
        waitFor("the board", () -> count(list) > 0);

        click(board, R.id.filter);
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.filter_green).performClick();
        AlertDialog month = ShadowAlertDialog.getLatestAlertDialog();
        // Month wheel value 2 with year 2025 is shown as "03-2025" on the filter button.
        wheels(month.getWindow().getDecorView()).get(0).setValue(2);
        wheels(month.getWindow().getDecorView()).get(1).setValue(2025);
        month.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the month", () -> true);
        assertEquals("03-2025", ((TextView) filter.findViewById(R.id.filter_green)).getText().toString());
        filter.findViewById(R.id.filter_Apply).performClick();
        // In that month the signed-in account ranks first with 3 footprints and the second account
        // follows with 1 event.
        waitFor("March 2025", () -> count(list) == 2 && text(row(list, 0), R.id.name).equals("Bharathi"));
        assertEquals("3", text(row(list, 0), R.id.footprint));
        assertEquals("1", text(row(list, 1), R.id.event));

        click(board, R.id.filter);
        filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.filter_pink).performClick();
        AlertDialog year = ShadowAlertDialog.getLatestAlertDialog();
        // The year filter shows a single wheel.
        assertEquals(1, wheels(year.getWindow().getDecorView()).size());
        wheels(year.getWindow().getDecorView()).get(0).setValue(2025);
        year.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the year", () -> true);
        filter.findViewById(R.id.filter_Apply).performClick();
        // Over the whole year the second account has both its footprint and its event.
        waitFor("2025", () -> count(list) == 2 && text(row(list, 1), R.id.footprint).equals("1")
                && text(row(list, 1), R.id.event).equals("1"));

        click(board, R.id.filter);
        filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.filter_black).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        List<DatePicker> days = new ArrayList<>();
        // all lists the root then every descendant in order, so the first DatePicker found is the
        // start and the second the end.
        for (View view : all(range.getWindow().getDecorView())) {
            if (view instanceof DatePicker) {
                days.add((DatePicker) view);
            }
        }
        // DatePicker months are zero-based, so 2 and 3 are the third and fourth months.
        days.get(0).updateDate(2025, 2, 12);
        days.get(1).updateDate(2025, 3, 30);
        find(range.getWindow().getDecorView(), "apply").performClick();
        filter.findViewById(R.id.filter_Apply).performClick();
        // The range starts on day 12, so only the signed-in account's day-12 footprint counts, and
        // the second account, with an event and a footprint, ranks first.
        waitFor("12 March to 30 April", () -> count(list) == 2 && text(row(list, 0), R.id.name).equals("Sundar"));
        assertEquals("1", text(row(list, 1), R.id.footprint));
    }

    /**
     * Pre-order walk that includes the root and every descendant, unlike wheels, which keeps only
     * pickers.
     */
    private List<View> all(View root) {
        List<View> found = new ArrayList<>();
        found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void vendorsAreListedAndSearched() {
        VendorActivity vendors = drawer(3, VendorActivity.class);
        RecyclerView list = vendors.findViewById(R.id.recyclerView);
        // Six vendors come back before any search.
        waitFor("the vendors", () -> count(list) == 6);
        EditText search = vendors.findViewById(R.id.search);
        search.setText("compost");
        // The search runs on the IME search action, not on each text change, so the action is sent
        // after setting the text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("one vendor", () -> count(list) == 1);
        assertEquals("Earth Compost Works", text(row(list, 0), R.id.name));
        search.setText("nothing like it");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match empties the list and shows the "No vendors found" snackbar.
        waitFor("none", () -> "No vendors found".equals(snackbar(vendors)) && count(list) == 0);
    }
}
