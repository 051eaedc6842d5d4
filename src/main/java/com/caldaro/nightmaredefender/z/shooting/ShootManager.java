/*
 * Controls the player's bow and arrows. The constructor reads attributes from GlobalGameData once
 * to fix the fire interval, arrow count, damage, light-arrow chance and extra-arrow chance. It
 * then prebuilds 20 normal and 20 light arrows attached to the scene. In climb mode a repeating
 * timer calls climbModeShoot at the coordinates last given to setShootingCoordinates. Each shot
 * takes a free arrow from a pool list, rotates it toward the target and sends it along a two-point
 * path from the bow tip to a point past the right camera edge. Path listeners keep
 * activeProjectilesList holding exactly the arrows in flight.
 */
package com.caldaro.nightmaredefender.z.shooting;

import android.util.Log;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.util.SafeAttachDetach;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.extensions.FloatPoint;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class ShootManager {
	PathModifier myPathModifier;
	/**
	 * Filled when an arrow's first path segment starts and emptied when its path finishes; callers
	 * iterate it through getCopyOfActiveProjectilesList.
	 */
	public LinkedList<Projectile> activeProjectilesList;
	private ArrayList<Projectile> copyOfActiveProjectiles;
	/**
	 * Pools that grow by one arrow whenever every arrow is busy; arrows are never removed from
	 * them.
	 */
	private LinkedList<Projectile> normalArrowList;
	private LinkedList<Projectile> lightArrowList;
	private GameManagerScene2 gameManager;
	private AnimatedSprite bow1Sprite;
	private BitmapTextureAtlas arrowTextureAtlas;
	private TiledTextureRegion arrowTextureRegion;
	private TiledTextureRegion lightArrowTextureRegion;
	private TiledTextureRegion bow1TextureRegion;
	/*
	 * Attributes
	 */
	private float speed = 800;
	private int normalArrowDamage;
	private int lightArrowDamage;
	private boolean extraArrow = false;
	private GlobalGameData globalGameData;
	
	private int numberOfArrows;
	
	
	boolean missFlag = false;
	private LinkedList<Projectile> projectileList = new LinkedList<Projectile>();
	LinkedList<Projectile> projectilesToShoot = new LinkedList<Projectile>();
	int lightArrowProzent;

	/**
	 * Holds the last arrow generated; shootProjectile reads its height to push the end point past
	 * the screen edge.
	 */
	AnimatedSprite projectile;
	int projectileIndex = 0;
	private int damage = 1;

	Sprite enemySprite;
	Sprite playerSprite;
	SpriteGroup normalArrowSpriteGroup, lightArrowSpriteGroup;
	TextureManager texManager;
	App app;
	Random random;

	float climbModeShootingTargetX;

	float climbModeShootingTargetY;
	float agility;

	/**
	 * Created lazily on the first activation and reused afterwards, so its interval stays the
	 * agility value from construction.
	 */
	TimerHandler shootTimerHandler;

	private boolean climbModeActivated;
	
	

	/**
	 * The damage values must be computed before the arrows are generated, because each generated
	 * arrow copies them.
	 */
	public ShootManager(TextureManager textureManager, App app,
			Sprite playerSprite, GameManagerScene2 gameManager) {
		activeProjectilesList = new LinkedList<Projectile>();
		normalArrowList = new LinkedList<Projectile>();
		lightArrowList = new LinkedList<Projectile>();
		
		
		
		this.playerSprite = playerSprite;

		this.texManager = textureManager;
		this.app = app;
		this.gameManager = gameManager;
		random = new Random();
		
		/*
		 * Textur holen
		 */

		arrowTextureRegion = app.getResourceManager().arrowTextureRegion;
		lightArrowTextureRegion = app.getResourceManager().lightArrowTextureRegion;
		bow1TextureRegion = app.getResourceManager().bow1TextureRegion;
		
		
		
		bow1Sprite = new AnimatedSprite(0, 0,bow1TextureRegion,app.getVbom());
		bow1Sprite.setRotation(90);
		// The bow starts rotated 90, which in errechneRotationsWinkel's convention points straight
		// right; its y offset of height/3 matches getSourceY.
		bow1Sprite.setPosition(0, playerSprite.getHeight() / 3f);
		
		
		SafeAttachDetach.attach(app.getBaseGameActivity(), playerSprite, bow1Sprite);
		/*
		 * Attribute holen
		 */
		agility = 0.8f;

		globalGameData = GlobalGameData.getInstance(app);
		Attribute agilityAttribue = globalGameData.getAttribute(
				GlobalGameData.currentSlot, 2);

		if (agilityAttribue != null) {
			// Fire interval in seconds shrinks by 0.02 per point: an effect of 10 gives 0.8 - 0.2
			// = 0.6 s between shots.
			agility = 0.8f - agilityAttribue.getCurrentEffect()*0.02f;
			
		}
		
		numberOfArrows = 1;
		Attribute multiArrowAttribute = globalGameData.getAttribute(GlobalGameData.currentSlot, 7);
		if(multiArrowAttribute != null) {
			numberOfArrows = multiArrowAttribute.getCurrentEffect();
		}
		// Spreading damage across several arrows lowers each arrow's damage; one arrow, or any
		// count below 2, keeps factor 1.
		float damageCorrectorValue = 1f;
		if(numberOfArrows == 2) {
			damageCorrectorValue = 0.55f;
		} else if(numberOfArrows == 3) {
			damageCorrectorValue = 0.4f;
		} else if(numberOfArrows >= 4) {
			damageCorrectorValue = 0.3f;
		}

		normalArrowDamage = 2;
		Attribute strenghtAttribute = globalGameData.getAttribute(GlobalGameData.currentSlot, 1);
		if(strenghtAttribute != null) {
			
			normalArrowDamage += strenghtAttribute.getCurrentEffect();
			// Applied only when this attribute exists. Example: effect 8 with 3 arrows gives (2 +
			// 8) * 0.4 = 4, with the fraction truncated.
			normalArrowDamage = (int) (normalArrowDamage*damageCorrectorValue);
			Log.d("shooting", "damage: " + normalArrowDamage);
		}
		
		lightArrowDamage = normalArrowDamage;
		Attribute lightEmississionAttribute = globalGameData.getAttribute(GlobalGameData.currentSlot, 9);
		if(lightEmississionAttribute != null) {
			// Adds a percentage on top: normal damage 4 with effect 50 gives 4 + 200/100 = 6,
			// truncated to an int.
			lightArrowDamage = (int)(normalArrowDamage + (((normalArrowDamage * lightEmississionAttribute.getCurrentEffect()))/100f));
		}
		
		lightArrowProzent = 0;
		Attribute lightArrowAttribute = globalGameData.getAttribute(GlobalGameData.currentSlot, 8);
		if(lightArrowAttribute != null) {
			lightArrowProzent = lightArrowAttribute.getCurrentEffect();
			// An effect value of exactly 1 is treated as no chance at all.
			if(lightArrowProzent == 1) {
				lightArrowProzent = 0;
			}
		}
		
		/*
		 * Geschosse beschaffen
		 */
		generateNormalArrows(0, 20);
		// Both pools start with ids 0 to 19.
		generateLightArrows(0, 20);
		
		
		/*
		 * Extra Schuss berechnen
		 */
		calculateExtraArrow();
	}

	public List<Projectile> getActiveProjectilesList() {
		return activeProjectilesList;
	}
	
	/**
	 * Returns the same reused ArrayList on every call, refilled each time. Callers may iterate it
	 * while listeners change the live list, but the next call overwrites its contents.
	 */
	public ArrayList<Projectile> getCopyOfActiveProjectilesList() {
		if(copyOfActiveProjectiles == null) {
			copyOfActiveProjectiles = new ArrayList<Projectile>();
			
		}
		copyOfActiveProjectiles.clear();
		for(Projectile projectile: activeProjectilesList) {
			copyOfActiveProjectiles.add(projectile);
		}
		
		return copyOfActiveProjectiles;
		
	}

	/**
	 * Each arrow starts hidden and free at (0, 0). It is added to the list at once, but attached
	 * to the scene on the engine's update thread.
	 */
	private void generateNormalArrows(int startingPoint, int amount) {
		
		for(int i = 0; i < amount; i++) {

			final Projectile geschoss = new Projectile(startingPoint+i, 0, 0, arrowTextureRegion, app.getVbom());
			geschoss.setDamage(normalArrowDamage);
			geschoss.setVisible(false);
			geschoss.setInUse(false);
			normalArrowList.add(geschoss);

			projectile = geschoss;
			app.getBaseGameActivity().runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					gameManager.getScene().attachChild(geschoss);
				}
			});
			
		}
		
	}
	
	private void generateLightArrows(int startingPoint, int amount) {
		
		for(int i = 0; i < amount; i++) {

			final Projectile geschoss = new LightArrow(startingPoint+i, 0, 0, lightArrowTextureRegion, app.getVbom());
			geschoss.setDamage(lightArrowDamage);
			geschoss.setVisible(false);
			geschoss.setInUse(false);
			lightArrowList.add(geschoss);

			projectile = geschoss;
			// Light arrows loop through all their tiles at 100 ms per frame from creation on.
			projectile.animate(100);
			app.getBaseGameActivity().runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					gameManager.getScene().attachChild(geschoss);
				}
			});
			
		}
		
	}
	

	
	/**
	 * Re-applies the current damage each time, since a reused arrow keeps its old value. It marks
	 * the arrow able to deal damage but not in use; callers or the path listener set that flag.
	 */
	private synchronized Projectile getProjectile() {
		Projectile returnGeschoss;
		if(isLightArrow()) {
			returnGeschoss = getLightArrow();
			returnGeschoss.setDamage(lightArrowDamage);
		} else {
			returnGeschoss = getNormalArrow();
			returnGeschoss.setDamage(normalArrowDamage);
		}
		
		
		returnGeschoss.setDamageDoingAble(true);
		return returnGeschoss;
	}

	private boolean isLightArrow() {
		boolean lightArrow;
		
		// nextInt(100) gives 0 to 99, so a value of 25 makes about one shot in four a light arrow.
		int zufallszahl = random.nextInt(100);
		if (zufallszahl < lightArrowProzent) {
			lightArrow = true;
		} else {
			lightArrow = false;
		}
		
		return lightArrow;
	}

	/**
	 * Returns the first free arrow; if none is free, one more is generated and the newly appended
	 * last element is returned.
	 */
	private Projectile getLightArrow() {
		Projectile returnGeschoss = null;
		for (Projectile projectile : lightArrowList) {
			if (!projectile.isInUse()) {
				returnGeschoss = projectile;
				break;
			}
		}
		if (returnGeschoss == null) {
			generateLightArrows(lightArrowList.size()-1, 1);
			returnGeschoss = lightArrowList.getLast();
		}
		return returnGeschoss;
	}
	
	private Projectile getNormalArrow() {
		Projectile returnGeschoss = null;
		for (Projectile projectile : normalArrowList) {
			if (!projectile.isInUse()) {
				returnGeschoss = projectile;
				break;
			}
		}
		if (returnGeschoss == null) {
			generateNormalArrows(normalArrowList.size()-1, 1);
			returnGeschoss = normalArrowList.getLast();
		}
		return returnGeschoss;
	}
	
	public int getDamage() {
		return damage;
	}

	/**
	 * Measures the angle clockwise from straight up, from the bow tip (90% of the width, 1/7 of
	 * the height) to the target, with screen y growing downward. Example: tip (100, 100) and
	 * target (200, 0) give y = 100 and x = -100, so atan(1) = 45 degrees, up and to the right.
	 * Right is 90, down is 180 and left is 270.
	 */
	private float errechneRotationsWinkel(float targetX, float targetY) {

		float playerX = playerSprite.getX() + playerSprite.getWidth() * 0.9f;
		float playerY = playerSprite.getY() + playerSprite.getHeight() / 7f;
		float enemyX = targetX;
		float enemyY = targetY;

		float alpha = 0;
		float y = playerY - enemyY;
		float x = playerX - enemyX;

		// If the target coincides with the tip, alpha stays 0.
		if (y > 0) {
			if (x == 0) {
				alpha = 0;
			} else if (x > 0) {
				 alpha = (float) Math.toDegrees(Math.atan(Math.abs(y / x))) + 270;
			} else if (x < 0) {
				alpha = (float) Math.toDegrees((Math.atan(Math.abs(x / y))));
			}
		} else if (y == 0) {
			if (x > 0) {
				alpha = 270;
			} else if (x < 0) {
				alpha = 90;
			}
		} else if (y < 0) {
			if (x > 0) {
				alpha = (float) Math.toDegrees(Math.atan(Math.abs(x / y))) + 180;
			} else if (x == 0) {
				alpha = 180;
			} else if (x < 0) {
				alpha = (float) Math.toDegrees(Math.atan(Math.abs(y / x))) + 90;
			}
		}

		

		return alpha;
	}

	/**
	 * Turning on with a timer already registered is harmless: the timer is unregistered first, so
	 * it is never registered twice.
	 */
	public void setClimbModeShoot(boolean isActive) {
		this.climbModeActivated = isActive;
		if(isActive) {
			if(this.shootTimerHandler == null) {
				this.shootTimerHandler = new TimerHandler(this.agility, true, new ITimerCallback() {
					
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						climbModeShoot(climbModeShootingTargetX, climbModeShootingTargetY);
						
					}
				});
				
				
			}
			
			app.getEngine().unregisterUpdateHandler(shootTimerHandler);
			app.getEngine().registerUpdateHandler(shootTimerHandler);
			
		} else {
			app.getEngine().unregisterUpdateHandler(shootTimerHandler);
		}
		
	}

	public void setShootingCoordinates(float x, float y) {
		climbModeShootingTargetX = x;
		climbModeShootingTargetY = y;
		
		
	}

	/**
	 * Fires only while climb mode is active. Every call plays the sound, even when no path can be
	 * built.
	 */
	public boolean climbModeShoot(float x, float y) {
		if(climbModeActivated) {
			app.getSoundPack().playArrowShootSound(true);
			
			
			int realArrows = getNumberOfArrows();
			// The extra-arrow chance was rolled once at construction, so it either applies to
			// every volley or to none.
			if(hasExtraArrow()) realArrows = getNumberOfArrows()+1;
			
			if(realArrows == 1) {
				PathModifier.Path path = errechnePathFuerFreischuss(x, y);
				if (path != null) {

					Projectile geschoss = getProjectile();

					geschoss.clearEntityModifiers();

					float rotationsWinkel = errechneRotationsWinkel(x, y);

					geschoss.setRotationWinkel(rotationsWinkel);

					geschoss.registerEntityModifier(new RotationModifier(0.01f,
							0, rotationsWinkel));

					// A path only one unit long or shorter is not animated, so that arrow is never
					// marked in use and stays free.
					if (path.getLength() > 1) {
						moveProjectile(path, geschoss);
					}

				}
			} else {
				// Spreads the arrows evenly over a band 30 px per arrow tall, centred on the
				// target. For 3 arrows: area 90, step 45, so y+45, y and y-45. For 2 arrows: y+30
				// and y-30. realArrows is at least 2 here, so the division is never by zero.
				int area = realArrows*30;
				int yAbweichung = area/(realArrows-1);
				for(int i = 0; i < realArrows; i++) {
					float newY = area/2 + y - i*yAbweichung;
					PathModifier.Path path = errechnePathFuerFreischuss(x, newY);
					if (path != null) {

						Projectile geschoss = getProjectile();
						// Marking the arrow busy now keeps the next getProjectile call in this
						// loop from returning the same arrow.
						geschoss.setInUse(true);

						geschoss.clearEntityModifiers();

						float rotationsWinkel = errechneRotationsWinkel(x, newY);

						geschoss.setRotationWinkel(rotationsWinkel);

						geschoss.registerEntityModifier(new RotationModifier(0.01f,
								0, rotationsWinkel));

						if (path.getLength() > 1) {
							moveProjectile(path, geschoss);
						}

					}
				}
				
			}
			
		}
		
		
		return !missFlag;
	}

	
	
	public void moveProjectile(PathModifier.Path path, final Projectile geschoss) {
		// Speed is 800 px per second, so an 800 px path takes 1 s.
		float duration = calculateWalkingDuration(path.getLength());
		
		
		myPathModifier = new PathModifier(duration, path, null, new PathModifier.IPathModifierListener() {

			
			@Override
			public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
				geschoss.setVisible(true);
			}

			@Override
			public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
				// The arrow is claimed here rather than at path start; the add is guarded, so
				// repeated waypoints do not duplicate it.
				geschoss.setInUse(true);
				geschoss.setDamageDoingAble(true);
				addProjectileToActiveList(geschoss);
			}

			@Override
			public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {
				
			}

			@Override
			public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
				// Frees the arrow for reuse but leaves it visible at the path's end point.
				geschoss.setInUse(false);
				removeProjectileFromActiveList(geschoss);
				
				
				missFlag = false;
			}
			
		});

		geschoss.registerEntityModifier(this.myPathModifier);
	}

	/**
	 * Returns null when shootProjectile rejects the target, and callers then skip the shot.
	 */
	private PathModifier.Path errechnePathFuerFreischuss(float x, float y) {
		PathModifier.Path path = null;
		FloatPoint destpoint = shootProjectile(x, y);
		if (destpoint != null) {
			FloatPoint destination = new FloatPoint(destpoint.getX(),
					destpoint.getY());
			path = new PathModifier.Path(2);
			

			float targetX = destination.getX();
			float targetY = destination.getY();

			path.to(playerSprite.getX() + playerSprite.getWidth() * 0.9f,
					getSourceY());

			path.to(targetX, targetY);
		}
		return path;
	}

	/**
	 * Returns a point on the line from the bow tip through the target, extended to an x just past
	 * the camera width. Targets at or left of the tip return null.
	 */
	private FloatPoint shootProjectile(float pX, float pY) {

		/*
		 * Im vergleich zum Spielfigurmittelpunkt
		 */

		int offX = (int) (pX - (playerSprite.getX() + playerSprite.getWidth() * 0.9f));
		int offY = (int) (pY - getSourceY());

		if (offX <= 0) {
			return null;
		}

		int neuesX = (int) (app.getCamera().getWidth() + projectile.getHeight());

		// Example: tip (100, 200), target (300, 300), camera width 800 and arrow height 20 give
		// neuesX 820, ratio 0.5 and realY 0.5 * 720 + 200 = 560.
		float ratio = (float) offY / (float) offX;
		// Slope and result are both taken from the bow tip.
		int realY = (int) ((ratio * (neuesX - getSourceX())) + getSourceY());

		int offRealX = (int) (neuesX - playerSprite.getX());
		int offRealY = (int) (realY - playerSprite.getY());
		float f = (float) Math.sqrt(offRealX * offRealX + offRealY * offRealY);

		return new FloatPoint(neuesX, realY);

	}

	private int getSourceX() {
		return (int) (playerSprite.getX() + playerSprite.getWidth() * 0.9f);
	}

	private int getSourceY() {
		return (int) (playerSprite.getY() + playerSprite.getHeight() / 3f);
	}

	/**
	 * Time in seconds for the given length at the fixed speed.
	 */
	private float calculateWalkingDuration(float pathLength) {
		float returnValue = pathLength / speed;
		return returnValue;

	}

	
	public void stopMovement(Projectile projectile) {
		projectile.clearEntityModifiers();

	}

	/**
	 * The guards keep the list free of duplicates whatever order the listeners fire in.
	 */
	public void removeProjectileFromActiveList(Projectile projectile) {
		if(activeProjectilesList.contains(projectile)) {
			activeProjectilesList.remove(projectile);
		}
	}
	

	public void addProjectileToActiveList(Projectile projectile) {
		if(!activeProjectilesList.contains(projectile)) {
			activeProjectilesList.add(projectile);
		}
		
	}

	public int getNumberOfArrows() {
		return numberOfArrows;
	}

	public boolean hasExtraArrow() {
		
		return extraArrow;
	}
	
	/**
	 * Rolled once, with nextInt(100) compared against the percentage; an effect of exactly 1
	 * counts as 0.
	 */
	private void calculateExtraArrow() {
		
		Attribute extraArrowAttribute = globalGameData.getAttribute(GlobalGameData.currentSlot, 10);
		int prozent = 0;
		
		if(extraArrowAttribute != null) {
			prozent = extraArrowAttribute.getCurrentEffect();
			if(prozent == 1) {
				prozent = 0;
			}
		}
		
		int zufallszahl = random.nextInt(100);
		
		if(zufallszahl < prozent) {
			extraArrow = true;
		} else {
			extraArrow = false;
		}
		
		
	}

	/**
	 * Uses the same angle as the arrows, so the bow points where the next shot will fly.
	 */
	public void setBowRotation(float x, float y) {
		float rotationsWinkel = errechneRotationsWinkel(x, y);

		bow1Sprite.setRotation(rotationsWinkel);
			
	
	}

	
	
}
