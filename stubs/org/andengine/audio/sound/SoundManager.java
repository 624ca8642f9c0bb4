/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.audio.sound;

/**
 * Nothing reaches the graphics or audio hardware, so there is nothing to manage.
 */
public class SoundManager {
}
