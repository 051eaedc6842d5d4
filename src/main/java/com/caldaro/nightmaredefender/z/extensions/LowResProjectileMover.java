/*
 * An engine update handler that moves projectiles 7 px right per frame along the straight line
 * from their start point to their target point. Projectiles arrive through a synchronized buffer,
 * merged without duplicates at the start of each update. When a projectile reaches or passes its
 * target x, stops being in use or loses its parent, it gets onPathFinished, is dropped from the
 * shoot manager's active list and is removed from this list after the loop. Entries that are not
 * Projectile instances are skipped and stay in the list.
 */
package com.caldaro.nightmaredefender.z.extensions;

import com.caldaro.nightmaredefender.z.shooting.Projectile;
import com.caldaro.nightmaredefender.z.shooting.ShootManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;

public class LowResProjectileMover implements IUpdateHandler {
	
	public static float FAST_MOVEMENT = 0.01f;
	public static float NORMAL_MOVEMENT = 0.02f;
	public static float SLOW_MOVEMENT = 0.03f;
	public static float SUPER_SLOW_MOVEMENT = 0.04f;
	
    List<Sprite> spritesToMove = new ArrayList<Sprite>();
	Collection<Sprite> projectilesToMoveBuffer;
	List<Sprite> projectilesToRemove = new ArrayList<Sprite>();
	int standardSpeed = 1;
	float lastSeconds = 0F;
	float fireFrequencyInSeconds = 0.04f;
	boolean stop = false;
	/**
	 * Told about each finished projectile so its active list stays in step with this mover.
	 */
	private ShootManager shootManager;
	
    public LowResProjectileMover(ShootManager manager) {
    	shootManager = manager;
	}

	public void setMoveablesList(List<Sprite> list) {
		spritesToMove = list;
	}
	
	public void addMoveable(Sprite sprite) {
		if (projectilesToMoveBuffer == null)
			this.projectilesToMoveBuffer = Collections.synchronizedCollection(new ArrayList<Sprite>());
		projectilesToMoveBuffer.add(sprite);
	}
	
	public void setStandardSpeed(int speed) {
		standardSpeed = speed;
	}
	
	@Override
	public void reset() {
		
	}

	public void stop() {
		stop = true;
	}
	
	public void resume() {
		stop = false;
	}
	
	private void getBufferedItems() {
		if (projectilesToMoveBuffer != null) {
			for (Sprite sprite : projectilesToMoveBuffer) {
				Projectile proj = (Projectile) sprite;
				// The contains check makes re-adding a projectile that is already moving a no-op,
				// at the cost of a linear scan per buffered item.
				if (!spritesToMove.contains(proj))
				spritesToMove.add(sprite);
			}
			
			projectilesToMoveBuffer.clear();
		}
	}
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (!stop) {
			lastSeconds += pSecondsElapsed;
			getBufferedItems();
			lastSeconds = 0F;
			for (Sprite sprite : spritesToMove) {
				Projectile projectile;
				// Only Projectile entries are handled; any others are left untouched.
				if (sprite instanceof Projectile) {
				projectile = (Projectile) sprite;
				if (sprite != null && sprite.hasParent()) {
				// Moves on only while the target x is still ahead and the projectile is in use; y
				// comes from the line at the new x, e.g. from (0,100) to (100,200) at x 43 the
				// next position is (50,150).
				if (projectile.toX > projectile.getX() && projectile.isInUse()) {
					int bestimmeY = bestimmeY(projectile.fromX, projectile.fromY, projectile.toX, projectile.toY, (int) projectile.getX() + 7);
					System.out.println("berechnetes Y = "+ bestimmeY);
					sprite.setPosition(sprite.getX() + 7, bestimmeY);

				}
				else {
					projectile.onPathFinished();
					projectilesToRemove.add(sprite);
					shootManager.removeProjectileFromActiveList(projectile);
				}}
				else {
					// Detached projectiles are finished the same way as those that arrived.
					projectile.onPathFinished();
					projectilesToRemove.add(sprite);
					shootManager.removeProjectileFromActiveList(projectile);
				}}
			}
			// Removal is deferred past the loop so the list is not changed while it is being
			// iterated.
			cleanUpMoveableList();
		}
	}
	
	/**
	 * y = m*x + b
	 * 
	 * m = (y2-y1)/(x2-x1)
	 * b = y1 - m*x1
	 * 
	 * y = m*x + y1 - m*x1
	 * y1 = fromY
	 * y2 = toY
	 * x1 = fromX
	 * x2 = toX
	 * 
	 * m = (toY-fromY)/(toX-fromX)
	 * 
	 */
	
	private int bestimmeY(int x1, int y1, int x2, int y2, int currentX) {
		// The slope is computed in float to keep fractions; e.g. from (0,0) to (30,10) m is about
		// 0.333, and x 15 gives y 5, truncated toward zero by the int cast.
		float m = (y2-y1)*1f/((x2-x1)*1f);
		float y = m*(currentX*1f-x1) + (y1);
		return (int) y;	
	}

	private void cleanUpMoveableList() {
		for (Sprite sprite : projectilesToRemove) {
			spritesToMove.remove(sprite);
		}
		projectilesToRemove.clear();
	}
}
