/*
 * Sets up a fast short-range monster: the constructor replaces the base stats, and the animate
 * methods pick tile frames and timings for walking, attacking, halting and dying. The non-looping
 * animations pass control on through AnimatedSprite listeners. Halting shows one frame and then
 * calls startAttack, the attack animation calls attack when it ends, and the death animation hands
 * the monster to the game manager for sprite removal. The calculated X and Y repeat the offsets
 * returned by getXAddition and getYAddition, so changing one offset needs the matching change in
 * the other.
 */
package com.caldaro.nightmaredefender.z.monster;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.MonsterManager;
import com.caldaro.nightmaredefender.z.Stage;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;
import com.caldaro.nightmaredefender.z.extensions.LowResMoveModifierHandler;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class VogelMonster extends NormalShortAttackMonster {

	// ------------------------------------------------------------------------------------
	// Constructor.
	// ------------------------------------------------------------------------------------
	public VogelMonster(float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager glContext, float finalDestination, App activity, Stage stage) {
		// The stats are assigned after super() returns, so they replace whatever values the
		// superclass constructor left in these fields.
		super(pX, pY, pTextureRegion, glContext, finalDestination, activity, stage);
		initialHp = 45;
		attack = 25;
		speed = LowResMoveModifierHandler.FAST_MOVEMENT;
		attackSpeed = 2.0f;
		// XP scales with the inherited multiplier, so a multiplier of 10 would give 40.
		xp = xpMultiplier * 4;
	}

	@Override
	public void animateMonster() {
		// Loops frames 0 to 5 at 130 ms each, one walk cycle every 780 ms. The true flag keeps it
		// repeating until another animate call replaces it.
		animate(new long[] { 130, 130, 130, 130, 130, 130, }, new int[] { 0, 1, 2, 3, 4, 5, }, true);
	}

	@Override
	public void animateDeath(final GameManagerScene2 gameManager) {
		// Only onAnimationFinished does work; the other callbacks are required by the interface
		// and left empty.
		final IAnimationListener animationListener = new IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) { }

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) { }

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) { }

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// Removal waits until the last death frame has shown, so the sprite is not taken
				// off mid-animation.
				gameManager.removeSpritesOfDeadMonsters(VogelMonster.this);
			}

		};

		// Plays frames 18 to 22 once, 80 + 4 × 50 = 280 ms, without looping so that
		// onAnimationFinished fires.
		animate(new long[] { 80, 50, 50, 50, 50, }, new int[] { 18, 19, 20, 21, 22, }, false, animationListener);
	}

	@Override
	public void animateAttack(final DefendingObject defender, final MonsterManager monsterManager) {
		final IAnimationListener animationListener = new IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) { }

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) { }

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) { }

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// Attack runs only when the swing animation completes, about 730 ms after
				// animateAttack starts.
				attack(defender, monsterManager);
			}

		};

		// Nine frames, 2 × 90 + 4 × 70 + 3 × 90 = 730 ms, rising through 8 to 13 and falling back
		// via 10, 9, 8, so the sprite ends on the frame it started from.
		animate(new long[] { 90, 90, 70, 70, 70, 70, 90, 90, 90, }, new int[] { 8, 9, 10, 11, 12, 13, 10, 9, 8, }, false, animationListener);
	}

	@Override
	public void animateHalt(final DefendingObject defender, final MonsterManager monsterManager) {
		final IAnimationListener animationListener = new IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) { }

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) { }

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) { }

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				startAttack(defender, monsterManager);
			}

		};

		// Holds frame 8, the first attack frame, for 110 ms before the listener calls startAttack.
		animate(new long[] { 110, }, new int[] { 8, }, false, animationListener);
	}

	@Override
	public void animateMonsterForAttack() {
	}

	@Override
	public float getCalculatedX() {
		// Uses the same 12 that getXAddition returns, so a sprite at x = 100 gives 112.
		return getX() + 12;
	}

	@Override
	public float getCalculatedY() {
		return getY() + 9;
	}

	@Override
	public float getCalculatedWidth() {
		// The box size is fixed and does not follow the texture size.
		return 72f;
	}

	@Override
	public float getCalculatedHeight() {
		return 75f;
	}

	@Override
	public float getXAddition() {
		return 12;
	}

	@Override
	public float getYAddition() {
		return 9;
	}

}
