package com.lorrolor.view.util;

import android.app.Activity;
import android.content.Context;

import com.lorrolor.R;

/**
 * Screen transitions.
 */
public class Animatoo {

    /**
     * The new screen zooms in while the old one fades out; call right after startActivity.
     */
    public static void animateInAndOut(Context context) {
        ((Activity) context).overridePendingTransition(R.anim.animate_in_out_enter, R.anim.animate_in_out_exit);
    }
}
