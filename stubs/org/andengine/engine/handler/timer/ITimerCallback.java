/* Stand-in for the AndEngine engine: nothing is rendered. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
