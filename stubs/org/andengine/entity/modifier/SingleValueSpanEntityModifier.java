/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves one value from its start to its end over the duration, linearly unless an ease is given.
 * A duration of zero or less finishes on the first update at the end value.
 */
public abstract class SingleValueSpanEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final float mDuration;
	private final float mFromValue;
	private final float mValueSpan;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;

	public SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mFromValue = pFromValue;
		mValueSpan = pToValue - pFromValue;
		mEaseFunction = pEaseFunction;
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		final float secondsUsed = Math.max(0, Math.min(mDuration - mSecondsElapsed, pSecondsElapsed));
		mSecondsElapsed += secondsUsed;
		float percentage = 1;
		if (mDuration > 0) {
			percentage = (mEaseFunction == null) ? mSecondsElapsed / mDuration : mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
		}
		onSetValue(pEntity, mFromValue + mValueSpan * percentage);
		if (mSecondsElapsed >= mDuration) {
			onModifierFinished(pEntity);
		}
		return secondsUsed;
	}

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}

	protected abstract void onSetValue(IEntity pEntity, float pValue);
}
