/*
 * Runs a chance-based effect that, when triggered, flies a sprite into view, plays a short
 * animation, refills the mana held by MagicManager and flies the sprite out again.
 * calculateAngelsTear rolls the chance and stores the result in the angelsTear flag for callers to
 * read. startAngelsTear begins a chain of callbacks: the entry path's finish calls animate, and
 * the animation's finish calls flyOut and setManaToMax. The exit path's start then calls
 * animateExplosion, which shows a second sprite on the monster layer and later detaches it. The
 * mana refill happens when the animation ends, at the same moment the exit path is registered.
 */
package com.caldaro.nightmaredefender.z;

import android.util.Log;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.sprite.AnimatedSprite;

public class AngelsTear {

	private Random random;
	/**
	 * Result of the last roll in calculateAngelsTear; it can also be written through
	 * setAngelsTear.
	 */
	private boolean angelsTear;
	private AnimatedSprite sprite;
	App app;
	MagicManager magicManager;
	private MonsterManager monsterManager;
	private GlobalGameData globalGameData;
	private AnimatedSprite healingBreezeSprite;

	public AngelsTear(DefendingObject defender, AnimatedSprite sprite, App app, MagicManager magicManager, AnimatedSprite healingBreezeSprite, MonsterManager monsterManager) {
		super();
		this.sprite = sprite;

		this.app = app;
		random = new Random();

		this.magicManager = magicManager;
		this.globalGameData = GlobalGameData.getInstance(app);

		this.healingBreezeSprite = healingBreezeSprite;
		this.monsterManager = monsterManager;
	}

	public AnimatedSprite getSprite() {
		return sprite;
	}

	public void setSprite(AnimatedSprite sprite) {
		this.sprite = sprite;
	}

	public boolean isAngelsTear() {
		return angelsTear;
	}

	public void setAngelsTear(boolean angelsTear) {
		this.angelsTear = angelsTear;
	}

	/**
	 * Turns attribute 15 of the current slot into a percent chance and rolls it. A missing
	 * attribute and an effect of exactly 1 both give 0, so the flag always comes out false. An
	 * effect of 30 succeeds on rolls 0 to 29 of nextInt(100), a 30% chance, and an effect of 100
	 * or more always succeeds.
	 */
	public void calculateAngelsTear() {
		int prozent = 0;
		Attribute angelsTearAttribute = globalGameData.getAttribute(GlobalGameData.currentSlot, 15);
		if (angelsTearAttribute != null) {
			prozent = angelsTearAttribute.getCurrentEffect();
			if (prozent == 1) {
				prozent = 0;
			}
		}

		int zufallszahl = random.nextInt(100);
		Log.d("godsBlessing", "zufallszahl: " + zufallszahl);
		if (zufallszahl < prozent) {
			angelsTear = true;

		} else {
			angelsTear = false;
		}

	}

	/**
	 * Attaches healingBreezeSprite to the monster layer only if it has no parent, so repeated
	 * calls don't attach it twice, then plays tiles 5 to 9 once at 70 ms each (350 ms in all). The
	 * detach is queued with runOnUpdateThread instead of being done inside the animation callback,
	 * so the sprite leaves the scene on the engine's update thread.
	 */
	protected void animateExplosion() {
		if (!healingBreezeSprite.hasParent()) {
			monsterManager.getMonsterLayer().attachChild(healingBreezeSprite);
		}
		healingBreezeSprite.setPosition(-60, 55);

		healingBreezeSprite.animate(new long[]{70, 70, 70, 70, 70}, new int[]{5, 6, 7, 8, 9}, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				app.getBaseGameActivity().runOnUpdateThread(new Runnable() {

					@Override
					public void run() {
						healingBreezeSprite.detachSelf();
					}
				});
			}
		});
	}

	/**
	 * Plays tiles 10 and 11 once, 150 ms each, at the point where the entry path stopped; when
	 * they end, the exit flight starts and mana is set to its maximum.
	 */
	public void animate() {
		getSprite().animate(new long[]{150, 150}, new int[]{10, 11}, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {
			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// Flug raus
				flyOut();

				magicManager.setManaToMax();

			}
		});

	}

	/**
	 * y0 repeats the end point of the entry path in startAngelsTear, so the sprite leaves from
	 * where it stopped, and y1 = -height puts it just past the edge at y 0. With a camera height
	 * of 480 and a sprite height of 100, it moves from y 286 to y -100 in 0.4 s.
	 */
	protected void flyOut() {

		float x = 250;
		float y0 = app.getCamera().getHeight() * 0.7f - getSprite().getHeight() / 2;
		float y1 = -getSprite().getHeight();

		// Pfad mit allen Punkten festlegen
		PathModifier.Path enteringPath = new PathModifier.Path(2).to(x, y0).to(x, y1);

		// Modifikation fuer FLugeffekt definieren
		PathModifier mod = new PathModifier(0.4f, enteringPath, createIPathModifierListenerForFlyingOut()) {
		};
		getSprite().registerEntityModifier(mod);

	}

	private PathModifier.IPathModifierListener createIPathModifierListenerForFlyingOut() {
		return new PathModifier.IPathModifierListener() {

			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
				// The breeze animation starts together with the exit flight, not after it.
				animateExplosion();
			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathFinished(PathModifier pPathModifier,
					IEntity pEntity) {
			}
		};
	}

	/**
	 * Places the sprite outside the view, shows tile 9 and moves it in 0.4 s to 70% of the camera
	 * height less half the sprite height. The animation only starts once this path finishes, but
	 * the sound starts at once, together with the flight.
	 */
	public void startAngelsTear() {
		// Position unterhalb der Szene
		float x = 250;
		float y0 = getSprite().getHeight() + app.getCamera().getHeight();
		float y1 = app.getCamera().getHeight() * 0.7f - getSprite().getHeight() / 2;

		getSprite().setVisible(true);
		getSprite().setPosition(x, y0);
		getSprite().setCurrentTileIndex(9);

		// Pfad mit allen Punkten festlegen
		PathModifier.Path enteringPath = new PathModifier.Path(2).to(x, y0).to(x, y1);

		// Modifikation fuer FLugeffekt definieren
		PathModifier mod = new PathModifier(0.4f, enteringPath, createIPathModifierListener()) {
		};
		getSprite().registerEntityModifier(mod);

		app.getSoundPack().playAngelsTearSound(true);

	}

	private PathModifier.IPathModifierListener createIPathModifierListener() {
		return new PathModifier.IPathModifierListener() {

			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathFinished(PathModifier pPathModifier,
					IEntity pEntity) {
				// Chaining the animation here, rather than starting it in startAngelsTear, makes
				// it wait for the 0.4 s entry.
				animate();
			}
		};
	}

}
