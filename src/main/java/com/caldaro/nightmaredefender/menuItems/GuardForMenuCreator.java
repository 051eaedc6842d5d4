/*
 * Builds the three pages of the guard upgrade menu, one per guard kind, from the attributes stored
 * for the current save slot. Each page method reads a fixed range of attribute ids from
 * GlobalGameData, wraps each stored value in its typed attribute class, and places the resulting
 * items at grid positions taken from a running counter. It then adds a Use/Drop equip slot item,
 * adds a lock overlay while the guard's lock value is 0, and sets a page footer. The constructor
 * caches the game data and the current save slot's equip slots for equipSlotIdToEquipSlot.
 */
package com.caldaro.nightmaredefender.menuItems;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.database.EquipSlot;
import com.caldaro.nightmaredefender.guard.attr.BlockGuardCourageAttribute;
import com.caldaro.nightmaredefender.guard.attr.BlockGuardLevelAttribute;
import com.caldaro.nightmaredefender.guard.attr.BlockGuardLockAttribute;
import com.caldaro.nightmaredefender.guard.attr.BlockGuardStaminaAttribute;
import com.caldaro.nightmaredefender.guard.attr.DogGuardCourageAttribute;
import com.caldaro.nightmaredefender.guard.attr.DogGuardIntelligenceAttribute;
import com.caldaro.nightmaredefender.guard.attr.DogGuardLevelAttribute;
import com.caldaro.nightmaredefender.guard.attr.DogGuardLockAttribute;
import com.caldaro.nightmaredefender.guard.attr.DogGuardStrengthAttribute;
import com.caldaro.nightmaredefender.guard.attr.DogGuardWillpowerAttribute;
import com.caldaro.nightmaredefender.guard.attr.GolemGuardCourageAttribute;
import com.caldaro.nightmaredefender.guard.attr.GolemGuardLevelAttribute;
import com.caldaro.nightmaredefender.guard.attr.GolemGuardLockAttribute;
import com.caldaro.nightmaredefender.guard.attr.GolemGuardStrengthAttribute;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.ResourceManager;
import com.caldaro.nightmaredefender.scenes.BaseScene;
import com.caldaro.nightmaredefender.settings.GlobalGameData;

import java.util.List;

public class GuardForMenuCreator {
	private ResourceManager resManager;
	private App app;
	private BaseScene scene;
	/**
	 * Equip slots of the save slot that is current when the creator is built; the list is read
	 * once and is not reloaded if the current save slot changes later.
	 */
	private List<EquipSlot> equipSlotList;
	private GlobalGameData gameData;

	/**
	 * Needs a current save slot to exist, because getCurrentSaveSlot() is dereferenced without a
	 * null check both here and in every page method.
	 */
	public GuardForMenuCreator(ResourceManager resourceManager, App application, BaseScene scene) {
		app = application;
		resManager = resourceManager;
		this.scene = scene;
		gameData = GlobalGameData.getInstance(app);
		equipSlotList = gameData.getEquipSlots(gameData.getCurrentSaveSlot().getSlotId());
	}
	
	/**
	 * First page, dog guard: attribute 101 is the lock and 102 to 106 are strength, courage,
	 * intelligence, willpower and level; the returned element is new on each call.
	 */
	public MainUpgradeContentDisplayElement createFirstPageContainer() {
		MainUpgradeContentDisplayElement uop;
		int counter = 0;

		Attribute strengthOfGuard = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 102);
		DogGuardStrengthAttribute strengthOfGuardAttribute = new DogGuardStrengthAttribute(getValue(strengthOfGuard));
		
		Attribute courageOfGuard = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 103);
		DogGuardCourageAttribute courageOfGuardAttribute = new DogGuardCourageAttribute(getValue(courageOfGuard));
		
		Attribute intelligenceOfGuard = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 104);
		DogGuardIntelligenceAttribute intelligenceOfGuardAttribute = new DogGuardIntelligenceAttribute(getValue(intelligenceOfGuard));
		
		Attribute willpowerOfGuard = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 105);
		DogGuardWillpowerAttribute willpowerOfGuardAttribute = new DogGuardWillpowerAttribute(getValue(willpowerOfGuard));
		
		Attribute levelOfGuard = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 106);
		DogGuardLevelAttribute levelOfGuardAttribute = new DogGuardLevelAttribute(getValue(levelOfGuard));
		
		// The element is created only after all five values are read, so a failing lookup leaves
		// no half-built page behind.
		uop = new MainUpgradeContentDisplayElement(resManager, app, scene);
		AttributeOrSkillItem attributeItemStrength = new AttributeOrSkillItem(resManager, app, strengthOfGuardAttribute);
		uop.addSingleItemToMainContentAreaManual(attributeItemStrength, counter); 
		counter++;
		
		AttributeOrSkillItem attributeItemCourage = new AttributeOrSkillItem(resManager, app, courageOfGuardAttribute);
		uop.addSingleItemToMainContentAreaManual(attributeItemCourage, counter); 
		// Steps by two, so the counter runs 0, 1, 3, 4, 5: intelligence lands at position 3 and
		// position 2 stays empty.
		counter+=2;
		
		AttributeOrSkillItem attributeItemIntelligence = new AttributeOrSkillItem(resManager, app, intelligenceOfGuardAttribute);
		uop.addSingleItemToMainContentAreaManual(attributeItemIntelligence, counter); 
		counter++;
		
		AttributeOrSkillItem attributeItemWillpower = new AttributeOrSkillItem(resManager, app, willpowerOfGuardAttribute);
		uop.addSingleItemToMainContentAreaManual(attributeItemWillpower, counter); 
		counter+=1;
		
		AttributeOrSkillItem attributeItemLevel = new AttributeOrSkillItem(resManager, app, levelOfGuardAttribute);
		uop.addSingleItemToMainContentAreaManual(attributeItemLevel, counter); 
		
		Attribute lockGuard = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 101);
		DogGuardLockAttribute lockGuardAttribute = new DogGuardLockAttribute(getValue(lockGuard)); 
		
		// Attribute id 101 picks icon tile 0 in GuardUsageSlotItem; equip slot id 4 belongs to
		// this page, while the other two pages use ids 5 and 6.
		EquipSlotItem slotItem = new GuardUsageSlotItem(resManager, app, 101);
		slotItem.setEquipSlotId(4);
		
		AttributeOrSkillItem attributeItem = new AttributeOrSkillItem(resManager, app, lockGuardAttribute);
		// Every page puts its equip slot at position 5, the same position this page's level item
		// uses.
		uop.addEquipSlot(slotItem, 5);
		// A stored value of 0, and also a missing attribute through getValue, shows the lock
		// overlay on top of the page.
		if(lockGuardAttribute.getCurrentValue() == 0){ //lock of guard is not unlocked
			uop.addLockAttribute(attributeItem); 
		}
		equipSlotIdToEquipSlot(4);
		// Footer text gives the page number out of three.
		uop.addFooterInfoText("1/3", -12, 0);
		return uop;
	}
	
	/**
	 * Second page, golem guard: attribute 201 is the lock and 202 to 204 are strength, courage and
	 * level.
	 */
	public MainUpgradeContentDisplayElement createSecondPageContainer() {
		MainUpgradeContentDisplayElement uop;
		int counter = 0;
		
		Attribute strengthOfGuard = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 202);
		GolemGuardStrengthAttribute strengthOfGuardAttribute = new GolemGuardStrengthAttribute(getValue(strengthOfGuard));
		
		Attribute courageOfGuard = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 203);
		GolemGuardCourageAttribute courageOfGuardAttribute = new GolemGuardCourageAttribute(getValue(courageOfGuard));
		
		Attribute levelOfGuard = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 204);
		GolemGuardLevelAttribute levelOfGuardAttribute = new GolemGuardLevelAttribute(getValue(levelOfGuard));
		
		uop = new MainUpgradeContentDisplayElement(resManager, app, scene);
		AttributeOrSkillItem attributeItemStrength = new AttributeOrSkillItem(resManager, app, strengthOfGuardAttribute);
		uop.addSingleItemToMainContentAreaManual(attributeItemStrength, counter); 
		counter++;
		
		AttributeOrSkillItem attributeItemCourage = new AttributeOrSkillItem(resManager, app, courageOfGuardAttribute);
		uop.addSingleItemToMainContentAreaManual(attributeItemCourage, counter); 
		// Steps by three, so the counter runs 0, 1, 4 and level sits at position 4, leaving
		// positions 2 and 3 empty.
		counter+=3;
		
		AttributeOrSkillItem attributeItemLevel = new AttributeOrSkillItem(resManager, app, levelOfGuardAttribute);
		uop.addSingleItemToMainContentAreaManual(attributeItemLevel, counter); 
		
		Attribute lockGuard = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 201);
		GolemGuardLockAttribute lockGuardAttribute = new GolemGuardLockAttribute(getValue(lockGuard)); 
		
		// Attribute id 201 picks icon tile 1; this page's equip slot id is 5.
		EquipSlotItem slotItem = new GuardUsageSlotItem(resManager, app, 201);
		slotItem.setEquipSlotId(5);
		
		AttributeOrSkillItem attributeItem = new AttributeOrSkillItem(resManager, app, lockGuardAttribute);
		uop.addEquipSlot(slotItem, 5);
		if(lockGuardAttribute.getCurrentValue() == 0){ //lock of guard is not unlocked
			uop.addLockAttribute(attributeItem); 
		}
		uop.addFooterInfoText("2/3", -12, 0);
		return uop;
	}
	
	/**
	 * Third page, block guard: attribute 301 is the lock and 302 to 304 are stamina, courage and
	 * level, laid out like the second page at positions 0, 1 and 4.
	 */
	public MainUpgradeContentDisplayElement createThirdPageContainer() {
		MainUpgradeContentDisplayElement uop;
		int counter = 0;
		
		// The variable names match the other pages, but id 302 is read into a
		// BlockGuardStaminaAttribute.
		Attribute strengthOfGuard = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 302);
		BlockGuardStaminaAttribute strengthOfGuardAttribute = new BlockGuardStaminaAttribute(getValue(strengthOfGuard));
		
		Attribute courageOfGuard = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 303);
		BlockGuardCourageAttribute courageOfGuardAttribute = new BlockGuardCourageAttribute(getValue(courageOfGuard));
		
		Attribute levelOfGuard = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 304);
		BlockGuardLevelAttribute levelOfGuardAttribute = new BlockGuardLevelAttribute(getValue(levelOfGuard));
		
		uop = new MainUpgradeContentDisplayElement(resManager, app, scene);
		AttributeOrSkillItem attributeItemStrength = new AttributeOrSkillItem(resManager, app, strengthOfGuardAttribute);
		uop.addSingleItemToMainContentAreaManual(attributeItemStrength, counter); 
		counter++;
		
		AttributeOrSkillItem attributeItemCourage = new AttributeOrSkillItem(resManager, app, courageOfGuardAttribute);
		uop.addSingleItemToMainContentAreaManual(attributeItemCourage, counter); 
		counter+=3;
		
		AttributeOrSkillItem attributeItemLevel = new AttributeOrSkillItem(resManager, app, levelOfGuardAttribute);
		uop.addSingleItemToMainContentAreaManual(attributeItemLevel, counter); 
		
		Attribute lockGuard = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 301);
		BlockGuardLockAttribute lockGuardAttribute = new BlockGuardLockAttribute(getValue(lockGuard)); 
		
		// Attribute id 301 picks icon tile 2; this page's equip slot id is 6.
		EquipSlotItem slotItem = new GuardUsageSlotItem(resManager, app, 301);
		slotItem.setEquipSlotId(6);
		
		AttributeOrSkillItem attributeItem = new AttributeOrSkillItem(resManager, app, lockGuardAttribute);
		uop.addEquipSlot(slotItem, 5);
		if(lockGuardAttribute.getCurrentValue() == 0){ //lock of guard is not unlocked
			uop.addLockAttribute(attributeItem); 
		}
		uop.addFooterInfoText("3/3", -12, 0);
		return uop;
	}
	
	/**
	 * Maps a missing attribute to 0. A guard with no stored lock record therefore counts as
	 * locked, and its stats show as 0.
	 */
	private int getValue(Attribute attribute) {
		return attribute == null ? 0 : attribute.getCurrentValue();
	}
	
	/**
	 * Linear search of the cached list that returns the first slot whose id matches, or null when
	 * the list is null or no slot matches.
	 */
	private EquipSlot equipSlotIdToEquipSlot(int id) {
		EquipSlot returnSlot = null;
		if(equipSlotList != null) {
			for (EquipSlot slot : equipSlotList) {
				if(slot.getEquipSlotId() == id) {
					returnSlot = slot;
					break;
				}
			}
		}
		return returnSlot;		
	}

}
