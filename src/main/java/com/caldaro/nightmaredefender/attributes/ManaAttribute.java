/*
 * Models the Mana upgrade as an Attribute whose effect adds summand mana points per point of
 * current value. Like Gods Blessing it uses currency 2 and a linear cost with no base. The
 * constructor sets the name, id 13, level restriction 5 and one description line from
 * AttributeTexts, and sets no max value here. The effect and the preview text follow from
 * setCurrentValue.
 */
package com.caldaro.nightmaredefender.attributes;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class ManaAttribute extends Attribute{

    /**
     * Mana points per value point. It is already 20 when the constructor calls setCurrentValue,
     * because field initializers run before the constructor body.
     */
    int summand = 20; // mp

    public ManaAttribute(int currentValue) {
        super();
        setCurrency(2);
        setCurrentValue(currentValue);
        setName("Mana");
        setId(13);
        setLevelRestriction(5);
        addLineOfDescription(AttributeTexts.getString(R.string.mana_description_line));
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
        // The float product is rounded back to int: value 4 costs 20 and value 0 costs 0.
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
        // Value 4 yields an effect of 80 mp.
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
        // Effect 80 gives 100.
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
        // No unit suffix, e.g. "Now: 80  Next: 100".
        return "Now: "+getCurrentEffect()+"  Next: "+getNextEffect();
    }
}
