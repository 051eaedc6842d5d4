/*
 * Defines the golem guard's Strength upgrade, with id 202, currency 2 and two localized
 * description lines. The constructor stores the given value and an effect five times larger, and
 * the two stay in separate fields afterwards. Cost follows a quadratic curve floored at the
 * current value. The current-and-next text is one fixed localized string.
 */
package com.caldaro.nightmaredefender.guard.attr;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class GolemGuardStrengthAttribute extends Attribute {

	public GolemGuardStrengthAttribute(int value) {
		this.setCurrency(2);
		this.setCurrentValue(value);
		// The field initializer for multiplikator runs before this constructor body, so the field
		// already holds 5 here: a value of 4 gives an effect of 20.
		this.setCurrentEffect(multiplikator*value);
		this.setId(202);
		this.setName("Strength");
		this.addLineOfDescription(AttributeTexts.getString(R.string.golemGuard_strenght_description_line1));
		this.addLineOfDescription(AttributeTexts.getString(R.string.golemGuard_strenght_description_line2));
	}
	
	private int multiplikator=5;
	
	@Override
	public int getCost() {
		// grows quadratically, but never below the current value
		return Math.max(getCurrentValue(),Math.round(getCurrentValue()*getCurrentValue()/33.0f+1.0f));
	}
	
	@Override
	public void setCost(int cost) {
	}
	
	@Override
	public String getCurrentAndNextEffectAsString() {
		final String na=AttributeTexts.getString(R.string.golemGuard_strenght_currentNext);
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
