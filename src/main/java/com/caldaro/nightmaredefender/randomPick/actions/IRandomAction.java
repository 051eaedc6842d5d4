package com.caldaro.nightmaredefender.randomPick.actions;

/**
 * An action owns a range of integer points; a point that falls inside the range selects that
 * action.
 */
public interface IRandomAction {
	
	/**
	 * 
	 * @param point
	 * @return if point is in the interval of this action
	 */
	public boolean isPointInInterval(int point);
	
	/**
	 * sets the interval with the given bounds
	 * @param lowerBound
	 * @param upperBound
	 */
	public void setInterval(int lowerBound, int upperBound);
	
	/**
	 * returns the interval length
	 * @return
	 */
	public int getIntervalLength();
	
	/**
	 * returns the ID of the action
	 * @return
	 */
	public int getId();
	
	/**
	 * returns the upper Interval bound
	 * @return
	 */
	public int getUpperIntervalBound();
	
	/**
	 * return the lower Interval bound
	 * @return
	 */
	public int getLowerIntervalBound();
	
	/**
	 * this method is called to depending on the input value change the interval
	 * 
	 * @param input
	 */
	public void setInput(float input);

}
