/*
 * Single-monster action whose length restarts at 1 on each setInput, adds the truncated input and
 * is capped at 20: input 25 gives 26, which becomes 20.
 */
package com.caldaro.nightmaredefender.randomPick.actions;

public class SingleMonsterAction extends AbstractRandomAction {

	public SingleMonsterAction() {
		super(RandomActionIDs.SINGLE_MONSTER);
		setMaximum(20);
		intervalLength = 1;
	}
	
	/**
	 * input value is added to the interval
	 */
	@Override
	public void setInput(float input) {
		setInitialIntervalLenght();
		
		int precalc = (int) (getIntervalLength() + input);
		
		if(!this.isMaximumReached(precalc))
			this.intervalLength = precalc;
		else
			this.intervalLength = maximum;
	}
	
	private void setInitialIntervalLenght()
	{
		this.intervalLength = 1;
	}
	

	
}
