// Stand-in for the AndEngine engine (org.andengine): an opaque token handed to every entity.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
	public VertexBufferObjectManager() {
	}
}
