package com.caldaro.nightmaredefender.z;

/**
 * Keeps the total XP and the XP gained in the current stage.
 */
public class Experience {
	
	
	
	private int xp;
	private float xpThisStage;
	
	
	public void increaseXp(float increasingValue){
		// Each sum is cut to an int, so fractional gains are lost: 10 + 2.7 gives 12.
		int newXp = (int) (this.getXp()+increasingValue);
		
		int newXpThisStage = (int) (this.getXpThisStage()+increasingValue);
		
		this.setXpThisStage(newXpThisStage);	
		
		this.setXp(newXp);
	}
	
	/**
	 * Only the total goes down; the stage value stays unchanged, and the total may go below zero.
	 */
	public void decreaseXp(int decreasingValue){
		int newXp = this.getXp()-decreasingValue;
		
		this.setXp(newXp);
	}

	/**
	 * @param xp the xp to set
	 */
	public void setXp(int xp) {
		this.xp = xp;
	}

	/**
	 * @return the xp
	 */
	public int getXp() {
		return xp;
	}

	/**
	 * @param xpThisStage the xpThisStage to set
	 */
	public void setXpThisStage(float xpThisStage) {
		this.xpThisStage = xpThisStage;
	}

	/**
	 * @return the xpThisStage
	 */
	public float getXpThisStage() {
		return xpThisStage;
	}
	
}
