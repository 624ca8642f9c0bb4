/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.audio.sound;

/**
 * Plays nothing.
 */
public class Sound {
	public void play() {
	}
}
