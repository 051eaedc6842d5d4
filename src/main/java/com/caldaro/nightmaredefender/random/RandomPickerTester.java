/*
 * Console demo: ten test actions with ids 0 to 9 share one picker, and twenty draws print the
 * chosen id.
 */
package com.caldaro.nightmaredefender.random;

public class RandomPickerTester {

    public static void main(String[] args) {
        RandomPickerTester test = new RandomPickerTester();
    }

    public RandomPickerTester () {
        RandomActionPicker picker = new RandomActionPicker();
        for (int i = 0; i < 10; i++) {
            RandomTestAction action = new RandomTestAction(i);
            picker.addRandomAction(action);
        }
        // Each length becomes 5 plus 5, giving intervals [0,10] through [90,100] and draws from 0
        // to 100.
        picker.calculateIntervals(5);

        for (int j = 0; j < 20; j++) {
            IRandomAction randomAction = picker.pickRandomAction();

            System.out.println("Try number: " + j + " -- The Random Action that was picked is: " + randomAction.getId());
        }
    }
}
