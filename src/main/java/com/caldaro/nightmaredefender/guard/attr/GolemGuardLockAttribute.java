/*
 * Represents unlocking the golem guard as an Attribute with id 201, a maximum value of 1, currency
 * 2 and two localized description lines. Its price is fixed and its text is a fixed sentence. Its
 * effect getters return 0 or null and their setters do nothing, so the stored current value and id
 * are what set it apart.
 */
package com.caldaro.nightmaredefender.guard.attr;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class GolemGuardLockAttribute extends Attribute {

	public GolemGuardLockAttribute(int value) {
		this.setCurrentValue(value);
		this.setName("Golem Guard");
		this.setMaxValue(1);
		this.setCurrency(2);
		this.setId(201);
		this.addLineOfDescription(AttributeTexts.getString(R.string.golemGuard_lock_description_line1));
		this.addLineOfDescription(AttributeTexts.getString(R.string.golemGuard_lock_description_line2));
	}
	
	@Override
	public int getCost() {
		// Flat price: a value of 0 and a value of 1 both return 15.
		return 15;
	}
	
	@Override
	public void setCost(int cost) {
		this.cost=cost;
	}

	@Override
	public String getCurrentAndNextEffectAsString() {
		return "Enables the golem guard.";
	}

	@Override
	public int getId() {
		return this.id;
	}

	@Override
	public void setId(int id) {
		this.id=id;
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
