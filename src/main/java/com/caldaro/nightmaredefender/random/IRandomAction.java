/*
 * Contract a picker relies on: setInput may change the length, then setInterval places the action
 * and points are tested against it.
 */
package com.caldaro.nightmaredefender.random;

public interface IRandomAction {
    public void setInput(float input);
    public boolean isPointInInterval(int point);
    int getUpperIntervalBound();

    int getLowerIntervalBound();

    int getIntervalLength();

    void setInterval(int from, int to);

    int getId();
}
