package com.lorrolor.view.util;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class FCMIDListernerService extends FirebaseInstanceIdService{
    /**
     * Called when the instance ID token changes; this override only logs.
     */
    @Override
    public void onTokenRefresh() {
        Log.d("Success","Comes token class");
        // The token itself is not written to the log
        Log.w("Success","Token refreshed");
    }
}
