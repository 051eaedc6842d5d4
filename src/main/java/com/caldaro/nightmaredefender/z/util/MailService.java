package com.caldaro.nightmaredefender.z.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Static helper that opens the user's mail app with a contact mail to the developer.
 */
public class MailService {

    /**
     * The contact address is a placeholder that has to be replaced before release.
     */
    private static final String CONTACT_EMAIL = "YOUR_CONTACT_EMAIL";

    /**
     * Opens a chooser of mail apps with the game's name as subject. If none is found, a short
     * toast tells the player.
     */
    public static void sendEmail(final Activity activity) {

        // ACTION_SENDTO with a mailto: uri is only handled by mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + CONTACT_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Nightmare Defender");

        try {
            // Unlike FacebookService, the game keeps running: the activity is not finished.
            activity.startActivity(Intent.createChooser(intent, "Contact us"));
        } catch (ActivityNotFoundException e) {
            // The toast is posted through runOnUiThread because the click arrives on the game
            // thread.
            activity.runOnUiThread(new Runnable() {
                // activity is final so this anonymous Runnable can use it.
                public void run() {
                    Toast.makeText(activity, "No mail app found.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
