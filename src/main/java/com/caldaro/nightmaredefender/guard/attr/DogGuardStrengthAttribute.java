/*
 * Describes the dog guard's strength stat in currency 2, where each point of value is worth five
 * points of effect, applied in setCurrentValue. The Now/Next line shows the effect and the effect
 * of one more point. Its cost uses the gentlest of the dog stat curves, dividing the square by 35
 * instead of 30.
 */
package com.caldaro.nightmaredefender.guard.attr;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class DogGuardStrengthAttribute extends Attribute{
	
	/**
	 * Effect points per value point. Both setCurrentValue and getNextEffect read it, so changing
	 * it here keeps the two consistent.
	 */
	private static final int multiplikator = 5;

	public DogGuardStrengthAttribute( int currentValue ) {
		setCurrency( 2 );
		setCurrentValue( currentValue );
		setName( "Strength" );
		setId(102);
		addLineOfDescription( AttributeTexts.getString( R.string.dogGuard_strenght_description_line1 ) );
		addLineOfDescription( AttributeTexts.getString( R.string.dogGuard_strenght_description_line2 ) );
	}

	@Override
	public int getCost() {
		// The price equals the value up to 34; 35 costs 36 (1225/35 + 1), and 0 costs 1.
		return Math.max( getCurrentValue(), Math.round( getCurrentValue() * getCurrentValue() / 35f + 1 ) );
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
				
		// Value 4 stores an effect of 20, which the Now/Next line shows as Now: 20  Next: 25.
		setCurrentEffect( currentValue * multiplikator );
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
		// The preview adds the multiplier, just as one more point of value adds it to the effect,
		// so Next matches the real next effect.
		return getCurrentEffect() + multiplikator;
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
		// Returns only the stored string, not a text derived from getNextEffect.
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
