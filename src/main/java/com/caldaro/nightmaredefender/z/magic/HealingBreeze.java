/*
 * A heal spell that restores hit points to the big wall when a drag ends. The constructor fixes
 * the mana cost and cooldown and works out the heal amount from the saved attribute of the current
 * slot. On drop the cost is charged and the cooldown started. The wall is then healed, and the
 * sprite is attached, placed and played once, after which it detaches itself.
 */
package com.caldaro.nightmaredefender.z.magic;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.Lane;
import com.caldaro.nightmaredefender.z.MagicManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.font.Font;

public class HealingBreeze extends Magic {
	private GlobalGameData globalGameData;
	private int hpIncreasingValue;

	public HealingBreeze(App app, GameManagerScene2 gameManager, Lane lane,
			MagicManager magicManager, AnimatedSprite heilspruchSprite,
			AnimatedSprite convasSprite, Font magicFont,
			AnimatedSprite bannkreisSprite) {
		super(app, gameManager, lane, magicManager, heilspruchSprite,
				convasSprite, magicFont, bannkreisSprite);

		manaCost = 30;
		coolDownTime = 12;
		globalGameData = GlobalGameData.getInstance(app);
		
		Attribute attribute = globalGameData.getAttribute(GlobalGameData.currentSlot, 71);

		int magicIncreasing =0;
		if (attribute != null){
			int currentEffect = attribute.getCurrentEffect();
			magicIncreasing = 10*currentEffect;
		}
		// Base heal of 10 plus 10 per effect level: currentEffect 2 gives 10 + 20 = 30, and with
		// no attribute stored the heal stays 10.
		hpIncreasingValue = 10 + magicIncreasing;
	}

	@Override
	public void handleActionWhileMoving(float x, float y) {
		super.handleActionWhileMoving(x, y);

	}

	@Override
	public void handleActionOnStartDragging(float x, float y) {
		super.handleActionOnStartDragging(x, y);
	}

	@Override
	public void handleActionOnStopDragging(float x, float y) {
		super.handleActionOnStopDragging(x, y);
		// Cost and cooldown are applied first, and the heal follows in the same call that handles
		// the release.
		calculateManaCost();
		startLoadingTime();
		handleMagicDamage(x, y);
		// The attach runs on the engine's update thread, and the hasParent check stops a second
		// attach if the sprite is still on the layer from an earlier cast.
		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				if (!getSprite().hasParent()) {
					gameManager.getMagicLayer().attachChild(getSprite());

				}
			}
		});
		getSprite().setPosition(-60, 55);
		animateMagic(x, y);
	}

	// HEILSPRUCH FUNKTION
	@Override
	public void handleMagicDamage(float x, float y) {
		// Raises the wall by the amount fixed in the constructor and hides the target circle; x
		// and y play no part here.
		gameManager.getBigWall().increaseHP(hpIncreasingValue);
		bannkreisSprite.setVisible(false);
	}

	@Override
	public void animateMagic(float x, float y) {
		final AnimatedSprite heilspruchSprite = this.getSprite();
		// Six frames, tile 4 first and last, 100 ms then 70 ms each for about 450 ms, played once.
		// The sound starts with the animation, and the sprite is detached on the update thread
		// when it ends.
		heilspruchSprite.animate(
				new long[] { 100, 70, 70, 70, 70, 70 }, new int[] { 4, 0, 1, 2,
						3, 4 }, false, new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {
						app.getSoundPack().playHealingBreezeSound(true);
					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite,
							int initialLoopCount,
							int pLoopCount) {

					}

					@Override
					public void onAnimationFrameChanged(
							final AnimatedSprite pAnimatedSprite,
							int oldFrameIndex, int newFrameIndex) {
					}

					@Override
					public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
						app.getBaseGameActivity().runOnUpdateThread(new Runnable(){
							@Override
							public void run(){
								getSprite().detachSelf();
							}
						});
						
						
					}

				});
	}
}
