// Stand-in for the AndEngine engine (org.andengine): a modifier of an entity, run by the entity each tick.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
	@Override
	IEntityModifier deepCopy() throws DeepCopyNotSupportedException;

	interface IEntityModifierListener extends IModifierListener<IEntity> {
	}
}
