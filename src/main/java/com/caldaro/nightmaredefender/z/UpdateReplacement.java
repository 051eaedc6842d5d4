package com.caldaro.nightmaredefender.z;

import com.caldaro.nightmaredefender.z.monster.Monster;
import com.caldaro.nightmaredefender.z.shooting.Projectile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Background thread that checks collisions every 100 ms instead of the engine update loop.
 */
public class UpdateReplacement extends Thread {
	private boolean running = true;

	GameManagerScene2 gameManager;

	// zur globalen Nutzung wird diese Liste deklariert
	ArrayList<Projectile> projectilesToRemove = new ArrayList<Projectile>();

	public UpdateReplacement(GameManagerScene2 gameManager) {
		this.gameManager = gameManager;
	}

	/**
	 * Stops the loop after its current pass; the field is not volatile, so the thread may see the
	 * change late.
	 */
	public void stopIt() {
		this.running = false;
	}

	@Override
	public void run() {
		
		int zIndex = 0;
		
		
		while (running) {
			
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
		//check collision monsters + allprojectiles
			gameManager.targetList = gameManager.monsterManager.getTargetList();
			// Monsters sorted by y get increasing z-indices, so lower monsters draw in front.
			Collections.sort(gameManager.targetList, gameManager.monsterSorterByY); // zIndex of monster
			@SuppressWarnings("unchecked")
			LinkedList<Monster> copyOfTargets = (LinkedList<Monster>) gameManager.targetList.clone();
			Iterator<Monster> targets = copyOfTargets.iterator();

			zIndex = 0;
			while (targets.hasNext()) {
				Monster _target = targets.next();

				_target.setZIndex(zIndex); // zIndex of monster
				zIndex++;

				// A fresh copy of the projectiles is fetched for each monster, so one monster's
				// pass sees the changes made by the previous one.
				List<Projectile> activeProjectilesList = gameManager.shootManager.getCopyOfActiveProjectilesList();

				Iterator<Projectile> projectiles = activeProjectilesList.iterator();

				while (projectiles.hasNext()) {
					Projectile _projectile = projectiles.next();

					// haupt - collision-handling

					if (// collisionsabfrage Bildschirmrand
					(_projectile.getX() >= gameManager.camera.getWidth())
							|| (_projectile.getY() >= (gameManager.camera.getHeight() + _projectile.getHeight()))
							|| (_projectile.getY() <= (-_projectile.getHeight()))) {

						// A projectile past the right edge or above or below the screen is queued
						// for removal and not tested for hits.
						projectilesToRemove.add(_projectile);
						continue;
					}

					if (// Monster und Projektil haben sich getroffen
							_target.collidesWith(_projectile)
									&& _projectile.isDamageDoingAble()
									&& ((_target.isRealArrowCollide(_projectile.getX(), _projectile.getWidth()))
									&& !_target.isDead())

									// wenn Monster auf der linken Spielfeldseite

									/*
									 * affekte müssen unterschieden werden, ob der Arrow von links oder von rechts
									 * geschossen wurde!!!
									 */
									&& ((_target.getY() < gameManager.camera.getHeight() / 2)
											&& (_target.getY() + (_target.getHeight() * 0.9f)) - _projectile.getY() >= 0
									||
									// wenn Monster auf der rechten Spielfeldseite
									(_target.getY() >= gameManager.camera.getHeight() / 2
											&& (_target.getY() + (_target.getHeight() * 0.1f)) - _projectile.getY() <= 0))) {

						// remove arrow from active projectileslist
						projectilesToRemove.add(_projectile);

						// Only hit monsters are flagged here; projectilesToRemove is only added to
						// in this loop and never cleared.
						_target.setMonsterHit(true);

						// also remove arrow from scene
						_projectile.setDamageDoingAble(false);
						// The projectile is disabled and hidden at once, so it cannot hit a second
						// monster later in the same pass.
						_projectile.setVisible(false);
					}

				}

			}
			
		}
		
	}

}
