/*
 * Defines the golem guard's Courage upgrade, with id 203, a maximum of 59, currency 2 and two
 * localized description lines. The constructor stores the given number as both value and effect,
 * which this class then keeps in separate fields. Cost follows a quadratic curve floored at the
 * current value. The current-and-next text is one fixed localized string, whatever the value.
 */
package com.caldaro.nightmaredefender.guard.attr;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class GolemGuardCourageAttribute extends Attribute {

	public GolemGuardCourageAttribute(int value) {
		this.setCurrency(2);
		this.setCurrentValue(value);
		this.setCurrentEffect(value);
		this.setId(203);
		this.setName("Courage");
		this.setMaxValue(59);
		this.addLineOfDescription(AttributeTexts.getString(R.string.golemGuard_courage_description_line1));
		this.addLineOfDescription(AttributeTexts.getString(R.string.golemGuard_courage_description_line2));
	}
	
	private int multiplikator=4;
	
	@Override
	public int getCost() {
		// grows quadratically, but never below the current value
		return Math.max(getCurrentValue(),Math.round(getCurrentValue()*getCurrentValue()/30.0f+1.0f));
	}
	
	@Override
	public void setCost(int cost) {
	}
	
	@Override
	public String getCurrentAndNextEffectAsString() {
		final String na=AttributeTexts.getString(R.string.golemGuard_courage_currentNext);
		return na;
	}

	@Override
	public int getCurrentEffect() {
		return this.currentEffect;
	}

	@Override
	public void setCurrentEffect(int currentEffect) {
		this.currentEffect=currentEffect;
	}

	@Override
	public int getNextEffect() {
		return 0;
	}

	@Override
	public void setNextEffect(int nextEffect) {
		
	}

	@Override
	public String getCurrentEffectAsString() {
		return null;
	}

	@Override
	public void setCurrentEffectAsString(String currentEffectAsString) {}

	@Override
	public String getNextEffectAsString() {
		return null;
	}

	@Override
	public void setNextEffectAsString(String nextEffectAsString) {}

}
