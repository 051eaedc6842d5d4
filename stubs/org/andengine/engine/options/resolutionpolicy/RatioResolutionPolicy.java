// Stand-in for the AndEngine engine (org.andengine): the render view keeps a width:height ratio (letterboxed).
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		mRatio = pWidthRatio / pHeightRatio;
	}

	@Override
	public int[] measure(final int pAvailableWidth, final int pAvailableHeight) {
		if (pAvailableWidth <= 0 || pAvailableHeight <= 0) {
			return new int[] { pAvailableWidth, pAvailableHeight };
		}
		if ((float) pAvailableWidth / pAvailableHeight > mRatio) {
			return new int[] { Math.round(pAvailableHeight * mRatio), pAvailableHeight };
		}
		return new int[] { pAvailableWidth, Math.round(pAvailableWidth / mRatio) };
	}
}
