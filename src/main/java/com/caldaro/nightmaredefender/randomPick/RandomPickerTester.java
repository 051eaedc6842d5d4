/*
 * Console demo: ten test actions with ids 0 to 9, input 5, and twenty draws whose chosen ids are
 * printed.
 */
package com.caldaro.nightmaredefender.randomPick;

import com.caldaro.nightmaredefender.randomPick.actions.IRandomAction;
import com.caldaro.nightmaredefender.randomPick.actions.RandomTestAction;

public class RandomPickerTester {

    public static void main(String[] args) {
        RandomPickerTester test = new RandomPickerTester();
    }

    public RandomPickerTester () {
        System.out.println("Hallo");
        RandomActionPicker picker = new RandomActionPicker();
        for (int i = 0; i < 10; i++) {
            RandomTestAction action = new RandomTestAction(i);
            picker.addRandomAction(action);
        }
        picker.calculateIntervals(5);

        for (int j = 0; j < 20; j++) {
            IRandomAction randomAction = picker.pickRandomAction();
            // pickRandomAction returns null when no action with a positive length covers the drawn
            // point, so the result is checked before getId.
            if (randomAction == null) {
                System.out.println("Was null, breaking");
            }
            else {
                System.out.println("Try number: " + j + " -- The Random Action that was picked is: " + randomAction.getId());
            }

        }
    }
}
