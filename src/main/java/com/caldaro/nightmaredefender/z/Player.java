/*
 * Holds the player's level, hit points and bow stats as plain integers with getters and setters,
 * and setStartingAttributes resets them to starting values. No setter checks its range, so zero or
 * negative values are stored as given.
 */
package com.caldaro.nightmaredefender.z;

public class Player {
	
    private int level;
	private int hp;
	private int bowAttackSpeed;
	private int bowDamagePerArrow;
	private int numberOfArrows;
	private int multiArrow;
	private int recoil;
	private int chanceOfDoubleDamage;
	

	
	/**
	 * Sets level 1, 100 hp, attack speed 1, 10 damage per arrow, one arrow, and no recoil or
	 * double-damage chance. multiArrow is not touched and keeps its previous value, which is 0 on
	 * a new object.
	 */
	public void setStartingAttributes(){
		level = 1;
		hp = 100;
		bowAttackSpeed = 1;
		bowDamagePerArrow = 10;
		numberOfArrows = 1;
		recoil = 0;
		chanceOfDoubleDamage = 0;
		
		
	}

	
	
	
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}

	
	public int getHp() {
		return hp;
	}
	public void setHp(int hp) {
		this.hp = hp;
	}

	
	public int getBowAttackSpeed() {
		return bowAttackSpeed;
	}
	public void setBowAttackSpeed(int bowAttackSpeed) {
		this.bowAttackSpeed = bowAttackSpeed;
	}

	
	public int getBowDamagePerArrow() {
		return bowDamagePerArrow;
	}
	public void setBowDamagePerArrow(int bowDamagePerArrow) {
		this.bowDamagePerArrow = bowDamagePerArrow;
	}

	
	public int getNumberOfArrows() {
		return numberOfArrows;
	}
	public void setNumberOfArrows(int numberOfArrows) {
		this.numberOfArrows = numberOfArrows;
	}

	
	public int getMultiArrow() {
		return multiArrow;
	}
	public void setMultiArrow(int multiArrow) {
		this.multiArrow = multiArrow;
	}

	
	public int getRecoil() {
		return recoil;
	}
	public void setRecoil(int recoil) {
		this.recoil = recoil;
	}

	
	public int getChanceOfDoubleDamage() {
		return chanceOfDoubleDamage;
	}
	public void setChanceOfDoubleDamage(int chanceOfDoubleDamage) {
		this.chanceOfDoubleDamage = chanceOfDoubleDamage;
	}
	
}
