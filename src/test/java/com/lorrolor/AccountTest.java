/*
 * Robolectric tests of sign-up, login, code checks and password reset that drive the real screens
 * against the server, which the api helper also calls directly. Each test builds a screen with
 * setupActivity, types into fields, clicks buttons, and follows each started intent to the next
 * screen with next. Server answers arrive later, so assertions on them go through waitFor. New
 * mobile numbers come from the clock, so repeated runs register different accounts.
 */
package com.lorrolor;

import android.content.Intent;
import android.os.Looper;

import com.lorrolor.view.activity.ForgotPasswordActivity;
import com.lorrolor.view.activity.LocatinEnableActivity;
import com.lorrolor.view.activity.LoginActivity;
import com.lorrolor.view.activity.NavigationActivity;
import com.lorrolor.view.activity.OTPActivity;
import com.lorrolor.view.activity.SignupActivity;
import com.lorrolor.view.activity.WelcomeActivity;
import com.lorrolor.view.util.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends Screens {

    /**
     * Types one digit into each of the four boxes. 4821 gives "4", "8", "2", "1". A code under
     * 1000 throws on the substrings, and only the first four digits of a longer code are typed.
     */
    private static void typeCode(OTPActivity otp, int code) {
        String digits = String.valueOf(code);
        type(otp, R.id.otp1, digits.substring(0, 1));
        type(otp, R.id.otp2, digits.substring(1, 2));
        type(otp, R.id.otp3, digits.substring(2, 3));
        type(otp, R.id.otp4, digits.substring(3, 4));
    }

    /**
     * Returns the login screen right after the tap, without waiting. Callers then check its
     * snackbar or follow the screen it starts.
     */
    private static LoginActivity login(String mobile, String password) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.phone, mobile);
        type(login, R.id.password, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void aNewUserSignsUpVerifiesReachesHomeAndLaterLogsIn() {
        grantLocation(13.08, 80.27);
        SignupActivity signup = Robolectric.setupActivity(SignupActivity.class);
        assertEquals(signup.getString(R.string.register), text(signup, R.id.btn_register));
        // Adds the clock's nanoseconds modulo 1000000000 to 8000000000, which always gives a
        // ten-digit number and most likely a new one on each run.
        String mobile = String.valueOf(8000000000L + System.nanoTime() % 1000000000);
        type(signup, R.id.name, "Meena");
        type(signup, R.id.email, "meena@example.org");
        type(signup, R.id.phone, mobile);
        type(signup, R.id.password, "leaf123");
        click(signup, R.id.btn_register);
        waitFor("the code screen", () -> started(signup) != null);
        Intent sent = started(signup);
        assertEquals(mobile, sent.getStringExtra("mobile"));
        assertEquals("+91", sent.getStringExtra("country_code"));
        assertEquals(0, sent.getIntExtra("key", -1));

        OTPActivity otp = next(signup, OTPActivity.class);
        // Types back the code that the sign-up screen passed to the code screen in its "otp"
        // extra.
        typeCode(otp, sent.getIntExtra("otp", 0));
        WelcomeActivity welcome = next(otp, WelcomeActivity.class);
        assertEquals("Welcome", text(welcome, R.id.welcome));
        click(welcome, R.id.go_home);
        next(welcome, NavigationActivity.class);

        // The same credentials now go straight to the home screen, because location was granted at
        // the start of this test.
        next(login(mobile, "leaf123"), NavigationActivity.class);
    }

    @Test
    public void signUpChecksEachFieldBeforeSending() {
        SignupActivity signup = Robolectric.setupActivity(SignupActivity.class);
        type(signup, R.id.name, "Ravi");
        type(signup, R.id.email, "not a mail");
        click(signup, R.id.btn_register);
        // The email is checked before the phone, so the bad email's message shows even though the
        // phone is still empty.
        assertEquals(AppConstants.Fillemail, snackbar(signup));
        type(signup, R.id.email, "ravi@example.org");
        type(signup, R.id.phone, "1234");
        click(signup, R.id.btn_register);
        assertEquals(AppConstants.Fillphone, snackbar(signup));
    }

    @Test
    public void loginOpensTheLocationGateWithoutPermissionAndShowsErrors() {
        Account account = account("Arun");
        LoginActivity empty = login("", "");
        assertEquals("Fill Valid Mobile Number", snackbar(empty));
        LoginActivity noPassword = login(account.mobile, "");
        assertEquals("Fill Valid Password", snackbar(noPassword));

        LoginActivity wrong = login(account.mobile, "nope");
        waitFor("the server's answer", () -> "Invalid mobile number or password".equals(snackbar(wrong)));

        LocatinEnableActivity gate = next(login(account.mobile, account.password), LocatinEnableActivity.class);
        grantLocation(13.08, 80.27);
        // Request code 0 with both results set to 0, which is PackageManager.PERMISSION_GRANTED.
        // grantLocation just before makes the permission check pass as well.
        gate.onRequestPermissionsResult(0, AppConstants.LOCATION_PERMISSIONS, new int[]{0, 0});
        next(gate, NavigationActivity.class);
        assertTrue(gate.isFinishing());
    }

    @Test
    public void anUnverifiedAccountGetsACodeAndAWrongCodeIsRefused() {
        String mobile = String.valueOf(7000000000L + System.nanoTime() % 1000000000);
        api("register", "name", "Kavya", "email", "k@example.org", "mobile", mobile, "password", "pw1", "country_code", "+91");
        OTPActivity otp = next(login(mobile, "pw1"), OTPActivity.class);
        int code = otp.getIntent().getIntExtra("otp", 0);
        // Keeps the wrong code four digits long and different from the real one: 4821 becomes
        // 4822, and 9999 becomes 1000.
        typeCode(otp, code == 9999 ? 1000 : code + 1);
        assertEquals("Invalid Otp", snackbar(otp));

        // Moves the main looper's clock 61 seconds ahead, so any task the code screen delayed up
        // to that point runs before resend is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        click(otp, R.id.resendOtp);
        waitFor("a new code", () -> snackbar(otp) != null && snackbar(otp).startsWith("A new code is sent"));
        // Keeps only the digits of the message. "A new code is sent: 5173" gives 5173.
        int resent = Integer.parseInt(snackbar(otp).replaceAll("\\D", ""));
        String user = String.valueOf(otp.getIntent().getIntExtra("user_id", 0));
        // Once a new code is sent, the server answers the first code with status 0.
        assertEquals(0, api("verify_otp", "user_id", user, "otp", String.valueOf(code)).get("status").getAsInt());
        typeCode(otp, resent);
        next(otp, LocatinEnableActivity.class);
        assertTrue(otp.isFinishing());
    }

    @Test
    public void forgotPasswordGivesANewPasswordThatSignsIn() {
        Account account = account("Devi");
        ForgotPasswordActivity forgot = Robolectric.setupActivity(ForgotPasswordActivity.class);
        assertEquals(forgot.getString(R.string.forgot_password_info_text), text(forgot, R.id.info));
        // A number that no test account is expected to use, so the server reports it as unknown.
        type(forgot, R.id.phone, "9999999999");
        click(forgot, R.id.btn_send);
        waitFor("the server's answer", () -> "No account has this mobile number".equals(snackbar(forgot)));
        type(forgot, R.id.phone, account.mobile);
        click(forgot, R.id.btn_send);
        waitFor("the new password", () -> text(forgot, R.id.info).startsWith("Your new password is "));
        // Cuts off the fixed prefix. "Your new password is ab12" leaves "ab12".
        String password = text(forgot, R.id.info).substring("Your new password is ".length());
        // Signing in directly through api with the new password answers status 1.
        assertEquals(1, api("login", "mobile", account.mobile, "password", password, "country_code", "+91").get("status").getAsInt());
    }
}
