package com.caldaro.nightmaredefender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.caldaro.nightmaredefender.settings.GlobalGameData;
import com.caldaro.nightmaredefender.util.SoundPack;
import com.caldaro.nightmaredefender.z.util.Util;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Drives the game as a player: starts MainActivity, lets game time pass, taps and presses keys. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;

	/**
	 * Each start is a new process for the game: its process-wide state starts as on a device (one
	 * JVM runs all tests, and the settings cache would keep an older test's database).
	 */
	protected void newProcess() {
		try {
			// The cache field is private and is reached by its name. Renaming it in GlobalGameData
			// breaks every test that starts the game.
			Field cache = GlobalGameData.class.getDeclaredField("data");
			cache.setAccessible(true);
			cache.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		GlobalGameData.currentSlot = -1;
		GlobalGameData.immersiveModeOn = false;
		GlobalGameData.magicTutorialShowed = false;
		SoundPack.enableVolume(true);
		Util.vibrateOn = true;
	}

	/** Starts the game and runs it until the main menu shows. */
	protected MainActivity start() {
		launch();
		// 1.5 s covers the splash. StartTest shows it giving way to the menu between 0.9 and 1.1
		// s.
		idle(1.5f);
		return activity;
	}

	/** Starts MainActivity and lets no game time pass: the splash shows. */
	protected MainActivity launch() {
		newProcess();
		// setup() takes the activity through create, start and resume and makes it visible.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		return activity;
	}

	@After
	public void stop() {
		if (controller != null) {
			// Tests also call this between two starts. start() then stores a new controller here,
			// so @After destroys only the latest one.
			controller.pause().stop().destroy();
		}
	}

	/** Lets the given seconds of game time pass on the main Looper. */
	protected void idle(float seconds) {
		// The cast drops parts of a millisecond. For example, 0.0005 s becomes 0 ms and runs
		// nothing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Waits for the game's own threads, which sleep in real time, then runs what they posted. */
	protected void waitReal(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		// 0.1 s of Looper time runs what the game's threads posted while the test slept.
		idle(0.1f);
	}

	/** Touches the screen at a point of the 800x480 camera: down, then up. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// The down is processed before the up is sent, as with a real finger.
		idle(0.05f);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.1f);
	}

	protected void touch(int action, float x, float y) {
		View view = activity.getEngine() == null ? null : renderView();
		// Camera coordinates are scaled to view pixels. On a 1600x960 view, (400, 240) becomes
		// (800, 480).
		float sx = view.getWidth() / 800f, sy = view.getHeight() / 480f;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * sx, y * sy, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected View renderView() {
		return activity.getRenderSurfaceView();
	}

	/** Taps the middle of a shape that the scene shows (camera at its origin). */
	protected void tap(RectangularShape shape) {
		// The middle in scene coordinates. These equal camera coordinates only while the camera
		// sits at 0,0.
		float[] middle = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		tap(middle[0], middle[1]);
	}

	/** The entities of the type, attached under the camera's HUD, the shown scene or its child scenes, that pass the test. */
	protected <T> List<T> all(Class<T> type, Predicate<T> test) {
		List<T> found = new ArrayList<>();
		// addFirst puts the HUD ahead of the scene, so find() returns HUD entities first.
		ArrayDeque<IEntity> todo = new ArrayDeque<>(List.of(activity.getEngine().getScene()));
		if (activity.getEngine().getCamera().hasHUD()) {
			todo.addFirst(activity.getEngine().getCamera().getHUD());
		}
		while (!todo.isEmpty()) {
			IEntity entity = todo.poll();
			if (type.isInstance(entity) && test.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
			for (int i = 0; i < entity.getChildCount(); i++) {
				todo.add(entity.getChildByIndex(i));
			}
			// A child scene is held apart from the entity children, so it is queued on its own.
			// This is how the shop over the upgrade screen is reached.
			if (entity instanceof Scene && ((Scene) entity).hasChildScene()) {
				todo.add(((Scene) entity).getChildScene());
			}
		}
		return found;
	}

	/** The first of them, or null. */
	protected <T> T find(Class<T> type, Predicate<T> test) {
		List<T> found = all(type, test);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The shown button that carries the text, or null. */
	protected ButtonSprite button(String label) {
		return find(ButtonSprite.class, b -> find(b, label));
	}

	/**
	 * Only direct children are looked at, and the label must match the whole text.
	 */
	private static boolean find(IEntity parent, String label) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (parent.getChildByIndex(i) instanceof Text && label.contentEquals(((Text) parent.getChildByIndex(i)).getText())) {
				return true;
			}
		}
		return false;
	}

	/** Runs the action, which must end the app through System.exit; the exit is trapped. */
	@SuppressWarnings("removal")
	protected void assertExits(Runnable action) {
		SecurityManager before = System.getSecurityManager();
		// Every other permission is allowed, so only the exit is stopped. The suppression is there
		// because SecurityManager is deprecated for removal.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
			fail("no System.exit");
		} catch (SecurityException e) {
			// Only status 0 passes; an exit with any other status fails the test.
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
	}

	protected boolean key(int keyCode) {
		// Only the down event is sent. The result is the activity's answer.
		return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}
}
