/*
 * Gives the AppRate library a custom three-button rating dialog built from string resources, and
 * lets AppRate decide from its thresholds whether to show it.
 */
package com.caldaro.nightmaredefender.z.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.caldaro.nightmaredefender.R;
import com.tjeannin.apprate.AppRate;

public class RateService {

    public static void openRateDialog(final Activity activity){

        // Everything runs inside runOnUiThread because an AlertDialog must be built and shown on
        // the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.rate_title))
                        .setMessage(activity.getString(R.string.rate_message))
                        .setPositiveButton(activity.getString(R.string.rate_posButton), null)
                        .setNegativeButton(activity.getString(R.string.rate_negButton), null)
                        .setNeutralButton(activity.getString(R.string.rate_laterButton), null);
                // The prompt needs at least 1 day and 6 launches, and it is not shown if the app
                // has crashed.
                new AppRate(activity)
                        .setCustomDialog(dialogBuilder)
                        .setShowIfAppHasCrashed(false)
                        .setMinDaysUntilPrompt(1)
                        .setMinLaunchesUntilPrompt(6)
                        .init();
            }
        });
    }

}
