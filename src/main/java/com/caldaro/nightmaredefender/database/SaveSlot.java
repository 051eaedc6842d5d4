package com.caldaro.nightmaredefender.database;

/**
 * Holds the values of one save slot. Callers change the cached instance and then write it back,
 * so it is a mutable object rather than a copied value.
 */
public class SaveSlot {
	
	int slotId;
	
	int stage;
	
	int level;
	
	int experience;
	
	int gold;
	
	int bowId;
	
	/**
	 * Kept apart from experience. No setter here keeps the two in step, so a caller that changes
	 * one has to update the other itself.
	 */
	int totalExperience;
	
	/**
	 * Leaves every value at 0; the setters fill it in.
	 */
	public SaveSlot() {
	}
	
	/**
	 * The argument order follows the column order of the slots table: slot_id, stage, level,
	 * experience, gold, bow_id, total_experience.
	 */
	public SaveSlot(int slotId, int stage, int level, int experience, int gold, int bowId, int totalExperience) {
		this.slotId = slotId;
		this.stage = stage;
		this.level = level;
		this.experience = experience;
		this.gold = gold;
		this.bowId = bowId;
		this.totalExperience = totalExperience;
	}
	
	public int getSlotId() {
		return slotId;
	}
	public void setSlotId(int slotId) {
		this.slotId = slotId;
	}
	public int getStage() {
		return stage;
	}
	public void setStage(int stage) {
		this.stage = stage;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public int getExperience() {
		return experience;
	}
	public void setExperience(int experience) {
		this.experience = experience;
	}
	public int getGold() {
		return gold;
	}
	public void setGold(int gold) {
		this.gold = gold;
	}
	public int getBowId() {
		return bowId;
	}
	public void setBowId(int bowId) {
		this.bowId = bowId;
	}
	public int getTotalExperience() {
		return totalExperience;
	}
	public void setTotalExperience(int totalExperience) {
		this.totalExperience = totalExperience;
	}
}
