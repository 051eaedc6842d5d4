/*
 * Shared base for castable spells: it holds the spell's sprites, its mana cost and its cooldown
 * state, and builds the icon overlays. A drag runs in three steps: start shows the targeting
 * circle ("bannkreis"), moving keeps it centred under the finger, and stop plays a sound and loops
 * its animation. Subclasses supply animateMagic and handleMagicDamage. startLoadingTime sets
 * loading, which MagicSlot reads to refuse new casts until a once-per-second timer has counted the
 * cooldown down to zero.
 */
package com.caldaro.nightmaredefender.z.magic;

import android.util.Log;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.util.SafeAttachDetach;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.Lane;
import com.caldaro.nightmaredefender.z.MagicManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.util.color.Color;

public abstract class Magic {
	protected float coolDownTime;
	private float remainingCoolDownTime;
	protected int manaCost;
	/**
	 * True while the cooldown runs; while it is set, MagicSlot ignores touches on the slot.
	 */
	protected boolean loading;
	
	App app;
	GameManagerScene2 gameManager;
	Lane lane;
	private MagicManager magicManager;
	private AnimatedSprite sprite;
	private AnimatedSprite icon;
	private Font font;
	AnimatedSprite bannkreisSprite;
	
	Font lowManaFont;
	private Text countDownText;
	private Text lowManaText1;
	private Text lowManaText2;
	private TimerHandler startCoolDownHandler;
	
	
	
	
	public Magic(App activity, GameManagerScene2 gameManager, Lane lane,MagicManager magicManager, 
			AnimatedSprite sprite, AnimatedSprite icon, Font font,AnimatedSprite bannkreisSprite){
		this.app = activity;
		this.gameManager = gameManager;
		this.lane = lane;
		this.magicManager = magicManager;
		this.sprite = sprite;	
		this.icon = icon;
		this.font = font;
		this.bannkreisSprite = bannkreisSprite;
		this.lowManaFont = app.getResourceManager().fontMagicManagerMana;
		// The seven-space placeholder fixes how many characters this Text can hold, so a countdown
		// string longer than seven characters would not fit; the x set here is overwritten by
		// startLoadingTime.
		this.countDownText = new Text(activity.getCamera().getWidth()-
				activity.getCamera().getWidth()/6, 0, font, "       ", activity.getVbom());
		countDownText.setColor(Color.BLACK);
		activity.getBaseGameActivity().runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				Magic.this.icon.attachChild(countDownText);
				
			}
		});
		
		this.lowManaText1 = new Text(0,0,lowManaFont,"LOW", activity.getVbom());
		this.lowManaText1.setColor(Color.RED);
		// Both low-mana labels are attached hidden and are only shown by setLowManaLabel.
		SafeAttachDetach.attach(app.getBaseGameActivity(), icon, lowManaText1);
		this.lowManaText1.setVisible(false);
		this.lowManaText2 = new Text(0,0,lowManaFont,"MANA", activity.getVbom());
		this.lowManaText2.setColor(Color.RED);
		SafeAttachDetach.attach(app.getBaseGameActivity(), icon, lowManaText2);
		this.lowManaText2.setVisible(false);
		
		
	}
	

	public abstract void animateMagic(float x, float y);
	
	public abstract void handleMagicDamage(float x, float y);
	
	public void handleActionWhileMoving(float x, float y){
		// Offsets by half the sprite's size so the circle stays centred on the touch point.
		this.bannkreisSprite.setPosition(x-this.bannkreisSprite.getWidth()/2, y-this.bannkreisSprite.getHeight()/2);
	}

	public void handleActionOnStartDragging(float x, float y) {
		this.bannkreisSprite.setPosition(x-this.bannkreisSprite.getWidth()/2, y-this.bannkreisSprite.getHeight()/2);
		this.bannkreisSprite.setVisible(true);	
	}
	
	public Sprite getBannkreis(){
		return this.bannkreisSprite;
	}
	
	public void setManaCost(int cost){
		this.manaCost = cost;
	}
	
	public void setCoolDown(int coolDown){
		// Stored as a float, so the countdown text shows values such as "3.0".
		this.coolDownTime = coolDown;
	}
	public void handleActionOnStopDragging(float x, float y) {
		this.app.getSoundPack().playMagicBeginSound(true);
		animateBannkreis();
		}
	
	public void setBannkreisPosition(int x, int y){
			if(this.bannkreisSprite != null)
				this.bannkreisSprite.setPosition(x, y);
	}
	
	private void animateBannkreis(){
		bannkreisSprite.setVisible(true);
		// Four frames at 70 ms, looping until someone stops it; KuhschaedelMagic, for example,
		// stops and hides it on impact.
		bannkreisSprite.animate(new long[] {70,70,70,70}, new int[] {0,1,2,3 }, true, new AnimatedSprite.IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
				
			}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				
			}
		});
		
	}
	
	public int getManaCost(){
		return this.manaCost;
	}

	/**
	 * Takes this spell's cost from the shared mana pool in MagicManager.
	 */
	protected void calculateManaCost(){
		magicManager.decreaseMana(getManaCost());
	}
	
	public AnimatedSprite getSprite(){
		return this.sprite;
	}
	
	public void stopMagic(){
		
	}
	public void setSpriteTransparent(){
		this.icon.setAlpha(0.3f);
	}
	
	public void setSpriteToNormalColor(){
		this.icon.setAlpha(1.0f);
	}
	
	public void setLoading(boolean loading){
		this.loading = loading;
	}
	
	public boolean isLoading(){
		return this.loading;
	}
	
	/**
	 * For a cooldown of 3, the text reads "3.0", then "2.0" and "1.0" after the first two ticks;
	 * on the third tick the time reaches 0, loading is cleared, the remaining time is reset to 3
	 * for the next cast, and the text is blanked.
	 */
	protected void startLoadingTime(){
		setLoading(true);
		setRemainingCoolDownTime(getCoolDownTime());
		countDownText.setText(getRemainingCoolDownTime()+"");
		// Re-centred on every update because the width of the text changes with its content.
		countDownText.setPosition(icon.getWidth()/2 -
				countDownText.getWidth()/2, icon.getHeight()*0.55f);
		Log.d("TimerHandlerCoolDown", "cool down time: "+getCoolDownTime());
		Log.d("TimerHandlerCoolDown", "remaining cool down time: "+getRemainingCoolDownTime());
		this.startCoolDownHandler = new TimerHandler(1.0f, true, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
				Log.d("TimerHandlerCoolDown", "im cool down Handler");
				decreaseRemainingCoolDownTime(1f);
				countDownText.setPosition(icon.getWidth()/2 -
						countDownText.getWidth()/2, icon.getHeight()*0.55f);
				countDownText.setText(getRemainingCoolDownTime()+"");
				if(getRemainingCoolDownTime() <= 0){
						setLoading(false);
						setRemainingCoolDownTime(getCoolDownTime());
						countDownText.setText("       ");
						// The handler removes itself, so each call to startLoadingTime registers
						// exactly one timer that ends on its own.
						app.getEngine().unregisterUpdateHandler(startCoolDownHandler);
				}
				
			}
		});
		app.getEngine().registerUpdateHandler(this.startCoolDownHandler);
	}
	
	protected float getCoolDownTime(){
		return coolDownTime;
	}	
	
	private float getRemainingCoolDownTime() {
		return remainingCoolDownTime;
	}

	private void setRemainingCoolDownTime(float remainingCoolDownTime) {
		this.remainingCoolDownTime = remainingCoolDownTime;
	}

	private void decreaseRemainingCoolDownTime(float increasingValue) {
		float newRemainingTime = getRemainingCoolDownTime() - increasingValue;
		setRemainingCoolDownTime(newRemainingTime);
	}


	public AnimatedSprite getIcon() {
		return this.icon;
	}


	public void setLowManaLabel() {
		// Centres each word 3 units left of the icon's middle, stacking "LOW" at y=6 above "MANA"
		// at y=21.
		this.lowManaText1.setPosition(icon.getWidth()/2 - lowManaText1.getWidth()/2 -3,6);
		this.lowManaText2.setPosition(icon.getWidth()/2 - lowManaText2.getWidth()/2 -3,21);
		this.lowManaText1.setVisible(true);
		this.lowManaText2.setVisible(true);
	}
	
	public void removeLowManaLabel(){
		this.lowManaText1.setVisible(false);
		this.lowManaText2.setVisible(false);
	}
	
}
