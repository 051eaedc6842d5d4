package com.caldaro.nightmaredefender.z;

/**
 * Keeps the total XP and the XP gained in the current stage.
 */
public class Experience {
	
	
	
	private float xp;
	private float xpThisStage;
	
	
	public void increaseXp(float increasingValue){
		// Fractional gains are kept, so two gains of 0.5 add up to 1; getXp gives whole points.
		float newXp = this.xp+increasingValue;
		
		float newXpThisStage = this.getXpThisStage()+increasingValue;
		
		this.setXpThisStage(newXpThisStage);	
		
		this.xp = newXp;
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
		return (int) xp;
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
