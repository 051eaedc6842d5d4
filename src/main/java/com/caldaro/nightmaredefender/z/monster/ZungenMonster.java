/*
 * Sets up a fast short-range monster with very little health. The constructor overwrites the base
 * stats, and the animate methods give frame and timing data for walking, attacking and dying.
 * Halting plays no animation and goes straight to startAttack. When the attack animation finishes
 * its listener calls attack, and when the death animation finishes the game manager is asked to
 * remove the sprites. The box methods offset the sprite position by 22 and 14.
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

public class ZungenMonster extends NormalShortAttackMonster {

	// ------------------------------------------------------------------------------------
	// Constructor.
	// ------------------------------------------------------------------------------------
	public ZungenMonster(float pX, float pY, ITiledTextureRegion pTextureRegion, VertexBufferObjectManager glContext, float finalDestination, App activity, Stage stage) {
		// These values overwrite the inherited fields once the superclass constructor has
		// finished.
		super(pX, pY, pTextureRegion, glContext, finalDestination, activity, stage);
		initialHp = 2;
		attack = 12;
		speed = LowResMoveModifierHandler.FAST_MOVEMENT;
		attackSpeed = 1.5f;
		// Two times the inherited multiplier, so a multiplier of 10 would give 20 XP.
		xp = xpMultiplier * 2;
	}

	@Override
	public void animateMonster() {
		// Six frames at 130 ms loop every 780 ms. Frame 8 comes first, followed by 0 to 4.
		animate(new long[] { 130, 130, 130, 130, 130, 130, }, new int[] { 8, 0, 1, 2, 3, 4 }, true);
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
				// Called only after frame 22 has shown, so the monster stays visible for the whole
				// death animation.
				gameManager.removeSpritesOfDeadMonsters(ZungenMonster.this);
			}

		};

		// A single pass of 280 ms. Loop must stay false or onAnimationFinished is never reached.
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
				// Attack is called once the 1000 ms animation completes.
				attack(defender, monsterManager);
			}

		};

		// Ten frames of 100 ms each, 1000 ms in all. The sequence ends on frame 8, the first frame
		// of the walk loop.
		animate(new long[] { 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, }, new int[] { 9, 10, 11, 12, 13, 14, 15, 14, 9, 8, }, false, animationListener);
	}

	@Override
	public void animateHalt(final DefendingObject defender, final MonsterManager monsterManager) {
		// No halt pose is played, so startAttack runs at once when the monster halts.
		startAttack(defender, monsterManager);
	}

	@Override
	public void animateMonsterForAttack() {
	}

	@Override
	public float getCalculatedX() {
		// Matches getXAddition; a sprite at x = 50 gives 72.
		return getX() + 22;
	}

	@Override
	public float getCalculatedY() {
		return getY() + 14;
	}

	@Override
	public float getCalculatedWidth() {
		// The 33 × 39 box is fixed and independent of the texture size.
		return 33f;
	}

	@Override
	public float getCalculatedHeight() {
		return 39f;
	}

	@Override
	public float getXAddition() {
		return 22;
	}

	@Override
	public float getYAddition() {
		return 14;
	}
}
