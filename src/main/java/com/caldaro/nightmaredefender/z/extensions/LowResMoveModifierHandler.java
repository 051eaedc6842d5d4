/*
 * An engine update handler that steps sprites one pixel left per frame while not stopped. New
 * sprites go into a synchronized buffer and are merged into the main list at the start of each
 * update, so adding never touches the list while it is iterated. Monsters skip the move when
 * stopped, collided or not ready, and their recoil is added to the step. Sprites that are null or
 * detached are queued and removed after the loop.
 */
package com.caldaro.nightmaredefender.z.extensions;

import com.caldaro.nightmaredefender.z.monster.Monster;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.sprite.Sprite;

public class LowResMoveModifierHandler implements IUpdateHandler {
	
	public static float FAST_MOVEMENT = 0.01f;
	public static float NORMAL_MOVEMENT = 0.02f;
	public static float SLOW_MOVEMENT = 0.03f;
	public static float SUPER_SLOW_MOVEMENT = 0.04f;
	
    List<Sprite> spritesToMove = new ArrayList<Sprite>();
	Collection<Sprite> spritesToMoveBuffer;
	List<Sprite> monstersToRemove = new ArrayList<Sprite>();
	int standardSpeed = 1;
	float lastSeconds = 0F;
	float fireFrequencyInSeconds = 0.04f;
	boolean stop = false;

	public void setMoveablesList(List<Sprite> list) {
		spritesToMove = list;
	}
	
	public void addMoveable(Sprite sprite) {
		if (spritesToMoveBuffer == null)
			this.spritesToMoveBuffer = Collections.synchronizedCollection(new ArrayList<Sprite>());
		spritesToMoveBuffer.add(sprite);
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
		if (spritesToMoveBuffer == null)
			return;
		for (Sprite sprite : spritesToMoveBuffer) {
			spritesToMove.add(sprite);
		}
		
		spritesToMoveBuffer.clear();
	}
	
	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (!stop) {
			lastSeconds += pSecondsElapsed;
			// Merged before iterating, so sprites added since the last frame move in this one.
			getBufferedItems();
			lastSeconds = 0;
			for (Sprite sprite : spritesToMove) {
				if (sprite != null && sprite.hasParent()) {
				boolean move = true;
				boolean readyForUpdate = true;
				int pushBack = 0;
				if (sprite instanceof Monster) {
					Monster monster = (Monster) sprite;
					if (monster.hasStopped || monster.isCollided){
						move = false;
					}
					// Both monster calls run every frame whether or not the monster moves, and the
					// returned recoil is added to the step.
					readyForUpdate = monster.isReadyForMoveUpdate(pSecondsElapsed);
					pushBack = monster.getRecoilAndResetValue();
				}
				
				if (move) {
					// Moves x by pushBack - 1 with y unchanged; e.g. x 400 with recoil 5 ends at
					// 404, and with no recoil at 399.
					if (readyForUpdate)
					sprite.setPosition(sprite.getX() - 1 + pushBack, sprite.getY());
				}
				}
				else
					monstersToRemove.add(sprite);
			}
			// Removal waits until after the loop, since removing inside the for-each would throw
			// ConcurrentModificationException.
			cleanUpMoveableList();
		}
	}

	private void cleanUpMoveableList() {
		for (Sprite sprite : monstersToRemove) {
			spritesToMove.remove(sprite);
		}
		monstersToRemove.clear();
	}
}
