/*
 * Makes a weighted random choice among registered actions. calculateIntervals feeds each action
 * the input and lays their intervals end to end from 0. pickRandomAction then draws a point and
 * returns the first action whose inclusive interval holds it. Intervals must be calculated before
 * picking.
 */
package com.caldaro.nightmaredefender.random;

import java.util.ArrayList;
import java.util.Random;

public class RandomActionPicker {

    ArrayList<IRandomAction> randomActionList = new ArrayList<>();
    Random random = new Random();

    public RandomActionPicker() {}

    public void addRandomAction(IRandomAction action) {
        randomActionList.add(action);
    }

    public void calculateIntervals(float seed) {
        int lastIntervalBound = 0;
        for (int i = 0; i < randomActionList.size(); i++) {
            IRandomAction action = randomActionList.get(i);
            // Input comes first because it can change the length read on the next line.
            action.setInput(seed);
            action.setInterval(lastIntervalBound, action.getIntervalLength()+lastIntervalBound);
            lastIntervalBound = action.getUpperIntervalBound();
        }
    }

    public IRandomAction pickRandomAction() {
        IRandomAction action = null;
        int totalInterval = calculateTotalInterval();
        // nextInt(total+1) yields 0 to total inclusive. Lengths 10 and 10 give intervals [0,10]
        // and [10,20], and a draw of 10 returns the first action.
        int randomlyPickedNumber = random.nextInt(totalInterval+1);
        action = getRandomAction(randomlyPickedNumber);
        return action;
    }

    private int calculateTotalInterval() {
        int totalInterval = 0;
        for (IRandomAction action: randomActionList) {
            totalInterval += action.getIntervalLength();
        }
        return totalInterval;
    }

    private IRandomAction getRandomAction(int pointInInterval) {
        IRandomAction action = null;
        for (IRandomAction randomAction: randomActionList) {
            if (randomAction.isPointInInterval(pointInInterval)) {
                action = randomAction;
                break;
            }
        }
        return action;
    }
}
