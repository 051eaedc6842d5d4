/*
 * Wraps one stored integer as an Attribute with the fixed id 7002, the key GlobalGameData uses to
 * find, insert or update it for a save slot. The constructor's value is the only data it carries;
 * every numeric getter returns 0, every text getter returns null and the setters store nothing.
 */
package com.caldaro.nightmaredefender.settings;

import com.caldaro.nightmaredefender.attributes.Attribute;

public class FirstDogGuardAppearanceAttribute extends Attribute {
    public FirstDogGuardAppearanceAttribute(int currentValue) {
        // The id must stay distinct from the other settings ids, because getAttribute returns the
        // first cached entry whose id matches.
        this.setId(7002);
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
        return 0;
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
