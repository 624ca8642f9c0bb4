/*
 * Wraps the app's private preferences file so that every stored name and value is AES ciphertext
 * in Base64. The key is derived from the package name and the device's ANDROID_ID. Reads encipher
 * the asked name to find its entry, then decipher the stored text and parse it into the requested
 * type. The editor does the reverse, always storing text. Listeners go straight to the inner
 * preferences, so they receive the enciphered names.
 */
package com.welvavio.flappyselfie.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SharedPreferences over the app's own preferences file that keeps keys and values enciphered with
 * AES (fixed IV, so the same key always gets the same stored name). Every value is stored as its
 * text, so a value put as a long can be read back with getInt.
 */
public class SecurePreferences implements SharedPreferences {

	/**
	 * contains and read find entries by enciphering the asked name again and comparing, which only
	 * matches because this IV never changes.
	 */
	private static final byte[] IV = new byte[16];

	private final SharedPreferences preferences;
	private final SecretKeySpec secret;

	public SecurePreferences(final Context context) {
		// This uses the same file name as the app's default preferences, so the entries live in
		// that file.
		preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
		final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		try {
			// The first 16 bytes of the SHA-256 digest make an AES-128 key.
			final byte[] hash = MessageDigest.getInstance("SHA-256").digest((context.getPackageName() + androidId).getBytes(StandardCharsets.UTF_8));
			secret = new SecretKeySpec(Arrays.copyOf(hash, 16), "AES");
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A new Cipher is made for each call. Any GeneralSecurityException, such as bad padding when
	 * stored text was made under another key, becomes an IllegalStateException.
	 */
	private byte[] cipher(final int mode, final byte[] data) {
		try {
			final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(mode, secret, new IvParameterSpec(IV));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	private String encrypt(final String text) {
		// NO_WRAP keeps the Base64 on one line, so encrypting a name again yields exactly the
		// stored string.
		return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
	}

	private String decrypt(final String stored) {
		return new String(cipher(Cipher.DECRYPT_MODE, Base64.decode(stored, Base64.NO_WRAP)), StandardCharsets.UTF_8);
	}

	/** Returns the deciphered text stored under the key, or the default as text when there is none. */
	private String read(final String key, final Object defValue) {
		// With no entry, the default comes back as text: getInt("score", 0) gets "0", which parses
		// to 0.
		final String stored = preferences.getString(encrypt(key), null);
		return stored == null ? String.valueOf(defValue) : decrypt(stored);
	}

	@Override
	public Map<String, ?> getAll() {
		final Map<String, String> all = new HashMap<String, String>();
		for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
			// The cast to String holds because the editor only ever stores strings; both names and
			// values come back as plain text.
			all.put(decrypt(entry.getKey()), decrypt((String) entry.getValue()));
		}
		return all;
	}

	@Override
	public String getString(final String key, final String defValue) {
		// Checking contains first lets a null default come back as null, instead of the text
		// "null" that read would make from it.
		return contains(key) ? read(key, defValue) : defValue;
	}

	@Override
	public Set<String> getStringSet(final String key, final Set<String> defValues) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int getInt(final String key, final int defValue) {
		// Any stored text is parsed, so a long put under this name reads back as an int. A long
		// beyond int range makes parseInt throw NumberFormatException.
		return Integer.parseInt(read(key, defValue));
	}

	@Override
	public long getLong(final String key, final long defValue) {
		return Long.parseLong(read(key, defValue));
	}

	@Override
	public float getFloat(final String key, final float defValue) {
		return Float.parseFloat(read(key, defValue));
	}

	@Override
	public boolean getBoolean(final String key, final boolean defValue) {
		// parseBoolean gives true only for "true", ignoring case, so text stored under another
		// type reads as false.
		return Boolean.parseBoolean(read(key, defValue));
	}

	@Override
	public boolean contains(final String key) {
		return preferences.contains(encrypt(key));
	}

	@Override
	public SharedPreferences.Editor edit() {
		return new Editor(preferences.edit());
	}

	@Override
	public void registerOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener) {
		preferences.registerOnSharedPreferenceChangeListener(listener);
	}

	@Override
	public void unregisterOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener) {
		preferences.unregisterOnSharedPreferenceChangeListener(listener);
	}

	/** Editor that stores every value as enciphered text under the enciphered key. */
	public class Editor implements SharedPreferences.Editor {

		/**
		 * Edits go to the inner editor under enciphered names, and nothing is written until commit
		 * or apply.
		 */
		private final SharedPreferences.Editor editor;

		private Editor(final SharedPreferences.Editor editor) {
			this.editor = editor;
		}

		private Editor put(final String key, final Object value) {
			// String.valueOf turns null into the text "null", so putString(key, null) stores that
			// text instead of removing the name.
			editor.putString(encrypt(key), encrypt(String.valueOf(value)));
			return this;
		}

		@Override
		public Editor putString(final String key, final String value) {
			return put(key, value);
		}

		@Override
		public Editor putStringSet(final String key, final Set<String> values) {
			throw new UnsupportedOperationException();
		}

		@Override
		public Editor putInt(final String key, final int value) {
			return put(key, value);
		}

		@Override
		public Editor putLong(final String key, final long value) {
			return put(key, value);
		}

		@Override
		public Editor putFloat(final String key, final float value) {
			return put(key, value);
		}

		@Override
		public Editor putBoolean(final String key, final boolean value) {
			return put(key, value);
		}

		@Override
		public Editor remove(final String key) {
			editor.remove(encrypt(key));
			return this;
		}

		@Override
		public Editor clear() {
			// clear() goes straight to the inner editor and empties the whole file.
			editor.clear();
			return this;
		}

		@Override
		public boolean commit() {
			return editor.commit();
		}

		@Override
		public void apply() {
			editor.apply();
		}
	}
}
