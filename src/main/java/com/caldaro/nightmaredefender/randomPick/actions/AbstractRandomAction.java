/*
 * Base for the random actions: each one keeps an integer length, which its subclass's setInput
 * derives from an input value, and an inclusive range that a caller assigns with setInterval and
 * tests with isPointInInterval.
 */
package com.caldaro.nightmaredefender.randomPick.actions;

public abstract class AbstractRandomAction implements IRandomAction {

	public int lowerIntervalBound;
	public int upperIntervalBound;
	public int intervalLength;
	public int id;
	public int maximum;
	public float input;

	public AbstractRandomAction(int ID) {
		this.id = ID;
	}
	
	@Override
	public boolean isPointInInterval(int point) {
		boolean result = false;
		// Both bounds are inclusive, so setInterval(3, 5) accepts 3, 4 and 5.
		if (point >= this.lowerIntervalBound && point <= this.upperIntervalBound)
			result = true;
		return result;
	}
	
	@Override
	public int getUpperIntervalBound() {
		return this.upperIntervalBound;
	}
	
	@Override
	public int getLowerIntervalBound() {
		
		return this.lowerIntervalBound;
	}

	@Override
	public int getIntervalLength() {
		return this.intervalLength;
	}
	
	@Override
	public void setInterval(int from, int to) {
		
		// Only the bounds change; intervalLength keeps its value.
		this.upperIntervalBound = to;
		this.lowerIntervalBound = from;
		
	}
	
	@Override
	public int getId() {
		return id;
	}
	
	public boolean isMaximumReached(int currentValue)
	{
		boolean result = false;
		// A maximum of 0 means no cap: with maximum 0 even a currentValue of 50 returns false.
		if(currentValue >= maximum && maximum !=0)
			result = true;
		
		return result;
	}

	public void setMaximum(int maximum) {
		this.maximum = maximum;
	}
	

}
