/*
 * Describes the recoil upgrade as fixed metadata plus a current value. Cost, effect and the
 * Now/Next text are all derived from that value when asked, so setCurrentValue is the only call
 * needed to move to another level.
 */
package com.caldaro.nightmaredefender.attributes;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class RecoilAttribute extends Attribute {
	
	public RecoilAttribute(int val) {
		setCurrency(1);
		// setCurrentValue runs before the other setters here and also copies the value into the
		// current effect.
		setCurrentValue(val);
		setName("Recoil");
		setMaxValue(20);
		setId(4);
		setLevelRestriction(6);
		addLineOfDescription(AttributeTexts.getString(R.string.recoil_description_line1));
		addLineOfDescription(AttributeTexts.getString(R.string.recoil_description_line2));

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
		// Cost grows by 150 per level from a base of 2000: value 0 costs 2000 and value 10 costs
		// 3500. It is computed on every call from the current value, not read from the cost field.
		return getCurrentValue()*150+2000;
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
		// Next effect is the current effect plus one, so value 5 shows as "Now: 5  Next: 6" in
		// getCurrentAndNextEffectAsString.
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
	public String getCurrentAndNextEffectAsString(){
		return "Now: "+getCurrentEffect()+"  Next: "+getNextEffect();
	}
}
