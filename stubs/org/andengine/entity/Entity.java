// Stand-in for the AndEngine engine (org.andengine): the entity tree with parent-relative positions, state kept but not drawn.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	private IEntity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

	private final float mInitialX, mInitialY;
	protected float mX, mY;
	protected float mRotation;
	protected float mRotationCenterX, mRotationCenterY;
	protected float mScaleX = 1, mScaleY = 1;
	protected float mScaleCenterX, mScaleCenterY;
	protected final Color mColor = new Color(1, 1, 1, 1);
	protected boolean mVisible = true;
	protected boolean mCullingEnabled;
	protected boolean mIgnoreUpdate;
	protected int mZIndex;
	private int mTag;
	private Object mUserData;
	private boolean mDisposed;

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		mInitialX = mX = pX;
		mInitialY = mY = pY;
	}

	// ---- tree ----

	@Override public IEntity getParent() { return mParent; }
	@Override public void setParent(final IEntity pEntity) { mParent = pEntity; }
	@Override public boolean hasParent() { return mParent != null; }

	@Override
	public void attachChild(final IEntity pEntity) throws IllegalStateException {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getName()
					+ "' already has a parent: '" + pEntity.getParent().getClass().getName() + "'.");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
		pEntity.onAttached();
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		if (pEntity == null || !mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		pEntity.onDetached();
		return true;
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	@Override
	public void detachChildren() {
		final ArrayList<IEntity> children = new ArrayList<IEntity>(mChildren);
		mChildren.clear();
		for (final IEntity child : children) {
			child.setParent(null);
			child.onDetached();
		}
	}

	@Override public int getChildCount() { return mChildren.size(); }
	@Override public IEntity getChildByIndex(final int pIndex) { return mChildren.get(pIndex); }

	/** Stable sort of the children by z-index (attach order breaks ties). */
	@Override
	public void sortChildren() {
		Collections.sort(mChildren, (a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
	}

	@Override public int getZIndex() { return mZIndex; }
	@Override public void setZIndex(final int pZIndex) { mZIndex = pZIndex; }
	@Override public void onAttached() { }
	@Override public void onDetached() { }

	// ---- position, look ----

	@Override public float getX() { return mX; }
	@Override public float getY() { return mY; }
	@Override public void setX(final float pX) { mX = pX; }
	@Override public void setY(final float pY) { mY = pY; }

	@Override
	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public void setPosition(final IEntity pOtherEntity) {
		setPosition(pOtherEntity.getX(), pOtherEntity.getY());
	}


	@Override public boolean isVisible() { return mVisible; }
	@Override public void setVisible(final boolean pVisible) { mVisible = pVisible; }
	public void setCullingEnabled(final boolean pCullingEnabled) { mCullingEnabled = pCullingEnabled; }

	@Override public float getAlpha() { return mColor.getAlpha(); }
	@Override public void setAlpha(final float pAlpha) { mColor.setAlpha(pAlpha); }
	@Override public Color getColor() { return mColor; }
	public float getRed() { return mColor.getRed(); }
	public float getGreen() { return mColor.getGreen(); }
	public float getBlue() { return mColor.getBlue(); }
	@Override public void setColor(final Color pColor) { mColor.set(pColor); }
	@Override public void setColor(final float pRed, final float pGreen, final float pBlue) { mColor.set(pRed, pGreen, pBlue); }

	@Override
	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		mColor.set(pRed, pGreen, pBlue, pAlpha);
	}

	@Override public float getRotation() { return mRotation; }
	@Override public void setRotation(final float pRotation) { mRotation = pRotation; }

	@Override
	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		mRotationCenterX = pRotationCenterX;
		mRotationCenterY = pRotationCenterY;
	}

	@Override public float getScaleX() { return mScaleX; }
	@Override public float getScaleY() { return mScaleY; }
	@Override public void setScale(final float pScale) { setScale(pScale, pScale); }

	@Override
	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	public void setScaleCenter(final float pScaleCenterX, final float pScaleCenterY) {
		mScaleCenterX = pScaleCenterX;
		mScaleCenterY = pScaleCenterY;
	}

	// ---- modifiers and update handlers ----

	@Override
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	@Override
	public boolean unregisterEntityModifier(final IEntityModifier pEntityModifier) {
		return mEntityModifiers.remove(pEntityModifier);
	}

	@Override public void clearEntityModifiers() { mEntityModifiers.clear(); }

	@Override
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	@Override
	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	@Override public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * One tick: update handlers, then entity modifiers, then children. Each list is copied first;
	 * an item removed during the tick before its turn is skipped.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (!mUpdateHandlers.isEmpty()) {
			for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
				if (mUpdateHandlers.contains(handler)) {
					handler.onUpdate(pSecondsElapsed);
				}
			}
		}
		if (!mEntityModifiers.isEmpty()) {
			for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
				if (mEntityModifiers.contains(modifier)) {
					modifier.onUpdate(pSecondsElapsed, this);
					if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
						mEntityModifiers.remove(modifier);
					}
				}
			}
		}
		if (!mChildren.isEmpty()) {
			for (final IEntity child : new ArrayList<IEntity>(mChildren)) {
				if (child.getParent() == this) {
					child.onUpdate(pSecondsElapsed);
				}
			}
		}
	}

	/** Nothing is drawn by the stand-in. */
	protected void onManagedDraw(final GLState pGLState, final Camera pCamera) {
	}

	/** Back to the initial position and the default look; modifiers and handlers restart. */
	@Override
	public void reset() {
		mX = mInitialX;
		mY = mInitialY;
		mVisible = true;
		mCullingEnabled = false;
		mIgnoreUpdate = false;
		mRotation = 0;
		mScaleX = mScaleY = 1;
		mColor.set(1, 1, 1, 1);
		// Only this entity's own modifiers and handlers restart, and its children keep their
		// state. AndEngine's reset also resets every child.
		for (final IEntityModifier modifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			modifier.reset();
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.reset();
		}
	}

	// ---- coordinates ----

	/** Local point to parent space: scale about the scale centre, rotate, then translate. */
	protected float[] localToParent(final float pX, final float pY) {
		float x = mScaleCenterX + (pX - mScaleCenterX) * mScaleX;
		float y = mScaleCenterY + (pY - mScaleCenterY) * mScaleY;
		if (mRotation != 0) {
			final double rad = Math.toRadians(mRotation);
			final float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			final float dx = x - mRotationCenterX, dy = y - mRotationCenterY;
			x = mRotationCenterX + dx * cos - dy * sin;
			y = mRotationCenterY + dx * sin + dy * cos;
		}
		return new float[] { x + mX, y + mY };
	}

	protected float[] parentToLocal(final float pX, final float pY) {
		float x = pX - mX, y = pY - mY;
		if (mRotation != 0) {
			final double rad = Math.toRadians(-mRotation);
			final float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			final float dx = x - mRotationCenterX, dy = y - mRotationCenterY;
			x = mRotationCenterX + dx * cos - dy * sin;
			y = mRotationCenterY + dx * sin + dy * cos;
		}
		x = mScaleX == 0 ? 0 : mScaleCenterX + (x - mScaleCenterX) / mScaleX;
		y = mScaleY == 0 ? 0 : mScaleCenterY + (y - mScaleCenterY) / mScaleY;
		return new float[] { x, y };
	}

	/**
	 * Each call returns a new array here. AndEngine's Entity returns one shared array that the
	 * next conversion overwrites, so code moved there must copy the values it keeps.
	 */
	@Override
	public float[] convertLocalToSceneCoordinates(final float pX, final float pY) {
		final float[] inParent = localToParent(pX, pY);
		return mParent == null ? inParent : mParent.convertLocalToSceneCoordinates(inParent[0], inParent[1]);
	}

	/**
	 * This also returns a fresh array per call, unlike AndEngine's shared one.
	 */
	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] inParent = mParent == null ? new float[] { pX, pY }
				: mParent.convertSceneToLocalCoordinates(pX, pY);
		return parentToLocal(inParent[0], inParent[1]);
	}

	// ---- misc ----

	@Override public Object getUserData() { return mUserData; }
	@Override public void setUserData(final Object pUserData) { mUserData = pUserData; }
	@Override public int getTag() { return mTag; }
	@Override public void setTag(final int pTag) { mTag = pTag; }
	@Override public void dispose() { mDisposed = true; }
	@Override public boolean isDisposed() { return mDisposed; }
}
