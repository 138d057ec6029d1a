/*
 * Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services and a
 * tile renderer that are not here: a plain map that keeps markers, listeners and camera, draws
 * each marker as a tappable icon at its place, and calls back onMapReady and onMapLoaded.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    /** Nothing to load: the stand-in map draws with the app's own views. */
    public static int initialize(Context context) {
        return 0;
    }
}
