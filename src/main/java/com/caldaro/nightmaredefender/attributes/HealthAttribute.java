/*
 * Models the Health upgrade as an Attribute whose effect adds summand hit points per point of
 * current value. The constructor sets currency 1, the name, level restriction 5, id 11 and one
 * description line from AttributeTexts, and sets no max value here. Cost grows linearly from a
 * base of 2000. The effect, the next-step preview and the Now/Next text all follow from the value
 * given to setCurrentValue.
 */
package com.caldaro.nightmaredefender.attributes;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class HealthAttribute extends Attribute{

    /**
     * Hit points per value point. It is already 20 when the constructor calls setCurrentValue,
     * because field initializers run before the constructor body.
     */
    int summand = 20; // hp

    public HealthAttribute(int currentValue) {
        super();
        setCurrency(1);
        setCurrentValue(currentValue);
        setName("Health");
        setLevelRestriction(5);
        setId(11);
        addLineOfDescription(AttributeTexts.getString(R.string.health_description_line));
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
        // Value 3 gives 3*1000+2000 = 5000; value 0 gives 2000.
        return getCurrentValue()*1000+2000;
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
        // Value 3 yields an effect of 60 hp.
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
        // Effect 60 gives 80.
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
        // No unit suffix, e.g. "Now: 60  Next: 80".
        return "Now: "+getCurrentEffect()+"  Next: "+getNextEffect();
    }
}
