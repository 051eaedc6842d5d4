// Stand-in for the AndEngine engine (org.andengine): a vertex buffer; there is no GL here, so it has no members.
package org.andengine.opengl.vbo;

public interface IVertexBufferObject {
}
