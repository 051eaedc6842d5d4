/*
 * Drives a golem guard's one-shot charge across a lane and back, as a chain of AndEngine path
 * modifiers in which each leg's finish listener starts the next leg. Dragging picks a lane and
 * shows a marker. Releasing makes the guard jump forward, run off the right edge, turn, run back,
 * jump back over its start point and run off the left edge. It then waits out the cooldown on a
 * timer and runs in to its spawn position. Damage and cooldown are fixed at construction from the
 * skin and the stored upgrades, and monsters recorded as hit are unflagged and dropped on the way
 * back.
 */
package com.caldaro.nightmaredefender.guard;

import android.util.Log;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.z.Lane;
import com.caldaro.nightmaredefender.z.monster.Monster;

import java.util.LinkedList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.andengine.entity.modifier.PathModifier.Path;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;

public class GolemGuard {

	// Textures
	private AnimatedSprite sprite;
	private App app;

	/**
	 * Filled by addMonsterToHitList during a run; entries that are null are skipped when the list
	 * is reset on the way back.
	 */
	private LinkedList<Monster> hittedMonster = new LinkedList<Monster>();

	// Animation Values
	private PathModifier.IPathModifierListener pathMoveModifierListenerForRunning;
	/**
	 * This listener and its neighbouring listener fields are each created lazily on first use and
	 * then reused for every later run, so each is built at most once per guard.
	 */
	private PathModifier.IPathModifierListener pathMoveModifierListenerForJumping;
	private PathModifier.IPathModifierListener pathMoveModifierListenerForJumpingBack;
	private PathModifier.IPathModifierListener pathMoveModifierListenerForRunningBack;

	/**
	 * Index of the lane under the finger during a drag, or -1 when the touch lies outside every
	 * lane.
	 */
	private int currentLane;
	private Lane lane;
	/**
	 * Semi-transparent lane marker shown while dragging and hidden again on release.
	 */
	private Rectangle rectangleForGolem;

	// Guard animation Parameters
	float initialX;
	float initialY;
	float yPositionWhileDragging;
	/**
	 * Right edge x of the sprite at release: the first jump lands here, the outward run starts
	 * here and the run back ends here.
	 */
	private float startPointRunning;
	int appearance;

	// Guard Attributes
	private int damage;
	/** The coolDown in seconds */
	private float coolDown;
	/**
	 * 20 while idle and during the outward run, 5 from the turn back until the guard is home
	 * again.
	 */
	private int recoil;

	/**
	 * Kept in a field so the timer callback can unregister its own handler.
	 */
	TimerHandler coolDownHandler;
	/** True while the guard is on its run */
	private boolean running;

	/**
	 * 
	 * @param sprite
	 * @param app
	 * @param lane
	 * @param appearance
	 *            - a skin for the golem
	 */
	public GolemGuard(AnimatedSprite sprite, App app, Lane lane,
			int appearance) {
		// General Initialize
		this.sprite = sprite;
		this.app = app;
		this.initialX = sprite.getX();
		this.initialY = sprite.getY();
		this.coolDown = 30;
		this.lane = lane;
		// Damage 5 survives only for appearances that init does not list, such as 0, because the
		// golem skins overwrite it.
		this.damage = 5;
		this.appearance = appearance;
		// init must run before getDatabaseValues, because init assigns damage outright and running
		// it afterwards would discard the upgrade bonuses.
		init();
		getDatabaseValues();
		this.setRecoil(20);
		this.running = false;
	}

	public void init() {
		// Skins 100, 101 and 102 set base damage to 50, 150 and 550; any other value keeps the
		// constructor's 5.
		switch (appearance) {
		case GuardTypes.GOLEM_GUARD_FIRST:
			damage = 50;
			break;
		case GuardTypes.GOLEM_GUARD_SECOND:
			damage = 150;
			break;
		case GuardTypes.GOLEM_GUARD_THIRD:
			damage = 550;
			break;
		}
	}

	private void setRecoil(int recoil) {
		this.recoil = recoil;
	}

	public int getRecoil() {
		return recoil;
	}

	public boolean isRunning() {
		return running;
	}

	/** Gets the upgrade values out of the database and applies them. */
	private void getDatabaseValues() {

		GlobalGameData data = GlobalGameData.getInstance(app);
		data.refresh();

		// - Strength
		Attribute loadedAttributeObject = data.getAttribute(
				GlobalGameData.currentSlot, 202);
		// Each upgrade is read from the current save slot by its numeric id, and a missing
		// attribute counts as 0; the three damage upgrades simply add up.
		int attribute = getValueOutOfAttribute(loadedAttributeObject);
		this.damage += attribute;

		// - Correction
		loadedAttributeObject = data.getAttribute(GlobalGameData.currentSlot,
				7006);
		attribute = getValueOutOfAttribute(loadedAttributeObject);
		this.damage += attribute;

		// - Level
		loadedAttributeObject = data.getAttribute(GlobalGameData.currentSlot,
				204);
		attribute = getValueOutOfAttribute(loadedAttributeObject);
		this.damage += attribute;

		// - Courage reduces the coolDown
		loadedAttributeObject = data.getAttribute(GlobalGameData.currentSlot,
				203);
		attribute = getValueOutOfAttribute(loadedAttributeObject);
		// Integer halving: an effect of 15 gives 15 / 2 = 7, so the cooldown drops from 30 to 23
		// seconds.
		this.coolDown = coolDown - (attribute / 2);

		// Clamped so a large effect cannot make the timer zero or negative; for example, an effect
		// of 70 gives 30 - 35 = -5, which is raised to 1.
		if (coolDown < 1) {
			coolDown = 1;
		}

	}

	private int getValueOutOfAttribute(Attribute loadedAttributeObject) {

		int value = 0;
		if (loadedAttributeObject != null) {

			value = loadedAttributeObject.getCurrentEffect();
		}

		return value;

	}

	public AnimatedSprite getSprite() {
		return sprite;
	}

	public void handleActionOnStartDragging(float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		if (lane == null) {
			Log.d("Lane", "lane ist null");
		}
		if (app == null) {
			Log.d("Lane", "app ist null");
		}

		// The marker spans the full camera width and one lane height, starts at the touch y and
		// stays hidden until handleActionWhileMoving finds a lane.
		rectangleForGolem = new Rectangle(0, pTouchAreaLocalY,
				app.getCamera().getWidth(), lane.getHeightOfLane(),
				app.getVbom());
		// Lane marker rectangle
		rectangleForGolem.setColor(.1f, .1f, .1f, 0.5f);
		app.getSceneManager().getCurrentScene().attachChild(rectangleForGolem);
		rectangleForGolem.setVisible(false);

	}

	public void handleActionWhileMoving(float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		// Move the Sprite while touching
		yPositionWhileDragging = pTouchAreaLocalY - sprite.getHeight() / 2;
		sprite.setPosition(sprite.getX(), yPositionWhileDragging);

		// change TouchLocalY in lanes
		int numberOfLanes = lane.getNumberOfLanes();
		currentLane = -1;
		// Lane i covers y values from spawning point i inclusive to point i+1 exclusive, so
		// getSpawningPoint must answer for indices 0 to numberOfLanes. With points at y 100, 200
		// and 300 and two lanes, a touch at 250 gives lane 1 and a touch at 300 gives -1.
		for (int i = 0; i < numberOfLanes; i++) {
			if (pTouchAreaLocalY < lane.getSpawningPoint(i + 1).y
					&& pTouchAreaLocalY >= lane.getSpawningPoint(i).y) {
				currentLane = i;
			}
		}

		// Set Golem Fence
		if (currentLane != -1) {
			// Outside every lane the marker keeps its last position and visibility.
			rectangleForGolem.setPosition(0,
					lane.getSpawningPoint(currentLane).y);
			rectangleForGolem.setVisible(true);
		}
	}

	public void handleActionOnStopDragging(float pTouchAreaLocalX,
			float pTouchAreaLocalY) {

		rectangleForGolem.setVisible(false);
		this.startPointRunning = sprite.getX() + sprite.getWidth();
		// Three-point arc from the current spot, up to one sprite height plus 15 pixels above the
		// drag line at the start point, then down onto that line.
		Path pathForJumping = new Path(3).to(sprite.getX(),
				yPositionWhileDragging)
				.to(startPointRunning,
						yPositionWhileDragging - sprite.getHeight() - 15)
				.to(startPointRunning, yPositionWhileDragging);

		if (pathMoveModifierListenerForJumping == null) {
			pathMoveModifierListenerForJumping = createPathModifierListenerForJumping();
		}
		// 0.9 seconds matches the 900 ms total of each skin's jump frames, e.g.
		// 300+200+200+100+100.
		PathModifier pathModifier = new PathModifier(0.9f, pathForJumping,
				pathMoveModifierListenerForJumping);
		sprite.registerEntityModifier(pathModifier);
		animateJumping();
	}

	/** ATTENTION: The images resources have to be in an exact order,
	 * in order to reach the right animations!! */
	private void animateJumping() {

		// Plays once without looping; any skin other than 0, 100, 101 and 102 gets no jump
		// animation.
		if (appearance == 0 || appearance == 100) {
			long[] durations = new long[] { 300, 200, 200, 100, 100 };
			int[] pIndices = new int[] { 27, 28, 29, 30, 29 };
			sprite.animate(durations, pIndices, false);
		} else if (appearance == 101) {
			long[] durations = new long[] { 400, 200, 300 };
			int[] pIndices = new int[] { 14, 15, 16 };
			sprite.animate(durations, pIndices, false);
		} else if (appearance == 102) {
			long[] durations = new long[] { 400, 200, 300 };
			int[] pIndices = new int[] { 5, 6, 2 };
			sprite.animate(durations, pIndices, false);
		}

	}

	/**
	 * Only the finish does anything: reaching the off-screen right end turns the guard back
	 * through runBack.
	 */
	private PathModifier.IPathModifierListener createPathModifierListenerForRunning() {
		return new IPathModifierListener() {

			@Override
			public void onPathStarted(PathModifier pPathModifier,
					IEntity pEntity) {

			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathFinished(PathModifier pPathModifier,
					IEntity pEntity) {

				runBack();

			}
		};
	}

	private PathModifier.IPathModifierListener createPathModifierListenerForJumping() {
		return new IPathModifierListener() {

			@Override
			public void onPathStarted(PathModifier pPathModifier,
					IEntity pEntity) {
				// running turns true when the jump starts rather than when dragging ends, and
				// stays true until the guard is back at its spawn position.
				running = true;
			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathFinished(PathModifier pPathModifier,
					IEntity pEntity) {
				// Runs for 3 seconds from the landing point to one sprite width past the camera's
				// right edge, so the sprite fully leaves the screen.
				Path pathForRunning = new Path(2).to(startPointRunning,
						yPositionWhileDragging).to(
						app.getCamera().getWidth() + sprite.getWidth(),
						yPositionWhileDragging);

				if (pathMoveModifierListenerForRunning == null) {
					pathMoveModifierListenerForRunning = createPathModifierListenerForRunning();
				}
				PathModifier pathModifier = new PathModifier(3, pathForRunning,
						pathMoveModifierListenerForRunning);
				sprite.registerEntityModifier(pathModifier);
				animateRunning();

			}
		};
	}

	protected void animateRunning() {

		// Loops at 110 ms per frame until another animate or stopAnimation call, so the 0/100
		// cycle takes 9 × 110 = 990 ms and the other skins 880 ms.
		if (appearance == 0 || appearance == 100) {
			long[] durations = new long[] { 110, 110, 110, 110, 110, 110, 110,
					110, 110 };
			int[] pIndices = new int[] { 18, 19, 20, 21, 22, 23, 24, 25, 26 };
			sprite.animate(durations, pIndices, true);
		} else if (appearance == 101) {
			long[] durations = new long[] { 110, 110, 110, 110, 110, 110, 110,
					110 };
			int[] pIndices = new int[] { 9, 10, 9, 11, 12, 13, 12, 11 };
			sprite.animate(durations, pIndices, true);
		} else if (appearance == 102) {
			long[] durations = new long[] { 110, 110, 110, 110, 110, 110, 110,
					110 };
			int[] pIndices = new int[] { 0, 1, 0, 2, 3, 4, 3, 2 };
			sprite.animate(durations, pIndices, true);
		}

	}

	protected void runBack() {
		this.setRecoil(5);
		// Clears each hit monster's flag and empties the list, so monsters hit on the outward run
		// start the return unflagged.
		for (Monster monster : hittedMonster) {
			if (monster != null) {
				monster.setHitByGuard(false);
			}

		}
		hittedMonster.clear();
		// Faces the sprite left for the return legs; it is unflipped only when the final run-out
		// leg ends.
		this.sprite.setFlippedHorizontal(true);
		Path pathForRunning = new Path(2).to(
				app.getCamera().getWidth() + sprite.getWidth(),
				yPositionWhileDragging)
				.to(startPointRunning, yPositionWhileDragging);

		if (pathMoveModifierListenerForRunningBack == null) {
			pathMoveModifierListenerForRunningBack = createPathModifierListenerForRunningBack();
		}
		PathModifier pathModifier = new PathModifier(3, pathForRunning,
				pathMoveModifierListenerForRunningBack);
		sprite.registerEntityModifier(pathModifier);
		animateRunning();

	}

	private PathModifier.IPathModifierListener createPathModifierListenerForRunningBack() {
		return new IPathModifierListener() {

			@Override
			public void onPathStarted(PathModifier pPathModifier,
					IEntity pEntity) {

			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathFinished(PathModifier pPathModifier,
					IEntity pEntity) {

				jumpUpWall();

			}
		};
	}

	protected void jumpUpWall() {
		// Mirrors the first jump: it rises at the start point and lands one sprite width to its
		// left.
		Path pathForJumping = new Path(3).to(startPointRunning,
				yPositionWhileDragging)
				.to(startPointRunning,
						yPositionWhileDragging - sprite.getHeight() - 15)
				.to(startPointRunning - sprite.getWidth(),
						yPositionWhileDragging);

		if (pathMoveModifierListenerForJumpingBack == null) {
			pathMoveModifierListenerForJumpingBack = createPathModifierListenerForJumpingBack();
		}
		PathModifier pathModifier = new PathModifier(0.9f, pathForJumping,
				pathMoveModifierListenerForJumpingBack);
		sprite.registerEntityModifier(pathModifier);
		animateJumping();
	}

	private PathModifier.IPathModifierListener createPathModifierListenerForJumpingBack() {
		return new IPathModifierListener() {

			// Held by the jump-back listener, which is itself cached, so this listener is also
			// built only once.
			private PathModifier.IPathModifierListener pathMoveModifierListenerForRunningOut;

			@Override
			public void onPathStarted(PathModifier pPathModifier,
					IEntity pEntity) {
			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathFinished(PathModifier pPathModifier,
					IEntity pEntity) {

				// This second reset covers monsters added during the run back and the jump.
				for (Monster monster : hittedMonster) {
					if (monster != null) {
						monster.setHitByGuard(false);
					}

				}

				hittedMonster.clear();

				// Runs for 3 seconds to one sprite width left of x 0, off the left edge, where the
				// cooldown begins.
				Path pathForRunning = new Path(2).to(startPointRunning
						- sprite.getWidth(), yPositionWhileDragging).to(
						0 - sprite.getWidth(), yPositionWhileDragging);

				if (pathMoveModifierListenerForRunningOut == null) {

					pathMoveModifierListenerForRunningOut = createPathModifierListenerForRunningOut();
				}

				PathModifier pathModifier = new PathModifier(3, pathForRunning,
						pathMoveModifierListenerForRunningOut);
				sprite.registerEntityModifier(pathModifier);
				animateRunning();

			}
		};
	}

	protected PathModifier.IPathModifierListener createPathModifierListenerForRunningOut() {
		return new IPathModifierListener() {

			@Override
			public void onPathStarted(PathModifier pPathModifier,
					IEntity pEntity) {

			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {
			}

			@Override
			public void onPathFinished(PathModifier pPathModifier,
					IEntity pEntity) {

				startCoolDown();
				sprite.setFlippedHorizontal(false);

			}
		};
	}

	protected void startCoolDown() {
		// autoReset is true, but the callback unregisters the handler on its first tick, so it
		// fires once, coolDown seconds after the guard leaves the screen.
		coolDownHandler = new TimerHandler(coolDown, true,
				new ITimerCallback() {

					// A new callback is made for every cooldown, so this listener is rebuilt on
					// each run.
					private PathModifier.IPathModifierListener pathMoveModifierListenerForComingIn;

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {

						Log.d("Golem", "imTimerHandlerVonGolem");
						sprite.stopAnimation();
						// Drops any remaining modifiers before the run in, so no earlier leg keeps
						// moving the sprite.
						sprite.clearEntityModifiers();
						// Comes in at the original spawn height rather than the lane it ran on,
						// and ends at the position captured in the constructor.
						Path pathForRunning = new Path(2).to(0
								- sprite.getWidth(), initialY).to(initialX,
								initialY);

						if (pathMoveModifierListenerForComingIn == null) {

							pathMoveModifierListenerForComingIn = createPathModifierListenerForComingIn();
						}

						PathModifier pathModifier = new PathModifier(3,
								pathForRunning,
								pathMoveModifierListenerForComingIn);
						sprite.registerEntityModifier(pathModifier);
						animateRunning();
						app.getEngine().unregisterUpdateHandler(
								coolDownHandler);

					}
				});
		app.getEngine().registerUpdateHandler(coolDownHandler);
	}

	protected PathModifier.IPathModifierListener createPathModifierListenerForComingIn() {
		return new IPathModifierListener() {

			@Override
			public void onPathStarted(PathModifier pPathModifier,
					IEntity pEntity) {

			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex) {

			}

			@Override
			public void onPathFinished(PathModifier pPathModifier,
					IEntity pEntity) {

				// Restores the idle state and shows a standing frame for the known skins; other
				// skins' frames are left as they are.
				setRecoil(20);
				running = false;
				if (appearance == 0 || appearance == 100) {
					sprite.stopAnimation(29);
				} else if (appearance == 101) {
					sprite.stopAnimation(11);
				} else if (appearance == 102) {
					sprite.stopAnimation(2);
				}

			}
		};
	}

	public int getDamage() {
		return damage;
	}

	/**
	 * There is no duplicate check, so a monster added twice has its flag reset twice.
	 */
	public void addMonsterToHitList(Monster monster) {
		hittedMonster.add(monster);

	}

}
