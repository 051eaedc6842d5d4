/*
 * Holds one stage's monster parameters. Most values are stored through plain setters, while
 * setAnzahlMonster derives the monster count from the stage number. The count stays 0 until
 * setAnzahlMonster is called, and it reads currentStage at call time, so a later setCurrentStage
 * needs another call.
 */
package com.caldaro.nightmaredefender.z;

public class Stage {

	private int monsterHP;
	private int monsterAttack;
	private int anzahlMonster;
	private int monsterMinSpeed;
	private int monsterMaxSpeed;
	private int currentStage;

	private final int INITIAL_ANZAHL_MONSTER = 15;

	public Stage(int currentStage) {
		this.currentStage = currentStage;
	}

	public int getMonsterHP() {
		return monsterHP;
	}

	public int getMonsterAttack() {
		return monsterAttack;
	}

	public int getAnzahlMonster() {
		return anzahlMonster;
	}

	private int getInitialAnzahlMonster() {
		return INITIAL_ANZAHL_MONSTER;
	}

	public int getMonsterMinSpeed() {
		return monsterMinSpeed;
	}

	public int getMonsterMaxSpeed() {
		return monsterMaxSpeed;
	}

	public int getCurrentStage() {
		return currentStage;
	}

	public void setMonsterHP(int monsterHP) {
		this.monsterHP = monsterHP;
	}

	public void setMonsterAttack(int monsterAttack) {
		this.monsterAttack = monsterAttack;
	}

	/**
	 * Picks a band by stage: stage 1 gives 15, stages 2 to 10 give 15 + 5s (stage 10 gives 65),
	 * stages 11 to 50 give s + 65 (76 up to 115), and stages 51 to 100 give s/2 + 115 with integer
	 * division (51 gives 140, 100 gives 165). Any other stage, including 0 or a negative number,
	 * gives 165.
	 */
	public void setAnzahlMonster() {
		if (currentStage == 1)
			this.anzahlMonster = getInitialAnzahlMonster();
		else if (currentStage > 1 && currentStage <= 10)
			this.anzahlMonster = getInitialAnzahlMonster() + getCurrentStage() * 5;
		else if (currentStage > 10 && currentStage <= 50)
			this.anzahlMonster = getCurrentStage() + 65;
		else if (currentStage > 50 && currentStage <= 100)
			this.anzahlMonster = getCurrentStage() / 2 + 115;
		else
			this.anzahlMonster = 165;

	}

	public void setMonsterMinSpeed(int monsterMinSpeed) {
		this.monsterMinSpeed = monsterMinSpeed;
	}

	public void setMonsterMaxSpeed(int monsterMaxSpeed) {
		this.monsterMaxSpeed = monsterMaxSpeed;
	}

	public void setCurrentStage(int currentStage) {
		this.currentStage = currentStage;
	}
}
