/*
 * Models the dog guard's level, priced in currency 1 at 500 per level held. Its effect is tied to
 * the value through setCurrentValue, and the Now/Next line shows the level and the level plus one.
 * setCost stores a field that getCost does not read.
 */
package com.caldaro.nightmaredefender.guard.attr;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class DogGuardLevelAttribute extends Attribute{
	
	public DogGuardLevelAttribute( int currentValue ) {
		setCurrency( 1 );
		setCurrentValue( currentValue );
		setName( "Guard Level" );
		setId(106);
		addLineOfDescription( AttributeTexts.getString( R.string.dogGuard_level_description_line1 ) );
		addLineOfDescription( AttributeTexts.getString( R.string.dogGuard_level_description_line2 ) );
	}

	@Override
	public int getCost() {
		// The price scales with the level already held: level 1 costs 500 and level 4 costs 2000.
		// Any level above 4294967 makes the product exceed the int range.
		return getCurrentValue() * 500;
	}

	@Override
	public void setCost(int cost) {
		this.cost = cost;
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
	public void setCurrentValue( int currentValue ) {
		this.currentValue = currentValue;
		// Keeps the effect equal to the level, because getNextEffect and the Now/Next text read
		// the effect and not the value.
		setCurrentEffect( currentValue );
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
		return getCurrentEffect() + 1;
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
		return "Now: " + getCurrentEffect() + "  Next: " + getNextEffect();
	}

}
