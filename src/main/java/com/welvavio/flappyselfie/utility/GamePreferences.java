/*
 * Keeps the high score and the sound switch in memory and writes each change through to a
 * SecurePreferences store built on GameManager's activity. The first getInstance runs init, so
 * GameManager.prepare must already have run or the store gets a null context.
 */
package com.welvavio.flappyselfie.utility;

import android.content.SharedPreferences;

public class GamePreferences {

	private static final String KEY_HIGHSCORE = "highscore";
	private static final String KEY_SOUND_TOGGLE = "sound_toggle";

	private static GamePreferences instance;
	private SharedPreferences sharedPrefs;
	private SharedPreferences.Editor prefsEditor;

	private int highscore;
	private boolean soundToggle;

	private GamePreferences() {

	}

	public static synchronized GamePreferences getInstance() {
		if (instance == null) {
			instance = new GamePreferences();
			instance.init();
		}
		return instance;
	}

	public synchronized int getHighscore() {
		return this.highscore;
	}

	public synchronized void setHighscore(final int pHighscore) {
		highscore = pHighscore;
		prefsEditor.putLong(KEY_HIGHSCORE, highscore);
		// commit writes synchronously before the setter returns, while the lock is still held.
		prefsEditor.commit();

	}

	public synchronized boolean getSoundToggle() {
		return this.soundToggle;
	}

	public synchronized void setSoundToggle(final boolean pSoundToggle) {
		this.soundToggle = pSoundToggle;
		prefsEditor.putBoolean(KEY_SOUND_TOGGLE, soundToggle);
		prefsEditor.commit();
	}


	/* Initialize the preferences */
	private synchronized void init() {
		if (sharedPrefs == null) {
			sharedPrefs = new SecurePreferences(GameManager.getInstance().context);
			prefsEditor = sharedPrefs.edit();
			// Missing keys fall back to a score of 0 and sound switched on.
			highscore = sharedPrefs.getInt(KEY_HIGHSCORE, 0);
			soundToggle = sharedPrefs.getBoolean(KEY_SOUND_TOGGLE, true);
		}
	}
}
