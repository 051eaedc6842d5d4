/*
 * Drops a poison bomb from the top of the screen onto the release point, then stops monsters whose
 * centres lie within 120 pixels of it and poisons them for a level-dependent time. Releasing a
 * drag charges mana, starts the cooldown, and moves the sprite down a straight path at 300 pixels
 * per second with a blinking fall animation. On arrival the path listener plays the slime sound,
 * applies the area effect and starts the splash animation. Targets go into the monstersInCircle
 * field, which a repeating two-second timer damages, while a second timer restores the stopped
 * monsters, detaches the sprite and clears the state.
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
import org.andengine.entity.primitive.Ellipse;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.font.Font;

public class SlowPoison extends Magic {

    /**
     * Damage per tick; 6 when the level attribute is missing.
     */
    private int attackStrenght;
    /**
     * Pixel distance from the impact point to a monster's centre within which the monster is
     * affected.
     */
    private int radius = 120;
    private int durationOfSlowdown;
    private GlobalGameData globalGameData;
    /**
     * A field, not a local, so the timer callbacks of a cast can reach it; it is cleared when
     * that cast's effect ends.
     */
    private LinkedList<Monster> monstersInCircle = new LinkedList<Monster>();
    /**
     * Fall speed in pixels per second, used to turn the path length into a duration.
     */
    private float fallSpeed = 300f;

    private Ellipse circleForDebuffMagic;

    public SlowPoison(App app, GameManagerScene2 gameManager, Lane lane, MagicManager magicManager,
                      AnimatedSprite sprite, AnimatedSprite splash, Font font,
                      AnimatedSprite bannkreisSprite) {
        super(app, gameManager, lane, magicManager, sprite, splash, font, bannkreisSprite);

        this.app = app;
        this.gameManager = gameManager;
        this.lane = lane;
        this.manaCost = 40;
        this.durationOfSlowdown = 10;
        this.attackStrenght = 6;

        globalGameData = GlobalGameData.getInstance(app);
        // Attribute 78 of the current slot gives the level; with none, level 1 and the defaults
        // above apply.
        Attribute durationAttribute = globalGameData.getAttribute(globalGameData.currentSlot, 78);
        int magicLevel = 1;
        if (durationAttribute != null) {
            magicLevel = durationAttribute.getCurrentEffect();
            // Example: level 4 gives 25 damage per tick and a 9-second effect.
            attackStrenght = magicLevel * 5 + 5;
            durationOfSlowdown = magicLevel + 5;
        }

        // Cooldown is effect time plus level, floored at 15, then plus effect time again; no
        // attribute gives 10 + 1 = 11, raised to 15, plus 10 = 25, and level 4 gives 9 + 4 = 13,
        // raised to 15, plus 9 = 24.
        int cooldown = durationOfSlowdown + magicLevel;
        if(cooldown < 15){
            cooldown = 15;
        }

        cooldown += durationOfSlowdown;
        coolDownTime = cooldown;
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
    public void handleActionOnStopDragging(final float x, final float y) {
        super.handleActionOnStopDragging(x, y);
        calculateManaCost();

        // The sprite is attached and placed at the top edge, horizontally centred on x, on the
        // update thread so the scene graph is not changed mid-frame.
        app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if(!getSprite().hasParent()){
                    gameManager.getMagicLayer().attachChild(getSprite());
                }
                getSprite().setPosition(x - getSprite().getWidth()/2, 0);
            }
        });

        // Two-point vertical path from y 0 down to where the sprite is centred on the touch; for
        // example, y = 480 with a 64-pixel-high sprite ends at 448, a length of 448.
        PathModifier.Path fallingPath = new PathModifier.Path(2).to(x - getSprite().getWidth()/2, 0).to(x - getSprite().getWidth()/2, y - getSprite().getHeight()/2);

        // With the example length of 448 the fall takes 448 / 300, about 1.49 seconds.
        float duration = calculateFallingDuration(fallingPath.getLength());

        PathModifier pathModifier = new PathModifier(duration, fallingPath, createIPathModifierListener(x,y)){

        };
        // The cooldown starts at once, while the damage waits until the path finishes.
        getSprite().registerEntityModifier(pathModifier);
        startLoadingTime();
    }

    private PathModifier.IPathModifierListener createIPathModifierListener(final float x, final float y) {
        return new PathModifier.IPathModifierListener() {
            @Override
            public void onPathStarted(PathModifier pPathModifier, IEntity pEntity) {
                // Blinking fall frames play for the whole descent.
                animateFall();
            }

            @Override
            public void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

            }

            @Override
            public void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex) {

            }

            @Override
            public void onPathFinished(PathModifier pPathModifier, IEntity pEntity) {
                // On landing the fall loop is stopped before the impact animation replaces it; the
                // area effect is measured from the touch point, not from the sprite's corner.
                getSprite().stopAnimation();
                app.getSoundPack().playSlimeSound(true);
                handleMagicDamage(x, y);
                animateMagic(x, y);
            }
        };
    }

    @Override
    public void handleMagicDamage(final float magicX, final float magicY) {

        app.getBaseGameActivity().runOnUpdateThread(new Runnable() {

            // Held by the runnable so the end callback can unregister both timers that this run
            // created.
            private TimerHandler attackOverTimeHandler, speedTimerHandler;

            @Override
            public void run() {

                // Every monster is tested against the radius using its centre rather than its
                // top-left corner.
                final LinkedList<Monster> targetList = gameManager.getCopyMonsterList();
                Iterator<Monster> targets = targetList.iterator();
                final LinkedList<Monster> slowDownMonsters = new LinkedList<Monster>();

                while (targets.hasNext()) {
                    Monster _target = targets.next();

                    float _xDistanzatTarget = _target.getX() + _target.getWidth() / 2;
                    float _yDistanzatTarget = _target.getY() + _target.getHeight() / 2;

                    // Example: a centre at (200, 300) and impact at (290, 360) give sqrt(90*90 +
                    // 60*60), about 108.2, which is inside the 120 radius.
                    double distanceFullSpeedToTarget = Math.sqrt(Math.pow(_yDistanzatTarget - magicY, 2) + (Math.pow(_xDistanzatTarget - magicX, 2)));

                    if (distanceFullSpeedToTarget <= radius) {
                        // Every monster in range is added, dead or alive, guard or rival; the
                        // filter comes in the next loop.
                        monstersInCircle.add(_target);
                    }

                }

                for (Monster _hittedMonster : monstersInCircle) {
                    // Only living monsters that are neither EvilPigGuard nor Rivale are stopped,
                    // held on tile 8 and recorded in slowDownMonsters for the end timer.
                    if (!_hittedMonster.isDead() && _hittedMonster != null && !(_hittedMonster instanceof EvilPigGuard) && !(_hittedMonster instanceof Rivale)) {

                        _hittedMonster.setStoppedStatus(true);
                        _hittedMonster.stopAnimation(8);
                        _hittedMonster.setStopMagicActive(true);


                        // Attackers lose their attack handler; a BounceAttackMonster also has its
                        // modifiers cleared, is placed back at its stop point on x, and has its
                        // bounce and collision flags reset.
                        if (_hittedMonster.isAttacking() && !(_hittedMonster instanceof BounceAttackMonster)) {
                            app.getEngine().unregisterUpdateHandler(_hittedMonster.getAttackHandler());
                        } else if (_hittedMonster.isAttacking() && _hittedMonster instanceof BounceAttackMonster) {
                            Log.d("BounceMonster", "BounceMonster gestoppt");
                            app.getEngine().unregisterUpdateHandler(_hittedMonster.getAttackHandler());
                            _hittedMonster.clearEntityModifiers();
                            _hittedMonster.setPosition(_hittedMonster.getStopPoint(), _hittedMonster.getY());
                            _hittedMonster.setBounceMonsterFlag(false);
                            _hittedMonster.setIsCollided(false);
                        }

                        slowDownMonsters.add(_hittedMonster);
                    }
                }

                // Every two seconds this hits each living non-EvilPigGuard monster in
                // monstersInCircle, which includes Rivale instances that were not stopped.
                attackOverTimeHandler = new TimerHandler(2,
                        true, new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {

                        Log.d("TimerHandler", "im hit timer handler vom kleinen zauber");

                        for (Monster _monster : monstersInCircle) {

                            if (!_monster.isDead() && _monster != null && !(_monster instanceof EvilPigGuard)) {
                                _monster.hit(attackStrenght);
                            }
                        }

                    }
                });

                app.getEngine().registerUpdateHandler(attackOverTimeHandler);

                // Registered as repeating, but its first run unregisters it, so it ends the effect
                // once, after durationOfSlowdown seconds.
                speedTimerHandler = new TimerHandler(durationOfSlowdown,
                        true, new ITimerCallback() {

                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {
                        Log.d("TimerHandler", "im end timer handler vom kleinen zauber");
                        app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
                            @Override
                            public void run() {
                                // Idle monsters get their flags cleared and their animation back,
                                // attackers get their attack handler re-registered, and any that
                                // died in the meantime get their death animation.
                                for (Monster _monster : slowDownMonsters) {
                                    if (!_monster.isDead() && !_monster.isAttacking()
                                            && _monster != null) {
                                        _monster.setStopMagicActive(false);
                                        _monster.setStoppedStatus(false);
                                        _monster.animateMonster();
                                    } else if (_monster != null && _monster.isAttacking() && !_monster.isDead()) {
                                        _monster.setStopMagicActive(false);
                                        app.getEngine().registerUpdateHandler(_monster.getAttackHandler());
                                    }
                                    if (_monster.isDead()) {
                                        _monster.animateDeath(gameManager);
                                    }
                                }
                                slowDownMonsters.clear();
                                getSprite().detachSelf();

                                bannkreisSprite.setVisible(false);
                                bannkreisSprite.stopAnimation();

                                // Stopping the damage timer ends the poison ticks; clearing
                                // monstersInCircle keeps this cast's targets out of the next
                                // cast's list.
                                app.getEngine().unregisterUpdateHandler(attackOverTimeHandler);
                                monstersInCircle.clear();

                                app.getEngine().unregisterUpdateHandler(speedTimerHandler);
                            }
                        });

                    }
                });

                app.getEngine().registerUpdateHandler(speedTimerHandler);

            }
        });

    }

    @Override
    public void animateMagic(float x, float y) {
        AnimatedSprite poisonSprite = getSprite();

        // Twenty-two frames: a 350 ms splash through tiles 2 to 7 and back, then eleven 80 ms
        // frames lasting 880 ms, about 1.23 s in all, played once with no loop.
        long[] durations = new long[]{30, 30, 30, 30, 30, 50, 30, 30, 30, 30, 30, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80, 80};
        int[] frames = {2, 3, 4, 5, 6, 7, 6, 5, 4, 3, 2, 8, 2, 3, 4, 3, 2, 8, 2, 3, 2, 8};

        poisonSprite.animate(durations, frames, false, new AnimatedSprite.IAnimationListener() {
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


            }
        });
    }

    protected void animateFall() {

        AnimatedSprite bombSprite = getSprite();

        // Tiles 0 and 1 alternate every 90 ms and the sequence loops, so the blink lasts as long
        // as the fall takes.
        long[] durations = new long[]{90, 90, 90, 90, 90, 90};
        int[] frames = {0, 1, 0, 1, 0, 1};

        bombSprite.animate(durations, frames, true, new AnimatedSprite.IAnimationListener() {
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

            }
        });
    }

    private float calculateFallingDuration(float pathLength) {
        // Seconds needed to cover pathLength at fallSpeed; if the sprite's centred end position is
        // y 0, the path has zero length and the duration is 0.
        float returnValue = pathLength / fallSpeed;
        return returnValue;
    }
}
