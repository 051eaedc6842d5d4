package com.caldaro.nightmaredefender.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows short messages as Android toasts.
 */
public class ToastService {

	/**
	 * Toasts have to be shown on the Android UI thread, and callers may run on the engine's update
	 * thread, so the toast is posted through runOnUiThread.
	 */
	public static void showToast(final String text, final Activity activity) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Every message uses the long duration.
				Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
			}
		});
	}
}
