package com.caldaro.nightmaredefender.randomPick.actions;

public class GuardBummelAction extends AbstractRandomAction {

	public GuardBummelAction(int ID) {
		super(ID);
		this.intervalLength = 4;
	}

	/**
	 * input value is multiplied with 0.2 and added to the interval;
	 */
	@Override
	public void setInput(float input) {
		
		// Not reset first, so calls accumulate; input 7 adds 1.4, and 4 + 1.4 truncates to 5.
		intervalLength = (int) (intervalLength + (0.2f*input));

	}

}
