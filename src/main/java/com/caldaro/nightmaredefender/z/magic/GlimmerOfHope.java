/*
 * Casts a small area blast at the drop point. Releasing the drag charges mana, centres the sprite
 * on the touch, plays a one-shot animation and starts the cooldown. When the animation ends, the
 * sprite is removed, and each monster that is alive, not an evil pig guard and has its centre
 * within radius of the drop point is knocked back and hit. The drop coordinates reach the damage
 * step through final copies captured by the animation listener.
 */
package com.caldaro.nightmaredefender.z.magic;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.guard.EvilPigGuard;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.Lane;
import com.caldaro.nightmaredefender.z.MagicManager;
import com.caldaro.nightmaredefender.z.monster.Monster;

import java.util.Iterator;
import java.util.LinkedList;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.font.Font;

public class GlimmerOfHope extends Magic {
	App app;
	GameManagerScene2 gameManager;
	Lane lane;
	/**
	 * A scratch list filled and emptied within a single handleMagicDamage run on the update
	 * thread.
	 */
	LinkedList<Monster> monstersInCircle = new LinkedList<Monster>();
	private int radius;

	private GlobalGameData globalGameData;
	private int attackStrenght;

	public GlimmerOfHope(App activity, GameManagerScene2 gameManager, Lane lane, MagicManager magicManager, AnimatedSprite sprite, AnimatedSprite icon, Font font,
			AnimatedSprite bannkreisSprite) {
		super(activity, gameManager, lane, magicManager, sprite, icon, font, bannkreisSprite);
		this.app = activity;
		this.gameManager = gameManager;
		this.lane = lane;
		this.radius = 75;
		this.manaCost = 30;
		coolDownTime = 12;
		attackStrenght = 15;
		this.globalGameData = GlobalGameData.getInstance(app);
		Attribute attribute = this.globalGameData.getAttribute(GlobalGameData.currentSlot, 74);
		if (attribute != null) {
			int magicStage = attribute.getCurrentEffect();
			// Damage is 15 plus 12 per level of attribute 74, so level 3 gives 15 + 36 = 51.
			attackStrenght += magicStage * 12;
		}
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

		calculateManaCost();

		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				if (!getSprite().hasParent()) {
					gameManager.getMagicLayer().attachChild(getSprite());
				}
			}
		});

		// Offsets by half the sprite size so that the sprite's centre, not its corner, sits on the
		// touch point.
		getSprite().setPosition(x - getSprite().getWidth() / 2, y - getSprite().getHeight() / 2);
		animateMagic(x, y);

		startLoadingTime();
	}

	@Override
	public void handleMagicDamage(final float magicX, final float magicY) {
		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				// find the Monster in the circle given by x, y and r
				LinkedList<Monster> targetList = gameManager.getCopyMonsterList();
				Iterator<Monster> targets = targetList.iterator();
				while (targets.hasNext()) {
					Monster _target = targets.next();
					// Compares the distance from the monster's centre to the drop point with
					// radius 75. A centre at (130, 100) against a drop at (100, 60) is sqrt(30² +
					// 40²) = 50 away, so that monster is collected.
					if (Math.sqrt(Math.pow(_target.getY() + (_target.getHeight() / 2) - magicY, 2) + Math.pow(_target.getX() + (_target.getWidth() / 2) - magicX, 2)) <= radius) {
						monstersInCircle.add(_target);
					}
				}

				for (Monster hittedMonster : monstersInCircle) {
					if (!hittedMonster.isDead()) {
						if (!(hittedMonster instanceof EvilPigGuard)) {
							gameManager.performRecoil(hittedMonster, 15, "glimmerOfHope");
							hittedMonster.hit(attackStrenght);
						}
					}
				}
				// Emptying the list here keeps the next cast from hitting this cast's monsters a
				// second time.
				monstersInCircle.clear();
			}
		});
	}

	@Override
	public void animateMagic(float x, float y) {
		AnimatedSprite sprite = getSprite();

		// The first entry holds frame 0 for 500 ms before the burst. The whole pass takes 500 + 70
		// + 4×50 + 130 + 2×50 = 1000 ms, which is about how long damage waits after release.
		long[] pFrameDurations = { 500, 70, 50, 50, 50, 50, 130, 50, 50 };

		int[] pFrameIndices = { 0, 0, 1, 2, 3, 4, 5, 6, 7 };

		final float finalX = x;
		final float finalY = y;

		sprite.animate(pFrameDurations, pFrameIndices, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
				// Shake and flash fire on the change from index 0 to 1, which the leading 500 ms
				// entry delays; the sound plays whenever the new index is 0.
				if (pNewFrameIndex == 1 && pOldFrameIndex == 0) {
					app.getCamera().shake(0.5f, 5);
					app.flashScreen(0.1f);
				}
				if (pNewFrameIndex == 0) {
					app.getSoundPack().playGlimmerOfHopeSound(true);
				}
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// look for Monsters and hit them
				app.getBaseGameActivity().runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						getSprite().detachSelf();
					}
				});
				handleMagicDamage(finalX, finalY);
				// The bannkreis is hidden only after the damage has been queued.
				bannkreisSprite.setVisible(false);
			}
		});
	}
}
