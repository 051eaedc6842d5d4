/*
 * A one-time switch that unlocks the block guard, with a maximum value of 1, currency 2, a fixed
 * price of 15 and a fixed sentence for the Now/Next display. The value is the only state it reads
 * back: effects are 0 and effect strings are null.
 */
package com.caldaro.nightmaredefender.guard.attr;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class BlockGuardLockAttribute extends Attribute{
	
	public BlockGuardLockAttribute( int currentValue ) {
		setCurrentValue( currentValue );
		setName( "Block Guard" );
		setMaxValue( 1 );
		setCurrency( 2 );
		setId(301);
		addLineOfDescription( AttributeTexts.getString( R.string.blockGuard_lock_description_line1 ) );
		addLineOfDescription( AttributeTexts.getString( R.string.blockGuard_lock_description_line2 ) );
	}

	@Override
	public int getCost() {
		// The price stays 15 whatever the value, and whatever amount was passed to setCost, which
		// only stores the cost field.
		return 15;
	}

	@Override
	public void setCost(int cost) {
		this.cost = cost;
	}

	@Override
	public String getCurrentAndNextEffectAsString() {
		return "Enables the block guard.";
	}

	/**
	 * Reads the field written through setId, so it gives 301 as set in the constructor unless
	 * setId is called again.
	 */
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
