/*
 * Models the Gods Blessing upgrade as an Attribute paid in currency 2, unlike the currency-1
 * attributes with their quadratic or base-plus-linear costs. The constructor sets the name, level
 * restriction 28, max value 50, id 14 and two description lines from AttributeTexts.
 * setCurrentValue keeps currentEffect at summand times the value, and the remaining getters derive
 * their results from that effect.
 */
package com.caldaro.nightmaredefender.attributes;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class GodsblessingAttribute extends Attribute{

    /**
     * Percentage points per value point. It is set before the constructor body runs, so the
     * constructor's setCurrentValue call multiplies by 2.
     */
    int summand = 2; // in %

    public GodsblessingAttribute(int currentValue) {
        super();
        setCurrency(2);
        setCurrentValue(currentValue);
        setName("Gods Blessing");
        setLevelRestriction(28);
        setMaxValue(50);
        setId(14);
        addLineOfDescription(AttributeTexts.getString(R.string.godsBlessing_description_line1));
        addLineOfDescription(AttributeTexts.getString(R.string.godsBlessing_description_line2));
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
        // Linear cost with no base: the float product is rounded back to int, so value 4 costs 20
        // and value 0 costs 0.
        return Math.round(getCurrentValue()*5f);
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
        // Value 4 yields an effect of 8.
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
        // Effect 8 gives 10 as the next-point preview.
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
        // With value 4 this reads "Now: 8%  Next: 10%".
        return "Now: "+getCurrentEffect()+"%  Next: "+getNextEffect()+"%";
    }
}
