/*
 * Test action starting at length 5; each setInput adds multiplier times input to the current
 * length, so inputs 2 then 3 give 7, then 10.
 */
package com.caldaro.nightmaredefender.randomPick.actions;

public class RandomTestAction extends AbstractRandomAction {

	public String name;
	
	float multiplier = 1.0f;
	
	public RandomTestAction(int ID) {
		super(ID);
		this.intervalLength = 5;
	}

	@Override
	public void setInput(float input) {
		
		this.intervalLength = (int) (this.intervalLength + (multiplier*input));
		
	}

}
