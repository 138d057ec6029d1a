/*
 * Checks the main screen's navigation for a signed-in account. Each drawer row and the profile
 * header start their screen, the bottom bar swaps the fragment in the containers frame, and the
 * plus overlay starts the add screens. Other tests cover the invite and logout rows and the
 * screen's location listener. Each started activity is read from the shadow right after its click,
 * so every click is checked before the next.
 */
package com.lorrolor;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorrolor.view.activity.AddEventActivity;
import com.lorrolor.view.activity.AddFootprintActivity;
import com.lorrolor.view.activity.BlogActivity;
import com.lorrolor.view.activity.CouponActivity;
import com.lorrolor.view.activity.EventListActivity;
import com.lorrolor.view.activity.LoginActivity;
import com.lorrolor.view.activity.MyPostActivity;
import com.lorrolor.view.activity.NavigationActivity;
import com.lorrolor.view.activity.ProfileActivity;
import com.lorrolor.view.activity.RecognizationBlogActivity;
import com.lorrolor.view.activity.RemindersActivity;
import com.lorrolor.view.activity.SettingActivity;
import com.lorrolor.view.activity.TutorialActivity;
import com.lorrolor.view.activity.UserLevelActivity;
import com.lorrolor.view.activity.VendorActivity;
import com.lorrolor.view.fragment.FeedListFragment;
import com.lorrolor.view.fragment.HomeFragment;
import com.lorrolor.view.fragment.NotificationFragment;
import com.lorrolor.view.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends Screens {

    private Account account;
    private NavigationActivity main;

    @Before
    public void signedIn() {
        account = account("Selvi");
        main = mainScreen(account, 13.08, 80.27);
    }

    private RecyclerView drawer() {
        return main.findViewById(R.id.nav_recyclerview);
    }

    /**
     * Opens the drawer, scrolls the row into view and waits for its holder, since rows that are
     * not laid out have none to click.
     */
    private void tapRow(int position) {
        click(main, R.id.menu);
        drawer().scrollToPosition(position);
        waitFor("row " + position, () -> drawer().findViewHolderForAdapterPosition(position) != null);
        drawer().findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private Fragment shown() {
        return main.getFragmentManager().findFragmentById(R.id.containers);
    }

    @Test
    public void theDrawerBottomBarAndPlusOpenEveryScreen() {
        // Waits until the drawer's first row is bound with its label before tapping any row.
        waitFor("the labels", () -> drawer().findViewHolderForAdapterPosition(0) != null
                && "My posts".equals(((TextView) drawer().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menu_name)).getText().toString()));
        List<Class<? extends Activity>> screens = Arrays.asList(MyPostActivity.class, RemindersActivity.class,
                EventListActivity.class, VendorActivity.class, BlogActivity.class, RecognizationBlogActivity.class,
                CouponActivity.class, null, SettingActivity.class, UserLevelActivity.class);
        for (int row = 0; row < screens.size(); row++) {
            if (screens.get(row) != null) {
                tapRow(row);
                assertEquals(screens.get(row).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
        click(main, R.id.profile_lay);
        assertEquals(ProfileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The map tab is the home fragment, shown first and again after the map button.
        assertTrue(shown() instanceof HomeFragment);
        click(main, R.id.nav_feed);
        assertTrue(shown() instanceof FeedListFragment);
        click(main, R.id.nav_noti);
        assertTrue(shown() instanceof NotificationFragment);
        click(main, R.id.nav_map);
        assertTrue(shown() instanceof HomeFragment);

        // The plus button opens an overlay whose two entries each start an add screen, so it is
        // opened again before the second.
        click(main, R.id.nav_add);
        click(main, R.id.add_post);
        assertEquals(AddFootprintActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.nav_add);
        click(main, R.id.add_event);
        assertEquals(AddEventActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inviteSharesTheReferralCodeAndLogoutEndsTheSessionOnly() {
        tapRow(7);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent invite = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the share intent, whose text contains the session's referral code.
        assertTrue(invite.getStringExtra(Intent.EXTRA_TEXT).contains(session(AppConstants.LOGIN_SESSION_REFERALCODE)));

        // Skipping the tutorial first makes later launches go to login instead of the tutorial,
        // which the last assertion relies on.
        click(Robolectric.setupActivity(TutorialActivity.class), R.id.buttonSkip);
        tapRow(10);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // Logging out clears the stored user id to an empty string, finishes the main screen and
        // starts the login.
        assertEquals("", session(AppConstants.LOGIN_SESSION_USER_ID));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(Robolectric.setupActivity(TutorialActivity.class)).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMainScreenStopsItsGpsWhenItGoesAndIsBuiltWithoutLocation() {
        android.location.LocationManager gps = (android.location.LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
        org.robolectric.android.controller.ActivityController<NavigationActivity> screen = Robolectric.buildActivity(NavigationActivity.class).setup();
        // The screen registers itself as a location listener on setup and has removed itself by
        // destroy.
        assertTrue(shadowOf(gps).getRequestLocationUpdateListeners().contains(screen.get()));
        screen.pause().stop().destroy();
        assertFalse(shadowOf(gps).getRequestLocationUpdateListeners().contains(screen.get()));

        // With both location permissions denied, the screen still builds and binds its drawer, and
        // Back finishes it.
        shadowOf(app()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        NavigationActivity denied = Robolectric.setupActivity(NavigationActivity.class);
        RecyclerView menu = denied.findViewById(R.id.nav_recyclerview);
        waitFor("the labels", () -> menu.findViewHolderForAdapterPosition(0) != null);
        denied.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(denied.isFinishing());
    }
}
