/*
 * Stand-in for Firebase instance ids (com.google.firebase.iid), which need a Firebase project
 * and Google's servers: the token is made once per install and kept on the device.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A plain service; onTokenRefresh is where an app hears of a new token. This install's token
 * never changes, so it is not called.
 */
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
