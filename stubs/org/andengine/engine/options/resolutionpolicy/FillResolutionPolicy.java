// Stand-in for the AndEngine engine (org.andengine): the render view fills all the space it is offered.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
	@Override
	public int[] measure(final int pAvailableWidth, final int pAvailableHeight) {
		return new int[] { pAvailableWidth, pAvailableHeight };
	}
}
