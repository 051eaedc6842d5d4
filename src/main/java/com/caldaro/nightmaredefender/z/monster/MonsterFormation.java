/*
 * Places groups of monsters at lane spawning points through MonsterManager, either as vertical
 * columns centred across the lanes or as a 0/1 grid whose rows map to lanes. Spacing between
 * columns comes from the width of the last monster MonsterManager reports, so later positions
 * depend on what was spawned just before. The horizontal-line method has an empty body and spawns
 * nothing.
 */
package com.caldaro.nightmaredefender.z.monster;

import com.caldaro.nightmaredefender.z.Lane;
import com.caldaro.nightmaredefender.z.MonsterManager;

public class MonsterFormation {
    /**
     * Supplies the lane count and the spawning point of each lane index.
     */
    private Lane lane;
    private MonsterManager monsterManager;

    public MonsterFormation(MonsterManager monsterManager, Lane lane) {
        this.lane = lane;
        this.monsterManager = monsterManager;
    }

    /**
     * Erzeugt vertikale Linien von Monstern
     * @param numberOfMonstersPerLine
     * @param numberOfLines
     * @param monsterType
     */
    public void createVerticalLineOfMonsters(int numberOfMonstersPerLine, int numberOfLines, int monsterType) {
        int paddingFromTop = 0;
        int excludedLines = 0;
        // Unused lanes are split so the column sits in the middle. Example: 5 lanes and 3 monsters
        // give excludedLines 2 and paddingFromTop 1, so lanes 1 to 3 are used. With an odd
        // remainder the extra free lane falls below: 5 lanes and 2 monsters use lanes 1 and 2.
        if (numberOfMonstersPerLine != this.lane.getNumberOfLanes()) {
            excludedLines = this.lane.getNumberOfLanes()  - numberOfMonstersPerLine;
            paddingFromTop = excludedLines / 2;

        }
        int xAddition = 0;
        for (int i = 0; i < numberOfLines; i++) {
            // The first column stands at the spawn x. Column i is shifted by i times (width + 10),
            // and the width is read again each time. With a width of 60, column 2 sits 140 to the
            // right.
            if (i > 0) {
                int monsterWidth = (int) monsterManager.getLastMonstersWidht();
                xAddition = i * (monsterWidth + 10);
            }
            // Runs numberOfMonstersPerLine times, starting at lane paddingFromTop.
            for (int j = 0; j < this.lane.getNumberOfLanes() - excludedLines; j++) {
                monsterManager.startMonsterCreation(this.lane.getSpawningPoint(j + paddingFromTop).x + xAddition, this.lane.getSpawningPoint(j + paddingFromTop).y, monsterType);
            }
        }
    }

    /**
     * Erzeugt Monster Formationen
     * @param monsterFormation
     * @param monsterType
     * @param floatStartX
     */
    public void createMonsterFormationFromArray(int[][] monsterFormation, int monsterType, float floatStartX) {
        // Erzeugt zuerst ein Monster ausserhalb des sichtbaren Bereichs
        monsterManager.createMonster(-50, -50, monsterType);

        // A start x of -1 takes the spawn x of the first row that has a monster. That value then
        // stays fixed for every later row. Any other value is truncated to int and used as given.
        int startX = (int) floatStartX;
        for (int i = 0; i < monsterFormation.length; i++) {
            for (int j = 0; j < monsterFormation[i].length; j++) {
                int xAddition = 0;
                // Only cells equal to 1 spawn a monster. Row i always uses lane i's y, so the grid
                // needs no more rows than the lane has spawning points. Column j is shifted by j
                // times (last width + 5).
                if (monsterFormation[i][j] == 1) {
                    if (j > 0) {
                        int monsterWidth = (int) monsterManager.getLastMonstersWidht();
                        xAddition = j * (monsterWidth + 5);
                    }
                    if (startX == -1) {
                        startX = this.lane.getSpawningPoint(i).x;
                    }
                    monsterManager.startMonsterCreation(startX + xAddition, this.lane.getSpawningPoint(i).y, monsterType);
                }
            }
        }
    }
    
    /**
     * Soll eine Horizontale Reihe von Monstern erzeugen, aber noch nicht funktionsfähig
     * @param numberOfMonstersPerLine
     * @param numberOfLines
     */
    public void createHorizontalLineOfMonsters(int numberOfMonstersPerLine, int numberOfLines) {

    }
}
