/*
 * Holds one equipment assignment for a save slot, made up of the save slot id, the equipment slot
 * it fills and the id of the item placed there, with plain getters and setters and no checks.
 */
package com.caldaro.nightmaredefender.database;

public class EquipSlot {
	
	/**
	 * Ids 1 to 3 name the magic slots and ids 4 to 6 name the guard slots.
	 */
	public static final int ID_HEAL_MAGIC_SLOT = 1;
	public static final int ID_DAMAGE_MAGIC_SLOT = 2;
	public static final int ID_DEBUFF_MAGIC_SLOT = 3;
	
	public static final int ID_DOG_GUARD_SLOT = 4;
	public static final int ID_GOLEM_GUARD_SLOT = 5;
	public static final int ID_BLOCK_GUARD_SLOT = 6;
	
	int saveSlotId;
	
	int equipSlotId;
	
	int equippedItemId;
	
	public EquipSlot(int saveSlotId, int equipSlotId, int equippedItemId) {
		this.saveSlotId = saveSlotId;
		this.equipSlotId = equipSlotId;
		this.equippedItemId = equippedItemId;
	}
	
	public int getSaveSlotId() {
		return saveSlotId;
	}
	public void setSaveSlotId(int saveSlotId) {
		this.saveSlotId = saveSlotId;
	}
	public int getEquipSlotId() {
		return equipSlotId;
	}
	public void setEquipSlotId(int equipSlotId) {
		this.equipSlotId = equipSlotId;
	}
	public int getEquippedItemId() {
		return equippedItemId;
	}
	public void setEquippedItemId(int equippedItemId) {
		this.equippedItemId = equippedItemId;
	}
}
