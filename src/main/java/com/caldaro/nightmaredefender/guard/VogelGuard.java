package com.caldaro.nightmaredefender.guard;

import android.util.Log;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.util.SafeAttachDetach;
import com.caldaro.nightmaredefender.z.monster.Monster;
import com.caldaro.nightmaredefender.z.util.AnimatedSpriteDJW;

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
import org.andengine.entity.sprite.AnimatedSprite.IAnimationListener;
import org.andengine.entity.sprite.Sprite;

/**
 * An egg spitting guard, that also may walk around in a random fashion.
 * 
 */
public class VogelGuard implements IGuard
{

	public class PointF
	{
		public float x;
		public float y;

		public PointF(float x, float y)
		{
			this.x = x;
			this.y = y;
		}
	};

	private PathModifier pathWalkModifier;
	float walkingSpeed = 10;
	private float handlerSpeed = 2;
	AnimatedSprite sprite;
	private App app;
	int sceneWidth, sceneHeight;
	private int x, y;
	private Random random;
	float lastPathX, lastPathY;
	private LinkedList monsterList;
	private int stage;
	private int damage;
	// egg sprite
	private AnimatedSpriteDJW eiSprite;
	private int[] facingDirectionArray;
	public final static int FACE_UP = 1;
	public final static int FACE_RIGHT = 2;
	public final static int FACE_DOWN = 3;
	public final static int FACE_LEFT = 4;
	public final static int DO_SIMPLE_ATTACK = 0;
	public final static int DO_RANDOM_WALK = 1;

	Monster currentTarget;
	Entity monsterHoldingEntity;
	private boolean walkingRightNow;

	// TODO pausing the handlers while walking would free little resources and
	// do no harm

	public VogelGuard(AnimatedSprite sprite,
			AnimatedSpriteDJW eiSprite, App app, int level)
	{
		this.sprite = sprite;
		this.stage = level;
		this.sceneWidth = app.getCameraWidth() - sceneWidth / 10;
		this.sceneHeight = app.getCameraHeight() - sceneHeight / 9;
		// fixed offsets of the walkable area
		this.x = sceneWidth / 10;
		this.y = sceneHeight / 9;
		this.random = new Random();
		this.app = app;
		// Damage grows with the level: level 5 gives 40.
		this.damage = level * 2 + 30;
		this.eiSprite = eiSprite;
		SafeAttachDetach.attach(app.getBaseGameActivity(), sprite, eiSprite);
		// The egg stays hidden until shoot makes it visible.
		eiSprite.setVisible(false);
		startActing();
	}

	@Override
	public void hit(int damage)
	{
		// Nothing , as the sprites are not using different animations or
		// consume any health
	}

	@Override
	public boolean isDead()
	{
		return false;
	}

	@Override
	public void setRivaleGuardReference(IGuard guard)
	{
		// Only implemented for a technical aspect. not relevant for egg
		// spitting guys
	}

	@Override
	public boolean isDoingDamage()
	{
		return false;// not used as u can not shoot your friends either
	}

	@Override
	public void setGuardVSGuardMode(boolean mode)
	{
		// not used for now.
	}

	@Override
	public AnimatedSprite getSprite()
	{
		return this.sprite;
	}

	@Override
	public boolean isDamageAlreadyDealtInCurrentAttack()
	{
		return false;
	}

	@Override
	public void setDamageInCurrentAttackDealt(boolean mode)
	{
	}

	@Override
	public int getDamage()
	{
		return this.damage;
	}

	@Override
	public void startActing()
	{
		// Repeats every handlerSpeed seconds, 2 by default, for the guard's whole life.
		randomWalkHandler = new TimerHandler(handlerSpeed, true,
				new ITimerCallback()
				{
					@Override
					public void onTimePassed(TimerHandler pTimerHandler)
					{

						// action is 0 to 9, so values below 4 give a random walk four times in ten
						// and the rest try an attack.
						int action = random.nextInt(10);
						// The flag is set by walk and attack and cleared when a walk path or an
						// egg flight finishes, so ticks that land during a walk, a wind-up or a
						// flight do nothing.
						if (!walkingRightNow)
						{
							if (action < 4)// EIER SPRITES oft, zu viele STEHEN
								// IMMER
							{
								Log.d("Testico2", " don walk ");
								walk(getRandomPath(), false);
							}
							else
							{
								Monster mon = pickRandomTarget();
								// With no usable target the guard walks instead of standing still.
								if (mon == null)
									walk(getRandomPath(), false);
								else
								{
									currentTarget = mon;
									attack(mon);
								}
							}
						}
					}
				});
		app.getEngine().registerUpdateHandler(randomWalkHandler);
	}

	/**
	 * Calculates a path from this guard to the target sprite For now it also
	 * enters this target exit, though it is more logical to walk around it
	 * maybe later
	 */
	protected Path getPathToTargetSprite(Sprite target)
	{
		PointF startPoint = new PointF(sprite.getX() + sprite.getWidth() / 2
				- eiSprite.getWidth() / 2, sprite.getY() + sprite.getHeight()
				- eiSprite.getHeight() - 20);
		PointF endPoint;
		if (sprite.getX() >= target.getX())
			endPoint = new PointF(target.getX() - 10, target.getY()
					+ target.getHeight() / 2 - eiSprite.getHeight() / 2);
		else
		{
			endPoint = new PointF(target.getX() - 10, target.getY()
					+ target.getHeight() / 2 - eiSprite.getHeight() / 2);
		}
		// One entry per point of the path; this overwrites the array the walking listener reads,
		// while the flag keeps walks from starting during a shot.
		this.facingDirectionArray = new int[] {
				calculateFacingDirection((int) startPoint.x, (int) endPoint.x),
				calculateFacingDirection((int) startPoint.x, (int) endPoint.x) };

		// A path with two identical points has zero length; the detour point, up to 9 units off,
		// gives the egg something to travel.
		if (startPoint.x == endPoint.x && startPoint.y == endPoint.y)
		{
			PointF ausweichPoint = new PointF(endPoint.x + random.nextInt(10),
					endPoint.y + random.nextInt(10));
			return new Path(3).to(startPoint.x, startPoint.y)
					.to(ausweichPoint.x, ausweichPoint.y)
					.to(endPoint.x, endPoint.y);
		}
		else
			return new Path(2).to(startPoint.x, startPoint.y).to(endPoint.x,
					endPoint.y);
	}

	protected Monster pickRandomTarget()
	{
		Monster mon = null;
		if (monsterList != null)
		{
			int size = monsterList.size();
			Log.d("Testico2", "da count isd ? " + size);
			if (size >= 1)
			{
				// Draws are with replacement and capped at size retries, so a valid monster can be
				// missed and the guard gets no target this round.
				int count = random.nextInt(size);
				mon = (Monster) monsterList.get(count);
				int tries = 0;

				while ((mon.equals(sprite) || mon.isDead()
						// out of screen
						||
						mon.getX() >= (app.getCameraWidth() - 70) ||
						mon.getX() <= 0) && tries < size)// except for one , he's the one
				{
					count = random.nextInt(size);
					mon = (Monster) monsterList.get(count);
					tries++;
				}
				// The loop can end on the retry cap with an invalid monster, so the conditions are
				// checked once more before returning it.
				if (mon.equals(sprite) || mon.isDead()
						// out of screen
						|| mon.getX() > (app.getCameraWidth() - 70)
						|| mon.getX() < 0)
					mon = null;// if this is still him , he has no target this
								// round
			}
			// else no monsters

		}
		return mon;
	}

	public void setMonsterList(LinkedList monsterList)
	{
		this.monsterList = monsterList;
	}

	protected Path getRandomPath()
	{
		PointF start = new PointF(sprite.getX(), sprite.getY());
		PointF waypoint1 = getRandomWaypoint();
		PointF waypoint2 = getRandomWaypoint();
		// Three entries, one per waypoint of the three-point path below.
		this.facingDirectionArray = new int[] {
				calculateFacingDirection((int) start.x, (int) waypoint1.x),
				calculateFacingDirection((int) waypoint1.x, (int) waypoint2.x),
				calculateFacingDirection((int) waypoint1.x, (int) waypoint2.x) };
		Path path = new Path(3).to(start.x, start.y).to(waypoint1.x,
				waypoint1.y).to(waypoint2.x, waypoint2.y);
		return path;
	}

	private int calculateFacingDirection(int currentPositionX,
			int futurePositionX)
	{
		int facingDirection;
		// Equal x positions count as FACE_RIGHT.
		if (currentPositionX - futurePositionX >= 0)
		{
			facingDirection = FACE_RIGHT;
		}
		else
			facingDirection = FACE_LEFT;
		return facingDirection;
	}

	/**
	 * @return The new waypoint that is inside the walkable area of this guard
	 */
	private PointF getRandomWaypoint()
	{
		// nextInt needs a positive bound, so the walkable height must exceed the sprite height
		// plus 100. The result lies in [this.y, this.y + bound).
		float y = this.random.nextInt((int) (this.sceneHeight
				- this.sprite.getHeight() - 100))
				+ this.y;
		float x = this.random.nextInt((int) (this.sceneWidth
				- this.sprite.getWidth() - 100))
				+ this.x;
		// Keeps the new waypoint from equalling the previous one; the retry draws over the full
		// scene size instead of the reduced range.
		while (y == lastPathY && x == lastPathX)
		{
			y = this.random.nextInt(sceneHeight) + this.y;
			x = this.random.nextInt(sceneWidth) + this.x;
		}
		this.lastPathY = y;
		this.lastPathX = x;
		return new PointF(x, y);
	}

	@Override
	public float getWidth()
	{
		return 0;
	}

	@Override
	public float getHeight()
	{
		return 0;
	}

	@Override
	public void stopGuardActions()
	{
	}

	// complex methods relevant for walking

	@Override
	public void walk(Path path, boolean mazeComplyingPath)
	{
		// if there is already a path modifying -> stop it
		if (pathWalkModifier != null)
			sprite.unregisterEntityModifier(pathWalkModifier);

		// The duration is fixed at walkingSpeed seconds whatever the path length, so longer random
		// paths are walked faster.
		pathWalkModifier = new PathModifier(getWalkingSpeed(), path,
				createWalkingListener())
		{
		};
		this.walkingRightNow = true;
		sprite.registerEntityModifier(pathWalkModifier);
	}

	private TimerHandler randomWalkHandler;

	private IPathModifierListener createWalkingListener()
	{
		return new IPathModifierListener()
		{
			@Override
			public void onPathStarted(PathModifier pPathModifier,
					IEntity pEntity)
			{
				walkingRightNow = true;
			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex)
			{
				// The waypoint index reads the array that the last getRandomPath or
				// getPathToTargetSprite call built, so that array needs at least one entry per
				// waypoint.
				int faceTo = facingDirectionArray[pWaypointIndex];

				switch (faceTo)
				{
				case FACE_UP:
					sprite.animate(new long[] { 250, 250, 250, 250 }, 4, 7,
							true);// up frames
					break;
				case 0:
					sprite.animate(new long[] { 250, 250, 250, 250 }, 0, 3,
							true);
					break;
				case FACE_LEFT:
					sprite.setFlippedHorizontal(false);
					sprite.animate(new long[] { 150, 150, 150, 150, 150 },
							new int[] { 5, 6, 7, 8, 17 }, true);// run frames
																// right
					break;
				case FACE_RIGHT:
					sprite.setFlippedHorizontal(true);
					sprite.animate(new long[] { 150, 150, 150, 150, 150 },
							new int[] { 5, 6, 7, 8, 17 }, true);// run frames
																// right2
					break;
				}

			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex)
			{
			}

			@Override
			public void onPathFinished(PathModifier pPathModifier,
					IEntity pEntity)
			{
				walkingRightNow = false;
			}
		};
	}

	private float getWalkingSpeed()
	{
		return this.walkingSpeed;
	}

	private void setWalkingSpeed(float newSpeed)
	{
		this.walkingSpeed = newSpeed;
	}

	@Override
	public Path getWalkingPath(float startX, float startY, float endX, float endY)
	{
		return null;
		// not needed for egg spitters
	}

	/**
	 * Turns towards the supplied Monster and shoots an egg at it , doing cool
	 * stuff like that.
	 */
	private void attack(Monster target)
	{
		// Set before the wind-up animation so timer ticks are skipped until the egg lands; it is
		// cleared in the shooting listener's onPathFinished.
		walkingRightNow = true;
		sprite.stopAnimation();
		// rotate 30° each side. so if x has increased to enemy -30° if not +30 °
		if (target.getX() > sprite.getX())
		{
			// 330 degrees is the same as -30 degrees.
			this.sprite.setRotation(330);
			this.eiSprite.setRotation(330);
		}
		else
		{
			this.sprite.setRotation(30);
			this.eiSprite.setRotation(330);
		}

		animateAttack(target);

	}

	/**
	 * Short attack animation of glubschis preparing to beat ass
	 * 
	 * @param target
	 *            animates the correct attack frames and with listener calls
	 *            shoot to and initiate the egg shotting
	 */
	private void animateAttack(final Monster target)
	{

		sprite.animate(
				new long[] { 70, 70, 70, 70, 70, 70, 70, 70 },
				new int[]
				{ 0, 1, 2, 3, 4, 9, 10, 11 }
				, false,
				new IAnimationListener()
				{

					@Override
					public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount)
					{
					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
							int pInitialLoopCount)
					{
					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
							int pNewFrameIndex)
					{
					}

					@Override
					public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
					{
						shoot(target);
					}
				});
	}

	/**
	 * Gets the path to this monster and calculates the flight duration so
	 * that the egg always flies at the same speed
	 */
	protected void shoot(final Monster mon)
	{
		Path path = getPathToTargetSprite(mon);
		// The duration scales with path length, so the egg moves at 350 units per second: a 700
		// long path takes 2 seconds.
		float pathDuration = calculatePathDuration(path.getLength(), 350);
		eiSprite.setVisible(true);
		eiSprite.setCurrentTileIndex(0);

		PathModifier pathShootModifier = new PathModifier(pathDuration, path,
				createShootingListener(mon))
		{
		};
		eiSprite.registerEntityModifier(pathShootModifier);
	}

	private IPathModifierListener createShootingListener(final Monster mon)
	{
		return new IPathModifierListener()
		{
			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex)
			{
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier,
					IEntity pEntity, int pWaypointIndex)
			{
			}

			@Override
			public void onPathStarted(PathModifier pPathModifier,
					IEntity pEntity)
			{
				// Tile 12 is shown while the egg flies and the wind-up rotation is undone.
				sprite.setCurrentTileIndex(12);
				sprite.setRotation(0);

			}

			@Override
			public void onPathFinished(PathModifier pPathModifier,
					IEntity pEntity)
			{
				sprite.setRotation(0);
				eiSprite.animate(
						new long[] { 70, 70, 70, 70, 70, 70 },
						new int[]
						{ 0, 1, 2, 3, 4, 5 }
						, false,
						new IAnimationListener()
						{

							@Override
							public void onAnimationStarted(
									AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
							{
							}

							@Override
							public void onAnimationLoopFinished(
									AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
									int pInitialLoopCount)
							{
							}

							@Override
							public void onAnimationFrameChanged(
									AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
									int pNewFrameIndex)
							{
							}

							@Override
							public void onAnimationFinished(
									AnimatedSprite pAnimatedSprite)
							{
								// Hidden after the impact frames so the same sprite can be reused
								// for the next shot.
								eiSprite.setVisible(false);
							}
						});
				// Damage is dealt when the egg arrives, before the impact animation ends.
				if (mon != null)
					mon.hit(getDamage());
				walkingRightNow = false;
			}
		};
	}

	private float calculatePathDuration(float pathlength, float speedConstant)
	{
		float dura = pathlength / speedConstant;
		return dura;
	}
}
