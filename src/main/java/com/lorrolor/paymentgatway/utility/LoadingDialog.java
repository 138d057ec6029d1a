package com.lorrolor.paymentgatway.utility;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The payment pages' one loading spinner; showing it again replaces the previous one.
 */
public class LoadingDialog {

	private static ProgressDialog dialog;

	public static void showLoadingDialog(Context context, String message) {
		cancelLoading();
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Safe when no spinner shows.
	 */
	public static void cancelLoading() {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (RuntimeException ignored) {
				// the screen that showed it is already gone
			}
			dialog = null;
		}
	}
}
