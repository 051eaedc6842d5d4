/*
 * Wraps one stored integer as an Attribute with the fixed id 7004, the key GlobalGameData uses to
 * find, insert or update it for a save slot. Only the id and the constructor's value carry data;
 * the other overrides return 0 or null and their setters store nothing.
 */
package com.caldaro.nightmaredefender.settings;

import com.caldaro.nightmaredefender.attributes.Attribute;

public class FirstBlockGuardAppearance extends Attribute {
    public FirstBlockGuardAppearance(int currentValue) {
        this.setId(7004);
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
        // Reads the currentEffect field inherited from Attribute; setCurrentEffect below does not
        // assign it.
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
