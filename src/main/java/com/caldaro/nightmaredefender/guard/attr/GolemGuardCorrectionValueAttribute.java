/*
 * Carries a golem guard correction value as an Attribute with id 7006. Its constructor stores the
 * given number both as the current value and as the current effect. The two live in separate
 * fields and are not linked afterwards, so changing one leaves the other as it was. Cost is zero,
 * the next effect is 0, and the string getters return null.
 */
package com.caldaro.nightmaredefender.guard.attr;

import com.caldaro.nightmaredefender.attributes.Attribute;

public class GolemGuardCorrectionValueAttribute extends Attribute {

	public GolemGuardCorrectionValueAttribute(int value){
		this.setId(7006);
		this.setCurrentValue(value);
		this.setCurrentEffect(value);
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
