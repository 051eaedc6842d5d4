/*
 * Hosts the AndEngine game: it builds the engine on an 800x480 landscape camera, wires the shared
 * App object with camera, engine, sound and managers, and hands scene creation to SceneManager,
 * starting with the splash scene and adding the menu scene a second later. The content view stacks
 * two top-centered ad banners over the render surface, and the lifecycle callbacks forward pause,
 * resume and destroy to the ad SDKs and the game manager. The activity stores itself in a static
 * field so static helpers such as the immersive-mode toggles can reach it. onCreateEngineOptions
 * must run before onCreateResources, because the App object it creates is filled in there.
 */
package com.caldaro.nightmaredefender;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.caldaro.nightmaredefender.controlModes.WeltSteuerung;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.Grid;
import com.caldaro.nightmaredefender.manager.ResourceManager;
import com.caldaro.nightmaredefender.manager.SceneManager;
import com.caldaro.nightmaredefender.scenes.BaseScene;
import com.caldaro.nightmaredefender.scenes.ShopScene;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.util.AdManager;
import com.caldaro.nightmaredefender.util.RewardService;
import com.caldaro.nightmaredefender.util.SoundPack;
import com.caldaro.nightmaredefender.z.extensions.FloatPoint;
import com.caldaro.nightmaredefender.z.util.CameraUtil;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCListener;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.BannerListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * Hauptklasse der App. Auf sie referenzieren zugriff sind alle anderen Klassen.
 */
public class MainActivity extends BaseGameActivity  {
	/**
	 * Die unsichtbare Liste auf der ganzen Welt
	 */
	public BlockingObject[][] obstacleArray;
	/**
	 * Standard Breite in Pixeln
	 */
	public static final int CAMERA_WIDTH = 800;
	/**
	 * Da Gerätenabhängig, wird der Wert einmal beim Start gesetzt
	 */
	public static int mWidth = 0;
	/**
	 * Da Gerätenabhängig, wird der Wert einmal beim Start gesetzt
	 */
	public static int mHeight = 0;
	/**
	 * Zentrum der Screen X
	 */
	public static float mCentreX = 0;
	/**
	 * Zentrum der Screen Y
	 */
	public static float mCentreY = 0;
	/**
	 * Standard Radius für die Punkte um spielererstellte Linien
	 */
	public static float mRadius = 60;
	//Kamera
	public CameraUtil.ShakeCamera mBoundChaseCamera;
	/**
	 * Bestimmt die Breite des Spielfelds
	 */
	private int mapWidth;
	/**
	 * Bestimmt die Höhe des Spielfelds
	 */
	private int mapHeight;
	BlockingObject carryingObject;
	// Wird nur hier benötigt, deswegen private
	private boolean playerAnimatedRightNow;
	/**
	 * Created in onSetContentView and handed to AdManager, which controls its visibility later.
	 */
	private Banner startAppBanner;	
	public float rectangleAlpha = 0.25f;

	public static float borderValue = 0;
	/**
	 * Standard Höhe in Pixeln
	 */
	public static final int CAMERA_HEIGHT = 480;

	protected static final int MENU_LOAD = 0;
	protected static final int MENU_SAVE = 1;

	public Rectangle currentTileRectangle;
	/**
	 * Zuletzt berührte Spalte und Zeile
	 */
	int lastColumnTouched, lastRowTouched;	
	/**
	 * Größe eines Feldes
	 */
	int tileSize;
	private ArrayList<FloatPoint> freeFieldsArray;
	/**
	 * Random Objekt
	 */
	Random random = new Random();
	/**
	 * @see BitmapTextureAtlas
	 */
	private BitmapTextureAtlas rohstoffeMenuTextureAtlas;
	/**
	 * @see TiledTextureRegion
	 */
	private TiledTextureRegion rohstoffeMenuTextureRegion;	

	/**
	 * Manager für die Szenen
	 */
	private SceneManager sceneManager;

	private boolean walkingRightNow = false, walkingRightNowCarry = false;
	private float speed = 100.0F;

	private GestureDetector mDetector;

	/**
	 * Wird nur benötigt um das letzte Feld richtig zu bestimmen
	 */
	protected Grid.GridTile anvisiertesGridTile;
	private Grid grid;
	protected int mCactusCount;
	private MenuScene mMenuScene;
	private float oldXValue;
	private float oldYValue;
	/** Wird für die Pfade benutzt */
	int maxPathLength = 40;
	/**
	 * Die Liste an Feinden. (Momentan nicht benutzt)
	 */
	private LinkedList<Sprite> spriteList;
	/**
	 * Steuerungsklasse für die Welt
	 */
	public WeltSteuerung weltSteuerung;
	/**
	 * Manager, der die Kollisionen bearbeitet. (Wenig genutzt)
	 */
	private CollisionDetector collisionDetector;
	private ResourceManager ressourceManager;
	public Scene mScene;

	public FloatPoint destinationPoint;
	private ClimbableManager climbableManager;

	LinkedList<BlockingObject> sackgassenKnoten;
	LinkedList<BlockingObject> traceback;
	LinkedList<BlockingObject> aktuelleNachbarn;
	LinkedList<BlockingObject> mehrereNachbarn;

	private AnimatedSprite zombieSprite;
	private Sound zombieMoanSound;
	private Music backgroundMusic;
	private boolean onCreateDurchlaufen = false;

	private boolean playerFlipped=false;	

	// Player-Sprite
	AnimatedSprite playerSprite;
	PathModifier carryPathModifier;
	PathModifier myPathModifier;
	private MainMenu mainMenu;
	Entity alternativeCameraChaseEntity;
	private int[] facingDirectionArray;
	private int[] facingDirectionForCarryableArray;
	/**
	 * Die von der aktuellen Szene zu animierende View
	 */
	private BlockingSprite currentDrawingType;
	private boolean climbableNearYou;
	private CollectableManager collectableManager;
	private Rectangle nightEffectRect;
	AdView adMobBannerView;

	static int menuPressCounter = 0;
	/**
	 * Set only in onCreateResources, so getInstance and the static immersive-mode helpers see null
	 * until resources are being created.
	 */
	private static MainActivity activity;
	public static MainActivity getInstance(){
		return activity;
	}
	// 0 = oben, 1 = rechts, 2 = unten, 3 = links
	private int facingDirection;

	private App app;

	// Immersive Mode erst ab API-Level 19 (Android 4.4, KitKat)
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		Log.d("focusChanged","focus changed");
		// The flags are reapplied every time the window regains focus. With IMMERSIVE_STICKY the
		// bars can be swiped in briefly, and they hide again on their own. Nothing is hidden below
		// API 19 or while the global flag is off.
		if (GlobalGameData.immersiveModeOn) {
			//seit 19 realisierbar
			if (Build.VERSION.SDK_INT >= 19 && hasFocus) {
				getWindow().getDecorView()
						.setSystemUiVisibility(
								View.SYSTEM_UI_FLAG_LAYOUT_STABLE
										| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
										| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
										| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
										// hide nav bar
										| View.SYSTEM_UI_FLAG_FULLSCREEN
										| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
			}
		}
	}

	public void showSystemUI() {
		
			// Keeps only the layout flags, so the status and navigation bars come back while the
			// content layout does not jump. Below API 19 the call is skipped and the bars stay as
			// they are.
			if (Build.VERSION.SDK_INT >= 19) {
				getWindow().getDecorView()
						.setSystemUiVisibility(
								View.SYSTEM_UI_FLAG_LAYOUT_STABLE
										| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
										| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			}
	}

	/**
	 * Cleared in onPause and checked in onResumeGame, where it lets background music restart only
	 * while it is false.
	 */
	private boolean isAlreadyLoaded;
	/**
	 * Für Sound in GameManager
	 */
	private SoundPack soundPack = new SoundPack();

	public SoundPack getSoundPack() {
		return soundPack;
	}

	/**
	 * Referenz von der aktuellen Szene
	 */
	public BaseScene getCurrentScene() {
		// sceneManager is only created in onCreateResources, so calling this earlier throws a
		// NullPointerException.
		return sceneManager.getCurrentScene();
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		// The ad SDKs are started here, before the engine and content view exist. Exceptions from
		// the Chartboost calls are swallowed, so a failing SDK does not stop startup.
		initAdColony();
		System.out.println("schrott");
		AppLovinSdk.initializeSdk(this);
		try {
		Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID", "YOUR_CHARTBOOST_APP_SIGNATURE");
		Chartboost.setDelegate(RewardService.getCharboostDelegate());
		Chartboost.onCreate(this);
		} catch (Exception e) {
		}

	}

	@Override
	protected void onSetContentView() {

		// Both ad SDKs must be set up first, because adMobBannerView is created in initAdmob and
		// is passed to AdManager and the layout further down.
		initStartApp();
		initAdmob();
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT, Gravity.CENTER

		);

		FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);

		// The engine renders into this surface, which fills the whole frame. The banners added
		// after it are drawn on top of the game.
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);

		frameLayout.addView(mRenderSurfaceView, frameLayoutLayoutParams);

		//Wird von AdManager angesprochen
		startAppBanner = new Banner(this, new BannerListener() {

			@Override
			public void onReceiveAd(View banner) {
				Log.d("Werbung", "RECEIVED AD");
				// The true argument reports to AdManager that a StartApp ad is loaded, so it can
				// decide whether this banner is shown.
				AdManager.checkStartAppBannerVisibility(MainActivity.this,true);
			}

			@Override
			public void onFailedToReceiveAd(View banner) {
				Log.d("Werbung", "FAIIIIILEEED RECEIVE AD");
				// When StartApp delivers no ad, AdManager switches its current provider to AdMob,
				// so the AdMob banner is used from then on.
				AdManager.CURRENT_BANNER_PROVIDER_ID = AdManager.ADMOB_BANNER_PROVIDER_ID;
			}
			
			@Override
			public void onClick(View banner) {
				
			}
		});

		// AdManager keeps these static references and uses them later to show, hide or swap the
		// banners without going through the activity.
		AdManager.startAppBanner = startAppBanner;
		AdManager.frameLayout = frameLayout;
		AdManager.adMobBanner = adMobBannerView;
		// Both banners share the same top-center layout params and overlap at the same spot. Which
		// one is visible is left to AdManager.
		frameLayout.addView(startAppBanner, adViewLayoutParams);
		frameLayout.addView(adMobBannerView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);

		
	}

	private void initAdmob() {
		// Only the unit id and the standard banner size are set here. Loading and visibility are
		// handled elsewhere.
		adMobBannerView = new AdView(this);
		adMobBannerView.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
		adMobBannerView.setAdSize(AdSize.BANNER);
	}

	private void initStartApp() {
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID",false);
	}

	
	private void initAdColony() {
		// Registers a value-for-view listener: when AdColony reports a successful reward,
		// RewardService grants it to the shared App.
		AdColony.configure(this, "version:1.1,store:google",
				"YOUR_ADCOLONY_APP_ID", "YOUR_ADCOLONY_ZONE_ID");
		AdColonyV4VCListener listener = new AdColonyV4VCListener() {
			public void onAdColonyV4VCReward(AdColonyV4VCReward reward) {
				if (reward.success()) {
					
					 reward.success();
					 RewardService.grantReward(MainActivity.this,app);
					
				}

			}
		};

		// beim starten
		AdColony.addV4VCListener(listener);

	}


	/**
	 * Zufälliger Goldbetrag zwischen ShopScene.vonGold und ShopScene.bisGold
	 */
	public int getRandomGold() {

		// nextInt(15)+1 gives 1..15. Values 1..8 return vonGold, 9..14 return vonGold+1, and 15
		// returns bisGold. For example, 12 fails the first test, passes the second and returns
		// vonGold+1. The chances are 8/15, 6/15 and 1/15.
		int result = 1;
		int randomNumber = random.nextInt(15) + 1; // 1 bis 15
		if (randomNumber < 9)
			result = ShopScene.vonGold;
		if (randomNumber >= 9 && randomNumber < 15)
			result = ShopScene.vonGold + 1;
		else if (randomNumber == 15)
			result = ShopScene.bisGold;
		Log.d("AE", "random numer = " + randomNumber);
		return result;

	}

	/**
	 * setUp der Engine und einzelner Elemente
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The real pixel size is kept in static fields, apart from the fixed 800x480 camera, which
		// RatioResolutionPolicy scales to fit the screen.
		mWidth = metrics.widthPixels;
		mHeight = metrics.heightPixels;
		// The division is done on ints before widening, so an odd width drops the half: 1281 gives
		// 640.0.
		mCentreX = mWidth / 2;
		mCentreY = mHeight / 2;

		// The shake camera is also the engine camera, so HUDs and screen shakes go through this
		// one object.
		mBoundChaseCamera = CameraUtil.CameraFactory.getShakeCamera(this, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_SENSOR, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), mBoundChaseCamera);

		engineOptions.getAudioOptions().setNeedsMusic(true);
		engineOptions.getAudioOptions().setNeedsSound(true);
		// App is created here and filled in onCreateResources, which relies on it not being null.
		app = new App();
		return engineOptions;
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Caps engine updates at 60 per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	// Settings für das Ressourcen erzeugen werden ausgeführt
	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws IOException {
		// Anything that calls getInstance or the static immersive helpers depends on this
		// assignment.
		activity = this;
		app.setCamera(mBoundChaseCamera);

		app.setBaseGameActivity(this);
		app.setEngine(getEngine());
		app.setVbom(getVertexBufferObjectManager());
		app.setSoundPack(soundPack);
		// init is called after all the setters, and ResourceManager and SceneManager are built
		// after it, so everything they read from App is already in place.
		app.init();

		ressourceManager = new ResourceManager(app);
		sceneManager = new SceneManager(app, ressourceManager);
		app.setSceneManager(sceneManager);
		app.setResourceManager(ressourceManager);
		RewardService.app = app;
		mEngine.registerUpdateHandler(new FPSLogger());
		facingDirection = 0;
		// Tells AndEngine the resources are ready, which lets it go on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	public CameraUtil.ShakeCamera getCamera() {
		return mBoundChaseCamera;
	}

	/**
	 * Erstellt die SplashScene
	 */
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws IOException {

		// SceneManager builds the splash scene and reports it through the callback itself.
		sceneManager.createSplashScene(pOnCreateSceneCallback);
	}

	/*****************************************************
	 * Bewegungslogik
	 * 
	 * @param pathLength
	 *            Länge des Pfades
	 * @return Laufzeit
	 */
	private float calculateWalkingDuration(float pathLength) {
		// At the speed of 100 units per second, a 250-unit path takes 2.5 seconds.
		float returnValue = pathLength / speed;
		return returnValue;
	}

	/**
	 * Bewegungslogik beim Tragen von Gegenständen
	 */
	private float calculateCarryingDuration(float pathLength) {
		// Carrying divides by speed+2, so a 204-unit path takes exactly 2 seconds, a little
		// shorter than 2.04 seconds when walking.
		float returnValue = pathLength
				/ (speed + 2.0F);
		return returnValue;
	}

	/**
	 * Maps a movement delta to the facing codes 0 up, 1 right, 2 down, 3 left. The larger axis
	 * wins, and the result is also stored in facingDirection. Ties pick the horizontal code in the
	 * mixed-sign cases and in the positive case, but up in the negative case.
	 */
	int calculateDirection(float xCoordDifference, float yCoordDifference) {

		float differenceX = xCoordDifference;
		float differenceY = yCoordDifference;
		// 1 Quad = ok   right = 1
		if (differenceX >= 0 && differenceY >= 0) {
			// Both deltas are non-negative here. For example, dx=3 and dy=5 gives 2, and dx=5 and
			// dy=3 gives 1.
			if (differenceX < differenceY)
				facingDirection = 2;
			else {
				facingDirection = 1;
			}// ende else rechts
		}
		// 3 Quad ok
		else if (differenceX < 0 && differenceY < 0) {
			// Both deltas are negative here, so dx<dy means |dx|>|dy|. For example, dx=-5 and
			// dy=-2 gives 3 (left), and dx=-2 and dy=-5 gives 0 (up).
			if (differenceX < differenceY)
				facingDirection = 3;
			else {
				facingDirection = 0;
			}
		}
		// 2 Quad
		else if (differenceX < 0 && differenceY >= 0) {
			// The signs differ here, so absolute values are compared. For example, dx=-2 and dy=6
			// gives 2, and dx=-6 and dy=2 gives 3.
			if (Math.abs(differenceX) < Math.abs(differenceY))
				facingDirection = 2;
			else {
				facingDirection = 3;
			}
		}
		// 4 Quad
		else if (differenceX >= 0 && differenceY < 0) {
			if (Math.abs(differenceX) < Math.abs(differenceY))
				facingDirection = 0;
			else {
				facingDirection = 1;
			}
		}
		return facingDirection;

	}

	private void showEditorMenu() {
		// The HUD replaces the camera's current HUD and starts hidden.
		HUD theMenu = mainMenu.createMenu(MainActivity.this);
		mBoundChaseCamera.setHUD(theMenu);
		theMenu.setVisible(false);

		// The HUD's first child is cast to ITouchArea, so createMenu must put a touchable entity
		// at index 0, or this throws a ClassCastException.
		theMenu.registerTouchArea((ITouchArea) theMenu.getChildByIndex(0));

	}

	/**
	 * Das Menu für das Speichern bzw. Laden einer Map
	 */
	protected void createMenuScene() {

		// The menu is bound to the same camera as the game, so it overlays the current view.
		this.mMenuScene = new MenuScene(this.mBoundChaseCamera);

		final SpriteMenuItem load = new SpriteMenuItem(MENU_LOAD,
				ressourceManager.getmMenuLoadTextureRegion(),
				this.getVertexBufferObjectManager());

		// Standard alpha blending, so transparent pixels in the menu textures show the scene
		// behind them.
		load.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		this.mMenuScene.addMenuItem(load);

		final SpriteMenuItem save = new SpriteMenuItem(MENU_SAVE,
				ressourceManager.getmMenuSaveTextureRegion(),
				this.getVertexBufferObjectManager());
		save.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		this.mMenuScene.addMenuItem(save);

		// Lays out the added items. It has to run after both addMenuItem calls so that both items
		// are placed.
		this.mMenuScene.buildAnimations();

		this.mMenuScene.setBackgroundEnabled(false);

		this.mMenuScene
				.setOnMenuItemClickListener(new MyMenuListener());

	}

	class MyMenuListener implements MenuScene.IOnMenuItemClickListener {

		@Override
		public boolean onMenuItemClicked(MenuScene pMenuScene,
				IMenuItem pMenuItem, float pMenuItemLocalX,
				float pMenuItemLocalY) {
			// IDs 0 and 1 match MENU_LOAD and MENU_SAVE. Both only close the child menu through
			// mScene.back. Any other ID returns false, so the click is not consumed.
			switch (pMenuItem.getID()) {
			case 0:
				mScene.back();
				return true;
			case 1:
				mScene.back();
				return true;
			default:
				return false;
			}
		}
	}

	// Tasten des Handys
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// The menu key toggles pause while a game manager exists, and it is always consumed, even
		// when no game is running.
		if (pKeyCode == KeyEvent.KEYCODE_MENU && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if (sceneManager != null
					&& sceneManager.getGameManager() != null) {
				// The Toast appears only when pausing, telling the player how to resume.
				if(!sceneManager.getGameManager().getPauseFlag()){
				sceneManager.getGameManager().pauseGame();
				Toast.makeText(this, "Menu button to resume", Toast.LENGTH_SHORT).show();
				}else{
					sceneManager.getGameManager().unPauseGame("MainActivity, onKeyDown");
				}
			}
		
			// Returning true keeps the default menu handling from running.
			return true;
			
		} else if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			if (sceneManager != null && sceneManager != null) {
				// An open child scene gets the back key first. Only without one does the current
				// scene handle it.
				if (sceneManager.getChildBaseScene() != null) {
					Log.d("backKey", "im chuldscene backkey");
					sceneManager.getChildBaseScene().onBackKeyPressed();

				} else if(sceneManager.getCurrentScene() != null) {
					Log.d("backKey", "im currentscene backkey");
					sceneManager.getCurrentScene().onBackKeyPressed();
				}
			}

			Chartboost.onBackPressed();

			// Back is always consumed, so the activity is never finished by the default back
			// handling. Each scene decides what back does.
			return true;
		}

		return super.onKeyDown(pKeyCode, pEvent);
	}

	// AB hier für den Onscreentoggle
	public static void handleImmersiveMode() {

		// The counter starts at zero and is reset here, so every call flips the immersive flag.
		menuPressCounter++;

		// toggele
		if (menuPressCounter == 1) {
			menuPressCounter = 0;
			GlobalGameData.immersiveModeOn = (GlobalGameData.immersiveModeOn) ? false
					: true;

			System.out.println("qurk +" + GlobalGameData.immersiveModeOn);
		}

		// Only turning immersive mode on is applied right away. Turning it off leaves the bars
		// hidden until something calls showSystemUI.
		if (GlobalGameData.immersiveModeOn) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.onWindowFocusChanged(true);
				}
			});
		}
	}

	public static void setImmersiveModeEnabled(boolean value) {

		// Unlike handleImmersiveMode, this applies both states: true hides the bars through
		// onWindowFocusChanged, and false shows them again.
		GlobalGameData.immersiveModeOn = value;
		System.out.println("qurk +" + GlobalGameData.immersiveModeOn);
		if (GlobalGameData.immersiveModeOn) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.onWindowFocusChanged(true);
				}
			});
		} else
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					activity.showSystemUI();
				}
			});

	}

	private void callMainMenu() {

		// Calling this twice opens and then closes the load/save menu. mScene and mMenuScene must
		// both be set first.
		if (mScene.hasChildScene()) {
			// Remove the menu.
			this.mScene.back();
		} else {
			// Attach the menu.
			this.mScene.setChildScene(mMenuScene, false, true, true);
		}

	}

	// Umgang mit der Activity bezüglich des Pausierens, registerUpdateHandler
	// etc
	@Override
	public synchronized void onResume() {
		super.onResume();
		try {
			AdColony.resume(this);
		} catch (Exception e) {
		}
		
		if(adMobBannerView!=null) 
			try {
	adMobBannerView.resume();
			} catch (Exception e) {
		}
		
		
		try {
			Chartboost.onResume(this);
		} catch (Exception e) {
		}
		
		// When AdManager says banners should be hidden, they are hidden again on resume, in case
		// the SDK resume calls above brought them back.
		if(!AdManager.shall_banner_be_visible)
		if(app.getBaseGameActivity()!=null){
		AdManager.showBanner(false,app.getBaseGameActivity());
		}
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		System.out.println("GERADE: onResumeGame");
		// Music restarts only if the game is loaded, the flag cleared in onPause is false, a track
		// exists and it is not already playing. This avoids starting it a second time.
		if (isGameLoaded() && !isAlreadyLoaded) {
			if (app.getResourceManager().backgroundMusic != null) {
				if (!app.getResourceManager().backgroundMusic.isPlaying()) {
					System.out.println("Musik plaing false");
					app.getSoundPack().playBackgroundMusic();
				}
			}
		}

	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		// Both checks are needed, because the engine can pause before onCreateResources has built
		// the scene manager or before a game is running.
		if (sceneManager != null && sceneManager.getGameManager() != null)
			sceneManager.getGameManager().pauseGame();
	}

	@Override
	public void onPause() {
		// The AdMob banner is paused before super.onPause, while the activity is still fully
		// active.
		if(adMobBannerView!=null) 
			adMobBannerView.pause();
		super.onPause();
		if (app != null && app.getResourceManager() != null)
			if(app.getResourceManager().backgroundMusic != null) {
			System.out.println("GERADE: onPause");

			if (app.getResourceManager().backgroundMusic.isPlaying())
				app.getResourceManager().backgroundMusic.pause();
			// Only reset when a music track exists, which lets onResumeGame restart the music
			// later.
			isAlreadyLoaded = false;
		}
		try {
			AdColony.pause();
		} catch (Exception e) {
		}
		
		
		try {
			Chartboost.onPause(this);
		} catch (Exception e) {
		}

	}

	@Override
	public void onDestroy() {
		if(adMobBannerView!=null) 
			adMobBannerView.destroy();
		super.onDestroy();
		try {
			Chartboost.onDestroy(this);
		} catch (Exception e) {
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			Chartboost.onStop(this);
		} catch (Exception e) {
		}

	}

	@Override
	public void onStart() {
		super.onStart();
		try {
			Chartboost.onStart(this);
		} catch (Exception e) {
		}

	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {

		// Menu und sonstiges mit Verzögerung laden
		mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Unregistering inside the callback makes this timer fire only once, one second
				// after the scene is populated.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				sceneManager.createMenuScene();

			}
		}));

		// Reported right away, without waiting for the timer. The splash scene shows while the
		// menu scene is built a second later.
		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	public void changeLang(String lang) {

		// An empty language code leaves the current locale unchanged.
		if (lang.equalsIgnoreCase(""))
			return;
		Locale myLocale = new Locale(lang);
		Locale.setDefault(myLocale);
		Configuration config = new Configuration();
		config.locale = myLocale;
		// Changes the default Locale and the base context's resource configuration. Text already
		// shown is not reloaded by this call.
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
