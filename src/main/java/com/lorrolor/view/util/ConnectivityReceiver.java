/*
 * Reports whether the device is online by asking the system ConnectivityManager, reached through
 * the AppController instance that its onCreate stores.
 */
package com.lorrolor.view.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state as the ConnectivityManager reports it.
 */
public class ConnectivityReceiver {

    public static boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppController.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network at all, so that case reads as
        // offline.
        return network != null && network.isConnected();
    }

    public interface ConnectivityReceiverListener {
    }
}
