/*
 * Keeps one integer value under id 1000 with no cost or effect. Every getter other than
 * getCurrentValue returns 0 or null, and the matching setters discard their argument.
 */
package com.caldaro.nightmaredefender.guard.attr;

import com.caldaro.nightmaredefender.attributes.Attribute;

public class DogGuardAppearanceAttr extends Attribute{

	public DogGuardAppearanceAttr( int currentValue ) {
		// The order with setId does not matter, since setCurrentValue here only assigns the field.
		setCurrentValue( currentValue );
		setId(1000);
		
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
		// Has no text; a caller displaying this attribute gets null.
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
		return 0;
	}

	@Override
	public void setCurrentEffect( int currentEffect ) {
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
