/*
 * Defines a skill whose effect and mana cost both equal its current value, while its cost grows
 * quadratically with that value. The constructor fills currency, value, name, id, level
 * restriction and two localized description lines through setters. setCurrentValue keeps the
 * effect in step with the value, and the getters derive the next effect, cost and display text
 * from those fields.
 */
package com.caldaro.nightmaredefender.skills;

import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;

public class BlindingDeathSkill extends Skill {

    /**
     * Step per value point. Field initializers run before the constructor body, so this is already
     * 1 when the constructor calls setCurrentValue.
     */
    int summand = 1;

    public BlindingDeathSkill(int value) {

        setCurrency(2);

        setCurrentValue(value);

        setName("Blinding Death");

        setLevelRestriction(50);

        setId(ID_BLINDING_DEATH);

        addLineOfDescription(AttributeTexts.getString(R.string.blindingDeath_description_line1));

        addLineOfDescription(AttributeTexts.getString(R.string.blindingDeath_description_line2));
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

        // Takes the larger of the value and round(v*v/15 + 1), then adds 10. Value 10 gives
        // max(10, 8) + 10 = 20, and value 30 gives max(30, 61) + 10 = 71; the quadratic term is
        // larger from value 15 on. The square is an int product formed before the float division.
        return Math.max(getCurrentValue(), Math.round(getCurrentValue() * getCurrentValue() / 15f + 1)) + 10;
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

        // The effect is recomputed on every value change, so it never lags behind the value; with
        // summand 1 it equals the value.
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
        // Derived from the current effect rather than read from the stored nextEffect, so
        // setNextEffect does not change this result.
        return getCurrentEffect() + summand;
    }

    @Override
    public void setNextEffect(int nextEffect) {
        this.nextEffect = nextEffect;
    }

    @Override
    public String getCurrentEffectAsString() {
        // Concatenating with an empty string turns the int into its decimal text, for example 7
        // becomes "7".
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

        // Returns the localized template under the same key that Glimmer of Hope uses; no numbers
        // are filled in here.
        return  AttributeTexts.getString(R.string.skill_damage_currentNext);
    }

    @Override
    public int getManaCost() {
        // Mana cost follows the value one to one, so value 12 costs 12.
        return getCurrentValue()*summand;
    }

}
