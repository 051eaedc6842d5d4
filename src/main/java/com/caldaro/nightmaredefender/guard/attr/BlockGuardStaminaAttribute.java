/*
 * Describes a stamina stat paid in currency 2 whose effect is ten times the value it is built
 * with. It uses the same linear-then-quadratic cost curve as the dog guard's courage. Its Now/Next
 * text is a fixed string resource, and the next effect and effect strings read as 0 or null.
 */
package com.caldaro.nightmaredefender.guard.attr;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class BlockGuardStaminaAttribute extends Attribute{
	
	private int faktor = 10;

	public BlockGuardStaminaAttribute( int currentValue ) {
		setCurrency( 2 );
		setCurrentValue( currentValue );
		// faktor is already 10 from its initializer when the constructor body runs, so a starting
		// value of 3 gives an effect of 30.
		setCurrentEffect( faktor * currentValue );
		setId(302);
		setName( "Stamina" );
		addLineOfDescription( AttributeTexts.getString( R.string.blockGuard_stamina_description_line1 ) );
		addLineOfDescription( AttributeTexts.getString( R.string.blockGuard_stamina_description_line2 ) );
	}

	@Override
	public int getCost() {
		// With divisor 30, value 10 costs 10 and value 29 costs 29, value 30 costs 31 (900/30 +
		// 1), and value 0 costs 1.
		return Math.max( getCurrentValue(), Math.round( getCurrentValue() * getCurrentValue() / 30f + 1 ) );
	}

	@Override
	public void setCost( int cost ) {
	}

	@Override
	public String getCurrentAndNextEffectAsString() {
		return AttributeTexts.getString( R.string.blockGuard_stamina_currentNext );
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
