/*
 * Action whose length is rebuilt on each setInput from the constructor's length plus the input,
 * truncated toward zero: start 4 and input -1.5 give (int) 2.5 = 2.
 */
package com.caldaro.nightmaredefender.randomPick.actions;

public class GuardPickedMagicalAttack extends AbstractRandomAction {

	/**
	 * Kept apart from intervalLength so repeated inputs do not add up.
	 */
	private int initialIntervalLenght;
	
	public GuardPickedMagicalAttack(int ID, int initialLenght) {
		super(ID);
		this.intervalLength = initialLenght;
		this.initialIntervalLenght = initialLenght;
	}

	/**
	 * input value is added to the initial interval length
	 */
	@Override
	public void setInput(float input) {

		setInitialIntervalLenght();
		intervalLength = (int) (intervalLength + input);

	}
	
	private void setInitialIntervalLenght()
	{
		this.intervalLength = this.initialIntervalLenght;
	}

}
