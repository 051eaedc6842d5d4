package com.caldaro.nightmaredefender.randomPick.actions;

/**
 * Base length 5; the input is scaled by 0.3 and the length is recomputed from 5 on every call.
 */
public class GuardPhysicalAttackAction extends AbstractRandomAction {

	public GuardPhysicalAttackAction(int ID) {
		super(ID);
		this.intervalLength = 5;
	}

	/**
	 * input value is multiplied with 0.3 and added to the interval;
	 */
	@Override
	public void setInput(float input) {
		
		setInitialIntervalLenght();
		// Input 10 gives 5 + 3.0 = 8; input 3 gives 5 + 0.9, truncated to 5.
		intervalLength = (int) (intervalLength + (0.3f*input));

	}
	
	public void setInitialIntervalLenght()
	{
		this.intervalLength = 5;
	}

}
