/*
 * Stand-in for Firebase instance ids (com.google.firebase.iid), which need a Firebase project
 * and Google's servers: the token is made once per install and kept on the device.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static Context context;

    /** Called once the app starts (FirebaseInitProvider). */
    public static void start(Context appContext) {
        context = appContext;
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId();
    }

    /**
     * This install's token, made on first use; null before the app has started.
     */
    public String getToken() {
        if (context == null) {
            return null;
        }
        SharedPreferences store = context.getSharedPreferences("firebase_iid", Context.MODE_PRIVATE);
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            store.edit().putString("token", token).apply();
        }
        return token;
    }
}
