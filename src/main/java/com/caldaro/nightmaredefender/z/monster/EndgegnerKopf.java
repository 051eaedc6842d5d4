/*
 * Runs a stationary boss head that never walks a path: each call to animateAttack picks one random
 * action, either an idle animation loop or a slap that rotates the head up and back down and then
 * damages the defending object. The doingSomethingRightNow flag is shared by every action.
 * doSomething sets it, and each action clears it either at once (idle loops) or from the finish
 * callback of its last modifier, so a new action starts only after the previous one ends.
 * animateAttack must run before any damaging action, since it stores the object that doDamage
 * hits.
 */
package com.caldaro.nightmaredefender.z.monster;

import android.util.Log;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.MonsterManager;
import com.caldaro.nightmaredefender.z.Stage;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;
import com.caldaro.nightmaredefender.z.util.Util;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class EndgegnerKopf extends Monster{

	/**
	 * True while an action runs; doSomething ignores calls while it is set.
	 */
	private boolean doingSomethingRightNow;
	DefendingObject defendingObject;
	MonsterManager monsterManager;
Random random;
	
	public EndgegnerKopf(float pX, float pY,
			ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager,float stopPoint, App activity, Stage stage)  {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, stopPoint, activity, stage);
		// Leaves part of the head past the right camera edge: with camera width 800 and sprite
		// width 300, x = 800 - 300 + 120 = 620, so 120 px are off screen.
		this.setPosition(app.getCameraWidth()-this.getWidth()+this.getWidth()/2.5f,100);
		// Derived from the position just set, so it must follow setPosition.
		this.setRotationCenter(this.getX()+this.getWidth(), this.getY()+this.getHeight()/2f);
		this.setRecoilable(false);
		this.initialHp = 5000;
		this.attack  = 50;
		this.speed = 15;
		this.attackSpeed = 15;
		this.xp = 40*xpMultiplier;
		random = new Random();
		this.doNoHarmAttack2();
	}
	
	
	public void doSomething(){
		
		if(!doingSomethingRightNow){
			doingSomethingRightNow = true;
			// Stops any loop left running by an earlier idle action before the new action starts
			// its own animation.
			this.stopAnimation();
		int nothing1 = 1; int nothing2 =2; int klatschattack = 3;int faustAttack1 = 4; int faustAttack2 =5; int nothing3 = 6; int nothing4= 7;
		// nextInt(8)+1 yields 1 to 8. Rolls 1 and 6 pick idle loop 1, rolls 2 and 7 pick idle loop
		// 2, and rolls 3, 4 and 5 all run the slap with 0.9 s up and 0.3 s down. Roll 8 falls to
		// the else branch.
		int randomNumber = random.nextInt(8)+1;
		Log.d("Endgegner", "Dosomething, random number  = "+randomNumber);
			if(randomNumber==nothing1 || randomNumber==nothing3){
				this.doNoHarmAttack1();
			} else if(randomNumber==nothing2||randomNumber==nothing4){
				this.doNoHarmAttack2();
			}
				else if(randomNumber==klatschattack){
					this.doKlatschAttack(0.9f, 0.3f);
				}
				else if(randomNumber==faustAttack1){
					this.doKlatschAttack(0.9f, 0.3f);
				}
				else if(randomNumber==faustAttack2){
					this.doKlatschAttack(0.9f, 0.3f);
				} else{
					doingSomethingRightNow = false;
				}
			
		}
		
	}
	

	/**
	 * Slides the head in from the right camera edge over one second. It stops where a fifth of its
	 * width stays off screen (camera 800, width 300 gives 800 - 300 + 60 = 560). The action flag
	 * is freed when the move ends.
	 */
	public void letEnterTheScreen(int tileIndex){
		this.setCurrentTileIndex(tileIndex);
		int yPosition = 100;
		this.setRotation(0);
		this.setPosition(app.getCameraWidth(), yPosition);
		int xInScreenPosition = (int)(app.getCameraWidth()-this.getWidth()+this.getWidth()/5);
		this.registerEntityModifier(new MoveModifier(1f,this.getX(),xInScreenPosition,yPosition,yPosition){
			@Override
			protected void onModifierFinished(IEntity pItem) {
				doingSomethingRightNow = false;	
			}
		});
		// Computed from the start position set above, because the move modifier has not shifted
		// the sprite yet.
		this.setRotationCenter(this.getX()+this.getWidth(), this.getY()+this.getHeight()/2f);
	}
	
	
	
/**
 * Chains two rotations. The head first turns from 0 to 45 degrees over upwardsDuration while
 * looping frames 0, 2 and 3. The finish callback then registers the turn back to 0 over
 * downwardsDuration. Only when that second turn ends does it deal damage, show frame 2 and free
 * the action flag.
 */
public void doKlatschAttack(float upwardsDuration, final float downwardsDuration){
	
			this.registerEntityModifier(new RotationModifier(upwardsDuration, 0,
					45) {
				protected void onModifierStarted(IEntity pItem) {
					super.onModifierStarted(pItem);
					animate(new long[]{160,160,160}, new int[] { 0, 2,3}, true);
				}

				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					
					EndgegnerKopf.this
							.registerEntityModifier(new RotationModifier(
									downwardsDuration, 45, 0) {
								@Override
								protected void onModifierFinished(
										IEntity pItem) {
									doDamage();
									EndgegnerKopf.this.setCurrentTileIndex(2);
									doingSomethingRightNow = false;
								}
							});
				};
	
	});
}
	
	
	
	
	
		/**
		 * Uses a 2 s wind-up, frame 6 and a 0.5 s return that deals damage, then runs a full slap.
		 * The defending object is therefore hit twice, and the slap's last callback frees the
		 * flag.
		 */
		public void doFaustAttack1() {
			this.registerEntityModifier(new RotationModifier(2, 0, 45) {

				protected void onModifierStarted(IEntity pItem) {
					super.onModifierStarted(pItem);
				}

				protected void onModifierFinished(IEntity pItem) {
					super.onModifierFinished(pItem);
					EndgegnerKopf.this.setCurrentTileIndex(6);
					EndgegnerKopf.this
							.registerEntityModifier(new RotationModifier(
									0.5f, 45, 0) {
								@Override
								protected void onModifierFinished(
										IEntity pItem) {
									doDamage();
									EndgegnerKopf.this.doKlatschAttack(0.9f, 0.3f);
								}
							});
				};

			});
		}

	
	
	
	/**
	 * Shifts right by its own width over one second, shows frame 6 and rotates from 45 to 0. It
	 * then re-pivots and tilts to -45 for a 0.3 s swing from (200, -130) to (40, 15), deals damage
	 * and swings back. Finally letEnterTheScreen(0) slides it in again and frees the flag.
	 */
	public void doFaustAttack2() {
		   float pFromX = this.getX();
	       float pToX = this.getX() + this.getWidth();
	       float pFromY= this.getY();
	       float pToY = this.getY();
	       this.registerEntityModifier(new MoveModifier(1,pFromX,pToX,pFromY, pToY){
	    	@Override
	    protected void onModifierStarted(IEntity pItem) {
	    	super.onModifierStarted(pItem);
	   };
	   
	    protected void onModifierFinished(IEntity pItem) {
	    	super.onModifierFinished(pItem);
	    	setCurrentTileIndex(6);
	    	EndgegnerKopf.this.registerEntityModifier(new RotationModifier(0.5f,45,0){
	    		protected void onModifierFinished(IEntity pItem) {
		    		  EndgegnerKopf.this.setRotationCenter(150, -10);
		    		  EndgegnerKopf.this.setRotation(-45);
		    		  EndgegnerKopf.this.registerEntityModifier(new MoveModifier(0.3f,200,40,-130,15){
		    			  protected void onModifierFinished(IEntity pItem) {
		    				  doDamage();
		    				  EndgegnerKopf.this.registerEntityModifier(new MoveModifier(0.3f,40,200,15,-130){
		    					  @Override
		    					protected void onModifierFinished(IEntity pItem) {
		    						letEnterTheScreen(0);
		    					}
		    				  });
		    			  };
		    		  });
	    	}});
	    }
	       });
	}
	
	

	/**
	 * Vibrates for 100 ms and deals the attack value (50) to defendingObject, which only
	 * animateAttack assigns.
	 */
	private void doDamage() {
		Util.vibrate(100, app.getBaseGameActivity());
		defendingObject.dealDamage(attack);
		
	}
	
	
	
	
	
	/**
	 * Idle actions loop indefinitely but free the flag at once, so the next doSomething call can
	 * choose again; that call's stopAnimation ends the loop.
	 */
	public void doNoHarmAttack1(){
		this.animate(new long[]{160,160}, new int[] { 0,1}, true);
		doingSomethingRightNow = false;
	}
	
	
	public void doNoHarmAttack2(){
		this.animate(new long[]{160,160,160,160}, new int[] { 0,2,3,2}, true);
		doingSomethingRightNow = false;
	}
	
	
	
	
	
	@Override
	public void onPathFinished() {/*dont do anything*/}

	
	
	
	
	
	@Override
	public void setPathForWalking() {/*dont do anything*/}

	
	
	
	
	/**
	 * Tilts to 45 degrees over 3 s and back over 1 s, without touching the action flag.
	 */
	@Override
	public void animateMonster() {
		this.registerEntityModifier(new RotationModifier(3,0,45){
			protected void onModifierStarted(IEntity pItem) {
				  super.onModifierStarted(pItem);
			};
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				EndgegnerKopf.this.registerEntityModifier(new RotationModifier(1,45,0));
			};	
		});
	}
	

	
	
	@Override
	public void animateMonsterForAttack() {
	}

	
	
	
	@Override
	public void animateDeath(final GameManagerScene2 gameManager) {
		// Death frames 7, 8 and 9 play once before the game manager removes this monster's
		// sprites.
		this.animate(new long[] {80,50,50}, new int[] { 7,8,9},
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
						gameManager.removeSpritesOfDeadMonsters(EndgegnerKopf.this);
					}
				});
		
	}

	/**
	 * Stores the current target and manager, then tries to start an action; while one is running,
	 * the call only updates these fields.
	 */
	@Override
	public void animateAttack(DefendingObject defObj, MonsterManager monsterManager) {
		defendingObject = defObj;
		this.monsterManager = monsterManager;
		doSomething();
	}

	@Override
	public void animateHalt(DefendingObject defObj, MonsterManager monsterManager) {
		//No attack, but still implemented
	}

	@Override
	public void attack(DefendingObject defObj, MonsterManager monsterManager) {
		//No attack, but still implemented
	}
	
	@Override
	public void finishAttack(DefendingObject defObj, MonsterManager monsterManager) {
		//No attack, but still implemented
	}
	
	/**
	 * The hit box is a fixed 208 by 223 area, offset 67 px right and 25 px down from the sprite's
	 * position, matching getXAddition and getYAddition.
	 */
	@Override
	public float getCalculatedX() {
		return this.getX() +this.getXAddition();
	}

	@Override
	public float getCalculatedY() {
		return this.getY()+this.getYAddition();
	}

	@Override
	public float getCalculatedWidth() {
		return 208;
	}

	@Override
	public float getCalculatedHeight() {
		return 223;
	}

	@Override
	public float getXAddition() {
		return 67;
	}

	@Override
	public float getYAddition() {
		return 25;
	}

}
