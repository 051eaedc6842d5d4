/*
 * A standalone main program that sets CritHitAttribute's current value to 1 through 11 in turn and
 * prints the sum of the eleven costs.
 */
package com.caldaro.nightmaredefender.z.util;

import com.caldaro.nightmaredefender.attributes.CritHitAttribute;

public class TestCal {

    public static void main(String[] args) {
        CritHitAttribute c = new CritHitAttribute(1);

        int kosten = 0;

        for (int i = 1; i < 12; i++) {
            c.setCurrentValue(i);
            kosten += c.getCost();
        }

        System.out.println("kosten: = " + kosten);
    }

}
