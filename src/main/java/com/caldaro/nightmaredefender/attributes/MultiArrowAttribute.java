/*
 * Defines the multiarrow upgrade: the constructor fills in fixed metadata and two localized
 * description lines, and cost, effect and display text are then derived from the current value on
 * demand. Setting the current value also sets the current effect to the same number, so the
 * effect, the next effect and the Now/Next string all follow from that one value.
 */
package com.caldaro.nightmaredefender.attributes;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class MultiArrowAttribute extends Attribute {
	
	public MultiArrowAttribute(int val) {
		setCurrency(2);
		setCurrentValue(val);
		setName("Multiarrow");
		setMaxValue(4);
		setId(7);
		setLevelRestriction(15);
		addLineOfDescription(AttributeTexts.getString(R.string.multiArrow_description_line1));
		addLineOfDescription(AttributeTexts.getString(R.string.multiArrow_description_line2));
		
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
		// The square is taken in int arithmetic before dividing by 4f, then floored at 35: value 1
		// gives 20, which is raised to 35; value 2 gives 80; value 4 gives 320.
		return Math.max(35, Math.round(getCurrentValue()*getCurrentValue()/4f*80));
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
		// Keeps the effect equal to the value; without this call getCurrentEffect and the Now/Next
		// text would keep showing the old level.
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
		// Computed from the current effect rather than read from the nextEffect field, so value 3
		// yields "Now: 3  Next: 4".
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
