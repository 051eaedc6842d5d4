/*
 * Models the Extra Arrow upgrade as an Attribute whose effect is a percentage that rises by
 * summand per point of current value. The constructor sets currency 1, the name, max value 50,
 * level restriction 30, id 10 and two description lines from AttributeTexts. setCurrentValue
 * recomputes currentEffect, and cost, next effect and the percent text are derived from it on each
 * call.
 */
package com.caldaro.nightmaredefender.attributes;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class ExtraArrowAttribute extends Attribute{

    /**
     * Percentage points gained per value point. It is initialized before the constructor body, so
     * setCurrentValue there already uses 2.
     */
    int summand = 2; // in %

    public ExtraArrowAttribute(int currentValue) {
        super();
        setCurrency(1);
        setCurrentValue(currentValue);
        setName("Extra Arrow");
        setMaxValue(50);
        setLevelRestriction(30);
        setId(10);
        addLineOfDescription(AttributeTexts.getString(R.string.extraArrow_description_line1));
        addLineOfDescription(AttributeTexts.getString(R.string.extraArrow_description_line2));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getCost() {
        // Quadratic in the value: value 3 gives 9/2*500 = 2250, plus 2000 = 4250. Value 0 costs
        // the 2000 base.
        return Math.round((getCurrentValue()*getCurrentValue())/2f*500f)+2000;
    }

    @Override
    public void setCost(int cost) {
        this.cost = cost;
    }

    @Override
    public int getCurrency() {
        return currency;
    }

    @Override
    public void setCurrency(int currency) {
        this.currency = currency;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getCurrentValue() {
        return currentValue;
    }

    @Override
    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        // Keeps the percentage effect tied to the value; value 3 yields 6.
        setCurrentEffect(summand*currentValue);
    }

    @Override
    public int getCurrentEffect() {
        return currentEffect;
    }

    @Override
    public void setCurrentEffect(int currentEffect) {
        this.currentEffect = currentEffect;
    }

    @Override
    public int getNextEffect() {
        // One more value point would add summand, so effect 6 gives 8.
        return getCurrentEffect()+summand;
    }

    @Override
    public void setNextEffect(int nextEffect) {
        this.nextEffect = nextEffect;
    }

    @Override
    public String getCurrentEffectAsString() {
        return getCurrentEffect()+"";
    }

    @Override
    public void setCurrentEffectAsString(String currentEffectAsString) {
        this.currentEffectAsString = currentEffectAsString;
    }

    @Override
    public String getNextEffectAsString() {
        return nextEffectAsString;
    }

    @Override
    public void setNextEffectAsString(String nextEffectAsString) {
        this.nextEffectAsString = nextEffectAsString;
    }

    @Override
    public void addLineOfDescription(String description) {
        linesOfDescription.add(description);
    }

    @Override
    public String getCurrentAndNextEffectAsString() {
        // Appends percent signs, e.g. "Now: 6%  Next: 8%".
        return "Now: "+getCurrentEffect()+"%  Next: "+getNextEffect()+"%";
    }
}
