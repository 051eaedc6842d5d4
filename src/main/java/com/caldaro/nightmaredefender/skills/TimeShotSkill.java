/*
 * Defines a skill whose effect and mana cost equal its current value, with a quadratic cost over
 * 20 and no flat addend. The constructor sets currency, value, name, id, level restriction and two
 * localized description lines. setCurrentValue updates the effect together with the value, and the
 * getters derive the next effect, cost and display text from those fields.
 */
package com.caldaro.nightmaredefender.skills;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class TimeShotSkill extends Skill {

    /**
     * Step per value point. Field initializers run before the constructor body, so the
     * constructor's setCurrentValue sees 1.
     */
    int summand = 1;

    public TimeShotSkill(int value) {

        setCurrency(2);

        setCurrentValue(value);

        setName("Time Shot");

        setId(ID_TIME_SHOT);

        setLevelRestriction(5);

        addLineOfDescription(AttributeTexts.getString(R.string.timeShot_description_line1));

        addLineOfDescription(AttributeTexts.getString(R.string.timeShot_description_line2));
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

        // Larger of v and round(v*v/20 + 1). Value 10 gives 10, and value 40 gives 81. The square
        // wins from value 20 on, and value 0 still costs 1. The int square precedes the float
        // division.
        return Math.max(getCurrentValue(), Math.round(getCurrentValue() * getCurrentValue() / 20f + 1));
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
    public void setCurrentValue(int value) {

        this.currentValue = value;

        // Recomputes the effect whenever the value changes, keeping them equal.
        setCurrentEffect(summand*value);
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
        // Current effect plus summand, independent of the stored nextEffect.
        return getCurrentEffect() + summand;
    }

    @Override
    public void setNextEffect(int nextEffect) {
        this.nextEffect = nextEffect;
    }

    @Override
    public String getCurrentEffectAsString() {
        // Decimal text of the current effect.
        return "" + getCurrentEffect();
    }

    @Override
    public void setCurrentEffectAsString(String currentEffectAsString) {
        this.currentEffectAsString = currentEffectAsString ;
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
    public String getCurrentAndNextEffectAsString() {

        // Returns the same localized template key as Pass of Time and Slow Poison, with no numbers
        // filled in.
        return AttributeTexts.getString(R.string.skill_debuff_currentNext);
    }

    @Override
    public int getManaCost() {
        // Mana cost equals the value.
        return getCurrentValue()*summand;
    }

}
