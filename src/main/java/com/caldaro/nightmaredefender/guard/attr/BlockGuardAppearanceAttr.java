/*
 * Holds a single integer value under id 1002 and carries no price or effect: cost and both effects
 * read back as 0, every text getter returns null, and the matching setters discard their argument.
 * Only the value given to the constructor or to setCurrentValue is kept.
 */
package com.caldaro.nightmaredefender.guard.attr;

import com.caldaro.nightmaredefender.attributes.Attribute;

public class BlockGuardAppearanceAttr extends Attribute{

	
	public BlockGuardAppearanceAttr( int currentValue ) {
		setId(1002);
		setCurrentValue( currentValue );
	}

	@Override
	public int getCost() {
		return 0;
	}

	@Override
	public void setCost(int cost) {
	}

	@Override
	public String getCurrentAndNextEffectAsString() {
		return null;
	}

	@Override
	public int getCurrentValue() {
		return currentValue;
	}

	@Override
	public void setCurrentValue(int currentValue) {
		this.currentValue = currentValue;
	}

	@Override
	public int getCurrentEffect() {
		return 0;
	}

	@Override
	public void setCurrentEffect(int currentEffect) {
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
	public void setCurrentEffectAsString(String currentEffectAsString) {
	}

	@Override
	public String getNextEffectAsString() {
		return null;
	}

	@Override
	public void setNextEffectAsString(String nextEffectAsString) {
	}

}
