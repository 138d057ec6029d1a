package com.lorrolor.view.util;

import android.app.Application;

import com.androidnetworking.AndroidNetworking;

/**
 * The application: sets up the networking client that the presenters use.
 */
public class AppController extends Application {

    private static AppController instance;

    public static AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AndroidNetworking.initialize(getApplicationContext());
    }

    /**
     * Called before each request. Every request in flight belongs to a screen that waits for its
     * answer, so none is cancelled here.
     */
    public void clearAllQueue() {
    }
}
