// Stand-in for the AndEngine engine (org.andengine): ticks the game on the main Looper at a fixed frame rate, in SystemClock time.
package org.andengine.engine;

import java.util.ArrayList;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private static final int FRAMES_PER_SECOND_DEFAULT = 60;

	private final EngineOptions mEngineOptions;
	private final Camera mCamera;
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTick = this::onTick;
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis, mFrameBaseMillis;
	private int mFrame;
	private int mSurfaceWidth, mSurfaceHeight;

	public Engine(final EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
		mCamera = pEngineOptions.getCamera();
	}

	/** Ticks per second of the loop. */
	protected int getFramesPerSecond() {
		// AndEngine's base Engine has no frame limit and updates as often as its update thread
		// can, while this stub ticks 60 times a second.
		return FRAMES_PER_SECOND_DEFAULT;
	}

	public EngineOptions getEngineOptions() { return mEngineOptions; }
	public Camera getCamera() { return mCamera; }
	public Scene getScene() { return mScene; }
	public void setScene(final Scene pScene) { mScene = pScene; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public SoundManager getSoundManager() { return mSoundManager; }
	public MusicManager getMusicManager() { return mMusicManager; }

	// ---- loop ----

	public boolean isRunning() { return mRunning; }

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTickMillis = mFrameBaseMillis = SystemClock.uptimeMillis();
			mFrame = 0;
			scheduleNextTick(mLastTickMillis);
		}
	}

	public void stop() {
		if (mRunning) {
			mRunning = false;
			mHandler.removeCallbacks(mTick);
		}
	}

	private void scheduleNextTick(final long pNow) {
		mFrame++;
		long at = mFrameBaseMillis + Math.round(mFrame * 1000.0 / getFramesPerSecond());
		if (at <= pNow) { // fell behind: count frames from now
			mFrameBaseMillis = pNow;
			mFrame = 1;
			at = pNow + Math.round(1000.0 / getFramesPerSecond());
		}
		mHandler.postAtTime(mTick, at);
	}

	private void onTick() {
		if (!mRunning) {
			return;
		}
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - mLastTickMillis) / 1000f;
		mLastTickMillis = now;
		scheduleNextTick(now);
		onUpdate(secondsElapsed);
	}

	/**
	 * One tick: the runOnUpdateThread queue (what was queued before the tick), the engine's
	 * update handlers, the camera and its HUD, then the scene.
	 */
	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<Runnable> runnables;
		synchronized (mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
			mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		if (mCamera != null) {
			mCamera.onUpdate(pSecondsElapsed);
			final HUD hud = mCamera.getHUD();
			if (hud != null) {
				hud.onUpdate(pSecondsElapsed);
			}
		}
		final Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
	}

	/** Runs pRunnable at the start of the next tick, in the order queued. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		// Queued runnables run on the main thread when onUpdate drains the queue, whereas
		// AndEngine runs them on its own update thread.
		synchronized (mUpdateThreadRunnables) {
			mUpdateThreadRunnables.add(pRunnable);
		}
	}

	// ---- update handlers (a handler may (un)register handlers, itself too, while they run) ----

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		if (pUpdateHandler != null) {
			mUpdateHandlers.add(pUpdateHandler);
		}
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	/** Removes all update handlers; the runOnUpdateThread queue is kept. */
	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	// ---- touch ----

	public void setSurfaceSize(final int pSurfaceWidth, final int pSurfaceHeight) {
		mSurfaceWidth = pSurfaceWidth;
		mSurfaceHeight = pSurfaceHeight;
		if (mCamera != null) {
			mCamera.setSurfaceSize(0, 0, pSurfaceWidth, pSurfaceHeight);
		}
	}

	public int getSurfaceWidth() { return mSurfaceWidth; }
	public int getSurfaceHeight() { return mSurfaceHeight; }

	/** Maps a render-view touch onto the camera and hands it to the HUD, then to the scene. */
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		final int action;
		switch (pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				action = TouchEvent.ACTION_DOWN;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				action = TouchEvent.ACTION_UP;
				break;
			case MotionEvent.ACTION_MOVE:
				action = TouchEvent.ACTION_MOVE;
				break;
			case MotionEvent.ACTION_OUTSIDE:
				action = TouchEvent.ACTION_OUTSIDE;
				break;
			default:
				action = TouchEvent.ACTION_CANCEL;
				break;
		}
		final int index = pMotionEvent.getActionIndex();
		final TouchEvent touchEvent = TouchEvent.obtain(pMotionEvent.getX(index), pMotionEvent.getY(index), action,
				pMotionEvent.getPointerId(index), pMotionEvent);
		return onTouchEvent(touchEvent);
	}

	/** pSurfaceTouchEvent is in render-view pixels. */
	public boolean onTouchEvent(final TouchEvent pSurfaceTouchEvent) {
		if (mCamera == null) {
			return mScene != null && mScene.onSceneTouchEvent(pSurfaceTouchEvent);
		}
		mCamera.convertSurfaceToSceneTouchEvent(pSurfaceTouchEvent, mSurfaceWidth, mSurfaceHeight);
		final HUD hud = mCamera.getHUD();
		if (hud != null) {
			mCamera.convertSceneToCameraSceneTouchEvent(pSurfaceTouchEvent);
			final boolean handled = hud.onSceneTouchEvent(pSurfaceTouchEvent);
			mCamera.convertCameraSceneToSceneTouchEvent(pSurfaceTouchEvent);
			if (handled) {
				return true;
			}
		}
		return mScene != null && mScene.onSceneTouchEvent(pSurfaceTouchEvent);
	}
}
