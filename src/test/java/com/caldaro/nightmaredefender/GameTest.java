package com.caldaro.nightmaredefender;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.caldaro.nightmaredefender.settings.GlobalGameData;

import java.time.Duration;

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

	/** Starts the game and runs it until the main menu shows. */
	protected MainActivity start() {
		freshProcess();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle(1.5f);
		return activity;
	}

	/** Each test is a new launch: the game's cache of save slots (a static singleton) starts empty. */
	private static void freshProcess() {
		try {
			java.lang.reflect.Field data = GlobalGameData.class.getDeclaredField("data");
			data.setAccessible(true);
			data.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		GlobalGameData.currentSlot = -1;
	}

	@After
	public void stop() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	/** Lets the given seconds of game time pass on the main Looper. */
	protected void idle(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Waits for the game's own threads, which sleep in real time, then runs what they posted. */
	protected void waitReal(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
		idle(0.1f);
	}

	/** Touches the screen at a point of the 800x480 camera: down, then up. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(0.05f);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.1f);
	}

	protected void touch(int action, float x, float y) {
		View view = activity.getEngine() == null ? null : renderView();
		float sx = view.getWidth() / 800f, sy = view.getHeight() / 480f;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * sx, y * sy, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected View renderView() {
		return activity.getRenderSurfaceView();
	}

	protected boolean key(int keyCode) {
		return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}
}
