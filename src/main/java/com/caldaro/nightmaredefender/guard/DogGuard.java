/*
 * Drives a dog guard sprite in an AndEngine scene: it fights monsters from a shared list, or a
 * rival guard, with walking, jumping, charging and spell attacks. The constructor sets damage,
 * magical power and health from the appearance value and the current save slot's attributes, then
 * registers a repeating timer. On each tick when no path is running, GuardActionPicker chooses
 * between wandering, a physical charge and a spell. Path builders fill facingDirectionArray, which
 * the path listener reads at each waypoint to choose flip and animation frames. walkingRightNow
 * and doingDamage are shared between the timer callback and the path listeners, and hit() stops
 * the timer once health reaches zero.
 */
package com.caldaro.nightmaredefender.guard;

import android.util.Log;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.randomPick.GuardActionPicker;
import com.caldaro.nightmaredefender.randomPick.actions.RandomActionIDs;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.z.MagicManager;
import com.caldaro.nightmaredefender.z.magic.DogMagic;
import com.caldaro.nightmaredefender.z.monster.Monster;

import java.util.LinkedList;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;

public class DogGuard implements IGuard{

	
	AnimatedSprite sprite;
	int appearance;
	
	boolean guardVsGuardFightMode;
	
	IGuard rivaleGuard;
	
	private boolean damageInCurrentAttackDealt;
	
	private boolean isDead;
	
	float attackPhaseSpeed = 500;
	float walkingSpeed = 20;
	
	/**
	 * Raw list supplied by setMonsterList; pickRandomTarget casts each element it reads to
	 * Monster.
	 */
	private LinkedList monsterList;
	/**
	 * Monsters registered through addMonsterToHitList during the current path; onPathFinished
	 * clears their hit flag and empties the list.
	 */
	private LinkedList<Monster> hittedMonster = new LinkedList<Monster>();
	
	private PathModifier pathWalkModifier;
	private PathModifier attackPathModifier;
	/**
	 * Serves as the timer interval, read once in startActing, and as the duration of each walk
	 * path; path builders and onPathFinished change it between walks.
	 */
	private float handlerSpeed = 2.0f;
	
	private Random random;
	
	private boolean walkingRightNow = false;
	private App app;
	private boolean doingDamage;
	
	
	/**
	 * Left and top margins (a tenth of the scene width and a ninth of the height), used as the
	 * minimum random waypoint coordinates and as the left bound in
	 * correctPathAccordingToLegalBounds.
	 */
	int x;
	int y;
	
	float lastPathX;
	float lastPathY;
	
	private TimerHandler randomWalkHandler;
	
	int sceneWidth;
	int sceneHeight;
	
	private static final int guard_health_multiplier = 100;
	
	public static final int DO_SIMPLE_ATTACK = 0;
	public static final int DO_RANDOM_WALK = 1; 
	
	public static final int FACE_UP = 1;
	public static final int FACE_RIGHT = 2;
	public static final int FACE_DOWN = 3;
	public static final int FACE_LEFT = 4;
	
	/**
	 * One facing entry per waypoint of the most recently built path; every path builder replaces
	 * it, and onPathWaypointStarted indexes it by waypoint index, so its length must match the
	 * path's point count.
	 */
	private int[] facingDirectionArray;
	
	private int magicalPower;
	
	GuardActionPicker guardActionPicker;
	
	int guardLevel;
	int guardWillpower;
	int guardStrength;
	int guardCourage;
	int guardIntelligence;
	
	Sprite currentTarget;
	
	Entity monsterHoldingEntity;
	
	private DogMagic knochenMagic;
	private DogMagic kuhschaedelMagic;
	private DogMagic wallMagic;
	private DogMagic stachelBallMagic;
	private DogMagic hundeKopfMagic;
	
	MagicManager magicManager;
	
	private AnimatedSprite bannkreis;
	
	/**
	 * Set by stopGuardActions; it only blocks picking monster targets, so wandering and
	 * guard-versus-guard targeting continue.
	 */
	private boolean guardActionStopped;
	
	private GlobalGameData globalGameData;
	


	

	
	public DogGuard(AnimatedSprite sprite, App app,  MagicManager magicManager, int appearance){
		this.magicManager = magicManager;
		this.sprite = sprite;
		// sceneWidth and sceneHeight are still 0 when these run, so the subtracted terms are 0 and
		// the fields take the full camera size; x and y then become a tenth and a ninth of it.
		sceneWidth  = app.getCameraWidth() - sceneWidth/10;
		sceneHeight= app.getCameraHeight() - sceneHeight/9;
		x = sceneWidth/10;
    	y = sceneHeight/9;
    	random = new Random();
    	this.app = app;
    	this.guardActionPicker = new GuardActionPicker();
    	globalGameData = GlobalGameData.getInstance(app);
		this.appearance = appearance;
		// init must run before startActing, because the timer callback reads guardLevel, the other
		// attributes and magicalPower.
		init();
		startActing();
	}
	
	private void init(){	

		// Appearance values outside 0 to 4 leave damage and magicalPower at 0 before the attribute
		// bonuses below are added.
		if(appearance == 0){
			damage = 10;
			magicalPower = 10;
		}else if(appearance == 1){
			damage = 100;
			magicalPower = 40;
		}else if(appearance == 3){
			damage = 500;
			magicalPower = 80;
		}else if(appearance == 2){
			magicalPower = 100;
			damage = 50;
		}else if(appearance == 4){
			magicalPower = 500;
			damage = 250;
		}

		// attribute ids: 103 courage, 104 intelligence, 106 level, 105 willpower, 102 strength
		Attribute attribute = globalGameData.getAttribute(globalGameData.getCurrentSaveSlot().getSlotId(), 103);
		guardCourage = getEffectOutOfAttribute(attribute);
		attribute = globalGameData.getAttribute(globalGameData.getCurrentSaveSlot().getSlotId(), 104);
		guardIntelligence = getEffectOutOfAttribute(attribute);
		// Each point of intelligence adds 15 magical power; for example, appearance 1 with
		// intelligence 4 gives 40 + 60 = 100.
		magicalPower = (int) (magicalPower + (this.guardIntelligence * 15f));
		attribute = globalGameData.getAttribute(globalGameData.getCurrentSaveSlot().getSlotId(), 106);
		guardLevel = getEffectOutOfAttribute(attribute);
		// Health is level times 100, so a missing level attribute (effect 1) gives 100 health.
		this.healthPoints = guardLevel * guard_health_multiplier;
		attribute = globalGameData.getAttribute(globalGameData.getCurrentSaveSlot().getSlotId(), 105);
		guardWillpower = getEffectOutOfAttribute(attribute);
		attribute = globalGameData.getAttribute(globalGameData.getCurrentSaveSlot().getSlotId(), 102);
		guardStrength = getEffectOutOfAttribute(attribute);
		// Example: appearance 1 with strength 3 and level 2 gives damage 100 + 3 + 2 = 105.
		damage = damage + this.guardStrength + this.guardLevel;
	}
	
	private int getEffectOutOfAttribute(Attribute ret){
		// falls back to an effect of 1 when the attribute is missing
		int attributevalue = 1;
		if(ret != null){
			attributevalue = ret.getCurrentEffect();
		}else{
			Log.d("Testico3","attribute war null");
		}
		return attributevalue;
	}
	
	private float calculatePathDuration(float pathLength, float speed){
		return pathLength/speed;
	}
	
	@Override
	public boolean isDoingDamage() {
		return this.doingDamage;
	}
	
	public void setDamageDoing(boolean doingDamage) {
		this.doingDamage = doingDamage;
	}
	
	private float getWalkingSpeed(){
		return handlerSpeed;
	}
	
	private void setSpeed(float speed){
		handlerSpeed = speed;
	}
	
	/**
	 * Returns an integer in the range [maxRandom, 2 * maxRandom), with maxRandom truncated to int;
	 * nextInt throws if the truncated value is not positive.
	 */
	private float getRandomSpeed(float maxRandom){
		return random.nextInt((int)maxRandom) + (int)maxRandom;
	}

	@Override
	public void startActing() {
		// create handler
		this.randomWalkHandler = new TimerHandler(getWalkingSpeed(), true, new ITimerCallback()				
		{
		    public void onTimePassed(final TimerHandler pTimerHandler)
		    {
		       try{
		    		random.nextInt(4);
		    		GuardActionPicker.GuardAction pckedAction = guardActionPicker.pickGuardAction(guardLevel, guardIntelligence, guardCourage, guardWillpower);
		    		// Skips the tick entirely while a walk or attack path is still running, so
		    		// paths never overlap from the timer.
		    		if(!walkingRightNow){
		    		if(pckedAction.getBummelOrAttack() == RandomActionIDs.GUARD_BUMMEL_ACTION){
		        		Log.d("Testico2"," don walk ");
		    			walk(getRandomPath(), false);
		        	}else{
		        			Sprite target = pickRandomTarget();
		        			if(target == null){
		        				// An attack roll with no usable target falls back to wandering.
		        				walk(getRandomPath(), false);
		        			}else{
		        				currentTarget = target;
		        				if(pckedAction.getPhysicalOrMagical() == RandomActionIDs.GUARD_PHYSICAL_ATTACK_ACTION){
		        					// Physical attack in two stages: this approach walk has attack
		        					// set to true, so its onPathFinished starts attack(), which
		        					// dashes past the target.
		        					walk(getPathToTargetSprite(target), true);
		        				}else{
		        					if(knochenMagic == null || kuhschaedelMagic == null || wallMagic == null || stachelBallMagic == null || hundeKopfMagic == null){
		        						initMagic();
		        					}
		        					doMagicPose();
		        					// Centres the circle sprite on the guard; for example, a guard
		        					// at x 100 and width 64 with a circle width of 128 gives 100 +
		        					// 32 - 64 = 68.
		        					int bannkreisXPosition = (int) (sprite.getX() + sprite.getWidth()/2 - bannkreis.getWidth()/2);
		        					int bannkreisYPosition = (int) (sprite.getY() + sprite.getHeight()/2 - bannkreis.getHeight()/2);
		        					float xSpawnPosition = target.getX() + target.getWidth()/2;
		        					float ySpawnPosition = target.getY() + target.getHeight()/2;
		        					// Spell spawn points are clamped to y 200 or lower on screen,
		        					// however high up the target stands.
		        					if(ySpawnPosition < 200){
		        						ySpawnPosition = 200;
		        					}
		        					Log.d("Positionen","x: " + xSpawnPosition + "y: " + ySpawnPosition);
		        					if(pckedAction.getMagic() == RandomActionIDs.GUARD_KNOCHENMAGIC){
			        					knochenMagic.handleMagicDamage(xSpawnPosition, ySpawnPosition , magicalPower);
			        					knochenMagic.setBannkreisPosition(bannkreisXPosition, bannkreisYPosition);
		        					}else if(pckedAction.getMagic() ==  RandomActionIDs.GUARD_KUHSCHAEDELMAGIC){
		        						if(appearance == 1 || appearance == 3){
		        							stachelBallMagic.handleMagicDamage(xSpawnPosition, ySpawnPosition , magicalPower);
		        							stachelBallMagic.setBannkreisPosition(bannkreisXPosition, bannkreisYPosition);
			        					}else if(appearance == 2 || appearance == 4){
			        						kuhschaedelMagic.handleMagicDamage(xSpawnPosition, ySpawnPosition , magicalPower);
			        						kuhschaedelMagic.setBannkreisPosition(bannkreisXPosition, bannkreisYPosition);
			        					}	
		        					} else if (appearance == 3){
		        						wallMagic.handleMagicDamage(xSpawnPosition, ySpawnPosition , magicalPower);
		        						wallMagic.setBannkreisPosition(bannkreisXPosition, bannkreisYPosition);
		        					}else if (appearance == 4){
		        						hundeKopfMagic.handleMagicDamage(xSpawnPosition, ySpawnPosition , magicalPower);
		        						hundeKopfMagic.setBannkreisPosition(bannkreisXPosition, bannkreisYPosition);
		        					}
		        				}
		        			}
		        	}
		    		}
       		   }catch(Exception e){
	        }
		    }
		});
		this.app.getEngine().registerUpdateHandler(this.randomWalkHandler);	
	}
	
	/**
	 * Tile 11 is the casting frame; a failure in setting the frame or playing the growl is
	 * swallowed so the spell still fires.
	 */
	private void doMagicPose() {
		try {
			sprite.setCurrentTileIndex(11);
			app.getSoundPack().playKnurrSound(true);
		} catch (Exception e) {
		}

	}

	private void initMagic(){
		knochenMagic = magicManager.getKnochenMagic();
		kuhschaedelMagic = magicManager.getKuhschaedelMagic();
		wallMagic = magicManager.getWallMagic();
		stachelBallMagic =  magicManager.getStachelballMagic();
		hundeKopfMagic = magicManager.getHundekopfMagic();
		bannkreis = magicManager.getDogBannkreis();
		// Tints the circle dark red on each lazy initialisation.
		bannkreis.setColor(0.5019607843137255f, 0.0392156862745098f, 0.0392156862745098f);
	}

	private Sprite pickRandomTarget(){
		Sprite ret = null;
		if(!guardVsGuardFightMode){
			if(monsterList != null && !guardActionStopped){		
				int count = monsterList.size(); 
				Log.d("Testico2","da count isd ? " + count );
				if(count >= 1){
					int randomPick = random.nextInt(count);
					// noch random picken bis jedes Monster mindestens einmal probiert wurde
					Monster child = (Monster) monsterList.get(randomPick);
					int trys = 0;
						// Linear probing from a random start with wrap-around: it skips the guard
						// itself, dead monsters and monsters at x <= 0 or x >= camera width - 70,
						// and stops after count steps. For example, with 5 monsters and a start at
						// 3 it tries 4, 0, 1 and so on.
						while((child.equals(sprite) || child.isDead() || (child.getX() >= app.getCameraWidth() - 70) || (child.getX() <= 0))  && (trys < count)){
							randomPick = (randomPick + 1) % count;
							child = (Monster) monsterList.get(randomPick);
							trys++;
						}
							// Probing can stop on an unusable monster when none qualify, so the
							// candidate is checked again and null is returned in that case.
							if(!child.equals(sprite) && !child.isDead() && (child.getX() <=  app.getCameraWidth() - 70) && (child.getX() >= 0)){
								ret = child;
							}	
				}
			}
		}else{
			// In guard-versus-guard mode the only possible target is the living rival guard,
			// whatever the monster list holds.
			if(rivaleGuard != null && !rivaleGuard.isDead()){
				ret = rivaleGuard.getSprite();
			}
		}
		return ret;
	}
	
	@Override
	public void walk(PathModifier.Path walkingPath, final boolean attack) {
		// Removes the previous walk modifier so two walk paths never move the sprite at once; an
		// attack modifier is not touched here.
		if(pathWalkModifier != null){
			sprite.unregisterEntityModifier(pathWalkModifier);
		}
		PathModifier.Path walkingPathLocal = walkingPath;
		// Duration comes from handlerSpeed, which getRandomPath has already set because arguments
		// are evaluated first: 0.3 s for a jump, 2 s for a random walk.
		pathWalkModifier = new PathModifier(getWalkingSpeed(), walkingPathLocal, createWalkingListener(attack)) {};
		walkingRightNow = true;
		sprite.registerEntityModifier(pathWalkModifier);
	}
	
	private void attack(){
		if(attackPathModifier != null){
			sprite.unregisterEntityModifier(attackPathModifier);
		}
		PathModifier.Path attackPath = getAttackPath();
		// The dash runs at a fixed 500 pixels per second; for example, a 170-pixel path takes 0.34
		// s. Its listener has attack set to false, so the chain ends after this dash.
		attackPathModifier = new PathModifier(this.calculatePathDuration(attackPath.getLength(),attackPhaseSpeed), attackPath, createWalkingListener(false));
		walkingRightNow = true;
		sprite.registerEntityModifier(attackPathModifier);
		// doingDamage stays true until the dash ends; the waypoint listener uses it to play the
		// two-frame bite animation instead of the walk cycle.
		this.doingDamage = true;
		this.playAttackSound();
	}

	private void playAttackSound() {
		if(appearance == 0){
			app.getSoundPack().playDogSound(true);
		}else{
			app.getSoundPack().playBiggerDogBarkSound(true);
		}
	}
	
	private PathModifier.IPathModifierListener createWalkingListener(final boolean attack) {
		return new PathModifier.IPathModifierListener() {		

			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
				walkingRightNow = true;
			}
			
			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
				 // The shown path builders only store FACE_RIGHT or FACE_LEFT, so the cases for 0
				 // and FACE_UP are not reached from this code.
				 int faceTo = facingDirectionArray[pWaypointIndex];
					switch (faceTo) {
					case 0:
						sprite.animate(new long[] { 250, 250, 250,  250 }, 0, 3, true);
						break;
					case FACE_UP:
						sprite.animate(new long[] { 250, 250, 250,  250 }, 4, 7, true);
						break;
					case FACE_RIGHT:
						sprite.setFlippedHorizontal(true);
							if(doingDamage){
								sprite.animate(new long[] { 180, 180 }, 9, 10, true);
							}else{
								sprite.animate(new long[] { 250, 250, 250,  250, 250 , 250}, 0, 5, true);
							}
						break;
					case FACE_LEFT:
						sprite.setFlippedHorizontal(false);
								if(doingDamage){
									sprite.animate(new long[] { 180, 180}, 9, 10, true);
								}else{
									sprite.animate(new long[] { 250, 250, 250,  250, 250 , 250}, 0, 5, true);
								}
						break;
					}
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
					// Resets the shared movement and attack state so the next timer tick can act,
					// and clears each monster's hit flag so it can be hit again by a later attack.
					stopGuardAnimation();
					setSpeed(2);
					walkingRightNow = false;;
					doingDamage = false;
					setDamageInCurrentAttackDealt(false);
					for (Monster monster : hittedMonster) {
						if(monster != null){
							monster.setHitByGuard(false);
						}	
					}
					hittedMonster.clear();
					// Chains the dash after an approach walk; the dash's own listener was created
					// with false, so it ends here.
					if(attack){
						attack();
					}
				
			}
		};
	}
	
	protected void stopGuardAnimation() {
		this.sprite.stopAnimation();
		// Tile 8 is the frame shown when the guard is idle.
		this.sprite.setCurrentTileIndex(8);
	}

	private PathModifier.Path getPathToTargetSprite(Sprite attackTarget){
		PointF spritePositionLeftTop = new PointF(sprite.getX(), sprite.getY());
		PointF targetPosition;
			// Stops 2 pixels beside the target on the side the guard comes from, vertically
			// centred on it.
			if(sprite.getX() >= attackTarget.getX()){
				targetPosition = new PointF(attackTarget.getX() + attackTarget.getWidth() + 2, attackTarget.getY() + attackTarget.getHeight()/2 - sprite.getHeight()/2);	
			}else{
				targetPosition = new PointF(attackTarget.getX() - attackTarget.getWidth() - 2, attackTarget.getY() + attackTarget.getHeight()/2 - sprite.getHeight()/2);
			}
		facingDirectionArray = new int[2];
		facingDirectionArray[0] = calculateFacingDirection((int)spritePositionLeftTop.x, (int) targetPosition.x);
		facingDirectionArray[1] = calculateFacingDirection((int)spritePositionLeftTop.x, (int) targetPosition.x);
		PathModifier.Path path;
		// When the guard already stands at the stop point, a detour of up to 9 pixels is inserted,
		// giving three points.
		if(spritePositionLeftTop.x == targetPosition.x && spritePositionLeftTop.y == targetPosition.y){
			PointF ausweich =  new PointF(targetPosition.x + random.nextInt(10), targetPosition.y + random.nextInt(10));
			path = new PathModifier.Path(3).to(sprite.getX(), sprite.getY()).to(ausweich.x, ausweich.y).to(targetPosition.x, targetPosition.y);
		}else{
			path = new PathModifier.Path(2).to(spritePositionLeftTop.x, spritePositionLeftTop.y).to(targetPosition.x, targetPosition.y);	
		}
		return path;
	}
	
	private PathModifier.Path getAttackPath(){
		PathModifier.Path path = null;
		if(currentTarget != null){
			float targetX = currentTarget.getX();
			float targetY = currentTarget.getY();
			float targetWidth = currentTarget.getWidth();
			float targetHeight = currentTarget.getHeight();
			PointF spritePositionLeftTop = new PointF(sprite.getX(), sprite.getY());
			PointF targetPosition;
			// The dash ends 20 pixels past the far side of the target. For example, a guard at x
			// 300 with width 50 and a target at x 200 ends at 200 - 20 - 50 = 130.
			if(sprite.getX() >= targetX){
				targetPosition = new PointF(targetX - 20 - sprite.getWidth(), targetHeight/2 + targetY - sprite.getHeight()/2);
			}else{
				targetPosition = new PointF(targetX + targetWidth + 20,  targetHeight/2 + targetY - sprite.getHeight()/2);
			}
			facingDirectionArray = new int[2];
			facingDirectionArray[0] = calculateFacingDirection((int)spritePositionLeftTop.x, (int) targetPosition.x);
			facingDirectionArray[1] = calculateFacingDirection((int)spritePositionLeftTop.x, (int) targetPosition.x);
				path = new PathModifier.Path(2).to(spritePositionLeftTop.x, spritePositionLeftTop.y).to(targetPosition.x, targetPosition.y);	
			path = correctPathAccordingToLegalBounds(spritePositionLeftTop, targetPosition, path);
		}
		return path;
	}

	private PathModifier.Path correctPathAccordingToLegalBounds(PointF firstPointPointinPath, PointF lastPointInPath, PathModifier.Path originalPath) {
		// If the dash would end at or left of the left margin x, or at or past x 800, a third
		// waypoint is appended (x - 50 or x 600) and the facing array grows to three entries to
		// match.
		if(lastPointInPath.x <= x){
			originalPath = new PathModifier.Path(3).to(firstPointPointinPath.x, firstPointPointinPath.y).to(lastPointInPath.x, lastPointInPath.y).to(x-50, lastPointInPath.y);			
			facingDirectionArray = new int[3];
			facingDirectionArray[0] = calculateFacingDirection((int)firstPointPointinPath.x, (int) lastPointInPath.x);
			facingDirectionArray[1] = calculateFacingDirection((int)firstPointPointinPath.x, (int) lastPointInPath.x);
			facingDirectionArray[2] = calculateFacingDirection(x-50, (int) lastPointInPath.y);
		}else if(lastPointInPath.x >= 800){
			originalPath = new PathModifier.Path(3).to(firstPointPointinPath.x, firstPointPointinPath.y).to(lastPointInPath.x, lastPointInPath.y).to(600, lastPointInPath.y);
			facingDirectionArray = new int[3];
			facingDirectionArray[0] = calculateFacingDirection((int)firstPointPointinPath.x, (int) lastPointInPath.x);
			facingDirectionArray[1] = calculateFacingDirection((int)firstPointPointinPath.x, (int) lastPointInPath.x);
			facingDirectionArray[2] = calculateFacingDirection(600, (int) lastPointInPath.y);
		}
		return originalPath;
	}

	/**Gets either a random walking path or a jumping path.
	 * 
	 * @return
	 */
 	private PathModifier.Path getRandomPath(){
 		// When the flag is true a random walk is chosen, otherwise a jump, each with even odds.
 		boolean random_jump = random.nextBoolean();
 		PathModifier.Path path;
 		if(random_jump){
 			path = getRandomWalkingPath();
 		}else{
 			path = getJumpingPath();
 		}
 		return path;
	}
 	
 	private PathModifier.Path getJumpingPath(){
 		PointF spritePositionLeftTop = new PointF(sprite.getX(), sprite.getY());
		// A 40-pixel hop to the right that rises 50 pixels at its midpoint; the 0.3 duration makes
		// it quick.
		PointF spritePositionMiddle = new PointF(sprite.getX() + 20, sprite.getY() - 50);
		PointF spritePositionRightTop = new PointF(sprite.getX() + 40, sprite.getY());
		facingDirectionArray = new int[3];
		facingDirectionArray[0] = calculateFacingDirection((int)spritePositionLeftTop.x, (int) spritePositionMiddle.x);
		facingDirectionArray[1] = calculateFacingDirection((int)spritePositionMiddle.x, (int) spritePositionRightTop.x);
		facingDirectionArray[2] = calculateFacingDirection((int)spritePositionMiddle.x, (int) spritePositionRightTop.x);
		PathModifier.Path path = new PathModifier.Path(3).to(spritePositionLeftTop.x, spritePositionLeftTop.y).to(spritePositionMiddle.x, spritePositionMiddle.y).to(spritePositionRightTop.x, spritePositionRightTop.y);	
		setSpeed(0.3f);
 		return  path;
 	}
 	
 	private PathModifier.Path getRandomWalkingPath(){
 		PointF spritePositionLeftTop = new PointF(sprite.getX(), sprite.getY());
		PointF randomWaypoint1 = getRandomWaypoint();
		PointF randomWaypoint2 = getRandomWaypoint();
		facingDirectionArray = new int[3];
		facingDirectionArray[0] = calculateFacingDirection((int)spritePositionLeftTop.x, (int) randomWaypoint1.x);
		facingDirectionArray[1] = calculateFacingDirection((int)randomWaypoint1.x, (int) randomWaypoint2.x);
		facingDirectionArray[2] = calculateFacingDirection((int)randomWaypoint1.x, (int) randomWaypoint2.x);
		
		PathModifier.Path path = new PathModifier.Path(3).to(spritePositionLeftTop.x, spritePositionLeftTop.y).to(randomWaypoint1.x, randomWaypoint1.y).to(randomWaypoint2.x, randomWaypoint2.y);
		setSpeed(2);
		return path;
 	}

 	@Override
 	public PathModifier.Path getWalkingPath(float xFrom,float yFrom ,float xTo,float yTo){
 		PointF spritePositionLeftTop = new PointF(xFrom, yFrom);
 		PointF walkTo = new PointF(xTo, yTo);
 		facingDirectionArray = new int[2];
 		facingDirectionArray[0] = calculateFacingDirection((int)spritePositionLeftTop.x, (int) walkTo.x);
 		facingDirectionArray[1] = calculateFacingDirection((int)spritePositionLeftTop.x, (int) walkTo.x);
 		PathModifier.Path path = new PathModifier.Path(2).to(spritePositionLeftTop.x, spritePositionLeftTop.y).to(walkTo.x, walkTo.y);	
 		setSpeed(2);
 		return path;
 	}

	private int calculateFacingDirection(int firstXPoint, int secondXPoint) {
		int walkingDirection;
		// Moving to a smaller or equal x yields FACE_RIGHT, which flips the sprite; for example,
		// 100 to 40 gives 60 >= 0, so FACE_RIGHT.
		if(firstXPoint - secondXPoint >= 0){
			walkingDirection = FACE_RIGHT;
		}else{
			walkingDirection = FACE_LEFT;
		}
		return walkingDirection;
	}
	
	private PointF getRandomWaypoint(){
 	    // Picks y in [y, y + sceneHeight - spriteHeight - 100) and similarly for x; with a
 	    // 480-high scene and a 64-high sprite, y 53 gives 53 to 368. The scene must exceed the
 	    // sprite by more than 100 pixels on each axis or nextInt throws.
 	    float nextPathY  = (random.nextInt((int)(sceneHeight - sprite.getHeight() - 100)) + y);
 	    float nextPathX  =  (random.nextInt((int)(sceneWidth - sprite.getWidth() - 100)) + x);
 	   
 	   // Repeats until the point differs from the previous waypoint, drawing from the wider
 	   // full-scene range on retries.
 	   while(nextPathY == lastPathY && nextPathX == lastPathX){
		   nextPathY  = random.nextInt(sceneHeight) + y;
   	    	nextPathX =  random.nextInt(sceneWidth) + x;
	 	   }
 	    lastPathY= nextPathY;
 	    lastPathX = nextPathX;
   	    return new PointF(nextPathX, nextPathY);
	}

    public class PointF{
        public float x;
        public float y;

        public PointF(float x, float y){
            this.x = x;
            this.y = y;
        }
    }
    
    @Override
	public AnimatedSprite getSprite(){
		return this.sprite;
	}
    
    public void setMonsterList(LinkedList monsterList){
		this.monsterList = monsterList;
	}
    
    /**
     * Monsters added here have their hit flag reset and are removed when the current path
     * finishes.
     */
    public void addMonsterToHitList(Monster monster){
		this.hittedMonster.add(monster);
	}

	@Override
	public int getDamage() {
		return this.damage;
	}
	
	int damage;
	int healthPoints;

	@Override
	public void hit(int damage) {
		// Health can go below zero; isDead and checkIfDead both treat any value <= 0 as dead.
		this.healthPoints -= damage;
		this.checkIfDead();
	}

	private void checkIfDead() {
		if(this.healthPoints <= 0){
			// On death the timer stops, modifiers and animation are cleared and tile 18, the dead
			// frame, is shown; later hits repeat these steps.
			this.app.getEngine().unregisterUpdateHandler(this.randomWalkHandler);
			if(this.sprite != null){
				this.sprite.clearEntityModifiers();
				this.sprite.stopAnimation();
				this.sprite.setCurrentTileIndex(18);
			}
			this.doingDamage = false;
		}	
	}

	@Override
	public boolean isDead() {
		return this.healthPoints  <= 0;
	}

	@Override
	public void setGuardVSGuardMode(boolean align) {
		this.guardVsGuardFightMode = align;
	}

	@Override
	public void setRivaleGuardReference(IGuard guard) {
		this.rivaleGuard = guard;
	}

	@Override
	public boolean isDamageAlreadyDealtInCurrentAttack() {
		return this.damageInCurrentAttackDealt;
	}

	@Override
	public void setDamageInCurrentAttackDealt(boolean dealt) {
		this.damageInCurrentAttackDealt = dealt;
	}

	@Override
	public float getWidth() {
		return 0;
	}

	@Override
	public float getHeight() {
		return 0;
	}

	@Override
	public void stopGuardActions() {
		this.guardActionStopped = true;
	}
	
	public void restartGuard(){
		this.guardActionStopped = false;
	}
}
