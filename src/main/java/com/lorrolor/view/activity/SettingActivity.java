/*
 * Builds the settings menu of six rows, each opening its own screen, plus a back control, all
 * routed through one click handler that compares the tapped view by reference. Row and title text
 * are read from the static LanguageConstants fields each time labels() runs. A static reference to
 * the live instance lets refresh() be called from elsewhere to relabel the open screen after a
 * language change, and onDestroy clears that reference only when it still points at this instance.
 */
package com.lorrolor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.view.util.LanguageConstants;

/**
 * Settings: profile, password, language, about us, privacy policy and the tutorial.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /** The open settings screen, if any, so that a language change can relabel it. */
    private static SettingActivity open;
    /**
     * The toolbar title and the six menu rows; onClick tells the rows apart by comparing these
     * exact references, so each must hold the view found in onCreate.
     */
    TextView toolbar_title, profile, password, language, about, privacy, tutorial;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ImageView bg = findViewById(R.id.bg);
        // The same drawable is the placeholder, so the background shows at once while Glide
        // finishes loading it.
        Glide.with(getApplicationContext()).load(R.drawable.theme_bg)
                .apply(new RequestOptions().placeholder(R.drawable.theme_bg)).into(bg);
        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setTypeface(languageFont());
        ((ImageView) findViewById(R.id.filter)).setImageResource(R.drawable.logo_small);
        profile = findViewById(R.id.profile_settings);
        password = findViewById(R.id.password_and_security);
        language = findViewById(R.id.choose_language);
        about = findViewById(R.id.about_us);
        privacy = findViewById(R.id.privacy_policy);
        tutorial = findViewById(R.id.tutorial);
        findViewById(R.id.backlayout).setOnClickListener(this);
        // All six rows share this activity as their listener, just as the back layout does;
        // onClick picks the target screen by identity.
        for (TextView row : new TextView[]{profile, password, language, about, privacy, tutorial}) {
            row.setOnClickListener(this);
        }
        // Set only after every field is found, so a refresh() arriving from now on never reaches a
        // null view in labels().
        open = this;
        labels();
    }

    /**
     * Reads the LanguageConstants fields at call time, so running it again after those fields
     * change shows the new language; called once from onCreate and then from refresh().
     */
    private void labels() {
        toolbar_title.setText(LanguageConstants.settings);
        profile.setText(LanguageConstants.profile_settings);
        password.setText(LanguageConstants.password_and_security);
        language.setText(LanguageConstants.choose_language);
        about.setText(LanguageConstants.about_us);
        privacy.setText(LanguageConstants.privacy_policy);
        tutorial.setText(LanguageConstants.tutorial);
    }

    /**
     * Shows the labels of the language now chosen; nothing to do when the screen is not open.
     */
    public static void refresh() {
        // Without an open screen there is nothing to relabel, and the call returns quietly.
        if (open != null) {
            open.labels();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == profile) {
            startActivity(new Intent(this, ProfileActivity.class));
        } else if (view == password) {
            startActivity(new Intent(this, ResetPasswordActivity.class));
        } else if (view == language) {
            startActivity(new Intent(this, LanguageActivity.class));
        } else if (view == about) {
            startActivity(new Intent(this, AboutusActivity.class));
        } else if (view == privacy) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
        } else if (view == tutorial) {
            startActivity(new Intent(this, HowToUseActivity.class));
        } else {
            // The only other view with this listener is the back layout, so any tap not on a row
            // goes back.
            onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If a newer settings screen has already stored itself, leaving the field alone keeps
        // refresh() pointing at the live one instead of clearing it.
        if (open == this) {
            open = null;
        }
    }
}
