/*
 * Describes the dog guard's courage stat, paid in currency 2, whose effect equals its value. The
 * Now/Next line shows the effect and the effect plus one. setCurrentValue also writes the effect,
 * so value and effect stay equal while changes go through it; calling setCurrentEffect alone
 * separates them. Cost follows max(value, round(value²/30 + 1)).
 */
package com.caldaro.nightmaredefender.guard.attr;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class DogGuardCourageAttribute extends Attribute{
	
	private static final int multiplikator = 4;

	public DogGuardCourageAttribute( int currentValue ) {
		setCurrency( 2 );
		// This override also sets the effect, so the constructor needs no separate
		// setCurrentEffect call.
		setCurrentValue( currentValue );
		setName( "Courage" );
		setId(103);
		addLineOfDescription( AttributeTexts.getString( R.string.dogGuard_courage_description_line1 ) );
		addLineOfDescription( AttributeTexts.getString( R.string.dogGuard_courage_description_line2 ) );
	}

	@Override
	public int getCost() {
		
		// Value 10 costs 10, value 30 costs 31 (900/30 + 1), and value 0 costs 1.
		return Math.max( getCurrentValue(), Math.round( getCurrentValue() * getCurrentValue() / 30f + 1 ) );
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
		// One more point of value adds one to the effect, so Next is effect + 1: value 7 shows
		// Now: 7  Next: 8.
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
