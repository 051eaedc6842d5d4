// Stand-in for the AndEngine engine (org.andengine): moves an entity along a polyline at constant speed, reporting each waypoint.
package org.andengine.entity.modifier;

import java.util.Arrays;

import org.andengine.entity.IEntity;

public class PathModifier extends DurationEntityModifier {
	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;
	/** For each segment, the share of the duration at which it ends (the last is 1). */
	private final float[] mSegmentEnds;
	private int mSegment;
	private boolean mPathFinishedFired;

	public PathModifier(final float pDuration, final Path pPath) {
		this(pDuration, pPath, null, null);
	}

	public PathModifier(final float pDuration, final Path pPath, final IPathModifierListener pPathModifierListener) {
		this(pDuration, pPath, null, pPathModifierListener);
	}

	public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pEntityModifierListener,
			final IPathModifierListener pPathModifierListener) {
		super(pDuration, pEntityModifierListener);
		mPath = pPath;
		mPathModifierListener = pPathModifierListener;
		// A path with zero or one waypoint is accepted here and gives no segments, so the entity
		// only jumps to the first point, if there is one. AndEngine's PathModifier throws
		// IllegalArgumentException for fewer than two waypoints.
		final int segments = Math.max(0, pPath.mSize - 1);
		mSegmentEnds = new float[segments];
		final float length = pPath.getLength();
		float sum = 0;
		for (int i = 0; i < segments; i++) {
			sum += length > 0 ? pPath.segmentLength(i) / length : 1f / segments;
			mSegmentEnds[i] = sum;
		}
		if (segments > 0) {
			mSegmentEnds[segments - 1] = 1;
		}
	}

	public Path getPath() { return mPath; }

	@Override
	protected void onManagedInitialize(final IEntity pEntity) {
		mSegment = 0;
		mPathFinishedFired = false;
		if (mPath.mSize > 0) {
			pEntity.setPosition(mPath.mXs[0], mPath.mYs[0]);
		}
		if (mPathModifierListener != null) {
			mPathModifierListener.onPathStarted(this, pEntity);
			if (mSegmentEnds.length > 0) {
				mPathModifierListener.onPathWaypointStarted(this, pEntity, 0);
			}
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		final float t = getPercentageDone();
		final int segments = mSegmentEnds.length;
		while (mSegment < segments && t >= mSegmentEnds[mSegment]) {
			pEntity.setPosition(mPath.mXs[mSegment + 1], mPath.mYs[mSegment + 1]);
			final int finished = mSegment++;
			if (mPathModifierListener != null) {
				mPathModifierListener.onPathWaypointFinished(this, pEntity, finished);
				if (mSegment < segments) {
					mPathModifierListener.onPathWaypointStarted(this, pEntity, mSegment);
				}
			}
		}
		if (mSegment < segments) {
			final float start = mSegment == 0 ? 0 : mSegmentEnds[mSegment - 1];
			final float span = mSegmentEnds[mSegment] - start;
			final float f = span <= 0 ? 1 : (t - start) / span;
			final int i = mSegment;
			pEntity.setPosition(mPath.mXs[i] + (mPath.mXs[i + 1] - mPath.mXs[i]) * f,
					mPath.mYs[i] + (mPath.mYs[i + 1] - mPath.mYs[i]) * f);
		} else if (t >= 1 && !mPathFinishedFired) {
			mPathFinishedFired = true;
			if (mPathModifierListener != null) {
				mPathModifierListener.onPathFinished(this, pEntity);
			}
		}
	}

	@Override
	public void reset() {
		super.reset();
		mSegment = 0;
		mPathFinishedFired = false;
	}

	@Override
	public PathModifier deepCopy() {
		return new PathModifier(mDuration, mPath.deepCopy(), null, mPathModifierListener);
	}

	/** Waypoints added with to(x, y). */
	public static class Path {
		private float[] mXs, mYs;
		private int mSize;

		public Path(final int pCapacity) {
			mXs = new float[Math.max(1, pCapacity)];
			mYs = new float[Math.max(1, pCapacity)];
		}

		/**
		 * The arrays double when full, so any number of waypoints fits. AndEngine's Path keeps the
		 * capacity given to its constructor, and adding beyond it fails with an index error.
		 */
		public Path to(final float pX, final float pY) {
			if (mSize == mXs.length) {
				mXs = Arrays.copyOf(mXs, mSize * 2);
				mYs = Arrays.copyOf(mYs, mSize * 2);
			}
			mXs[mSize] = pX;
			mYs[mSize] = pY;
			mSize++;
			return this;
		}

		public int getSize() { return mSize; }

		float segmentLength(final int pIndex) {
			return (float) Math.hypot(mXs[pIndex + 1] - mXs[pIndex], mYs[pIndex + 1] - mYs[pIndex]);
		}

		/** Total length of the polyline. */
		public float getLength() {
			float length = 0;
			for (int i = 0; i + 1 < mSize; i++) {
				length += segmentLength(i);
			}
			return length;
		}

		public Path deepCopy() {
			final Path copy = new Path(mSize);
			for (int i = 0; i < mSize; i++) {
				copy.to(mXs[i], mYs[i]);
			}
			return copy;
		}
	}

	public interface IPathModifierListener {
		void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

		void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}
}
