/*
 * Models the Light Arrow upgrade as an Attribute whose effect equals its current value, one
 * percentage point per point, with no summand field. The constructor sets currency 1, the name,
 * max value 65, id 8, level restriction 16 and two description lines from AttributeTexts. Cost is
 * linear with a 1500 base. The next-effect preview always adds exactly 1 to the stored effect.
 */
package com.caldaro.nightmaredefender.attributes;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class LightArrowAttribute extends Attribute{

    public LightArrowAttribute(int currentValue) {
        super();
        setCurrency(1);
        setCurrentValue(currentValue);
        setName("Lightarrow");
        setMaxValue(65);
        setId(8);
        setLevelRestriction(16);
        addLineOfDescription(AttributeTexts.getString(R.string.lightArrow_description_line1));
        addLineOfDescription(AttributeTexts.getString(R.string.lightArrow_description_line2));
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
        // Value 2 gives 2*1500+1500 = 4500; value 0 gives 1500.
        return getCurrentValue()*1500+1500;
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
        // The effect is the value itself, so value 2 yields 2.
        setCurrentEffect(currentValue);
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
        // The fixed step of 1 matches the one-to-one mapping in setCurrentValue; effect 2 gives 3.
        return getCurrentEffect()+1;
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
        // With value 2 this reads "Now: 2%  Next: 3%".
        return "Now: "+getCurrentEffect()+"%  Next: "+getNextEffect()+"%";
    }
}
