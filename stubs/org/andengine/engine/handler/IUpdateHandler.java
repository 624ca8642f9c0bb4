/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
