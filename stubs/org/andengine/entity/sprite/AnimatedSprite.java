// Stand-in for the AndEngine engine (org.andengine): a tiled sprite that steps through frames by their durations in engine time.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	public static final int LOOP_CONTINUOUSLY = -1;

	private long[] mFrameDurations;
	private int[] mFrames;
	private int mLoopCount;
	private int mRemainingLoopCount;
	private IAnimationListener mListener;
	private boolean mAnimationRunning;
	private boolean mAnimationStartedFired;
	private int mFrameIndex;
	private double mFrameMillisElapsed;
	/** Bumped by every animate/stop, so a listener that replaces the animation ends the old one. */
	private int mGeneration;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight,
			final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** All tiles, each for pFrameDurationEach ms, looping. */
	public void animate(final long pFrameDurationEach) {
		animate(pFrameDurationEach, true);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		final int count = Math.max(1, getTileCount());
		final long[] durations = new long[count];
		java.util.Arrays.fill(durations, pFrameDurationEach);
		animate(durations, 0, count - 1, pLoop);
	}

	public void animate(final long[] pFrameDurations, final boolean pLoop) {
		animate(pFrameDurations, 0, pFrameDurations.length - 1, pLoop);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		final int[] frames = new int[Math.max(0, pLastTileIndex - pFirstTileIndex + 1)];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = pFirstTileIndex + i;
		}
		animate(pFrameDurations, frames, pLoop);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		animate(pFrameDurations, pFrames, pLoop, null);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop, final IAnimationListener pListener) {
		animate(pFrameDurations, pFrames, pLoop ? LOOP_CONTINUOUSLY : 0, pListener);
	}

	/**
	 * Plays the frames (tile indices) with their durations in ms. pLoopCount -1 loops forever;
	 * otherwise the frames play pLoopCount + 1 times, with onAnimationLoopFinished after every pass
	 * but the last, then onAnimationFinished. A running animation is replaced without callbacks.
	 */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final int pLoopCount, final IAnimationListener pListener) {
		mGeneration++;
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoopCount = pLoopCount;
		mRemainingLoopCount = pLoopCount;
		mListener = pListener;
		mFrameIndex = 0;
		mFrameMillisElapsed = 0;
		mAnimationStartedFired = false;
		mAnimationRunning = pFrames != null && pFrames.length > 0;
		if (mAnimationRunning) {
			setCurrentTileIndex(pFrames[0]);
		}
	}

	/** Stops without calling any listener. */
	public void stopAnimation() {
		mGeneration++;
		mAnimationRunning = false;
	}

	public void stopAnimation(final int pTileIndex) {
		stopAnimation();
		setCurrentTileIndex(pTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mAnimationRunning) {
			updateAnimation(pSecondsElapsed);
		}
	}

	/**
	 * Durations missing for later frames repeat the last one here, and no durations give 0;
	 * AndEngine's AnimationData instead throws an IllegalArgumentException when the duration count
	 * differs from the frame count.
	 */
	private long durationOf(final int pFrameIndex) {
		return mFrameDurations == null || mFrameDurations.length == 0 ? 0
				: mFrameDurations[Math.min(pFrameIndex, mFrameDurations.length - 1)];
	}

	private void updateAnimation(final float pSecondsElapsed) {
		final int generation = mGeneration;
		final IAnimationListener listener = mListener;
		if (!mAnimationStartedFired) {
			mAnimationStartedFired = true;
			if (listener != null) {
				listener.onAnimationStarted(this, mLoopCount);
				if (generation != mGeneration) {
					return;
				}
				listener.onAnimationFrameChanged(this, -1, 0);
				if (generation != mGeneration) {
					return;
				}
			}
		}
		mFrameMillisElapsed += pSecondsElapsed * 1000.0;
		int emptyPasses = 0;
		while (generation == mGeneration) {
			final long duration = durationOf(mFrameIndex);
			if (mFrameMillisElapsed < duration) {
				return;
			}
			mFrameMillisElapsed -= duration;
			final int oldIndex = mFrameIndex;
			if (oldIndex + 1 < mFrames.length) {
				stepTo(oldIndex + 1, oldIndex, listener);
				continue;
			}
			if (mLoopCount != LOOP_CONTINUOUSLY && mRemainingLoopCount <= 0) {
				mAnimationRunning = false;
				mGeneration++;
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			if (mLoopCount != LOOP_CONTINUOUSLY) {
				mRemainingLoopCount--;
			}
			if (listener != null) {
				listener.onAnimationLoopFinished(this, mRemainingLoopCount, mLoopCount);
				if (generation != mGeneration) {
					return;
				}
			}
			stepTo(0, oldIndex, listener);
			if (++emptyPasses > 1000) { // frames without duration: stop looping for this tick
				return;
			}
		}
	}

	private void stepTo(final int pNewIndex, final int pOldIndex, final IAnimationListener pListener) {
		mFrameIndex = pNewIndex;
		setCurrentTileIndex(mFrames[pNewIndex]);
		if (pListener != null) {
			pListener.onAnimationFrameChanged(this, pOldIndex, pNewIndex);
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
