/*
 * A one-time unlock for the dog guard that records a value with a maximum of 1 and charges a fixed
 * 5 in currency 2. It shows a fixed sentence instead of Now/Next numbers. Effects read as 0 and
 * effect strings as null, and their setters discard input.
 */
package com.caldaro.nightmaredefender.guard.attr;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class DogGuardLockAttribute extends Attribute{
	
	
	
	
	
	public DogGuardLockAttribute( int currentValue ) {
		setCurrentValue( currentValue );
		setName( "Dog Guard" );
		setMaxValue( 1 );
		setCurrency( 2 );
		setId( 101 );
		addLineOfDescription( AttributeTexts.getString( R.string.dogGuard_lock_description_line1 ) );
		addLineOfDescription( AttributeTexts.getString( R.string.dogGuard_lock_description_line2 ) );
	}

	@Override
	public int getCost() {
		// Fixed at 5 regardless of the value or of setCost, which writes a field this getter does
		// not read.
		return 5;
	}

	@Override
	public void setCost(int cost) {
		this.cost = cost;
	}

	@Override
	public String getCurrentAndNextEffectAsString() {
		return "Enables the dog guard.";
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
		// Only stores the value; no effect follows from it, unlike the levelled dog guard
		// attributes whose setters also write the effect.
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
