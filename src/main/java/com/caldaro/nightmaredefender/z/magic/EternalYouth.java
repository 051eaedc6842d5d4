/*
 * Casts a healing spell on the big wall. Releasing the drag starts the cooldown, charges mana and
 * flies the sprite up from below the screen to stopY over 0.8 seconds. When that flight ends,
 * handleMagicDamage asks the wall to recover HP using recoveryTime and loops the spell animation.
 * stopMagic later sends the sprite from its hover point off the top of the screen, using the x and
 * stopY fields stored during the release, so it relies on a release having happened first.
 */
package com.caldaro.nightmaredefender.z.magic;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.Lane;
import com.caldaro.nightmaredefender.z.MagicManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.font.Font;

public class EternalYouth extends Magic {

	App activity;
	GameManagerScene2 gameManager;
	Lane lane;
	/**
	 * Zero unless attribute 72 exists for the current slot; otherwise 5 + 2 per level.
	 */
	private int recoveryTime;

	private GlobalGameData globalGameData;
	private float stopY;
	private int x;

	public EternalYouth(App activity, GameManagerScene2 gameManager, Lane lane, MagicManager magicManager, AnimatedSprite sprite, AnimatedSprite icon,
			Font font, AnimatedSprite bannkreisSprite) {
		super(activity, gameManager, lane, magicManager, sprite, icon, font, bannkreisSprite);
		this.activity = activity;
		this.gameManager = gameManager;
		this.lane = lane;

		this.manaCost = 40;
		coolDownTime = 10;

		this.globalGameData = GlobalGameData.getInstance(app);

		Attribute attribute = this.globalGameData.getAttribute(GlobalGameData.currentSlot, 72);
		int magicLevel = 1;
		if (attribute != null) {
			magicLevel = attribute.getCurrentEffect();
			this.recoveryTime = 5 + magicLevel * 2;
		}
		// Replaces the earlier value of 10. At level 2: recoveryTime is 9 and max(15, 11) + 9 =
		// 24. With no attribute: recoveryTime 0, level 1, max(15, 1) + 0 = 15.
		coolDownTime = Math.max(15, this.recoveryTime + magicLevel) + this.recoveryTime;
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
		startLoadingTime();
		calculateManaCost();

		float pathX;
		this.x = 200;
		pathX = 180;
		float startY;
		// Starts a full sprite height below the bottom edge so it enters from off-screen. stopY
		// puts the sprite's centre at 80% of the camera height, for example 480 × 0.8 - 100 / 2 =
		// 334 for a 100-high sprite.
		startY = getSprite().getHeight() + app.getCamera().getHeight();
		stopY = app.getCamera().getHeight() * 0.8f - getSprite().getHeight() / 2;

		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				if (!getSprite().hasParent()) {
					gameManager.getMagicLayer().attachChild(getSprite());
				}
			}
		});

		getSprite().setPosition(pathX, startY);

		PathModifier.Path enteringPath = new PathModifier.Path(2).to(pathX, startY).to(pathX, stopY);
		PathModifier pathModifier = new PathModifier(.8f, enteringPath, createIPathModifierListener(pathX, stopY)) {

		};

		getSprite().registerEntityModifier(pathModifier);
	}

	private PathModifier.IPathModifierListener createIPathModifierListener(final float x, final float y) {
		return new PathModifier.IPathModifierListener() {

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
				// The sound starts as the upward move begins, not at touch release.
				app.getSoundPack().playEternalYouthSound(true);
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
				animateFlyIn();
			}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
				// Healing begins only once the sprite has reached its hover point.
				handleMagicDamage(x, y);
			}
		};
	}

	protected void animateFlyIn() {
		AnimatedSprite sprite = getSprite();
		long[] pFrameDurations = { 100, 100 };
		int[] pFrameIndices = { 0, 1 };
		// start looping immediately
		sprite.animate(pFrameDurations, pFrameIndices, true);
	}

	protected void animateFlyOut() {
		AnimatedSprite sprite = getSprite();
		long[] pFrameDurations = { 100, 100 };
		int[] pFrameIndices = { 0, 1 };
		// start looping immediately
		sprite.animate(pFrameDurations, pFrameIndices, true);

	}

	@Override
	public void handleMagicDamage(float x, float y) {
		// The healing itself happens in the wall; this spell only hands over recoveryTime and
		// itself, then hides the bannkreis and switches to looping frames 1–4 at 100 ms each.
		gameManager.getBigWall().hpRecoveringOverTime(recoveryTime, this);
		bannkreisSprite.setVisible(false);
		animateMagic(x, y);
	}

	@Override
	public void animateMagic(float x, float y) {
		AnimatedSprite sprit = getSprite();
		sprit.animate(new long[] { 100, 100, 100, 100 }, new int[] { 1, 2, 3, 4 }, true);
	}

	@Override
	public void stopMagic() {
		flyOut();

	}

	private void flyOut() {
		animateFlyOut();
		// Clearing modifiers first stops any path still running, so the exit move starts from (x,
		// stopY) without competing with the entry flight.
		getSprite().clearEntityModifiers();
		PathModifier.Path enteringPath;

		// Ends one sprite height above the top edge (y = -height) after one second.
		enteringPath = new PathModifier.Path(2).to(x, stopY).to(x, 0 - getSprite().getHeight());
		PathModifier pathModifier = new PathModifier(1, enteringPath) {

		};

		getSprite().registerEntityModifier(pathModifier);
	}
}
