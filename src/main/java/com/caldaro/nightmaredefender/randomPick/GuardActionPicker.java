/*
 * Chooses a guard's move through three independent weighted draws. The first picks bummel or
 * attack with courage as the picker input, the second picks physical or magical with willpower,
 * and the third picks a magic from a level-dependent set with a fixed input of 1. All three draws
 * run on every call, and their ids are copied into one GuardAction. The magic picker is rebuilt
 * only when the level passed in differs from the stored one.
 */
package com.caldaro.nightmaredefender.randomPick;

import com.caldaro.nightmaredefender.randomPick.actions.GuardAttackAction;
import com.caldaro.nightmaredefender.randomPick.actions.GuardBummelAction;
import com.caldaro.nightmaredefender.randomPick.actions.GuardMagicalAttackAction;
import com.caldaro.nightmaredefender.randomPick.actions.GuardPhysicalAttackAction;
import com.caldaro.nightmaredefender.randomPick.actions.GuardPickedMagicalAttack;
import com.caldaro.nightmaredefender.randomPick.actions.IRandomAction;
import com.caldaro.nightmaredefender.randomPick.actions.RandomActionIDs;

public class GuardActionPicker {

    RandomActionPicker attackOrBummelPicker, physicalOrMagicalAttackPicker, magicalAttackPicker;
    /**
     * Level the magic picker was last built for. It starts at 0, matching the prepareGuardMagic(0)
     * call in the constructor.
     */
    int guardLevel;

    public GuardActionPicker() {
        attackOrBummelPicker  = new RandomActionPicker();
        physicalOrMagicalAttackPicker = new RandomActionPicker();
        prepareActions();
    }

    private void prepareActions() {
        GuardBummelAction bummelAction = new GuardBummelAction(RandomActionIDs.GUARD_BUMMEL_ACTION);
        GuardAttackAction attackAction = new GuardAttackAction(RandomActionIDs.GUARD_ATTACK_ACTION);
        attackOrBummelPicker.addRandomAction(bummelAction);
        attackOrBummelPicker.addRandomAction(attackAction);
        GuardPhysicalAttackAction physicalAttack = new GuardPhysicalAttackAction(RandomActionIDs.GUARD_PHYSICAL_ATTACK_ACTION);
        GuardMagicalAttackAction magicalAttack = new GuardMagicalAttackAction(RandomActionIDs.GUARD_MAGICAL_ATTACK_ACTION);
        physicalOrMagicalAttackPicker.addRandomAction(physicalAttack);
        physicalOrMagicalAttackPicker.addRandomAction(magicalAttack);
        prepareGuardMagic(0);
    }

    /**
     * Builds a fresh picker so earlier magic actions do not pile up. Levels 0 to 9 offer only the
     * first magic, 10 to 19 add the second, and 20 or more add the third; level 15, for example,
     * gets two.
     */
    private void prepareGuardMagic(int guardLevel) {
        magicalAttackPicker = new RandomActionPicker();
        GuardPickedMagicalAttack glimmerOfHope = new GuardPickedMagicalAttack(RandomActionIDs.GUARD_KNOCHENMAGIC, 45);
        GuardPickedMagicalAttack tunnelOfLight = new GuardPickedMagicalAttack(RandomActionIDs.GUARD_KUHSCHAEDELMAGIC, 37);
        GuardPickedMagicalAttack blindingDeath = new GuardPickedMagicalAttack(RandomActionIDs.GUARD_BLINDING_DEATH, 27);
        magicalAttackPicker.addRandomAction(glimmerOfHope);
        if (guardLevel > 9) {
            magicalAttackPicker.addRandomAction(tunnelOfLight);
        }
        if (guardLevel > 19) {
            magicalAttackPicker.addRandomAction(blindingDeath);
        }
    }

    public GuardAction pickGuardAction(int guardLevel, int guardIntelligence, int guardCourage, int guardWillpower) {
        // Comparing before storing is what triggers the rebuild. A first call with level 0 keeps
        // the picker made in the constructor.
        if (guardLevel != this.guardLevel) {
            prepareGuardMagic(guardLevel);
        }
        this.guardLevel = guardLevel;
        GuardAction pickedAction = new GuardAction();
        attackOrBummelPicker.calculateIntervals(guardCourage);
        IRandomAction bummelOrAttack = attackOrBummelPicker.pickRandomAction();
        physicalOrMagicalAttackPicker.calculateIntervals(guardWillpower);
        IRandomAction physicalOrMagical = physicalOrMagicalAttackPicker.pickRandomAction();
        // Unlike the other two draws, the magic draw gets a constant input, so it does not depend
        // on the guard's stats.
        magicalAttackPicker.calculateIntervals(1);
        IRandomAction magic = magicalAttackPicker.pickRandomAction();
        pickedAction.setBummelOrAttack(bummelOrAttack.getId());
        pickedAction.setPhysicalOrMagical(physicalOrMagical.getId());
        pickedAction.setMagic(magic.getId());
        return pickedAction;
    }
    /**
     * Plain holder for the three picked ids. As a non-static inner class, each instance belongs to
     * a GuardActionPicker.
     */
    public class GuardAction {
        int bummelOrAttack;
        int physicalOrMagical;
        int magic;

        public int getBummelOrAttack() {
            return bummelOrAttack;
        }

        public void setBummelOrAttack(int bummelOrAttack) {
            this.bummelOrAttack = bummelOrAttack;
        }

        public int getPhysicalOrMagical() {
            return physicalOrMagical;
        }

        public void setPhysicalOrMagical(int physicalOrMagical) {
            this.physicalOrMagical = physicalOrMagical;
        }

        public int getMagic() {
            return magic;
        }

        public void setMagic(int magic) {
            this.magic = magic;
        }
    }
}
