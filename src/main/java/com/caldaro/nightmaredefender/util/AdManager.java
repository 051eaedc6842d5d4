/*
 * Keeps global ad state in static fields and drives three ad providers from it. showBanner hides
 * whichever banner provider CURRENT_BANNER_PROVIDER_ID does not select, StartApp or AdMob, and
 * shows the selected one, posting each view change to the UI thread. Showing a StartApp banner
 * triggers a height check that can switch the selection to AdMob. AppLovin interstitials are gated
 * by a per-session game counter and by a stored timestamp that each shown interstitial rewrites.
 * The view fields are only read here, so they need views assigned before the banner methods can
 * have an effect.
 */
package com.caldaro.nightmaredefender.util;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.adview.AppLovinInterstitialAd;
import com.caldaro.nightmaredefender.manager.App;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.banner.Banner;

public class AdManager {

	public static AdView adMobBanner;
	public static FrameLayout frameLayout;
	public static Banner startAppBanner;
	/**
	 * Starts equal to STARTAPP_BANNER_PROVIDER_ID (both 0), so StartApp is the default;
	 * checkStartAppBannerVisibility is the only code here that changes it, and only to AdMob.
	 */
	public static int CURRENT_BANNER_PROVIDER_ID = 0;
	public static int STARTAPP_BANNER_PROVIDER_ID = 0;
	public static int ADMOB_BANNER_PROVIDER_ID = 1;
	public static int gamesPlayedThisSession = 0;
	public static int gamesPlayedForDisplayInterstitial = 5;
	public static boolean shall_banner_be_visible = false;


	public static void increaseSessionsPlayed(){
		gamesPlayedThisSession ++;
	}

	public static void showInterstitialIfAppropriate(boolean show,Activity activity,App globalData){

		try {
				String currentDateString = globalData.getDataBase().getDateStringFor(1, 2);
				// Compares the stored slot (1, 2) date against a threshold of 5*60, in whatever
				// unit hasTimePassedSinceDate uses; any exception in this block skips the
				// interstitial and leaves the counter unchanged.
				boolean time_had_passed = globalData.getDataBase().hasTimePassedSinceDate(1, 2, currentDateString, 5*60);			
				Log.d("Werbung", gamesPlayedThisSession +" current time = " + currentDateString+" has time passed? = "+time_had_passed);
				// Example: after 5 games it shows regardless of time; after 2 to 4 games it shows
				// only if enough time has passed; after 0 or 1 games it never shows. The counter
				// resets even when show is false.
				if ( gamesPlayedThisSession >= gamesPlayedForDisplayInterstitial || (gamesPlayedThisSession > 1 && time_had_passed)) {
					showInterstitial(show, activity, globalData);
					gamesPlayedThisSession = 0;
				}
		} catch (Exception e) {
		}
	}

	public static void showInterstitial(boolean show, Activity activity,App globalData) {

		if (show) {
			try {
				// The timestamp is written before the ad is shown, so the next time check counts
				// from this attempt even if showing fails.
				globalData.getDataBase().writeDateObject(1, 2, globalData.getDataBase().getCurrentDate());
				AppLovinInterstitialAd.show(activity);
			} catch (Exception e) {
			}
		}

	}

	public static void toggleStartAppBanner() {
		if (startAppBanner != null) {
			Log.d("Werbung", "isShown = " + startAppBanner.isShown());
			Log.d("Werbung", "height  = = " + startAppBanner.getHeight());
			if (startAppBanner.isShown()) {
				startAppBanner.hideBanner();
			} else {
				startAppBanner.showBanner();
			}
		}
	}
	
	public static void showBanner(boolean show,final Activity activity) {
		if(CURRENT_BANNER_PROVIDER_ID==STARTAPP_BANNER_PROVIDER_ID){		
			showAdMobBanner(false, activity);
			showStartAppBanner(show, activity);
		}else{
			showStartAppBanner(false, activity);
			showAdMobBanner(show, activity);
		}		
			
	}
	

	public static void showStartAppBanner(final boolean display, final Activity activity) {
	activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					if (startAppBanner != null) {
						if (display) {
							startAppBanner.showBanner();
							// hideAgain is false here, so a fallback to AdMob leaves the AdMob
							// banner visible.
							checkStartAppBannerVisibility(activity,false);//falls height 0 ist können wir evtl. getrost admob einblenden
							
						}else {
							startAppBanner.hideBanner();
						}
					}
				} catch (Exception e) {
				}
			}
		});
	}

	
	public static void showAdMobBanner(boolean display, final Activity activity) {
		if (activity != null) {
			if (display) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							AdRequest adRequest_Emulator = new AdRequest.Builder()
									.addTestDevice("2A91C828DEDE42C4D3320D83ADAA14DC")
									.addTestDevice("339E761620EE45A148401FE6B1F967F7")
									.build();
							adMobBanner.loadAd(adRequest_Emulator);
							adMobBanner.setVisibility(View.VISIBLE);

						} catch (Exception e) {
						}
					}
				});
			} else {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							// INVISIBLE hides the banner but keeps its layout space.
							adMobBanner.setVisibility(View.INVISIBLE);
						} catch (Exception e) {
						}
					}
				});
			}
		}
	}
	
	
	/**
	 * A zero height is taken to mean the StartApp banner did not appear. After a forced relayout,
	 * a background thread waits 100 ms and, if the height is still zero, switches the provider to
	 * AdMob and shows that banner; with hideAgain it then hides it again, so only the switch
	 * remains.
	 */
	public static void checkStartAppBannerVisibility(final Activity activity,final boolean hideAgain){
		try {
			if (startAppBanner!=null && startAppBanner.getHeight()==0) {

				Log.d("Werbung","StartAppHeight war 0");

				frameLayout.invalidate();
				startAppBanner.invalidate();
				startAppBanner.requestLayout();
				startAppBanner.forceLayout();
				new Thread(new Runnable() { //re-check the height after a short delay and fall back to admob
					public void run() {
						try {				
							Thread.sleep(100);
							if(startAppBanner.getHeight()==0){//immer noch kleine Banner
								CURRENT_BANNER_PROVIDER_ID = ADMOB_BANNER_PROVIDER_ID;
								showAdMobBanner(true,activity);
								
								if(hideAgain){
									showAdMobBanner(false,activity);
								}
								}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
				
		} catch (Exception e) {
		}
		
	}

}
