/*
 * Builds the three pages of the attribute upgrade menu from the current save slot. Each page
 * method reads the stored attribute for a run of ids from the GlobalGameData instance and creates
 * a fresh attribute object of the matching kind from that value. It wraps each object in an
 * AttributeOrSkillItem, adds them to a new MainUpgradeContentDisplayElement in display order, and
 * adds a page footer. Ids 1 to 6 make page one, 7 to 10 page two and 11 to 15 page three, and an
 * attribute with no stored record starts at value 1.
 */
package com.caldaro.nightmaredefender.menuItems;

import com.caldaro.nightmaredefender.attributes.AngelsTearAttribute;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.attributes.CritHitAttribute;
import com.caldaro.nightmaredefender.attributes.DefenseAttribute;
import com.caldaro.nightmaredefender.attributes.ExtraArrowAttribute;
import com.caldaro.nightmaredefender.attributes.GodsblessingAttribute;
import com.caldaro.nightmaredefender.attributes.HealthAttribute;
import com.caldaro.nightmaredefender.attributes.KnowledgeAttribute;
import com.caldaro.nightmaredefender.attributes.LightArrowAttribute;
import com.caldaro.nightmaredefender.attributes.LightEmissionAttribute;
import com.caldaro.nightmaredefender.attributes.LuckyCharmAttribute;
import com.caldaro.nightmaredefender.attributes.ManaAttribute;
import com.caldaro.nightmaredefender.attributes.MultiArrowAttribute;
import com.caldaro.nightmaredefender.attributes.RecoilAttribute;
import com.caldaro.nightmaredefender.attributes.SpeedAttribute;
import com.caldaro.nightmaredefender.attributes.StrengthAttribute;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.ResourceManager;
import com.caldaro.nightmaredefender.scenes.BaseScene;
import com.caldaro.nightmaredefender.settings.GlobalGameData;

public class AttributesForMenuCreator {

	private App app;
	private ResourceManager resManager;
	private BaseScene scene;
	/**
	 * Reassigned at the start of each page method, so it holds the instance fetched by the latest
	 * call.
	 */
	private GlobalGameData gameData;

	public AttributesForMenuCreator(ResourceManager resourceManager, App app, BaseScene scene) {
		this.app = app;
		this.resManager = resourceManager;
		this.scene = scene;
	}

	/**
	 * Create first page container with all Attributes for first upgrade menu
	 */
	public MainUpgradeContentDisplayElement createFirstPageContainer() {
		// Fetched again for every page, so a change of save slot between page builds is picked up.
		gameData = GlobalGameData.getInstance(app);
		
		//Strength 1
		Attribute temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 1);
		// Only the stored current value is passed on; the new attribute object is built from that
		// int alone.
		StrengthAttribute strengthAttribute = new StrengthAttribute(getValue(temp));
		
		//Speed
		temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 2);
		SpeedAttribute speedAttribute = new SpeedAttribute(getValue(temp));

		//Critical Hit
		temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 3);
		CritHitAttribute crithitAttribute = new CritHitAttribute(getValue(temp));

		//Recoil
		temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 4);
		RecoilAttribute recoilAttribute = new RecoilAttribute(getValue(temp));

		//Luckycharm
		temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 5);
		LuckyCharmAttribute luckyCharmAttribute = new LuckyCharmAttribute(getValue(temp));

		//Knowledge
		temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 6);
		KnowledgeAttribute knowledgeAttribute = new KnowledgeAttribute(getValue(temp));

		MainUpgradeContentDisplayElement uop = new MainUpgradeContentDisplayElement(resManager, app, scene);
		
		// The call order sets the order in which the page container receives its items.
		uop.addSingleItemToMainContentAreaAuto(new AttributeOrSkillItem(this.resManager,this.app,strengthAttribute ));
		uop.addSingleItemToMainContentAreaAuto(new AttributeOrSkillItem(this.resManager,this.app,speedAttribute ));
		uop.addSingleItemToMainContentAreaAuto(new AttributeOrSkillItem(this.resManager,this.app,crithitAttribute ));
		uop.addSingleItemToMainContentAreaAuto(new AttributeOrSkillItem(this.resManager,this.app,recoilAttribute ));
		uop.addSingleItemToMainContentAreaAuto(new AttributeOrSkillItem(this.resManager,this.app,luckyCharmAttribute ));
		uop.addSingleItemToMainContentAreaAuto(new AttributeOrSkillItem(this.resManager,this.app,knowledgeAttribute ));
		// Each page writes its own fixed label such as "1/3", at offset -12, 0. Adding or removing
		// a page means changing the labels on every page.
		uop.addFooterInfoText("1/3", -12, 0);
		return uop;

	}

	/**
	 * Create second page container with all Attributes for first upgrade menu
	 */
	public MainUpgradeContentDisplayElement createSecondPageContainer() {

		gameData = GlobalGameData.getInstance(app);
		
		//Multiarrow
		Attribute temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 7);
		MultiArrowAttribute multiarrowAttribute = new MultiArrowAttribute(getValue(temp));

		//Light Arrow
		temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 8);
		LightArrowAttribute lightArrowAttribute = new LightArrowAttribute(getValue(temp));
		
		//LightEmissionAttribute
		temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 9);
		LightEmissionAttribute lightemissionAttribute = new LightEmissionAttribute(getValue(temp));

		//ExtraArrowAttribute
		temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 10);
		ExtraArrowAttribute extraArrowAttribute = new ExtraArrowAttribute(getValue(temp));
		
		MainUpgradeContentDisplayElement uop = new MainUpgradeContentDisplayElement(resManager, app, scene);
		
		uop.addSingleItemToMainContentAreaAuto(new AttributeOrSkillItem(this.resManager,this.app,multiarrowAttribute ));
		uop.addSingleItemToMainContentAreaAuto(new AttributeOrSkillItem(this.resManager,this.app,lightArrowAttribute ));
		uop.addSingleItemToMainContentAreaAuto(new AttributeOrSkillItem(this.resManager,this.app,lightemissionAttribute ));
		uop.addSingleItemToMainContentAreaAuto(new AttributeOrSkillItem(this.resManager,this.app,extraArrowAttribute ));
		// Same footer offset as the other pages, so the three labels line up.
		uop.addFooterInfoText("2/3", -12, 0);

		return uop;
	}

	/**
	 * Create third page container with all Attributes for first upgrade menu
	 * 
	 */
	public MainUpgradeContentDisplayElement createThirdPageContainer() {
		gameData = GlobalGameData.getInstance(app);
		
		//Health
		Attribute temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 11);
		HealthAttribute healthAttribute = new HealthAttribute(getValue(temp));

		//Defense
		temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 12);
		DefenseAttribute defenceAttribute = new DefenseAttribute(getValue(temp));

		//Mana
		temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 13);
		ManaAttribute manaAttribute = new ManaAttribute(getValue(temp));

		//Godsblessings
		temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 14);
		GodsblessingAttribute godsBlessingAttribute = new GodsblessingAttribute(getValue(temp));

		//Angeltear
		temp = gameData.getAttribute(gameData.getCurrentSaveSlot().getSlotId(), 15);
		AngelsTearAttribute angelsTearAttribute = new AngelsTearAttribute(getValue(temp));
		
		MainUpgradeContentDisplayElement uop = new MainUpgradeContentDisplayElement(resManager, app, scene);
		uop.addSingleItemToMainContentAreaAuto(new AttributeOrSkillItem(this.resManager,this.app,healthAttribute ));
		uop.addSingleItemToMainContentAreaAuto(new AttributeOrSkillItem(this.resManager,this.app,defenceAttribute ));
		uop.addSingleItemToMainContentAreaAuto(new AttributeOrSkillItem(this.resManager,this.app,manaAttribute ));
		uop.addSingleItemToMainContentAreaAuto(new AttributeOrSkillItem(this.resManager,this.app,godsBlessingAttribute ));
		uop.addSingleItemToMainContentAreaAuto(new AttributeOrSkillItem(this.resManager,this.app,angelsTearAttribute ));

		// Last page label; the total of 3 matches the three page methods in this class.
		uop.addFooterInfoText("3/3", -12, 0);

		return uop;
	}
	
	// Falls back to 1 when no stored attribute exists for the slot.
	private int getValue(Attribute temp) {
		int value;
		if (temp == null) {
			value = 1;
		} else {
			value = temp.getCurrentValue();
		}
		return value;
	}

}
