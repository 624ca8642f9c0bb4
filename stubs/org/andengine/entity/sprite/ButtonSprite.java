/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Clicks when a touch that went down on the button goes up inside it.
 */
public class ButtonSprite extends Sprite {
	private final OnClickListener mOnClickListener;
	private boolean mPressed;

	public ButtonSprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager, final OnClickListener pOnClickListener) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		mOnClickListener = pOnClickListener;
	}

	/**
	 * No enabled flag or pressed and disabled tiles as AndEngine's button has, so every touch is
	 * handled and the look never changes.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		final boolean inside = pTouchAreaLocalX >= 0 && pTouchAreaLocalX <= mWidth && pTouchAreaLocalY >= 0 && pTouchAreaLocalY <= mHeight;
		if (pSceneTouchEvent.isActionDown()) {
			mPressed = true;
		} else if (pSceneTouchEvent.isActionUp()) {
			if (mPressed && inside) {
				mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			mPressed = false;
		} else {
			mPressed = mPressed && inside;
		}
		return true;
	}

	public interface OnClickListener {
		void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}
}
