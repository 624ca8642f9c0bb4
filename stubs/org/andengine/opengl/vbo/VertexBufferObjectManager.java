/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.opengl.vbo;

/**
 * Nothing reaches the graphics or audio hardware, so there is nothing to manage.
 */
public class VertexBufferObjectManager {
}
