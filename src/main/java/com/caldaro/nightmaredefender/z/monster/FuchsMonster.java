/*
 * Defines a fast melee monster with low health, its own sprite frames, its own collision box and
 * stats, built on NormalShortAttackMonster. The constructor overwrites the stat fields that
 * Monster reads. animateHalt goes straight to startAttack. animateAttack plays a one-shot strike
 * and calls attack only when it ends. animateDeath likewise hands the monster to the game manager
 * for removal only after its last frame.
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

public class FuchsMonster extends NormalShortAttackMonster {

	public FuchsMonster(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, float stopPoint,App activity,Stage stage) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, stopPoint, activity,stage);
		// Base health before the stage bonus that Monster.getHealth adds; at stage 1 this gives 5
		// + 1×2 − 1 = 6.
		this.initialHp = 5;
		this.attack = 15;
		this.speed = LowResMoveModifierHandler.FAST_MOVEMENT;
		this.attackSpeed = 3;
		// With the default xpMultiplier of 10 set in Monster this is 40.
		this.xp = this.xpMultiplier * 4;
		}

	/**
	 * The collision box starts 20 px right of and 9 px below the sprite origin and is 62×86; a
	 * sprite at (100, 50) gives getCollisionRect (120, 59)-(182, 145).
	 */
	@Override
	public float getCalculatedX() {
		return this.getX() + 20;
	}

	@Override
	public float getCalculatedY() {
		return this.getY() + 9;
	}

	@Override
	public float getCalculatedWidth() {
		return 62;
	}

	@Override
	public float getCalculatedHeight() {
		return 86;
	}

	/**
	 * Returns the same 20 and 9 that getCalculatedX and getCalculatedY add, so both pairs change
	 * together.
	 */
	@Override
	public float getXAddition() {
		return 20;
	}

	@Override
	public float getYAddition() {
		return 9;
	}

	@Override
	public void animateMonster() {
		// The walk cycle plays frames 7 down to 0 at 140 ms each, 1120 ms per loop, repeating
		// until another animation replaces it.
		long[] frameLengthSequence = new long[] { 140, 140, 140, 140, 140, 140, 140, 140};
		int[] fromToIndices = new int[] { 7,6,5,4,3,2,1,0};
		
		animate(frameLengthSequence, fromToIndices,true);
		
	}

	@Override
	public void animateDeath(final GameManagerScene2 gameManager) {
		// Death plays frames 18 to 22 once, 280 ms in total.
		long[] frameLengthSequence = new long[] { 80,50, 50, 50, 50};
		int[] fromToIndices = new int[] { 18,19,20,21,22};
	
		animate(frameLengthSequence, fromToIndices, false,new IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
				
			}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// Sprite removal waits for the last death frame, so the whole death animation is
				// shown first.
				gameManager.removeSpritesOfDeadMonsters(FuchsMonster.this);
				
			}
		});
		
		
		}

	@Override
	public void animateAttack(final DefendingObject defender, final MonsterManager monsterManager) {
		// The strike lasts 5×170 + 210 + 80 + 80 + 210 + 5×170 = 2280 ms, which is shorter than
		// the 3-second attackSpeed. It ends on frame 8, where it began.
		long[] frameLengthSequence = new long[] { 170, 170, 170, 170, 170, 210, 80,80,210,170,170,170,170,170};
		int[] fromToIndices = new int[] { 8,9,10,11,12,13,14,15,16,27,28,15,17,8};
		
		animate(frameLengthSequence, fromToIndices, false,new IAnimationListener() {
			
			@Override
			public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
					int pInitialLoopCount) {
				
			}
			
			@Override
			public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
			
				
			}
			
			@Override
			public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
				
				
			}
			
			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				// Damage is applied when the strike finishes, not when it starts.
				attack(defender,monsterManager);
				
			}
		});
		
	}
	
	/**
	 * There is no halt animation, so the monster begins attacking as soon as it halts.
	 */
	@Override
	public void animateHalt(DefendingObject defender, MonsterManager monsterManager) {
		startAttack(defender,monsterManager);
		
	}

	/**
	 * Left empty, so asking for the attack animation keeps whatever animation is already running.
	 */
	@Override
	public void animateMonsterForAttack() {
		
	}

	

}
