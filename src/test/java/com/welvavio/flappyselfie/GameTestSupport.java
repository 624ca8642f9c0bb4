package com.welvavio.flappyselfie;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.welvavio.flappyselfie.scene.GameScene;
import com.welvavio.flappyselfie.utility.GameManager;
import com.welvavio.flappyselfie.utility.GamePreferences;
import com.welvavio.flappyselfie.utility.ResourceManager;
import com.welvavio.flappyselfie.utility.SceneManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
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

	/** A tap on the centre of an entity. */
	protected void tapOn(final Entity pEntity) {
		final float[] centre = pEntity.convertLocalCoordinatesToSceneCoordinates(pEntity.getWidth() / 2f, pEntity.getHeight() / 2f);
		tap(centre[0], centre[1]);
	}

	/** The shown scene's touch area that shows the given texture region. */
	protected Sprite areaShowing(final ITextureRegion pTextureRegion) {
		for (final Object touchArea : GameTestSupport.<List<?>>get(scene(), "mTouchAreas")) {
			if (((Sprite) touchArea).getTextureRegion() == pTextureRegion) {
				return (Sprite) touchArea;
			}
		}
		throw new AssertionError("No touch area shows " + pTextureRegion);
	}

	/** From the menu, the play button starts a round. */
	protected GameScene play() {
		tapOn(areaShowing(ResourceManager.getInstance().playButtonTextureRegion));
		idle(0.2);
		return (GameScene) scene();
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
		try {
			return (T) field(pObject, pFieldName).get(pObject);
		} catch (final IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	protected static void set(final Object pObject, final String pFieldName, final Object pValue) {
		try {
			field(pObject, pFieldName).set(pObject, pValue);
		} catch (final IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(final Object pObject, final String pFieldName) {
		for (Class<?> type = pObject.getClass(); type != null; type = type.getSuperclass()) {
			for (final Field field : type.getDeclaredFields()) {
				if (field.getName().equals(pFieldName)) {
					field.setAccessible(true);
					return field;
				}
			}
		}
		throw new AssertionError("No field " + pFieldName);
	}
}
