/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.util.modifier;

public interface IModifier<T> {
	/**
	 * Returns the seconds used, which are fewer than given once the modifier finishes.
	 */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	void addModifierListener(IModifierListener<T> pModifierListener);

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
