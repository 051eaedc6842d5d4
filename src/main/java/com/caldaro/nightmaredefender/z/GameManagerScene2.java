/*
 * Runs one stage of a defense game as an AndEngine scene. The constructor loads the save slot and
 * the attribute effects. createRessources builds the monster, shot and magic managers, and
 * loadScene, which needs them, builds the layers, HUD, wall and guards and then starts the stage.
 * Each frame the detect handler orders the monsters, resolves hits from defenders, projectiles and
 * guards, awards xp and checks for a win or a wall loss. waitForResultScreen then runs win or
 * fail, which update xp, level, gold and the save slot. Some wins start a rival duel, which a
 * second update handler checks. Touches are routed by touchEventHandleMode.
 */
package com.caldaro.nightmaredefender.z;

import android.util.Log;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.database.SaveSlot;
import com.caldaro.nightmaredefender.guard.BlockGuard;
import com.caldaro.nightmaredefender.guard.DogGuard;
import com.caldaro.nightmaredefender.guard.EvilPigGuard;
import com.caldaro.nightmaredefender.guard.GolemGuard;
import com.caldaro.nightmaredefender.guard.IGuard;
import com.caldaro.nightmaredefender.guard.VogelGuard;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.GuardManager;
import com.caldaro.nightmaredefender.manager.ResourceManager;
import com.caldaro.nightmaredefender.manager.SceneManager;
import com.caldaro.nightmaredefender.scenes.BaseScene;
import com.caldaro.nightmaredefender.scenes.IChildBaseScene;
import com.caldaro.nightmaredefender.scenes.PauseScene;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.util.AdManager;
import com.caldaro.nightmaredefender.util.SafeAttachDetach;
import com.caldaro.nightmaredefender.util.SwitchButtonSprite;
import com.caldaro.nightmaredefender.z.defender.DefendingObject;
import com.caldaro.nightmaredefender.z.defender.DogWall;
import com.caldaro.nightmaredefender.z.defender.Wall;
import com.caldaro.nightmaredefender.z.extensions.MonsterSorterByY;
import com.caldaro.nightmaredefender.z.magic.Magic;
import com.caldaro.nightmaredefender.z.magic.MagicSlot;
import com.caldaro.nightmaredefender.z.magic.StachelBallMagic;
import com.caldaro.nightmaredefender.z.monster.BounceAttackMonster;
import com.caldaro.nightmaredefender.z.monster.DistanceAttackMonster;
import com.caldaro.nightmaredefender.z.monster.Monster;
import com.caldaro.nightmaredefender.z.monster.NotShootableMonster;
import com.caldaro.nightmaredefender.z.shooting.Projectile;
import com.caldaro.nightmaredefender.z.shooting.ShootManager;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class GameManagerScene2 extends BaseScene {

    GodsBlessing godsBlessing;
    private AngelsTear angelsTear;
    /**
     * Set once the duel handler starts its after-duel sequence, either because the wall fell or
     * because the rival died with a guard gone. Both paths test it first, so the sequence runs
     * only once per duel.
     */
    protected boolean actionAfterDuellStarted;
    DefendingObject bigWall;
    private boolean shooting;
    /**
     * Monsters found dead or past the left edge during a frame. They are removed from targetList
     * only after the frame loop in detect, because that loop is iterating targetList while they
     * are found.
     */
    LinkedList<Monster> deadMonsters = new LinkedList<>();
    /**
     * Projectiles that left the screen or hit a monster during a frame.
     * removeProjectilesFromProjectileList takes them out of projectileList after the frame loop
     * and then empties this list.
     */
    LinkedList<Projectile> projectilesToRemove = new LinkedList<>();
    private ResultScene mResultScene;
    private BitmapTextureAtlas mBitmapTextureAtlas;
    private TextureRegion mPausedTextureRegion;
    private TextureRegion mFailTextureRegion;
    private TextureRegion mWinTextureRegion;
    private TiledTextureRegion mWallTextureRegion;
    private TiledTextureRegion destroyedWallTextureRegion;
    private TextureRegion startTextureRegion;
    private IChildBaseScene mPauseScene;
    private Scene scene;
    /**
     * Copied from bigWall.getGameEnd() in every frame of detect and of the duel handler. Both
     * handlers reset the wall's flag after acting on it, so a loss is acted on once.
     */
    public boolean failed = false;
    public boolean defenderDestroyed = false;
    /**
     * Factor applied to every monster's xp when it dies or escapes. It is derived from the stage
     * in the constructor.
     */
    float stageMultiplikator = 1.0f;
    private SwitchButtonSprite pauseButtonSprite;
    MonsterManager monsterManager;
    private MonsterShootManager monsterShootManager;
    private MagicManager magicManager;
    private AnimatedSprite bigWallSprite;
    private AnimatedSprite destroyedBigWallSprite;
    private AnimatedSprite dog1Sprite;
    private TiledTextureRegion dog1TextureRegion;
    private TiledTextureRegion backgroundTextureRegion;
    private TiledTextureRegion godsBlessingTextureRegion;

    private BarManager barManager;
    private Text stageText;
    private Text xpText;
    /**
     * Stage xp and its knowledge share, stored as fields by win so that a later win call, after
     * the rival check, can still show them. setGuardBonus overwrites xpThisStage with the rival
     * guard's xp.
     */
    private float xpThisStage;
    private float knowLedgeAddition;

    private LinkedList<Sprite> projectileList;
    private LinkedList<Sprite> projectilesToBeAdded;

    private float drawModestartX;
    private float drawModelastX;
    private float drawModestartY;
    private float drawModelastY;
    /**
     * One of the TouchModes values; onSceneTouchEvent picks its handler by it. Drawing and
     * dragging switch it back to shooting when the finger is lifted, and a rival check switches it
     * to the speech bubble.
     */
    private int touchEventHandleMode;
    private MagicSlot currentMagicSlot;
    private float knowLedge;
    /**
     * Critical chance in percent, compared in isCriticalHit against a random number from 0 to 99.
     * A value of 0 never gives a critical hit and 100 or more gives one every time.
     */
    int prozentForCritHit;
    /**
     * Distance in x that a projectile hit pushes a monster to the right, passed to performRecoil,
     * which does nothing for values below 1.
     */
    int recoil;

    BaseGameActivity activity;
    private boolean rivaleDuell;
    LinkedList<DefendingObject> defendersList;
    ShootManager shootManager;
    private int draggingModeType;
    private StachelBallMagic stachelBall;
    private HUD hud;
    private Entity magicLayer;
    Entity playerLayer;
    private Font font;
    private boolean pauseFlag;
    Camera camera;
    private boolean resultFlag;
    private boolean winningSceneShowing;
    private boolean criticalHit;
    private GuardManager guardManager;
    DogGuard guard;
    private IGuard rivaleGuard;
    IUpdateHandler guardDuellUpdateHandler;
    private PlaySceneTouchListener playSceneTouchListener;
    /*if true, the game was in status rivaleDuellCheck*/
    private boolean wasRivaleDuellCheck;
    Engine mEngine;
    /**
     * Latches the first result: checkIfPlayerWonTheGame and startFailingProcess schedule a result
     * screen only while this is false, and each sets it before scheduling, so a win and a loss
     * can't both be scheduled.
     */
    boolean resultingModeStarted = false;
    private VogelGuard vogelGuard;
    private GolemGuard golemGuard;
    private BlockGuard blockGuard;
    private boolean rivaleGuardBonus;

    /**
     * Set by the duel handler when the player has no dog guard or it has died. Together with
     * rivalGuardAbsent it decides whether the rival's death ends the duel.
     */
    protected boolean ownGuardAbsent;

    protected boolean rivalGuardAbsent;
    DogWall dogWall;
    /**
     * Gold for every won stage, before the health and lucky charm bonuses added in
     * calculateWonGold; it is also passed to the result screen on a win.
     */
    private int standardGold = 1;
    private Gold goldObject;
    /**
     * Rolled once in the constructor by calculateLuckyCharm. When true, every stage won in this
     * scene gives one extra gold.
     */
    boolean luckyCharm;
    private GlobalGameData globalGameData;
    Level levelObject;
    private SaveSlot currentSaveSlot;
    Stage stage;
    Experience experience;
    private Random random;
    private boolean rivaleTalking;
    /**
     * Monsters killed or escaped in the current stage, raised by removeSpritesOfDeadMonsters and
     * killOutOfBoundsMonster. It drives the progress bar and the win check against
     * stage.getAnzahlMonster(), and startStage and restartStage set it back to 0.
     */
    int deadTargets;
    /**
     * Reassigned from monsterManager.getTargetList() at the start of each detect frame and handed
     * back at its end. It stays null until detect has run once.
     */
    LinkedList<Monster> targetList;
    private Entity firstLayer;
    MonsterSorterByY monsterSorterByY;

    /**
     * Reads stage, xp, gold, level and all-time xp from the current save slot, or starts a fresh
     * game when there is none. It also turns the attribute effects into recoil, knowledge share,
     * critical chance and the lucky charm roll. Nothing visual is built here; createRessources and
     * loadScene do that.
     */
    public GameManagerScene2(App app, ResourceManager resMan,
                             SceneManager sceneManager ) {
        super(app, resMan, sceneManager);
        activity = app.getBaseGameActivity();
        camera = app.getCamera();
        mEngine = app.getEngine();
        monsterSorterByY = new MonsterSorterByY();
        experience = new Experience();
        goldObject = new Gold();
        levelObject = new Level();
        random = new Random();
        playSceneTouchListener = new PlaySceneTouchListener(this);
        // get database and save slot data
        globalGameData = GlobalGameData.getInstance(app);
        globalGameData.refresh();

        recoil = 0;
        globalGameData.getAttributes(GlobalGameData.currentSlot, true);
        // Recoil is taken from the slot's attribute with id 4. Without that attribute it stays 0
        // until the increment below.
        Attribute recoilAttribute = globalGameData.getAttribute(GlobalGameData.currentSlot,
                4);
        if (recoilAttribute != null) {
            recoil = recoilAttribute.getCurrentEffect();
        }
        // Adding one gives a recoil of 1 without the attribute, which passes the recoil >= 1 check
        // in performRecoil; an effect of 3 gives 4.
        recoil++;

        // Defaults for a game with no save slot: stage 1, level 1, and no xp or gold.
        int currentStage = 1;
        int xp = 0;
        int gold = 0;
        int level = 1;
        int allTimeXp = 0;

        currentSaveSlot = globalGameData.getCurrentSaveSlot();

        if (currentSaveSlot != null) {
            currentStage = currentSaveSlot.getStage();
            xp = currentSaveSlot.getExperience();
            gold = currentSaveSlot.getGold();
            level = currentSaveSlot.getLevel();
            allTimeXp = currentSaveSlot.getTotalExperience();
        }

        stage = new Stage(currentStage);
        levelObject.setCurrentLevel(level);
        levelObject.setAllTimeXpForLevel(allTimeXp);
        experience.setXp(xp);
        goldObject.setGold(gold);

        // calculate lucky charm
        calculateLuckyCharm();

        // knowledge: share of the stage xp that is added as a bonus
        knowLedge = 0.01f;
        Attribute knowLedgeAttribute = globalGameData.getAttribute(GlobalGameData.currentSlot,
                6);
        if (knowLedgeAttribute != null) {
            // The effect is a percentage: an effect of 5 gives 0.05, so a stage that earned 200 xp
            // adds 10 more when win or fail runs.
            knowLedge = knowLedgeAttribute.getCurrentEffect() / 100f;
            if (knowLedge == 0.01) {
                knowLedge = 0f;
            }
        }

        // get prozent for critical hit
        Attribute criticalhitAttribute = globalGameData.getAttribute(
                GlobalGameData.currentSlot, 3);
        prozentForCritHit = 0;
        if (criticalhitAttribute != null) {
            prozentForCritHit = criticalhitAttribute.getCurrentEffect();
            // An effect of exactly 1 is treated as no critical chance, the same as a missing
            // attribute.
            if (prozentForCritHit == 1) {
                prozentForCritHit = 0;
            }
        }

        // The integer division happens before the float conversion: stages 1 to 79 give 1, stages
        // 80 to 159 give 2, and stage 160 gives 3.
        stageMultiplikator = currentStage / 80 + 1;

        firstLayer = new Entity();
        // The game starts with no child scene registered; pauseGame registers the pause scene here
        // and unPauseGame clears it again.
        app.getSceneManager().setChildBaseScene(null);
    }

    /**
     * Handles a monster whose death shows this frame, except EvilPigGuard instances. It stops the
     * monster's modifiers and attack handler, plays the death animation, queues the monster for
     * removal and awards its xp times stageMultiplikator, so 10 xp at stage 85 gives 20. The
     * monster leaves targetList at the end of the same frame, so it is credited only once.
     */
    private void checkIfTargetIsDeadAndClaimExperience(Monster _target) {
        if (_target.isDead() && !(_target instanceof EvilPigGuard)) {
            _target.clearEntityModifiers();
            mEngine.unregisterUpdateHandler(_target.getAttackHandler());
            _target.animateDeath(this);
            deadMonsters.add(_target);
            experience.increaseXp(_target.getXp() * stageMultiplikator);
            setTextForXpLabel(experience.getXp());
        }
    }

    // ///////duell vs rivale//////////////////////////////////////////////////////////////////////
    public void startRivaleDuell() {
        Log.d("rivale","startRivaleDuell");
        if (guard != null) {
            guard.restartGuard();
        }
        rivaleGuard = guardManager.getRivaleGuard();

        // The rival guard is cast to Monster, so getRivaleGuard has to return a Monster subclass;
        // any other type throws ClassCastException here.
        monsterManager.addGuardToTargetList((Monster) rivaleGuard);

        SafeAttachDetach.attach(app.getBaseGameActivity(),
                getMonsterLayer(), rivaleGuard.getSprite());

        // Built only on the first duel and reused afterwards. It reads the guard and rivaleGuard
        // fields on every update, so it works with whichever guards are current.
        if (guardDuellUpdateHandler == null) {
            guardDuellUpdateHandler = new IUpdateHandler() {

                @Override
                public void reset() {

                }

                @Override
                public void onUpdate(float pSecondsElapsed) {
                    // Each side deals damage at most once per attack. It must be in its damage
                    // phase, its sprite must touch the other, and the dealt flag for this attack
                    // must still be false. Setting the flag keeps the later frames of the same
                    // attack from hitting again.
                    if (guard != null && rivaleGuard != null) {
                        if (guard.isDoingDamage()) {
                            if (guard.getSprite()
                                    .collidesWith(rivaleGuard.getSprite())) {
                                if (!guard.isDamageAlreadyDealtInCurrentAttack()) {
                                    rivaleGuard.hit(guard.getDamage());
                                    guard.setDamageInCurrentAttackDealt(true);
                                }
                            }

                        }
                        if (rivaleGuard.isDoingDamage()) {
                            if (rivaleGuard.getSprite().collidesWith(
                                    guard.getSprite())) {
                                if (!rivaleGuard
                                        .isDamageAlreadyDealtInCurrentAttack()) {
                                    guard.hit(rivaleGuard.getDamage());
                                    rivaleGuard.setDamageInCurrentAttackDealt(true);
                                }
                            }
                        }
                    }

                    // The wall loss is read here as well as in detect, because detect ends the
                    // game only when no duel is running.
                    failed = bigWall.getGameEnd();

                     // The wall fell during the duel. The rival guard stops, the wall flag is
                     // cleared so the check doesn't fire again, shooting stops, and the rival runs
                     // its after-duel action with false; the path below that handles the rival's
                     // defeat passes true.
                     if (failed && rivaleDuell && !actionAfterDuellStarted) {
                         actionAfterDuellStarted = true;
                         // give the rivale a reference to his guard
                         monsterManager.getRivale().setRivaleGuard(rivaleGuard);

                         // rivalGuard stops its activity, so it won't attack anymore
                         rivaleGuard.stopGuardActions();

                        bigWall.setGameEnd(false);
                         shootManager.setClimbModeShoot(false);
                         monsterManager.getRivale().handleActionAfterDuell(false);
                     }

                    // Neither absence flag is ever cleared in this handler, so once a guard is
                    // counted as gone it stays gone for the rest of the duel.
                    if (guard == null) {
                        ownGuardAbsent = true;
                    } else if (guard.isDead()) {
                        ownGuardAbsent = true;
                    }

                    if (rivaleGuard.isDead()) {
                        rivalGuardAbsent = true;
                    }

                    // The rival is defeated and at least one guard is out. If the rival guard
                    // died, the player gets its xp and the guard is revived; otherwise it is only
                    // stopped. Then shooting stops, the rival is given its guard reference,
                    // revived, and its gold is added.
                    if (monsterManager.getRivale().isDead() &&
                            (ownGuardAbsent || rivalGuardAbsent)) {
                        if (!actionAfterDuellStarted) {
                            actionAfterDuellStarted = true;

                            if (rivaleGuard.isDead()) {
                                Log.d("rivale","im guardDead if");
                                setGuardBonus();
                                reviveGuard();
                            } else {
                                // rivalGuard stops its activity, so it won't attack anymore
                                rivaleGuard.stopGuardActions();
                            }

                            Log.d("rivale","im revive if");
                            shootManager.setClimbModeShoot(false);

                            // give the rivale a reference to his guard
                            monsterManager.getRivale().setRivaleGuard(rivaleGuard);

                            reviveRivale();
                            setRivaleGoldBonus();
                        }
                    }
                }
            };
        }
        // The guards only fight each other when both exist; each gets the other as its opponent
        // and switches to guard-versus-guard mode.
        if (guard != null) {
            if (rivaleGuard != null) {
                guard.setRivaleGuardReference(rivaleGuard);
                rivaleGuard.setRivaleGuardReference(guard);
                guard.setGuardVSGuardMode(true);
                rivaleGuard.setGuardVSGuardMode(true);
            }
        }

        // The handler is registered on the engine rather than on the scene, so it keeps running
        // until it is unregistered or disposeScene clears every engine update handler.
        activity.getEngine()
                .registerUpdateHandler(guardDuellUpdateHandler);
    }

    /**
     * Plays the healing breeze on the rival guard. The breeze is attached as a child of the
     * guard's sprite, so its position is in the sprite's local coordinates: a 100 wide guard and a
     * 60 wide breeze give x = 20. When the animation ends, the guard shows tile 0 again and the
     * breeze is detached.
     */
    protected void reviveGuard() {
        final AnimatedSprite reviveSprite = magicManager.getHealingBreezeSprite();

        SafeAttachDetach.attach(app.getBaseGameActivity(),
                rivaleGuard.getSprite(),
                reviveSprite);

        reviveSprite.setPosition(rivaleGuard.getWidth() / 2 - reviveSprite.getWidth() / 2,
                rivaleGuard.getHeight() / 2 - reviveSprite.getHeight() / 2);

        long[] frameDurations = {70, 70, 70, 70, 70};
        int _zero = 0;
        int[] frameIndices = {_zero, 1, 2, 3, 4};
        // Loop set to false, so the five frames play once: 5 × 70 ms = 350 ms before
        // onAnimationFinished runs.
        reviveSprite.animate(frameDurations, frameIndices, false,
                new AnimatedSprite.IAnimationListener() {

                    @Override
                    public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
                                                   int pInitialLoopCount) {
                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
                                                        int pRemainingLoopCount, int pInitialLoopCount) {

                    }

                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
                                                        int pOldFrameIndex,
                                                        int pNewFrameIndex) {
                    }

                    @Override
                    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                        rivaleGuard.getSprite().setCurrentTileIndex(0);
                        SafeAttachDetach.detach(activity,
                                reviveSprite);
                    }
                });


    }

    /**
     * Same breeze animation as reviveGuard, but attached to the rival itself. When it finishes,
     * the rival's chariot sprite returns to tile 0 and a separate thread starts the rival's
     * after-duel action with true.
     */
    protected void reviveRivale() {
        final AnimatedSprite reviveSprite = magicManager.getHealingBreezeSprite();

        SafeAttachDetach.attach(app.getBaseGameActivity(),
                monsterManager.getRivale(),
            reviveSprite);

        reviveSprite.setPosition(monsterManager.getRivale().getWidth() / 2 - reviveSprite.getWidth() / 2,
                monsterManager.getRivale().getHeight() / 2 - reviveSprite.getHeight() / 2);

        long[] frameDurations = {70, 70, 70, 70, 70};
        int _zero = 0;
        int[] frameIndices = {_zero, 1, 2, 3, 4};
        reviveSprite.animate(frameDurations, frameIndices, false,
                new AnimatedSprite.IAnimationListener() {

                    @Override
                    public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
                                                   int pInitialLoopCount) {
                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
                                                        int pRemainingLoopCount, int pInitialLoopCount) {

                    }

                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
                                                        int pOldFrameIndex,
                                                        int pNewFrameIndex) {
                    }

                    @Override
                    public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
                        monsterManager.getRivale().getStreitwagenSprite().setCurrentTileIndex(0);
                        SafeAttachDetach.detach(activity,
                                reviveSprite);

                        // wait 2 seconds before the rivale acts
                        Thread waitingForRivaleAction = new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                // This runs on the waiting thread, not the update thread. An
                                // interrupted sleep is printed and the action then runs at once.
                                monsterManager.getRivale().handleActionAfterDuell(true);
                            }
                        };

                        waitingForRivaleAction.start();
                    }
                });


    }

    /**
     * Overwrites the stage xp that win stored in xpThisStage, so the result screen shows the
     * guard's xp. The xp stays 0 if the rival guard isn't a Monster. rivaleGuardBonus tells the
     * result screen to include this bonus.
     */
    protected void setGuardBonus() {
        // the xp of the defeated rivale guard is the bonus
        float xp = 0;
        if (rivaleGuard instanceof Monster) {
            xp = ((Monster) rivaleGuard).getXp();
        }
        xpThisStage = xp;
        experience.increaseXp(xp);
        rivaleGuardBonus = true;
    }

    /**
     * Adds the rival's gold to the player's total and records it separately so the result screen
     * can list it.
     */
    protected void setRivaleGoldBonus() {
        int goldBonus = monsterManager.getRivale().getGold();
        goldObject.setRivalenBonus(goldBonus);
        goldObject.increaseGold(goldBonus);
    }

    ////////////////////////Lycky Charm/////////////////////////////////////////////////////////

    private void calculateLuckyCharm() {
        Attribute luckyCharmAttribute = globalGameData.getAttribute(GlobalGameData.currentSlot,
                5);
        int prozent = 0;
        if (luckyCharmAttribute != null) {
            prozent = luckyCharmAttribute.getCurrentEffect();
            if (prozent == 1) {
                prozent = 0;
            }
        }
        int zufallszahl = random.nextInt(100);
        if (zufallszahl < prozent) {
            luckyCharm = true;
        } else {
            luckyCharm = false;
        }
    }

    private boolean isLuckyCharm() {
        return luckyCharm;
    }

    /**
     * Copies shared texture regions and the font from the resource manager and creates the monster
     * shot, monster and magic managers. The magic manager takes the monster manager's lane, so
     * that order is needed, and loadScene uses all of them, so this must run first.
     */
    public void createRessources() {
        mBitmapTextureAtlas = app.getResourceManager().mBitmapTextureAtlas;
        startTextureRegion = app.getResourceManager().startTextureRegion;
        mWallTextureRegion = app.getResourceManager().mWallTextureRegion;
        destroyedWallTextureRegion = app.getResourceManager().destroyedWallTextureRegion;
        monsterShootManager = new MonsterShootManager(activity, this, app);
        monsterManager = new MonsterManager(app, mBitmapTextureAtlas,
                stage, monsterShootManager);
        magicManager = new MagicManager(app, this, monsterManager.getLane());
        font = app.getResourceManager().fontGameManager;
        mPausedTextureRegion = app.getResourceManager().mPausedTextureRegion;
        mFailTextureRegion = app.getResourceManager().mFailTextureRegion;
        backgroundTextureRegion = app.getResourceManager().backgroundTextureRegion;
        dog1TextureRegion = app.getResourceManager().dog1TextureRegion;
        godsBlessingTextureRegion = app.getResourceManager().godsBlessingTextureRegion;
    }

    @Override
    public void createScene() {

        // Resets the camera position from a background thread after 500 ms. If the sleep is
        // interrupted, the reset is skipped.
        Thread waitForCameraReset = new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    app.resetCameraPosition();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };

        waitForCameraReset.start();
    }

    /**
     * Builds the playing field in dependency order: HUD and background, the layers, monster
     * sprites and labels, lists and wall sprites, the detect handler and touch listener, the shot
     * and bar managers, the wall, the magic layer, pause and result scenes with the guards, the
     * magic buttons and the two blessings. It ends with startStage, which needs all of them.
     */
    public void loadScene() {

        scene = this;
        app.getCamera().setHUD(getHud());
        activity = app.getBaseGameActivity();

        scene.setBackground(new SpriteBackground(new Sprite(0f, 0f, 800f, 480f,
                backgroundTextureRegion,
                app.getVbom())));

        playerLayer = new Entity();
        // Children are drawn in attach order, so firstLayer is drawn above playerLayer, and
        // magicLayer, attached later, is drawn above both.
        scene.attachChild(playerLayer);
        scene.attachChild(firstLayer);

        monsterManager.createSprites(scene, playerLayer);
        showStageLabel();
        showExperienceLabel();
        showHUDBackground();


        // lists
        projectileList = new LinkedList<Sprite>();
        projectilesToBeAdded = new LinkedList<Sprite>();
        defendersList = new LinkedList<DefendingObject>();


        bigWallSprite = new AnimatedSprite(0, 0, mWallTextureRegion, activity.getVertexBufferObjectManager());

        destroyedBigWallSprite = new AnimatedSprite(0, 0, destroyedWallTextureRegion,
                activity.getVertexBufferObjectManager());

        scene.registerUpdateHandler(detect);
        scene.setOnSceneTouchListener(playSceneTouchListener);

        shootManager = new ShootManager(activity.getTextureManager(),
                app, monsterManager.getPlayerSprite(), this);
        barManager = new BarManager(app, getHud());
        bigWall = new Wall(app, barManager, this);

        magicManager.setBarManager(barManager);
        bigWall.setShape(bigWallSprite);
        bigWall.setDestroyedShape(destroyedBigWallSprite);
        playerLayer.attachChild(bigWall.getShape());
        // After sortChildren the intact wall (99) and the destroyed wall (98) are drawn above
        // playerLayer children with lower z-indices.
        bigWall.getShape().setZIndex(99);
        bigWall.getDestroyedShape().setZIndex(98);
        // The wall is the first entry in defendersList; the block guard and the dog wall are
        // appended later and are checked after it in every frame.
        defendersList.add(bigWall);

        magicLayer = new Entity();
        scene.attachChild(magicLayer);
        playerLayer.sortChildren();

        // createSprites needs barManager for the result scene and bigWall for the guard positions,
        // so it must follow their creation.
        createSprites();
        magicManager.createMagicButtons();

        AnimatedSprite godsBlessingSprite = new AnimatedSprite(0, 0, godsBlessingTextureRegion,
                activity.getVertexBufferObjectManager());
        magicLayer.attachChild(godsBlessingSprite);
        godsBlessingSprite.setVisible(false);

        AnimatedSprite angelsTearSprite = new AnimatedSprite(0, 0, godsBlessingTextureRegion,
                activity.getVertexBufferObjectManager());
        magicLayer.attachChild(angelsTearSprite);
        angelsTearSprite.setVisible(false);

        // Both blessing sprites start hidden just beyond the top-left corner. The angels tear uses
        // the gods blessing sprite's size, which matches because both are built from the same
        // texture region.
        godsBlessingSprite.setPosition(-godsBlessingSprite.getWidth()
                , -godsBlessingSprite.getHeight());
        angelsTearSprite.setPosition(-godsBlessingSprite.getWidth()
                , -godsBlessingSprite.getHeight());

        godsBlessing = new GodsBlessing(bigWall, godsBlessingSprite, app, monsterManager,
                magicManager.getHealingBreezeSprite());

        angelsTear =
                new AngelsTear(bigWall, angelsTearSprite, app, magicManager,
                        magicManager.getHealingBreezeSprite(), monsterManager);

        startStage();
    }

    /**
     * Places the HUD background 120 from the left and flush with the bottom of the camera, since y
     * = camera height − sprite height; for a 480 high camera and a 60 high sprite, y is 420.
     */
    private void showHUDBackground() {
        Sprite hudBackground = new Sprite(0, 0,
               app.getResourceManager().ingameHUDBackgroundTextureRegion,
                app.getVbom());
        HUD hud  = getHud();

        if(hud != null) {
            hud.attachChild(hudBackground);

            hudBackground.setPosition(120,
                    app.getCameraHeight() - hudBackground.getHeight());
        }
    }

    /**
     * Creates the pause scene, the pause button, the result scene with its fail sprite, and the
     * guards. The fail sprite is centred horizontally using the paused texture's width and placed
     * at y 50. The pause button sits 30 from the right and 5 from the bottom of the camera.
     */
    public void createSprites() {
        mPauseScene = new PauseScene(this, monsterManager, app);
        float x = camera.getWidth() / 2 - mPausedTextureRegion.getWidth()
                / 2;
        float y = camera.getHeight() / 2 - mPausedTextureRegion.getHeight()
                / 2;
        pauseButtonSprite = new SwitchButtonSprite(0, 0, app.getResourceManager().pauseButtonTextureRegion,
                app.getVbom());
        pauseButtonSprite.setPosition(
                app.getCameraWidth() - pauseButtonSprite.getWidth() - 30
        , app.getCameraHeight() - pauseButtonSprite.getHeight() - 5);
        // attach pause button to scene
        SafeAttachDetach.attach(app.getBaseGameActivity(), getHud(),
                pauseButtonSprite);

        // A HUD sprite only receives clicks once it is registered as a touch area, so this must
        // happen before the listener is useful.
        getHud().registerTouchArea(pauseButtonSprite);
        registerPauseButtonTouchListener();

        mResultScene = new ResultScene(camera, this, app, barManager);
        failSprite = new Sprite(x, 50, mFailTextureRegion,
                activity.getVertexBufferObjectManager());
        if (!failSprite.hasParent()) {
            mResultScene.attachChild(failSprite);
        }

        mResultScene.setBackgroundEnabled(false);

        // The guards are created last because their positions depend on bigWall, which loadScene
        // creates before calling this method.
        createGuard();
    }

    /**
     * Gets the four guards from a GuardManager that is created only once. The dog and the bird sit
     * just right of the wall at heights 100 and 200. The golem and the block guard sit at the
     * wall's x and at 80 % and 65 % of the camera height, so a 480 high camera gives 384 and 312.
     */
    private void createGuard() {
        if (guardManager == null) {
            guardManager = new GuardManager(app, magicManager, this,
                    monsterManager.getLane());
        }
        guard = guardManager.getDogGuard((int) (bigWall.getLocation().x
                        + bigWall.getShape().getWidth()),
                100, monsterManager.getMonsterLayer());

        golemGuard = guardManager.getGolemGuard(bigWall.getLocation().x,
                (int) (app.getCamera().getHeight() * 0.8f), monsterManager
                        .getMonsterLayer());

        blockGuard = guardManager.getBlockGuard(bigWall.getLocation().x,
                (int) (app.getCamera().getHeight() * 0.65f),
                monsterManager.getMonsterLayer());
        vogelGuard = guardManager.getVogelGuard(
                (int) (bigWall.getLocation().x + bigWall.getShape().getWidth()),
                200, magicLayer);

        if (blockGuard != null) {
            defendersList.add(blockGuard);
        }

    }

    /**
     * Creates the dog wall on first use and adds it to defendersList. Later calls reset the same
     * object, so it is in the list only once. Either way its max hp becomes magicalPower.
     */
    public DogWall createDogWall(AnimatedSprite sprite, int magicalPower) {
        if (dogWall == null) {
            dogWall = new DogWall(app, this, sprite);
            defendersList.add(dogWall);
        } else {
            dogWall.reset();
        }
        dogWall.setMaxHp(magicalPower);

        return dogWall;
    }

    /**
     * Replaces only the reference; defendersList keeps whichever wall createDogWall added to it.
     */
    public void setDogWall(DogWall wall) {
        dogWall = wall;
    }

    /**
     * The button toggles: switched on pauses the game and switched off resumes it, naming the
     * listener as the reason passed to unPauseGame.
     */
    public void registerPauseButtonTouchListener() {

        pauseButtonSprite
                .setOnClickListener(new SwitchButtonSprite.OnClickListener() {

                    @Override
                    public void onClick(SwitchButtonSprite pButtonSprite,
                                        float pTouchAreaLocalX,
                                        float pTouchAreaLocalY) {
                        Log.d("PauseButton","state of button switched on= "
                                + pButtonSprite.isSwitchedOn());

                        if (pButtonSprite.isSwitchedOn() == false) {
                            unPauseGame("on click listener des buttons");
                        } else {
                            pauseGame();
                        }
                    }
                });
    }

    /**
     * Prepares the current stage. It sets the labels, re-rolls both blessing chances, restores the
     * intact wall, resets counters, touch mode, hp, mana, bars and the monster count, and unloads
     * the magic icons. Then it starts spawning, adds bosses on stages divisible by 20, and may
     * start the beginner tutorial.
     */
    public void startStage() {
        final int currentStage = stage.getCurrentStage();

        setTextForStageLabel(stage.getCurrentStage());
        setTextForXpLabel(experience.getXp());

        godsBlessing.calculateGodsBlessing();
        angelsTear.calculateAngelsTear();

        // The wall swap is queued on the update thread so that children are never attached or
        // detached while the engine is iterating the scene graph.
        activity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if (bigWall.isDestroyedWallShowing()) {
                    bigWall.getDestroyedShape().detachSelf();
                    playerLayer.attachChild(bigWall.getShape());
                    playerLayer.sortChildren();
                    bigWall.setDestroyedWallShowing(false);
                }
            }
        });

        deadTargets = 0;
        monsterManager.resetTargetCounter();
        setTouchEventHandleMode(TouchModes.TOUCH_MODE_SHOOTING);
        bigWall.setFullHP();
        magicManager.setManaToMax();
        barManager.setBarsToMax();
        stage.setAnzahlMonster();

        for (Magic magic : magicManager.getActiveMagicList()) {
            if (magic != null) {
                magic.setLoading(false);
                magic.setSpriteToNormalColor();
            }
        }

        monsterManager.createSpawnTimeHandler();
        // Boss schedule: stage 20 a hand, 40 a foot, 60 a hand and a foot, 80 a head, and every
        // other multiple of 20 (100, 120 and so on) all three.
        if (currentStage == 20) {
			monsterManager.createEndgegnerHand(0, 0, bigWall);
        } else if (currentStage == 40) {
			monsterManager.createEndgegnerFuss(0, 0, bigWall);
        } else if (currentStage == 60) {
			monsterManager.createEndgegnerHand(0, 0, bigWall);
			monsterManager.createEndgegnerFuss(0, 0, bigWall);
        } else if (currentStage == 80) {
			monsterManager.createEndgegnerKopf(0, 0, bigWall);
        } else if (currentStage % 20 == 0 && currentStage != 80
                && currentStage != 60 && currentStage != 40 &&
                currentStage != 20) {
			monsterManager.createEndgegnerHand(0, 0, bigWall);
			monsterManager.createEndgegnerFuss(0, 0, bigWall);
			monsterManager.createEndgegnerKopf(0, 0, bigWall);
        }

        magicManager.startBeginnerTutorial(stage.getCurrentStage());
    }

    /**
     * Replays the same stage after a loss. Unlike startStage, it clears the target and projectile
     * lists and removes the remaining monsters on the update thread. It doesn't reset the stage
     * label, touch mode or monster count, and it adds no bosses.
     */
    public void restartStage() {
        setTextForXpLabel(experience.getXp());
        targetList.clear();
        projectileList.clear();
        godsBlessing.calculateGodsBlessing();
        angelsTear.calculateAngelsTear();
        activity.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                monsterManager.removeMonster();
                if (bigWall.isDestroyedWallShowing()) {
                    bigWall.getDestroyedShape().detachSelf();
                    playerLayer.attachChild(bigWall.getShape());
                    playerLayer.sortChildren();
                    bigWall.setDestroyedWallShowing(false);
                }
            }
        });

        deadTargets = 0;
        monsterManager.resetTargetCounter();
        bigWall.setFullHP();
        magicManager.setManaToMax();
        barManager.setBarsToMax();

        for (Magic magic : magicManager.getActiveMagicList()) {
            if (magic != null) {
                magic.setLoading(false);
                magic.setSpriteToNormalColor();
            }
        }
        monsterManager.createSpawnTimeHandler();



    }

    public int getCurrentStage() {
        return stage.getCurrentStage();
    }

    public void setStage(int currentStage) {

        stage.setCurrentStage(currentStage);
    }

    public void setTouchEventHandleMode(int mode) {
        touchEventHandleMode = mode;
    }

    private int getTouchEventHandleMode() {
        return touchEventHandleMode;
    }

    /**
     * The trailing spaces give the Text room for characters; an AndEngine Text built this way
     * can't show more characters than its initial string, and "Stage: " plus the number has to
     * fit.
     */
    public void showStageLabel() {
        // Stage
        stageText = new Text(150, 18, font, "Stage:      ",
                app.getVbom());

        getHud().attachChild(stageText);
    }

    /**
     * The xp icon sits 20 to the right of the stage label and the number 10 to the right of the
     * icon. x uses stageText's width, so showStageLabel must run first. The 14 spaces reserve room
     * for the xp digits.
     */
    public void showExperienceLabel() {
        // xp
        TiledTextureRegion experienceTextureRegion = app
                .getResourceManager().experienceTextureRegion;

        float x = 150 + stageText.getWidth() + 20;
        AnimatedSprite xpSprite = new AnimatedSprite(x, 18,
                experienceTextureRegion, app.getVbom());
        getHud().attachChild(xpSprite);

        xpText = new Text(xpSprite.getWidth() + x + 10, 18,
                font, "              ", app.getVbom());
        getHud().attachChild(xpText);
    }

    // /// results

    private Sprite failSprite;

    /**
     * Ends a lost stage. It stops shooting and sounds, frees the remaining monsters, credits the
     * stage xp plus the knowledge share, hides the HUD and offers an interstitial. It fills the
     * result screen with a gold amount of 0 and stops monsters and spawning. Gold, xp and level
     * are saved but not the stage, so the same stage is replayed.
     */
    public void fail() {
        shootManager.setClimbModeShoot(false);
        app.getSoundPack().stopAllSounds();

      for (Monster monster : targetList) {
            monster.setInUse(false);
            monster.setAnfangsZustand();
        }
        float xpThisStage = experience.getXpThisStage();
        float knowLedgeAddition = xpThisStage * knowLedge;
        levelObject
                .increaseAllTimeXp((int) (xpThisStage + knowLedgeAddition));
        experience.increaseXp(knowLedgeAddition);
        levelObject.calculateCurrentLevel();
        clearSceneForResultScene();
        showInterstital();
        mResultScene.setStatisticsForStage(false, xpThisStage,
                (int) (knowLedgeAddition), goldObject.getGoldBonusHp(),
                goldObject.getGoldBonusLuckyCharm(), goldObject.getRivalenBonus(),
                rivaleGuardBonus,
                levelObject, 0);
        monsterManager.stopMonsterMovement();
        monsterManager.unregisterSpawnTimerHandler();
        setResultFlag(false);
        if (activity.getEngine().isRunning()) {
            // The result scene is shown and the slot saved only while the engine is running;
            // otherwise only the values above change.
            failSprite.setVisible(true);
            scene.setChildScene(mResultScene, false, true, true);
            mResultScene.showAd();
            // Update data base and save slot on every fail
            if (currentSaveSlot != null) {
                currentSaveSlot.setGold(goldObject.getGold());
                currentSaveSlot.setExperience(experience.getXp());
                currentSaveSlot.setLevel(levelObject.getCurrentLevel());
                currentSaveSlot.setTotalExperience(levelObject
                        .getAllTimeXpForLevel());
                globalGameData.writeSlotToDatabase(currentSaveSlot);
            }
        }
    }

    /**
     * The first call for a won stage, with wasRivaleDuellCheck false, books gold, xp and
     * knowledge, advances the stage and saves it. The new stage number then decides whether a
     * rival may appear. A later call, with the flag set, skips the booking and shows the result
     * screen.
     */
    public void win() {
        if (!wasRivaleDuellCheck) {
            calculateWonGold();
            experience.increaseXp(experience.getXpThisStage());
            xpThisStage = experience.getXpThisStage();
            knowLedgeAddition = xpThisStage * knowLedge;
            levelObject.increaseAllTimeXp((int) (xpThisStage + knowLedgeAddition));
            experience.increaseXp(knowLedgeAddition);
            levelObject.calculateCurrentLevel();
            // The stage advances before the rival check and is saved at once, so the win counts
            // even if a rival duel follows.
            setStage(getCurrentStage() + 1);
            if (currentSaveSlot != null) {
                currentSaveSlot.setGold(goldObject.getGold());
                currentSaveSlot.setExperience(experience.getXp());
                currentSaveSlot.setStage(getCurrentStage());
                currentSaveSlot.setLevel(levelObject.getCurrentLevel());
                currentSaveSlot.setTotalExperience(levelObject
                        .getAllTimeXpForLevel());
                globalGameData.writeSlotToDatabase(currentSaveSlot);
            }
        }

        // This reads the stage after the increment. Winning stage 10 gives 11, a certain rival.
        // Winning 20, 30 and so on gives a 70 % chance. Winning stage 3 gives 4, another certain
        // rival.
        if (getCurrentStage() == 11 && !wasRivaleDuellCheck) {
            startCheckForRivaleAppearence(100);
        } else if ((getCurrentStage() - 1) % 10 == 0 && !wasRivaleDuellCheck) {
            startCheckForRivaleAppearence(70);
        } else if (getCurrentStage() == 4 && !wasRivaleDuellCheck) {
            startCheckForRivaleAppearence(100);
        }
        else {
            // Shows the result of a win. setResultFlag(true) makes startNewStage start the next
            // stage instead of replaying this one.
            shootManager.setClimbModeShoot(false);
            app.getSoundPack().stopAllSounds();
            monsterManager.unregisterSpawnTimerHandler();
            setResultFlag(true);
            clearSceneForResultScene();
            if (activity.getEngine().isRunning()) {
                failSprite.setVisible(false);
                scene.setChildScene(mResultScene, false, true, true);
            }
            showInterstital();
            setWinningSceneShowing(true);
            mResultScene.setStatisticsForStage(true, xpThisStage,
                    (int) (knowLedgeAddition),
                    goldObject.getGoldBonusHp(), goldObject.getGoldBonusLuckyCharm(),
                    goldObject.getRivalenBonus(), rivaleGuardBonus, levelObject, standardGold);

            // Saved again, because gold and xp may have grown from the rival bonuses since the
            // first save; the stage and the level aren't written in this save.
            if (currentSaveSlot != null) {
                currentSaveSlot.setGold(goldObject.getGold());
                currentSaveSlot.setExperience(experience.getXp());
                currentSaveSlot.setTotalExperience(levelObject
                        .getAllTimeXpForLevel());
                globalGameData.writeSlotToDatabase(currentSaveSlot);
            }
            mResultScene.showAd();

        }

    }

    /**
     * Counts a played session and leaves it to AdManager whether an interstitial is shown now.
     */
    private void showInterstital() {
        AdManager.increaseSessionsPlayed();
        AdManager.showInterstitialIfAppropriate(true, app.getBaseGameActivity(), app);
    }

    private void setWinningSceneShowing(boolean winningSceneShowing) {
        this.winningSceneShowing = winningSceneShowing;
    }

    public boolean isWinningSceneShowing() {
        return winningSceneShowing;
    }

    /**
     * Rolls 0 to 99 against prozent. Below it, the dog guard stops, shooting ends, touches go to
     * the speech bubble, the rival is created and the player is prepared. Otherwise, or if any
     * step throws, win runs again. Because the flag is already set, that call shows the result and
     * doesn't roll again.
     */
    private void startCheckForRivaleAppearence(int prozent) {
        wasRivaleDuellCheck = true;
        try {
            int zufallszahl = random.nextInt(100);
            if (zufallszahl < prozent) {
                final boolean havingGuard;
                if (guard != null) {
                    guard.stopGuardActions();
                    havingGuard = true;
                } else {
                    havingGuard = false;
                }
                shootManager.setClimbModeShoot(false);
                setTouchEventHandleMode(TouchModes.TOUCH_MODE_SPEECHBUBBLE);
                monsterManager.createRivale(this, havingGuard);
                preparePlayerForRivaleDuell();
            } else {
                win();
            }
        } catch (Exception e) {
            win();
        }
    }

    /**
     * rivaleDuell stops detect from ending the game on a wall loss and stops
     * checkIfPlayerWonTheGame from scheduling a win while the duel runs.
     */
    private void preparePlayerForRivaleDuell() {
        setRivaleTalking(true);
        magicManager.setManaToMax();
        bigWall.setFullHP();
        rivaleDuell = true;
    }

    private void clearSceneForResultScene() {
        getHud().setVisible(false);
    }

    /**
     * Starts from standardGold and adds one for a wall with at least half its hp and one for the
     * lucky charm, so a wall at 60 of 100 hp with the charm gives 3.
     */
    private void calculateWonGold() {
        int wonGold = standardGold;
        // at least 50% health gives 1 gold bonus
        if (bigWall.getHP() >= bigWall.getMaxHp() / 2) {
            wonGold++;
            goldObject.setGoldBonusHp();
        }
        if (isLuckyCharm()) {
            wonGold++;
            goldObject.setGoldBonusLuckyCharm();
        }
        goldObject.increaseGold(wonGold);
    }

    /**
     * The pause scene is shown only when the result scene exists and isn't the current child
     * scene; the pause flag is set in every case. While paused, monsters stop, the button shows as
     * on, and a banner is shown.
     */
    public void pauseGame() {
        if (scene != null) {
            if (scene.getChildScene() != mResultScene) {
                if (mResultScene != null) {
                    monsterManager.setMonsterMovementPaused(true, "GM, pauseGame()");
                    pauseButtonSprite.setSwitchedOn(true);
                    scene.setChildScene((Scene) mPauseScene, false, true, true);
                    app.getSceneManager().setChildBaseScene(mPauseScene);
                    AdManager.showBanner(true, app.getBaseGameActivity());
                }
            }
        }

        setPauseFlag(true);
    }

    public void lockMonsterMovement(boolean lock) {
        monsterManager.setMonsterMovementLocked(lock, "GM, lockMonsterMovement");
    }

    /**
     * who is appended to the reason passed to the monster manager. When the result scene is the
     * child scene it stays in place; otherwise the pause scene is removed and the button switched
     * off.
     */
    public void unPauseGame(String who) {
        monsterManager.setMonsterMovementPaused(false, "GM, unPauseGame() " + who);
        app.getSceneManager().setChildBaseScene(null);
        if (scene.getChildScene() != mResultScene) {
            pauseButtonSprite.setSwitchedOn(false);
            scene.clearChildScene();
            scene.back();
        }
        AdManager.showBanner(false, app.getBaseGameActivity());
        setPauseFlag(false);
    }

    private void setPauseFlag(boolean isPaused) {
        pauseFlag = isPaused;
    }

    public boolean getPauseFlag() {
        return pauseFlag;
    }

    private void resetMusic() {
        if (app != null && app.getSoundPack() != null) {
            app.getSoundPack().stopBackgroundMusic();
            app.getSoundPack().playBackgroundMusic();
        }
    }

    /**
     * Runs after a result screen. A win (resultFlag true) starts the stage that win already
     * advanced; a loss sets the same stage again and replays it through restartStage.
     */
    private void startNewStage() {
        resetMusic();
        final int currentStage = getCurrentStage();
        if (getResultFlag()) {
            startStage();
        } else {
            setStage(currentStage);
            restartStage();
        }
    }

    private void setResultFlag(boolean won) {
        resultFlag = won;
    }

    public boolean getResultFlag() {
        return resultFlag;
    }

    public void setTextForStageLabel(int stage) {
        stageText.setText("Stage: " + stage);
    }

    public void setTextForXpLabel(int xp) {
        xpText.setText("" + xp);
    }

    /**
     * The detach is queued on the update thread so the sprite is never removed while the scene
     * graph is being iterated.
     */
    public void removeSprite(final Sprite _sprite) {
        activity.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                _sprite.detachSelf();
            }
        });
    }

    /**
     * make magic icons transparent if mana is too low or the magic is loading,
     * reset them if mana is big enough again, and start angels tear if no
     * magic is affordable
     */
    void handleChangeOfMagicIconsAndAngelsTear() {
        // change color of magic icons
        LinkedList<Magic> activeMagicList = magicManager.getActiveMagicList();
        for (Magic magic : activeMagicList) {
            if (magic != null) {
                if (magic.getManaCost() > magicManager.getMana()
                        || magic.isLoading()) {
                    magic.setSpriteTransparent();
                    if (magic.getManaCost() > magicManager.getMana()) {
                        magic.setLowManaLabel();
                    }
                } else {
                    // Mana exactly equal to the cost leaves the icon as it was, because the fade
                    // test needs cost > mana and this test needs cost < mana. With 30 mana, a
                    // magic costing 30 keeps its current look and its low-mana label.
                    if (magic.getManaCost() < magicManager.getMana()
                            && !magic.isLoading()) {
                        magic.setSpriteToNormalColor();
                    }
                }
                if (magic.getManaCost() < magicManager.getMana()) {
                    magic.removeLowManaLabel();
                }
            }
        }

        // start angels tear if no magic is affordable
        Magic magicElement1 = activeMagicList.get(0);
        Magic magicElement2 = activeMagicList.get(1);
        Magic magicElement3 = activeMagicList.get(2);
        int manaCostElement1 = Integer.MAX_VALUE;
        int manaCostElement2 = Integer.MAX_VALUE;
        int manaCostElement3 = Integer.MAX_VALUE;
        boolean magic1Vorhanden = false;
        boolean magic2Vorhanden = false;
        boolean magic3Vorhanden = false;
        if (magicElement1 != null) {
            manaCostElement1 = magicElement1.getManaCost();
            magic1Vorhanden = true;
        }
        if (magicElement2 != null) {
            manaCostElement2 = magicElement2.getManaCost();
            magic2Vorhanden = true;
        }
        if (magicElement3 != null) {
            manaCostElement3 = magicElement3.getManaCost();
            magic3Vorhanden = true;
        }
        if ((manaCostElement1 > magicManager.getMana())
                && (manaCostElement2 > magicManager.getMana())
                && (manaCostElement3 > magicManager.getMana())
                && (magic1Vorhanden || magic2Vorhanden || magic3Vorhanden)
                && angelsTear.isAngelsTear()) {
            // Clearing the flag right away makes the tear start at most once until it is set
            // again, which can happen when startStage or restartStage calls calculateAngelsTear.
            angelsTear.startAngelsTear();
            angelsTear.setAngelsTear(false);
        }
    }

    /**
     * winOrFail 1 calls win, 0 calls fail, any other value does nothing. Both are run on the
     * update thread after the wait.
     */
    protected void waitForResultScreen(final int winOrFail,
                                       final int millisForWaiting) {
        // The wait runs on its own thread so the update thread keeps running. As called in this
        // class, a win waits 2000 ms and a loss 100 ms. An interrupted sleep is printed and the
        // result follows at once.
        Thread waitingForResultScreenThread = new Thread() {
            @Override
            public void run() {

                try {
                    Thread.sleep(millisForWaiting);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                activity.runOnUpdateThread(new Runnable() {
                    @Override
                    public void run() {
                        if (winOrFail == 1) {
                            win();
                        } else if (winOrFail == 0) {
                            fail();
                        }
                    }
                });
            }
        };

        waitingForResultScreenThread.start();
    }

    /**
     * Pushes a recoilable monster right by recoil when recoil is at least 1, so recoil 4 moves x
     * from 300 to 304. It clears the monster's modifiers and restarts its walk if it is alive and
     * not stopped. It also ends attack mode, removes its attack handler and clears the collided
     * flag, so the defenders can catch it again.
     */
    public void performRecoil(Monster _target, int recoil, String who) {
        if (_target.isRecoilable() && recoil >= 1) {
            _target.clearEntityModifiers();
            _target.setRecoil(recoil);
            _target.setX(_target.getX() + recoil);


            if (!_target.isDead()) {
                if (!_target.hasStopped) {
                    _target.animateMonster();
                }
                _target.setAttackMode(false);
            }

            activity.getEngine().unregisterUpdateHandler(
                    _target.getAttackHandler());
            _target.setIsCollided(false);

        }
    }

    /**
     * Called after the frame loop, because removing entries from targetList inside its for-each
     * loop would throw ConcurrentModificationException.
     */
    protected void removeDeadMonstersFromTargetList() {
        for (Monster monster : deadMonsters) {
            targetList.remove(monster);
        }
        deadMonsters.clear();
    }

    /**
     * Like removeDeadMonstersFromTargetList, this runs after the frame loop and empties the queue,
     * so no projectile is removed twice.
     */
    protected void removeProjectilesFromProjectileList() {
        for (Projectile projectile : projectilesToRemove) {
            projectileList.remove(projectile);
        }
        projectilesToRemove.clear();

    }

    public Scene getScene() {
        return scene;
    }

    /**
     * Counts the kill and moves the stage progress bar, then, on the update thread, detaches the
     * monster and returns it to its initial state for reuse. Freeing it only after the detach keeps
     * a spawn queued before the detach from taking it and losing it off the layer.
     */
    public void removeSpritesOfDeadMonsters(final Monster _target) {
        deadTargets++;
        // The progress shown is deadTargets out of the stage's monster count, for example 6 of 20.
        barManager.setProgress(deadTargets, stage.getAnzahlMonster());
        activity.runOnUpdateThread(new Runnable() {

            @Override
            public void run() {
                _target.detachSelf();
                _target.setInUse(false);
                _target.setAnfangsZustand();
            }
        });
    }

    public void setCurrentSlot(MagicSlot magicSlot) {
        currentMagicSlot = magicSlot;
    }

    private MagicSlot getCurrentMagicSlot() {

        return currentMagicSlot;
    }

    public void healDefenderHp(int healingValue) {
        bigWall.increaseHP(healingValue);

    }

    public DefendingObject getBigWall() {
        return bigWall;
    }

    public Entity getMagicLayer() {
        return magicLayer;
    }

    public Entity getPlayerLayer() {
        return playerLayer;
    }

    public LinkedList<Monster> getMonsterList() {
        return targetList;
    }

    /**
     * A shallow clone: a separate list holding the same Monster objects, so a caller can keep it
     * while detect removes entries from targetList.
     */
    public LinkedList<Monster> getCopyMonsterList() {
        return (LinkedList<Monster>) targetList.clone();
    }

    /**
     * Rolls again on each call and stores the result in criticalHit. With prozentForCritHit 25,
     * rolls 0 to 24 out of 0 to 99 give double damage.
     */
    public boolean isCriticalHit() {
        int zufallszahl = random.nextInt(100);
        if (zufallszahl < prozentForCritHit) {
            criticalHit = true;
        } else {
            criticalHit = false;
        }
        return criticalHit;
    }

    @Override
    public void onBackKeyPressed() {
        pauseGame();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return null;
    }

    /**
     * Clears the scene manager's references, the lists and the shot manager. It then detaches the
     * scene, removes the HUD from the camera and clears every engine update handler, which also
     * removes the duel handler.
     */
    @Override
    public void disposeScene() {
        setWinningSceneShowing(false);
        app.getSceneManager().setChildBaseScene(null);
        app.getSceneManager().setGameManager(null);

        mPauseScene = null;

        projectileList.clear();
        projectilesToBeAdded.clear();
        defendersList.clear();

        deadMonsters.clear();
        targetList.clear();

        if (shootManager != null) {
            shootManager.setClimbModeShoot(false);
            shootManager = null;
        }

        if (scene != null) {
            scene.detachSelf();
        }
        app.getCamera().setHUD(null);

        app.getBaseGameActivity().getEngine().clearUpdateHandlers();
    }

    public void setDraggingModeType(int draggingModeType) {
        this.draggingModeType = draggingModeType;
    }

    /**
     * Created on first use, so labels, buttons and the bar manager built before or after loadScene
     * sets the camera's HUD all use the same instance.
     */
    public HUD getHud() {
        if (hud == null) {
            hud = new HUD();
        }
        return hud;
    }

    public void setStachelball(StachelBallMagic stachelBall) {
        this.stachelBall = stachelBall;
    }

    public Entity getMonsterLayer() {
        return monsterManager.getMonsterLayer();
    }

    public Entity getFirstLayer() {
        return firstLayer;
    }

    public int getCurrentLevel() {
        return levelObject.getCurrentLevel();
    }

    /**
     * A monster is gone once it is entirely past the left edge (x ≤ −width, e.g. x −40 for a 40
     * wide monster). It is queued for removal and counted in deadTargets, and its xp is still
     * awarded with the stage factor.
     */
    private void killOutOfBoundsMonster(Monster _target) {
        if (_target.getX() <= -_target.getWidth()) {
            deadMonsters.add(_target);
            deadTargets++;
            experience.increaseXp(_target.getXp() * stageMultiplikator);
            setTextForXpLabel(experience.getXp());
        }
    }

    /**
     * For a shootable monster, each defender is checked in turn. A real contact with a defending
     * defender, while the monster isn't yet collided, stops the monster, marks it collided and
     * adds it to that defender's list. Otherwise a monster reaching its own stop point halts and
     * attacks. A not-shootable monster is skipped and false is returned.
     */
    private boolean handleMonsterDefendingObjectCollide(Monster _target,
                                                        boolean defenderHit, Iterator<DefendingObject> defenders) {
        if (!(_target instanceof NotShootableMonster)) {
            while (defenders.hasNext()) {
                DefendingObject _defender = defenders.next();
                if (_target.collidesWith(_defender.getShape())
                        && _defender.isDefending()
                        && !_target.getIsCollided()
                        && _defender.isRealCollide(_target)) {
                    defenderHit = true;
                } else if (_target.stopMonsterToStartAttack() && !_target.getStoppedStatus()){
                    _target.setAttackMode(true);

                    _target.clearEntityModifiers();
                    _target.stopAnimation(8);
                    _target.setStoppedStatus(true);

                    if (!_target.isGodsBlessingPushBack()) {
                        _target.animateHalt(_defender, monsterManager);
                    }
                }

                if (defenderHit) {
                    if (_defender != null) {
                        _target.setAttackMode(true);
                        _target.clearEntityModifiers();
                        _target.stopAnimation(8);
                        _target.setIsCollided(true);
                        _defender.addMonsterToList(_target);
                        if (!_target.isGodsBlessingPushBack()) {
                            _target.animateHalt(_defender, monsterManager);
                        }

                    }
                    defenderHit = false;

                }

                // Overwritten for every defender, so after the call it holds the state of the last
                // defender in defendersList.
                defenderDestroyed = _defender.isDestroyed();
                // release the monsters that attacked the destroyed defender
                if (defenderDestroyed) {
                    LinkedList<Monster> collidedMonstersList = _defender
                            .getCollidedmonstersList();
                    for (Monster monster : collidedMonstersList) {
                        if (!monster.isDead()) {
                            if (monster instanceof BounceAttackMonster
                                    || monster instanceof DistanceAttackMonster) {
                                // A bounce or distance attacker at or past its stop point is set
                                // back onto it. Any other monster resumes walking, is no longer
                                // collided or stopped, and loses its attack handler.
                                if (monster.getX() <= monster.getStopPoint()) {
                                    monster.setPosition(monster.getStopPoint(),
                                            monster.getY());
                                }
                            } else {
                                monster.animateMonster();
                                monster.setIsCollided(false);
                                monster.setStoppedStatus(false);
                                mEngine.unregisterUpdateHandler(monster
                                        .getAttackHandler());
                            }
                        }
                    }
                    _defender.clearCollidedMonsterList();
                }
            }
            return defenderHit;
        } else {
            defenderHit = false;
            return defenderHit;
        }
    }


    /**
     * For a shootable monster, off-screen projectiles are queued for removal. The first live
     * projectile touching the living monster is queued, disabled and hidden, deals its damage and
     * pushes the monster back, and the loop stops. Disabling it matters because every monster gets
     * a fresh iterator over the same list, so the projectile would otherwise hit again.
     */
    private void handleProjectileMonsterCollide(Monster _target,
                                                Iterator<Projectile> projectiles) {
        if (!(_target instanceof NotShootableMonster)) {
            while (projectiles.hasNext()) {
                Projectile _projectile = projectiles.next();

                // projectile is outside of the screen
                if ((_projectile.getX() >= camera.getWidth())
                        || (_projectile.getY() >= camera.getHeight()
                        + _projectile.getHeight())
                        || (_projectile.getY() <= -_projectile.getHeight())) {
                    projectilesToRemove.add(_projectile);
                } else {
                    if (_projectile.collides(_target)) {
                        if (_projectile.isDamageDoingAble() && !_target.isDead()) {
                            boolean monsterHit = true;
                            projectilesToRemove.add(_projectile);
                            _projectile.setDamageDoingAble(false);
                            _projectile.setVisible(false);

                            if (monsterHit && !_target.isDead()) {
                                // A critical hit doubles the projectile's damage, so 15 becomes
                                // 30; a new roll is made for every hit.
                                if (isCriticalHit()) {
                                    _target.hit(_projectile
                                            .getDamage() * 2);
                                } else {
                                    _target.hit(_projectile
                                            .getDamage());
                                }
                                this.performRecoil(_target, recoil,
                                        "monsterHit && targetDead");
                                break;
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * A win needs an empty target list, no rival duel and at least the stage's monster count of
     * kills and escapes. The result screen follows 2 seconds later and is scheduled only once.
     */
    private void checkIfPlayerWonTheGame() {
        if (targetList.size() == 0 && !rivaleDuell) {
            if (deadTargets >= stage
                    .getAnzahlMonster()) {
                if (!resultingModeStarted) {
                    resultingModeStarted = true;
                    waitForResultScreen(1, 2000);
                }
            }
        }
    }

    protected void startFailingProcess() {
        if (!resultingModeStarted) {
            resultingModeStarted = true;
            waitForResultScreen(0, 100);
        }
    }

    /**
     * Each guard gets its own shallow copy, so changes a guard makes to its list affect neither
     * targetList nor the other guard's list.
     */
    private void giveGuardAFreshListOfTargets() {
        if (guard != null) {
            LinkedList<Monster> targetListForGuard = (LinkedList<Monster>)
                    targetList.clone();
            guard.setMonsterList(targetListForGuard);
        }
        if (vogelGuard != null) {
            LinkedList<Monster> targetListForGuard = (LinkedList<Monster>)
                    targetList.clone();
            vogelGuard.setMonsterList(targetListForGuard);
        }
    }

    /**
     * Switches back to the intact wall once hp rises above a quarter of max, for example above 25
     * of 100, and turns off the warning symbol. It is called from detect, which runs on the update
     * thread, so it attaches and detaches directly.
     */
    private void updateWallAppearance() {
        if (bigWall.isDestroyedWallShowing()) {
            if (bigWall.getHP() > bigWall.getMaxHp() / 4) {
                barManager.disableWarnSymbol();
                playerLayer
                        .attachChild(bigWall.getShape());
                bigWall.getDestroyedShape().detachSelf();
                playerLayer.sortChildren();
                bigWall.setDestroyedWallShowing(false);
            }
        }
    }

    /**
     * Applies three contact attackers to one monster. The dog guard hits only shootable monsters
     * during its damage phase and pushes back 5. The golem hits on any contact and pushes back by
     * its own recoil. The spike ball hits on overlap with its computed bounds and pushes back 20.
     * Each sets hitByGuard, so none of them hits a monster whose flag is already set.
     */
    private void handleGuardStuff(Monster _target) {
        if (guard != null && !(_target instanceof NotShootableMonster)) {

            if (_target.collidesWith(guard.getSprite())) {
                if (guard
                        .isDoingDamage()
                        && !_target.isDead()) {
                    if (!_target
                            .isHitByGuard()) {
                        _target.hit(guard
                                .getDamage());
                        this.performRecoil(
                                _target,
                                5,
                                "guardPushBack");
                        _target.setHitByGuard(true);
                        guard.addMonsterToHitList(_target);
                    }
                }
            }
        }

        if (golemGuard != null
                && _target.collidesWith(golemGuard
                .getSprite())) {
            if (!_target.isDead() && !_target.isHitByGuard()) {
                _target.hit(golemGuard.getDamage());
                this.performRecoil(_target, golemGuard.getRecoil(),
                        "guardPushBack");
                _target.setHitByGuard(true);
                golemGuard.addMonsterToHitList(_target);
            }
        }

        // collide with stachelball
        if (stachelBall != null) {
            boolean monsterCollidedBall = _target.isColliding(
                    stachelBall.getCalculateX(),
                    stachelBall.getCalculateY(),
                    stachelBall.getCalculatedWidth(),
                    stachelBall.getCalculatedHeight());
            if (!_target.isDead() && !_target.isHitByGuard()) {
                if (monsterCollidedBall) {
                    _target.hit(stachelBall.getDamage());
                    this.performRecoil(_target, 20,
                            "guardPushBack");
                    _target.setHitByGuard(true);
                    stachelBall.addMonsterToHitList(_target);
                }
            }
        }

    }

    /**
     * The per-frame game loop. It fetches the targets and sorts them with MonsterSorterByY, giving
     * rising z-indices so later monsters draw in front. For each monster it checks escape,
     * defenders, the wall loss, projectiles, guards and death. Then it updates the wall and the
     * magic icons, sorts the layer, removes queued entries, hands the list back, refreshes the
     * guard lists and checks for a win.
     */
    IUpdateHandler detect = new IUpdateHandler() {
        @Override
        public void onUpdate(float pSecondsElapsed) {
            targetList = monsterManager.getTargetList();
            Collections.sort(targetList, monsterSorterByY);
            int zIndex = 0;
            boolean defenderHit = false;
            for (Monster _target : targetList) {
                _target.setZIndex(zIndex);
                zIndex++;
                killOutOfBoundsMonster(_target);

                Iterator<DefendingObject> defenders = defendersList
                        .iterator();
                defenderHit = handleMonsterDefendingObjectCollide(_target,
                        defenderHit, defenders);

                // On a wall loss outside a duel, a gods blessing that is available but not yet
                // running is started. With no blessing, the failing process starts and every
                // attack handler is removed; while a blessing runs, nothing else happens here. The
                // flag is then cleared and the loop ends for this frame.
                failed = bigWall.getGameEnd();
                // end game
                if (failed && !rivaleDuell) {

                    if (godsBlessing.isGodsBlessing() && !godsBlessing.isRunning()) {
                        // A copy is passed because detect later removes entries from targetList
                        // while the blessing still holds its monsters.
                        godsBlessing.startGodsBlessing(getCopyMonsterList());
                    } else {
                        if (!godsBlessing.isGodsBlessing()) {
                            startFailingProcess();

                            for (Monster leftMonster : monsterManager
                                    .getTargetList()) {
                                mEngine.unregisterUpdateHandler(leftMonster
                                        .getAttackHandler());
                            }
                        }
                    }
                    bigWall.setGameEnd(false);
                    break;
                }

                Iterator<Projectile> projectiles = shootManager
                        .getActiveProjectilesList().iterator();
                handleProjectileMonsterCollide(_target, projectiles);

                handleGuardStuff(_target);

                // update statistics and remove dead target from screen
                checkIfTargetIsDeadAndClaimExperience(_target);

            }
            updateWallAppearance();
            handleChangeOfMagicIconsAndAngelsTear();
            monsterManager.getMonsterLayer().sortChildren();

            // clean up at the end
            removeDeadMonstersFromTargetList();

            removeProjectilesFromProjectileList();

            monsterManager.setTargetList(targetList);

            // lets give vogel and guard a fresh list of targets
            giveGuardAFreshListOfTargets();

            checkIfPlayerWonTheGame();
        }

        @Override
        public void reset() {
        }
    };

    /**
     * Returns false in every mode. In speech bubble mode, only a finger lift is passed to the
     * rival, together with the wall and the monster manager.
     */
    public boolean onSceneTouchEvent(final Scene pScene,
                                     final TouchEvent pSceneTouchEvent) {

        if (getTouchEventHandleMode() == TouchModes.TOUCH_MODE_SHOOTING) {
            handleTouchActionForShooting(pSceneTouchEvent);
        } else if (getTouchEventHandleMode() == TouchModes.TOUCH_MODE_DRAWING) {
            handleTouchActionForDrawing(pSceneTouchEvent);
        } else if (getTouchEventHandleMode() == TouchModes.TOUCH_MODE_DRAGGING) {
            handleTouchActionForDragging(pSceneTouchEvent);
        } else if (getTouchEventHandleMode() == TouchModes.TOUCH_MODE_SPEECHBUBBLE) {
            if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                monsterManager.getRivale().handleActionAfterBubbleTouch(
                        bigWall, monsterManager);
            }
        }
        return false;
    }

    /**
     * Records where the stroke starts on down and its latest point on every move, and returns to
     * shooting when the finger is lifted.
     */
    private void handleTouchActionForDrawing(TouchEvent pSceneTouchEvent) {
        int lineUsageCount = 0;
        switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_DOWN:

                drawModestartX = pSceneTouchEvent.getX();
                drawModestartY = pSceneTouchEvent.getY();
                break;
            case TouchEvent.ACTION_UP:
                setTouchEventHandleMode(TouchModes.TOUCH_MODE_SHOOTING);

                break;
            case TouchEvent.ACTION_MOVE:

                lineUsageCount++;
                drawModelastX = pSceneTouchEvent.getX();
                drawModelastY = pSceneTouchEvent.getY();
                break;
            default:
                break;
        }

    }

    /**
     * Ignored while the rival is talking. Otherwise draggingModeType selects the magic slot, the
     * golem or the block guard, and lifting the finger finishes the drag and returns to shooting.
     */
    private void handleTouchActionForDragging(TouchEvent pSceneTouchEvent) {
        if (isRivaleTalking() == false) {
            switch (pSceneTouchEvent.getAction()) {
                case TouchEvent.ACTION_DOWN:
                    handleDragActionOnTouchDown(pSceneTouchEvent);
                    break;
                case TouchEvent.ACTION_UP:
                    handleDragActionOnTouchUp(pSceneTouchEvent);
                    setTouchEventHandleMode(TouchModes.TOUCH_MODE_SHOOTING);
                    break;
                case TouchEvent.ACTION_MOVE:
                    handleDragActionWhileMoving(pSceneTouchEvent);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Ending a magic drag also stops the beginner tutorial, and ending a guard drag stops the
     * guard tutorial, before the drop is handled at the touch point.
     */
    private void handleDragActionOnTouchUp(TouchEvent pSceneTouchEvent) {
        // magic
        if (draggingModeType == TouchModes.DRAG_MODE_MAGIC) {
            magicManager.stopBeginnerTutorial(stage.getCurrentStage());
            getCurrentMagicSlot().handleActionOnStopDragging(
                    pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        } // golem guard
        else if (draggingModeType == TouchModes.DRAG_MODE_GOLEM) {
            guardManager.stopGuardTutorial();
            golemGuard.handleActionOnStopDragging(pSceneTouchEvent.getX(),
                    pSceneTouchEvent.getY());
        } // block guard
        else if (draggingModeType == TouchModes.DRAG_MODE_BLOCKGUARD) {
            guardManager.stopGuardTutorial();
            blockGuard.handleActionOnStopDragging(pSceneTouchEvent.getX(),
                    pSceneTouchEvent.getY());
        }
    }

    private void handleDragActionWhileMoving(TouchEvent pSceneTouchEvent) {
        // magic
        if (draggingModeType == TouchModes.DRAG_MODE_MAGIC) {
            getCurrentMagicSlot().handleActionWhileMoving(
                    pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        } // golem Guard
        else if (draggingModeType == TouchModes.DRAG_MODE_GOLEM) {
            golemGuard.handleActionWhileMoving(pSceneTouchEvent.getX(),
                    pSceneTouchEvent.getY());
        } // block guard
        else if (draggingModeType == TouchModes.DRAG_MODE_BLOCKGUARD) {
            blockGuard.handleActionWhileMoving(pSceneTouchEvent.getX(),
                    pSceneTouchEvent.getY());
        }
    }

    /**
     * For magic, setCurrentSlot must have been called before dragging starts; getCurrentMagicSlot
     * returns null otherwise and this call throws.
     */
    private void handleDragActionOnTouchDown(TouchEvent pSceneTouchEvent) {

        // magic
        if (draggingModeType == TouchModes.DRAG_MODE_MAGIC) {
            getCurrentMagicSlot().handleActionOnStartDragging(
                    pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
        } // golem Guard
        else if (draggingModeType == TouchModes.DRAG_MODE_GOLEM) {
            golemGuard.handleActionOnStartDragging(pSceneTouchEvent.getX(),
                    pSceneTouchEvent.getY());
        } // block guard
        else if (draggingModeType == TouchModes.DRAG_MODE_BLOCKGUARD) {
            blockGuard.handleActionOnStartDragging(pSceneTouchEvent.getX(),
                    pSceneTouchEvent.getY());
        }
    }

    /**
     * Down starts shooting and aims the bow, move re-aims it, and up stops shooting and ends the
     * beginner tutorial. Every event, including up, passes its point to setShootingCoordinates.
     */
    private void handleTouchActionForShooting(TouchEvent pSceneTouchEvent) {

        final float x = pSceneTouchEvent.getX();
        final float y = pSceneTouchEvent.getY();

        if (pSceneTouchEvent.isActionDown()) {
            shooting = true;
            shootManager.setClimbModeShoot(shooting);
            shootManager.setBowRotation(x, y);
        }

        if (pSceneTouchEvent.isActionMove()) {
            shootManager.setBowRotation(x, y);
        }

        if (pSceneTouchEvent.isActionUp()) {
            shooting = false;
            shootManager.setClimbModeShoot(shooting);
            magicManager.stopBeginnerTutorial(stage.getCurrentStage());
        }

        shootManager.setShootingCoordinates(x, y);

    }

    public void setRivaleTalking(boolean rivaleTalking) {
        this.rivaleTalking = rivaleTalking;
    }

    public boolean isRivaleTalking() {
        return rivaleTalking;
    }

}
