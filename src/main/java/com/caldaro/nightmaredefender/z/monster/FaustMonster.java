/*
 * Defines a slow, sturdy short-range monster whose halt and attack are two animations chained by
 * callbacks. animateHalt plays frames 9 to 12 once and then calls the inherited startAttack.
 * animateAttack plays a punch that returns to frame 12 and hands over to the inherited attack when
 * done, so damage lands only after the whole animation.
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

public class FaustMonster extends NormalShortAttackMonster {

	public FaustMonster(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,float stopPoint, App activity, Stage stage) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, stopPoint, activity, stage);
		this.initialHp = 110;
		this.attack  = 30;
		this.speed = LowResMoveModifierHandler.SLOW_MOVEMENT;
		this.attackSpeed = 3f;
		this.xp = 10*xpMultiplier;
	}

	@Override
	public void animateMonster() {
		// Twelve-frame walk loop: frames 0 to 3 and back, then 0, 4 to 6 and back, so both halves
		// of the cycle pass through frame 0.
		this.animate(new long[]{140,140,140,140,140,140,140,140,140,140,140,140}, new int[] { 0,1,2,3,2,1,0,4,5,6,5,4}, true);
	}

	
	/**
	 * The hit box is 98 by 119 px, offset 31 px right and 47 px down, matching getXAddition and
	 * getYAddition.
	 */
	@Override
	public float getCalculatedX() {
		return this.getX() + 31;
	}

	@Override
	public float getCalculatedY() {
		return this.getY()+47;
	}

	@Override
	public float getCalculatedWidth() {
		return 98;
	}

	@Override
	public float getCalculatedHeight() {
		return 119;
	}

	@Override
	public float getXAddition() {
		return 31;
	}

	@Override
	public float getYAddition() {
		return 47;
	}


	@Override
	public void animateDeath(final GameManagerScene2 gameManager) {
		// Death frames 18 to 22 play once before the game manager removes the sprites.
		this.animate(new long[] {80,50,50,50,50}, new int[] { 18,19,20,21,22},
				false,  new IAnimationListener() {

					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite,
							int pOldFrameIndex, int pNewFrameIndex) {
					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount,
							int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFinished(
							AnimatedSprite pAnimatedSprite) {
						gameManager.removeSpritesOfDeadMonsters(FaustMonster.this);
					}
				});
	}
	
	@Override
	public void animateAttack(final DefendingObject defObj, final MonsterManager monsterManager) {
		// Punch frames run 12 to 17 and back down to 12, played once. The punch starts and ends on
		// frame 12, where the halt animation stops, so the two join without a jump.
		this.animate(new long[]{170,170,170,170,170,170,170,170,170}, new int[] { 12,13,14,15,16,17,16,15,12},
				false, new IAnimationListener() {

			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// Damage goes through the inherited attack only once the punch animation has
				// finished.
				FaustMonster.this.attack(defObj, monsterManager);
			}
		});
	}

	@Override
	public void animateHalt(final DefendingObject defObj, final MonsterManager monsterManager) {
		// Frames 9 to 12 play once, and startAttack runs from the finish callback, so the attack
		// cycle begins only after the halt pose is reached.
		this.animate(new long[]{170,170,170,170}, new int[] { 9, 10, 11, 12}, false,
				new IAnimationListener() {
					
					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
					
					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,	int pOldFrameIndex, int pNewFrameIndex) {}
					
					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
							int pInitialLoopCount) {}
					
					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
						FaustMonster.this.startAttack(defObj, monsterManager);
					}
				});
	}

	@Override
	public void animateMonsterForAttack() {
		
	}

}
