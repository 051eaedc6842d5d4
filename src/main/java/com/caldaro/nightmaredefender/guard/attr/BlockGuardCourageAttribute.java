/*
 * Describes a courage stat paid in currency 2, with a maximum value of 59, whose effect equals the
 * value it is built with. Its cost grows linearly at first and quadratically later. The Now/Next
 * text comes from a string resource, not from the numbers, and the next effect and effect strings
 * read as 0 or null.
 */
package com.caldaro.nightmaredefender.guard.attr;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class BlockGuardCourageAttribute extends Attribute{
	
	private int faktor = 1;

	public BlockGuardCourageAttribute( int currentValue ) {
		setCurrency( 2 );
		setCurrentValue( currentValue );
		setCurrentEffect( currentValue );
		setId(303);
		setName( "Courage" );
		setMaxValue( 59 );
		addLineOfDescription( AttributeTexts.getString( R.string.blockGuard_courage_description_line1 ) );
		addLineOfDescription( AttributeTexts.getString( R.string.blockGuard_courage_description_line2 ) );
	}

	@Override
	public int getCost() {
		// The float divisor keeps the fraction before rounding. Up to 28 the value itself wins: 10
		// gives max(10, round(4.45)) = 10. From 29 the square wins: 29 costs 30, 59 costs 121, and
		// value 0 costs 1.
		return Math.max( getCurrentValue(), Math.round( getCurrentValue() * getCurrentValue() / 29f + 1 ) );
	}

	@Override
	public void setCost(int cost) {
	}

	@Override
	public String getCurrentAndNextEffectAsString() {
		return AttributeTexts.getString( R.string.blockGuard_courage_currentNext );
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
