package com.lorrolor.view.util.dialogue;

import android.view.View;

/**
 * How a NiftyDialogBuilder dialog comes in.
 */
public enum Effectstype {
    /** Slides down from above the screen while fading in. */
    Slidetop;

    void start(View view, long duration) {
        view.setTranslationY(-view.getResources().getDisplayMetrics().heightPixels / 2f);
        view.setAlpha(0f);
        view.animate().translationY(0f).alpha(1f).setDuration(duration).start();
    }
}
