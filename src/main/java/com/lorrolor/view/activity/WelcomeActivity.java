/*
 * Shows fixed welcome, info and badge texts taken from LanguageConstants over the common
 * background, with one button that opens the home screen.
 */
package com.lorrolor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.view.util.LanguageConstants;

/**
 * Shown once a new account is verified: the welcome, the first level badge, and the way home.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ImageView bg = findViewById(R.id.bg);
        Glide.with(getApplicationContext()).load(R.drawable.common_bg)
                .apply(new RequestOptions().placeholder(R.drawable.common_bg)).into(bg);
        TextView welcome = findViewById(R.id.welcome);
        TextView info = findViewById(R.id.info);
        TextView badge = findViewById(R.id.badge);
        Button go_home = findViewById(R.id.go_home);
        // Only the heading gets the language font; the other texts keep the layout's font.
        welcome.setTypeface(languageFont());
        welcome.setText(LanguageConstants.welcome);
        info.setText(LanguageConstants.registeration_sucess);
        badge.setText(LanguageConstants.get_first_level_batch);
        go_home.setText(LanguageConstants.go_to_home);
        // finish runs after the home screen starts, so Back from home does not return to this
        // welcome screen.
        go_home.setOnClickListener(view -> {
            startActivity(new Intent(this, NavigationActivity.class));
            finish();
        });
    }
}
