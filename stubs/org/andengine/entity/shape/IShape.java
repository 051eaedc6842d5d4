// Stand-in for the AndEngine engine (org.andengine): an entity that can be touched and hit-tested.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.opengl.shader.ShaderProgram;
import org.andengine.opengl.vbo.IVertexBufferObject;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public interface IShape extends IEntity, ITouchArea {
	boolean collidesWith(IShape pOtherShape);

	boolean isBlendingEnabled();
	void setBlendingEnabled(boolean pBlendingEnabled);
	int getBlendFunctionSource();
	int getBlendFunctionDestination();
	void setBlendFunctionSource(int pBlendFunctionSource);
	void setBlendFunctionDestination(int pBlendFunctionDestination);
	void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination);

	VertexBufferObjectManager getVertexBufferObjectManager();
	IVertexBufferObject getVertexBufferObject();
	ShaderProgram getShaderProgram();
	void setShaderProgram(ShaderProgram pShaderProgram);
}
