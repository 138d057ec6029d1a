package com.lorrolor.view.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.lorrolor.view.activity.AddEventActivity;
import com.lorrolor.view.activity.AddFootprintActivity;
import com.lorrolor.view.fragment.HomeFragment;

/**
 * Checks that device location is on. When it is off, the user is asked to turn it on in the
 * settings (the screen checks again when it resumes). When it is on, the location updates of the
 * screen named by AppConstants.location_alert are started again: 1 HomeFragment,
 * 2 AddFootprintActivity, 3 AddEventActivity. Callers name their screen right after this
 * constructor, so the refresh runs once they have.
 */
public class StartLocationAlert {

    public StartLocationAlert(final Activity activity) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
        } else {
            new AlertDialog.Builder(activity)
                    .setMessage("Location is off. Turn it on to post and see footprints near you.")
                    .setPositiveButton("Settings", (dialog, which) ->
                            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }

    private static void refresh() {
        switch (AppConstants.location_alert) {
            case 1:
                HomeFragment.refresh_location();
                break;
            case 2:
                AddFootprintActivity.refresh_location();
                break;
            case 3:
                AddEventActivity.refresh_location();
                break;
        }
    }
}
