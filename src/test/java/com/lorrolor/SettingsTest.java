/*
 * Tests of the settings screen and the screens it opens. Before each test, a fresh account signs
 * in at 13.08, 80.27 and the settings screen is reached through row 8 of the navigation drawer.
 * The tests cover the row-to-screen mapping and the password change, checked on the screen and on
 * the server. They also cover switching to Hindi and the pages for About us, Privacy policy and
 * the tutorial.
 */
package com.lorrolor;

import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.lorrolor.view.activity.AboutusActivity;
import com.lorrolor.view.activity.HowToUseActivity;
import com.lorrolor.view.activity.LanguageActivity;
import com.lorrolor.view.activity.NavigationActivity;
import com.lorrolor.view.activity.PrivacyPolicyActivity;
import com.lorrolor.view.activity.ProfileActivity;
import com.lorrolor.view.activity.ResetPasswordActivity;
import com.lorrolor.view.activity.SettingActivity;
import com.lorrolor.view.util.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends Screens {

    /**
     * JUnit makes a new instance for each test, so these fields are set afresh by openSettings()
     * every time.
     */
    private Account account;
    private SettingActivity settings;

    @Before
    public void openSettings() {
        account = account("Vani");
        NavigationActivity main = mainScreen(account, 13.08, 80.27);
        click(main, R.id.menu);
        RecyclerView drawer = main.findViewById(R.id.nav_recyclerview);
        // RecyclerView creates holders only for laid-out positions, so row 8 is scrolled into view
        // and then waited for. Until then findViewHolderForAdapterPosition returns null.
        drawer.scrollToPosition(8);
        waitFor("the settings row", () -> drawer.findViewHolderForAdapterPosition(8) != null);
        // Position 8 is taken to be the settings row. If the drawer order changes, a different
        // screen opens and next() fails on the class check.
        drawer.findViewHolderForAdapterPosition(8).itemView.performClick();
        settings = next(main, SettingActivity.class);
    }

    @Test
    public void settingsOpensEachOfItsScreens() {
        // The English label is checked first, so a language left from elsewhere would show up
        // here.
        assertEquals("Profile settings", text(settings, R.id.profile_settings));
        int[] rows = {R.id.profile_settings, R.id.password_and_security, R.id.choose_language, R.id.about_us,
                R.id.privacy_policy, R.id.tutorial};
        Class<?>[] screens = {ProfileActivity.class, ResetPasswordActivity.class, LanguageActivity.class,
                AboutusActivity.class, PrivacyPolicyActivity.class, HowToUseActivity.class};
        // rows and screens are matched by index, so both arrays must list the same order.
        // getNextStartedActivity removes each intent, so every pass reads only the screen its own
        // click opened.
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void changingThePasswordChecksTheFieldsAndTheOldPassword() {
        click(settings, R.id.password_and_security);
        ResetPasswordActivity reset = next(settings, ResetPasswordActivity.class);
        // With every field empty, the screen answers with a snackbar straight away, without a
        // server call.
        click(reset, R.id.btn_submit);
        assertEquals("Fill All Field", snackbar(reset));
        type(reset, R.id.old_password, "wrong");
        type(reset, R.id.new_password, "fresh99");
        type(reset, R.id.cnfrm_password, "fresh98");
        click(reset, R.id.btn_submit);
        // The mismatch between new and confirm password is caught on the screen before any request
        // is sent.
        assertEquals("New and Confirm Password Doesn't match", snackbar(reset));
        type(reset, R.id.cnfrm_password, "fresh99");
        click(reset, R.id.btn_submit);
        // A wrong old password is rejected only by the server, so this waits for the reply instead
        // of reading the snackbar once.
        waitFor("the server's answer", () -> "Your old password is wrong".equals(snackbar(reset)));
        type(reset, R.id.old_password, account.password);
        click(reset, R.id.btn_submit);
        // The screen finishing is the only sign on the app side that the change went through.
        waitFor("the change", reset::isFinishing);
        // Logging in with the new password through the API shows the server stored it, not just
        // that the screen closed.
        assertEquals(1, api("login", "mobile", account.mobile, "password", "fresh99", "country_code", "+91").get("status").getAsInt());
    }

    @Test
    public void anotherLanguageRelabelsTheScreens() {
        click(settings, R.id.choose_language);
        LanguageActivity languages = next(settings, LanguageActivity.class);
        RecyclerView list = languages.findViewById(R.id.recycler_view);
        // The third row is expected to be Hindi; the toolbar title and stored value below depend
        // on that.
        waitFor("the languages", () -> list.findViewHolderForAdapterPosition(2) != null);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor("the Hindi labels", () -> text(languages, R.id.toolbar_title).equals("भाषा चुनें"));
        assertEquals("3", session(AppConstants.LOGIN_SESSION_LANGUAGE));
        // The settings screen still in the back stack is relabelled too, not only the language
        // screen that was tapped.
        assertEquals("प्रोफ़ाइल सेटिंग", text(settings, R.id.profile_settings));
        settings.finish();
        Robolectric.buildActivity(SettingActivity.class).setup().pause().stop().destroy();
        SettingActivity.refresh();
    }

    @Test
    public void aboutUsPrivacyAndTheTutorialShowTheirPages() {
        click(settings, R.id.about_us);
        AboutusActivity about = next(settings, AboutusActivity.class);
        // The page text arrives from the server, so this waits until the card showing it is
        // displayed before reading the WebView.
        waitFor("the page", () -> about.findViewById(R.id.cardview).isShown());
        // Robolectric's shadow records the last HTML passed to loadDataWithBaseURL, so the content
        // is checked without rendering it.
        assertTrue(shadowOf((WebView) about.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data.contains("lets you post the good you do"));
        // Settings stays alive behind the opened screen, so it can be clicked again to open the
        // next page.
        click(settings, R.id.privacy_policy);
        PrivacyPolicyActivity privacy = next(settings, PrivacyPolicyActivity.class);
        waitFor("the page", () -> privacy.findViewById(R.id.cardview).isShown());
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.content)).getLastLoadDataWithBaseURL().data.contains("Your posts are shown"));
        click(settings, R.id.tutorial);
        HowToUseActivity howTo = next(settings, HowToUseActivity.class);
        // The tutorial screen has no layout id to search by; its WebView is expected as the first
        // child of the content frame.
        WebView page = (WebView) ((android.view.ViewGroup) howTo.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("mgfp_tutorial.pdf"));
        // The PDF is not loaded directly: the URL must be an https page that takes the PDF's https
        // address as its url parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl().matches("https://[^ ]*url=https://.*"));
    }
}
