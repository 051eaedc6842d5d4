/*
 * Drives a boss hand that stays at the right edge of the screen and picks a random action each
 * time animateAttack runs. doSomething starts an action only when the doingSomethingRightNow flag
 * is false. Idle animations clear the flag at once, while hitting attacks clear it at the end of a
 * chain of entity modifiers, each registered from the previous one's finish callback. Damage goes
 * through doDamage to the defender stored by animateAttack, and the Monster walking and halt hooks
 * are left empty.
 */
package com.caldaro.nightmaredefender.z.monster;

import android.util.Log;

import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.MonsterManager;
import com.caldaro.nightmaredefender.z.Stage;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;
import com.caldaro.nightmaredefender.z.util.Util;

import java.util.Random;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class EndgegnerHand extends Monster {

    /**
     * Busy flag: it is true from the moment doSomething picks an action until that action's chain
     * clears it.
     */
    private boolean doingSomethingRightNow;

    Random random;

    /**
     * Target of doDamage, assigned only in animateAttack.
     */
    DefendingObject defendingObject;

    /**
     * Stored by animateAttack together with the defender.
     */
    MonsterManager monsterManager;

    public EndgegnerHand(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, float stopPoint, App app, Stage stage) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, stopPoint, app, stage);
        // this monster should move constantly at the right side of the screen
        this.setPosition(
                this.app.getCameraWidth() - this.getWidth() + this.getWidth() / 5,
                100);
        // Position matches the resting spot of letEnterTheScreen (one fifth of the width off
        // screen, y 100); the rotation center is derived from it.
        this.setRotationCenter(this.getX() + this.getWidth(), this.getY() + this.getHeight()/2);
        setRecoilable(false);

        // Boss stats: 1000 hit points, 30 damage per hit, and experience of 20 times the
        // multiplier.
        this.initialHp = 1000;
        this.attack = 30;
        this.speed = 15;
        this.attackSpeed = 15;
        this.xp = this.xpMultiplier*20;

        // No idle animation is started here, so the sprite keeps its current frame until the first
        // doSomething.
        this.random = new Random();

    }

    /**
     * Skips while busy; otherwise marks itself busy, stops any running animation and starts one
     * action chosen at random.
     */
    public void doSomething() {

        if(!doingSomethingRightNow) {
            doingSomethingRightNow = true;
            stopAnimation();
            // nextInt(8) + 1 yields 1 to 8. Values 1 and 6 give idle 1, values 2 and 7 give idle
            // 2, value 3 runs Klatsch, value 4 runs Faust 1, value 5 runs Faust 2, and value 8
            // starts nothing.
            int randomNumber = random.nextInt(8) + 1;
            Log.d("Endgegner", "Dosomething, random number  = " + randomNumber);
            if(randomNumber == 1 || randomNumber == 6) {
                doNoHarmAttack1();
            } else if(randomNumber == 2 || randomNumber == 7) {
                doNoHarmAttack2();
            } else if(randomNumber == 3) {
                doKlatschAttack(.9f, .3f);
            } else if (randomNumber == 4) {
                doFaustAttack1();
            } else if (randomNumber == 5) {
                doFaustAttack2();
            } else {
                // Nothing was started, so the flag is cleared here to let the next call choose
                // again.
                doingSomethingRightNow = false;
            }

        }

    }

    public void setPathForWalking() {
        // do nothing, this thing is at the right side all the time
    }

    /**
     * Shows the given tile, resets the rotation and puts the sprite at the camera's right edge at
     * y 100, then slides it in over 1 second.
     */
    public void letEnterTheScreen(int recent) {

        this.setCurrentTileIndex(recent);

        // always set the same y of entity
        int y = 100;
        this.setRotation(0);
        this.setPosition(app.getCameraWidth(), y);

        // With width 300 and camera 800: 800 - 300 + 60 = 560, truncated to int.
        int newX = (int) (this.app.getCameraWidth()-this.getWidth() + this.getWidth()/5f);
        this.registerEntityModifier(new MoveModifier(
                1,
                this.getX(),
                newX,
                y,
                y)
        {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                // This callback is what frees the busy flag after doFaustAttack2.
                doingSomethingRightNow = false;
            }
        });

        // Uses the start position at the camera width, before the move has run.
        this.setRotationCenter(this.getX() + this.getWidth(), this.getY() + this.getHeight()/2);

    }

    /**
     * Turns from 0 to 45 degrees over 3 seconds, then back over 1 second, without touching the
     * busy flag.
     */
    public void animateMonster() {
        // slowly tilt up, then back down

        this.registerEntityModifier(new RotationModifier(3, 0, 45)
        {
            @Override
            protected void onModifierStarted(IEntity pItem) {
                super.onModifierStarted(pItem);
            }

            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                EndgegnerHand.this.registerEntityModifier(new RotationModifier(1, 45, 0));
            }
        });

    }

    /**
     * Saves the references used by doDamage before doSomething runs.
     */
    public void animateAttack(final DefendingObject defendingObject, final MonsterManager monsterManager) {
        this.defendingObject = defendingObject;
        this.monsterManager = monsterManager;

            doSomething();
    }

    public void animateHalt(DefendingObject defendingObject, final MonsterManager monsterManager) {

    }

    public void animateMonsterForAttack() {
        // nope nothing here
    }

    public void attack(DefendingObject defendingObject, final MonsterManager monsterManager) {

    }

    public void finishAttack(DefendingObject defendingObject, final MonsterManager monsterManager) {

    }

    public void onPathFinished() {
        // nothing here, is not needed
    }

    /**
     * Rises from 0 to 45 degrees over time1, then swings back over time2; the hit lands at the end
     * of the swing, which then shows tile 2 and clears the flag. With 0.9 and 0.3 this takes about
     * 1.2 seconds.
     */
    public void doKlatschAttack(float time1, final float time2) {
        this.registerEntityModifier(new RotationModifier(time1, 0, 45)
        {
            @Override
            protected void onModifierStarted(IEntity pItem) {
                super.onModifierStarted(pItem);
            }

            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);

                EndgegnerHand.this.registerEntityModifier(new RotationModifier(time2, 45, 0)
                {
                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        // klatscht
                        EndgegnerHand.this.doDamage();
                        EndgegnerHand.this.setCurrentTileIndex(2); // melting
                        doingSomethingRightNow = false;
                    }
                });
            }
        });
    }

    /**
     * Lifts over 2 seconds, shows tile 6, swings down in 0.5 seconds and hits, then chains a
     * Klatsch that hits again: two hits of 30 each over about 3.7 seconds. The Klatsch clears the
     * flag.
     */
    public void doFaustAttack1() {
        // same as with second double attack, sau haun
        // get up the face
        this.registerEntityModifier(new RotationModifier(2, 0, 45)
        {
            @Override
            protected void onModifierStarted(IEntity pItem) {
                super.onModifierStarted(pItem);
            }

            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);

                EndgegnerHand.this.setCurrentTileIndex(6); // schocked action

                EndgegnerHand.this.registerEntityModifier(new RotationModifier(0.5f, 45, 0)
                {
                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        // klatscht
                        EndgegnerHand.this.doDamage();

                        // sau - haun attack 2
                        doKlatschAttack(0.9f, .3f);

                    }
                });
            }
        });
    }

    /**
     * Slides right by one width over 1 second and shows tile 6, then runs a 0.5-second rotation
     * from 45 to 0. The strike moves from (200, -130) to (40, 15) and back, 0.3 seconds each way,
     * hitting once, and letEnterTheScreen(0) finally brings the hand back. About 3.1 seconds in
     * total.
     */
    public void doFaustAttack2() {
        // anmerkung: ein schock is da, schaut super aus
        this.registerEntityModifier(new MoveModifier(1, this.getX(), this.getX() + this.getWidth(), this.getY(), this.getY())
        {
            @Override
            protected void onModifierStarted(IEntity pItem) {
                super.onModifierStarted(pItem);
            }

            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);

                EndgegnerHand.this.setCurrentTileIndex(6); // schocked action

                EndgegnerHand.this.registerEntityModifier(new RotationModifier(0.5f, 45, 0)
                {
                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        // klatscht
                        EndgegnerHand.this.setRotationCenter(150, -10);
                        // Rotation and center are set directly for the strike; letEnterTheScreen
                        // resets the rotation to 0 afterwards.
                        EndgegnerHand.this.setRotation(-45);
                        EndgegnerHand.this.registerEntityModifier(new MoveModifier(
                                0.3f,
                                200,
                                40,
                                -130,
                                15)
                        {
                            @Override
                            protected void onModifierFinished(IEntity pItem) {
                                EndgegnerHand.this.doDamage();
                                EndgegnerHand.this.registerEntityModifier(new MoveModifier(
                                        0.3f,
                                        40,
                                        200,
                                        15,
                                        -130)
                                {
                                    @Override
                                    protected void onModifierFinished(IEntity pItem) {
                                        EndgegnerHand.this.letEnterTheScreen(0);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Vibrates for 100 ms and applies the full attack value to the stored defender.
     */
    private void doDamage() {
        Util.vibrate(100, app.getBaseGameActivity());
        this.defendingObject.dealDamage(this.attack);
    }

    public void doNoHarmAttack1() {

        // Loops frames 1, 2, 5 and 2 at 160 ms (a 640 ms cycle); the flag is cleared at once so
        // the next doSomething can stop it.
        this.animate(new long[]{160, 160, 160, 160}, new int[] {1, 2, 5, 2}, true);


        doingSomethingRightNow = false;
    }

    public void doNoHarmAttack2() {
            // Eight frames at 160 ms give a 1.28-second loop.
            this.animate(new long[]{160, 160, 160, 160, 160, 160, 160, 160}, new int[] {1, 2, 3, 4, 5, 5, 3, 2}, true);

        doingSomethingRightNow = false;
    }

    /**
     * Plays frames 7, 8 and 9 once, 180 ms in total, then asks the game manager to remove this
     * monster's sprites.
     */
    public void animateDeath(final GameManagerScene2 gameManager) {

        this.animate(new long[]{80, 50, 50}, new int[] {7, 8, 9}, false, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                gameManager.removeSpritesOfDeadMonsters(EndgegnerHand.this);
            }
        });
    }

    public float getCalculatedX() {
        // The hit box starts at the sprite position plus the additions below.
        return this.getX()+getXAddition();
    }

    public float getCalculatedY() {
        return this.getY()+getYAddition();
    }

    /**
     * Fixed hit box size of 275 by 71.
     */
    public float getCalculatedWidth() {
        return 275f;
    }

    public float getCalculatedHeight() {
        return 71f;
    }

    public float getXAddition() {
        // 275 / 25 = 11 pixels of horizontal offset.
        return 275/25f;
    }


    public float getYAddition() {
        return 40f;
    }
}
