/*
 * Mutable pair of two ids, one for a picked monster and one for a picked formation, set at
 * construction and changeable through the setters.
 */
package com.caldaro.nightmaredefender.randomPick.actions;

public class PickedMonsterInformationResult {

	private int pickedMonsterId;
	private int pickedFormationId;
	
	/**
	 * Neither id is checked; any int is stored as given.
	 */
	public PickedMonsterInformationResult(int pickedMonsterID, int pickedFormationID)
	{
		this.pickedMonsterId = pickedMonsterID;
		this.pickedFormationId = pickedFormationID;
	}
	
	public int getPickedMonsterId() {
		return pickedMonsterId;
	}
	public void setPickedMonsterId(int pickedMonsterId) {
		this.pickedMonsterId = pickedMonsterId;
	}
	public int getPickedFormationId() {
		return pickedFormationId;
	}
	public void setPickedFormationId(int pickedFormationId) {
		this.pickedFormationId = pickedFormationId;
	}
	
	
}
