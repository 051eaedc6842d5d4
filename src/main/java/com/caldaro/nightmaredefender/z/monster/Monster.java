/*
 * Holds the state and behaviour shared by all monster sprites: stage-scaled health and attack, a
 * collision box built from subclass offsets, movement along AndEngine paths, and an attack timer.
 * Subclasses supply stats in their constructors, the collision geometry and the animations. The
 * base class calls back into them: startAttack drives animateAttack on a timer, and the path
 * listener calls onPathFinished. Boolean flags such as attacking, stopped, dead, bounce, push-back
 * and stop magic are set through public setters and read by startAttack and the subclasses.
 * setAnfangsZustand puts several of them back so an instance can be used again.
 */
package com.caldaro.nightmaredefender.z.monster;

import android.graphics.Rect;
import android.util.Log;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.MonsterManager;
import com.caldaro.nightmaredefender.z.Stage;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Monster extends AnimatedSprite{
	/**
	 * Codes accepted by moveMonster to pick the walk, attack or bounce-back animation.
	 */
	public static final int WALK_ANIMATION = 0;
	public static final int ATTACK_ANIMATION = 1;
	public static final int BOUNCE_BACK_ANIMATION = 2;

	

	
	protected int initialHp;
	/**
	 * Holds the constructor's sentinel until getHealth first computes the stage-scaled value.
	 */
	protected int hp;
	protected int attack;
	/**
	 * Used as a time interval: isReadyForMoveUpdate reports a move once this many seconds have
	 * built up. decreaseSpeed keeps it at 5 or above.
	 */
	protected float speed;
	protected App app;
	protected float attackSpeed;
	private TimerHandler attackHandler;
	private boolean attacking;
	private boolean godsBlessingPushBack;
	private boolean dead;
	private boolean bounceMonster = false;
	private PathModifier.IPathModifierListener pathMoveModifierListener;
	private boolean isRecoilable = true;
	boolean inUse;
	private int recoil;
	private boolean monsterHit;
	private boolean hitByGuard;
	private Stage stage;
	private boolean stopMagicActive;
	private boolean summonMonster;
	/**
	 * Copied from the Stage at construction; the health and attack bonuses are based on this copy.
	 */
	protected int currentStage;
	private AnimatedSprite aura;
	protected float stopPoint;
	public boolean hasStopped;
	Rect collisionRectangle;
	protected PathModifier.Path walkingPath;
	PathModifier pathModifierForAttack;
	PathModifier pathModifierForBouncingBack;
	/**
	 * Seconds gathered since the last move update, reset by isReadyForMoveUpdate.
	 */
	float movementFrequencySeconds = 0;
	public boolean isCollided = false;
	protected float xp;
	/**
	 * Subclasses multiply their base XP by this value: 4 gives 40 and 7 gives 70.
	 */
	public int xpMultiplier = 10;

	
	
	public Monster(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, float stopPoint, App app,Stage stage) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.stopPoint = stopPoint;
		this.app = app;
		this.currentStage = stage.getCurrentStage();
		// marker: health not yet computed for the current stage
		this.hp=-2147483647;
	
	}
	
	
	public void setHP(int hp){
		this.hp = hp;
	}
	
	public abstract float getCalculatedX();
	public abstract float getCalculatedY();
	public abstract float getCalculatedWidth();
	public abstract float getCalculatedHeight();
	public abstract float getXAddition();
	public abstract float getYAddition();
	
	
	public Rect getCollisionRect(){
		// The rectangle is created once and set to the current position on every call, so it
		// follows the monster as it walks.
		if (this.collisionRectangle==null){
			this.collisionRectangle = new Rect();
		}
		// Right and bottom are origin plus width and height, each truncated to int.
		this.collisionRectangle.set(
				(int)Monster.this.getCalculatedX(), 
				(int)Monster.this.getCalculatedY(), 
				(int)(Monster.this.getCalculatedX() + Monster.this.getCalculatedWidth()), 
				(int)(Monster.this.getCalculatedY()+Monster.this.getCalculatedHeight())
		);
		return this.collisionRectangle;
	}
	
	public void setInitialHp(int initialHp) {
		this.initialHp = initialHp;
	}
	
	
	public int getHealth() {
		// With initialHp 5: stage 0 gives 4, stage 1 gives 6, stages 2 and 3 give 9, stage 4 gives
		// 9, stage 5 gives 10 and stage 6 gives 16.
		if (this.hp==-2147483647){
			
			if (this.currentStage == 2 || this.currentStage == 3) {
				this.hp = initialHp + 4; 
			} else if (this.currentStage > 3 && this.currentStage < 6){ 
				this.hp = initialHp + this.currentStage ;
			} else { this.hp = initialHp + this.currentStage * 2 - 1;
		}
		}

		
		// Logs on every call, including every hit.
		Log.d("shooting","monsterhp: " + hp + "current stage: " + this.currentStage);
		
		return hp;
	}
	
	public int getAttack() {
		// The stage adds stage × 0.4 to the attack, truncated to int, so stage 3 adds 1 and
		// stages 0 to 2 add nothing; the result is capped at 400. The attack field stays as set.
		int iterator = this.currentStage;
		int attackWithStageBonus = (int) (this.attack + iterator*0.4f);
		// Attack 399 at stage 10 gives 399 + 4 = 403, which is capped to 400.
		if (attackWithStageBonus >= 400){
			attackWithStageBonus = 400;
		}
		
		return attackWithStageBonus;
	}

	public float getAttackSpeed() {
		return attackSpeed;
	}

	public float getSpeed() {
		return speed;
	}
	
	private float calculateSpeed(float pPathLength) {
		float returnValue = pPathLength / this.speed;
		return returnValue;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	
	public boolean isRecoilable() {
		return isRecoilable;
	}

	public void setRecoilable(boolean isRecoilable) {
		this.isRecoilable = isRecoilable;
	}
	
	/**
	 * There is no upper bound here, unlike the floor of 5 in decreaseSpeed.
	 */
	public void increaseSpeed(float increasingValue) {
		float newSpeed = this.getSpeed() +increasingValue;
		this.setSpeed(newSpeed);
	}

	public void decreaseSpeed(float decreasingValue) {
		float newSpeed = this.getSpeed() - decreasingValue;
		// Speed 8 reduced by 5 would be 3, so it is raised to 5.
		if (newSpeed<5){
			newSpeed = 5;
		}
		this.setSpeed(newSpeed);
	}
	

	/**
	 * With speed 0.5 and 0.2 s frames, the totals 0.2, 0.4 and 0.6 return false, false and true;
	 * the leftover 0.1 is dropped by the reset to 0.
	 */
	public boolean isReadyForMoveUpdate(float ellapsedSeconds) {
		boolean result = false;
		this.movementFrequencySeconds += ellapsedSeconds;
		if (this.movementFrequencySeconds >= this.speed) {
			result = true;
			this.movementFrequencySeconds = 0;
		}
		return result;
	}

	
	public void setIsCollided(boolean value) {
		this.isCollided = value;
	}
	
	public boolean getIsCollided() {
		return this.isCollided;
	}
	
	public void setAttackHandler(TimerHandler attackHandler) {
		this.attackHandler = attackHandler;
	}

	public TimerHandler getAttackHandler() {
		return attackHandler;
	}

	public void hit(int attack) {
		
		// getHealth is used rather than hp, so the first hit computes the stage health first; hp 6
		// hit by 6 leaves 0.
		hp = this.getHealth() - attack;
		
		setHP(hp);
		// Zero counts as dead, while a positive hp clears the dead flag again.
		if (hp >0){
			this.setDead(false);
		}else {
			this.setDead(true);
		}
		

	}
	
	public void startAttack(final DefendingObject defender,final MonsterManager monsterManager) {

		// Bouncing monsters skip the timer and go straight to finishAttack.
		if (this.getBounceMonsterFlag()){
			
			finishAttack(defender, monsterManager);
					
		}else{
		

		 // Each call stores a new repeating timer in attackHandler that fires every
		 // getAttackSpeed() seconds.
		 attackHandler = new TimerHandler(getAttackSpeed(), true, new ITimerCallback() {
		 
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
				// Push-back ends the strikes from inside the timer: the animation stops and the
				// handler unregisters itself.
				if (!Monster.this.isGodsBlessingPushBack()) {
					
					animateAttack(defender,monsterManager);
					
				} else {
					
					stopAnimation();
					app.getEngine().unregisterUpdateHandler(attackHandler);
								
					}
				}
		 });

		// The timer runs only if neither push-back nor stop magic is active at the moment of the
		// call.
		if (!this.isGodsBlessingPushBack() && !this.isStopMagicActive()){
			app.getEngine().registerUpdateHandler(attackHandler);
		}else{
			app.getEngine().unregisterUpdateHandler(attackHandler);
		}
		

		
		}

		
		
	}
	
	
	public abstract void animateAttack(DefendingObject defender,MonsterManager monsterManager);
	
	public abstract void finishAttack(DefendingObject defender,MonsterManager monsterManager);
	public abstract void animateDeath(GameManagerScene2 gameManager);
	public abstract void animateHalt(DefendingObject defender, MonsterManager monsterManager);
	public abstract void animateMonster();
	public abstract void animateMonsterForAttack();
	public abstract void attack(DefendingObject defender,
			MonsterManager monsterManager);
	

	public float getStopPoint() {
		return stopPoint;
	}

	/**
	 * Reaching the stop point also makes the monster non-recoilable. The result is only returned,
	 * and the hasStopped field is left to setStoppedStatus.
	 */
	public boolean stopMonsterToStartAttack(){
		boolean hasStopped = false;
		float x = this.getX();
		if (x<= this.getStopPoint()){
			hasStopped = true;
			setRecoilable(false);
		}
		return hasStopped;
	}
	
	public boolean getStoppedStatus(){
		return this.hasStopped;
	}
	
	public void setStoppedStatus(boolean hasStopped){
		this.hasStopped = hasStopped;
	}
	
	public void setBounceMonsterFlag(boolean bounceMonster) {
		this.bounceMonster = bounceMonster;
	}
	
	protected boolean getBounceMonsterFlag() {
		return this.bounceMonster;
	}
	
	
	public void setPathForWalking() {
		// Camera width 800 and x 900 give distance 100, so the path runs from (900, y) to (-100,
		// y); from x 300 it runs to -500.
		float distance = Math.abs(this.getX()- app.getCamera().getWidth());
		
		this.walkingPath = new PathModifier.Path(2).to(this.getX(), this.getY())
				.to(0-distance, this.getY());
		
		
	}

	public PathModifier.Path getPathForWalking() {
		return this.walkingPath;
	}
	
	public boolean isRealArrowCollide(float arrowX, float arrowWidth ){
			boolean realCollide = false;
			// Only the x axis is checked. An arrow at 100 with width 30 reaches 130, so it
			// collides with a box whose left edge is 120 but not with one at 131.
			float xx = (arrowX+arrowWidth) ; 
			float yy = (this.getCalculatedX());
			float fatness = xx - yy;
			if (fatness >=0){
				realCollide = true;
			}
		
		return realCollide;
	}


	public boolean isColliding(float collidingObjectX,float collidingObjectY, float collidingObjectWidth,
			float collidingObjectHeight) {
	
		int monategauche = (int)this.getCalculatedX();
		int monatedroite = (int)(this.getCalculatedX() + this.getCalculatedWidth());
		int monatesaut = (int)this.getCalculatedY();
		int monatesaldroite = (int)(this.getCalculatedY() + this.getCalculatedHeight());
		int vousdroite = (int)(collidingObjectX + collidingObjectWidth);
		int voussUndroite = (int)(collidingObjectY+collidingObjectHeight);
		int vousgauche = (int)collidingObjectX;
		int vousOben = (int)collidingObjectY;
		
		// Corner values are truncated to int before the test.
		return Monster.intersects(
				monategauche, 
				monatedroite,
				monatesaut,
				monatesaldroite,
				vousgauche,
				vousdroite,
				vousOben,
				voussUndroite
				
				);
		
		
		
		
	}

		public static boolean intersects( 
				int monategauche ,
				int monatedroite, 
				int monatesaut,
				int monatesaldroite,
				int vousgauche ,
				int vousdroite,
				int vousOben ,
				int voussUndroite 
				
				) {
			// Strict comparisons mean boxes that only share an edge do not collide: a box spanning
			// 120-182 and an object starting at 182 fail on 182 < 182.
			return monategauche < vousdroite && vousgauche < monatedroite &&  monatesaut < voussUndroite &&  vousOben < monatesaldroite;
		};
	
	
	public void setDead(boolean dead) {
		this.dead = dead;
	}

	public boolean isDead() {
		return this.dead;
	}
	
	public abstract void onPathFinished();
	 	
	
	
	 	/**
	 	 * Here speed is the path's duration in seconds, not the speed field. The path's end
	 	 * reaches onPathFinished through the shared listener, which is created on first use.
	 	 */
	 	public void moveBounceMonsterWhileAttacking(PathModifier.Path path, float speed){
	 		
	 		this.animateMonsterForAttack();
	 		final PathModifier.Path monsterPath = path;
	 		
				if	(this.pathMoveModifierListener==null){
					
					this.pathMoveModifierListener = this.createIPathModifierListener();
	 			}
				this.pathModifierForAttack = new PathModifier(speed, monsterPath, pathMoveModifierListener);
				
				this.registerEntityModifier((pathModifierForAttack));
			}
			
	 	
	 	
	 	
	 	public void moveBounceMonsterWhileBouncingBack(PathModifier.Path path, float speed){
	 		
	 		// Holds the sprite on frame 8 while it is pushed back.
	 		this.stopAnimation(8);
	 		final PathModifier.Path monsterPath = path;
	 		
				if	(this.pathMoveModifierListener==null){
					
					pathMoveModifierListener = this.createIPathModifierListener();
	 			}
				
				this.pathModifierForBouncingBack = new PathModifier(speed, monsterPath, pathMoveModifierListener);
				
				this.registerEntityModifier((pathModifierForBouncingBack));
			}

	/**
	 * No listener is attached, so onPathFinished is not called when this path ends.
	 */
	public void moveMonsterWithPath(final PathModifier.Path path, final float speed){
		
		 final PathModifier pathModifier = new PathModifier(speed, path);
		 
		 this.registerEntityModifier(pathModifier);	
	}
	
	
	/**
	 * Only chooses the animation; an unknown type leaves the current animation running.
	 */
	public void moveMonster(final PathModifier.Path path, final float speed,final int animationType) {

		
		if (animationType == WALK_ANIMATION) {
			this.animateMonster();
			
		}else if (animationType == ATTACK_ANIMATION){
			this.animateMonsterForAttack();
		}else if (animationType == BOUNCE_BACK_ANIMATION){
			this.stopAnimation(8);
		}

	
	}

	/**
	 * Only the finish event is forwarded, to the subclass's onPathFinished.
	 */
	private PathModifier.IPathModifierListener createIPathModifierListener() {
		return new PathModifier.IPathModifierListener() {
		  @Override
		  public void onPathStarted(final PathModifier pPathModifier, final IEntity pEntity) {
		 
		  }

		  @Override
		  public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
		 
		  }

		  @Override
		  public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex) {
 
		  }

		  @Override
		  public void onPathFinished(final PathModifier pPathModifier, final IEntity pEntity) {
				Monster.this.onPathFinished();

		  }
		};
	}

	public float getXp() {
		return xp;
	}

	public void setAttackMode(boolean attacking) {
		this.attacking = attacking;
		
	}
	
	public boolean isAttacking(){
		return this.attacking;
	}


	public void setGodsBlessingPushBack(boolean godsBlessing) {
		this.godsBlessingPushBack = godsBlessing;
	}
	
	public boolean isGodsBlessingPushBack(){
		return this.godsBlessingPushBack;
	}

	
	public void setInUse(boolean inUse) {
		this.inUse = inUse;
		
	}
	
	public boolean isInUse(){
		return this.inUse;
	}
	
	/**
	 * Puts per-life flags back and stops the attack timer; hp returns to the sentinel, so the next
	 * getHealth recomputes it. The recoil, hit, guard, stop-magic, recoilable and in-use values
	 * are not touched here.
	 */
	public void setAnfangsZustand(){
		this.setIsCollided(false);
		this.setAttackMode(false);
		this.setGodsBlessingPushBack(false);
		this.setStoppedStatus(false);
		this.setHP(-2147483647);
		this.setDead(false);
		this.setBounceMonsterFlag(false);
		this.app.getEngine().unregisterUpdateHandler(attackHandler);
		
	}

	public void setRecoil(int value) {
		this.recoil = value;
		
	}
	
	/**
	 * Reading consumes the recoil, so a second call returns 0 until setRecoil is called again.
	 */
	public int getRecoilAndResetValue() {
			int localRecoil = this.recoil;
			this.recoil = 0;
			return localRecoil;
		}


	public void setMonsterHit(boolean monsterHit) {
		this.monsterHit = monsterHit;
		
	}


	public boolean isMonsterHit() {
		return this.monsterHit;
	}


	public void setHitByGuard(boolean hitByGuard) {
		this.hitByGuard = hitByGuard;
		
	}
	
	public boolean isHitByGuard(){
		return this.hitByGuard;
	}

	

	public void setStopMagicActive(boolean stopMagic) {
		this.stopMagicActive = stopMagic;
	}
	
	public boolean isStopMagicActive() {
		return this.stopMagicActive;
	}
	

	
	
	
		
}
