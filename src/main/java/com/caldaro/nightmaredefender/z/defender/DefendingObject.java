/*
 * Holds the hit points, defense and on-screen shapes of something monsters attack, and subclasses
 * supply the animation, the destroyed behaviour and the collision test. Damage goes through
 * dealDamage, which subtracts defense, clamps at zero through decreaseHp and calls destroyed once
 * hp reaches 0. Healing goes through increaseHP, capped at maxHp. hpRecoveringOverTime registers
 * engine timers that heal every second, then cancel themselves and stop the given magic. Monsters
 * touching the object can be collected in a list that callers read and clear.
 */
package com.caldaro.nightmaredefender.z.defender;

import android.graphics.Point;
import android.util.Log;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.magic.Magic;
import com.caldaro.nightmaredefender.z.monster.Monster;

import java.util.LinkedList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.shape.RectangularShape;

public abstract class DefendingObject {
	
    /**
     * Monsters recorded as touching this object; it is only appended to and cleared here, so a
     * monster added twice appears twice.
     */
    LinkedList<Monster> collidedMonstersList = new LinkedList<Monster>();
	protected App app;
	protected int hp;
	public boolean wallDestroyed;
	/**
	 * Set by Wall once its destroyed shape has been swapped in, so that swap is requested only
	 * until then.
	 */
	boolean destroyedWallShowing;
	protected boolean gameEnd;
	private TimerHandler hpRecoveryHandler;
	TimerHandler attackTimerHandler;
	private TimerHandler stopRecoveryHandler;
	
	private int defense;
	private RectangularShape destroyedShape;
	private int monsterAttack;
	private float monsterAttackSpeed;
	protected int maxHp;
	private RectangularShape shape;
	GameManagerScene2 gameManager;
	private GlobalGameData globalGameData;
	protected boolean defending;
	
	public DefendingObject (App app, GameManagerScene2 gameManager) {
		this.app = app;
		// maxHp is still 0 while this constructor runs, because subclass field assignments come
		// after super() returns, so hp starts at 0 here and any starting value must be set
		// afterwards, as DogWall does.
		hp = maxHp;
		this.gameManager = gameManager;
		globalGameData = GlobalGameData.getInstance(app);
		defense = 0;
		// Defense comes from attribute 12 of the current save slot; without that attribute it
		// stays 0 and attacks land in full.
		Attribute defenseAttribute = globalGameData.getAttribute(GlobalGameData.currentSlot, 12);
		if (defenseAttribute != null)
			defense = defenseAttribute.getCurrentEffect();
	}

	public void setHP(int hp) {
		this.hp = hp;
	}
	
	public void setMaxHp(int hp) {
		this.maxHp = hp;
	}
	
	public int getHP() {
		return hp;
	}
	
	public void decreaseHp(int decreasingValue) {
		
		// Clamped so hp never goes negative; e.g. hp 5 hit for 8 becomes 0.
		int newHP = getHP() - decreasingValue;
		if (newHP < 0)
			newHP = 0;
		
		setHP(newHP);
		Log.d("HP", "newHP in decreaseHP: "+ newHP);
	}
	
	public void increaseHP(int increasingValue) {
		
		int newHP = getHP() + increasingValue;
		// Capped at maxHp; e.g. hp 45 of 50 healed by 9 ends at 50.
		if (newHP > getMaxHp())
			newHP = getMaxHp();
		
		setHP(newHP);
	}
	
	public void hpRecoveringOverTime(final int recoveryTime, final Magic magic) {
				// Auto-reset one-second timer that heals recoveryTime / 10 + 6 per tick while
				// below maxHp; with recoveryTime 30 that is 9 per second, integer division
				// dropping any remainder.
				hpRecoveryHandler = new TimerHandler(1f, true, new ITimerCallback() {
					
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						System.out.println("im onTimePassed");
						if (getHP() < getMaxHp()) {
							increaseHP(recoveryTime / 10 + 6);
						}
					}
				});
				
				app.getEngine().registerUpdateHandler(hpRecoveryHandler);
				// Fires after recoveryTime seconds, unregisters both timers so healing ends and
				// tells the magic to stop; each call overwrites the two handler fields, so only
				// the latest pair is held here.
				stopRecoveryHandler = new TimerHandler(recoveryTime, true, new ITimerCallback() {
											@Override
											public void onTimePassed(TimerHandler pTimerHandler) {
												System.out.println("im onTimePassed");
												app.getEngine().unregisterUpdateHandler(hpRecoveryHandler);
												app.getEngine().unregisterUpdateHandler(stopRecoveryHandler);
												magic.stopMagic();
											}
				});
				app.getEngine().registerUpdateHandler(stopRecoveryHandler);
	}
	
	public abstract void animateDefender();

	/**
	 * Defense is subtracted and the result floored at 0, so an attack weaker than defense
	 * does nothing.
	 */
	public void dealDamage(int attack) {
		decreaseHp(Math.max(0, attack - defense));
			Log.d("HP", "getHP in deal Damage: "+ getHP());
			// destroyed() runs on every hit that leaves hp at 0, since nothing here checks
			// wallDestroyed first.
			if (getHP() <= 0)
				destroyed();
	}

	public abstract void destroyed();

	public void setGameEnd(boolean value) {
		gameEnd = value;
		
	}
	
	public boolean getGameEnd() {
		return gameEnd;
	}

	public void setFullHP() {
		hp = maxHp;
		
	}
	
	public abstract boolean isRealCollide(Monster monster);

	public void setShape(RectangularShape sprite) {
		this.shape = sprite;
	}

	/**
	 * Returns null when no shape is set; coordinates are truncated to int.
	 */
	public Point getLocation() {
		Point result = null;
		if (shape != null)
			result = new Point((int) shape.getX(), (int) shape.getY());
		return result;
	}
	
	/**
	 * Returns 0 when no shape is set, as getHeight does.
	 */
	public int getWidth() {
		int width = 0;
		if (shape != null)
			width = (int) shape.getWidth();
		return width;
	}
	
	public int getHeight() {
		int height = 0;
		if (shape != null)
			height = (int) shape.getHeight();
		return height;
	}
	
	public RectangularShape getShape() {
		return shape;
	}
	
	public void addMonsterToList(Monster monster) {
		collidedMonstersList.add(monster);
	}
	
	/**
	 * Returns the live list, so changes by callers affect this object.
	 */
	public LinkedList<Monster> getCollidedmonstersList() {
		return collidedMonstersList;
	}

	public boolean isDestroyedWallShowing() {
		return destroyedWallShowing;
	}

	public void setDestroyedWallShowing(boolean destroyedWallShowing) {
		this.destroyedWallShowing = destroyedWallShowing;
	}

	public boolean isDestroyed() {
		return wallDestroyed;
	}
	
	public void setIsDestroyed(boolean value) {
		wallDestroyed = value;
	}

	public int getMaxHp() {
		return maxHp;
	}

	public void setDestroyedShape(RectangularShape shape) {
		destroyedShape = shape;
	}
	
	public RectangularShape getDestroyedShape() {
		return destroyedShape;
	}

	public void setDefending(boolean defending) {
		this.defending = defending;
	}
	
	public boolean isDefending() {
		return defending;
	}

	public void clearCollidedMonsterList() {
		collidedMonstersList.clear();
		
	}

}
