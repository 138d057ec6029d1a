/*
 * Base class for Robolectric tests that drive the app's screens against BackendServer, which
 * starts once per test class. Test setup happens in two ways. Data other users would make goes
 * straight to the server: api() posts JSON synchronously over OkHttp, and account() and post() are
 * built on it. The app's own actions go through its views: signIn() and mainScreen() type into the
 * login screen and wait on the session. Navigation is read from the shadow activity's queue of
 * started intents through started(), next() and pick(). Replies to the app come back on OkHttp
 * threads and then as tasks on the main looper, so every wait idles that looper.
 */
package com.lorrolor;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrolor.server.BackendServer;
import com.lorrolor.view.activity.LoginActivity;
import com.lorrolor.view.activity.NavigationActivity;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.SessionManager;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the backend stand-in runs in-process, replies are awaited by idling
 * the main looper, and accounts are made through the stand-in's own API.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = DeviceGeocoder.class)
public abstract class Screens {

    /**
     * One client is shared by api() and the media post(). Its calls use execute(), so they block
     * the test thread until the server answers. The app's own requests instead come back through
     * the main looper.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();
    /**
     * Static, so it keeps counting across every test in the JVM. It is added into each generated
     * mobile number so that two accounts made with the same nanoTime reading still differ.
     */
    private static int accounts;

    /** An account in the stand-in. */
    protected static final class Account {
        /**
         * The password is kept so signIn() can type it on the login screen. It must match the one
         * registered in account().
         */
        public final String id, name, mobile, password;

        Account(String id, String name, String mobile, String password) {
            this.id = id;
            this.name = name;
            this.mobile = mobile;
            this.password = password;
        }
    }

    /**
     * Runs once before any test of each subclass, so every test in a class shares one running
     * BackendServer.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    /** Each test is a new launch of the app: no place is known yet. */
    @org.junit.Before
    public void newLaunch() {
        // These coordinates are static, so without this reset a test would inherit the place left
        // by the previous test in the same JVM.
        AppConstants.lat = 0;
        AppConstants.lng = 0;
        // DOWN is static on BackendServer, so entries added by an earlier test are dropped here
        // before the next one runs.
        BackendServer.DOWN.clear();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds: replies come on OkHttp's threads first. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is 20 seconds. The condition is checked right after the first idle, so one
        // that already holds returns without any sleep.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Runs the tasks posted to the paused main looper so far. This includes replies that
            // OkHttp callbacks post to a main-thread Handler; without it those callbacks would
            // never run.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // fail() throws an AssertionError, which is what ends the loop on timeout.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // The short sleep gives OkHttp's background threads time to finish a call and post
                // its reply before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Posts a JSON body to the stand-in's API, as another user's device would. */
    protected static JsonObject api(String path, String... fields) {
        // fields alternate key and value, for example ("name", "Vani") becomes {"name":"Vani"}. An
        // odd count throws ArrayIndexOutOfBoundsException on the last key.
        JsonObject body = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) {
            body.addProperty(fields[i], fields[i + 1]);
        }
        // The path is appended to LIVE_URL with no separator added, so it names an endpoint
        // directly, such as "register".
        Request request = new Request.Builder().url(AppConstants.LIVE_URL + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        // try-with-resources closes the response once its body is read. An IOException is rethrown
        // as an AssertionError, so the test fails instead of going on without a reply.
        try (okhttp3.Response response = HTTP.newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A new verified account with a number no other test uses. */
    protected static Account account(String name) {
        // Builds a 10-digit number starting with 9. For example, if nanoTime % 100000000 is
        // 12345678 and accounts is 0, the result is 9000000000 + 123456780 + 0 = 9123456780.
        String mobile = String.valueOf(9000000000L + System.nanoTime() % 100000000 * 10 + accounts++);
        // The email is the lowercased name, so two accounts with the same name get the same email;
        // only the mobile number differs.
        JsonObject made = api("register", "name", name, "email", name.toLowerCase() + "@example.org",
                "mobile", mobile, "password", "secret1", "country_code", "+91");
        // The register reply must carry user_id and otp. A missing field makes get() return null
        // and the chained call throw.
        String id = made.get("user_id").getAsString();
        // Verifying with the OTP that the server itself returned makes the account usable for
        // login before any screen is opened.
        api("verify_otp", "user_id", id, "otp", made.get("otp").getAsString());
        return new Account(id, name, mobile, "secret1");
    }

    /** A post made by the account through the stand-in's API, as that user's own phone would. */
    protected static void post(Account account, String type, String category, String subCategory, double latitude,
                               double longitude, String... more) {
        // Default fields go first and more is appended after them. JsonObject.addProperty replaces
        // an existing key, so a pair in more with the same key overrides the default.
        String[] fields = {"user_id", account.id, "activity_type", type, "activity_period", "1", "category_id", category,
                "sub_cat_id", subCategory, "second_sub_cat_id", "0", "latitude", String.valueOf(latitude),
                "longitude", String.valueOf(longitude), "location", "Chennai", "datetime", "2026-12-01 10:00:00",
                "reminder", "0", "reminder_datetime", "", "share_option", "1", "tagged_users", "", "publish", "1"};
        String[] all = java.util.Arrays.copyOf(fields, fields.length + more.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        // A status of 1 is taken as success; any other value fails the test at once.
        assertEquals(1, api("create_activity", all).get("status").getAsInt());
    }

    /** The same, with a picture or video uploaded as its media. */
    protected static void post(Account account, java.io.File media, String type, String category, String subCategory,
                               double latitude, double longitude, String... more) {
        // The multipart form carries fewer defaults than the JSON variant: there is no
        // second_sub_cat_id, reminder or tagged_users. A key repeated in more adds a second part
        // of the same name instead of replacing the first.
        okhttp3.MultipartBody.Builder form = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM);
        String[] fields = {"user_id", account.id, "activity_type", type, "activity_period", "1", "category_id", category,
                "sub_cat_id", subCategory, "latitude", String.valueOf(latitude), "longitude", String.valueOf(longitude),
                "location", "Chennai", "datetime", "2026-12-01 10:00:00", "share_option", "1", "publish", "1"};
        String[] all = java.util.Arrays.copyOf(fields, fields.length + more.length);
        System.arraycopy(more, 0, all, fields.length, more.length);
        for (int i = 0; i < all.length; i += 2) {
            form.addFormDataPart(all[i], all[i + 1]);
        }
        // The media is always sent as application/octet-stream, whatever the file's extension.
        form.addFormDataPart("media_file", media.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), media));
        Request request = new Request.Builder().url(AppConstants.LIVE_URL + "create_activity").post(form.build()).build();
        try (okhttp3.Response response = HTTP.newCall(request).execute()) {
            assertEquals(1, new JsonParser().parse(response.body().string()).getAsJsonObject().get("status").getAsInt());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Signs the account in through the login screen, as its user would. */
    protected static LoginActivity signIn(Account account) {
        // setupActivity takes the login screen through create, start and resume, so its views can
        // be typed into at once.
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.phone, account.mobile);
        type(login, R.id.password, account.password);
        click(login, R.id.btn_login);
        // Waiting for this account's id, rather than any id, ensures the session really belongs to
        // the sign-in just made.
        waitFor("sign-in", () -> session(AppConstants.LOGIN_SESSION_USER_ID).equals(account.id));
        return login;
    }

    /** Signs in with location allowed and at the given place, and opens the main screen. */
    protected static NavigationActivity mainScreen(Account account, double latitude, double longitude) {
        // Location must be granted before signing in, because the main screen opened after login
        // reads it as it starts.
        grantLocation(latitude, longitude);
        return next(signIn(account), NavigationActivity.class);
    }

    protected static String session(String key) {
        // A new SessionManager is made on each call, so the value is read fresh from the app's
        // login session store every time.
        return new SessionManager(app()).getSessionStringValue(AppConstants.LOGIN_SESSION_NAME, key);
    }

    protected static void grantLocation(double latitude, double longitude) {
        // Grants both fine and coarse location. The fix is then handed to the shadow
        // LocationManager, which makes it the reported position; its time is set to the current
        // clock.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    /**
     * The view must exist and be a TextView, or the cast or setText throws.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails with the view id when the screen has no such view, instead of with a bare
        // NullPointerException.
        assertNotNull("no view " + id, view);
        view.performClick();
        // Idling runs work the click handler posted to the main thread. Network replies come later
        // and still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next screen the activity started (permission requests aside), or null. */
    protected static Intent started(Activity from) {
        Intent intent;
        // Intents without a component, such as permission requests, are removed from the queue.
        // The first explicit intent is only peeked, so next() can still take it.
        while ((intent = shadowOf(from).peekNextStartedActivity()) != null && intent.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** Waits for the next screen the activity starts, then creates and resumes it. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // Calling started() on each poll is harmless, since it removes only component-less
        // intents.
        waitFor(type.getSimpleName(), () -> started(from) != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the screen started is not the expected activity class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The started intent is passed on, so the new activity sees the extras the previous screen
        // put into it.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Answers the picker the screen opened for a result (permission requests aside) with the data. */
    protected static void pick(Activity screen, Intent data) {
        org.robolectric.shadows.ShadowActivity.IntentForResult picker;
        // Idling first lets a picker started from posted work reach the queue before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Skips implicit starts and plain starts recorded with a negative request code. The screen
        // must have opened an explicit picker for a result; otherwise the queue runs out and
        // picker is null.
        do {
            picker = shadowOf(screen).getNextStartedActivityForResult();
        } while (picker.intent.getComponent() == null || picker.requestCode < 0);
        // The picker may also sit in the plain started queue. Entries with its component are
        // drained there so that a later started() or next() does not take the picker for a new
        // screen.
        while (started(screen) != null && started(screen).getComponent().equals(picker.intent.getComponent())) {
            shadowOf(screen).getNextStartedActivity();
        }
        // Delivers the data to the screen's onActivityResult with RESULT_OK and the picker's
        // request code.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, data);
    }

    /** A row holder bound to a tagged post, then to one without tags: tapping its name opens no list. */
    protected static void reusedRowOpensNoTags(android.support.v7.widget.RecyclerView list, int tagged, int untagged) {
        // The holder is made with the tagged row's view type and then bound to both positions,
        // which is what happens when a scrolled row is recycled. Both positions must accept that
        // same view type.
        android.support.v7.widget.RecyclerView.ViewHolder reused = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(tagged));
        list.getAdapter().bindViewHolder(reused, tagged);
        list.getAdapter().bindViewHolder(reused, untagged);
        // The newest dialog is noted before the tap. If it is still the newest after the tap, no
        // dialog was opened.
        android.app.Dialog last = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        reused.itemView.findViewById(R.id.name).performClick();
        org.junit.Assert.assertSame(last, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    /** The view under root that shows the text, or null. */
    protected static View find(View root, String text) {
        // Depth-first search in child order: the root is checked first, the text must match
        // exactly, and the first match wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the snackbar showing on the screen, or null. */
    protected static String snackbar(Activity activity) {
        // Idling first lets a snackbar posted by earlier work be shown before the decor view is
        // searched for the snackbar_text id.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = activity.getWindow().getDecorView().findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
