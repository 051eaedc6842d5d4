/*
 * Describes the strength upgrade: currency, id, name and two description lines are set once, and
 * cost, effect and the Now/Next text are derived from the current value. Unlike the recoil, speed
 * and multiarrow classes, its constructor sets neither a maximum value nor a level restriction.
 */
package com.caldaro.nightmaredefender.attributes;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class StrengthAttribute extends Attribute {
	
	public StrengthAttribute(int val) {
		setCurrency(1);
		setCurrentValue(val);
		setName("Strength");
		setId(1);
		addLineOfDescription(AttributeTexts.getString(R.string.strenght_description_line1));
		addLineOfDescription(AttributeTexts.getString(R.string.strenght_description_line2));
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
		// Cost is 1000 plus 100 per level: value 0 costs 1000, value 5 costs 1500 and value 20
		// costs 3000.
		return getCurrentValue()*100+1000;
	}

	@Override
	public void setCost(int cost) {
		this.cost  = cost;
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
		// Copies the value into the current effect, which is the field that
		// getCurrentEffectAsString and getNextEffect read.
		setCurrentEffect(currentValue);

	}

	@Override
	public int getCurrentEffect() {
		return currentEffect;
	}

	@Override
	public void setCurrentEffect(int currentEffect) {
		this.currentEffect  = currentEffect;	
	}

	@Override
	public int getNextEffect() {
		// Derived, not stored: value 7 gives next effect 8 whatever has been passed to
		// setNextEffect.
		return getCurrentEffect()+1;
	}

	@Override
	public void setNextEffect(int nextEffect) {
		this.nextEffect = nextEffect;		
	}

	@Override
	public String getCurrentEffectAsString() {
		return getCurrentEffect()+"";
	}

	@Override
	public void setCurrentEffectAsString(String currentEffectAsString) {
		this.currentEffectAsString = currentEffectAsString;		
	}

	@Override
	public String getNextEffectAsString() {
		return nextEffectAsString;
	}

	@Override
	public void setNextEffectAsString(String nextEffectAsString) {
		this.nextEffectAsString = nextEffectAsString;		
	}

	@Override
	public void addLineOfDescription(String lineOfDescription) {
		linesOfDescription.add(lineOfDescription);		
	}

	@Override
	public String getCurrentAndNextEffectAsString() {
		return "Now: "+getCurrentEffect()+"  Next: "+getNextEffect();
	}

}
