/*
 * Models the Lucky Charm upgrade as an Attribute whose effect rises by summand percentage points
 * per point of current value. The constructor sets currency 1, the name, max value 20, level
 * restriction 20, id 5 and two description lines from AttributeTexts. setCurrentValue keeps
 * currentEffect in step. Cost uses the steepest quadratic factor and the highest base among the
 * currency-1 attributes shown, and is recomputed from the value on each call.
 */
package com.caldaro.nightmaredefender.attributes;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class LuckyCharmAttribute extends Attribute{

    /**
     * Percentage points per value point. It is set before the constructor body runs, so
     * setCurrentValue there multiplies by 5.
     */
    int summand = 5; // in %

    public LuckyCharmAttribute(int currentValue) {
        super();
        setCurrency(1);
        setCurrentValue(currentValue);
        setName("Lucky Charm");
        setMaxValue(20);
        setLevelRestriction(20);
        setId(5);
        addLineOfDescription(AttributeTexts.getString(R.string.luckyCharm_description_line1));
        addLineOfDescription(AttributeTexts.getString(R.string.luckyCharm_description_line2));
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
        // Value 3 gives 9/2*1500 = 6750, plus 5000 = 11750; value 0 costs the 5000 base.
        return Math.round((getCurrentValue()*getCurrentValue())/2f*1500f)+5000;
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
        // Value 3 yields an effect of 15.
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
        // Effect 15 gives 20.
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
        // With value 3 this reads "Now: 15%  Next: 20%".
        return "Now: "+getCurrentEffect()+"%  Next: "+getNextEffect()+"%";
    }
}
