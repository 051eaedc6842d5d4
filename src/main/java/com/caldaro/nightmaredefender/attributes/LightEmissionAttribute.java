/*
 * Models the Light Emission upgrade as an Attribute whose effect equals its current value in
 * percentage points, with no summand field. The constructor sets currency 1, the name, max value
 * 80, id 9, level restriction 17 and two description lines from AttributeTexts. Cost grows
 * linearly from a 1500 base. The next-effect preview adds 1 to the stored effect, and the Now/Next
 * text is built from these derived values.
 */
package com.caldaro.nightmaredefender.attributes;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class LightEmissionAttribute extends Attribute{

    public LightEmissionAttribute(int currentValue) {
        super();
        setCurrency(1);
        setCurrentValue(currentValue);
        setName("Lightemission");
        setMaxValue(80);
        setId(9);
        setLevelRestriction(17);
        addLineOfDescription(AttributeTexts.getString(R.string.lightEmission_description_line1));
        addLineOfDescription(AttributeTexts.getString(R.string.lightEmission_description_line2));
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
        // Value 10 gives 10*1500+1500 = 16500; value 0 gives 1500.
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
        // No scaling is applied: value 10 yields effect 10.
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
        // Adds one point, matching the one-to-one effect; effect 10 gives 11.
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
        // With value 10 this reads "Now: 10%  Next: 11%".
        return "Now: "+getCurrentEffect()+"%  Next: "+getNextEffect()+"%";
    }
}
