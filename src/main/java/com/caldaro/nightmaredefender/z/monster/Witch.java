/*
 * Sets up a fast ranged monster with low health. The constructor replaces the base stats, and the
 * animate methods choose frames and timings for each state. Non-looping animations continue the
 * fight through listeners. The halt animation calls startAttack when it ends, the attack animation
 * calls attack, and the death animation asks the game manager to remove the sprites. The
 * calculated box is offset from the sprite position by the same amounts that getXAddition and
 * getYAddition return.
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

public class Witch extends DistanceAttackMonster {

	// ------------------------------------------------------------------------------------
	// Constructor.
	// ------------------------------------------------------------------------------------
	public Witch(float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager glContext, float finalDestination, App activity, Stage stage) {
		// These assignments run after the superclass constructor, so they replace any values it
		// stored in the inherited fields.
		super(pX, pY, pTextureRegion, glContext, finalDestination, activity, stage);
		initialHp = 30;
		attack = 15;
		speed = LowResMoveModifierHandler.FAST_MOVEMENT;
		attackSpeed = 3.0f;
		// Five times the inherited multiplier; with a multiplier of 10 the reward is 50.
		xp = xpMultiplier * 5;
	}

	@Override
	public void animateMonster() {
		// Twelve frames at 140 ms, a 1680 ms loop. Frames 0-1-2-1-0 and 3-4-5-4-3 play forward and
		// back, and each run is followed by frame 8.
		animate(new long[] { 140, 140, 140, 140, 140, 140, 140, 140, 140, 140, 140, 140 }, new int[] { 0, 1, 2, 1, 0, 8, 3, 4, 5, 4, 3, 8 }, true);
	}

	@Override
	public void animateDeath(final GameManagerScene2 gameManager) {
		final IAnimationListener animationListener = new IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) { }

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) { }

			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) { }

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// Runs only after the fifth death frame, so the removal request comes when the
				// animation is done, not when it starts.
				gameManager.removeSpritesOfDeadMonsters(Witch.this);
			}

		};

		// Five frames, 80 + 4 × 50 = 280 ms. Loop is false, because a looping animation would
		// never reach onAnimationFinished.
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
				// Attack is deferred to the end of the animation, 12 × 75 = 900 ms after
				// animateAttack is called.
				attack(defender, monsterManager);
			}

		};

		// Plays frames 8 to 16 and then steps back through 10 and 9 to 8, so the next animation
		// starts from the resting attack frame.
		animate(new long[] { 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, }, new int[] { 8, 9, 10, 11, 12, 13, 14, 15, 16, 10, 9, 8, }, false, animationListener);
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
				// Starts the attack cycle once the halt animation has played through.
				startAttack(defender, monsterManager);
			}

		};

		// Halting plays the same 900 ms sequence as the attack, then moves on to startAttack.
		animate(new long[] { 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, 75, }, new int[] { 8, 9, 10, 11, 12, 13, 14, 15, 16, 10, 9, 8, }, false, animationListener);
	}

	@Override
	public void animateMonsterForAttack() {
	}

	@Override
	public float getCalculatedX() {
		return getX() + 22;
	}

	@Override
	public float getCalculatedY() {
		// The 44 matches getYAddition; a sprite at y = 200 gives 244.
		return getY() + 44;
	}

	@Override
	public float getCalculatedWidth() {
		// The 78 × 55 box size is constant and does not scale with the sprite.
		return 78f;
	}

	@Override
	public float getCalculatedHeight() {
		return 55f;
	}

	@Override
	public float getXAddition() {
		return 22;
	}

	@Override
	public float getYAddition() {
		return 44;
	}

}
