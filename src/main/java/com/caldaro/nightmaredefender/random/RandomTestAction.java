/*
 * Test action starting at length 5. Each setInput call adds multiplier times input, truncated to
 * int, so the length grows with every call.
 */
package com.caldaro.nightmaredefender.random;

public class RandomTestAction extends AbstractRandomAction {
    public String name;
    float multiplier = 1;

    public RandomTestAction(int id) {
        super(id);
        this.intervalLength = 5;
    }

    @Override
    public void setInput(float input) {
        intervalLength += multiplier * input;
    }
}
