package com.welvavio.flappyselfie;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.welvavio.flappyselfie.utility.GameManager;
import com.welvavio.flappyselfie.utility.GamePreferences;
import com.welvavio.flappyselfie.utility.ResourceManager;
import com.welvavio.flappyselfie.utility.SceneManager;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches the game as a user would and plays it by touches on its view; singletons are cleared
 * before each test, as a new process would have them.
 */
public abstract class GameTestSupport {
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	@Before
	public void clearSingletons() throws Exception {
		for (final Class<?> singleton : new Class<?>[] { GameManager.class, GamePreferences.class, ResourceManager.class, SceneManager.class }) {
			final Field instance = singleton.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
	}

	/** Starts the app and waits past the splash. */
	protected GameActivity launch() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		idle(1.2);
		return activity;
	}

	protected static void idle(final double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	protected Scene scene() {
		return activity.getEngine().getScene();
	}

	/** A touch down and up at camera coordinates (y up), then a short wait. */
	protected void tap(final float pX, final float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
		idle(0.05);
	}

	protected void touch(final int pAction, final float pX, final float pY) {
		final View view = get(activity, "mRenderSurfaceView");
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * view.getWidth() / 800f, (480f - pY) * view.getHeight() / 480f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	@SuppressWarnings("unchecked")
	protected static <T> T get(final Object pObject, final String pFieldName) {
		for (Class<?> type = pObject.getClass(); type != null; type = type.getSuperclass()) {
			try {
				final Field field = type.getDeclaredField(pFieldName);
				field.setAccessible(true);
				return (T) field.get(pObject);
			} catch (final NoSuchFieldException e) {
				// look in the superclass
			} catch (final IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("No field " + pFieldName);
	}
}
