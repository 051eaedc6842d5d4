/*
 * Builds ACTION_VIEW intents for the game's Facebook and VK pages and computes a hash of the app's
 * signing certificate. openFacebookPage gets its intent from newFacebookIntent, which prefers the
 * installed Facebook app and otherwise uses the web URL. openVKPage always uses the web URL,
 * through newVKIntent. Both open methods wrap the intent in a chooser and finish the calling
 * activity once it starts. If no activity can handle the intent, they post a toast on the UI
 * thread instead. printHashKey stands apart from the rest and reports failures as text instead of
 * throwing.
 */
package com.caldaro.nightmaredefender.z.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.andengine.ui.activity.BaseGameActivity;

public class FacebookService {

    public static void openFacebookPage(final Activity activity) {

        Intent intent = newFacebookIntent(activity.getPackageManager(), "http://www.facebook.com/exampleGamePage");


        try {
            activity.startActivity(Intent.createChooser(intent, "Like us"));
            // The calling activity is finished only after startActivity returns; if it throws,
            // this line is skipped and the game stays on screen.
            activity.finish();
            Log.i("Finished facebooking...", "");
        } catch (ActivityNotFoundException e) {
            // The toast is posted through runOnUiThread so the call works whichever thread the
            // caller is on.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(activity, "There is a problem with facebook or your connection.", Toast.LENGTH_SHORT).show();
                }
            });
        }

    }


    public static Intent newFacebookIntent(PackageManager pm, String url) {
        Uri uri;
        try {
            // This is used only as an installation check: getPackageInfo throws
            // NameNotFoundException when the package is absent, which selects the browser branch
            // below.
            pm.getPackageInfo("com.facebook.katana", 0);
            uri = Uri.parse("fb://facewebmodal/f?href=" + url);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("Kai", "facebook app nicht da, \u00f6ffne browser");
            uri = Uri.parse(url);
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static void loadInWebview(){

    }

    public static void openVKPage(final BaseGameActivity activity){

        Intent intent = newVKIntent("https://vk.com/examplegamepage");


        try{
            activity.startActivity(Intent.createChooser(intent, "Follow us"));
            activity.finish();
        } catch (ActivityNotFoundException e){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "There is a problem with facebook or your connection.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static Intent newVKIntent(String url){
        Uri uri = Uri.parse(url);
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static String printHashKey(Context pContext) {

        // This stays the result when NameNotFoundException is caught, since that catch block
        // leaves it unchanged.
        String returnString = "SHA-1 generation: the key count not be generated: NameNotFoundException thrown";
        try {
            PackageInfo info = pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), PackageManager.GET_SIGNATURES);

            if (info.signatures.length != 0) {

                // Only the first signature is hashed. "SHA" names SHA-1 in the standard Java
                // providers, so the 20-byte digest becomes a 28-character Base64 string.
                Signature signature = info.signatures[0];
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                returnString = Base64.encodeToString(md.digest(), Base64.DEFAULT);
            } else {
                returnString = "SHA-1 generation: epic failed";
            }

        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {
            returnString = "SHA-1 generation: the key count not be generated: NoSuchAlgorithmException thrown";
        }

        return returnString;
    }

}
