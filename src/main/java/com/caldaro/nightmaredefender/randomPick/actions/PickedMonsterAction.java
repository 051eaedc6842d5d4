/*
 * Monster action that, on each setInput, recomputes its constructor's start length plus the input
 * and clamps it to the given maximum; a maximum of 0 leaves it uncapped.
 */
package com.caldaro.nightmaredefender.randomPick.actions;

public class PickedMonsterAction extends AbstractRandomAction {

	private int initialInterValLenght;

	public PickedMonsterAction(int id, int initialIntervalLength, int maximum) {
		super(id);
		this.intervalLength = initialIntervalLength;
		this.initialInterValLenght = initialIntervalLength;
		this.maximum = maximum;
	}

	@Override
	public void setInput(float input) {

		setInitialIntervalLenght();
		int precalc = (int) (getIntervalLength() + input);

		// Start 3, maximum 5, input 1.9: precalc is (int) 4.9 = 4, below the cap, so the length is
		// 4.
		if(!isMaximumReached(precalc))
			intervalLength = precalc;
		else
			intervalLength = maximum;
		
	}

	private void setInitialIntervalLenght() {
		this.intervalLength = this.initialInterValLenght;
	}

}
