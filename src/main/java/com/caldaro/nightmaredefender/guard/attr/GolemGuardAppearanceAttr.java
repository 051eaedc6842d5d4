/*
 * Holds a golem guard appearance choice as an Attribute with id 1001 that stores only its current
 * value; no name, description or currency is set here. Cost is always zero, and each effect getter
 * returns 0 or null. Every other setter discards its argument, so only the value and id carry
 * data.
 */
package com.caldaro.nightmaredefender.guard.attr;

import com.caldaro.nightmaredefender.attributes.Attribute;

public class GolemGuardAppearanceAttr extends Attribute {

	public GolemGuardAppearanceAttr(int value) {
		this.setCurrentValue(value);
		this.setId(1001);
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
		return this.currentValue;
	}

	@Override
	public void setCurrentValue(int currentValue) {
		this.currentValue=currentValue;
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
