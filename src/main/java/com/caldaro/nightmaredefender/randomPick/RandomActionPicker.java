/*
 * Uses the same end-to-end interval scheme as the other picker, except that an action whose length
 * after setInput is not positive gets no interval, adds nothing to the total and is never
 * returned.
 */
package com.caldaro.nightmaredefender.randomPick;

import com.caldaro.nightmaredefender.randomPick.actions.IRandomAction;

import java.util.ArrayList;
import java.util.Random;

public class RandomActionPicker {

    ArrayList<IRandomAction> randomActionList = new ArrayList<IRandomAction>();
    Random random = new Random();
    /*
    Beginning anchor for this interval is always going to be 0
    so the last interval upper bound will be the length of the total interval
    */

    public RandomActionPicker() {
    }

    public void addRandomAction(IRandomAction action) {
        randomActionList.add(action);
    }

    public void calculateIntervals(float seed) {
        int lastIntervalBound = 0;
        for (int i = 0; i < randomActionList.size(); i++) {
            IRandomAction action = randomActionList.get(i);
            // setInput runs before the length test, since the input may change the length tested
            // next.
            action.setInput(seed);
            if (action.getIntervalLength() > 0) {
                // Lengths 5, 0 and 3 give [0,5], no interval, then [5,8], for a total of 8.
                action.setInterval(lastIntervalBound, action.getIntervalLength()+lastIntervalBound);
                lastIntervalBound = action.getUpperIntervalBound();
            }
        }
    }

    /**
     * Prints every action's bounds, including skipped ones, whose bounds stay as last set or
     * unset.
     */
    public void showIntervals() {
        for (IRandomAction action: randomActionList) {
            System.out.println("The Interval for action " + action.getId() + " is : " + action.getLowerIntervalBound() + " : " + action.getUpperIntervalBound());
        }
    }

    public IRandomAction pickRandomAction() {
        int totalInterval = calculateTotalInterval();
        // Draws 0 to total inclusive. If no action has a positive length, the total is 0, the draw
        // is 0 and the result is null.
        int randomlyPickedNumber = random.nextInt(totalInterval+1);
        System.out.println("random number = " + randomlyPickedNumber);
        return getRandomAction(randomlyPickedNumber);
    }

    private int calculateTotalInterval() {
        int totalInterval = 0;
        for (IRandomAction action: randomActionList) {
            if (action.getIntervalLength() > 0) {
                totalInterval += action.getIntervalLength();
            }
        }
        return totalInterval;
    }

    private IRandomAction getRandomAction(int pointInInterval) {
        IRandomAction action = null;
        for (IRandomAction randomAction: randomActionList) {
            // The length check repeats the one in calculateIntervals, so a skipped action's
            // earlier bounds cannot match.
            if (randomAction.getIntervalLength() > 0) {
                if (randomAction.isPointInInterval(pointInInterval)) {
                    action = randomAction;
                    break;
                }
            }
        }
        return action;
    }
}
