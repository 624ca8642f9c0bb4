/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.opengl.view;

public interface IRendererListener {
}
