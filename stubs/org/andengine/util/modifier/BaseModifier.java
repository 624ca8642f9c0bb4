/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.util.modifier;

import java.util.ArrayList;

public abstract class BaseModifier<T> implements IModifier<T> {
	private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>();
	protected boolean mStarted;
	protected boolean mFinished;

	@Override
	public void addModifierListener(final IModifierListener<T> pModifierListener) {
		mModifierListeners.add(pModifierListener);
	}

	/**
	 * Tells the listeners of the start on the first update; a finished modifier uses no time.
	 */
	@Override
	public final float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			onModifierStarted(pItem);
		}
		return onManagedUpdate(pSecondsElapsed, pItem);
	}

	protected abstract float onManagedUpdate(float pSecondsElapsed, T pItem);

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
	}

	protected void onModifierStarted(final T pItem) {
		mStarted = true;
		for (final IModifierListener<T> modifierListener : mModifierListeners) {
			modifierListener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final T pItem) {
		mFinished = true;
		for (final IModifierListener<T> modifierListener : mModifierListeners) {
			modifierListener.onModifierFinished(this, pItem);
		}
	}
}
