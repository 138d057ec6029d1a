/*
 * A gate before NavigationActivity: askOrGo moves on when location permission is held and asks for
 * it otherwise. It runs once on creation, again from the allow button, and again after the
 * permission dialog returns, so the user can retry after refusing.
 */
package com.lorrolor.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lorrolor.R;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.AppPermissions;

/**
 * The map and posts need the user's place: this screen asks for location permission and, once it
 * is granted, opens the main screen.
 */
public class LocatinEnableActivity extends BaseActivity {

    private AppPermissions mRuntimePermission;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locatin_enable);
        ImageView bg = findViewById(R.id.bg);
        Glide.with(getApplicationContext()).load(R.drawable.common_bg)
                .apply(new RequestOptions().placeholder(R.drawable.common_bg)).into(bg);
        mRuntimePermission = new AppPermissions(this);
        Button allow = findViewById(R.id.allow);
        allow.setOnClickListener(view -> askOrGo());
        askOrGo();
    }

    private void askOrGo() {
        if (mRuntimePermission.hasPermission(AppConstants.LOCATION_PERMISSIONS)) {
            Intent intent = new Intent(this, NavigationActivity.class);
            // finish removes this gate, so Back from the main screen does not return here;
            // CLEAR_TOP reuses a NavigationActivity already in the task by dropping the screens
            // above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            mRuntimePermission.requestPermission(AppConstants.LOCATION_PERMISSIONS, AppConstants.ALL_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the permission again instead of reading grantResults, so after a refusal the
        // screen simply waits for the allow button.
        if (mRuntimePermission.hasPermission(AppConstants.LOCATION_PERMISSIONS)) {
            askOrGo();
        }
    }
}
