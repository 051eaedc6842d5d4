/*
 * Holds a gold balance plus three bonus values. increaseGold and decreaseGold both read the
 * balance and write it back through setGold, so every change passes through that setter.
 */
package com.caldaro.nightmaredefender.z;

public class Gold {
    private int gold;
    private int goldBonusHp;
    private int goldBonusLuckyCharm;
    private int rivalenBonus;


    public void increaseGold(float increasingValue) {
        // The float sum is truncated toward zero, so adding 2.9 to 10 stores 12.
        int newGold = (int) (getGold() + increasingValue);
        setGold(newGold);
    }

    public void decreaseGold(int decreasingValue) {
        int newGold = getGold() - decreasingValue;
        setGold(newGold);
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getGold() {
        return gold;
    }
    /**
     * Each call stores 1, and no method here sets it back to 0.
     */
    public void setGoldBonusLuckyCharm() {
        goldBonusLuckyCharm = 1;
    }

    public int getGoldBonusLuckyCharm() {
        return goldBonusLuckyCharm;
    }

    public void setGoldBonusHp() {
        goldBonusHp = 1;
    }

    public int getGoldBonusHp() {
        return goldBonusHp;
    }

    public void setRivalenBonus(int rivalenBonus) {
        this.rivalenBonus = rivalenBonus;
    }

    public int getRivalenBonus() {
        return rivalenBonus;
    }
}
