/*
 * Shows a camera overlay that offers extra gold for watching a rewarded video and, while the
 * parrot guard attribute is not yet owned, a dancing parrot with a button that records the guard
 * and opens a social page. The constructor reads the current save slot's stage to set the gold
 * range shown in the reward text, builds the elements, hides the HUD and pre-caches a Chartboost
 * rewarded video. A video request tries Chartboost, then AdColony, then AppLovin in turn. The back
 * button undoes the setup: it stops the parrot timer, restores the HUD, refreshes the upgrade
 * scene's money and clears the child scene.
 */
package com.caldaro.nightmaredefender.scenes;

import android.util.Log;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.chartboost.sdk.Chartboost;
import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.database.SaveSlot;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.settings.PapageiGuardBesitzAttribut;
import com.caldaro.nightmaredefender.util.AdManager;
import com.caldaro.nightmaredefender.util.ButtonFactory;
import com.caldaro.nightmaredefender.util.RewardService;
import com.caldaro.nightmaredefender.util.SafeAttachDetach;
import com.caldaro.nightmaredefender.util.TextButtonSprite;
import com.caldaro.nightmaredefender.util.ToastService;
import com.caldaro.nightmaredefender.z.util.FacebookService;
import com.caldaro.nightmaredefender.z.util.PapageiGuardWarteService;
import com.jirbo.adcolony.AdColonyV4VCAd;

import java.util.Locale;
import java.util.Map;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.ui.activity.BaseGameActivity;

public class ShopScene extends CameraScene  {
	/**
	 * Current mirror state of the parrot, toggled by the flip timer on each tick.
	 */
	boolean flip = false;

	private TextButtonSprite backButton;
	private TextButtonSprite videoButton;
	BaseGameActivity activity;
	private TextButtonSprite facebookButton;

	App app;
	private TimerHandler papageiFlipper;

	/**
	 * Static, so every new ShopScene overwrites the range for all readers; set only in the
	 * constructor.
	 */
	public static int vonGold;
	public static int bisGold;
	
	UpgradeScene upgradeScene;
	private int currentStage;
	private SaveSlot currentSlot;
	private GlobalGameData globalGameData;
	/**
	 * Language code captured when the scene is created; "ru" later selects the VK page instead of
	 * Facebook.
	 */
	private String country = Locale.getDefault().getLanguage();
	
	public ShopScene(App app, UpgradeScene upgradeScene){
		super(app.getCamera());
		this.setBackground(new Background(0,0,0));
		this.app = app;
		this.activity = app.getBaseGameActivity();
		globalGameData = GlobalGameData.getInstance(app);
		this.currentSlot = globalGameData.getCurrentSaveSlot();
		// With no save slot the stage stays 0 and falls into the lowest gold band.
		if(currentSlot!=null) this.currentStage = currentSlot.getStage();

		// Bands by stage: 49 gives 1-3, 50 gives 2-4, 100 or more gives 3-5.
		if(currentStage<50){
			vonGold = 1;
			bisGold = 3;
		}else if(currentStage>=50&& currentStage<100){
			vonGold = 2;
			bisGold = 4;
		}else{
			vonGold = 3;
			bisGold = 5;
		}
		
		createElements(); //Aufruf an die funktion createElements();
		app.showHud(false); //übergabewert für die Funktion showHud
		
		this.upgradeScene = upgradeScene;
		Log.d("locale","language is: "+country);
		// Caching now lets hasRewardedVideo return true by the time the video button is pressed;
		// the location "Achievements" must match the one used in showCharboost.
		charboostPreloading();
	}
	private void charboostPreloading() {
		Chartboost.cacheRewardedVideo("Achievements");
	}
	
	private String getVonBisString() {
		// With vonGold 2 and bisGold 4 this yields " 2 - 4 ", the spaces separating it from the
		// two surrounding resource strings.
		return " "+vonGold+" - "+bisGold+" ";
	}
	
	private void createElements() {
		//Text wird erzeugt für EarnExtraMoney
		String text = activity.getString(R.string.earn_extra_gold);
		Text earnMoneyText = new Text(0,0,app.getResourceManager().menuTextFont,text, app.getBaseGameActivity().getVertexBufferObjectManager());
		attachChild(earnMoneyText);
		// Centres the heading on x = 400 and places it half its own height below the top.
		earnMoneyText.setPosition(400 - earnMoneyText.getWidth()/2, earnMoneyText.getHeight()/2);

		//Text wird erzeugt für Video reward2
		String rewardString = activity.getString(R.string.video_reward)+getVonBisString()+activity.getString(R.string.video_reward2);
		Text rewardText = new Text(0,0,app.getResourceManager().menuTextFont,rewardString, app.getBaseGameActivity().getVertexBufferObjectManager());
		attachChild(rewardText);
		// Centres the reward line under the heading, 5 px below it.
		rewardText.setPosition(earnMoneyText.getX()+earnMoneyText.getWidth()/2-rewardText.getWidth()/2, earnMoneyText.getY()+earnMoneyText.getHeight()+5);

		//VideoButton wird erzeugt und an der CameraSceneTouchEventListener funktion wird der Button hinzugefügt.
		
		videoButton = ButtonFactory.createTextButton(activity.getString(R.string.watch_free_video), app.getResourceManager().blackButtonTextureRegion, app.getVbom(), app.getResourceManager().menuMiddleTextFont, true);
		attachChild(videoButton);
		videoButton.setPosition(400 - videoButton.getWidth()/2, rewardText.getY()+rewardText.getHeight()+20);
		videoButton.setOnClickListener(new ButtonSprite.OnClickListener(){

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				showVideo();
			}
			
		});
		 
		// The guard menu is positioned relative to videoButton, so it must be built after
		// videoButton has its position.
		prepareFacebookPart();

		backButton = ButtonFactory.createTextButton(activity.getString(R.string.back), app.getResourceManager().blackButtonTextureRegion, app.getVbom(), app.getResourceManager().menuMiddleTextFont, true);
		attachChild(backButton);
		// Left-aligned with the video button and kept 15 px above the bottom edge at y = 480.
		backButton.setPosition(videoButton.getX(), 480-backButton.getHeight()-15);
		backButton.setOnClickListener(new ButtonSprite.OnClickListener(){

			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				goBack();
			}
			
		});
		// Binding on action down keeps a touch bound to the area where the press began, even if
		// the finger moves off it.
		this.setTouchAreaBindingOnActionDownEnabled(true);
		
		// facebookButton is registered where it is created, so only these two are registered here.
		registerTouchArea(backButton); //Registriert EventListener für Touch
		registerTouchArea(videoButton); //Registriert EventListener für Touch
	}
	private void prepareFacebookPart() {
		// Nur anzeigen, solange der Papagei-Wächter noch nicht im Besitz ist
		if(!checkIfPapagaiGuardAlreadyOwned()){
			createExtraGuardMenu(); 
		}
	}
	
	

	/**
	 * Stacks the share text 60 px below the video button and the share button 20 px below that
	 * text.
	 */
	private void createFacebookShare() {
		String fbShareText = activity.getString(R.string.facebook_share_text);
		Text facebookShareText = new Text(0,0,app.getResourceManager().menuTextFont,fbShareText, app.getBaseGameActivity().getVertexBufferObjectManager());
		attachChild(facebookShareText);
		facebookButton = ButtonFactory.createTextButton(activity.getString(R.string.share_on_facebook), app.getResourceManager().blackButtonTextureRegion, app.getVbom(), app.getResourceManager().menuMiddleTextFont, true);
		attachChild(facebookButton);
		registerTouchArea(facebookButton); //Registriert EventListener für Touch
		facebookButton.setOnClickListener(new ButtonSprite.OnClickListener(){
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
			}
		});
		
		facebookShareText.setPosition(400 - facebookShareText.getWidth()/2, videoButton.getY()+ videoButton.getHeight()+60);
		facebookButton.setPosition(400 - facebookButton.getWidth()/2,  facebookShareText.getY()+facebookShareText.getHeight()+20);
	}
	
	private void createExtraGuardMenu() { 
		String guardText = activity.getString(R.string.extra_guard);
		Text getGuardText = new Text(0,0,app.getResourceManager().menuTextFont,guardText, app.getBaseGameActivity().getVertexBufferObjectManager());
		attachChild(getGuardText);
		// Reuses the facebookButton field, so whichever facebook menu is built last owns it.
		facebookButton = ButtonFactory.createTextButton(activity.getString(R.string.go_to_facebook), app.getResourceManager().blackButtonTextureRegion, app.getVbom(), app.getResourceManager().menuMiddleTextFont, true);
		attachChild(facebookButton);
		registerTouchArea(facebookButton); //Registriert EventListener für Touch
		facebookButton.setOnClickListener(new ButtonSprite.OnClickListener(){
			@Override
			public void onClick(ButtonSprite pButtonSprite,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				onFacebookLikeButtonClicked();
			}
		});
		getGuardText.setPosition(400 - getGuardText.getWidth()/2, videoButton.getY()+ videoButton.getHeight()+60);

		AnimatedSprite papagei = app.getResourceManager().createAnimatedSprite(app.getResourceManager().papageiTextureRegion);
		SafeAttachDetach.attach(app.getBaseGameActivity(),this, papagei);
		// Fixed position, independent of the centred text and button.
		papagei.setPosition(490, 290);
		doTheDance(papagei);
		facebookButton.setPosition(400 - facebookButton.getWidth()/2,  getGuardText.getY()+getGuardText.getHeight()+20);
	}
	
	private boolean checkIfPapagaiGuardAlreadyOwned() {
		// A missing attribute counts as not owned; any positive value counts as owned, whereas
		// onFacebookLikeButtonClicked treats only exactly 1 as owned.
		Attribute attr = GlobalGameData.getInstance(app).getAttribute(1, 7005);
		if(attr!=null) if(attr.getCurrentValue()>0) return true;
		return false;
	}

	private void doTheDance(final AnimatedSprite sprite) {
		// Both arrays hold 33 entries and pair one frame index with one duration in milliseconds;
		// edits must keep their lengths equal. The final true loops the animation.
		sprite.animate(new long[]{
				100,100,100,100,
				100,100,100,
				200,200,200,
				150,150,150,150,
				150,150,
				170,170,170,170,170,170,
				170,170,170,170,170,170,
				170,170,170,170,170}, 
				new int[]{
				3,4,3,5,
				18,19,20,21,
				22,21,
				23,24,23,24,
				23,24,
				27,28,29,28,
				27,28,29,
				31,32,33,32,
				33,32,
				31,32,33,32
				},
				true);
		// Spiegelt den Papagei alle 4 Sekunden horizontal
		papageiFlipper = new TimerHandler(4f, true, new ITimerCallback(){

	        @Override
	        public void onTimePassed(TimerHandler pTimerHandler) {

	            try{
	                flip = !flip;
	                sprite.setFlippedHorizontal(flip);
	            }catch(Exception ex){

	            }

	        }

	    });
		// Registered on the engine rather than the scene, so it keeps running until goBack
		// unregisters it.
		this.app.getEngine().registerUpdateHandler(papageiFlipper);

	}
	
	/**
	 * Chartboost is always tried first; its fallbacks are chained inside each step.
	 */
	private void showVideo() {
		showCharboost();
	}

	private void fallbackAdcolonyVideo() {

		final AdColonyV4VCAd ad = new AdColonyV4VCAd("YOUR_ADCOLONY_ZONE_ID");
		// When no AdColony ad is ready, AppLovin is tried as the last option.
		if (ad.isReady()) {
		    ad.show();
		}else{ //Fallback mediation
			fallbackOnApplovin();
		}
	}
	private void showCharboost() {
		// Only shows if the video cached under "Achievements" in the constructor is available.
		if(Chartboost.hasRewardedVideo("Achievements")){
        	final String toastStr = "Loading Rewarded Interstitial From Cache";
            Log.i("Charboost",toastStr);
            Chartboost.showRewardedVideo("Achievements");
        }else{
        	fallbackAdcolonyVideo();
        }
		
	}

	private void fallbackOnApplovin(){
		// A new interstitial is created on each request; it is shown only from adReceived, once
		// preloading succeeds.
		final AppLovinIncentivizedInterstitial myIncentInter = AppLovinIncentivizedInterstitial.create(app.getBaseGameActivity());
		myIncentInter.preload(new AppLovinAdLoadListener() {
		    @Override
		    public void adReceived(final AppLovinAd appLovinAd) {

		        myIncentInter.show(activity, new AppLovinAdRewardListener() {
		            @Override
		            public void userRewardVerified(final AppLovinAd appLovinAd, Map map) {
		            	// Gold is granted only on a verified reward; rejection, quota, decline and
		            	// validation failure give nothing.
		            	RewardService.grantReward(app.getBaseGameActivity(), app);
		            }
		            
		            @Override
		            public void userRewardRejected(AppLovinAd arg0, Map arg1) {
		            }
		            
		            @Override
		            public void userOverQuota(AppLovinAd arg0, Map arg1) {
		            }
		            
		            @Override
		            public void userDeclinedToViewAd(AppLovinAd appLovinAd) {

		            }
		            
		            @Override
		            public void validationRequestFailed(AppLovinAd arg0, int arg1) {
		            }
		        });
		        
		        
		    }

		    @Override
		    public void failedToReceiveAd(int i) {
		    	// Reached when AppLovin cannot load, which ends the fallback chain with a toast.
		    	String videoUnavailable = app.getBaseGameActivity().getString(R.string.video_not_available);
		    	showToast(videoUnavailable);
		    }

		});
	}

	private void goBack() {
		try{
			AdManager.showBanner(false, app.getBaseGameActivity());

			// Null when the guard was already owned, because the parrot menu and its timer were
			// never built.
			if(papageiFlipper!=null) app.getEngine().unregisterUpdateHandler(papageiFlipper);
			app.showHud(true); //auf wahr setzen
			
			this.setTouchAreaBindingOnActionDownEnabled(false); //auf falsch setzen
			unregisterTouchArea(backButton); 
			// Refreshes the upgrade scene so any gold granted here is shown there.
			upgradeScene.updateMoney();
			// Removes the current scene's child scene, which dismisses this shop when it is shown
			// as that child.
			app.getSceneManager().getCurrentScene().clearChildScene();
		}catch(Exception ex){
			// If any step fails, rebuilds the loading scene and then the upgrade scene.
			app.getSceneManager().createLoadingScene();
			app.getSceneManager().createUpgradeScene();
		}
	}

	private void showToast(final String text) {  
    	ToastService.showToast(text, app.getBaseGameActivity());
    }
	
	@Override
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		// Converts the touch into camera coordinates for this scene's touch areas and back if none
		// handled it; returning true in every case keeps touches from reaching the scene beneath.
		if (this.mCamera != null) {
			this.mCamera.convertSceneToCameraSceneTouchEvent(pSceneTouchEvent);
			if (super.onSceneTouchEvent(pSceneTouchEvent)) {
				

				return true;
			}
			this.mCamera
					.convertCameraSceneToSceneTouchEvent(pSceneTouchEvent);

		}
		return true;
	}
	

	
	
	private void onFacebookLikeButtonClicked() {
		GlobalGameData globalGameData = GlobalGameData.getInstance(app);
		// Only a value of exactly 1 counts as owned here.
		Attribute check = globalGameData.getAttribute(1, 7005);
		boolean alreadyOwned = false;
		if(check!=null) 
			if(check.getCurrentValue()==1) 
				alreadyOwned = true;
		if(!alreadyOwned){
			// First click stores the guard attribute under key 1, writes the current date and
			// starts a wait of 180 through PapageiGuardWarteService.
			Attribute guardAttribute = new PapageiGuardBesitzAttribut(0);
			globalGameData.writeAttributeToDatabase(guardAttribute, 1);
			app.getDataBase().writeDateObject(1,1,app.getDataBase().getCurrentDate());
			PapageiGuardWarteService.tickWaiting(180, activity, app);
		}
		
		
		// The page opens on a separate thread after a 100 ms pause, whether or not the guard was
		// already owned.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				// Russian-language devices are sent to the VK page, all others to Facebook.
				if(country.equals("ru")){
					FacebookService.openVKPage(app.getBaseGameActivity());
				}else{
					FacebookService.openFacebookPage(app.getBaseGameActivity());
				}
			}
		}).start();
	}
	
}
