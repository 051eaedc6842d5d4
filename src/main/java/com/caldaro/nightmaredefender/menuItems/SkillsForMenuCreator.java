/*
 * Builds three upgrade-menu pages of skills for the current save slot. Each page method reads
 * three skill values from stored attributes (ids 71–73, 74–76 and 77–79) and wraps each skill in
 * an AttributeOrSkillItem. It then adds one EquipSlotItem (slot ids 1, 2 and 3) and, when a saved
 * equip slot with that id exists, marks the saved skill as chosen. Saved equip slots are fetched
 * once in the constructor and found by id through equipSlotIdToEquipSlot. getValue turns a missing
 * attribute into 0. Only the second page falls back to a default equipped skill when no slot is
 * saved.
 */
package com.caldaro.nightmaredefender.menuItems;

import android.util.Log;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.database.EquipSlot;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.ResourceManager;
import com.caldaro.nightmaredefender.scenes.BaseScene;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.skills.BlindingDeathSkill;
import com.caldaro.nightmaredefender.skills.EternalYouthSkill;
import com.caldaro.nightmaredefender.skills.GlimmerOfHopeSkill;
import com.caldaro.nightmaredefender.skills.HealingBreezeSkill;
import com.caldaro.nightmaredefender.skills.PassOfTimeSkill;
import com.caldaro.nightmaredefender.skills.SlowPoisonSkill;
import com.caldaro.nightmaredefender.skills.SolomonsWisdomSkill;
import com.caldaro.nightmaredefender.skills.TimeShotSkill;
import com.caldaro.nightmaredefender.skills.TunnelOfLightSkill;

import java.util.List;

public class SkillsForMenuCreator {
	
	/**
	 * Loaded once at construction and read by every page method through equipSlotIdToEquipSlot.
	 */
	private List<EquipSlot> equipSlotList;
	private ResourceManager resManager;
	private App app;
	private BaseScene scene;
	private GlobalGameData gameData;
	
	public SkillsForMenuCreator(ResourceManager mResourcesManager, App mApp, BaseScene scene) {
		this.app=mApp;
		this.resManager=mResourcesManager;
		this.scene=scene;
		
		//Get a list of all the previously saved equipSlots for the save slot.
		this.gameData=GlobalGameData.getInstance(mApp);
		// Uses the save slot that is current at construction; the page methods re-read the current
		// slot id for attributes but keep this list.
		this.equipSlotList = gameData.getEquipSlots(gameData.getCurrentSaveSlot().getSlotId());
		
		Log.d("TestSkill", gameData.getCurrentSaveSlot().getSlotId() + " equip slot list = " + equipSlotList.size());
	}
	
	public MainUpgradeContentDisplayElement createFirstPageContainer(){
		// Attribute ids 71, 72 and 73 hold the current values of Healing Breeze, Eternal Youth and
		// Solomon's Wisdom; getValue yields 0 when none is stored.
		Attribute temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(),71);
		HealingBreezeSkill healingBreezeSkill = new HealingBreezeSkill(getValue(temp,71));
		temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(),72);
		EternalYouthSkill eternalYouthSkill = new EternalYouthSkill(getValue(temp,72));
		temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(),73);
		SolomonsWisdomSkill solomonsWisdomSkill = new SolomonsWisdomSkill(getValue(temp,73));
		
		EquipSlotItem equipSlot = new EquipSlotItem(resManager,app);
		// Equip slot id 1 matches this page to the saved EquipSlot with id 1 looked up below.
		equipSlot.setEquipSlotId(1);

		MainUpgradeContentDisplayElement uop = new MainUpgradeContentDisplayElement(resManager,app,scene); 
		AttributeOrSkillItem healingBreezeItem = new AttributeOrSkillItem(resManager, app, healingBreezeSkill);
		// Items go to content positions 0, 1 and 4; the other two pages use the same positions.
		uop.addSingleItemToMainContentAreaManual(healingBreezeItem, 0);
		AttributeOrSkillItem eternalYouthItem = new AttributeOrSkillItem(resManager, app, eternalYouthSkill);
		uop.addSingleItemToMainContentAreaManual(eternalYouthItem, 1);
		AttributeOrSkillItem solomonsWisdomItem = new AttributeOrSkillItem(resManager, app, solomonsWisdomSkill);
		uop.addSingleItemToMainContentAreaManual(solomonsWisdomItem, 4);

		uop.addEquipSlot(equipSlot,0);
		EquipSlot savedEquipSlot = equipSlotIdToEquipSlot(1);
		if(savedEquipSlot!=null) {
			int equippedItemId = savedEquipSlot.getEquippedItemId();
			// updateEquip takes no arguments, so the equip slot, chosen skill and chosen item are
			// passed through these fields before it runs. A saved item id other than 71, 72 or 73
			// sets the slot but equips nothing.
			uop.equipSlot=equipSlot;
			if(equippedItemId == 71) {
				uop.currentlyChosenAttribute=healingBreezeSkill;
				uop.currentlyChosenItem = healingBreezeItem;
				uop.updateEquip();
			} else if(equippedItemId == 72) {
				uop.currentlyChosenAttribute=eternalYouthSkill;
				uop.currentlyChosenItem = eternalYouthItem;
				uop.updateEquip();	
			} else if(equippedItemId == 73) {
				uop.currentlyChosenAttribute=solomonsWisdomSkill;
				uop.currentlyChosenItem = solomonsWisdomItem;
				uop.updateEquip();
			}			
		}
		
		// The footer shows the page number out of three.
		uop.addFooterInfoText("1/3", -12, 0);
		return uop;

	}
	
	public MainUpgradeContentDisplayElement createSecondPageContainer(){
		// Fetches the shared GlobalGameData again; the equip slot list from the constructor is
		// kept as is.
		this.gameData=GlobalGameData.getInstance(app);
		Attribute temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(),74);	
		GlimmerOfHopeSkill glimmerOfHopeSkill = new GlimmerOfHopeSkill(getValue(temp,74));
		temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(),75);
		TunnelOfLightSkill tunnelOfLightSkill = new TunnelOfLightSkill(getValue(temp,75));
		temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(),76);
		BlindingDeathSkill blindingDeathSkill = new BlindingDeathSkill(getValue(temp,76));
		
		EquipSlotItem equipSlot = new EquipSlotItem(resManager,app);
		equipSlot.setEquipSlotId(2);

		MainUpgradeContentDisplayElement uop = new MainUpgradeContentDisplayElement(resManager,app,scene); 
		AttributeOrSkillItem glimmerOfHopeItem = new AttributeOrSkillItem(resManager, app, glimmerOfHopeSkill);
		uop.addSingleItemToMainContentAreaManual(glimmerOfHopeItem, 0);
		AttributeOrSkillItem tunnelOfLightItem = new AttributeOrSkillItem(resManager, app, tunnelOfLightSkill);
		uop.addSingleItemToMainContentAreaManual(tunnelOfLightItem, 1);
		AttributeOrSkillItem blindingDeathItem = new AttributeOrSkillItem(resManager, app, blindingDeathSkill);
		uop.addSingleItemToMainContentAreaManual(blindingDeathItem, 4);
		uop.addEquipSlot(equipSlot,0);
		
		EquipSlot savedEquipSlot = equipSlotIdToEquipSlot(2);
		if(savedEquipSlot!=null) {
			int equippedItemId = savedEquipSlot.getEquippedItemId();
			uop.equipSlot=equipSlot;
			if(equippedItemId == 74) {
				uop.currentlyChosenAttribute=glimmerOfHopeSkill;
				uop.currentlyChosenItem = glimmerOfHopeItem;
				uop.updateEquip();
			} else if(equippedItemId == 75) {
				uop.currentlyChosenAttribute=tunnelOfLightSkill;
				uop.currentlyChosenItem = tunnelOfLightItem;
				uop.updateEquip();	
			} else if(equippedItemId == 76) {
				uop.currentlyChosenAttribute=blindingDeathSkill;
				uop.currentlyChosenItem = blindingDeathItem;
				uop.updateEquip();
			}			
		} else {
			// With no saved slot 2, Glimmer of Hope is equipped by default with its value set to 1
			// and stored through saveEquipToDatabase.
			uop.equipSlot=equipSlot;
			glimmerOfHopeSkill.setCurrentValue(1);
			uop.currentlyChosenAttribute=glimmerOfHopeSkill;
			uop.currentlyChosenItem = glimmerOfHopeItem;
			uop.updateEquip();
			uop.saveEquipToDatabase();
		}
		
		// Second of three pages.
		uop.addFooterInfoText("2/3", -12, 0);
		return uop;
	}
	
	public MainUpgradeContentDisplayElement createThirdPageContainer(){
		this.gameData=GlobalGameData.getInstance(app);
		// Ids 77, 78 and 79 feed Time Shot, Slow Poison and Pass of Time.
		Attribute temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(),77);
		
		TimeShotSkill timeShotSkill = new TimeShotSkill(getValue(temp,77));
		temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(),78);
		SlowPoisonSkill slowPoisonSkill = new SlowPoisonSkill(getValue(temp,78));
		temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(),79);
		PassOfTimeSkill passOfTimeSkill = new PassOfTimeSkill(getValue(temp,79));
		
		EquipSlotItem equipSlot = new EquipSlotItem(resManager,app);
		equipSlot.setEquipSlotId(3);

		MainUpgradeContentDisplayElement uop = new MainUpgradeContentDisplayElement(resManager,app,scene); 
		AttributeOrSkillItem timeShotItem = new AttributeOrSkillItem(resManager, app, timeShotSkill);
		uop.addSingleItemToMainContentAreaManual(timeShotItem, 0);
		AttributeOrSkillItem slowPoisonItem = new AttributeOrSkillItem(resManager, app, slowPoisonSkill);
		uop.addSingleItemToMainContentAreaManual(slowPoisonItem, 1);
		AttributeOrSkillItem passOfTimeItem = new AttributeOrSkillItem(resManager, app, passOfTimeSkill);
		uop.addSingleItemToMainContentAreaManual(passOfTimeItem, 4);

		uop.addEquipSlot(equipSlot,0);
		EquipSlot savedEquipSlot = equipSlotIdToEquipSlot(3);
		// Like page one and unlike page two, a missing saved slot 3 leaves this page with nothing
		// equipped and nothing saved.
		if(savedEquipSlot!=null) {
			int equippedItemId = savedEquipSlot.getEquippedItemId();
			uop.equipSlot=equipSlot;
			if(equippedItemId == 77) {
				uop.currentlyChosenAttribute=timeShotSkill;
				uop.currentlyChosenItem = timeShotItem;
				uop.updateEquip();
			} else if(equippedItemId == 78) {
				uop.currentlyChosenAttribute=slowPoisonSkill;
				uop.currentlyChosenItem = slowPoisonItem;
				uop.updateEquip();	
			} else if(equippedItemId == 79) {
				uop.currentlyChosenAttribute=passOfTimeSkill;
				uop.currentlyChosenItem = passOfTimeItem;
				uop.updateEquip();
			}			
		}
		
		uop.addFooterInfoText("3/3", -12, 0);
		return uop;
	}

	/**
	 * Scans the list and returns the first saved slot whose id matches, so with duplicates the
	 * earliest wins. Returns null when the list is null or has no match, which the page methods
	 * treat as nothing saved.
	 */
	private EquipSlot equipSlotIdToEquipSlot(int id) {
		EquipSlot result = null;
		if(equipSlotList!=null) {
			for(EquipSlot temp:equipSlotList) {
				if(temp.getEquipSlotId()==id){
					result=temp;
					break;
				}
			}			
		}
		
		return result;
	}



	/**
	 * Trace: no stored attribute for id 74 gives 0, raised to 1; a stored 3 for id 74 stays 3; no
	 * stored attribute for id 72 stays 0.
	 */
	private int getValue(Attribute temp, int id) {
		int value=0;
		if(temp==null)
			value = 0;
		else
			value=temp.getCurrentValue();
		//Glimmer of Hope (74) always has at least value 1
		if(value==0&&id==74)
			value=1;
		
		return value;
	}


}
