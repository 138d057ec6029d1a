/*
 * Checks the home map: markers for posts near the user, their detail dialog with like and share,
 * the filter, and the store version check. Before each test four posts are created around a random
 * centre: two of the user's close by, one of the friend's just south-west, and one of the friend's
 * three degrees away. Markers are read as the map view's children, one per marker, and the user's
 * own place has an empty content description. Posts.version is static and is reset after each
 * test, so a raised version cannot leak into other tests.
 */
package com.lorrolor;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.MapView;
import com.lorrolor.server.Posts;
import com.lorrolor.view.activity.NavigationActivity;
import com.lorrolor.view.activity.TutorialActivity;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapTest extends Screens {

    private Account me, friend;
    private double lat, lng;

    @Before
    public void postsAroundMe() {
        me = account("Priya");
        friend = account("Karthik");
        lat = -40 + Math.random() * 80;
        lng = -150 + Math.random() * 300;
        post(me, "1", "1", "11", lat + 0.001, lng + 0.001);
        post(me, "1", "3", "31", lat + 0.005, lng + 0.004);
        post(friend, "1", "2", "21", lat - 0.01, lng - 0.01, "datetime", "2026-12-01 12:00:00");
        // Three degrees away, so it is left out of the nearby markers and shows only under the
        // filter that lists every post.
        post(friend, "1", "1", "12", lat + 3, lng + 3);
    }

    @After
    public void storeVersion() {
        Posts.version = "1.0";
    }

    private static MapView map(NavigationActivity main) {
        // The map lives in whichever fragment fills the containers frame, so this works only while
        // the home fragment is shown.
        return main.getFragmentManager().findFragmentById(R.id.containers).getView().findViewById(R.id.mapView);
    }

    /** The titles of the markers shown; "" is the user's own place. */
    private static List<String> markers(NavigationActivity main) {
        List<String> titles = new ArrayList<>();
        MapView map = map(main);
        for (int i = 0; i < map.getChildCount(); i++) {
            titles.add(String.valueOf(map.getChildAt(i).getContentDescription()));
        }
        return titles;
    }

    @Test
    public void markersNearMeOpenTheirDetailsToLikeAndShare() {
        NavigationActivity main = mainScreen(me, lat, lng);
        // Three nearby posts plus the user's own place make four markers.
        waitFor("three posts and my place", () -> markers(main).size() == 4);
        assertTrue(markers(main).contains(""));
        View friendsPost = null;
        for (int i = 0; i < map(main).getChildCount(); i++) {
            View marker = map(main).getChildAt(i);
            if (!marker.getContentDescription().equals("")) {
                // Each marker other than the user's own is opened until the detail dialog names
                // the friend; the others are dismissed so that the latest dialog is always the new
                // one.
                marker.performClick();
                waitFor("the details", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.name) != null);
                Dialog details = ShadowDialog.getLatestDialog();
                if (((TextView) details.findViewById(R.id.name)).getText().toString().equals("Karthik")) {
                    friendsPost = marker;
                    break;
                }
                details.dismiss();
            }
        }
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(friendsPost != null);
        android.graphics.Bitmap icon = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) friendsPost).getDrawable()).getBitmap();
        // The friend's marker icon has a fixed colour at pixel (25, 40), and the dialog shows the
        // post's description and its datetime in display format.
        assertEquals(0xFFE91E63, icon.getPixel(25, 40));
        assertEquals("Helping people", ((TextView) details.findViewById(R.id.description)).getText().toString());
        assertEquals("01/12/2026 12:00 PM", ((TextView) details.findViewById(R.id.date)).getText().toString());
        details.findViewById(R.id.like).performClick();
        waitFor("the new count", () -> ((TextView) details.findViewById(R.id.likeCount)).getText().toString().equals("1"));

        details.findViewById(R.id.share).performClick();
        View sheet = main.findViewById(R.id.bottomsheet);
        // The sheet entry picked by its text starts a chooser whose share link begins with the
        // server address, and afterwards that entry is gone from the sheet.
        find(sheet, "Facebook").performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith(AppConstants.server("http://x") + "/share?post="));
        assertTrue(find(sheet, "Facebook") == null);

        // Moving the user's location half a degree north updates AppConstants.lat.
        grantLocation(lat + 0.5, lng);
        waitFor("the new place", () -> AppConstants.lat == lat + 0.5);
    }

    @Test
    public void theFilterShowsExactlyThePostsThatMatch() {
        NavigationActivity main = mainScreen(me, lat, lng);
        waitFor("the posts near me", () -> markers(main).size() == 4);
        main.findViewById(R.id.filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.radioButton1).performClick();
        filter.findViewById(R.id.filter_green).performClick();
        filter.findViewById(R.id.filter_Apply).performClick();
        // Own posts under the green choice leave one post plus the user's place.
        waitFor("my green footprint", () -> markers(main).size() == 2);

        main.findViewById(R.id.filter).performClick();
        filter = ShadowDialog.getLatestDialog();
        // With pink clicked on the reopened filter nothing matches, so only the user's own place
        // remains and a snackbar says so.
        filter.findViewById(R.id.filter_pink).performClick();
        filter.findViewById(R.id.filter_Apply).performClick();
        waitFor("no match", () -> "No footprints found here".equals(snackbar(main)));
        assertEquals(1, markers(main).size());
        assertEquals("", markers(main).get(0));

        main.findViewById(R.id.filter).performClick();
        filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.radioButton2).performClick();
        filter.findViewById(R.id.filter_Apply).performClick();
        // The all-posts choice brings in the far post, so at least five markers show.
        waitFor("every post, the far one too", () -> markers(main).size() >= 5);
    }

    @Test
    public void aNewerStoreVersionOffersTheUpdateOnceALaunch() {
        click(Robolectric.setupActivity(TutorialActivity.class), R.id.buttonSkip);
        NavigationActivity first = mainScreen(me, lat, lng);
        waitFor("the first launch's check", () -> markers(first).size() == 4
                && new SessionManager(app()).getSessionStringValue("version_check", "status").equals("1"));
        Posts.version = "2.0";
        // Relaunching through the tutorial with a higher version shows the update dialog, whose
        // positive button opens the app's store page.
        NavigationActivity main = next(Robolectric.setupActivity(TutorialActivity.class), NavigationActivity.class);
        waitFor("the update offer", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog offer = (MaterialDialog) ShadowDialog.getLatestDialog();
        offer.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=com.lorrolor", shadowOf(main).getNextStartedActivity().getData().toString());

        Posts.version = "1.0";
        NavigationActivity again = next(Robolectric.setupActivity(TutorialActivity.class), NavigationActivity.class);
        waitFor("the posts", () -> markers(again).size() == 4);
        // Back at the same version, a relaunch shows no update dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
