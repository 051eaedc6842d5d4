/*
 * Runs an area spell that drops a clock onto the release point, damages nearby monsters and
 * freezes them for a while. On release it charges mana, starts the loading time and moves the
 * sprite from (100, 0) onto the point in 0.42 s. The one-shot animation starts together with the
 * path and lasts 510 ms. The path's end (sound and camera shake) therefore comes about 90 ms
 * before the animation's end, which calls handleMagicDamage. That method, on the update thread,
 * collects monsters whose centre lies within the radius, hits and stops the eligible ones, and
 * after durationOfSlowdown seconds restores them and detaches the sprite.
 */
package com.caldaro.nightmaredefender.z.magic;

import android.util.Log;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.guard.EvilPigGuard;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.z.GameManagerScene2;
import com.caldaro.nightmaredefender.z.Lane;
import com.caldaro.nightmaredefender.z.MagicManager;
import com.caldaro.nightmaredefender.z.monster.BounceAttackMonster;
import com.caldaro.nightmaredefender.z.monster.Monster;
import com.caldaro.nightmaredefender.z.monster.rivale.Rivale;

import java.util.Iterator;
import java.util.LinkedList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.font.Font;

public class TimeShot extends Magic {

    /**
     * Distance in pixels between a monster's centre and the drop point within which the monster
     * counts as hit.
     */
    private int radius;
    /**
     * Filled and then cleared within a single handleMagicDamage run.
     */
    private LinkedList<Monster> monstersInCircle = new LinkedList<Monster>();
    private int attackStrenght, durationOfSlowdown;
    private float fallSpeed = 400;
    private GlobalGameData globalGameData;

    public TimeShot(App app, GameManagerScene2 gameManager, Lane lane, MagicManager magicManager, AnimatedSprite mAnimatedSprite, AnimatedSprite icon, Font scoreFont, AnimatedSprite bannkreisSprite) {
        super(app, gameManager, lane, magicManager, mAnimatedSprite, icon, scoreFont, bannkreisSprite);
        this.app = app;
        this.gameManager = gameManager;
        this.lane = lane;

        // These values apply as they stand when the current slot has no attribute 77.
        radius = 75;
        manaCost = 30;
        attackStrenght = 10;
        durationOfSlowdown = 6;

        this.globalGameData = GlobalGameData.getInstance(app);
        // attribute 77: Time Shot upgrade level
        Attribute attribute = globalGameData.getAttribute(GlobalGameData.currentSlot, 77);
        int effectLevel = 1;
        if (attribute != null) {
            effectLevel = attribute.getCurrentEffect();
            // Level 3, for example, gives an attack of 5 × 3 + 5 = 20 and a stop of 5 + 3 = 8
            // seconds.
            attackStrenght = (5 * effectLevel) + 5;
           durationOfSlowdown= 5+effectLevel;
        }

        // The base is at least 12, and the stop duration is added on top. Without the attribute:
        // max(12, 6 + 1) + 6 = 18. At level 3: max(12, 11) + 8 = 20. At level 8: max(12, 21) + 13
        // = 34.
        coolDownTime = Math.max(12,durationOfSlowdown + effectLevel);
        coolDownTime += durationOfSlowdown;
    }


    @Override
    public void handleActionWhileMoving(float x, float y) {
        super.handleActionWhileMoving(x, y);
    }

    @Override
    public void handleActionOnStartDragging(float x, float y) {
        super.handleActionOnStartDragging(x, y);
    }

    @Override
    public void handleActionOnStopDragging(float x, float y) {
        super.handleActionOnStopDragging(x, y);
        calculateManaCost();
        startLoadingTime();

        //FallBewegung nach unten

        app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if(!getSprite().hasParent()){
                    gameManager.getMagicLayer().attachChild(getSprite());
                }
                getSprite().setPosition(100, 0);
            }
        });

        // The end point is offset by half the sprite's size, so the sprite lands centred on (x,
        // y).
        PathModifier.Path path = new PathModifier.Path(2).to(100, 0).to(x - (getSprite().getWidth() / 2), y - (getSprite().getHeight() / 2));
        PathModifier pathModifier = new PathModifier(0.42f,path, createIPathModifierListener(x,y)){};
        getSprite().registerEntityModifier(pathModifier);
    }

    private PathModifier.IPathModifierListener createIPathModifierListener(final float x, final float y) {
        return new PathModifier.IPathModifierListener() {
            @Override
            public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
                // The explosion animation runs while the clock is still falling.
                animateMagic(x,y);
            }

            @Override
            public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

            }

            @Override
            public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

            }

            @Override
            public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
                app.getSoundPack().playClockDetonationSound(true);
                app.getCamera().shake(0.5f, 5.0f);
            }
        };
    }

    @Override
    public void handleMagicDamage(final float magicX, final float magicY) {

        app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
            // Kept in a field of the Runnable so the timer's own callback can unregister it.
            private TimerHandler speedTimerHandler;
            @Override
            public void run() {
                LinkedList<Monster> currentMonsterList = gameManager.getCopyMonsterList();
                Iterator<Monster> monsterIterator = currentMonsterList.iterator();
                final LinkedList<Monster> slowedMonsters = new LinkedList<Monster>();

                while (monsterIterator.hasNext()) {
                    Monster tmpMonster = monsterIterator.next();

                        // Euclidean distance from the monster's centre to the point. For example,
                        // a centre 60 to the right and 45 below lies at exactly 75, which is
                        // inside the radius because the test is ≤.
                        if (Math.sqrt(Math.pow(tmpMonster.getY() + (tmpMonster.getHeight() / 2) - magicY, 2) + Math.pow(tmpMonster.getX() + (tmpMonster.getWidth() / 2) - magicX, 2)) <= radius) {
                            monstersInCircle.add(tmpMonster);
                        }

                }


                for (Monster monster3 : monstersInCircle) {
                    // Dead monsters, EvilPigGuard and Rivale are left untouched. Every other
                    // monster takes the hit, is flagged as stopped and has its animation halted on
                    // frame 8.
                    if (!monster3.isDead() && monster3 != null && !(monster3 instanceof EvilPigGuard) && !(monster3 instanceof Rivale)) {
                        monster3.setStopMagicActive(true);
                        monster3.hit(attackStrenght);
                        monster3.setStoppedStatus(true);
                        monster3.stopAnimation(8);
                        // A running attack handler is unregistered. Bounce attackers also lose
                        // their movement, snap back to their stop point and have their bounce and
                        // collided flags cleared.
                        if(monster3.isAttacking() && !(monster3 instanceof BounceAttackMonster)) {
                            app.getEngine().unregisterUpdateHandler(monster3.getAttackHandler());
                        }
                        else if (monster3.isAttacking() && monster3 instanceof BounceAttackMonster){
                            Log.d("BounceMonster", "BounceMonster gestoppt");
                            app.getEngine().unregisterUpdateHandler(monster3.getAttackHandler());
                            monster3.clearEntityModifiers();
                            monster3.setPosition(monster3.getStopPoint(), monster3.getY());
                            monster3.setBounceMonsterFlag(false);
                            monster3.setIsCollided(false);
                        }
                        slowedMonsters.add(monster3);
                    }
                }
                monstersInCircle.clear();

                // The timer is created with auto-reset, but its callback unregisters it on the
                // first firing, so the restore runs once after durationOfSlowdown seconds.
                speedTimerHandler = new TimerHandler(durationOfSlowdown, true, new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {
                        Log.d("TimerHandler", "im end timer handler vom kleinen zauber");
                        app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {

                                for (Monster monster : slowedMonsters) {
                                    // Living monsters that are not attacking resume animation.
                                    // Living attackers only get their stop and collided flags
                                    // cleared so they can attack again. Monsters that died during
                                    // the stop play their death animation.
                                    if (!monster.isDead() && monster != null && !monster.isAttacking() && !(monster instanceof EvilPigGuard)) {
                                        monster.setStopMagicActive(false);
                                        monster.setStoppedStatus(false);
                                        monster.animateMonster();
                                    } else if (monster != null && monster.isAttacking() && !monster.isDead()) {
                                        Log.d("stopMagic", "im else zum wiedre angreifen");
                                        monster.setStopMagicActive(false);
                                        monster.setIsCollided(false);
                                    }
                                    if (monster.isDead()) {
                                        monster.animateDeath(gameManager);
                                    }
                                }
                                // After the restore, the list is cleared, the timer is removed and
                                // the clock sprite is detached.
                                slowedMonsters.clear();
                                app.getEngine().unregisterUpdateHandler(speedTimerHandler);
                                getSprite().detachSelf();
                            }
                        });
                    }
                });

                app.getEngine().registerUpdateHandler(speedTimerHandler);

            }


        });

    }

    @Override
    public void animateMagic(final float x, final float y) {
        AnimatedSprite animatedsprite = getSprite();
        // 17 frames at 30 ms each, played once, for 510 ms.
        long[] frameTimes = new long[]{30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30, 30};
        int[] frames = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
        animatedsprite.animate(frameTimes, frames, false, new AnimatedSprite.IAnimationListener() {
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                // Damage is applied only after the final frame, and then the bannkreis sprite is
                // hidden and stopped.
                handleMagicDamage(x, y);
                bannkreisSprite.setVisible(false);
                bannkreisSprite.stopAnimation();
            }

        });
    }

    private float calculateFallingDuration(float pathLength) {
        float returnValue;

        returnValue = pathLength / fallSpeed;

        return returnValue;
    }


}
