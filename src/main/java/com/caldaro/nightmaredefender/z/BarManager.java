/*
 * Builds and updates HUD bars: health and mana bars, a progress bar for killed monsters,
 * decoration sprites beside them, and, on request, a level bar on a result scene. The constructor
 * creates everything in a fixed order, because later steps read positions set by earlier ones.
 * Callers then feed values through the set*Progress methods, which pass a value and a maximum to
 * each ProgressBar.
 */
package com.caldaro.nightmaredefender.z;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.util.SafeAttachDetach;
import com.caldaro.nightmaredefender.z.extensions.ProgressBar;
import com.caldaro.nightmaredefender.z.util.Util;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.sprite.AnimatedSprite;

public class BarManager {
	
	ProgressBar hpBar;
	ProgressBar manaBar;
	private ProgressBar progressBar;
	int widthBar = 200; 
	int heightBar = 20;
	/**
	 * Raises the health and mana bars by this amount from their base offsets.
	 */
	float barAnheben = 5;
	private int xHpBar;
	private float yHpBar;
	HUD hud;
	App app;
	private int xProgressBar;
	private int yProgressBar;
	AnimatedSprite warnKugel;
	private ProgressBar levelBar;
	private AnimatedSprite logoKopf;

	public BarManager(App app, HUD hud) {
		this.app = app;
		this.hud = hud;
		xHpBar = 150;
		// Set before the create calls, because createHpBar and createBarDecoration both read it.
		// With a camera height of 480 this gives 480 - 55 - 5 = 420.
		yHpBar = app.getCamera().getHeight() - 55 - barAnheben;
		
		createHpBar();
		createManaBar();
		// createProgressBar must run before createProgressBarDecoration, which places the logo
		// relative to xProgressBar.
		createProgressBar();
		createBarDecoration();
		createProgressBarDecoration();
	}

	public void createHpBar() {
		hpBar = new ProgressBar(app.getCamera(), app.getVbom(), xHpBar, yHpBar, widthBar, heightBar);

		hpBar.setBackColor(Util.getColor(169, 169, 169, 0.5f));
		hpBar.setProgressColor(Util.getColor(139, 0, 0, 0.5f));
		hpBar.setFrameColor(0, 0, 0, 0.7f);
		hud.attachChild(hpBar);

	}

	public void createManaBar() {
		int xManaBar = 170;
		// Sits 20 below the health bar, which equals heightBar, and 20 further right; with a
		// camera height of 480 this gives y 440.
		float yManaBar = app.getCamera().getHeight() - 35 - barAnheben;
		manaBar = new ProgressBar(app.getCamera(), app.getVbom(), xManaBar, yManaBar, widthBar, heightBar);

		manaBar.setBackColor(Util.getColor(169, 169, 169, 0.5f));
		manaBar.setProgressColor(Util.getColor(0, 0, 139, 0.5f));
		manaBar.setFrameColor(0, 0, 0, 0.7f);		
		hud.attachChild(manaBar);				
	}	
	
	public void createProgressBar() {
		
		// With a camera width of 800 the bar starts at x 560.
		xProgressBar = (int) (app.getCameraWidth()*0.7f); 
		yProgressBar = 25;
		progressBar = new ProgressBar(app.getCamera(), app.getVbom(), xProgressBar, yProgressBar, widthBar, heightBar);
		progressBar.setBackColor(Util.getColor(169, 169, 169, 0.5f));
		progressBar.setProgressColor(Util.getColor(49, 69, 79, 0.5f));
		progressBar.setFrameColor(0, 0, 0, 0.7f);
		setProgress(0,100);
		hud.attachChild(progressBar);		
	}
	
	public void createProgressBarDecoration(){		
		logoKopf = new AnimatedSprite(xProgressBar, 0,	app.getResourceManager().logoKopfTextureRegion, app.getVbom());
		// Shifted left by 80% of its own width, so it overlaps the bar's left end.
		logoKopf.setPosition(xProgressBar-logoKopf.getWidth()*0.8f, -10);
		SafeAttachDetach.attach(app.getBaseGameActivity(), hud, logoKopf);
	}
	
	public void createBarDecoration(){
		warnKugel = new AnimatedSprite(xHpBar, yHpBar, app.getResourceManager().warnKugelTextureRegion, app.getVbom());
		// Shifted left by 60% of its width and up by 15, so it sits over the health bar's left
		// end.
		warnKugel.setPosition(xHpBar-warnKugel.getWidth()*0.6f, yHpBar-15);
		warnKugel.setCurrentTileIndex(0);
		SafeAttachDetach.attach(app.getBaseGameActivity(), hud, warnKugel);
		
	}
	
	/**
	 * Switches warnKugel to tile 1; disableWarnSymbol returns it to tile 0, the tile set in
	 * createBarDecoration.
	 */
	public void setWarnSymbol(){
		warnKugel.setCurrentTileIndex(1);
	}
	public void disableWarnSymbol(){
		warnKugel.setCurrentTileIndex(0);
	}
	
	/**
	 * Must be called before setLevelProgress, which uses levelBar without a null check.
	 */
	public void createLevelBarFprResultScene(int x, int y, AnimatedSprite scene){
		levelBar = new ProgressBar(app.getCamera(), app.getVbom(), x, y, widthBar, heightBar);
		
		levelBar.setBackColor(Util.getColor(169, 169, 169, 0.7f));
		levelBar.setProgressColor(Util.getColor(85, 26, 139, 0.7f));
		levelBar.setFrameColor(0, 0, 0, 0.7f);
		levelBar.setZIndex(100);
		
		SafeAttachDetach.attach(app.getBaseGameActivity(), scene, levelBar);
		
	}
	
	public void setHpProgress(float currentHp, float maxHp) {
		hpBar.setProgressByValue(currentHp, maxHp);
	}

	public void setManaProgress(float newMana, float maxMana) {
		manaBar.setProgressByValue(newMana, maxMana); 
	}

	public void setLevelProgress(float myXp, float neededXpForNextLevel) {
		levelBar.setProgressByValue(myXp, neededXpForNextLevel);
	}

	/**
	 * Clamps the dead count to the maximum, so 120 dead of 100 shows as 100 of 100; values below
	 * the maximum pass through unchanged.
	 */
	public void setProgress(float currentDeadMonsters, float maxMonsters) {		
		float f;
		if(currentDeadMonsters > maxMonsters){
			f = maxMonsters;
		}else{
			f = currentDeadMonsters;
		}
		progressBar.setProgressByValue(f, maxMonsters);
	}

	/**
	 * Passes 100 straight to setProgress rather than giving a value and maximum pair.
	 */
	public void setBarsToMax() {
		hpBar.setProgress(100);
		manaBar.setProgress(100); 
	}
	
	public void setHpBarToMax() {
		hpBar.setProgress(100);
	}

	public void setManaBarToMax() {
		manaBar.setProgress(100); 
	}
}
