// Stand-in for the AndEngine engine (org.andengine): a modifier that changes an item over engine time.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Puts the modifier back to its start so it runs again. */
	void reset();

	boolean isFinished();

	boolean isAutoUnregisterWhenFinished();

	void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished);

	IModifier<T> deepCopy() throws DeepCopyNotSupportedException;

	float getSecondsElapsed();

	float getDuration();

	/** Advances the modifier; returns the seconds of pSecondsElapsed it used up. */
	float onUpdate(float pSecondsElapsed, T pItem);

	void addModifierListener(IModifierListener<T> pModifierListener);

	boolean removeModifierListener(IModifierListener<T> pModifierListener);

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}

	class DeepCopyNotSupportedException extends Exception {
		private static final long serialVersionUID = 1L;

		public DeepCopyNotSupportedException() {
		}

		public DeepCopyNotSupportedException(final String pMessage) {
			super(pMessage);
		}
	}
}
