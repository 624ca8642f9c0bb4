/* Stand-in for the AndEngine game engine (GLES2 anchor-centre): no rendering, only what the game calls. */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
