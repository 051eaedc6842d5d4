/*
 * Drives a guard that the player drags from the wall onto a lane. While dragging, a shadow circle
 * follows the finger. On release past x 180 the sprite jumps off the wall, runs to the drop point
 * and defends until destroyed() is called. Each later step starts from the previous path's
 * onPathFinished: run back, jump over the wall, run off the left edge, wait coolDown seconds on an
 * engine timer, then walk in to the initial spot. The appearance value picks hit points, run
 * duration and animation frames, and saved attributes raise hit points and shorten the cool down.
 */
package com.caldaro.nightmaredefender.guard;

import android.util.Log;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.Lane;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;
import com.caldaro.nightmaredefender.z.monster.Monster;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.primitive.Ellipse;
import org.andengine.entity.sprite.AnimatedSprite;

public class BlockGuard extends DefendingObject {
	// Variablen
	private int damage;
	/**
	 * Despite the name, this is the duration in seconds of the run to the drop point, passed to
	 * PathModifier, so a larger value is slower: 3 s for 200, 2 s for 202.
	 */
	private float runningSpeed;
	
	private AnimatedSprite sprite;
	/**
	 * Shadow circle shown under the finger while dragging; a new one is made on every
	 * handleActionOnStartDragging.
	 */
	private Ellipse cricleForBlockGuard; 
	private Lane lane;
	/**
	 * Seconds the guard stays off screen before walking back in: 30 minus half the courage
	 * attribute, never below 1.
	 */
	private float coolDown;
	/**
	 * Right edge of the sprite at its rest spot at release time; it is where the outward run
	 * starts and where the run back ends.
	 */
	private float startPointRunningX;
	private float startPointRunningY;
	/**
	 * Top-left position that puts the sprite's centre on the drop point.
	 */
	private float targetX;
	private float targetY;
	/**
	 * Sprite position read in the constructor; the walk in after the cool down ends here.
	 */
	private float initialX; 
	private float initialY; 
	/**
	 * True from the start of the first jump until the walk in ends, so it covers the whole outing
	 * including the cool down.
	 */
	private boolean running; 

	private int radius;
	private TimerHandler coolDownHandler;
	int appearance;
	
	// Modifiers
	private PathModifier.IPathModifierListener pathMoveModifierListenerForJumping;
	/**
	 * These listeners are built on first use and reused on later outings of this guard.
	 */
	private PathModifier.IPathModifierListener pathMoveModifierListenerForJumpingBack;
	private PathModifier.IPathModifierListener pathMoveModifierListenerForRunningBack;
	private PathModifier.IPathModifierListener pathMoveModifierListenerForRunningOut;

	/**
	 * Order matters: init sets the appearance base before getDatabaseValues adds the attribute
	 * bonuses, coolDown is set to 30 before courage is subtracted, and hp is copied only after
	 * both. The sprite must already stand at its rest spot, since its position is read here.
	 */
	public BlockGuard(App app, GameManagerScene2 gameManager, AnimatedSprite sprite, Lane lane, int appearance) {
		super(app, gameManager);

		this.appearance = appearance;
		init();
		
		this.sprite = sprite;
		this.app = app;

		initialX=sprite.getX();
		initialY=sprite.getY();
		coolDown = 30;
		radius=50;
		this.lane = lane;
		damage = 5;
		setShape(sprite);
		setDestroyedShape(sprite);
		getDatabaseValues();
		hp = maxHp;
		
		running=false;
	}
	
	@Override
	public void animateDefender(){
		
	}
	
	/**
	 * Sets base hit points and run duration for appearances 200, 201 and 202; any other value
	 * leaves both as they were.
	 */
	public void init(){
		// je nach erscheinungsstufe ändert sich der maxhpwert, sowie geschwindigkeit.
		if (appearance == 200) {
			maxHp = 100;
			runningSpeed = 3f;
		} else if (appearance == 201) {
			maxHp = 500;
			runningSpeed = 2.5f;
		} else if (appearance == 202) {
			maxHp = 1000;
			runningSpeed = 2f;
		}
	}
	
	/**
	 * Unlike getValueOutOfAttribute, a null attribute yields 1 here and is logged.
	 */
	private int getEffectOutOfAttribute(Attribute loadedAttributeObject) {
		int effect = 1;

		if (loadedAttributeObject != null) {
			effect = loadedAttributeObject.getCurrentEffect();
		} else {
			Log.d("Testico3", "attribute war null");
		}

		return effect;
	}

	/**
	 * Refreshes the shared game data, then reads attributes of the current save slot; a missing
	 * attribute counts as 0. Example: base 100 with stamina 20, correction 0 and level 5 gives
	 * maxHp 125.
	 */
	private void getDatabaseValues() {
		GlobalGameData globalGameData = GlobalGameData.getInstance(app);
		globalGameData.refresh();

		// health-attribute
		Attribute stamina = (globalGameData.getAttribute(
				globalGameData.currentSlot, 302));

		int loadedStamina = getValueOutOfAttribute(stamina);

		Attribute correction = (globalGameData.getAttribute(
				globalGameData.currentSlot, 7007));

		int loadedCorrection = getValueOutOfAttribute(correction);

		// level-attribute
		Attribute level = (globalGameData.getAttribute(
				globalGameData.currentSlot, 304));

		int loadedLevel = getValueOutOfAttribute(level);

		maxHp = maxHp + loadedStamina + loadedCorrection + loadedLevel;
		
		// Abklingzeit-Attribute
		Attribute courage = (globalGameData.getAttribute(
				globalGameData.currentSlot, 303));
		int loadedCourage = getValueOutOfAttribute(courage);
		// Integer division: courage 25 takes 12 off, giving 18 s; courage 70 takes 35, and the
		// clamp below lifts the resulting -5 to 1.
		coolDown = coolDown - loadedCourage/2;
		if (coolDown<1){
			coolDown=1;
		}
				
	}

	/**
	 * A null attribute counts as 0, so an absent attribute adds nothing to hit points or the cool
	 * down.
	 */
	private int getValueOutOfAttribute(Attribute loadedAttributeObject) {
		int value;

		if (loadedAttributeObject != null) {
			value = loadedAttributeObject.getCurrentEffect();
		} else {
			value = 0;
		}

		return value;
	}

	public AnimatedSprite getSprite(){
		return sprite;
	}
	
	/**
	 * Must run before handleActionWhileMoving, which uses the circle made here; the circle joins
	 * whichever scene is current at this moment.
	 */
	public void handleActionOnStartDragging(float x, float y) {
		// Einfach setzen, ist erst unsichtbar, wird erst im touching sichtbar.
		cricleForBlockGuard = new Ellipse(x, y, radius, radius, 20, app.getVbom()); //mit gewollter position und egal wert.
		cricleForBlockGuard.setColor(0.1f, 0.1f, 0.1f, 1f);
		app.getSceneManager().getCurrentScene().attachChild(cricleForBlockGuard);
		cricleForBlockGuard.setVisible(false);
	}
	
	public void handleActionWhileMoving(float x, float y){
		cricleForBlockGuard.setVisible(true);
		cricleForBlockGuard.setPosition(x, y);
	}
	
	/**
	 * A drop at x 180 or less only hides the circle, and the guard stays put. Otherwise the sprite
	 * jumps from its spot through a peak at y minus height minus 15 and lands one width to the
	 * right, over 0.9 s. The jump listener starts the run once it lands.
	 */
	public void handleActionOnStopDragging(float x, float y) {
		// Landet er in den sidepanels kommt er nicht.
		if (x > 180.0f) {
			setTargetCoordinates(x, y);

			cricleForBlockGuard.setVisible(false);

			// Read before the jump modifier moves the sprite, so this is the right edge at the
			// rest position.
			startPointRunningX = sprite.getX() + sprite.getWidth();
			startPointRunningY = sprite.getY();

			// erstelle Sprungpfad
			Path jumpingPath = new Path(3).to(sprite.getX(), sprite.getY())
					.to(startPointRunningX, sprite.getY() - sprite.getHeight() - 15)
					.to(startPointRunningX, startPointRunningY);

			if (pathMoveModifierListenerForJumping == null) {
				pathMoveModifierListenerForJumping = createPathModifierListenerForJumping();
			}

			PathModifier jumpingModifier = new PathModifier(0.9f, jumpingPath,
					pathMoveModifierListenerForJumping);
			sprite.registerEntityModifier(jumpingModifier);
			// animiere Sprung
			animateJumping();
		}else {
			cricleForBlockGuard.setVisible(false);
		}
	}

	// Errechnet geforderte Positionen.
	private void setTargetCoordinates(float x, float y) {
		// Subtracting half the size centres the sprite on the drop point: a 64 by 64 sprite
		// dropped at (300, 200) targets (268, 168).
		targetX = x - sprite.getWidth() / 2;
		targetY = y - sprite.getHeight() / 2;
	}
	
	// animiere sprung
	private void animateJumping() {
		// Plays once without looping; appearance 0 shares the frames of 200.
		if (appearance == 0 || appearance==200) {
			sprite.animate(new long[] { 250, 250, 400 }, new int[] { 2, 7, 8 }, false);
		}
		else if (appearance==201){
			sprite.animate(new long[] {400,200,300}, new int[]{ 16,17,12}, false);
			}
		else if (appearance==202){
			sprite.animate(new long[] {300,200,200,100,100}, new int[]{ 25,26,27,26,23}, false);
			}
	}

	/**
	 * On arrival the guard switches to a looping idle animation and only then is marked as
	 * defending, so it does not defend while still running.
	 */
	private PathModifier.IPathModifierListener createPathModifierListenerForRunning() {
		return new PathModifier.IPathModifierListener() {
			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
				// Not Implemented
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
				// Not Implemented

			}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
				// Animiere im-stand
				if (appearance ==0 || appearance==200){
					sprite.stopAnimation(8);
					sprite.animate(new long[] { 500, 100, 100, 400, 100,5000 }, new int[] { 8, 9, 10, 9, 11, 9 }, true);
				}
				else if (appearance == 201){
					sprite.stopAnimation(18);
					sprite.animate(new long[] { 100, 100, 100, 600, 100,100,5000 }, new int[] { 18,19,18,18,20,18,18 }, true);
				}
				else if (appearance == 202){
					sprite.stopAnimation(28);
					sprite.animate(new long[] { 500, 100, 100,100,5000 }, new int[] { 28,29,30,29,28 }, true);
				}
				
				// Beschütze Lane
				setDefending(true);
			}
		};
	}

	// Erstelle ListenerForJumping einmal, und verwende listener für jede Instanz.
	private PathModifier.IPathModifierListener createPathModifierListenerForJumping() {
		return new PathModifier.IPathModifierListener() {
			
			// Kept per jumping listener, so the running listener is made on the first landing and
			// reused after that.
			private PathModifier.IPathModifierListener pathMoveModifierListenerForRunning;

			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
				running=true;
			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
				// Not Implemented

			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
				// Not Implemented

			}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
				// Lauf hin und aktivier eigenen Listener beim Ankommen

				Path runningPath = new Path(2).to(startPointRunningX, startPointRunningY).to(targetX, targetY);

				if (pathMoveModifierListenerForRunning == null) {
					pathMoveModifierListenerForRunning = createPathModifierListenerForRunning();
				}
				PathModifier runningModifier = new PathModifier(runningSpeed, runningPath, pathMoveModifierListenerForRunning);
				sprite.registerEntityModifier(runningModifier);

				// animiere rennen.
				animateRunning();
			}
		};
	}

	// Animation beim Rennen zur Lane.
	protected void animateRunning() {
		// Eight 110 ms frames looped, about 0.9 s per cycle; the loop lasts until another animate
		// or stopAnimation call replaces it.
		if (appearance==0 || appearance==200){
			sprite.animate(new long[] { 110, 110, 110,110,110,110,110,110 }, new int[] { 0, 1, 2, 3, 0, 4,5,6 }, true);
		}
		else if (appearance==201){
			sprite.animate(new long[] { 110, 110, 110,110,110,110,110,110 }, new int[] { 12, 13, 14,13,12, 15,16,15 }, true);
		}
		else if (appearance==202){
			sprite.animate(new long[] { 110, 110, 110,110,110,110,110,110 }, new int[] { 21, 22, 21,23,24, 25,24,23 }, true);
		}
	}

	// rennt zurück zum startpunkt.
	protected void runBack() {
		// Faces left for the whole trip back; it is unflipped only when the run off screen ends.
		sprite.setFlippedHorizontal(true);
		// pathlistener für besseren Rückweg
		Path runningPath = new Path(2).to(targetX, targetY).to(startPointRunningX, startPointRunningY);

		if (pathMoveModifierListenerForRunningBack == null) {
			pathMoveModifierListenerForRunningBack = createPathModifierListenerForRunningBack();
		}
		
		// The return always takes 3 s, whatever the appearance.
		PathModifier runningModifier = new PathModifier(3f, runningPath, pathMoveModifierListenerForRunningBack);
		sprite.registerEntityModifier(runningModifier);

		animateRunning();
	}

	private PathModifier.IPathModifierListener createPathModifierListenerForRunningBack() {
		return new PathModifier.IPathModifierListener() {

			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {

			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
				// springe hinter die mauer
				jumpUpWall();
				// setzt helth auf maximum
				setIsDestroyed(false);
				// The guard is healed and no longer marked destroyed as soon as it reaches the
				// wall, though it still leaves the screen and waits out the cool down before
				// walking in.
				setHP(maxHp);
			}
		};
	}

	/**
	 * Mirrors the outward jump through the same peak, landing one sprite width left of the run
	 * start point, which is the rest x while the sprite width is unchanged.
	 */
	protected void jumpUpWall() {
		// erstelle Sprungpfad
		Path jumpingPath = new Path(3).to(startPointRunningX, startPointRunningY)
				.to(startPointRunningX, sprite.getY() - sprite.getHeight() - 15)
				.to(startPointRunningX - sprite.getWidth(), startPointRunningY);

		if (pathMoveModifierListenerForJumpingBack == null) {
			pathMoveModifierListenerForJumpingBack = createPathModifierListenerForJumpingBack();
		}
		PathModifier jumpingModifier = new PathModifier(0.9f, jumpingPath, pathMoveModifierListenerForJumpingBack);
		sprite.registerEntityModifier(jumpingModifier);
		// animiere Sprung
		animateJumping();
	}

	private PathModifier.IPathModifierListener createPathModifierListenerForJumpingBack() {
		return new PathModifier.IPathModifierListener() {

			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {

			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
				// mittendurch laufen mit abklingzeit und dann normales laufen

				Path runningPath = new Path(2).to(startPointRunningX - sprite.getWidth(), startPointRunningY)
						.to(0 - sprite.getWidth(), startPointRunningY);

				if (pathMoveModifierListenerForRunningOut == null) {
					pathMoveModifierListenerForRunningOut = createPathModifierListenerForRunningOut();
				}
				
				PathModifier runningModifier = new PathModifier(3f, runningPath, pathMoveModifierListenerForRunningOut);
				sprite.registerEntityModifier(runningModifier);

				// animiere rennen.
				animateRunning();

			}
		};
	}

	protected PathModifier.IPathModifierListener createPathModifierListenerForRunningOut() {
		return new PathModifier.IPathModifierListener() {

			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {

			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
				startCoolDown();
				sprite.setFlippedHorizontal(false);
			}
		};
	}

	protected void startCoolDown() {
		// One-shot timer of coolDown seconds, since the second argument turns off repeating; the
		// callback unregisters it after firing.
		coolDownHandler = new TimerHandler(coolDown, false, new ITimerCallback() {
			
			private PathModifier.IPathModifierListener pathMoveModifierListenerForComingIn;

			@Override
		    public void onTimePassed(final TimerHandler pTimerHandler) {
				Log.d("BlockGuard", "imTimerHandlerVonGolem");
				// Enters from just past the left edge at the original height and walks to the
				// initial spot over 3 s.
				Path runningPath = new Path(2).to(0 - sprite.getWidth(), initialY).to(initialX, initialY);

				if (pathMoveModifierListenerForComingIn == null) {
					pathMoveModifierListenerForComingIn = createPathModifierListenerForComingIn();
				}
				PathModifier runningModifier = new PathModifier(3f, runningPath, pathMoveModifierListenerForComingIn);
				// Removes any modifier still attached to the sprite before the walk in is
				// registered.
				sprite.clearEntityModifiers();
				sprite.registerEntityModifier(runningModifier);

				// animiere rennen.
				animateRunning();
						    
				app.getEngine().unregisterUpdateHandler(coolDownHandler);
        }
		});
	    
	    app.getEngine().unregisterUpdateHandler(coolDownHandler);
	    app.getEngine().registerUpdateHandler(coolDownHandler);
	}
	
	protected PathModifier.IPathModifierListener createPathModifierListenerForComingIn() {
		return new PathModifier.IPathModifierListener() {

			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {

			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

			}

			// Clears running and freezes the sprite on the appearance's rest tile.
			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
				// Stop animation
				running = false;
				if (appearance ==0 || appearance==200){
					sprite.stopAnimation(8);
				}
				else if (appearance == 201){
					sprite.stopAnimation(12);
				}
				else if (appearance == 202){
					sprite.stopAnimation(23);
				}
			}
		};
	}

	
	@Override
	public boolean isRealCollide(Monster monster) {
		return true;
	}

	// Getter und Setter.
	public int getDamage() {
		return damage;
	}
	
	@Override
	public void destroyed() {
		setDefending(false);
		setIsDestroyed(true);
		runBack();
	}

	public boolean isRunning() {
		return running;
	}
	
}
