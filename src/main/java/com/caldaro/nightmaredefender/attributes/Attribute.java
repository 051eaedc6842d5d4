/*
 * Base type for attributes, skills, guard stats and stored settings. It holds the shared state
 * (name, currency, id, current value, effect, cap, level restriction and description lines) and
 * leaves cost and effect math to subclasses. The ID constants fall in the ranges 1 to 15, 71 to
 * 79, 101 to 106, 201 to 204, 301 to 304, 1000 to 1002 and 6999 to 7007. AttributeCreator maps
 * each of them to one concrete subclass, and getError combines the level restriction and the cap
 * into one message for the caller.
 */
package com.caldaro.nightmaredefender.attributes;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

import java.util.ArrayList;
import java.util.List;

public abstract class Attribute
{
	
	String	error;
	String	name;
	int 	currency;
	public int id;

	/**
	 * Without a call to setMaxValue the cap is Integer.MAX_VALUE, so isMaxLvlReached stays true
	 * for any int value below it.
	 */
	int		maximumValue	= Integer.MAX_VALUE;
	
	protected int currentValue;
	public int currentEffect;
	
	protected int nextEffect;
	protected String currentEffectAsString;
	protected String nextEffectAsString;
	
	protected int cost;
	
	List<String> linesOfDescription = new ArrayList<String>();
	
	/**
	 * Zero imposes no restriction on any player level of zero or more.
	 */
	int levelRestriction = 0;
	
	/**
	 * Currency codes that subclasses pass to setCurrency.
	 */
	public static final int CURRENCY_EXP = 1;
	public static final int CURRENCY_GOLD = 2;

	/**
	 * IDs must stay distinct, because AttributeCreator picks the subclass by comparing the id
	 * against each constant in turn.
	 */
	public static final int ID_STRENGTH = 1; 
	public static final int ID_AGILITY = 2;
	public static final int ID_CRITHIT = 3;
	public static final int ID_RECOIL = 4;
	public static final int ID_LUCKYCHARM = 5;
	public static final int ID_KNOWLEDGE = 6;
	public static final int ID_MULTIARROW = 7;
	public static final int ID_LIGHTARROW = 8;
	public static final int ID_LIGHTEMISSION = 9;
	public static final int ID_EXTRAARROW = 10;
	public static final int ID_HEALTH = 11;
	public static final int ID_DEFENSE = 12;
	public static final int ID_MANA = 13;
	public static final int ID_GODSBLESSING = 14;
	public static final int ID_ANGELSTEAR = 15;

	public static final int ID_HEALING_BREEZE = 71;
	public static final int ID_ETERNAL_YOUTH = 72;
	public static final int ID_SOLOMONS_WISDOM = 73;
	public static final int ID_GLIMMER_OF_HOPE = 74;
	public static final int ID_TUNNEL_OF_LIGHT = 75;
	public static final int ID_BLINDING_DEATH = 76;
	public static final int ID_TIME_SHOT = 77;
	public static final int ID_SLOW_POISON = 78;
	public static final int ID_PASS_OF_TIME = 79;

	public static final int ID_DOG_GUARD_LOCK = 101;
	public static final int ID_DOG_GUARD_STRENGTH = 102;
	public static final int ID_DOG_GUARD_COURAGE = 103;
	public static final int ID_DOG_GUARD_INTELLIGENCE = 104;
	public static final int ID_DOG_GUARD_WILLPOWER = 105;
	public static final int ID_DOG_GUARD_LEVEL = 106;
	
	public static final int ID_GOLEM_GUARD_LOCK = 201;
	public static final int ID_GOLEM_GUARD_STRENGTH = 202;
	public static final int ID_GOLEM_GUARD_COURAGE = 203;
	public static final int ID_GOLEM_GUARD_LEVEL = 204;
	
	public static final int ID_BLOCK_GUARD_LOCK = 301;
	public static final int ID_BLOCK_GUARD_STAMINA = 302;
	public static final int ID_BLOCK_GUARD_COURAGE = 303;
	public static final int ID_BLOCK_GUARD_LEVEL = 304;
	
	public static final int ID_IMMVERSIVE_SETTING = 6999;
	public static final int ID_VOLUME_SETTING = 7000;
	public static final int ID_VIBRATION_SETTING = 7001;
	public static final int ID_FIRST_DOG_GUARD_APPEARANCE = 7002;
	public static final int ID_FIRST_GOLEM_GUARD_APPEARANCE = 7003;
	public static final int ID_FIRST_BLOCK_GUARD_APPEARANCE = 7004;
	public static final int ID_PAPAGEI_GUARD_BESITZ = 7005;
	
	public static final int ID_GOLEM_GUARD_CORRECTION = 7006;
	public static final int ID_BLOCK_GUARD_CORRECTION = 7007;
	
	public static final int ID_DOG_GUARD_APPEARANCE = 1000;
	public static final int ID_GOLEM_GUARD_APPEARANCE = 1001;
	public static final int ID_BLOCK_GUARD_APPEARANCE = 1002;

	public void setMaxValue(int max)
	{
		maximumValue = max;
	}
	
	// true while the maximum value has not been reached yet
	public boolean isMaxLvlReached()
	{
		// Strict comparison: with a cap of 50, a value of 49 gives true and 50 gives false.
		return currentValue<maximumValue;
	}

	/**
	 * Returns null when the player level meets the restriction and the cap is not yet reached;
	 * otherwise it returns a localized message.
	 */
	public String getError(int myCurrentLvl)
	{
		String error = null;
		
		// The required level is appended to the localized level message.
		if(myCurrentLvl<levelRestriction)
			error = AttributeTexts.getString(R.string.attribute_levelrestriction) + levelRestriction;
		// Checked second, so the cap message replaces the level message when both apply, for
		// example at level 3 with a restriction of 5 and the value at its cap.
		if(!isMaxLvlReached())
			error = AttributeTexts.getString(R.string.attribute_maxLevel);
		
		return error;
	}
	
	public abstract int getCost();

	public abstract void setCost(int cost);
	
	public String getName() {

		return name;
	}

	public void setName(String name) {

		this.name = name;
	}

	public int getCurrency() {
		
		return currency;
	}

	public void setCurrency(int currency) {

		this.currency = currency;
		
	}

	public abstract int getCurrentEffect();

	public abstract void setCurrentEffect(int currentEffect);

	public abstract int getNextEffect();

	public abstract void setNextEffect(int nextEffect);

	public abstract String getCurrentEffectAsString();
	
	public abstract void setCurrentEffectAsString(String currentEffectAsString);

	public abstract String getNextEffectAsString();
	
	public abstract void setNextEffectAsString(String nextEffectAsString);

	public void addLineOfDescription(String description)
	{
		linesOfDescription.add(description);
	}
	/**
	 * Returns the live list, so lines added later show up for every reader.
	 */
	public List<String> getDescriptionLines()
	{
		return linesOfDescription;
	}
	
	public int getLevelRestriction()
	{
		return levelRestriction;
	}
	
	public void setLevelRestriction(int levelRest)
	{
		levelRestriction = levelRest;
	}

	public int getId() {

		return id;
	}

	public void setId(int id) {

		this.id = id;		
	}

	public int getCurrentValue() {
		
		return currentValue;
	}

	/**
	 * Sets the value only. The subclasses shown here override it to recompute the effect as well.
	 */
	public void setCurrentValue(int currentValue) {

		this.currentValue = currentValue;
		
	}

	public abstract String getCurrentAndNextEffectAsString();
	
}
