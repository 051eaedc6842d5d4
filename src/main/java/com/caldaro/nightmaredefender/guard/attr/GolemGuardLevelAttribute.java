/*
 * Defines the golem guard's Level upgrade, with id 204, currency 1 and two localized description
 * lines. The shown effect is read straight from the current value, and the next effect is that
 * value plus one. Cost rises linearly at 500 per level.
 */
package com.caldaro.nightmaredefender.guard.attr;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class GolemGuardLevelAttribute extends Attribute {

	public GolemGuardLevelAttribute(int value){
		this.setCurrency(1);
		this.setCurrentValue(value);
		this.setCurrentEffect(value);
		
		this.setId(204);
		this.setName("Guard Level");
		this.addLineOfDescription(AttributeTexts.getString(R.string.golemGuard_level_description_line1));
		this.addLineOfDescription(AttributeTexts.getString(R.string.golemGuard_level_description_line2));
	}
	
	@Override
	public int getCost() {
		// Linear and not floored like the other guard costs: level 0 costs 0, and level 3 costs
		// 1500.
		return getCurrentValue()*500;	
	}
	
	@Override
	public void setCost(int cost) {
	}
	
	@Override
	public String getCurrentAndNextEffectAsString() {
		final String na="Now: "+this.getCurrentEffect()
				+"  Next: "+(this.getNextEffect());
		return na;
	}

	@Override
	public int getCurrentEffect() {
		// Reads the value, not the field that setCurrentEffect writes, so setting the effect alone
		// never changes what is shown; a level of 2 renders as Now: 2 Next: 3.
		return this.getCurrentValue();
	}

	@Override
	public void setCurrentEffect(int currentEffect) {
		this.currentEffect=currentEffect;
	}

	@Override
	public int getNextEffect() {
		return (getCurrentEffect() +1);
	}

	@Override
	public void setNextEffect(int nextEffect) {
		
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
		return nextEffectAsString;
	}

	@Override
	public void setNextEffectAsString(String nextEffectAsString) {
		this.nextEffectAsString=nextEffectAsString;
	}

}
