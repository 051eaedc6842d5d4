/*
 * Stores an integer under id 7007 and copies it into the effect, so value and effect are equal
 * right after construction. Cost and next effect read as 0, the text getters return null, and
 * their setters ignore input.
 */
package com.caldaro.nightmaredefender.guard.attr;

import com.caldaro.nightmaredefender.attributes.Attribute;



public class BlockGuardCorrectionValueAttribute extends Attribute{

	public BlockGuardCorrectionValueAttribute( int currentValue ) {
		setId( 7007 );
		// After this point value and effect are separate fields: setCurrentValue here only assigns
		// the value, so a changed correction needs both setters to stay equal.
		setCurrentValue( currentValue );
		setCurrentEffect( currentValue );
	}

	@Override
	public int getCost() {
		return 0;
	}

	@Override
	public void setCost( int cost ) {
	}

	@Override
	public String getCurrentAndNextEffectAsString() {
		return null;
	}

	@Override
	public int getCurrentValue() {
		return currentValue;
	}

	@Override
	public void setCurrentValue( int currentValue ) {
		this.currentValue = currentValue;
	}

	@Override
	public int getCurrentEffect() {
		return currentEffect;
	}

	@Override
	public void setCurrentEffect( int currentEffect ) {
		this.currentEffect = currentEffect;
	}

	@Override
	public int getNextEffect() {
		return 0;
	}

	@Override
	public void setNextEffect( int nextEffect ) {
	}

	@Override
	public String getCurrentEffectAsString() {
		return null;
	}

	@Override
	public void setCurrentEffectAsString( String currentEffectAsString ) {
	}

	@Override
	public String getNextEffectAsString() {
		return null;
	}

	@Override
	public void setNextEffectAsString( String nextEffectAsString ) {
	}

}
