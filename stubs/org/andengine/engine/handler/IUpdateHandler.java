// Stand-in for the AndEngine engine (org.andengine): something updated once per engine tick.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
