/*
 * Gives each screen two shared helpers: a long snackbar anchored on the content root, and the
 * typeface for the language stored in the login session.
 */
package com.lorrolor.view.activity;

import android.graphics.Typeface;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;

import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.SessionManager;

/**
 * Parent of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    public void showSnackBar(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * The font of the chosen language: "1" Tamil (bamini), "3" Hindi (devnew), else montserrat.
     */
    protected Typeface languageFont() {
        // The session must hold a language, since equals is called on the result; it is read again
        // on every call.
        String language = new SessionManager(this).getSessionStringValue(AppConstants.LOGIN_SESSION_NAME,
                AppConstants.LOGIN_SESSION_LANGUAGE);
        // Each call loads the font file from assets again.
        return Typeface.createFromAsset(getAssets(), language.equals("1") ? "font/bamini.ttf"
                : language.equals("3") ? "font/devnew.ttf" : "font/montserrat_regular.ttf");
    }
}
