/*
 * Gold-priced attribute capped at 50 and unlocked from level 20, whose effect grows by summand (2)
 * per point of current value. Setting the value recomputes the stored effect, and the next effect,
 * cost and display text are derived from it on demand. For a value of 3 the effect is 6, the next
 * effect 8 and the cost 15.
 */
package com.caldaro.nightmaredefender.attributes;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class AngelsTearAttribute extends Attribute
{
	/**
	 * Effect gained per point. Field initializers run before the constructor body, so it is
	 * already 2 when the constructor calls setCurrentValue.
	 */
	int summand = 2;
	
	public AngelsTearAttribute(int currentValue)
	{
		setCurrency(CURRENCY_GOLD);
		setCurrentValue(currentValue);
		setName("Angels Tear");
		setMaxValue(50);
		setLevelRestriction(20);
		setId(ID_ANGELSTEAR);
		addLineOfDescription(AttributeTexts.getString(R.string.angelsTear_description_line1));
		addLineOfDescription(AttributeTexts.getString(R.string.angelsTear_description_line2));
		
	}

	@Override
	public String getName() {
		
		return name;
	}

	@Override
	public void setName(String name) {
		
		this.name = name;
	}

	@Override
	public int getCost() {
		
		// Cost is five gold per point of current value, for example 50 for a value of 10. The cost
		// field written by setCost is not read here.
		return Math.round((currentValue * 5));
	}

	@Override
	public void setCost(int cost) {

		this.cost = cost;
		
	}

	@Override
	public int getCurrency() {
		
		return currency;
	}

	@Override
	public void setCurrency(int currency) {

		this.currency = currency;
		
	}

	@Override
	public int getId() {
		
		return id;
	}

	@Override
	public void setId(int id) {
		
		this.id = id;
		
	}

	@Override
	public int getCurrentValue() {
		
		return currentValue;
	}

	@Override
	public void setCurrentValue(int currentValue) {
		
		this.currentValue = currentValue;
		// Keeps currentEffect in step with the value: a value of 4 stores an effect of 8.
		this.setCurrentEffect(summand*currentValue);
		
	}

	@Override
	public int getCurrentEffect() {
		
		return currentEffect;
	}

	@Override
	public void setCurrentEffect(int currentEffect) {

		this.currentEffect = currentEffect;
		
	}

	@Override
	public int getNextEffect() {
		
		// Computed from the current effect instead of read from nextEffect, so a value of 3 gives
		// 6 plus 2, that is 8.
		return this.getCurrentEffect() + summand;
	}

	@Override
	public void setNextEffect(int nextEffect) {

		this.nextEffect = nextEffect;
		
	}

	@Override
	public String getCurrentEffectAsString() {
		
		return "" + this.getCurrentEffect();
	}

	@Override
	public void setCurrentEffectAsString(String currentEffectAsString) {
		
		this.currentEffectAsString = currentEffectAsString;
		
	}

	@Override
	public String getNextEffectAsString() {
		
		// Returns the stored field, which the constructor never sets, so it stays null until
		// setNextEffectAsString is called.
		return nextEffectAsString;
	}

	@Override
	public void setNextEffectAsString(String nextEffectAsString) {

		this.nextEffectAsString = nextEffectAsString;
		
	}

	@Override
	public void addLineOfDescription(String description) {
		
		linesOfDescription.add(description);
		
	}

	@Override
	public String getCurrentAndNextEffectAsString() {
		
		return "Now: " + this.getCurrentEffect() + "%  Next: " + this.getNextEffect() + "%";
	}
	
	

}
