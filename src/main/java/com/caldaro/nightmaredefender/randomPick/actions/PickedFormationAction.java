/*
 * Formation action with a start length and cap from its constructor; setInput recomputes start
 * plus input and clamps the result to the maximum, unless that maximum is 0.
 */
package com.caldaro.nightmaredefender.randomPick.actions;

public class PickedFormationAction extends AbstractRandomAction {

	private int initialInterValLenght;

	public PickedFormationAction(int id, int initialIntervalLength, int maximum) {
		super(id);
		this.intervalLength = initialIntervalLength;
		this.initialInterValLenght = initialIntervalLength;
		this.maximum = maximum;
	}

	/**
	 * input value is added to the interval
	 */
	@Override
	public void setInput(float input) {

		setInitialIntervalLenght();
		int precalc = (int) (getIntervalLength() + input);

		// With start 2, maximum 6 and input 7.9, precalc is (int) 9.9 = 9, which reaches the cap,
		// so the length becomes 6.
		if(!isMaximumReached(precalc))
			intervalLength = precalc;
		else
			intervalLength = maximum;
		
	}

	private void setInitialIntervalLenght() {
		this.intervalLength = this.initialInterValLenght;
	}
}
