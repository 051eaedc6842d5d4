/*
 * Models the guard level, bought in currency 1, and reads its effect straight from the current
 * value. The effect field set in the constructor therefore has no influence on what the getters
 * report. Cost rises linearly with the level, and the Now/Next text shows the current level and
 * the one above it.
 */
package com.caldaro.nightmaredefender.guard.attr;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class BlockGuardLevelAttribute extends Attribute{

	public BlockGuardLevelAttribute( int currentValue ) {
		
		setCurrency( 1 );
		
		setCurrentValue( currentValue );
		setCurrentEffect( currentValue );
		
		setId(304);
		setName( "Guard Level" );
		addLineOfDescription( AttributeTexts.getString( R.string.blockGuard_level_description_line1 ) );
		addLineOfDescription( AttributeTexts.getString( R.string.blockGuard_level_description_line2 ) );
	}

	@Override
	public int getCost() {
		// Linear price on the level already held: level 3 costs 1500, and level 0 costs 0.
		return getCurrentValue() * 500;
	}

	@Override
	public void setCost(int cost) {
	}

	@Override
	public String getCurrentAndNextEffectAsString() {
		return "Now: " + getCurrentEffect() + "  Next: " + getNextEffect();
	}

	@Override
	public int getCurrentEffect() {
		// Derived from the value on each call, so it stays right even when setCurrentEffect was
		// given something else.
		return getCurrentValue();
	}

	@Override
	public void setCurrentEffect(int currentEffect) {
		this.currentEffect = currentEffect;
	}

	@Override
	public int getNextEffect() {
		return getCurrentValue() + 1;
	}

	@Override
	public void setNextEffect(int nextEffect) {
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
		// Returns whatever setNextEffectAsString last stored and is not built from the level,
		// unlike getCurrentEffectAsString.
		return nextEffectAsString;
	}

	@Override
	public void setNextEffectAsString(String nextEffectAsString) {
		this.nextEffectAsString = nextEffectAsString;
	}

}
