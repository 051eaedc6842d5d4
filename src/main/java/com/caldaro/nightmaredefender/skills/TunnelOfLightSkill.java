/*
 * Defines a skill bought with currency 2, listed under id 75 and restricted to level 25, whose
 * effect and mana cost scale linearly with its current value through summand. Setting the value
 * recomputes the stored effect, while cost, next effect and the effect string are derived on each
 * call rather than read from fields.
 */
package com.caldaro.nightmaredefender.skills;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class TunnelOfLightSkill extends Skill {

	int summand = 1;
	
	public TunnelOfLightSkill(int currentValue) {
		super();
		setCurrency(2);
		// Field initializers run after super() returns, so summand is already 1 when this call
		// also sets the current effect.
		setCurrentValue(currentValue);
		setName("Tunnel of Light");
		setId(75);
		setLevelRestriction(25);
		addLineOfDescription(AttributeTexts
				.getString(R.string.tunnelOfLight_description_line1));
		addLineOfDescription(AttributeTexts
				.getString(R.string.tunnelOfLight_description_line2));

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
		// Takes the larger of the value and round(v*v/17 + 1), then adds 5: v=10 gives max(10,
		// 7)+5 = 15, v=20 gives max(20, 25)+5 = 30, v=0 gives 6. The square is an int product
		// taken before the float division.
		return Math.max(getCurrentValue(), Math.round(getCurrentValue() * getCurrentValue() / 17f + 1)) + 5;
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
		setCurrentEffect(summand * currentValue);
	}

	@Override
	public int getCurrentEffect() {
		return currentEffect;
	}

	@Override
	public void setCurrentEffect(int currentEffect) {
		this.currentEffect = currentEffect;
	}

	@Override
	public int getNextEffect() {
		// Derived from the current effect plus one step, not from nextEffect: a value of 5 gives
		// 6.
		return getCurrentEffect() + summand;
	}

	@Override
	public void setNextEffect(int nextEffect) {
		this.nextEffect = nextEffect;
	}

	@Override
	public String getCurrentEffectAsString() {
		return "" + getCurrentEffect();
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
	public String getCurrentAndNextEffectAsString() {
		return AttributeTexts.getString(R.string.skill_damage_currentNext);
	}

	@Override
	public int getManaCost() {
		return getCurrentValue() * summand;
	}

}
