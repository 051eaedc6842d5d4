// Stand-in for the AndEngine engine (org.andengine): an object pool base; subclasses create the items.
package org.andengine.util.adt.pool;

public abstract class GenericPool<T> {

	public GenericPool() {
	}

	protected abstract T onAllocatePoolItem();

	/** Called when an item comes back to the pool. */
	protected void onHandleRecycleItem(final T pItem) {
	}

}
