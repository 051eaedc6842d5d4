/*
 * Decides, before a match begins, whether any of the three guards has reached a level that
 * triggers an evolution, and either starts the game at once or first shows an evolution screen.
 * checkStates refreshes the shared GlobalGameData, then each guard check reads its appearance and
 * level attributes for the current slot and calls evolve for a guard that qualifies. evolve builds
 * one GuardEvolution display on the engine update thread, puts it on a fresh camera HUD and
 * subscribes this object to it. When that display notifies, update stores the guard's new
 * appearance and only then calls startGame, which swaps scenes on a background thread.
 */
package com.caldaro.nightmaredefender.guard;

import android.util.Log;

import com.caldaro.nightmaredefender.attributes.Attribute;
import com.caldaro.nightmaredefender.guard.attr.BlockGuardAppearanceAttr;
import com.caldaro.nightmaredefender.guard.attr.DogGuardAppearanceAttr;
import com.caldaro.nightmaredefender.guard.attr.GolemGuardAppearanceAttr;
import com.caldaro.nightmaredefender.manager.App;
import com.caldaro.nightmaredefender.manager.SceneManager;
import com.caldaro.nightmaredefender.menuItems.GuardEvolution;
import com.caldaro.nightmaredefender.scenes.BaseScene;
import com.caldaro.nightmaredefender.settings.GlobalGameData;

import java.util.Observable;
import java.util.Observer;

import org.andengine.engine.camera.hud.HUD;

public class StateBeforeGameStartChecker implements Observer {

    /**
     * Level thresholds per guard: the FIRST value applies to the base appearance and the SECOND to
     * the next appearance step, as checked in the matching is...Evolving method.
     */
    public static final int DOG_GUARD_FIRST_EVOLUTION_LEVEL = 15;//lvl 15
    public static final int DOG_GUARD_SECOND_EVOLUTION_LEVEL = 35;//lvl 35
    public static final int DOG_GUARD_THIRD_EVOLUTION_LEVEL = 60;//lvl 60

    public static final int GOLEM_GUARD_FIRST_EVOLUTION_LEVEL = 15;//lvl 15
    public static final int GOLEM_GUARD_SECOND_EVOLUTION_LEVEL = 35;//lvl 35
    public static final int GOLEM_GUARD_THIRD_EVOLUTION_LEVEL = 60;//lvl 60

    public static final int BLOCK_GUARD_FIRST_EVOLUTION_LEVEL = 15;//lvl 15
    public static final int BLOCK_GUARD_SECOND_EVOLUTION_LEVEL = 35;//lvl 35
    public static final int BLOCK_GUARD_THIRD_EVOLUTION_LEVEL = 60;//lvl 60

    /**
     * Created lazily inside evolve on the update thread and reused for every later evolution, so
     * only the first call attaches it to a HUD and registers this observer.
     */
    private GuardEvolution evolutionDisplayer;

    App app;
    private SceneManager sceneManager;
    private BaseScene currentScene;
    GlobalGameData globalGameData;

    /**
     * Refreshing here loads the stored attributes before any check reads them; currentScene is
     * kept so startGame can dispose it once the game scene exists.
     */
    public StateBeforeGameStartChecker(App app,BaseScene currentScene) {
        this.app = app;
        globalGameData = GlobalGameData.getInstance(app);
        globalGameData.refresh();
        sceneManager = app.getSceneManager();
        this.currentScene = currentScene;
    }

    /**
     * Runs off the calling thread: the loading scene is created, a 100 ms pause follows, then the
     * game scene is built and only afterwards the old scene is disposed, so the old scene is not
     * released before its replacement exists. An interrupt during the pause is printed and the
     * switch continues.
     */
    public void startGame() {
        final Thread t = new Thread() {
            @Override
            public void run() {
                sceneManager.createLoadingScene();
                try {
                    sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sceneManager.createGameManagerScene();
                currentScene.dispose();
            }
        };
        t.start();
    }

    /**
     * Refreshes again so the checks see attributes written since construction. When any guard
     * evolves the game is not started here; the start is left to update, which runs after the
     * evolution display notifies.
     */
    public void checkStates() {
        globalGameData.refresh();
        if (!this.isAnyGuardEvolving()) {
            this.startGame();
        }
    }

    /**
     * All three checks are stored in locals before combining, so every qualifying guard calls
     * evolve even when an earlier one is already true; a short-circuit || would skip the later
     * checks.
     */
    public boolean isAnyGuardEvolving() {
        boolean dog,golem,block;
        dog = this.isDogGuardEvolving();
        golem = this.isGolemGuardEvolving();
        block = this.isBlockGuardEvolving();
        Log.d("TesticoDa","dog: " + dog + " golem: " + golem + " block: " + block);
        return dog || golem || block;
    }

    /**
     * Dog appearance ids start at 0: a missing or non-positive attribute is treated as 0.
     * Appearance 0 evolves from level 15, appearances 1 and 2 from level 35, and any other
     * appearance returns false. Example: appearance 0 at level 20 calls evolve(0) and returns
     * true; appearance 1 at level 20 returns false.
     */
    private boolean isDogGuardEvolving() {
        boolean eveloving = false;
        // 1000: dog guard appearance attribute
        Attribute appearance = globalGameData.getAttribute(GlobalGameData.currentSlot, 1000);
        if(appearance!= null)
        {
            Log.d("TesticoDa","appearance notNull, value = " + appearance.getCurrentValue());
        }else{
            Log.d("TesticoDa","appearance ist volle Kanne null = ");
        }
        int currentAppearance = getValue(appearance);
        Log.d("TesticoDa","isDogGuardEvolving: value =) "+currentAppearance);
        if (currentAppearance < 1) {
            currentAppearance = 0;
        }
        // 106: dog guard level attribute
        int level = getValue(globalGameData.getAttribute(GlobalGameData.currentSlot, 106));
        if (currentAppearance == 0) {
            if (level > 0) {
                if (level >= DOG_GUARD_FIRST_EVOLUTION_LEVEL) {
                    eveloving = true;
                    evolve(currentAppearance);
                }
            }
        }else if ((currentAppearance == 1) || (currentAppearance == 2)){
            if (level > 0) {
                if (level >= DOG_GUARD_SECOND_EVOLUTION_LEVEL) {
                    eveloving = true;
                    evolve(currentAppearance);
                }
            }
        }
        return eveloving;
    }

    /**
     * Same rule as the dog check with golem ids offset by 100: a missing or non-positive
     * appearance becomes 100, which evolves from level 15, and 101 evolves from level 35; other
     * ids return false without calling evolve.
     */
    private boolean isGolemGuardEvolving() {
        boolean evolving = false;
        // 1001: golem guard appearance attribute
        int currentAppearance = getValue(globalGameData.getAttribute(GlobalGameData.currentSlot, 1001));
        if (currentAppearance < 1) {
            currentAppearance = 100;
        }
        // 204: golem guard level attribute
        int level = getValue(globalGameData.getAttribute(GlobalGameData.currentSlot, 204));
        if (currentAppearance == 100) {
            if (level > 0){
                if (level >= GOLEM_GUARD_FIRST_EVOLUTION_LEVEL) {
                    evolving = true;
                    evolve(currentAppearance);
                }
            }
        }else if(currentAppearance == 101){
            if (level > 0){
                if(level >= GOLEM_GUARD_SECOND_EVOLUTION_LEVEL){
                    evolving = true;
                    evolve(currentAppearance);
                }
            }
        }
        return evolving;
    }

    /**
     * Block guard variant with ids offset by 200: 200 evolves from level 15, 201 from level 35,
     * and a missing or non-positive appearance counts as 200.
     */
    private boolean isBlockGuardEvolving() {
        boolean evolving = false;
        // 1002: block guard appearance attribute
        int currentAppearance = this.getValue(globalGameData.getAttribute(GlobalGameData.currentSlot, 1002));
        if (currentAppearance < 1) {
            currentAppearance = 200;
        }
        // 304: block guard level attribute
        int level = getValue(globalGameData.getAttribute(GlobalGameData.currentSlot, 304));
        if (currentAppearance == 200) {
            if (level > 0){
                if (level >= BLOCK_GUARD_FIRST_EVOLUTION_LEVEL) {
                    evolving = true;
                    evolve(currentAppearance);
                }
            }

        }else if(currentAppearance == 201){
            if (level > 0){
                if(level >= BLOCK_GUARD_SECOND_EVOLUTION_LEVEL){
                    evolving = true;
                    evolve(currentAppearance);
                }
            }
        }
        return evolving;
    }

    /**
     * The display work is posted to the engine update thread so HUD and entity changes happen
     * where the scene is updated; id is the guard's current appearance. If the display already has
     * a parent, only evolutionOf runs, so a second qualifying guard reuses the HUD and observer
     * set up by the first posted call.
     */
    private void evolve(final int id){
        app.getBaseGameActivity().runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                if (evolutionDisplayer == null) {
                    evolutionDisplayer = new GuardEvolution(0f, 0f, app.getCameraWidth(), app.getCameraHeight(), app);
                }
                evolutionDisplayer.evolutionOf(id);
                if (!evolutionDisplayer.getAttachable().hasParent()) {
                    HUD evolutionHUD = new HUD();
                    app.getCamera().setHUD(evolutionHUD);
                    evolutionHUD.attachChild(evolutionDisplayer.getAttachable());
                    evolutionHUD.registerTouchArea(evolutionDisplayer.getAttachable());
                    evolutionDisplayer.enableButtonTouchAreas();
                    evolutionDisplayer.addObserver(StateBeforeGameStartChecker.this);
                }
            }
        });
    }

    /**
     * Maps a null attribute to 0, which the callers treat as the base appearance or as no level.
     */
    private int getValue(Attribute a){
        int v = 0;
        if(a ==  null) {
            v = 0;
        }
        else {
            v = a.getCurrentValue();
        }
        return v;
    }

    /**
     * Reacts only to notifications from a GuardEvolution. The data type selects which appearance
     * attribute receives getToID and is written to the database, followed by a refresh; startGame
     * is then called for any such notification, including data of none of the three types.
     */
    @Override
    public void update(Observable o, Object data) {
        Log.d("TesticoDa","update wird aufgerufen");
        if(o instanceof GuardEvolution){
            Log.d("TesticoDa","inUpdate: obsr instanceof GuardEvol");
            if( data instanceof DogEvolution){
                DogEvolution dogEvolution = (DogEvolution) data;
                int newID = dogEvolution.getToID();
                Log.d("TesticoDa","inUpdate: data instanceof DogEvol, newID = " +newID);
                globalGameData.writeAttributeToDatabase(new DogGuardAppearanceAttr(newID));
                globalGameData.refresh();
            }
            else if(data instanceof GolemEvolution){
                GolemEvolution golemEvolution = (GolemEvolution) data;
                int newID = golemEvolution.getToID();
                Log.d("TesticoDa","inUpdate: data instanceof GolemEvol, newID = " +newID);
                globalGameData.writeAttributeToDatabase(new GolemGuardAppearanceAttr(newID));
                globalGameData.refresh();
            }
            else if(data instanceof BlockGuardEvolution){
                BlockGuardEvolution blockEvolution = (BlockGuardEvolution) data;
                int newID = blockEvolution.getToID();
                Log.d("TesticoDa","inUpdate: data instanceof BlockEvol, newID = " +newID);
                globalGameData.writeAttributeToDatabase(new BlockGuardAppearanceAttr(newID));
                globalGameData.refresh();
            }
            this.startGame();
        }
    }
}
