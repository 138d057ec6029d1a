/*
 * Checks where the tutorial screen sends each launch: the tutorial itself on first run, the login
 * once it has been finished or skipped, and the main screen once a session exists.
 */
package com.lorrolor;

import com.lorrolor.view.activity.LoginActivity;
import com.lorrolor.view.activity.NavigationActivity;
import com.lorrolor.view.util.LanguageConstants;
import com.lorrolor.view.activity.TutorialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends Screens {

    @Test
    public void firstRunShowsTheTutorialThenLoginAndALaterLaunchGoesStraightToLogin() {
        TutorialActivity tutorial = Robolectric.setupActivity(TutorialActivity.class);
        // Two Next taps reach the last page, whose Done button opens the login and finishes the
        // tutorial.
        click(tutorial, R.id.buttonNext);
        click(tutorial, R.id.buttonNext);
        click(tutorial, R.id.button_done);
        next(tutorial, LoginActivity.class);
        assertTrue(tutorial.isFinishing());

        TutorialActivity again = Robolectric.setupActivity(TutorialActivity.class);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedInUserGoesStraightToTheMainScreen() {
        click(Robolectric.setupActivity(TutorialActivity.class), R.id.buttonSkip);
        // mainScreen leaves a signed-in session, so the next tutorial launch starts the main
        // screen directly.
        mainScreen(account("Latha"), 13.08, 80.27);
        LanguageConstants.foot_print = "foot_print"; // a new launch starts with the given labels
        NavigationActivity main = next(Robolectric.setupActivity(TutorialActivity.class), NavigationActivity.class);
        waitFor("the loaded labels on the + overlay", () -> text(main, R.id.post_title).equals("Footprint"));
    }
}
