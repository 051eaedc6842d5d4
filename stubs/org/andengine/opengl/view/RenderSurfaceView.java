// Stand-in for the AndEngine engine (org.andengine): the game's view: sized by the resolution policy, it hands touches to the engine and
// tells the activity when it is attached to a window (there is no GL surface).
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;
import org.andengine.ui.activity.BaseGameActivity;

public class RenderSurfaceView extends View {
	private Engine mEngine;
	private BaseGameActivity mGameActivity;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
		setFocusable(true);
	}

	public void setRenderer(final Engine pEngine, final BaseGameActivity pGameActivity) {
		mEngine = pEngine;
		mGameActivity = pGameActivity;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (mGameActivity != null) {
			// Game creation is posted to the UI thread here; the engine starts it from the GL
			// surface-created callback.
			post(mGameActivity::onRenderSurfaceReady);
		}
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final IResolutionPolicy policy = mEngine == null ? null : mEngine.getEngineOptions().getResolutionPolicy();
		if (policy == null) {
			super.onMeasure(pWidthMeasureSpec, pHeightMeasureSpec);
			return;
		}
		final int[] size = policy.measure(MeasureSpec.getSize(pWidthMeasureSpec), MeasureSpec.getSize(pHeightMeasureSpec));
		setMeasuredDimension(size[0], size[1]);
	}

	@Override
	protected void onSizeChanged(final int pWidth, final int pHeight, final int pOldWidth, final int pOldHeight) {
		super.onSizeChanged(pWidth, pHeight, pOldWidth, pOldHeight);
		if (mEngine != null) {
			mEngine.setSurfaceSize(pWidth, pHeight);
		}
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		if (mEngine == null) {
			return super.onTouchEvent(pEvent);
		}
		mEngine.onTouchEvent(pEvent);
		return true;
	}
}
