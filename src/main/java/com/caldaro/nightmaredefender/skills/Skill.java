/*
 * Abstract base for the skill classes, adding fixed skill ids, backing fields and default
 * accessors on top of Attribute. Subclasses must supply getManaCost, getCost and the effect-string
 * methods marked abstract here. The remaining accessors have defaults, and most of them are
 * overridden by the concrete skills. Each subclass constructor passes one of the ID constants to
 * setId.
 */
package com.caldaro.nightmaredefender.skills;

import com.caldaro.nightmaredefender.attributes.Attribute;

import java.util.ArrayList;

public abstract class Skill extends Attribute {

    /**
     * Ids 71 to 79, one per skill class. A subclass constructor passes its own to setId, so
     * reusing a value would give two skills the same id.
     */
    public static final int ID_HEALING_BREEZE = 71;
    public static final int ID_ETERNAL_YOUTH = 72;
    public static final int ID_SOLOMONS_WISDOM = 73;
    public static final int ID_GLIMMER_OF_HOPE = 74;
    public static final int ID_TUNNEL_OF_LIGHT = 75;
    public static final int ID_BLINDING_DEATH = 76;
    public static final int ID_TIME_SHOT = 77;
    public static final int ID_SLOW_POISON = 78;
    public static final int ID_PASS_OF_TIME = 79;

    int cost;
    String name;
    int currency;
    int value;
    int currentEffect;
    int nextEffect;
    int manaCost;
    String currentEffectString;
    String nextEffectString;
    String currentAndNextEffectString;


    /**
     * Each skill supplies its own formula; in the concrete skills shown it is the current value
     * times their summand.
     */
    public abstract int getManaCost();

    @Override
    public abstract int getCost();

    @Override
    public abstract void setCurrentEffectAsString(String currentEffectAsString);

    @Override
    public abstract String getCurrentAndNextEffectAsString();

    @Override
    public abstract String getNextEffectAsString();

    /**
     * Description lines, which an ArrayList keeps in the order they are added.
     */
    ArrayList<String> linesOfDescription=new ArrayList<>();


    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String Name) {
        this.name = Name;
    }

    public void setManaCost(int cost) {
        this.manaCost = cost;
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
    public void setId(int ID) {
        this.id = ID;
    }

    /**
     * The default reads the value field written by the default setCurrentValue below.
     */
    @Override
    public int getCurrentValue() {
        return value;
    }

    @Override
    public void setCurrentValue(int value) {
        this.value = value;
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
        // The default next effect is one step above the current effect, for example 4 gives 5,
        // whatever setNextEffect stored.
        return getCurrentEffect() + 1;
    }

    @Override
    public void setNextEffect(int nextEffect) {
        this.nextEffect = nextEffect;
    }

    @Override
    public String getCurrentEffectAsString() {
        // The default returns the stored string unchanged, whereas the concrete skills format the
        // numeric effect instead.
        return currentEffectString;
    }

    @Override
    public void setNextEffectAsString(String nextEffectAsString) {
        this.nextEffectString = nextEffectAsString;
    }

}
