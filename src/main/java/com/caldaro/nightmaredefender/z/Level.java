/*
 * Tracks all-time XP and a stored level derived from it through bands that cost more XP per level
 * as they rise. Callers add XP, then call calculateCurrentLevel, then read the level or the
 * threshold for the next one. If the middle step is skipped, both reads stay stale.
 */
package com.caldaro.nightmaredefender.z;

public class Level {
    int currentLevel;
    private int xp;

    public int getCurrentLevel() {
        return currentLevel;
    }

    /**
     * Only the XP changes here; the stored level stays as it was until calculateCurrentLevel runs.
     */
    public void increaseAllTimeXp(int increasingValue) {
        int newXp = getAllTimeXpForLevel() + increasingValue;
        setAllTimeXpForLevel(newXp);
    }

    public void setCurrentLevel(int currentLevel) {
        this.currentLevel = currentLevel;
    }

    public void setAllTimeXpForLevel(int xp) {
        this.xp = xp;
    }

    public int getAllTimeXpForLevel() {
        return xp;
    }

    /**
     * Maps XP to a level through seven bands, each with its own start and XP per level. The result
     * is stored, not returned. Neighbouring bands agree at their edges: 25000 XP gives 16000 /
     * 8000 + 3 = 5 here, and the next band's formula would also give 5.
     */
    public void calculateCurrentLevel() {
        int allTimeXp = getAllTimeXpForLevel();
        int currentCalculatedLevel;
        // Integer division drops the remainder, so 8999 XP gives 2 + 1 = 3 and 0 XP gives level 1.
        if (allTimeXp < 9000) {
            currentCalculatedLevel = allTimeXp / 3000 + 1;
        } else if (allTimeXp >= 9000 && allTimeXp <= 25000) {
            int xpToCalculate = allTimeXp - 9000;
            currentCalculatedLevel = xpToCalculate / 8000 + 3;
        } else if (allTimeXp > 25000 && allTimeXp <= 85000) {
            int xpToCalculate = allTimeXp - 25000;
            currentCalculatedLevel = xpToCalculate / 12000 + 5;
        } else if (allTimeXp > 85000 && allTimeXp <= 285000) {
            int xpToCalculate = allTimeXp - 85000;
            currentCalculatedLevel = xpToCalculate / 20000 + 10;
        } else if (allTimeXp > 285000 && allTimeXp <= 585000) {
            int xpToCalculate = allTimeXp - 285000;
            currentCalculatedLevel = xpToCalculate / 30000 + 20;
        } else if (allTimeXp > 585000 && allTimeXp <= 985000) {
            // For example, 700000 XP gives 115000 / 40000 + 30 = 32.
            currentCalculatedLevel = (allTimeXp - 585000) / 40000 + 30;
        } else {
            // This last band has no upper limit, so the level keeps rising by one for every 50000
            // XP.
            currentCalculatedLevel = (allTimeXp - 985000) / 50000 + 40;
        }
        setCurrentLevel(currentCalculatedLevel);
    }

    /**
     * This reads the stored level, so it reflects the last calculateCurrentLevel call, not the
     * current XP. Each band uses its own base and step. Level 2 gives 2 * 3000 = 6000, and level 3
     * gives 1 * 8000 + 9000 = 17000.
     */
    public int getXpForNextLevel() {
        int currentLevel = getCurrentLevel();
        int xpForNextLevel;
        if (currentLevel < 3) {
            xpForNextLevel = currentLevel * 3000;
        } else if (currentLevel >= 3 && currentLevel < 5) {
            xpForNextLevel = (currentLevel - 2) * 8000 + 9000;
        } else if (currentLevel >= 5 && currentLevel < 10) {
            xpForNextLevel = (currentLevel - 4) * 12000 + 25000;
        } else if (currentLevel >= 10 && currentLevel < 20) {
            xpForNextLevel = 85000 + (currentLevel - 9) * 20000;
        } else if (currentLevel >= 20 && currentLevel < 30) {
            xpForNextLevel = 285000 + (currentLevel - 19) * 30000;
        } else if (currentLevel >= 30 && currentLevel < 40) {
            xpForNextLevel = 585000 + (currentLevel - 29) * 40000;
        } else {
            xpForNextLevel = 985000 + (currentLevel - 39) * 50000;
        }

        return xpForNextLevel;
    }
}
