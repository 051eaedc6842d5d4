/*
 * Abstract base for a spell that holds its scene references, its own sprite and a bannkreis
 * sprite. The only shared behaviour is that handleMagicDamage shows the bannkreis and starts it
 * looping; each subclass supplies animateMagic.
 */
package com.caldaro.nightmaredefender.z.magic;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.Lane;
import com.caldaro.nightmaredefender.z.MagicManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public abstract class DogMagic {

	AnimatedSprite bannkreisSprite;
	protected App app;
	protected GameManagerScene2 gameManager;
	protected Lane lane;

	private MagicManager magicManager;
	private AnimatedSprite sprite;
	

	public DogMagic(App activity, GameManagerScene2 gameManager, Lane lane, MagicManager magicManager, AnimatedSprite sprite, AnimatedSprite bannkreis) {
		this.app = activity;
		this.gameManager = gameManager;
		this.lane = lane;
		this.magicManager = magicManager;
		this.sprite = sprite;
		this.bannkreisSprite = bannkreis;
	}

	public Sprite getBannkreis() {
		return bannkreisSprite;
	}

	/**
	 * Does nothing when the spell was given no bannkreis.
	 */
	public void setBannkreisPosition(int x, int y) {
		if (bannkreisSprite != null) {
			bannkreisSprite.setPosition(x, y);
		}
	}

	private void animateBannkreis() {
		bannkreisSprite.setVisible(true);
		// Four frames at 70 ms each repeat every 280 ms, looping continuously.
		bannkreisSprite.animate(new long[] { 70, 70, 70, 70 }, new int[] { 0, 1, 2, 3 }, true);
	}

	/**
	 * x, y and power are not used here, and this path expects bannkreisSprite to be non-null.
	 */
	public void handleMagicDamage(float x, float y, int power){
		animateBannkreis();
	}
	
	public AnimatedSprite getSprite() {
		return sprite;
	}

	public abstract void animateMagic(float x, float y, int power);
}
