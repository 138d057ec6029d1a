package com.lorrolor.view.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one modal spinner shown while a request runs. Showing it again replaces the previous one.
 */
public class Progressdialogue {

    private static ProgressDialog dialog;

    public static void showDialog(Activity activity) {
        dismiss();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setMessage("Loading...");
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void canalable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    /**
     * Safe when nothing shows or when the screen that showed it has already closed.
     */
    public static void dismiss() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (RuntimeException ignored) {
                // the window of a finished screen is already gone
            }
            dialog = null;
        }
    }
}
