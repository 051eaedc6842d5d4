// Stand-in for the AndEngine engine (org.andengine): an engine ticking at a given frame rate.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	private final int mFramesPerSecond;

	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
		mFramesPerSecond = pFramesPerSecond;
	}

	@Override
	protected int getFramesPerSecond() {
		return mFramesPerSecond > 0 ? mFramesPerSecond : super.getFramesPerSecond();
	}
}
