/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.View;

import org.andengine.engine.Engine;

/**
 * A plain view that draws nothing and hands its touches to the engine.
 */
public class RenderSurfaceView extends View {
	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final IRendererListener pRendererListener) {
		setOnTouchListener(pEngine);
	}
}
