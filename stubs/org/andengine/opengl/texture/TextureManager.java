/* Stand-in for the AndEngine game engine (GLES2 anchor-centre): no rendering, only what the game calls. */
package org.andengine.opengl.texture;

/**
 * Nothing reaches the graphics or audio hardware, so there is nothing to manage.
 */
public class TextureManager {
}
