/*
 * Describes the dog guard's intelligence stat in currency 2. Its effect mirrors its value, and its
 * Now/Next text shows the effect and the effect plus one. Because setCurrentValue also writes the
 * effect, the constructor gets both from one call, and a later change of value through that setter
 * keeps them in step. Its cost curve matches the dog guard's courage.
 */
package com.caldaro.nightmaredefender.guard.attr;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class DogGuardIntelligenceAttribute extends Attribute{
	
	
	public DogGuardIntelligenceAttribute( int currentValue ) {
		setCurrency( 2 );
		setCurrentValue( currentValue );
		setName( "Intelligence" );
		setId(104);
		
		addLineOfDescription( AttributeTexts.getString( R.string.dogGuard_intelligence_description_line1 ) );
		addLineOfDescription( AttributeTexts.getString( R.string.dogGuard_intelligence_description_line2 ) );
	}

	@Override
	public int getCost() {
		// Up to 29 the price equals the value; from 30 the square term rules: 30 costs 31, and 40
		// costs round(1600/30 + 1) = round(54.33) = 54.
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
		// Returns only what setNextEffectAsString stored, not a text built from getNextEffect.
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
