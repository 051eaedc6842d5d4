/*
 * Defines a skill whose effect and mana cost both equal its current value, with a cost that grows
 * quadratically plus a flat 5. The constructor sets currency, value, name, id, level restriction
 * and two localized description lines. setCurrentValue pushes every value change into the effect,
 * and the getters derive the next effect, cost and display text from those fields.
 */
package com.caldaro.nightmaredefender.skills;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class EternalYouthSkill extends Skill {

    /**
     * Step per value point. It is initialized before the constructor body runs, so the
     * setCurrentValue call there already sees 1.
     */
    int summand = 1;

    public EternalYouthSkill(int value) {

        setCurrency(2);

        setCurrentValue(value);

        setName("Eternal Youth");

        setId(ID_ETERNAL_YOUTH);

        setLevelRestriction(30);

        addLineOfDescription(AttributeTexts.getString(R.string.eternalYouth_description_line));

        addLineOfDescription(AttributeTexts.getString(R.string.eternalYouth_description_line2));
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

        // Takes max(v, round(v*v/15 + 1)) and adds 5. Value 10 gives max(10, 8) + 5 = 15, and
        // value 30 gives 61 + 5 = 66. The int square is computed before the division by 15f.
        return Math.max(getCurrentValue(), Math.round(getCurrentValue() * getCurrentValue() / 15f + 1)) + 5;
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

        // Keeps the effect tied to the value; with summand 1, value 8 gives effect 8.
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
        // Always one summand above the current effect and independent of the stored nextEffect,
        // for example 8 gives 9.
        return getCurrentEffect() + summand;
    }

    @Override
    public void setNextEffect(int nextEffect) {
        this.nextEffect = nextEffect;
    }

    @Override
    public String getCurrentEffectAsString() {
        // Formats the numeric effect as plain decimal text.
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

        // Uses the same localized template key as Solomons Wisdom; it is returned as is, with no
        // values inserted.
        return AttributeTexts.getString(R.string.skill_youthWisdom_currentNext);
    }

    @Override
    public int getManaCost() {
        // Mana cost equals the value times 1.
        return getCurrentValue()*summand;
    }

}
