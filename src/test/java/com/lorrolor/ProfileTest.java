/*
 * Exercises the profile screen: showing and editing its fields, uploading a new picture, and
 * changing the mobile number through a password dialog and the OTP screen. openProfile creates the
 * account, fills its profile through profile_update with a referral code read from a second
 * account, then opens ProfileActivity from the main screen and waits until name and footprint
 * count are shown. stored re-reads the server copy so each test can compare the screen, the login
 * session and the backend.
 */
package com.lorrolor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lorrolor.view.activity.NavigationActivity;
import com.lorrolor.view.activity.OTPActivity;
import com.lorrolor.view.activity.ProfileActivity;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.dialogue.NiftyDialogBuilder;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends Screens {

    private Account account;
    private ProfileActivity profile;

    @Before
    public void openProfile() {
        account = account("Nila");
        // The referral code comes from another account's profile, so it exists before
        // profile_update sends it.
        String code = api("user_profile", "user_id", account("Mani").id).getAsJsonArray("data").get(0).getAsJsonObject().get("referral_code").getAsString();
        api("profile_update", "user_id", account.id, "name", "Nila", "email", "nila@example.org", "mobile", account.mobile,
                "country_code", "+91", "referral_code", code);
        NavigationActivity main = mainScreen(account, 13.08, 80.27);
        click(main, R.id.profile_lay);
        profile = next(main, ProfileActivity.class);
        // A non-empty footprint count shows the second part of the profile load has also arrived.
        waitFor("the profile", () -> text(profile, R.id.name).equals("Nila") && !text(profile, R.id.footprint).isEmpty());
    }

    private JsonObject stored() {
        return api("user_profile", "user_id", account.id).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    @Test
    public void showsEditsAndSavesTheProfile() {
        assertEquals(account.mobile, text(profile, R.id.phone));
        // The account has posted nothing, so its footprint count is "0".
        assertEquals("0", text(profile, R.id.footprint));
        // The edit button toggles: its first click turns it into Save, its second saves and turns
        // it back into Edit.
        click(profile, R.id.edit);
        assertEquals("Save", text(profile, R.id.edit));
        type(profile, R.id.name, "Nila Devi");
        type(profile, R.id.zipcode, "600001");
        type(profile, R.id.location, "Adyar");
        click(profile, R.id.edit);
        // The session name changing is the signal that the save answer arrived.
        waitFor("the saved profile", () -> session(AppConstants.LOGIN_SESSION_USER_NAME).equals("Nila Devi"));
        assertEquals("600001", stored().get("zipcode").getAsString());
        assertEquals("Edit", text(profile, R.id.edit));
        // A freshly created activity must load the saved place from stored data, not from the
        // edited view.
        ProfileActivity again = Robolectric.setupActivity(ProfileActivity.class);
        waitFor("the saved place", () -> text(again, R.id.location).equals("Adyar"));
    }

    @Test
    public void aNewPictureIsCompressedUploadedAndServedBack() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picked = new File(app().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        click(profile, R.id.edit);
        click(profile, R.id.profile_photo);
        pick(profile, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(picked.getPath()))));
        waitFor("the uploaded picture", () -> !session(AppConstants.LOGIN_SESSION_PROFILE).isEmpty());
        // The stored picture URL must start with the server base followed by /uploads/, and the
        // backend must hold the same value.
        assertTrue(session(AppConstants.LOGIN_SESSION_PROFILE).startsWith(AppConstants.server("http://x") + "/uploads/"));
        assertEquals(session(AppConstants.LOGIN_SESSION_PROFILE), stored().get("profile_picture").getAsString());
    }

    @Test
    public void aNewMobileNeedsThePasswordThenTheCode() {
        // Adding nanoTime mod 1,000,000,000 to 6,000,000,000 gives a ten-digit number from
        // 6000000000 to 6999999999, e.g. a remainder of 123456789 gives 6123456789.
        String mobile = String.valueOf(6000000000L + System.nanoTime() % 1000000000);
        click(profile, R.id.edit);
        type(profile, R.id.phone, mobile);
        click(profile, R.id.edit);
        NiftyDialogBuilder password = (NiftyDialogBuilder) ShadowDialog.getLatestDialog();
        // mMessage and error_lay are static on NiftyDialogBuilder, so the test writes the password
        // and reads the error through the class.
        NiftyDialogBuilder.mMessage.setText("wrong");
        password.findViewById(R.id.button1).performClick();
        // String.valueOf turns a still-null error into "null", so the wait keeps going instead of
        // throwing.
        waitFor("the password error", () -> "Wrong password".equals(String.valueOf(NiftyDialogBuilder.error_lay.getError())));
        NiftyDialogBuilder.mMessage.setText(account.password);
        password.findViewById(R.id.button1).performClick();
        OTPActivity otp = next(profile, OTPActivity.class);
        // The OTP screen is started with key 1 for this number-change flow.
        assertEquals(1, otp.getIntent().getIntExtra("key", 0));
        String code = String.valueOf(otp.getIntent().getIntExtra("otp", 0));
        // Each of the four boxes gets one digit of the code from the intent: 4821 fills 4, 8, 2
        // and 1.
        for (int i = 0; i < 4; i++) {
            ((TextView) otp.findViewById(new int[]{R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4}[i])).setText(code.substring(i, i + 1));
        }
        // Filling the last box returns to ProfileActivity, which must then show the new number.
        ProfileActivity updated = next(otp, ProfileActivity.class);
        waitFor("the new number", () -> text(updated, R.id.phone).equals(mobile));
        assertEquals(mobile, stored().get("mobile").getAsString());
    }
}
