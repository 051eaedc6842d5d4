package com.caldaro.nightmaredefender.z;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.caldaro.nightmaredefender.GameTest;
import com.caldaro.nightmaredefender.attributes.AttributeCreator;
import com.caldaro.nightmaredefender.database.SaveSlot;
import com.caldaro.nightmaredefender.database.SaveSlotsDataBase;
import com.caldaro.nightmaredefender.scenes.LoadingScene;
import com.caldaro.nightmaredefender.scenes.UpgradeScene;
import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.z.extensions.ProgressBar;
import com.caldaro.nightmaredefender.z.monster.Monster;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;

/** Drives a level: main menu, slot 1's card, the upgrade screen's Play button, then the level. */
abstract class LevelTestBase extends GameTest {

	GameManagerScene2 game;

	/** Main menu: Play, then Load on slot 1's card; waits until the upgrade screen has settled. */
	void toUpgradeScreen() {
		start();
		tapText("Play");
		idle(1);
		tapText("Load");
		waitReal(800);
		idle(1);
		assertTrue(activity.getCurrentScene() instanceof UpgradeScene);
	}

	/** The upgrade screen's Play button (the top-row button without text), then the level. */
	GameManagerScene2 pressPlay() {
		tapText("");
		// the game's thread shows the loading scene, sleeps 0.1 s (real time), then builds the level
		for (int i = 0; i < 400 && !(activity.getEngine().getScene() instanceof GameManagerScene2); i++) {
			sawLoadingScene |= activity.getEngine().getScene() instanceof LoadingScene;
			sleep(5);
		}
		idle(1);
		game = activity.getCurrentScene() instanceof GameManagerScene2 ? (GameManagerScene2) activity.getCurrentScene() : null;
		return game;
	}

	boolean sawLoadingScene;

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Stage 1 shows the shooting and magic tutorials first: a touch on the field passes each. */
	void passTutorials() {
		tap(600, 240);
		idle(0.5f);
		tap(600, 240);
		idle(0.5f);
	}

	SaveSlotsDataBase db() {
		return new SaveSlotsDataBase(activity);
	}

	SaveSlot slot() {
		return db().getSlot(1);
	}

	void writeSlot(int stage, int level, int xp, int gold) {
		SaveSlot s = slot();
		s.setStage(stage);
		s.setLevel(level);
		s.setExperience(xp);
		s.setGold(gold);
		db().updateSlotEntry(s);
	}

	void setAttribute(int id, int value) {
		GlobalGameData.getInstance(null).writeAttributeToDatabase(AttributeCreator.createAttribute(id, value), 1);
	}

	List<Monster> living() {
		List<Monster> list = new ArrayList<>();
		for (Monster m : game.monsterManager.getTargetList()) {
			if (!m.isDead()) list.add(m);
		}
		return list;
	}

	/** Holds a touch on the field, aimed at the nearest living monster, until done or time is up. */
	boolean shootUntil(BooleanSupplier done, float seconds) {
		touch(MotionEvent.ACTION_DOWN, 700, 240);
		for (float t = 0; t < seconds && !done.getAsBoolean(); t += 0.1f) {
			idle(0.1f);
			awaitResult();
			Monster aim = null;
			for (Monster m : living()) {
				if (aim == null || m.getX() < aim.getX()) aim = m;
			}
			if (aim != null) touch(MotionEvent.ACTION_MOVE, aim.getX() + aim.getWidth() / 2, aim.getY() + aim.getHeight() / 2);
		}
		touch(MotionEvent.ACTION_UP, 700, 240);
		return done.getAsBoolean();
	}

	/** Lets game time pass until done; the game's own result thread sleeps in real time. */
	boolean waitUntil(BooleanSupplier done, float seconds) {
		for (float t = 0; t < seconds && !done.getAsBoolean(); t += 0.5f) {
			idle(0.5f);
			awaitResult();
		}
		return done.getAsBoolean();
	}

	/** Once the stage is decided, the game's thread sleeps up to 2 s (real time), then shows the result. */
	void awaitResult() {
		if (game.resultingModeStarted && !(game.getScene().getChildScene() instanceof ResultScene)) waitReal(2300);
	}

	/** The fill of a HUD bar in pixels: the bar's third child. */
	static float fill(ProgressBar bar) {
		return ((IAreaShape) bar.getChildByIndex(2)).getWidth();
	}

	<T> List<T> under(IEntity root, Class<T> type) {
		List<T> list = new ArrayList<>();
		if (type.isInstance(root)) list.add(type.cast(root));
		for (int i = 0; i < root.getChildCount(); i++) list.addAll(under(root.getChildByIndex(i), type));
		return list;
	}

	List<String> texts(IEntity root) {
		List<String> list = new ArrayList<>();
		for (Text t : under(root, Text.class)) if (t.isVisible()) list.add(t.getText().toString());
		return list;
	}

	/** Taps the shown button that carries the text (the camera's HUD first). */
	void tapText(String text) {
		tap((RectangularShape) button(text));
	}
}
