// Stand-in for the AndEngine engine (org.andengine): a shader program; there is no GL here, so it has no members.
package org.andengine.opengl.shader;

public class ShaderProgram {
}
