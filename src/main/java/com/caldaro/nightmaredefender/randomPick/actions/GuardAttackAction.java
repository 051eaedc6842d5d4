package com.caldaro.nightmaredefender.randomPick.actions;

/**
 * Each setInput adds to the current length without a reset, so repeated calls accumulate.
 */
public class GuardAttackAction extends AbstractRandomAction {

	public GuardAttackAction(int ID) {
		super(ID);
		this.intervalLength = 1;
	}

	/**
	 * input value is added to the interval;
	 */
	@Override
	public void setInput(float input) {
		// The cast truncates toward zero, so input 2.7 on length 1 gives 3.
		intervalLength = (int) (intervalLength + input);
	}

}
