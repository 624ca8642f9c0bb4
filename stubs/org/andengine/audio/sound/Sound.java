/* Stand-in for the AndEngine game engine (GLES2 anchor-centre): no rendering, only what the game calls. */
package org.andengine.audio.sound;

/**
 * Plays nothing.
 */
public class Sound {
	public void play() {
	}
}
