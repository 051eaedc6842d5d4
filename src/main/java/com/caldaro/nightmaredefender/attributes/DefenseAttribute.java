/*
 * Models the Defense upgrade as an Attribute whose effect rises by a fixed step per point of
 * current value. The constructor sets currency 1, the name, level restriction 10, id 12 and two
 * description lines from AttributeTexts. setCurrentValue keeps currentEffect equal to summand
 * times the value. Cost, next effect and the Now/Next text are derived from that state on each
 * call.
 */
package com.caldaro.nightmaredefender.attributes;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class DefenseAttribute extends Attribute{

    /**
     * Effect gained per point. As an instance initializer it is assigned before the constructor
     * body runs, so the setCurrentValue call below already sees 1.
     */
    int summand = 1;

    public DefenseAttribute(int currentValue) {
        super();
        setCurrency(1);
        setCurrentValue(currentValue);
        setName("Defense");
        setLevelRestriction(10);
        setId(12);
        addLineOfDescription(AttributeTexts.getString(R.string.defense_description_line1));
        addLineOfDescription(AttributeTexts.getString(R.string.defense_description_line2));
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
        // The value is squared in int arithmetic, halved as a float, scaled by 1000 and rounded.
        // Value 3 gives 9/2*1000 = 4500, plus 2000 = 6500; value 0 gives 2000.
        return Math.round((getCurrentValue()*getCurrentValue())/2f*1000f)+2000;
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
        // Refreshing the effect here keeps currentEffect in step with every value change; value 7
        // yields effect 7.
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
        // Computed from the current effect rather than the nextEffect field; effect 7 gives 8.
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
        // No unit suffix, e.g. "Now: 7  Next: 8".
        return "Now: "+getCurrentEffect()+"  Next: "+getNextEffect();
    }
}
