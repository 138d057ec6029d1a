package com.lorrolor.view.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value session storage: each store name ("login_session", "tutorial_session", "version_check",
 * "offlinedata") is its own SharedPreferences file.
 */
public class SessionManager {

    private final Context context;

    public SessionManager(Context context) {
        this.context = context;
    }

    private SharedPreferences store(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void storeSessionStringvalue(String store, String key, String value) {
        store(store).edit().putString(key, value).apply();
    }

    /**
     * Never null: a key that was never stored reads as "".
     */
    public String getSessionStringValue(String store, String key) {
        return store(store).getString(key, "");
    }

    /**
     * Clears the signed-in user only; the tutorial flag and the other stores stay.
     */
    public void callLogout() {
        store(AppConstants.LOGIN_SESSION_NAME).edit().clear().apply();
    }
}
