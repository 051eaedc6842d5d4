// Stand-in for the AndEngine engine (org.andengine): counts frames; the stand-in logs nothing.
package org.andengine.entity.util;

import org.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
	private int mFrames;
	private float mSecondsElapsed;

	public FPSLogger() {
	}

	public FPSLogger(final float pAverageDuration) {
	}

	public float getFPS() { return mSecondsElapsed > 0 ? mFrames / mSecondsElapsed : 0; }

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		mFrames++;
		mSecondsElapsed += pSecondsElapsed;
	}

	@Override
	public void reset() {
		mFrames = 0;
		mSecondsElapsed = 0;
	}
}
