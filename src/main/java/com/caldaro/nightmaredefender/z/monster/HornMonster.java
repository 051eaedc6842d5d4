/*
 * Defines a slower, sturdier monster on top of BounceAttackMonster that can attack in place or
 * while bouncing. animateHalt decides which. Without the bounce flag it plays a one-shot halt
 * animation and then calls startAttack, which in Monster's version repeats animateAttack every
 * attackSpeed seconds. With the flag set it calls startAttack at once, and Monster's version then
 * hands over to finishAttack instead. animateAttack deals damage immediately.
 * animateMonsterForAttack supplies the looping animation used while the monster moves during an
 * attack.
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

public class HornMonster extends BounceAttackMonster{

	public HornMonster(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager, float stopPoint,App activity,Stage stage) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, stopPoint,activity,stage);
		// At stage 4 Monster.getHealth makes this 60 + 4 = 64.
		this.initialHp = 60;
		this.attack = 20;
		this.speed = LowResMoveModifierHandler.NORMAL_MOVEMENT;
		// Seconds between attacks once the timer in Monster.startAttack runs, so about 1.25
		// strikes per second.
		this.attackSpeed = 0.8f;
		// 70 with the default xpMultiplier of 10.
		this.xp = this.xpMultiplier * 7;
		
	}

	@Override
	public void animateMonsterForAttack() {
		// Loops frames 12-13-14 and back, then 15-16-17 and back, at 170 ms each, 1700 ms per
		// cycle; the listener reacts to nothing.
		long[] frameLengthSequence = new long[] { 170, 170, 170, 170, 170, 170, 170, 170, 170, 170};
		int[] fromToIndices = new int[] { 12,13,14,13,12,15,16,17,16,15};
		
		
		animate(frameLengthSequence, fromToIndices, true, new IAnimationListener() {
			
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
				
				
			}
		});
		
	}

	@Override
	public void animateMonster() {
		long[] frameLengthSequence = new long[] { 140, 140, 140, 140, 140, 140, 140,140,140,140,140,140};
		// Twelve 140 ms frames give 1680 ms per loop, swinging through frames 0-2 and then 3-5,
		// with frame 8 before each half.
		int[] fromToIndices = new int[] { 8,0,1,2,1,0,8,3,4,5,4,3};
		
		animate(frameLengthSequence, fromToIndices, true);
		
	}

	

	@Override
	public void animateDeath(final GameManagerScene2 gameManager) {
		long[] frameLengthSequence = new long[] { 80,50, 50, 50, 50};
		int[] fromToIndices = new int[] { 18,19,20,21,22};
		
		
		// The single pass of death frames 18 to 22 takes 280 ms before the sprite is removed.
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
				gameManager.removeSpritesOfDeadMonsters(HornMonster.this);
				
			}
		});
		
	}

	

	@Override
	public void animateAttack(DefendingObject defender,
			MonsterManager monsterManager) {
		// Damage is dealt at once, with no strike animation of its own, and each call also prints
		// to standard output.
		System.out.println("animate attack");
		attack(defender,monsterManager);
		
	}
	
	
	/**
	 * Overrides the bounce attack speed with a fixed 3, which is separate from the 0.8 that
	 * getAttackSpeed returns.
	 */
	@Override
	public float getAttackSpeedForBounceMonster() {
		return 3;
	}
	
	@Override
	public void animateHalt(final DefendingObject defender,final MonsterManager monsterManager) {
		
		// Without the flag, the halt plays frames 9,10,11,12,11,12,11 once, 7×170 = 1190 ms, so
		// the first timed strike comes about 1.19 s plus one 0.8 s tick after halting.
		if (!getBounceMonsterFlag()) {
					long[] frameLengthSequence = new long[] { 170, 170, 170, 170, 170, 170, 170};
					int[] fromToIndices = new int[] { 9,10,11,12,11,12,11};
					
					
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
							// The attack starts from the finish callback, so the attack timer does
							// not tick during the halt animation.
							startAttack(defender, monsterManager);
						
							
						}
					});
				
				
				
				
				
			}else {
				
				//bounce flag already set: start attacking without the halt animation
				startAttack(defender,monsterManager);
				
			}
		
	}

	/**
	 * The collision box is 16 px right of and 11 px below the origin and is 138×85; a sprite at
	 * (200, 40) gives (216, 51)-(354, 136).
	 */
	@Override
	public float getCalculatedX() {
		return this.getX() + 16;
	}

	@Override
	public float getCalculatedY() {
		return this.getY() + 11;
	}

	@Override
	public float getCalculatedWidth() {
		return 138;
	}

	@Override
	public float getCalculatedHeight() {
		return 85;
	}
	
	/**
	 * Matches the offsets added in getCalculatedX and getCalculatedY.
	 */
	@Override
	public float getXAddition() {
		return 16;
	}

	@Override
	public float getYAddition() {
		return 11;
	}
	
	

}
