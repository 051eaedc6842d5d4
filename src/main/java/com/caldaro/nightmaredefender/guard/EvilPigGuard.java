/*
 * Drives a guard that wanders the scene and charges at monsters, or at a rival guard, on a
 * repeating engine timer. startActing registers a timer that, on each tick when no path is
 * running, asks GuardActionPicker whether to wander or attack. Wandering builds a random
 * three-point path. Attacking walks next to a picked target, and when that approach finishes the
 * walking listener starts a second charge path through attack(). The path builders and the
 * listener share facingDirectionArray, and onPathFinished resets walkingRightNow, doingDamage and
 * the hit list after every path.
 */
package com.caldaro.nightmaredefender.guard;

import android.util.Log;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.randomPick.GuardActionPicker;
import com.caldaro.nightmaredefender.randomPick.actions.RandomActionIDs;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.z.MagicManager;
import com.caldaro.nightmaredefender.z.Stage;
import com.caldaro.nightmaredefender.z.monster.Monster;
import com.caldaro.nightmaredefender.z.monster.NotShootableMonster;

import java.util.LinkedList;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class EvilPigGuard extends NotShootableMonster implements IGuard{
	
	int appearance;
	AnimatedSprite sprite;
	MagicManager magicManager;
	int sceneWidth, sceneHeight, x, y;
	private Random random;
	private LinkedList monsterList;
	/**
	 * Health is 0.5 * appearance * this value, so appearance 4 gives 200 points.
	 */
	final private static int guard_health_multiplier  = 100;
	int healthPoints;
	private App app;
	private PathModifier pathWalkModifier, attackPathModifier;
	private boolean walkingRightNow;
	float walkingSpeed = 20.0f;
	float attackPhaseSpeed = 500f;
	private TimerHandler randomWalkHandler;
	GuardActionPicker guardActionPicker;
	Sprite currentTarget;
	int damage = 10;
	private boolean doingDamage;
	int guardCourage, guardIntelligence, guardLevel, guardWillpower, guardStrength;
	Entity monsterHoldingEntity;
	final public static int FACE_UP = 1, FACE_RIGHT = 2, FACE_DOWN = 3, FACE_LEFT = 4, DO_SIMPLE_ATTACK = 0,
			DO_RANDOM_WALK = 1;
	private int[] facingDirectionArray;
	private IGuard rivaleGuard;
	boolean guardVsGuardFightMode;
	/**
	 * Holds the monsters struck during the current path; when the path finishes, each one's hit
	 * flag is reset and the list is cleared so they can be hit again on the next path.
	 */
	private LinkedList<Monster> hittedMonster = new LinkedList<Monster>();  
	/**
	 * Remembers the last random waypoint so getRandomWaypoint can avoid returning exactly the same
	 * point twice in a row.
	 */
	float lastPathX;
	float lastPathY;
	private AnimatedSprite bannkreis; 
	private GlobalGameData globalGameData;
	private boolean damageInCurrentAttackDealt;
	
	/**
	 * gBanner is the sprite that actually moves and animates, while the tiled region goes to the
	 * superclass; the acting timer is registered on the engine before the constructor returns.
	 */
	public EvilPigGuard(ITiledTextureRegion gGuardPigEntity,AnimatedSprite gBanner, App resources, MagicManager magicManager, int appearance) {
		super(gGuardPigEntity, resources.getVbom(),resources,new Stage(appearance));
		this.magicManager = magicManager;
		sprite = gBanner;
		sceneWidth = resources.getCameraWidth()-sceneWidth/10;
		sceneHeight = resources.getCameraHeight()-sceneHeight/9;
		x = 160;
		y = sceneHeight/9; 
		random = new Random();
		app = resources; 
		guardActionPicker = new GuardActionPicker(); 
		globalGameData = GlobalGameData.getInstance(resources);
		healthPoints = (int) (0.5f*appearance*(float)guard_health_multiplier);
		this.appearance = appearance;
		xp = xpMultiplier*50;
		init();
		startActing();   
	}

	/**
	 * Reads five attribute effects from the current save slot; an attribute that comes back null
	 * counts as an effect of 1.
	 */
	private void init() {
		damage = 30;
		if(appearance>=35) damage = 190;
		if(appearance>=35) damage = 800;
		
		// attribute ids: 103 courage, 104 intelligence, 106 level, 105 willpower, 102 strength
		Attribute attribute = globalGameData.getAttribute(globalGameData.getCurrentSaveSlot().getSlotId(),103);
		guardCourage = getEffectOutOfAttribute(attribute);
		attribute = globalGameData.getAttribute(globalGameData.getCurrentSaveSlot().getSlotId(),104);
		guardIntelligence = getEffectOutOfAttribute(attribute);
		attribute = globalGameData.getAttribute(globalGameData.getCurrentSaveSlot().getSlotId(),106);
		guardLevel = getEffectOutOfAttribute(attribute);
		attribute = globalGameData.getAttribute(globalGameData.getCurrentSaveSlot().getSlotId(),105);
		guardWillpower = getEffectOutOfAttribute(attribute);
		attribute = globalGameData.getAttribute(globalGameData.getCurrentSaveSlot().getSlotId(),102);
		guardStrength = getEffectOutOfAttribute(attribute);
		// Cast truncation: strength 10 becomes 10 / 1.5 = 6.67, which is stored as 6.
		guardStrength = (int)((float)guardStrength/1.5f);
	}

	private int getEffectOutOfAttribute(Attribute loadedAttributeObject) {
    	int effect = 1;
		if(loadedAttributeObject !=null){
			effect = loadedAttributeObject.getCurrentEffect();
		} else {
    		Log.d("Testico3", "attribute war null");
    	}
		return effect;
	}

	/**
	 * Duration in seconds is length divided by speed, so a 250 px path at 500 px/s lasts 0.5 s.
	 */
	private float calculatePathDuration(float pathLength, float gAttackSpeed) {
		return pathLength/gAttackSpeed;
	}

	@Override
	public boolean isDoingDamage() {
		return doingDamage;
	}

	public void setDamageDoing(boolean bool) {
		doingDamage = bool;
	}
   
	/**
	 * The same 2 s serves as the timer interval and as the fixed duration of every walk path, so
	 * walks last 2 s however long they are.
	 */
	private float getWalkingSpeed(){
		return 2;
	}
	
	private float getRandomSpeed(float gMinSpeed) {
		return random.nextInt((int)gMinSpeed)+(int)gMinSpeed;
	}

	@Override
	public void startActing() {
		randomWalkHandler = new TimerHandler(getWalkingSpeed(), true, new ITimerCallback() {                 
                  @Override
                  public void onTimePassed(final TimerHandler pTimerHandler) { 
                	  random.nextInt(4);
                	GuardActionPicker.GuardAction pckedAction = guardActionPicker.pickGuardAction(guardLevel, guardIntelligence, guardCourage, guardWillpower);  
                	// Ticks that arrive while any path runs are skipped; only onPathFinished
                	// clears walkingRightNow, so a running walk or charge is never replaced by the
                	// timer.
                	if(!walkingRightNow){
                		if(pckedAction.getBummelOrAttack() == RandomActionIDs.GUARD_BUMMEL_ACTION){
                			Log.d("Testico2", " don walk ");
                			walk(getRandomPath(),false);
                		} else {
                			Sprite pickRandomTarget = pickRandomTarget();
    						if (pickRandomTarget != null) {
    							currentTarget = pickRandomTarget;
    							// Passing true makes the listener call attack() once the approach
    							// path ends, giving approach, then charge, then stop.
    							walk(getPathToTargetSprite(pickRandomTarget), true);
    						} else {
    							// No target found, wander around instead
    							walk(getRandomPath(), false);
    						}
    						}
					}
                  }
			});
		
		app.getEngine().registerUpdateHandler(randomWalkHandler);
	} 
 
	private void doMagicPose() {
		sprite.setCurrentTileIndex(11);
		app.getSoundPack().playPigSound(true);
	}

	/**
	 * In normal mode, picks a random monster from the shared list and redraws up to count times if
	 * it is this guard's sprite, dead, or outside x 0 to cameraWidth-70; it returns null when the
	 * list is null or empty or the last draw still fails. In guard-vs-guard mode, returns the
	 * rival's sprite while the rival lives.
	 */
	private Sprite pickRandomTarget() {
		Monster monster = null;
		if (!guardVsGuardFightMode) {
			if (monsterList != null) {
				int count = monsterList.size();
				Log.d("Testico2", "da count isd ? " + count);
				if (count >= 1) {
					int randomPick = random.nextInt(count);
					monster = (Monster) monsterList.get(randomPick);
					int trys = 0;
					// Draws are random, so with count 3 up to three redraws happen and a valid
					// monster can still be missed, falling through to null below.
					while ((monster.equals(sprite) || monster.isDead() || monster.getX() >= app.getCameraWidth() - 70
							|| monster.getX() <= 0) && trys < count) {
						randomPick = random.nextInt(count);
						monster = (Monster) monsterList.get(randomPick);
						trys++;
					}
					if (monster.equals(sprite) || monster.isDead() || monster.getX() > app.getCameraWidth() - 70
							|| monster.getX() < 0) {
						monster = null;
					}
					return monster;
				}
			}
		} else {
			if (rivaleGuard != null && !rivaleGuard.isDead()) {
				return rivaleGuard.getSprite();
			} else {
				return null;
			}
		}
		
		return monster;
	}

	@Override
	public void walk(Path path, boolean attack) {
    	if(pathWalkModifier!=null){
    		sprite.unregisterEntityModifier(pathWalkModifier);
    	}
			pathWalkModifier = new PathModifier(getWalkingSpeed(), path, createWalkingListener(attack)) {

          };
    	walkingRightNow = true;
    	sprite.registerEntityModifier(pathWalkModifier);
		
		
	}

	/**
	 * The charge uses a listener built with false, so finishing it does not chain another attack;
	 * its duration scales with path length at attackPhaseSpeed.
	 */
	private void attack() {
		if (attackPathModifier != null) {
			sprite.unregisterEntityModifier(attackPathModifier);
		}
		PathModifier.Path attackPath = getAttackPath();
		attackPathModifier = new PathModifier(calculatePathDuration(attackPath.getLength(), attackPhaseSpeed), attackPath,
				createWalkingListener(false));
		walkingRightNow = true;
		sprite.registerEntityModifier(attackPathModifier);
		// Stays true for the whole charge until onPathFinished clears it; the waypoint listener
		// reads it to pick the attack frames.
		doingDamage = true;
		app.getSoundPack().playPigSound(true);

	}

	private IPathModifierListener createWalkingListener(final boolean attack) {
		return new PathModifier.IPathModifierListener() {

            @Override
            public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
                     walkingRightNow = true;
              }

              @Override
              public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
                       // Looks up the facing for this waypoint, so the array must have at least as
                       // many entries as the running path has waypoints; every path builder
                       // rewrites it before its modifier starts.
                       int faceTo = facingDirectionArray[pWaypointIndex];
                       switch (faceTo) {
                       case 0:
                    	   sprite.animate(new long[] { 250, 250, 250, 250},0,3,true);
                    	   break;
                       case 1:
                    	   sprite.animate(new long[] { 250, 250, 250, 250},4,7,true);
                    	   break;
                       // FACE_RIGHT flips the sprite; during a charge tiles 9 to 10 loop at 180
                       // ms, otherwise tiles 0 to 5 loop at 250 ms.
                       case FACE_RIGHT:
                    	   sprite.setFlippedHorizontal(true);
                    	   if(doingDamage){
                    		   sprite.animate(new long[] { 180, 180},9,10,true);
                    	   } else {
                    	   sprite.animate(new long[] { 250, 250, 250,250,250,250,},0,5,true);
                    	   }
                    	   
                    	   break;
                       case FACE_LEFT:
                    	   sprite.setFlippedHorizontal(false);
                    	   if(doingDamage){
                    		   sprite.animate(new long[] { 180, 180},9,10,true);
                    	   } else {
                    	   sprite.animate(new long[] { 250, 250, 250,250,250,250,},0,5,true);
                    	   }
                       }
              }
     
              @Override
              public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
              }
     
              @Override
              public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
                     stopGuardAnimation();
                     walkingRightNow = false;
                     doingDamage = false;
                     setDamageInCurrentAttackDealt(false);
                     // Clears the guard-hit flag on every monster struck during this path before
                     // emptying the list.
                     for (Monster monster : hittedMonster) {
						if(monster != null){
							monster.setHitByGuard(false);
						}
					}
                     hittedMonster.clear();
                     // Only the approach path was built with attack true, so the chain ends after
                     // one charge.
                     if (attack) {
                    	 attack();
                     }
              }
     };
	}

	protected void stopGuardAnimation() {
		sprite.stopAnimation();
		sprite.setCurrentTileIndex(8);
	}

	/**
	 * Ends beside the target on the guard's side, vertically centered on it: a guard at x 300 and
	 * a target at x 200 with width 40 end at x 242.
	 */
	private Path getPathToTargetSprite(Sprite pickRandomTarget) {
		PointF start = new PointF(sprite.getX(),sprite.getY());
		PointF end;
		if(sprite.getX()>=pickRandomTarget.getX()){
			end =  new PointF(pickRandomTarget.getX()+pickRandomTarget.getWidth()+2,
				pickRandomTarget.getY()+pickRandomTarget.getHeight()/2-sprite.getHeight()/2);
		} else {
			end =  new PointF(pickRandomTarget.getX()-pickRandomTarget.getWidth()-2,
					pickRandomTarget.getY()+pickRandomTarget.getHeight()/2-sprite.getHeight()/2);
		}
		
		facingDirectionArray = new int[]{
		     calculateFacingDirection((int)start.x,(int)end.x),
		     calculateFacingDirection((int)start.x,(int)end.x)
		};
		Path path;
		// A zero-length path gets a detour point up to 9 px off on each axis before returning to
		// the end point.
		if (start.x == end.x && start.y == end.y) {
			PointF ausweich = new PointF(end.x + random.nextInt(10), end.y + random.nextInt(10));
			path = new Path(3).to(sprite.getX(), sprite.getY()).to(ausweich.x, ausweich.y).to(end.x, end.y);
		} else {
			path = new Path(2).to(start.x, start.y).to(end.x, end.y);
		}
		return path;
	}
	/**
	 * Aims 20 px past the far side of the target so the charge runs through it: a guard at 242
	 * with width 40 and a target at 200 ends at 200 - 20 - 40 = 140. It returns null when
	 * currentTarget is null.
	 */
	private Path getAttackPath() {
		
		Path path = null;
		Log.d("Testico2", "attackin attackin attackin Path");
		if (currentTarget != null) {
			final float x = currentTarget.getX();
			final float y = currentTarget.getY();
			final float widthTarget = currentTarget.getWidth();
			final float heightTarget = currentTarget.getHeight();
			PointF start = new PointF(sprite.getX(), sprite.getY());
			PointF end;
			if (sprite.getX() >= x) {
				end = new PointF(x-20-sprite.getWidth(), y + heightTarget / 2 - sprite.getHeight() / 2);
			} else {
				end = new PointF(x+widthTarget+20 , y + heightTarget / 2 - sprite.getHeight() / 2);
			}
	
			facingDirectionArray = new int[] { calculateFacingDirection((int) start.x, (int) end.x),
					calculateFacingDirection((int) start.x, (int) end.x) };
			path = new Path(2).to(start.x, start.y).to(end.x, end.y);
			path = correctPathAccordingToLegalBounds(start, end, path);
		}
		return path;
	}

	/**
	 * If the end x is at or left of the field's x, it appends a third waypoint at x - 50; if it is
	 * at 800 or more, it appends one at x 600. Otherwise the path is returned unchanged and the
	 * facing array gets three entries only in the two appended cases.
	 */
	private Path correctPathAccordingToLegalBounds(PointF firstPointinPath, PointF lastPointInPath, Path path) {
		if (lastPointInPath.x <= x) {
			path = new Path(3).to(firstPointinPath.x, firstPointinPath.y).to(lastPointInPath.x, lastPointInPath.y)
					.to(x - 50, lastPointInPath.y);
			facingDirectionArray = new int[] { calculateFacingDirection((int) firstPointinPath.x, (int) lastPointInPath.x),
					calculateFacingDirection((int) firstPointinPath.x, (int) lastPointInPath.x),
					calculateFacingDirection(x - 50, (int) lastPointInPath.y), };
		} else if (lastPointInPath.x >= 800) {
			path = new Path(3).to(firstPointinPath.x, firstPointinPath.y).to(lastPointInPath.x, lastPointInPath.y)
					.to(600, lastPointInPath.y);
			facingDirectionArray = new int[] { calculateFacingDirection((int) firstPointinPath.x, (int) lastPointInPath.x),
					calculateFacingDirection((int) firstPointinPath.x, (int) lastPointInPath.x),
					calculateFacingDirection(600, (int) lastPointInPath.y), };
		}
		return path;
	}

	/**
	 * Builds a three-waypoint path from the current position through two fresh random points, with
	 * one facing entry per waypoint.
	 */
	private Path getRandomPath() {
		PointF start = new PointF(sprite.getX(),sprite.getY());
		PointF end1 = getRandomWaypoint();
		PointF end2 = getRandomWaypoint();
		
		facingDirectionArray = new int[]{
		     calculateFacingDirection((int)start.x,(int)end1.x),
		     calculateFacingDirection((int)end1.x,(int)end2.x),
		     calculateFacingDirection((int)end1.x,(int)end2.x)
		};
		
		Path path = new Path(3).to(start.x, start.y).to(end1.x, end1.y).to(end2.x, end2.y);
		
		return path;
	}
	
	/**
	 * A next x equal to or left of the start x yields FACE_RIGHT, which flips the sprite; any move
	 * to a larger x yields FACE_LEFT.
	 */
	private int calculateFacingDirection(int startX, int nextX) {
		int walkingDirection;
		if(startX - nextX>=0){
			walkingDirection = FACE_RIGHT;
		} else {
			walkingDirection = FACE_LEFT;
		}
		return walkingDirection;
	}

	/**
	 * y falls in [y, y + sceneHeight - spriteHeight - 100) and x in [x, x + sceneWidth -
	 * spriteWidth - 100); with sceneWidth 800 and width 40, x is nextInt(660) + 160, from 160 to
	 * 819. nextInt throws IllegalArgumentException if a bound is not positive.
	 */
	private PointF getRandomWaypoint() {
		float randomY =random.nextInt((int) (sceneHeight-sprite.getHeight()-100f))+y;
		float randomX = random.nextInt((int) (sceneWidth-sprite.getWidth())-100)+x;
		// A repeat of the last point is redrawn over the wider nextInt(sceneWidth) and
		// nextInt(sceneHeight) ranges.
		while(randomY==lastPathY && randomX ==lastPathX){
			randomY =random.nextInt(sceneHeight)+y;
			randomX = random.nextInt(sceneWidth)+x;
		}
		lastPathY = randomY;
		lastPathX = randomX;
		
		return new PointF(randomX , randomY);
	}

	@Override
	public AnimatedSprite getSprite() {
		return sprite;
	}

	/**
	 * Without a sprite, position falls back to 0 and size to 30.
	 */
	@Override
	public float getX() {
		if(sprite !=null){
			return sprite.getX();
		} else {
			return 0;
		}
	}

	@Override
	public float getY() {
		if(sprite !=null){
			return sprite.getY();
		} else {
			return 0;
		}
	}

	@Override
	public float getWidth() {
		if(sprite !=null){
			return sprite.getWidth();
		} else {
			return 30;
		}
	}

	@Override
	public float getHeight() {
		if(sprite !=null){
			return sprite.getHeight();
		} else {
			return 30;
		}
	}
	
	/**
	 * Mutable coordinate pair used only to build paths; it is an inner class, so each instance
	 * holds a reference to its guard.
	 */
	public class PointF {
		public PointF(float x, float y) {
			super();
			this.x = x;
			this.y = y;
		}
		public float x, y;
		
		
	}
	/**
	 * Stores the caller's list by reference, so monsters added or removed later are seen on the
	 * next target pick.
	 */
	public void setMonsterList(LinkedList monsterList2) {
		monsterList = monsterList2;
		
	}
	public void addMonsterToHitList(Monster monster) {
		hittedMonster.add(monster);
		
	}
	
	@Override
	public int getDamage(){
		// Base damage plus the reduced strength attribute.
		return damage + guardStrength;
	}
	
	@Override
	public void hit(int damage) {
		healthPoints = healthPoints-damage;
		checkIfDead();
	}
	
	/**
	 * On death, removes the timer and all modifiers and shows frame 18; isDead then reports true
	 * for any health at or below zero.
	 */
	private void checkIfDead() {
		if (healthPoints <=0) {
			app.getEngine().unregisterUpdateHandler(randomWalkHandler);
			sprite.clearEntityModifiers();
			sprite.stopAnimation();
			sprite.setCurrentTileIndex(18);
			doingDamage = false;
		}
		
	}

	@Override
	public boolean isDead() {
		return healthPoints <= 0 ? true : false;
	}

	@Override
	public void setGuardVSGuardMode(boolean fightmode) {
		guardVsGuardFightMode = fightmode;
	}

	@Override
	public void setRivaleGuardReference(IGuard rivaleGuard) {
		this.rivaleGuard = rivaleGuard;
	}

	@Override
	public boolean isDamageAlreadyDealtInCurrentAttack() {
		return damageInCurrentAttackDealt;
	}

	@Override
	public void setDamageInCurrentAttackDealt(boolean bool) {
		damageInCurrentAttackDealt = bool;
	}

	@Override
	public void stopGuardActions() {
		app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				app.getEngine().unregisterUpdateHandler(randomWalkHandler);
				
			}
		});
		
	}

	@Override
	public Path getWalkingPath(float x1, float y1, float x2, float y2) {
		PointF start = new PointF(x1,y1);
		PointF end= new PointF(x2,y2);
		facingDirectionArray = new int[]{
			     calculateFacingDirection((int)start.x,(int)end.x),
			     calculateFacingDirection((int)start.x,(int)end.x)
			};
		Path path;
			path = new Path(2).to(start.x, start.y).to(end.x, end.y);

		setSpeed(2);
		return path;
	} 
}
