/*
 * Builds the main menu scene. It sets up a background, a Play/Credits/Exit button column that a
 * ShapeIntoTheScreenSlider slides in, three settings switches for sound, vibration and immersive
 * mode, and a contact button. On start it opens the save-slot database, adds three slot entries,
 * checks a timed reward attribute and starts a short background thread that resets the camera and
 * shows a banner. Play hides the initial buttons and fills a LevelSelector with save-slot sprites.
 * Touching a slot stores its number in GlobalGameData.currentSlot, asks the SceneManager for the
 * loading and upgrade scenes, and disposes this scene. Attach and detach work on menu buttons and
 * selectors is mostly posted to the engine's update thread, while the boolean flags record which
 * button group is shown.
 */
package com.caldaro.nightmaredefender.scenes;

import android.util.Log;
import android.widget.Toast;

import com.caldaro.nightmaredefender.MainActivity;
import com.caldaro.nightmaredefender.R;
import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.attributes.CritHitAttribute;
import com.caldaro.nightmaredefender.attributes.HealthAttribute;
import com.caldaro.nightmaredefender.attributes.KnowledgeAttribute;
import com.caldaro.nightmaredefender.attributes.ManaAttribute;
import com.caldaro.nightmaredefender.attributes.RecoilAttribute;
import com.caldaro.nightmaredefender.attributes.SpeedAttribute;
import com.caldaro.nightmaredefender.attributes.StrengthAttribute;
import com.caldaro.nightmaredefender.database.SaveSlot;
import com.caldaro.nightmaredefender.database.SaveSlotsDataBase;
import com.caldaro.nightmaredefender.guard.attr.BlockGuardCourageAttribute;
import com.caldaro.nightmaredefender.guard.attr.DogGuardCourageAttribute;
import com.caldaro.nightmaredefender.guard.attr.DogGuardIntelligenceAttribute;
import com.caldaro.nightmaredefender.guard.attr.DogGuardLevelAttribute;
import com.caldaro.nightmaredefender.guard.attr.DogGuardStrengthAttribute;
import com.caldaro.nightmaredefender.guard.attr.DogGuardWillpowerAttribute;
import com.caldaro.nightmaredefender.guard.attr.GolemGuardCourageAttribute;
import com.caldaro.nightmaredefender.guard.attr.GolemGuardLevelAttribute;
import com.caldaro.nightmaredefender.guard.attr.GolemGuardStrengthAttribute;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.ResourceManager;
import com.caldaro.nightmaredefender.manager.SceneManager;
import com.caldaro.nightmaredefender.menuItems.SaveSlotDisplay;
import com.caldaro.nightmaredefender.menuItems.TouchListener;
import com.caldaro.nightmaredefender.menus.LevelSelector;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.settings.SettingImmersiveAttribute;
import com.caldaro.nightmaredefender.settings.SettingVibrationAttribute;
import com.caldaro.nightmaredefender.settings.SettingVolumeAttribute;
import com.caldaro.nightmaredefender.skills.GlimmerOfHopeSkill;
import com.caldaro.nightmaredefender.skills.TimeShotSkill;
import com.caldaro.nightmaredefender.util.AdManager;
import com.caldaro.nightmaredefender.util.ButtonFactory;
import com.caldaro.nightmaredefender.util.CustomTouchEvents;
import com.caldaro.nightmaredefender.util.SafeAttachDetach;
import com.caldaro.nightmaredefender.util.ShapeIntoTheScreenSlider;
import com.caldaro.nightmaredefender.util.SoundPack;
import com.caldaro.nightmaredefender.util.SwitchButtonSprite;
import com.caldaro.nightmaredefender.util.TextButtonSprite;
import com.caldaro.nightmaredefender.z.util.AttributeTexts;
import com.caldaro.nightmaredefender.z.util.MailService;
import com.caldaro.nightmaredefender.z.util.PapageiGuardWarteService;
import com.caldaro.nightmaredefender.z.util.RateService;
import com.caldaro.nightmaredefender.z.util.Util;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class MainMenuScene extends BaseScene {
    /*Menu Items*/

    private List<Sprite> levelList;
    /**
     * disposeScene passes this list to disposeArrayOfSprites, which skips it while it is null.
     */
    private List<Sprite> worldList;
    /**
     * Shown while the main menu is visible and restored by both the Back button and the back key;
     * Play swaps in loadScreenBackground.
     */
    private SpriteBackground startingScreenBackground;
    private SpriteBackground loadScreenBackground;

    /**
     * Created in showWorldSelector and added to the level selector's HUD only when
     * showLevelSelector is called with customLevels set.
     */
    TextButtonSprite addButton;
    TextButtonSprite backButtonWorld;

    /**
     * Created once in createScene so showLevelSelector can add it as a HUD element; its click runs
     * the "Back" branch of createButton.
     */
    TextButtonSprite backButtonLevel;

    /**
     * Created lazily on the update thread by the first showLevelSelector call and reused
     * afterwards.
     */
    private LevelSelector levelSelector;
    private LevelSelector customWorldSelector;

    /**
     * Holds Play, Credits and Exit, and later also the three settings switches, so every attach,
     * detach and dispose pass over this list covers the switches too.
     */
    private LinkedList<Sprite> initialMenuButtonsList;
    private LinkedList<Sprite> customLevelMenuButtonsList;

    private TextButtonSprite exitButtonSprite;
    private TextButtonSprite playButtonSprite;
    private TextButtonSprite creditsButtonSprite;

    private TextButtonSprite customButtonSprite;

    private TextButtonSprite newWorldButtonSprite;
    private TextButtonSprite openWorldButtonSprite;

    private ShapeIntoTheScreenSlider customLevelsMenuSlider;
    private ShapeIntoTheScreenSlider mainButtonsMenuSlider;

    private CreditsScene creditScene;

    /**
     * Gates the Exit and Play clicks and the back key's exit; cleared by removeInitialMenuButtons
     * and set again by bringBackInitialMenuButtons.
     */
    private boolean initialMenuVisible = true;
    /**
     * Each flag mirrors whether its slider was last slid in; toggles flip it, the hide methods
     * force it to false.
     */
    private boolean customLevelsControlBlendIn = false;
    private boolean mainControlBlendIn = false;

    private SwitchButtonSprite vibrationSwitch;
    private SwitchButtonSprite volumeSwitch;
    private SwitchButtonSprite immersiveSwitch;

    /**
     * Set to 0.5f in createScene and used for every slide in or out.
     */
    private float slideDuration;

    /*Positioning*/
    private float buttonXLeft;
    private float buttonYLeft;
    private float buttonXRight;
    private float buttonYRight;
    private float padding;
    float startingX;
    float startingY;

    private LevelSelector campaignWorldSelector;


    /**
     * The menu content is built in createScene, not here.
     */
    public MainMenuScene(App app,
                         ResourceManager resMan, SceneManager sceneManager) {
        super(app, resMan, sceneManager);
    }

    @Override
    public void createScene() {

        AttributeTexts aus = new AttributeTexts(app.getBaseGameActivity());

        Log.d(""
                + "Testico2", "position: " + camera.getCenterX() + " : " + camera.getCenterY());

        // Must be set before createInitialButtons, which adds to these values for each button it
        // places.
        buttonXLeft = camera.getXMin() + 90;
        buttonYLeft = camera.getXMin() + 20;

        padding = 15;

        slideDuration = 0.5f;

        startingX = camera.getCenterX();
        startingY = camera.getCenterY();

        buttonXRight = camera.getWidth() - 200;
        buttonYRight = 20f;


        // The lists and sliders must exist before createInitialButtons and
        // checkSoundAndVibrationSettings add shapes to mainButtonsMenuSlider.
        initialMenuButtonsList = new LinkedList<Sprite>();
        customLevelMenuButtonsList = new LinkedList<Sprite>();
        customLevelsMenuSlider = new ShapeIntoTheScreenSlider(camera.getWidth(), camera.getHeight(), this, 4);
        mainButtonsMenuSlider = new ShapeIntoTheScreenSlider(camera.getWidth(), camera.getHeight(), this, 5);

        creditScene = new CreditsScene(app);

        // Built before any selector is shown, because showLevelSelector adds this button to its
        // HUD.
        backButtonLevel = createButton("Back");

        createBackground();
        createInitialButtons();
        // Slides the main buttons in without touching mainControlBlendIn, which stays false here.
        mainButtonsMenuSlider.slideIn(true, slideDuration);
        bringBackInitialMenuButtons();
        // The database is registered on app before the calls below, which read it back through
        // app.getDataBase().
        SaveSlotsDataBase db = new SaveSlotsDataBase(app.getBaseGameActivity());
        app.setDataBase(db);
        // Adds three SaveSlot entries on every start, matching the three slot displays built by
        // createSampeLevelList.
        db.addSlotEntry(new SaveSlot(1, 1, 1, 0, 0, 5, 0));
        db.addSlotEntry(new SaveSlot(2, 1, 1, 0, 0, 5, 0));
        db.addSlotEntry(new SaveSlot(3, 1, 1, 0, 0, 5, 0));
        db.showAllEquipSlots();

        // Runs after the database exists, because the check reads dates from it.
        checkPapageiGuard(db);

        String currentDate = app.getDataBase().getCurrentDate();
        Log.d("Werbung", "currentDAte beim startup = " + currentDate);
        // Writes the current date under key (1, 2) on each startup and then reads it back only for
        // logging.
        app.getDataBase().writeDateObject(1, 2, currentDate);

        String ausDB = app.getDataBase().getDateStringFor(1, 2);
        Log.d("Werbung", "date aus db beim startup = " + ausDB);

        // The 500 ms wait runs on its own thread so createScene returns at once; an interrupt only
        // prints the stack trace and skips both the camera reset and the banner.
        new Thread() {
            public void run() {
                try {
                    sleep(500);
                    moveBackToOriginalCameraPosition();
                    AdManager.showStartAppBanner(false, activity);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }.start();

        // Runs after createInitialButtons so the switches are appended after Play, Credits and
        // Exit and share mainButtonsMenuSlider with them.
        checkSoundAndVibrationSettings();
        createContactSymbol();
        RateService.openRateDialog(app.getBaseGameActivity());

    }


    /**
     * Reads attribute 7005 of slot 1 after a refresh and only logs when it is missing or already
     * 1. Otherwise it asks the database whether 60 * 3 seconds have passed for date key (1, 1). If
     * they have, it stores the value 1 and shows a toast. If not, it hands the remaining wait to
     * PapageiGuardWarteService.
     */
    private void checkPapageiGuard(SaveSlotsDataBase db) {
        GlobalGameData globalGameData = GlobalGameData.getInstance(app);
        globalGameData.refresh();
        Attribute attr = globalGameData.getAttribute(1, 7005);
        if (attr != null) {
            Log.d("Papagei", "papagei besitz attr war nichtnull");
            if (attr.getCurrentValue() != 1) {
                Log.d("Papagei", "papagei besitz attr war nicht null aber value auch nicht 1");
                String stringDate = db.getCurrentDate();
                Log.d("Papagei", "Wtf: " + stringDate);
                boolean papageiBekommen = db.hasTimePassedSinceDate(1, 1, stringDate, 60 * 3);
                if (papageiBekommen) {
                    Log.d("Papagei", "papagei attr notnull, value nicht 1 aber genug zeit vergangen, papagei besitz wird gespeichert");
                    // The new value is written to slot 1 so later refreshes see it as 1 and this
                    // branch is not taken again.
                    attr.setCurrentValue(1);
                    globalGameData.writeAttributeToDatabase(attr, 1);
                    // The Toast is posted with runOnUiThread because Android toasts are created
                    // and shown from the UI thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String text = activity.getString(R.string.papagai_guard_received);
                            Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
                            toast.show();
                        }
                    });
                } else {
                    // Remaining wait is |180 - elapsed|, where elapsed is measured from the stored
                    // (1, 1) date; for example 50 seconds elapsed gives 130 seconds passed to
                    // tickWaiting.
                    int seconds = db.getSecondsDifference(db.getDateStringFor(1, 1));
                    seconds = Math.abs((60 * 3) - seconds);
                    PapageiGuardWarteService.tickWaiting(seconds, app.getBaseGameActivity(), app);
                }
            } else {
                Log.d("Papagei", "papagei attr war nicht null und 1");
            }
        } else {
            Log.d("Papagei", "papagei Attr war null");
        }
    }

    /**
     * Called from the startup thread, the back key and a save-slot touch; the reset itself is done
     * by app.
     */
    public void moveBackToOriginalCameraPosition() {
        app.resetCameraPosition();
    }

    /**
     * The order in which buttons are added decides their positions, since each
     * positionButtonsRegisterTouchArea call advances the left-side coordinates: Play gets the
     * first position, Exit the last. The buttons are not attached here;
     * bringBackInitialMenuButtons attaches them.
     */
    private void createInitialButtons() {
        playButtonSprite = createButton("Play");
        creditsButtonSprite = createButton("Credits");
        exitButtonSprite = createButton("Exit");

        initialMenuButtonsList.add(playButtonSprite);
        initialMenuButtonsList.add(creditsButtonSprite);
        initialMenuButtonsList.add(exitButtonSprite);

        for (Sprite mButtonSprite : initialMenuButtonsList) {
            positionButtonsRegisterTouchArea(mButtonSprite, true);

        }
    }

    /**
     * Slides in when the flag says hidden and out otherwise, then flips the flag so the next call
     * does the opposite.
     */
    private void toggleMainControlButtons() {
        if (!mainControlBlendIn) {
            mainButtonsMenuSlider.slideIn(true, slideDuration);
        } else {
            mainButtonsMenuSlider.slideOut(true, slideDuration);
        }
        mainControlBlendIn = (mainControlBlendIn) ? false : true;
    }

    private void createCustomLevelButtons() {
        if (newWorldButtonSprite == null && openWorldButtonSprite == null) {
            newWorldButtonSprite = createButton("Create new world");
            openWorldButtonSprite = createButton("Open existing world");
            customLevelMenuButtonsList.add(newWorldButtonSprite);
            customLevelMenuButtonsList.add(openWorldButtonSprite);

            for (Sprite mButtonSprite : customLevelMenuButtonsList) {
                positionButtonsRegisterTouchArea(mButtonSprite, false);
            }
        }
    }

    private void toggleCustomLevelButtons() {
        if (!customLevelsControlBlendIn) {
            customLevelsMenuSlider.slideIn(true, slideDuration);
        } else {
            customLevelsMenuSlider.slideOut(true, slideDuration);
        }
        customLevelsControlBlendIn = (customLevelsControlBlendIn) ? false : true;
    }

    /**
     * Slides out only if the buttons were last slid in; the flag is cleared either way so a later
     * toggle slides them in.
     */
    public void hideCustomLevelButtons() {
        if (customLevelsControlBlendIn) {
            customLevelsMenuSlider.slideOut(true, slideDuration);
        }
        customLevelsControlBlendIn = false;
    }

    /**
     * Same rule as hideCustomLevelButtons, applied to the main button slider.
     */
    public void hideMainControlButtons() {
        if (mainControlBlendIn) {
            mainButtonsMenuSlider.slideOut(true, slideDuration);
        }
        mainControlBlendIn = false;
    }


    /**
     * With the initial menu showing, the back key ends the process. Otherwise it resets the
     * camera, runs the same steps as the Back button and restores the starting background.
     */
    @Override
    public void onBackKeyPressed() {
        if (initialMenuVisible) {
            System.exit(0);
        }
        Log.d("Testico2", "Camera position: " + camera.getCenterX() + " ; " + camera.getCenterY());
        moveBackToOriginalCameraPosition();
        backButtonPressed();
        setBackground(startingScreenBackground);
    }

    /**
     * Both backgrounds are built once at 800 x 480 from their own texture regions; only the
     * starting one is set here.
     */
    private void createBackground() {
        startingScreenBackground = new SpriteBackground(new Sprite(0, 0, 800, 480, resourcesManager.backgroundSkyTextureRegion, app.getVbom()));
        loadScreenBackground = new SpriteBackground((new Sprite(0, 0, 800, 480, resourcesManager.backgroundUpgradeTextureRegion, app.getVbom())));

        setBackground(startingScreenBackground);
    }

    /**
     * Runs on the update thread so attaching and registering the selector happen between engine
     * updates rather than from the touch thread. The selector is created only once. Its HUD
     * elements (back button, optional add button, title text) are added only while it has no
     * parent, so an already attached selector keeps the ones it got first. buildLevelSelector runs
     * only for a non-null list.
     */
    public void showLevelSelector(final List<Sprite> levels, final
    boolean customLevels, final String title) {

        ((BaseGameActivity) activity).runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if (levelSelector == null) {
                    levelSelector = new LevelSelector(
                            1, 1,
                            new LevelSelector.Padding(150, 100), camera);
                }

                levelSelector.setItemList(levels);

                if (!levelSelector.hasParent()) {
                    levelSelector.addHUDElement((BaseGameActivity) activity, backButtonLevel);
                    attachChild(levelSelector);
                    registerTouchArea(levelSelector);

                    // For the Play path customLevels is false, so only the back button and title
                    // are added.
                    if (customLevels) {
                        //Add boutton only for custom Levels
                        levelSelector.addHUDElement((BaseGameActivity) activity, addButton);
                    }
                    Text text = new Text(0, 0, resourcesManager.menuTextFont, title, app.getVbom());
                    levelSelector.addHUDElement((BaseGameActivity) activity, text);
                }

                if (levels != null) {
                    levelSelector.buildLevelSelector(); // Used to configure
                    // content of buttons
                }

            }
        });

    }


    /**
     * Cache for the save-slot sprites, filled on the first createSampeLevelList call.
     */
    ArrayList<Sprite> saveSlotList;
    /**
     * Builds one SaveSlotDisplay for each id 1 to 3 and keeps their sprites. Later calls return
     * the same list, so pressing Play again after Back reuses the same sprites and touch
     * listeners.
     */
    private ArrayList<Sprite> createSampeLevelList() {
        if (saveSlotList == null) {
            saveSlotList = new ArrayList<Sprite>();

            for (int i = 1; i < 4; i++) {
                final SaveSlotDisplay slotty = createSlot(i);

                saveSlotList.add(slotty.getSprite());
            }
        }
        return saveSlotList;
    }

    /**
     * Creates a new back and add button on each call, before the update-thread work runs. As in
     * showLevelSelector, the selector is built once and gets its back button only on its first
     * attach. buildLevelSelector runs on every call here, even for a null list.
     */
    public void showWorldSelector(final List<Sprite> liste) {
        backButtonWorld = createButton("Back");
        addButton = createButton("Add");
        ((BaseGameActivity) activity).runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if (customWorldSelector == null) {
                    customWorldSelector = new LevelSelector(
                            1, 1,
                            new LevelSelector.Padding(150, 100), camera);
                }

                customWorldSelector.setItemList(liste);

                if (!customWorldSelector.hasParent()) {
                    customWorldSelector.addHUDElement((BaseGameActivity) activity, backButtonWorld);
                    attachChild(customWorldSelector);
                    registerTouchArea(customWorldSelector);
                }

                customWorldSelector.buildLevelSelector(); // Used to
                // configure
            }
        });
    }


    /**
     * Flags change at once on the calling thread while the detach runs later on the update thread.
     * The detach also covers the three settings switches, which were added to this list.
     */
    private void removeInitialMenuButtons() {
        mainControlBlendIn = false;
        initialMenuVisible = false;
        ((BaseGameActivity) activity).runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (Sprite mButtonSprite : initialMenuButtonsList) {
                    mButtonSprite.detachSelf();
                }
            }
        });


    }

    /**
     * Same pattern as removeInitialMenuButtons for the custom-level buttons: flag cleared now,
     * detach posted.
     */
    public void removeCustomMenuButtons() {
        customLevelsControlBlendIn = false;
        ((BaseGameActivity) activity).runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (Sprite mButtonSprite : customLevelMenuButtonsList) {
                    mButtonSprite.detachSelf();
                }
            }

        });

    }

    /**
     * initialMenuVisible is set before the posted attach runs, so Exit and Play clicks are
     * accepted again right away.
     */
    private void bringBackInitialMenuButtons() {
        initialMenuVisible = true;

        ((BaseGameActivity) activity).runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (Sprite mButtonSprite : initialMenuButtonsList) {
                    // The hasParent check skips entities that are still attached, since
                    // AndEngine's attachChild rejects a child that already has a parent.
                    if (!mButtonSprite.hasParent()) {
                        attachChild(mButtonSprite);
                    }
                }

            }
        });
    }


    private void bringBackCustomControlButtons() {
        ((BaseGameActivity) activity).runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                for (Sprite mButtonSprite : customLevelMenuButtonsList) {
                    if (!mButtonSprite.hasParent()) {
                        attachChild(mButtonSprite);
                    }
                }
            }
        });
    }

    /**
     * The click action is chosen by the label passed in. Exit ends the process and Play opens the
     * save-slot selector, both only while the initial menu is visible. Back returns to the main
     * menu, and Credits opens a credits child scene. Any other label, such as Add or the world
     * labels, gets a listener that does nothing.
     */
    private TextButtonSprite createButton(final String text) {
        TextButtonSprite mButtonSprite = new TextButtonSprite(100, 20, resourcesManager.blackButtonTextureRegion, ((BaseGameActivity) activity).getVertexBufferObjectManager(), text, resourcesManager.menuTextFont);
        mButtonSprite.setOnClickListener(new ButtonSprite.OnClickListener() {

            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (text == "Exit" && initialMenuVisible) {
                    System.exit(0);
                } else if (text == "Play" && initialMenuVisible) {
                    // Play hides both button groups, switches to the load background and shows the
                    // three save slots with custom mode off and a blank title.
                    removeInitialMenuButtons();
                    removeCustomMenuButtons();
                    setBackground(loadScreenBackground);
                    showLevelSelector(createSampeLevelList(), false, " ");
                } else if (text == "Back") {
                    backButtonPressed();
                    setBackground(startingScreenBackground);
                } else if (text == "Credits") {
                    // A new CreditsScene is built on every click; with AndEngine's setChildScene
                    // flags this menu keeps drawing but stops updating and taking touches while
                    // the child is set.
                    setChildScene(new CreditsScene(app), false, true, true);
                }
            }
        });


        return mButtonSprite;
    }

    /**
     * Placed at 0, 0; callers set the real position afterwards.
     */
    private SwitchButtonSprite createSwitch(TiledTextureRegion region) {
        SwitchButtonSprite mButtonSprite = new SwitchButtonSprite(0, 0, region, ((BaseGameActivity) activity).getVertexBufferObjectManager());
        return mButtonSprite;
    }


    /**
     * The listener reacts only to LOAD_SAVE_SLOT_TOUCHED. It hides the selectors and resets the
     * camera, then stores this slot's id in GlobalGameData.currentSlot before the loading and
     * upgrade scenes are created. Disposing this scene comes last, after the new scenes are
     * requested.
     */
    private SaveSlotDisplay createSlot(int id) {
        SaveSlotDisplay saveSlot = new SaveSlotDisplay(resourcesManager,
                app, this, id);

        TouchListener myListener = new TouchListener() {
            @Override
            public void touchOccurred(Object event) {
                if (event == CustomTouchEvents.LOAD_SAVE_SLOT_TOUCHED) {
                    hideSelector();
                    moveBackToOriginalCameraPosition();
                    GlobalGameData.currentSlot = id;

                    sceneManager.createLoadingScene();
                    sceneManager.createUpgradeScene();
                    disposeScene();
                }
            }
        };

        saveSlot.addTouchListener(myListener);

        return saveSlot;
    }


    /**
     * Both selectors are created lazily, so each is quit only if it exists.
     */
    private void hideSelector() {
        if (levelSelector != null) {
            levelSelector.quit((BaseGameActivity) activity);
        }
        if (customWorldSelector != null) {
            customWorldSelector.quit((BaseGameActivity) activity);

        }
    }

    /**
     * Left-side buttons move 15 right and height + 15 along y on each call; with getXMin 0 and a
     * button of height h, the first lands at (105, 35 + h) and the second at (120, 50 + 2h).
     * Right-side buttons start at width - 200 and 20 and move 15 left per call. Each button is
     * registered for touch and added to its side's slider at its final position.
     */
    private void positionButtonsRegisterTouchArea(Sprite mButtonSprite, boolean
            leftSide) {
        if (leftSide) {
            buttonXLeft += padding;
            buttonYLeft += mButtonSprite.getHeight() + padding;
            mButtonSprite.setPosition(buttonXLeft, buttonYLeft);
            registerTouchArea(mButtonSprite);
            mainButtonsMenuSlider.addShape(mButtonSprite, mButtonSprite.getX(), mButtonSprite.getY(), camera);
            Log.d("Testico2", "position of button: " + mButtonSprite.getX() + " : " + mButtonSprite.getY());
        } else {
            buttonXRight -= padding;
            buttonYRight += mButtonSprite.getHeight() + padding;
            mButtonSprite.setPosition(buttonXRight, buttonYRight);
            registerTouchArea(mButtonSprite);
            customLevelsMenuSlider.addShape(mButtonSprite, mButtonSprite.getX(), mButtonSprite.getY());
        }
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    /**
     * The worldList entry is skipped while that list is null. The isDisposed check keeps the scene
     * from being disposed a second time.
     */
    @Override
    public void disposeScene() {
        disposeArrayOfSprites(worldList);
        disposeArrayOfSprites(initialMenuButtonsList);
        disposeArrayOfSprites(customLevelMenuButtonsList);

        this.detachSelf();
        if (!this.isDisposed()) {
            this.dispose();
        }

    }


    /**
     * A null list is skipped; each sprite is detached first and disposed only if not already
     * disposed.
     */
    private void disposeArrayOfSprites(List<Sprite> list) {
        if (list != null) {
            for (Sprite sp : list) {
                sp.detachSelf();
                if (!sp.isDisposed()) {
                    sp.dispose();
                }
            }
        }
    }

    /**
     * Hides any selector, reattaches the initial buttons (which also sets initialMenuVisible),
     * toggles the main slider and finally removes the level selector's touch area so it stops
     * taking touches.
     */
    private void backButtonPressed() {
        hideSelector();
        bringBackInitialMenuButtons();
        toggleMainControlButtons();
        unregisterTouchArea(levelSelector);
    }

    /**
     * Each of the three switches reads its attribute from slot 0, is created, attached,
     * positioned, added to the main slider and registered for touch. For sound and vibration, a
     * stored value above 0 turns the switch on and the feature off: a volume value of 1 switches
     * volumeSwitch on and disables SoundPack volume, while 0 or a missing attribute enables it.
     * Immersive mode is read the other way round.
     */
    private void checkSoundAndVibrationSettings() {
        GlobalGameData data = GlobalGameData.getInstance(app);
        data.refresh();
        Attribute volumeAttr = data.getAttributeDirectlyFromDb(0, 7000);
        volumeSwitch = createSwitch(resourcesManager.soundSwitchTextureRegion);
        SafeAttachDetach.attach(app.getBaseGameActivity(), this, volumeSwitch);
        final float switchTop = app.getCameraHeight() - volumeSwitch.getHeight() - 10;
        // The switch sits two widths plus 30 from the right edge; for a camera 800 wide and a
        // switch 64 wide that is 800 - 128 - 30 = 642.
        final int volumeSwitchXCoord = (int) (app.getCameraWidth() - (volumeSwitch.getWidth() * 2) - 30);
        final float volumeSwitchYCoord = 15;
        volumeSwitch.setPosition(volumeSwitchXCoord, volumeSwitchYCoord);
        mainButtonsMenuSlider.addShape(volumeSwitch, volumeSwitchXCoord, volumeSwitchYCoord, camera);
        registerTouchArea(volumeSwitch);
        boolean volumeOff = false;
        if (volumeAttr != null) {
            Log.d("Music", "volumeAttr war nicht null, value = " + volumeAttr.getCurrentValue());
            if (volumeAttr.getCurrentValue() > 0) {
                volumeOff = true;
            }
        }

        if (volumeOff) {
            volumeSwitch.setSwitchedOn(true);
            SoundPack.enableVolume(false);
        } else {
            app.getSoundPack();
            SoundPack.enableVolume(true);
        }


        Attribute vibrateAttr = data.getAttributeDirectlyFromDb(0, 7001);

        vibrationSwitch = createSwitch(resourcesManager.vibrationSwitchTextureRegion);
        SafeAttachDetach.attach(app.getBaseGameActivity(), this, vibrationSwitch);
        vibrationSwitch.setPosition(volumeSwitch.getX() + volumeSwitch.getWidth() + volumeSwitchXCoord + 6 /*padding*/, volumeSwitch.getY());
        mainButtonsMenuSlider.addShape(vibrationSwitch, volumeSwitch.getX() + volumeSwitch.getWidth() + 15 /*padding*/, volumeSwitch.getY(), camera);
        registerTouchArea(vibrationSwitch);
        boolean vibrateOff = false;
        if (vibrateAttr != null) {
            Log.d("Music", "vibrateAttr war nicht null, value = " + vibrateAttr.getCurrentValue());
            if (vibrateAttr.getCurrentValue() > 0) {
                vibrateOff = true;
            }
        }
        // A value of 0 or a missing attribute leaves Util.vibrateOn as it was, since there is no
        // else branch.
        if (vibrateOff) {
            vibrationSwitch.setSwitchedOn(true);
            Util.vibrateOn = false;
        }

        Attribute immersiveAttr = data.getAttributeDirectlyFromDb(0, 6999);

        immersiveSwitch = createSwitch(resourcesManager.immersiveSwitchTextureRegion);
        SafeAttachDetach.attach(app.getBaseGameActivity(), this, immersiveSwitch);
        registerTouchArea(immersiveSwitch);
        // The immersive switch sits 3 to the right of the vibration switch and its own height plus
        // 40 away on y.
        immersiveSwitch.setPosition(vibrationSwitch.getX() + 3, vibrationSwitch.getY() + immersiveSwitch.getHeight() + 40);
        mainButtonsMenuSlider.addShape(immersiveSwitch, immersiveSwitch.getX(), immersiveSwitch.getY(), camera);
        // Immersive starts as off with the switch on; only a stored value above 0 enables
        // immersive mode and leaves the switch off.
        boolean immersiveOff = true;
        if (immersiveAttr != null) {
            Log.d("Music", "immersive war nicht null, value = " + immersiveAttr.getCurrentValue());
            if (immersiveAttr.getCurrentValue() > 0) {
                immersiveOff = false;
            }
        } else {
            Log.d("Music", "immersive war   null ");
        }
        if (!immersiveOff) {
            MainActivity.setImmersiveModeEnabled(true);
        }

        immersiveSwitch.setSwitchedOn(immersiveOff);


        // Adding the switches here makes them detach, reattach and dispose together with the main
        // buttons.
        initialMenuButtonsList.add(vibrationSwitch);
        initialMenuButtonsList.add(volumeSwitch);
        initialMenuButtonsList.add(immersiveSwitch);

        createVibrateSwitchListener(vibrationSwitch);
        createSoundSwitchListener(volumeSwitch);
        createImmersiveSwitchListener(immersiveSwitch);

    }


    /**
     * A switched-on button maps to vibration off and a stored SettingVibrationAttribute built with
     * 1, matching startup, where a value above 0 switches it on. Otherwise vibration is on and 0
     * is stored; both writes go to slot 0.
     */
    private void createVibrateSwitchListener(SwitchButtonSprite button) {
        button.setOnClickListener(new SwitchButtonSprite.OnClickListener() {
            @Override
            public void onClick(SwitchButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                GlobalGameData data = GlobalGameData.getInstance(app);

                if (pButtonSprite.isSwitchedOn()) {
                    Util.vibrateOn = false;
                    SettingVibrationAttribute attr = new SettingVibrationAttribute(1);
                    data.writeAttributeToDatabase(attr, 0);
                } else {
                    Util.vibrateOn = true;
                    SettingVibrationAttribute attr = new SettingVibrationAttribute(0);
                    data.writeAttributeToDatabase(attr, 0);
                }
            }
        });
    }

    /**
     * Same mapping as the vibration switch: switched on means volume disabled and a
     * SettingVolumeAttribute built with 1; otherwise volume enabled and 0, written to slot 0.
     */
    private void createSoundSwitchListener(SwitchButtonSprite button) {
        button.setOnClickListener(new SwitchButtonSprite.OnClickListener() {
            @Override
            public void onClick(SwitchButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                GlobalGameData data = GlobalGameData.getInstance(app);
                Log.d("Music", "is sound switched on = " + pButtonSprite.isSwitchedOn());
                if (pButtonSprite.isSwitchedOn()) {
                    SoundPack.enableVolume(false);
                    SettingVolumeAttribute attr = new SettingVolumeAttribute(1);
                    data.writeAttributeToDatabase(attr, 0);
                } else {
                    SoundPack.enableVolume(true);
                    SettingVolumeAttribute attr = new SettingVolumeAttribute(0);
                    data.writeAttributeToDatabase(attr, 0);
                }
            }
        });
    }

    /**
     * Inverted compared with the other two switches: switched on disables immersive mode and
     * stores 0, switched off enables it and stores 1. This matches startup, where a value above 0
     * enables immersive mode and leaves the switch off.
     */
    private void createImmersiveSwitchListener(SwitchButtonSprite button) {
        button.setOnClickListener(new SwitchButtonSprite.OnClickListener() {
            @Override
            public void onClick(SwitchButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                GlobalGameData data = GlobalGameData.getInstance(app);
                Log.d("Music", "is immersive switched on = " + pButtonSprite.isSwitchedOn());
                if (pButtonSprite.isSwitchedOn()) {
                    MainActivity.setImmersiveModeEnabled(false);
                    SettingImmersiveAttribute attr = new SettingImmersiveAttribute(0);
                    data.writeAttributeToDatabase(attr, 0);
                } else {
                    MainActivity.setImmersiveModeEnabled(true);
                    SettingImmersiveAttribute attr = new SettingImmersiveAttribute(1);
                    data.writeAttributeToDatabase(attr, 0);
                }
            }
        });
    }

    /**
     * The button is placed 15 in from the left and 15 from the bottom edge by camera height. A
     * click hands the activity to MailService.sendEmail, and the touch area is registered after
     * attaching.
     */
    private void createContactSymbol() {
        TextButtonSprite contactButton = ButtonFactory.createTextButton(" ", app.getResourceManager().contactTextureRegion, app.getVbom(), app.getResourceManager().loadingFont);

        SafeAttachDetach.attach(app.getBaseGameActivity(), this, contactButton);
        contactButton.setPosition(15, app.getCameraHeight() - contactButton.getHeight() - 15);
        contactButton.setOnClickListener(new ButtonSprite.OnClickListener() {
            @Override
            public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                MailService.sendEmail(app.getBaseGameActivity());
            }
        });

        registerTouchArea(contactButton);
    }

    private void test() {


        CritHitAttribute attr = new CritHitAttribute(1);
        int kosten = getGesamtkostenOf(attr, 4);
        Log.d("Tobin", "cost critHit = " + kosten);

        StrengthAttribute attr2 = new StrengthAttribute(1);
        int kosten2 = getGesamtkostenOf(attr2, 11);
        Log.d("Tobin", "cost strength = " + kosten2);

        SpeedAttribute attr3 = new SpeedAttribute(1);
        int kosten3 = getGesamtkostenOf(attr3, 8);
        Log.d("Tobin", "cost speed = " + kosten3);

        RecoilAttribute attr4 = new RecoilAttribute(1);
        int kosten4 = getGesamtkostenOf(attr4, 4);
        Log.d("Tobin", "cost speed = " + kosten4);

        KnowledgeAttribute attr5 = new KnowledgeAttribute(1);
        int kosten5 = getGesamtkostenOf(attr5, 4);
        Log.d("Tobin", "cost speed = " + kosten5);

        HealthAttribute attr6 = new HealthAttribute(1);
        int kosten6 = getGesamtkostenOf(attr6, 4);
        Log.d("Tobin", "cost speed = " + kosten6);

        ManaAttribute attr7 = new ManaAttribute(1);
        int kosten7 = getGesamtkostenOf(attr7, 2);
        Log.d("Tobin", "cost speed = " + kosten7);

        GlimmerOfHopeSkill attr8 = new GlimmerOfHopeSkill(1);
        int kosten8 = getGesamtkostenOf(attr8, 4);
        Log.d("Tobin", "cost glimmerofhope = " + kosten8);

        TimeShotSkill attr9 = new TimeShotSkill(1);
        int kosten9 = getGesamtkostenOf(attr9, 4);
        Log.d("Tobin", "cost glimmerofhope = " + kosten9);

        DogGuardStrengthAttribute attr10 = new DogGuardStrengthAttribute(1);
        int kosten10 = getGesamtkostenOf(attr10, 3);
        Log.d("Tobin", "cost glimmerofhope = " + kosten10);

        DogGuardCourageAttribute attr11 = new DogGuardCourageAttribute(1);
        int kosten11 = getGesamtkostenOf(attr11, 3);
        Log.d("Tobin", "cost glimmerofhope = " + kosten11);

        DogGuardIntelligenceAttribute attr12 = new DogGuardIntelligenceAttribute(1);
        int kosten12 = getGesamtkostenOf(attr12, 4);
        Log.d("Tobin", "cost glimmerofhope = " + kosten12);

        DogGuardWillpowerAttribute attr13 = new DogGuardWillpowerAttribute(1);
        int kosten13 = getGesamtkostenOf(attr13, 4);
        Log.d("Tobin", "cost glimmerofhope = " + kosten13);

        DogGuardLevelAttribute attr14 = new DogGuardLevelAttribute(1);
        int kosten14 = getGesamtkostenOf(attr14, 4);
        Log.d("Tobin", "cost glimmerofhope = " + kosten14);

        GolemGuardStrengthAttribute attr15 = new GolemGuardStrengthAttribute(1);
        int kosten15 = getGesamtkostenOf(attr15, 1);
        Log.d("Tobin", "cost glimmerofhope = " + kosten15);

        GolemGuardCourageAttribute attr16 = new GolemGuardCourageAttribute(1);
        int kosten16 = getGesamtkostenOf(attr16, 1);
        Log.d("Tobin", "cost glimmerofhope = " + kosten16);

        GolemGuardLevelAttribute attr17 = new GolemGuardLevelAttribute(1);
        int kosten17 = getGesamtkostenOf(attr17, 3);
        Log.d("Tobin", "cost glimmerofhope = " + kosten17);

        BlockGuardCourageAttribute attr18 = new BlockGuardCourageAttribute(1);
        int kosten18 = getGesamtkostenOf(attr18, 1);
        Log.d("Tobin", "cost glimmerofhope = " + kosten18);

        int gesamtkostenExp = kosten;
        gesamtkostenExp += kosten2;
        gesamtkostenExp += kosten3;
        gesamtkostenExp += kosten4;
        gesamtkostenExp += kosten5;
        gesamtkostenExp += kosten6;
        gesamtkostenExp += kosten14;
        gesamtkostenExp += kosten17;
        int gesamtGold = kosten7;
        gesamtGold += kosten8;
        gesamtGold += kosten9;
        gesamtGold += kosten10;
        gesamtGold += kosten11;
        gesamtGold += kosten12;
        gesamtGold += kosten13;
        gesamtGold += kosten15;
        gesamtGold += kosten16;
        gesamtGold += kosten18;

        Log.d("Tobin", "gesamtkosten exp = " + gesamtkostenExp + " gesamtkosten gold = " + gesamtGold);

    }

    /**
     * Sums getCost for each current value from 1 to level; for level 3 that is cost at 1 + cost at
     * 2 + cost at 3. The attribute passed in is changed and ends with level as its current value.
     * A level of 0 or below skips the loop and returns 0.
     */
    public int getGesamtkostenOf(Attribute attr, int level) {
        int cost2 = 0;
        for (int i = 1; i < level + 1; i++) {
            attr.setCurrentValue(i);
            cost2 += attr.getCost();
        }
        return cost2;
    }

}
