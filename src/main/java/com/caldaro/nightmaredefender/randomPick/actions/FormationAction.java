/*
 * Formation action whose length restarts at -2 on each setInput and then adds the truncated input,
 * so input 5.7 gives (int) 3.7 = 3.
 */
package com.caldaro.nightmaredefender.randomPick.actions;

public class FormationAction extends AbstractRandomAction {

	public FormationAction() {
		super(RandomActionIDs.FORMATION);
		intervalLength = -2;
	}
	
	/**
	 * input value is added to the interval
	 */
	@Override
	public void setInput(float input) {
		setInitialIntervalLenght();
		intervalLength = (int) (intervalLength + input);
	}
	
	private void setInitialIntervalLenght()
	{
		this.intervalLength = -2;
	}
	
}
