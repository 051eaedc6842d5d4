/*
 * Models the Knowledge upgrade as an Attribute whose effect is a percentage increase of summand
 * per point of current value. The constructor sets currency 1, the name, max value 40, level
 * restriction 4, id 6 and one description line from AttributeTexts. setCurrentValue recomputes
 * currentEffect. Cost, next effect and display text are derived from the value and the effect on
 * each call.
 */
package com.caldaro.nightmaredefender.attributes;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class KnowledgeAttribute extends Attribute{

    /**
     * Percentage points per value point. It is assigned before the constructor body, so the
     * initial setCurrentValue call uses 2.
     */
    int summand = 2; // increase in %

    public KnowledgeAttribute(int currentValue) {
        super();
        setCurrency(1);
        setCurrentValue(currentValue);
        setName("Knowledge");
        setMaxValue(40);
        setLevelRestriction(4);
        setId(6);
        addLineOfDescription(AttributeTexts.getString(R.string.knowledge_description_line));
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
        // The int square is halved as a float before scaling. Value 5 gives 25/2*500 = 6250, plus
        // 2000 = 8250.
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
        // Value 5 yields an effect of 10.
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
        // Effect 10 gives 12.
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
        // With value 5 this reads "Now: 10%  Next: 12%".
        return "Now: "+getCurrentEffect()+"%  Next: "+getNextEffect()+"%";
    }
}
