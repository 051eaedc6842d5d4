/*
 * Defines a fast, fragile short-range monster that blows itself up instead of attacking
 * repeatedly. On halt it goes straight to startAttack. Its attack animation removes the inherited
 * attack update handler, plays a fuse sequence and attaches a separate explosion sprite as a
 * child. When the explosion ends, the monster removes it, marks itself dead and lands one
 * inherited attack with a stronger vibration.
 */
package com.caldaro.nightmaredefender.z.monster;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.MonsterManager;
import com.caldaro.nightmaredefender.z.Stage;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;
import com.caldaro.nightmaredefender.z.extensions.LowResMoveModifierHandler;
import com.caldaro.nightmaredefender.z.util.Util;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ExplosionsMonster extends NormalShortAttackMonster {

	/**
	 * Tiled region from which the explosion child sprite is built in animateAttack.
	 */
	TiledTextureRegion explosionTextureRegion;

	public ExplosionsMonster(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,float stopPoint, App activity, TiledTextureRegion explosionRegion, Stage stage) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, stopPoint, activity, stage);
		this.initialHp = 40;
		this.attack  = 15;
		this.speed = LowResMoveModifierHandler.NORMAL_MOVEMENT;
		this.attackSpeed = 0.5f;
		this.explosionTextureRegion = explosionRegion;
		this.xp = 5*xpMultiplier;
	}

	@Override
	public void animateMonster() {
		this.animate(new long[]{140,140,140,140,140,140,140,140}, new int[] { 0,1,2,1,0,3,4,3}, true);
	}
	
	
	/**
	 * The hit box is 21 by 32 px, offset 25 px right and 14 px down, the same offsets that
	 * getXAddition and getYAddition report.
	 */
	@Override
	public float getCalculatedX() {
		return this.getX() + 25;
	}

	@Override
	public float getCalculatedY() {
		return this.getY()+14;
	}

	@Override
	public float getCalculatedWidth() {
		return 21;
	}

	@Override
	public float getCalculatedHeight() {
		return 32;
	}

	@Override
	public float getXAddition() {
		return 25;
	}

	@Override
	public float getYAddition() {
		return 14;
	}


	@Override
	public void animateDeath(final GameManagerScene2 gameManager) {
		// Death frames 18 to 22 play once; only then does the game manager remove the sprites.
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
						gameManager.removeSpritesOfDeadMonsters(ExplosionsMonster.this);
					}
				});
	}
	
	
	
	@Override
	public void animateAttack(final DefendingObject defObj, final MonsterManager monsterManager) {
		// Unregisters the handler obtained from the superclass, so it no longer runs while the
		// monster explodes.
		app.getEngine().unregisterUpdateHandler(getAttackHandler());
		// Plays fuse frames 9 to 16 with a loop count of 4. The explosion is started from
		// onAnimationLoopFinished, while onAnimationFinished is left empty.
		this.animate(new long[]{170,170,170,170,170,170,170,170}, new int[] { 9,10,11,12,13,14,15,16}, 4,  new IAnimationListener() {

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
				
				animateExplosion(defObj, monsterManager);

			}

			private void animateExplosion(final DefendingObject defObj, final MonsterManager monsterManager) {
				AnimatedSprite explosionSprite = new AnimatedSprite(0, 0, ExplosionsMonster.this.explosionTextureRegion, app.getVbom());
				
				// Child coordinates are relative to the monster. The explosion is shifted left of
				// the monster's centre by 40% of its own width and raised so its bottom meets the
				// monster's bottom. A 70 by 60 monster and a 100 by 120 explosion give (35 - 40,
				// -120 + 60) = (-5, -60).
				explosionSprite.setPosition(ExplosionsMonster.this.getWidth()/2-(explosionSprite).getWidth()*0.4f,
						-(explosionSprite).getHeight()+ExplosionsMonster.this.getHeight());
				
				ExplosionsMonster.this.attachChild(explosionSprite);
				explosionSprite.animate(new long[]{50,50,50,50,50,50}, new int[]{0,1,2,3,4,5}, false, new IAnimationListener() {
					
					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
					}
					
					@Override
					public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,	int pOldFrameIndex, int pNewFrameIndex) {}
					
					@Override
					public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
							int pInitialLoopCount) {}
					
					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
						// The explosion child is detached and the monster flagged dead before
						// damage is dealt through attack.
						ExplosionsMonster.this.detachChildren();
						ExplosionsMonster.this.setDead(true);
						ExplosionsMonster.this.attack(defObj, monsterManager);
					}
				});
				
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				
			}
		});
	}

	@Override
	public void animateHalt(DefendingObject defObj, MonsterManager monsterManager) {
		// There is no halt animation; the attack cycle starts immediately.
		startAttack(defObj, monsterManager);
	}
	
	@Override
	public void attack(DefendingObject defObj, MonsterManager monsterManager) {
		// Adds a 300 ms vibration to the inherited attack.
		super.attack(defObj, monsterManager);
		Util.vibrate(300, app.getBaseGameActivity());
	}

	@Override
	public void animateMonsterForAttack() {
	
		
	}

}
