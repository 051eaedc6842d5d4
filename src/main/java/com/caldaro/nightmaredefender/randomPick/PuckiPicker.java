/*
 * Picks what to spawn for a stage. A first weighted draw chooses between a single monster and a
 * formation, and the branch taken then draws from the matching pickers. A formation result carries
 * a formation id and a monster id from a separate formation monster pool, while a single result
 * carries 1 in the formation slot and a monster from the single pool. All pickers are filled once
 * in the constructor and reused. On every call each picker used recomputes its intervals from the
 * stage, so the stage shapes the odds through each action's setInput.
 */
package com.caldaro.nightmaredefender.randomPick;

import com.caldaro.nightmaredefender.randomPick.actions.FormationAction;
import com.caldaro.nightmaredefender.randomPick.actions.IRandomAction;
import com.caldaro.nightmaredefender.randomPick.actions.PickedFormationAction;
import com.caldaro.nightmaredefender.randomPick.actions.PickedMonsterAction;
import com.caldaro.nightmaredefender.randomPick.actions.PickedMonsterInformationResult;
import com.caldaro.nightmaredefender.randomPick.actions.SingleMonsterAction;

public class PuckiPicker {

    /**
     * One picker per decision level. Each keeps its own action instances, because setInput and
     * setInterval act on the actions it holds.
     */
    RandomActionPicker formationOrSingleMonsterPicker, individualMonsterPicker, formationPicker, monsterInFormationPicker, singleMonsterPicker;

    public PuckiPicker() {
        formationOrSingleMonsterPicker = new RandomActionPicker();
        individualMonsterPicker = new RandomActionPicker();
        formationPicker = new RandomActionPicker();
        monsterInFormationPicker = new RandomActionPicker();
        singleMonsterPicker = new RandomActionPicker();
        prepareFormationOrSingleMonster();
    }

    private void prepareFormationOrSingleMonster() {
        FormationAction formationAction = new FormationAction();
        SingleMonsterAction singleMonsterAction = new SingleMonsterAction();
        // Single is added first, so a draw on the bound the two intervals share yields the single
        // monster.
        formationOrSingleMonsterPicker.addRandomAction(singleMonsterAction);
        formationOrSingleMonsterPicker.addRandomAction(formationAction);

        /* Prepare individual formations */
        int endwahrscheinlichkeit_II = 13;
        // Each value is handed to a formation as its third constructor argument. The ii and
        // beschwoerer formations both use endwahrscheinlichkeit_II.
        int endwahrscheinlichkeit_filledV = 10;
        int endwahrscheinlichkeit_V = 17;
        int endwahrscheinlichkeit_three = 10;
        int endwahrscheinlichkeit_I = 17;
        int endwahrscheinlichkeit_Minus = 17;
        int endwahrscheinlichkeit_minusSmall = 3;
        int endwahrscheinlichkeit_Ismall = 3;

        // First arguments differ per formation (2 to 9 and 11), and second arguments fall from -2
        // to -63 down these lines.
        PickedFormationAction i_small_formation = new PickedFormationAction(4, -2, endwahrscheinlichkeit_Ismall);
        PickedFormationAction minus_small_formation = new PickedFormationAction(7, -2, endwahrscheinlichkeit_minusSmall);
        PickedFormationAction minus_formation = new PickedFormationAction(6, -9, endwahrscheinlichkeit_Minus);
        PickedFormationAction i_formation = new PickedFormationAction(3, -15, endwahrscheinlichkeit_I);
        PickedFormationAction v_formation = new PickedFormationAction(2, -19, endwahrscheinlichkeit_V);
        PickedFormationAction three_formation = new PickedFormationAction(5, -25, endwahrscheinlichkeit_three);
        PickedFormationAction filled_v_formation = new PickedFormationAction(8, -29, endwahrscheinlichkeit_filledV);
        PickedFormationAction ii_formation = new PickedFormationAction(9, -29, endwahrscheinlichkeit_II);
        PickedFormationAction beschwoerer_formation = new PickedFormationAction(11, -63, endwahrscheinlichkeit_II);

        // The order of adding, not of construction, fixes where each interval sits. Any formation
        // whose length is not positive at the given stage is left out of the draw.
        formationPicker.addRandomAction(v_formation);
        formationPicker.addRandomAction(filled_v_formation);
        formationPicker.addRandomAction(three_formation);
        formationPicker.addRandomAction(i_formation);
        formationPicker.addRandomAction(i_small_formation);
        formationPicker.addRandomAction(ii_formation);
        formationPicker.addRandomAction(minus_formation);
        formationPicker.addRandomAction(minus_small_formation);
        formationPicker.addRandomAction(beschwoerer_formation);


        /* Prepare Monsters in formation
        */
        int endwahrscheinlichkeit_blob = 14;
        // Third constructor arguments for the thirteen monsters that can fill a formation.
        int endwahrscheinlichkeit_zungenMonster = 14;
        int endwahrscheinlichkeit_foxMonsterl = 14;
        int endwahrscheinlichkeit_explosionsmonster = 12;
        int endwahrscheinlichkeit_witch = 13;
        int endwahrscheinlichkeit_vogel = 13;
        int endwahrscheinlichkeit_dickerBauchMonster = 7;
        int endwahrscheinlichkeit_raupenMonster = 6;
        int endwahrscheinlichkeit_beschoerer = 8;
        int endwahrscheinlichkeit_hornmonster = 4;
        int endwahrscheinlichkeit_relaxogengar = 4;
        int endwahrscheinlichkeit_faustmonster = 4;
        int endwahrscheinlichkeit_propellermonster = 14;

        // First arguments run 12 to 24, matching the comments where they are added. Second
        // arguments fall from 1 to -93 across 12 to 22, while propellermonster (23) and vogel (24)
        // take -18 and -38.
        PickedMonsterAction blob = new PickedMonsterAction(12, 1, endwahrscheinlichkeit_blob);
        PickedMonsterAction zungenMonster = new PickedMonsterAction(13, -2, endwahrscheinlichkeit_zungenMonster);
        PickedMonsterAction foxMonster = new PickedMonsterAction(14, -13, endwahrscheinlichkeit_foxMonsterl);
        PickedMonsterAction propellermonster = new PickedMonsterAction(23, -18, endwahrscheinlichkeit_propellermonster);
        PickedMonsterAction explosionsMonster = new PickedMonsterAction(15, -23, endwahrscheinlichkeit_explosionsmonster);
        PickedMonsterAction witch = new PickedMonsterAction(16, -33, endwahrscheinlichkeit_witch);
        PickedMonsterAction vogel = new PickedMonsterAction(24, -38, endwahrscheinlichkeit_vogel);
        PickedMonsterAction dickerBauchMonster = new PickedMonsterAction(17, -43, endwahrscheinlichkeit_dickerBauchMonster);
        PickedMonsterAction raupenMonster =  new PickedMonsterAction(18, -53, endwahrscheinlichkeit_raupenMonster);
        PickedMonsterAction beschwoerer =  new PickedMonsterAction(19, -63, endwahrscheinlichkeit_beschoerer);
        PickedMonsterAction hornmonster =  new PickedMonsterAction(20, -73, endwahrscheinlichkeit_hornmonster);
        PickedMonsterAction relaxoGengar =  new PickedMonsterAction(21, -83, endwahrscheinlichkeit_relaxogengar);
        PickedMonsterAction faustmonster =  new PickedMonsterAction(22, -93, endwahrscheinlichkeit_faustmonster);

        // Added in order of first argument, so propellermonster and vogel get the last two
        // intervals.
        monsterInFormationPicker.addRandomAction(blob); // 12
        monsterInFormationPicker.addRandomAction(zungenMonster); // 13
        monsterInFormationPicker.addRandomAction(foxMonster); // 14
        monsterInFormationPicker.addRandomAction(explosionsMonster); // 15
        monsterInFormationPicker.addRandomAction(witch); // 16
        monsterInFormationPicker.addRandomAction(dickerBauchMonster); // 17
        monsterInFormationPicker.addRandomAction(raupenMonster); // 18
        monsterInFormationPicker.addRandomAction(beschwoerer); // 19
        monsterInFormationPicker.addRandomAction(hornmonster); // 20
        monsterInFormationPicker.addRandomAction(relaxoGengar); // 21
        monsterInFormationPicker.addRandomAction(faustmonster); // 22
        monsterInFormationPicker.addRandomAction(propellermonster); // 23
        monsterInFormationPicker.addRandomAction(vogel); // 24

        prepareSingleMonsterRandomActions();
    }

    /**
     * With a single monster drawn, the result is (monster id, 1). With a formation, it is (monster
     * id, formation id), each from its own draw.
     */
    public PickedMonsterInformationResult startPicking(int stage) {
        int formationOrSingle;
        int monster;
        // The int stage widens to the picker's float input.
        formationOrSingleMonsterPicker.calculateIntervals(stage);
        IRandomAction action = formationOrSingleMonsterPicker.pickRandomAction();

        // Formation and monster come from two separate draws, so the monster drawn does not depend
        // on which formation was drawn.
        if (action instanceof FormationAction) {
            formationOrSingle = pickFormation(stage).getId();
            monster = pickFormationMonster(stage).getId();
        }
        else { // action is single monster
            // 1 fills the formation slot when no formation is used.
            formationOrSingle = 1;
            monster = pickSingleMonster(stage).getId();
        }
        // Constructor order is monster first, then the formation value.
        PickedMonsterInformationResult resultingAction = new PickedMonsterInformationResult(monster, formationOrSingle);
        return resultingAction;
    }

    private IRandomAction pickSingleMonster(int stage) {
        // Intervals are recomputed on each call because the stage may differ from the previous
        // one.
        singleMonsterPicker.calculateIntervals(stage);
        return singleMonsterPicker.pickRandomAction();
    }

    private IRandomAction pickFormationMonster(int stage) {
        monsterInFormationPicker.calculateIntervals(stage);
        return monsterInFormationPicker.pickRandomAction();
    }

    private IRandomAction pickFormation(int stage) {
        formationPicker.calculateIntervals(stage);
        return formationPicker.pickRandomAction();
    }

    /**
     * Single-monster pool: the eleven monsters with first arguments 12 to 22, with the same second
     * arguments as the formation pool but their own third arguments, and without propellermonster
     * and vogel.
     */
    private void prepareSingleMonsterRandomActions() {
        /* Monster Preparation
         */
        int endwahrscheinlichkeit_blob = 4;
        // Compared with the formation pool, the values shift toward the later monsters.
        // Hornmonster, relaxogengar and faustmonster get 14 here against 4 there, while blob,
        // zungenMonster and foxMonster drop from 14 to 4.
        int endwahrscheinlichkeit_zungenMonster = 4;
        int endwahrscheinlichkeit_foxMonsterl = 4;
        int endwahrscheinlichkeit_explosionsmonster = 8;
        int endwahrscheinlichkeit_witch = 13;
        int endwahrscheinlichkeit_dickerBauchMonster = 7;
        int endwahrscheinlichkeit_raupenMonster = 6;
        int endwahrscheinlichkeit_beschoerer = 12;
        int endwahrscheinlichkeit_hornmonster = 14;
        int endwahrscheinlichkeit_relaxogengar = 14;
        int endwahrscheinlichkeit_faustmonster = 14;

        // New instances rather than those in monsterInFormationPicker, since each picker sets
        // input and intervals on the actions it holds.
        PickedMonsterAction blob = new PickedMonsterAction(12, 1, endwahrscheinlichkeit_blob);
        PickedMonsterAction zungenMonster = new PickedMonsterAction(13, -2, endwahrscheinlichkeit_zungenMonster);
        PickedMonsterAction foxMonster = new PickedMonsterAction(14, -13, endwahrscheinlichkeit_foxMonsterl);
        PickedMonsterAction explosionsMonster = new PickedMonsterAction(15, -23, endwahrscheinlichkeit_explosionsmonster);
        PickedMonsterAction witch = new PickedMonsterAction(16, -33, endwahrscheinlichkeit_witch);
        PickedMonsterAction dickerBauchMonster = new PickedMonsterAction(17, -43, endwahrscheinlichkeit_dickerBauchMonster);
        PickedMonsterAction raupenMonster =  new PickedMonsterAction(18, -53, endwahrscheinlichkeit_raupenMonster);
        PickedMonsterAction beschwoerer =  new PickedMonsterAction(19, -63, endwahrscheinlichkeit_beschoerer);
        PickedMonsterAction hornmonster =  new PickedMonsterAction(20, -73, endwahrscheinlichkeit_hornmonster);
        PickedMonsterAction relaxoGengar =  new PickedMonsterAction(21, -83, endwahrscheinlichkeit_relaxogengar);
        PickedMonsterAction faustmonster =  new PickedMonsterAction(22, -93, endwahrscheinlichkeit_faustmonster);

        // List order here matches first argument, 12 to 22.
        singleMonsterPicker.addRandomAction(blob);
        singleMonsterPicker.addRandomAction(zungenMonster);
        singleMonsterPicker.addRandomAction(foxMonster);
        singleMonsterPicker.addRandomAction(explosionsMonster);
        singleMonsterPicker.addRandomAction(witch);
        singleMonsterPicker.addRandomAction(dickerBauchMonster);
        singleMonsterPicker.addRandomAction(raupenMonster);
        singleMonsterPicker.addRandomAction(beschwoerer);
        singleMonsterPicker.addRandomAction(hornmonster);
        singleMonsterPicker.addRandomAction(relaxoGengar);
        singleMonsterPicker.addRandomAction(faustmonster);
    }

}
