/*
 * Describes the speed upgrade, whose cost rises faster once the level reaches 10. The constructor
 * records fixed metadata, two description lines and a maximum of 25. After that, everything shown
 * is derived from the current value, which setCurrentValue also copies into the current effect.
 */
package com.caldaro.nightmaredefender.attributes;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class SpeedAttribute extends Attribute {
	
	public SpeedAttribute(int val) {
		setCurrency(1);
		setCurrentValue(val);
		setName("Speed");
		setId(2);	
		addLineOfDescription(AttributeTexts.getString(R.string.speed_description_line1));
		addLineOfDescription(AttributeTexts.getString(R.string.speed_description_line2));
		setMaxValue(25);
	}
	
	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int getCost() {   
		int returnValue;
	    	// The branch switches at 10, not 9: value 9 costs 9*250+1500 = 3750 and value 10 costs
	    	// 10*350+1500 = 5000, a jump of 1250 between neighbouring levels.
	    	if(getCurrentValue()<10){	
	    		returnValue = getCurrentValue()*250+1500; 
	    	}else{
	    		returnValue = getCurrentValue()*350+1500;
	    	}
		
		return returnValue;
	}

	@Override
	public void setCost(int cost) {
		this.cost  = cost;
	}

	@Override
	public int getCurrency() {
		return currency;
	}

	@Override
	public void setCurrency(int currency) {
		this.currency = currency;
		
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
		this.currentValue = currentValue;
		// Effect tracks value one-to-one, so getNextEffect and getCurrentAndNextEffectAsString
		// reflect the new level as soon as this call returns.
		setCurrentEffect(currentValue);

	}

	@Override
	public int getCurrentEffect() {
		return currentEffect;
	}

	@Override
	public void setCurrentEffect(int currentEffect) {
		this.currentEffect  = currentEffect;	
	}

	@Override
	public int getNextEffect() {
		return getCurrentEffect()+1;
	}

	@Override
	public void setNextEffect(int nextEffect) {
		this.nextEffect = nextEffect;		
	}

	@Override
	public String getCurrentEffectAsString() {
		return getCurrentEffect()+"";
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
	public void addLineOfDescription(String lineOfDescription) {
		linesOfDescription.add(lineOfDescription);		
	}

	@Override
	public String getCurrentAndNextEffectAsString() {
		// For value 12 this yields "Now: 12  Next: 13", with two spaces before Next.
		return "Now: "+getCurrentEffect()+"  Next: "+getNextEffect();
	}

}
