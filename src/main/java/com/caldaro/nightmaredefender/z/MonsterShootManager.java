/*
 * Fires monster projectiles from a monster towards a point and pools them by kind: kind 1 uses the
 * ball texture region and kind 2 the arrow region. monsterShoot takes a free projectile of the
 * requested kind, creating one and attaching it to the scene if none is free, sets its rotation
 * and builds a two-point path from the monster to the target. moveProjectile drives the projectile
 * along that path at a fixed speed. While it flies it is in the active list that
 * getActiveProjectilesList exposes. When the path ends it is hidden and returned to the pool, and
 * the defender takes the monster's attack as damage.
 */
package com.caldaro.nightmaredefender.z;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;
import com.caldaro.nightmaredefender.z.extensions.FloatPoint;
import com.caldaro.nightmaredefender.z.monster.Monster;
import com.caldaro.nightmaredefender.z.shooting.MonsterProjectile;
import com.caldaro.nightmaredefender.z.shooting.Projectile;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class MonsterShootManager {
	
	/**
	 * Last projectile created by generateProjectiles; shootProjectile reads its width, so at least
	 * one projectile must exist before that method runs.
	 */
	private MonsterProjectile projectile;
	App app;
	
	/**
	 * Projectiles currently flying: each is added when its path reaches a waypoint and removed
	 * when the path finishes.
	 */
	private ArrayList<MonsterProjectile> activeProjectilesList = new ArrayList<MonsterProjectile>(); 
	/**
	 * Pool of kind-1 projectiles, reused whenever isInUse is false; the pool only grows.
	 */
	private LinkedList<MonsterProjectile> ballProjectileList = new LinkedList<MonsterProjectile>();
	/**
	 * Pool of kind-2 projectiles, handled the same way as the kind-1 pool.
	 */
	private LinkedList<MonsterProjectile> arrowProjectileList = new LinkedList<MonsterProjectile>();
	private BaseGameActivity activity;
	private BitmapTextureAtlas arrowTextureAtlas;
	private TiledTextureRegion arrowTextureRegion;
	private TiledTextureRegion monsterBallTextureRegion;

	private GameManagerScene2 gameManager;
	/**
	 * Path units per second, used by calculateWalkingDuration.
	 */
	private float speed = 400f;
	
	

	public MonsterShootManager(BaseGameActivity activity, GameManagerScene2 gameManager, App app){
		this.activity = activity;
		this.gameManager = gameManager;
		this.app = app;
		generateTextures();
  	
	}
	
	public List<MonsterProjectile> getActiveProjectilesList() {
		return activeProjectilesList;
	}
	
	/**
	 * Creates amount hidden projectiles of the given kind and appends them to that kind's pool;
	 * only IDs 1 and 2 are pooled.
	 */
	private void generateProjectiles(int amount, int projectileID){
		for(int i = 0; i < amount; i++){
			final MonsterProjectile geschoss = new MonsterProjectile(projectileID, 0f, 0f, getTextureRegionByID(projectileID), activity.getVertexBufferObjectManager());
			geschoss.setVisible(false);
			
			if(projectileID == 1){
				ballProjectileList.add(geschoss);
			} else if(projectileID == 2){
				arrowProjectileList.add(geschoss);
			}
			
			projectile = geschoss;
  		
			// Attaching is deferred to the engine's update thread, so the projectile is already
			// pooled and returned before it is on the scene.
			activity.runOnUpdateThread(new Runnable(){

				@Override
				public void run(){
					gameManager.getScene().attachChild(geschoss);
	        
				}
			});
		}

	}
	
	/**
	 * Returns the first pooled projectile of the kind that is not in use and grows the pool by one
	 * when all are busy; IDs other than 1 and 2 give null.
	 */
	private MonsterProjectile getProjectile(int projectileID){
		MonsterProjectile returnGeschoss = null;

		if(projectileID == 1){
			for(MonsterProjectile geschoss : ballProjectileList){
				if(!geschoss.isInUse()){
					returnGeschoss = geschoss;
					break;
				}
			}
		} else if(projectileID == 2){
			for(MonsterProjectile geschoss : arrowProjectileList){
				if(!geschoss.isInUse()){
					returnGeschoss = geschoss;
					break;
				}
			}
		}
			
		// no free projectile of this kind: create a new one
		if(returnGeschoss == null){
			if(projectileID == 1){
				generateProjectiles(1, 1);
				// generateProjectiles appends at the end, so getLast is the projectile just
				// created.
				returnGeschoss = ballProjectileList.getLast();
			} else if(projectileID == 2){
				generateProjectiles(1, 2);
				returnGeschoss = arrowProjectileList.getLast();
			}
		}
		
		return returnGeschoss;
	}
  	
	/**
	 * Returns degrees in [0, 360) for the vector from (source x, start y) to (pX, pY); the
	 * source's own y is not read, the caller passes the start y. Each quadrant adds a base of 0,
	 * 90, 180 or 270 to an arctangent of the absolute side ratio. For example, source x 500, start
	 * y 200 and target (400, 100) give sides 100 and 100, so the result is 270 + 45 = 315.
	 */
	private float errechneRotationsWinkel(float pX, float pY, Sprite sourceSprite, float tmpGeschossSpeedY){
		float returnValue = 0;
		
		float playerX = sourceSprite.getX();
		float playerY = tmpGeschossSpeedY;
		float enemyX = pX;
		float enemyY = pY;
		
		float yKathete = playerY-enemyY;
		float xKathete = playerX-enemyX;
		
		float alpha;
		
		alpha = 0f;
		
		System.out.println("Rotation: "
				+ "xKath: " + xKathete + " yKath: " + yKathete);
		
			if(yKathete > 0){
				if(xKathete == 0){
					alpha = 0;
				} else if(xKathete > 0){
					alpha = 270f + (float) Math.toDegrees(Math.atan(Math.abs( (yKathete/xKathete) )));
				} else if(xKathete < 0){
					xKathete *= -1; // set negative value to absolute
					
					alpha = (float) Math.toDegrees(Math.atan(Math.abs( (xKathete/yKathete) )));
				}
			} else if(yKathete == 0){
				// Horizontal shots give 270 when the target is left of the source and 90 when it
				// is right; equal points keep 0.
				if(xKathete > 0){
					alpha = 270;
				} else if(xKathete < 0){
					alpha = 90;
				}
			} else if(yKathete < 0){
				yKathete *= -1; // set negative value to absolute
				
				if(xKathete > 0){
					alpha = 180f + (float) Math.toDegrees(Math.atan(Math.abs( (xKathete/yKathete) )));
				} else if(xKathete == 0){
					alpha = 180f;
				} else if(xKathete < 0){
					alpha = 90f + (float) Math.toDegrees(Math.atan(Math.abs( (yKathete/xKathete) ))) ;
				}
			}
		
		returnValue = alpha;
		
		return returnValue;
	}
	
	/**
	 * Always returns true. The target is shifted left by the projectile's full width and up by
	 * half its height, so the projectile's vertically centred right edge ends on (pX, pY).
	 */
	public boolean monsterShoot(float pX, float pY, final Monster sourceSprite, int projectileID, final DefendingObject defender, int geschossAnzahl, int rotationsAbweichung){
				
				// A single shot takes its own branch because the spread below divides by
				// geschossAnzahl - 1.
				if(geschossAnzahl == 1){
					MonsterProjectile geschoss = getProjectile(projectileID);
					
					float tmpXAddNumber = pX - geschoss.getWidth();
					float tmpYAddNumber = pY - geschoss.getHeight()/2;

					PathModifier.Path path = errechnePathFuerFreischuss(tmpXAddNumber, tmpYAddNumber, sourceSprite, geschoss, tmpYAddNumber);
			
					// Rotation
					geschoss.clearEntityModifiers();
					float rotationsWinkel =  errechneRotationsWinkel(tmpXAddNumber, tmpYAddNumber, sourceSprite, tmpYAddNumber) + rotationsAbweichung;
					geschoss.setRotationWinkel(rotationsWinkel);
					geschoss.registerEntityModifier(new RotationModifier(0.01f, 0, rotationsWinkel));

					geschoss.setInUse(true);
					
					// Only paths longer than 1 are animated; shorter ones start no movement.
					if(path.getLength() > 1){
						moveProjectile(sourceSprite, defender, path, geschoss, projectileID);
					} 
					
				} else{
				
					// Spreads the targets over 30 units per projectile. For example, 3 projectiles
					// give 90 units and a step of 90 / 2 = 45, so the target y offsets are +45, 0
					// and -45 while every path starts at shotY and the shots fan out from one
					// point.
					int spaceForProjectileS = geschossAnzahl * 30;
					int abstandProGeschoss = spaceForProjectileS / (geschossAnzahl - 1);
					
					for(int i = 0; i < geschossAnzahl; i++){
						MonsterProjectile geschoss = getProjectile(projectileID);
					
						// the offsets are applied to copies of the shot coordinates on every pass
						float shotX = pX - geschoss.getWidth();
						float shotY = pY - geschoss.getHeight()/2;
						int yOverZero = spaceForProjectileS/2;
						float tmpYAddNumber = yOverZero + shotY - i * abstandProGeschoss;
						
						PathModifier.Path path = errechnePathFuerFreischuss(shotX, tmpYAddNumber, sourceSprite, geschoss, shotY);

						// Rotation
						geschoss.setInUse(true);
						geschoss.clearEntityModifiers();
						float rotationsWinkel =  errechneRotationsWinkel(shotX, tmpYAddNumber, sourceSprite, shotY) + rotationsAbweichung;
						geschoss.setRotationWinkel(rotationsWinkel);
						geschoss.registerEntityModifier(new RotationModifier(0.01f, 0, rotationsWinkel));
						
						if(path.getLength() > 1){
							moveProjectile(sourceSprite, defender, path, geschoss, projectileID);
						} 
					}
				}
				return true;
	}

	
	/**
	 * The duration is path length divided by speed, so a 400-unit path takes 1 second. The
	 * listener shows the projectile at the start and marks it damaging and active at each
	 * waypoint. At the end it releases the projectile, hides it and deals the monster's attack to
	 * the defender. Kind 1 also animates while it flies.
	 */
	private void moveProjectile(final Monster sourceSprite, final DefendingObject defender, PathModifier.Path path, final MonsterProjectile geschoss, final int id){
		float walkingDuration = calculateWalkingDuration(path.getLength());

		PathModifier myPathModifier = new PathModifier(walkingDuration, path, null, new PathModifier.IPathModifierListener(){
					@Override
					public void onPathStarted(final PathModifier pathModifier, final IEntity entity){
						geschoss.setVisible(true);
						if(id == 1){
							geschoss.animateGeschoss();
						}
						
					}

					@Override
					public void onPathWaypointStarted(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex){
						// This runs for both waypoints, and addProjectileToActiveList ignores
						// duplicates, so the projectile is listed once.
						geschoss.setInUse(true);
						geschoss.setDamageDoingAble(true);
						addProjectileToActiveList(geschoss);
					}

					@Override
					public void onPathWaypointFinished(final PathModifier pPathModifier, final IEntity pEntity, final int pWaypointIndex){

					}

					@Override
					public void onPathFinished(final PathModifier pathModifier, final IEntity entity){
						geschoss.setInUse(false);
		        			removeProjectileFromActiveList(geschoss);
		        			geschoss.setVisible(false);
		        			
		        			// Damage is dealt on every arrival at the path end.
		        			defender.dealDamage(sourceSprite.getAttack());
		        			
		        			if(id == 1){
		        				geschoss.stopAnimation();
		        			}

					}

				});
		
		geschoss.registerEntityModifier(myPathModifier);
	}
	
	/**
	 * Builds a two-point path from the source's horizontal centre, offset by half the projectile's
	 * width, at y tmpGeschossSpeedY to (pX, pY). For example, source x 500, source width 100 and
	 * projectile width 20 give a start x of 540.
	 */
	private PathModifier.Path errechnePathFuerFreischuss(float pX, float pY, Sprite sourceSprite, Sprite geschoss, float tmpGeschossSpeedY){
		PathModifier.Path path = new PathModifier.Path(2);
		
		float tmpXAddNumber = pX;
		float tmpYAddNumber = pY;
	    
		// start horizontally centred on the source sprite
   		path.to(sourceSprite.getX()+sourceSprite.getWidth()/2-geschoss.getWidth()/2, tmpGeschossSpeedY);
	    path.to(tmpXAddNumber, tmpYAddNumber);

		return path;
		
		
	}
		
	
	private float calculateWalkingDuration(float pathLength){
		float returnValue = 0;
		
		returnValue = pathLength / speed;
		
		return returnValue;
	}
	
	

	
	/**
	 * Removing the entity modifiers stops the path and rotation where they are.
	 */
	public void stopMovement(Projectile projectile){
		projectile.clearEntityModifiers();
	}
	
	/**
	 * Removes the projectile only if it is present and logs the list size before and after.
	 */
	public void removeProjectileFromActiveList(Projectile projectile){
		if(activeProjectilesList.contains(projectile)){
			System.out.println("Removal " + projectile.isInUse() + " listLength vorher: " + activeProjectilesList.size());
			activeProjectilesList.remove(projectile);
			System.out.println("Removal "  + " listLength nachher: " + activeProjectilesList.size());
		}
	}
	
	public void addProjectileToActiveList(MonsterProjectile projectile){
		if(!activeProjectilesList.contains(projectile)){
			activeProjectilesList.add(projectile);
		}
	}
	

	
	/**
	 * Caches the two texture regions that getTextureRegionByID hands out for kinds 1 and 2; app
	 * must be set before this runs.
	 */
	private void generateTextures(){
		arrowTextureRegion = app.getResourceManager().arrowTextureRegion;
		monsterBallTextureRegion = app.getResourceManager().relaxoGengarTextureRegion;

	}

	/**
	 * IDs other than 1 and 2 give null.
	 */
	private TiledTextureRegion getTextureRegionByID(int id){
		TiledTextureRegion textureRegion = null;

		if(id == 1){
			textureRegion = monsterBallTextureRegion;
		} else if(id == 2){
			textureRegion = arrowTextureRegion;
		}

		return textureRegion;
	}

	/**
	 * Extends the line from the source's top-left through (pX, pY) to an x of the camera width
	 * plus half the last projectile's width, or returns null when the point is not right of the
	 * source. For example, source (100, 200), point (300, 300), camera width 800 and projectile
	 * width 20 give a ratio of 0.5, realX 810 and realY 810 * 0.5 + 200 = 605.
	 */
	private FloatPoint shootProjectile(float pX, float pY, Sprite sourceSprite){
		float px = pX;
		float py = pY;

		// Entfernung
		int offX = (int)(px - sourceSprite.getX());
		int offY = (int)(py - sourceSprite.getY());

		if (offX <= 0){
			return null;
		}

		int realX = (int)((app.getCamera().getWidth()) + (projectile.getWidth() / 2f));
		float ratio = (float)offY / (float)offX;
		int realY = (int)( (realX * ratio) + sourceSprite.getY() );

		int offRealX = (int)(realX - sourceSprite.getX());
		int offRealY = (int)(realY - sourceSprite.getY());
		float length = (float)Math.sqrt((offRealX * offRealX) + (offRealY * offRealY));

		return new FloatPoint(realX, realY);
	}
}
