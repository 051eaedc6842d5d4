// Stand-in for the AndEngine engine (org.andengine): an Activity that creates the engine, then the game once its render view is ready.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreationStarted;
	private boolean mGameCreated;
	private boolean mGamePaused = true;
	private boolean mActivityResumed;

	/** onCreateEngineOptions, onCreateEngine, then onSetContentView. */
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onCreateEngine(onCreateEngineOptions());
		onSetContentView();
	}

	@Override
	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine, this);
		setContentView(mRenderSurfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Called by the render view once it is attached to the window: resources, scene (set on the
	 * engine) and population, each through its callback; then the game resumes if the activity is.
	 */
	public void onRenderSurfaceReady() {
		// Creation runs once, after the view is attached to a window, where AndEngine's activity
		// starts it when its GL surface is created.
		if (mGameCreationStarted) {
			return;
		}
		mGameCreationStarted = true;
		// This only sets the flag, where AndEngine's activity would also call onGameCreated.
		final OnPopulateSceneCallback populated = () -> {
			mGameCreated = true;
			if (mActivityResumed && mGamePaused) {
				onResumeGame();
			}
		};
		final OnCreateSceneCallback sceneCreated = pScene -> {
			mEngine.setScene(pScene);
			call(() -> onPopulateScene(pScene, populated), "onPopulateScene");
		};
		call(() -> onCreateResources(() -> call(() -> onCreateScene(sceneCreated), "onCreateScene")), "onCreateResources");
	}

	private interface Step {
		void run() throws Exception;
	}

	private static void call(final Step pStep, final String pName) {
		try {
			pStep.run();
		} catch (final RuntimeException e) {
			throw e;
		} catch (final Exception e) {
			throw new IllegalStateException(pName + " failed", e);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mActivityResumed = true;
		if (mGameCreated && mGamePaused) {
			onResumeGame();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mActivityResumed = false;
		if (mGameCreated && !mGamePaused) {
			onPauseGame();
		}
	}

	/**
	 * This only stops the engine, where AndEngine's activity also destroys the engine and calls
	 * onDestroyResources and onGameDestroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mEngine != null) {
			mEngine.stop();
		}
	}

	/** Starts the engine. */
	@Override
	public void onResumeGame() {
		mGamePaused = false;
		mEngine.start();
	}

	/** Stops the engine. */
	@Override
	public void onPauseGame() {
		mGamePaused = true;
		if (mEngine != null) {
			mEngine.stop();
		}
	}

	public boolean isGameLoaded() { return mGameCreated; }
	public Engine getEngine() { return mEngine; }
	public RenderSurfaceView getRenderSurfaceView() { return mRenderSurfaceView; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public FontManager getFontManager() { return mEngine.getFontManager(); }
	public SoundManager getSoundManager() { return mEngine.getSoundManager(); }
	public MusicManager getMusicManager() { return mEngine.getMusicManager(); }

	/** Runs pRunnable at the start of the next engine tick. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}
}
