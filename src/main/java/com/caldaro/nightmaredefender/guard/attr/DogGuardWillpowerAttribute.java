/*
 * Defines the dog guard's Willpower upgrade as an Attribute with id 105, priced in currency 2 and
 * described by two localized text lines. Setting the current value also sets the current effect to
 * the same number, so the effect follows the value one to one. The next effect is always one
 * higher than the current effect. Cost comes from a quadratic curve floored at the current value,
 * and the display string reports the current and next effect together.
 */
package com.caldaro.nightmaredefender.guard.attr;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class DogGuardWillpowerAttribute extends Attribute {

	public DogGuardWillpowerAttribute(int currentValue) {
		this.setCurrency(2);
		this.setCurrentValue(currentValue);
		this.setName("Willpower");
		this.setId(105);
		this.addLineOfDescription(AttributeTexts.getString(R.string.dogGuard_willpower_description_line1));
		this.addLineOfDescription(AttributeTexts.getString(R.string.dogGuard_willpower_description_line2));
	}
	
	private static final int multiplikator=3;
	
	@Override
	public int getCost() {
		// grows quadratically, but never below the current value
		return Math.max(getCurrentValue(),Math.round(getCurrentValue()*getCurrentValue()/20.0f+1.0f));
	}
	
	@Override
	public void setCost(int cost) {
		this.cost=cost;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public void setId(int id) {
		this.id=id;
	}

	@Override
	public int getCurrentValue() {
		return currentValue;
	}

	@Override
	public void setCurrentValue(int currentValue) {
		// Keeps the effect equal to the value; the constructor relies on this because it never
		// sets the effect itself.
		this.currentValue=currentValue;
		this.setCurrentEffect(currentValue);
	}

	@Override
	public int getCurrentEffect() {
		return currentEffect;
	}

	@Override
	public void setCurrentEffect(int currentEffect) {
		this.currentEffect=currentEffect;
	}

	@Override
	public int getNextEffect() {
		// Computed each time from the current effect, so a value of 4 shows Next: 5.
		return (getCurrentEffect() +1);
	}

	@Override
	public void setNextEffect(int nextEffect) {
		this.nextEffect=nextEffect;
	}

	@Override
	public String getCurrentEffectAsString() {
		return ""+getCurrentEffect();
	}

	@Override
	public void setCurrentEffectAsString(String currentEffectAsString) {
		this.currentEffectAsString=currentEffectAsString;
	}

	@Override
	public String getNextEffectAsString() {
		return this.nextEffectAsString;
	}

	@Override
	public void setNextEffectAsString(String nextEffectAsString) {
		this.nextEffectAsString=nextEffectAsString;
	}

	@Override
	public String getCurrentAndNextEffectAsString() {
		final String na="Now: "+this.getCurrentEffect()
				+"  Next: "+(this.getNextEffect());
		return na;
	}


}
