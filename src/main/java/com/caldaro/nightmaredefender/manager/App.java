/*
 * Holds one shared App object that carries the game's global references: engine, activity,
 * context, camera, vertex buffer manager, sound pack, resource manager, scene manager and
 * save-slot database. Other code gets it through getInstance, which creates it on the first call,
 * and fills it with setters during start-up. Most getters simply return what was set, so they
 * return null until then. The camera helpers (getCameraWidth and getCameraHeight, the screen
 * ratios, HUD handling and flashScreen) read the live camera, so setCamera must have run first.
 * HUD handling keeps the real HUD cached in hud while showHud(false) puts an empty placeholder on
 * the camera.
 */
package com.caldaro.nightmaredefender.manager;

import android.content.Context;

import com.caldaro.nightmaredefender.database.SaveSlotsDataBase;
import com.caldaro.nightmaredefender.util.SafeAttachDetach;
import com.caldaro.nightmaredefender.util.SoundPack;
import com.caldaro.nightmaredefender.z.util.CameraUtil;
import com.caldaro.nightmaredefender.z.util.Util;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;

/**
 * zentrales Manager-Singleton
 */
public class App {

	/* variables **************************************************************************** */

	private static App instance;

	private Engine engine;

	/**
	 * das Activity-Objekt
	 */
	private BaseGameActivity baseGameActivity;

	/**
	 * die Breite der Gesamtanzeigeflaeche in Pixeln
	 */
	private int displayWidth;

	/**
	 * die Hoehe der Gesamtanzeigeflaeche
	 */
	private int displayHeight;

	/**
	 * die Breite des Kamera-Sichtfelds
	 */
	private int cameraWidth;

	/**
	 * die Hoehe des Kamera-Sichtfelds
	 */
	private int cameraHeight;
	
	private Context context;
	/**
	 * Camera des Spiels
	 */
	private CameraUtil.ShakeCamera camera;

	/**
	 * referenz auf vbom
	 */
	private VertexBufferObjectManager vbom;

	/**
	 * referenz auf sound
	 */
	private SoundPack soundPack;

	/**
	 * referenz des resourcemanagers
	 */
	private ResourceManager ressourceManager;

	/**
	 * The game's real HUD, cached so it survives being swapped off the camera by showHud(false);
	 * null until getCameraHUD, showHud or setHud fills it.
	 */
	private HUD hud;

	/**
	 * The empty HUD most recently installed by showHud(false); getCameraHUD compares against it so
	 * the placeholder is never cached as the real HUD.
	 */
	private HUD placeholderHud;

	private SceneManager sceneManager;

	/**
	 * Created by init; it is package-private, so same-package code can read it directly as well as
	 * through getDataBase.
	 */
	SaveSlotsDataBase dataBase;

	/* getters + setters ******************************************************************** */

	public SceneManager getSceneManager() {
		return sceneManager;
	}

	public void setSceneManager(SceneManager sceneManager) {
		this.sceneManager = sceneManager;
	}

	public SoundPack getSoundPack() {
		return soundPack;
	}

	public void setSoundPack(SoundPack ssp) {
		this.soundPack = ssp;
	}

	public CameraUtil.ShakeCamera getCamera() {
		return camera;
	}

	/**
	 * Immer wenn ein Animation die Kamera herumschiebt kann diese wieder zentriert
	 * werden
	 */
	public void resetCameraPosition() {
		
		if(camera != null){
			// Centring on half the view size puts the view's top-left corner back at the scene
			// origin: for an 800 by 480 camera the centre becomes (400, 240).
			camera.setCenter(camera.getWidth() / 2, camera.getHeight() / 2);
		}
	}

	public void setCamera(CameraUtil.ShakeCamera camera) {
		this.camera = camera;
	}

	public VertexBufferObjectManager getVbom() {
		return vbom;
	}

	public void setVbom(VertexBufferObjectManager vbom) {
		this.vbom = vbom;
	}

	private void App() {
	};

	public void vibrate(long milliseconds) {
		Util.vibrate(milliseconds, getBaseGameActivity());
	}

	public void init() {
		// Needs the activity, so setBaseGameActivity must be called before init; each call
		// replaces the previous database object.
		dataBase = new SaveSlotsDataBase(baseGameActivity);
	}

	public SaveSlotsDataBase getDataBase() {
		return dataBase;
	}

	public void setDataBase(SaveSlotsDataBase dataBase) {
		this.dataBase = dataBase;
	}

	/* public methods *********************************************************************** */

	public static App getInstance() {
		// Created lazily on the first call; later calls return the same object.
		if (instance == null) {
			instance = new App();
		}

		return instance;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}
	
	public Engine getEngine() {
		return engine;
	}

	public void setEngine(Engine engine) {
		this.engine = engine;
	}

	public int getDisplayWidth() {
		return displayWidth;
	}

	public void setDisplayWidth(int displayWidth) {
		this.displayWidth = displayWidth;
	}

	public int getDisplayHeight() {
		return displayHeight;
	}

	public void setDisplayHeight(int displayHeight) {
		this.displayHeight = displayHeight;
	}

	public int getCameraWidth() {
		// Reads the live camera rather than the cameraWidth field written by setCameraWidth, so
		// setCamera must have run; the float width is truncated to int.
		return (int) getCamera().getWidth();
	}

	public void setCameraWidth(int cameraWidth) {
		this.cameraWidth = cameraWidth;
	}

	public int getCameraHeight() {
		return (int) getCamera().getHeight();
	}

	public void setCameraHeight(int cameraHeight) {
		this.cameraHeight = cameraHeight;
	}

	public BaseGameActivity getBaseGameActivity() {
		return baseGameActivity;
	}

	public void setBaseGameActivity(BaseGameActivity baseGameActivity) {
		this.baseGameActivity = baseGameActivity;
	}

	/**
	 * berechnet Verhaeltnis Bildfeldbreite zu Spielfeldbreite
	 */
	public float getScreenRatioX() {
		// Example: a 1280 pixel display over an 800 pixel camera gives 1.6; a zero camera width
		// yields Infinity or NaN under float division instead of an exception.
		return (float) getDisplayWidth() / (float) getCameraWidth();
	}

	/**
	 * berechnet Verhaeltnis Bildfeldhöhe zu Spielfeldhöhe
	 */
	public float getScreenRatioY() {
		return (float) getDisplayHeight() / (float) getCameraHeight();
	}

	public void setResourceManager(ResourceManager ressourceManager) {
		this.ressourceManager = ressourceManager;
	}

	public ResourceManager getResourceManager() {
		return ressourceManager;
	}

	
	public HUD getCameraHUD() {
		// Uses the camera's HUD if it has one, otherwise creates one. The HUD is attached again
		// and cached in hud unless it is the empty HUD from showHud(false), so callers always
		// get a non-null HUD.
		HUD cameraHud = camera.getHUD();
		if (cameraHud == null) {
			cameraHud = new HUD();
		}
		camera.setHUD(cameraHud);
		if (cameraHud != placeholderHud) {
			hud = cameraHud;
		}
	
		return cameraHud;
	}
	
	public HUD getHUDdirectly(){
		return hud;
	}

	public void setHud(HUD hud) {
		this.hud = hud;
	}

	public void showHud(boolean show) {
		if (hud == null) {
			hud = camera.getHUD();
		}
		if (show) {
			if(hud != null){
				camera.setHUD(hud);
			}
		} else {

			// A fresh empty HUD on each hide call, so the camera draws nothing while the real HUD
			// stays cached in hud for the next showHud(true).
			placeholderHud = new HUD();
			camera.setHUD(placeholderHud);
		}
		// hud kann null sein
		if(hud != null){
			// Visibility follows show as well as the camera swap; when no HUD was ever cached,
			// only the swap takes effect.
			hud.setVisible(show);
		}
	}

	/**
	 * Full-camera white overlay shared by every flashScreen call.
	 */
	Rectangle flashRectangle;

	public void flashScreen(float duration) {
		HUD hud = getCameraHUD();
		// Built once, so its size is fixed from the camera dimensions at the first flash; later
		// calls only reattach it.
		if (flashRectangle == null) {
			flashRectangle = new Rectangle(0, 0, getCameraWidth(),
					getCameraHeight(), getVbom());
			flashRectangle.setColor(Color.WHITE);

		}

		// Attached to whatever getCameraHUD returns, which is the placeholder while the HUD is
		// hidden.
		SafeAttachDetach.attach(getBaseGameActivity(), hud, flashRectangle);
		// Start and end alpha are both 0.4, so the overlay stays at a constant 40 percent opacity
		// for duration seconds and is then detached; each call registers another modifier on the
		// same rectangle.
		flashRectangle.registerEntityModifier(new AlphaModifier(duration, 0.4f,
				0.4f) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				SafeAttachDetach.detach(getBaseGameActivity(), flashRectangle);

			}
		});

	}

}
