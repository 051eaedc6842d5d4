/*
 * Wraps one stored integer as an Attribute with the fixed id 7005, the key GlobalGameData uses to
 * find, insert or update it for a save slot. Apart from the id and constructor value, the
 * overrides return 0 or null and the setters store nothing.
 */
package com.caldaro.nightmaredefender.settings;

import com.caldaro.nightmaredefender.attributes.Attribute;

public class PapageiGuardBesitzAttribut extends Attribute {
    public PapageiGuardBesitzAttribut(int currentValue) {
        this.setId(7005);
        this.setCurrentValue(currentValue);
    }

    @Override
    public int getCost() {
        return 0;
    }

    @Override
    public void setCost(int cost) {

    }

    @Override
    public String getCurrentAndNextEffectAsString() {
        return null;
    }

    @Override
    public int getCurrentEffect() {
        // Reads the currentEffect field inherited from Attribute; the setCurrentEffect override
        // below leaves it untouched.
        return currentEffect;
    }

    @Override
    public void setCurrentEffect(int currentEffect) {

    }

    @Override
    public int getNextEffect() {
        return 0;
    }

    @Override
    public void setNextEffect(int nextEffect) {

    }

    @Override
    public String getCurrentEffectAsString() {
        return null;
    }

    @Override
    public void setCurrentEffectAsString(String currentEffectAsString) {

    }

    @Override
    public String getNextEffectAsString() {
        return null;
    }

    @Override
    public void setNextEffectAsString(String nextEffectAsString) {

    }
}
