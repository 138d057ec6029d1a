/*
 * Checks and requests Android runtime permissions through ActivityCompat, using the activity given
 * to the constructor. The array variants treat a set as granted only when every member is granted.
 * When requesting, they ask only for the members still missing. The deprecated overloads do the
 * same work against an activity passed per call and ignore the stored one.
 */
package com.lorrolor.view.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class AppPermissions {
    /**
     * Every non-deprecated check and request runs against this activity; it is set once in the
     * constructor.
     */
    private AppCompatActivity mActivity;

    public AppPermissions(AppCompatActivity activity) {
        this.mActivity = activity;
    }

    public boolean hasPermission(String permission) {
        if (ActivityCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stops at the first permission not granted. An empty array returns true.
     */
    public boolean hasPermission(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermission(String permission, int requestCode) {
        if (ActivityCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(mActivity, new String[]{permission}, requestCode);
        }
    }

    /**
     * Filters out the permissions already granted, so the system dialog lists only the missing
     * ones.
     */
    public void requestPermission(String[] permissions, int requestCode) {
        List<String> permissionNeeded = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionNeeded.add(permission);
            }
        }
        // When nothing is missing, no request is made, so the activity gets no result callback for
        // this requestCode.
        if (permissionNeeded.size() > 0) {
            ActivityCompat.requestPermissions(mActivity, permissionNeeded.toArray(new String[permissionNeeded.size()]), requestCode);
        }
    }


    /**
     * Works like hasPermission(String), but against the activity argument instead of mActivity.
     */
    @Deprecated
    public boolean hasPermission(Activity activity, String permission) {
        if (ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @Deprecated
    public boolean hasPermission(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Deprecated
    public void requestPermission(Activity activity, String permission, int requestCode) {
        if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        }
    }

    @Deprecated
    public void requestPermission(Activity activity, String[] permissions, int requestCode) {
        // Works like requestPermission(String[], int): it gathers only the ungranted permissions
        // and skips the request when none remain.
        List<String> permissionNeeded = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionNeeded.add(permission);
            }
        }
        if (permissionNeeded.size() > 0) {
            ActivityCompat.requestPermissions(activity, permissionNeeded.toArray(new String[permissionNeeded.size()]), requestCode);
        }
    }

}
