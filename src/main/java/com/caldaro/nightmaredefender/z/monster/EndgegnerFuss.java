/*
 * Drives a boss monster that stays at the right edge of the screen and, instead of walking a path,
 * picks a random action each time animateAttack runs. doSomething uses the doingSomethingRightNow
 * flag so that a new action starts only after the previous one clears it. Idle animations clear
 * the flag at once. Hitting attacks clear it at the end of a chain of AndEngine entity modifiers,
 * each started from the finish callback of the one before. Hitting attacks call doDamage, which
 * needs the defender that animateAttack stores, and the walking and halt hooks of Monster are left
 * empty.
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

public class EndgegnerFuss extends Monster {

    /**
     * Busy flag for doSomething: it is set when an action is chosen and stays true until that
     * action's chain clears it, so repeated animateAttack calls do not stack modifiers.
     */
    private boolean doingSomethingRightNow;

    Random random;

    /**
     * Target of doDamage, set only in animateAttack, so a damaging chain must start after
     * animateAttack has run at least once.
     */
    DefendingObject defendingObject;

    /**
     * Stored by animateAttack together with the defender.
     */
    MonsterManager monsterManager;

    public EndgegnerFuss(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager, float stopPoint, App app, Stage stage) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager, stopPoint, app, stage);
        // this monster should move constantly at the right side of the screen
        this.setPosition(
                this.app.getCameraWidth() - this.getWidth() + this.getWidth() / 3,
                310);
        // x is the camera width minus two thirds of the sprite width, so one third hangs past the
        // right edge; with width 300 and camera 800 this gives 800 - 300 + 100 = 600. The rotation
        // center is computed from that position, so it must be recomputed whenever the sprite is
        // repositioned.
        this.setRotationCenter(this.getX() + this.getWidth(), this.getY() + this.getHeight()/2);
        setRecoilable(false);

        // Boss stats: 2000 hit points, 40 damage per hit, and experience of 30 times the
        // multiplier.
        this.initialHp = 2000;
        this.attack = 40;
        this.speed = 15;
        this.attackSpeed = 15;
        this.xp = this.xpMultiplier*30;

        this.random = new Random();

        // Starts the looping idle animation at once and leaves the busy flag false, so the first
        // animateAttack can choose an action.
        doNoHarmAttack2();

    }

    /**
     * Does nothing while an action is running; otherwise marks itself busy and starts one action
     * chosen at random.
     */
    public void doSomething() {
        if(!doingSomethingRightNow) {
            doingSomethingRightNow = true;
            // Stops any looping idle animation before the new action takes over the frames.
            stopAnimation();
            // nextInt(8) + 1 yields 1 to 8. Values 1 and 6 give idle 1, values 2 and 7 give idle
            // 2, values 3 and 5 both run the same Klatsch attack, value 4 runs the double attack,
            // and value 8 reaches the else branch.
            int randomNumber = random.nextInt(8) + 1;
            Log.d("Endgegner", "Dosomething, random number  = " + randomNumber);
            if(randomNumber == 1 || randomNumber == 6) {
                doNoHarmAttack1();
            } else if(randomNumber == 2 || randomNumber == 7) {
                doNoHarmAttack2();
            } else if(randomNumber == 3) {
                doKlatschAttack(0.9f, .3f);
            } else if (randomNumber == 4) {
                doDoubleAttack1();
            } else if (randomNumber == 5) {
                doKlatschAttack(0.9f, .3f); // fuß attack
            } else {
                // No action was started, so the flag has to be cleared here or later calls would
                // keep skipping.
                doingSomethingRightNow = false;
            }

        }

    }

    public void setPathForWalking() {
        // do nothing, this thing is at the right side all the time
    }

    /**
     * Shows the given tile, resets the rotation, and places the sprite at the camera's right edge
     * at y 100, then slides it in over 1 second.
     */
    public void letEnterTheScreen(int recent) {

        this.setCurrentTileIndex(recent);

        // always set the same y of entity
        int y = 100;
        this.setRotation(0);
        this.setPosition(app.getCameraWidth(), y);

        // Resting x leaves one fifth of the width off screen; width 300 and camera 800 give 800 -
        // 300 + 60 = 560, truncated to int.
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
               // Reaching the resting spot ends the action, which is how doFaustAttack2 releases
               // the busy flag.
               doingSomethingRightNow = false;
            }
        });

        // Computed from the start position at the camera width, before the move modifier has
        // shifted the sprite.
        this.setRotationCenter(this.getX() + this.getWidth(), this.getY() + this.getHeight()/2);

    }

    /**
     * Tilts from 0 to 45 degrees over 3 seconds, then the finish callback registers a 1-second
     * turn back to 0; it does not touch the busy flag.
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
                EndgegnerFuss.this.registerEntityModifier(new RotationModifier(1, 45, 0));
            }
        });

    }

    /**
     * Keeps the references for doDamage, then lets doSomething decide; while an action runs, the
     * call only updates the stored references.
     */
    public void animateAttack(final DefendingObject defendingObject, final MonsterManager monsterManager) {
        this.defendingObject = defendingObject;
        this.monsterManager = monsterManager;

        doSomething();
    }

    public void animateHalt(DefendingObject defendingObject, final MonsterManager monsterManager) {

    }

    public void animateMonsterForAttack() {
        // nothing here
    }

    public void attack(DefendingObject defendingObject, final MonsterManager monsterManager) {

    }

    public void finishAttack(DefendingObject defendingObject, final MonsterManager monsterManager) {

    }

    public void onPathFinished() {
        // nothing here, is not needed
    }

    /**
     * Rises from 0 to 45 degrees over time1, then the finish callback swings back to 0 over time2
     * and only then deals the hit.
     */
    public void doKlatschAttack(float time1, final float time2) {
        this.registerEntityModifier(new RotationModifier(time1, 0, 45)
        {
            @Override
            protected void onModifierStarted(IEntity pItem) {
                super.onModifierStarted(pItem);
                // Loops frames 0, 2 and 3 at 160 ms each while the foot rises.
                EndgegnerFuss.this.animate(new long[]{160, 160, 160}, new int[] {0, 2, 3}, true);
            }

            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);

                EndgegnerFuss.this.registerEntityModifier(new RotationModifier(time2, 45, 0)
                {
                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        // klatscht
                        EndgegnerFuss.this.doDamage();
                        EndgegnerFuss.this.setCurrentTileIndex(2); // melting
                        // The flag is cleared only after the hit, so a Klatsch with 0.9 and 0.3
                        // blocks new actions for about 1.2 seconds.
                        doingSomethingRightNow = false;
                    }
                });
            }
        });
    }

    /**
     * Lifts over 2 seconds, shows tile 6, swings down in 0.5 seconds and hits, then chains a full
     * Klatsch that hits again. One run deals two hits (2 x 40 = 80) and takes about 3.7 seconds,
     * and the chained Klatsch clears the busy flag.
     */
    public void doDoubleAttack1() {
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

                EndgegnerFuss.this.setCurrentTileIndex(6); // schocked action

                EndgegnerFuss.this.registerEntityModifier(new RotationModifier(0.5f, 45, 0)
                {
                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        // klatscht
                        EndgegnerFuss.this.doDamage();

                        // sau - haun attack 2
                        doKlatschAttack(0.9f, .3f);

                    }
                });
            }
        });
    }

    /**
     * Slides right by one sprite width over 1 second and shows tile 6. It then runs a 0.5-second
     * rotation from 45 to 0 before the strike, which hits once, and returns through
     * letEnterTheScreen.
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

                EndgegnerFuss.this.setCurrentTileIndex(6); // schocked action

                EndgegnerFuss.this.registerEntityModifier(new RotationModifier(0.5f, 45, 0)
                {
                    @Override
                    protected void onModifierFinished(IEntity pItem) {
                        // klatscht
                        EndgegnerFuss.this.setRotationCenter(150, -10);
                        // Rotation and center are set directly for the strike; letEnterTheScreen
                        // later resets the rotation to 0.
                        EndgegnerFuss.this.setRotation(-45);
                        // The strike moves from (200, -130) to (40, 15) in 0.3 seconds, hits, then
                        // takes the same path back in 0.3 seconds.
                        EndgegnerFuss.this.registerEntityModifier(new MoveModifier(
                                0.3f,
                                200,
                                40,
                                -130,
                                15)
                        {
                            @Override
                            protected void onModifierFinished(IEntity pItem) {
                                EndgegnerFuss.this.doDamage();
                                EndgegnerFuss.this.registerEntityModifier(new MoveModifier(
                                        0.3f,
                                        40,
                                        200,
                                        15,
                                        -130)
                                {
                                    @Override
                                    protected void onModifierFinished(IEntity pItem) {
                                        // Slides back in from the right edge; its move callback
                                        // clears the busy flag.
                                        EndgegnerFuss.this.letEnterTheScreen(0);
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
     * Vibrates for 100 ms and deals the full attack value to the stored defender.
     */
    private void doDamage() {
        Util.vibrate(100, app.getBaseGameActivity());
        this.defendingObject.dealDamage(this.attack);
    }

    /**
     * Loops frames 0 and 1 at 160 ms (a 320 ms cycle) and clears the flag at once, so the loop
     * plays until the next doSomething stops it.
     */
    public void doNoHarmAttack1() {

        this.animate(new long[]{160, 160}, new int[] {0, 1}, true);


        doingSomethingRightNow = false;
    }

    public void doNoHarmAttack2() {
        // Ten frames at 190 ms give a 1.9-second loop.
        this.animate(new long[]{190, 190, 190, 190, 190, 190, 190, 190, 190, 190}, new int[] {0, 2, 3, 4, 5, 4, 5, 4, 3, 2}, true);

        doingSomethingRightNow = false;
    }

    /**
     * Plays frames 7, 8 and 9 once (180 ms in total); only when they finish does the game manager
     * remove this monster's sprites.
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
                gameManager.removeSpritesOfDeadMonsters(EndgegnerFuss.this);
            }
        });
    }

    /**
     * Hit box: the offsets 21 and 47 repeat getXAddition and getYAddition as literals, so change
     * them together; the size is fixed at 240 by 111.
     */
    public float getCalculatedX() {
        return this.getX()+21f;
    }

    public float getCalculatedY() {
        return this.getY()+47f;
    }

    public float getCalculatedWidth() {
        return 240f;
    }

    public float getCalculatedHeight() {
        return 111f;
    }

    public float getXAddition() {
        return 21f;
    }


    public float getYAddition() {
        return 47f;
    }
}
