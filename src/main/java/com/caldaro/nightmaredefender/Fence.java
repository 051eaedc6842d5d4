/*
 * Blocking object that takes part in projectile collision; it stores the activity and starts
 * fenceHP at 10, while the level and cost fields stay at 0 because nothing here sets them.
 */
package com.caldaro.nightmaredefender;

public class Fence extends BlockingObject {

	private int fenceHP = 10;
	private int fenceLevel;
	
	private int neededWood;
	private int neededStone;
	private int neededMetal;
	private int neededTime;
	private int neededEnergy;
	
	private int woodMinimum;
	private int stoneMinimum;
	private int metalMinimum;
	private int timeMinimum;
	private int energyMinimum;
	
	private MainActivity activity;
	
	public Fence(int blockingType, final MainActivity activity, int row, int column) {
		super(blockingType);
		
		this.activity = activity;
		this.relevantForProjectileCollision = true;
	}
	
}
