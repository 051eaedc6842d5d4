// Stand-in for the AndEngine engine (org.andengine): GL state; nothing is drawn, so these calls do nothing.
package org.andengine.opengl.util;

public class GLState {
	public void enableScissorTest() {
	}

	public void disableScissorTest() {
	}

	public void pushProjectionGLMatrix() {
	}

	public void popProjectionGLMatrix() {
	}
}
