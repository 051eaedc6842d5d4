/*
 * Base class for weighted actions. A picker stores an inclusive integer interval on each action,
 * and subclasses set intervalLength and define setInput to adjust it from the picker's input.
 */
package com.caldaro.nightmaredefender.random;

public abstract class AbstractRandomAction implements IRandomAction {

    public int upperIntervalBound;
    public int lowerIntervalBound;
    public int intervalLength;
    public float input;
    public int id;

    public AbstractRandomAction(int id) {
        this.id = id;
    }

    @Override
    public boolean isPointInInterval(int point) {
        boolean result = false;
        if (point >= lowerIntervalBound&&point <= upperIntervalBound) {
            result = true;
        }
        return result;
    }

    @Override
    public int getUpperIntervalBound() {
        return upperIntervalBound;
    }

    @Override
    public int getLowerIntervalBound() {
        return lowerIntervalBound;
    }

    @Override
    public int getIntervalLength() {
        return intervalLength;
    }

    @Override
    public void setInterval(int from, int to) {
        upperIntervalBound = to;
        lowerIntervalBound = from;
    }

    @Override
    public int getId() {
        return id;
    }
}
