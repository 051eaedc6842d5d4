/*
 * Guard magic attack action whose length resets to 1 before each input is added, so input 2.5
 * gives (int) 3.5 = 3 and never accumulates.
 */
package com.caldaro.nightmaredefender.randomPick.actions;

public class GuardMagicalAttackAction extends AbstractRandomAction {

	public GuardMagicalAttackAction(int ID) {
		super(ID);
		this.intervalLength = 1;
	}
	
	@Override
	public void setInput(float input) {
		
		setInitialIntervalLenght();
		intervalLength = (int) (intervalLength + input);
		
	}
	
	public void setInitialIntervalLenght()
	{
		this.intervalLength = 1;
	}

}
