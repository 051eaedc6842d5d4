/*
 * Wraps one stored integer as an Attribute with the fixed id 7000, the key GlobalGameData uses to
 * find, insert or update it for a save slot. The constructor's value is the only data it carries;
 * numeric getters return 0, text getters return null and the setters store nothing.
 */
package com.caldaro.nightmaredefender.settings;

import com.caldaro.nightmaredefender.attributes.Attribute;

public class SettingVolumeAttribute extends Attribute {
    public SettingVolumeAttribute(int currentValue) {
        // All instances share this id, so writing one for a slot that already has it replaces the
        // stored value instead of adding a row.
        this.setId(7000);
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
