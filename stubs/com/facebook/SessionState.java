// Stand-in for the Facebook SDK 3.x SessionState (only the states the stand-in Session passes through).
package com.facebook;

public enum SessionState {
	CREATED, OPENED;

	public boolean isOpened() {
		return this == OPENED;
	}
}
