/*
 * Stand-in for the fused location provider (com.google.android.gms.location), which needs Google
 * Play services: the last location comes from Android's LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
