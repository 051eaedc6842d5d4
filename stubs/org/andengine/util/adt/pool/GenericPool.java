// Stand-in for the AndEngine engine (org.andengine): a plain object pool; subclasses create the items.
package org.andengine.util.adt.pool;

import java.util.ArrayDeque;

public abstract class GenericPool<T> {
	private final ArrayDeque<T> mAvailableItems = new ArrayDeque<T>();

	public GenericPool() {
	}

	protected abstract T onAllocatePoolItem();

	/** Called when an item is handed out again. */
	protected void onHandleObtainItem(final T pItem) {
	}

	/** Called when an item comes back to the pool. */
	protected void onHandleRecycleItem(final T pItem) {
	}

	public synchronized T obtainPoolItem() {
		final T item = mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.pop();
		onHandleObtainItem(item);
		return item;
	}

	public synchronized void recyclePoolItem(final T pItem) {
		if (pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null item!");
		}
		onHandleRecycleItem(pItem);
		mAvailableItems.push(pItem);
	}

	public synchronized int getAvailableItemCount() {
		return mAvailableItems.size();
	}
}
