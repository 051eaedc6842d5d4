// Stand-in for the AndEngine engine (org.andengine): decides the size of the render view inside the space it is offered.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
	/** Returns {width, height} for the render view, given the space offered to it. */
	int[] measure(int pAvailableWidth, int pAvailableHeight);
}
