/*
 * Casts a screen-wide attack spell. Starting a drag dims the whole camera view with a translucent
 * overlay. Releasing it removes the overlay, flies the spell sprite left to right across the
 * screen's vertical middle over three seconds, and at once queues one hit of attackStrenght on
 * each listed monster that is alive and not an evil pig guard. While the sprite travels, a
 * background thread drops fifteen short glimmer animations at random spots, and each one removes
 * itself when done. Scene-graph changes are posted with runOnUpdateThread, so they take effect on
 * the engine's update thread and not inside the touch callback.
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
import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BlindingDeath extends Magic {


	/**
	 * Full-screen dimming overlay: a new one is built on every drag start and detached when the
	 * drag stops.
	 */
	private Rectangle rectangleForLightMagic;


	private GlobalGameData globalGameData;
	App app;
	GameManagerScene2 gameManager;
	Lane lane;
	TiledTextureRegion glimmerOfHopeTextureRegion;
	Random random;
	/**
	 * Damage dealt to each target per hit, fixed in the constructor from the upgrade level.
	 */
	private int attackStrenght;

	public BlindingDeath(App activity, GameManagerScene2 gameManager, Lane lane, MagicManager magicManager, AnimatedSprite sprite,
			TiledTextureRegion glimmerOfHopeRegion, AnimatedSprite icon, Font font, AnimatedSprite bannkreisSprite) {
		super(activity, gameManager, lane, magicManager, sprite, icon, font, bannkreisSprite);
		this.app = activity;
		this.gameManager = gameManager;
		this.lane = lane;
		this.glimmerOfHopeTextureRegion = glimmerOfHopeRegion;
		this.random = new Random();
		this.manaCost = 50;
		coolDownTime = 18;
		this.globalGameData = GlobalGameData.getInstance(app);

		// Base damage is 100 plus 15 per level of attribute 76 in the current save slot, so level
		// 2 gives 100 + 30 = 130. Without that attribute the base 100 stays.
		attackStrenght = 100;
		Attribute attribute = this.globalGameData.getAttribute(GlobalGameData.currentSlot, 76);
		if (attribute != null) {
			int magicStage = attribute.getCurrentEffect();
			attackStrenght += magicStage * 15;
		}
	}

	@Override
	public void handleActionWhileMoving(float x, float y) {
		super.handleActionWhileMoving(x, y);
	}

	@Override
	public void handleActionOnStartDragging(float x, float y) {
		super.handleActionOnStartDragging(x, y);
		// Sized to the camera so it covers the whole visible screen; grey 0.1 at 30% alpha only
		// darkens what lies beneath.
		rectangleForLightMagic = new Rectangle(0, 0, app.getCamera().getWidth(),
				app.getCamera().getHeight(), app.getVbom());
		rectangleForLightMagic.setColor(0.1f, 0.1f, 0.1f, 0.3f);

		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// The overlay is attached only while the spell sprite is not in the scene, and the
				// second check keeps the same rectangle from being attached twice.
				if (!getSprite().hasParent()) {
					if (!rectangleForLightMagic.hasParent()) {
						gameManager.getScene().attachChild(rectangleForLightMagic);
					}
				}
			}
		});
		rectangleForLightMagic.setVisible(true);
	}

	@Override
	public void handleActionOnStopDragging(float x, float y) {
		super.handleActionOnStopDragging(x, y);
		// Mana is charged before any of the cast's visuals or damage are set up.
		calculateManaCost();

		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				// Detaching the overlay and attaching the sprite share one runnable, so the two
				// swap in the same update step.
				gameManager.getScene().detachChild(rectangleForLightMagic);
				if (!getSprite().hasParent()) {
					gameManager.getMagicLayer().attachChild(getSprite());
				}
				// Starts the sprite just off the left edge, vertically centred: with a 480-high
				// camera and a 100-high sprite, y = 240 - 50 = 190.
				getSprite().setPosition(-getSprite().getWidth(), app.getCamera().getHeight() / 2 - getSprite().getHeight() / 2);
			}
		});

		// A three-point path over 3 seconds runs from off-screen left through the camera centre to
		// x = camera width, with y held constant, so the sprite crosses horizontally.
		PathModifier pathModifier = new PathModifier(3, new PathModifier.Path(3).to(-getSprite().getWidth(), app.getCamera().getHeight() / 2
				- getSprite().getHeight() / 2).to(app.getCamera().getWidth() / 2, app.getCamera().getHeight() / 2 - getSprite().getHeight() / 2)
				.to(app.getCamera().getWidth(), app.getCamera().getHeight() / 2 - getSprite().getHeight() / 2), createIPathModifierListener()) {

		};

		getSprite().registerEntityModifier(pathModifier);
		animateMagic(x, y);
		// Damage is queued at release time, not when the sprite finishes crossing.
		handleMagicDamage(x, y);
		startLoadingTime();
	}

	private PathModifier.IPathModifierListener createIPathModifierListener() {
		return new PathModifier.IPathModifierListener() {

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {

				// spawn 15 glimmers at random positions, one every 200 ms
				Thread glimmerThread = new Thread() {
					public void run() {
						for (int i = 0; i < 15; i++) {

							try {
								// The sleep runs on this worker thread, so the game keeps updating
								// between spawns; an interrupt only cuts that one wait short and
								// the loop carries on.
								Thread.sleep(200);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}

							// Each coordinate is drawn from [0, size - 80), which keeps a
							// glimmer's top-left at least 80 pixels from the right and bottom
							// edges; 15 spawns at 200 ms spread them over about the 3-second
							// flight.
							final AnimatedSprite glimmerOfHopeSprite = new AnimatedSprite(random.nextInt((int) (app.getCamera().getWidth() - 80)),
									random.nextInt((int) (app.getCamera().getHeight() - 80)), glimmerOfHopeTextureRegion, app.getVbom());
							// The sprite is built on the worker thread but attached on the update
							// thread, where scene changes are made.
							app.getBaseGameActivity().runOnUpdateThread(new Runnable() {

								@Override
								public void run() {
									gameManager.getMagicLayer().attachChild(glimmerOfHopeSprite);
									animateGlimmer(glimmerOfHopeSprite);
								}
							});
						}
					}
				};

				glimmerThread.start();
				app.getSoundPack().playBlindingDeathSound(true);

			}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
				// When the sprite reaches the right edge it is detached and bannkreisSprite is
				// hidden.
				app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						getSprite().detachSelf();
						bannkreisSprite.setVisible(false);
					}
				});

			}
		};
	}

	/**
	 * Plays one pass of eight frames, 70 + 4×50 + 130 + 2×50 = 500 ms, shakes the camera as it
	 * starts and detaches the glimmer when it ends.
	 */
	protected void animateGlimmer(final AnimatedSprite glimmerOfHopeSprite) {
		long[] pFrameDurations = { 70, 50, 50, 50, 50, 130, 50, 50 };
		int[] pFrameIndices = { 0, 1, 2, 3, 4, 5, 6, 7 };

		glimmerOfHopeSprite.animate(pFrameDurations, pFrameIndices, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
				app.getCamera().shake(2, 5);
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

			}

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				app.getBaseGameActivity().runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						glimmerOfHopeSprite.detachSelf();
					}
				});
			}
		});

	}

	@Override
	public void handleMagicDamage(final float magicX, final float magicY) {
		// Runs on the update thread. magicX and magicY are not used, so the hit covers every entry
		// of getCopyMonsterList that is non-null, alive and not an EvilPigGuard.
		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				// hit every living monster except the evil pig guard
				LinkedList<Monster> targetList = gameManager.getCopyMonsterList();
				Iterator<Monster> targets = targetList.iterator();
				while (targets.hasNext()) {
					Monster _target = targets.next();
					if (_target != null) {
						if (!_target.isDead()) {
							if (!(_target instanceof EvilPigGuard)) {
								_target.hit(attackStrenght);
							}
						}
					}
				}
			}
		});
	}

	@Override
	public void animateMagic(float x, float y) {
		AnimatedSprite sprite = getSprite();
		long[] pFrameDurations = { 75, 75, 75, 75, 75, 75, 75, 75, };
		int[] pFrameIndices = { 0, 1, 2, 3, 4, 3, 2, 1 };
		// start looping immediately
		final float finalX = x;
		final float finalY = y;
		// Loops the sequence 0-1-2-3-4-3-2-1 at 75 ms per frame, 600 ms per loop, so the sprite
		// keeps pulsing during its flight.
		sprite.animate(pFrameDurations, pFrameIndices, true, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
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
						if (!getSprite().hasParent()) {
							getSprite().detachSelf();
						}

					}
				});
				handleMagicDamage(finalX, finalY);
			}
		});
	}




}
