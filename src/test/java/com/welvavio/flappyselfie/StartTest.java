/*
 * Checks what a launch shows and what it keeps. A first launch shows the splash and then the
 * tutorial, and a recorded cropped photo leads to the menu. The sound setting survives a relaunch,
 * and preferences are stored with neither key nor value in plain form.
 */
package com.welvavio.flappyselfie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.welvavio.flappyselfie.scene.MenuScene;
import com.welvavio.flappyselfie.scene.SplashScene;
import com.welvavio.flappyselfie.scene.TutorialScene;
import com.welvavio.flappyselfie.utility.GamePreferences;
import com.welvavio.flappyselfie.utility.ResourceManager;
import com.welvavio.flappyselfie.utility.SecurePreferences;
import com.welvavio.flappyselfie.utility.SharedPreferencesUtils;

import java.util.Map;

import org.andengine.entity.sprite.TiledSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameTestSupport {
	@Test
	public void firstLaunchShowsSplashThenTutorial() {
		// The activity is built directly instead of through launch() so that the splash can be
		// seen before any idling.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		assertTrue(scene() instanceof SplashScene);
		idle(1.2);
		assertTrue(scene() instanceof TutorialScene);
	}

	@Test
	public void launchAfterACroppedPhotoShowsMenu() {
		SharedPreferencesUtils.savePhotoCropped(RuntimeEnvironment.getApplication());
		launch();
		assertTrue(scene() instanceof MenuScene);
	}

	@Test
	public void soundButtonFlipsTheTileAndTheSettingThatTheNextLaunchReads() throws Exception {
		SharedPreferencesUtils.savePhotoCropped(RuntimeEnvironment.getApplication());
		launch();
		assertEquals(0, soundButton().getCurrentTileIndex());
		tapOn(soundButton());
		assertEquals(1, soundButton().getCurrentTileIndex());
		assertFalse(GamePreferences.getInstance().getSoundToggle());
		// Destroying the activity and clearing the singletons acts as a new process, so the
		// relaunch must read the stored setting.
		controller.pause().stop().destroy();
		clearSingletons();
		launch();
		assertEquals(1, soundButton().getCurrentTileIndex());
		assertFalse(GamePreferences.getInstance().getSoundToggle());
	}

	@Test
	public void securePreferencesKeepNoPlainKeyOrValueAndReadALongAsAnInt() {
		final Application application = RuntimeEnvironment.getApplication();
		new SecurePreferences(application).edit().putLong("highscore", 42).putBoolean("sound_toggle", false).commit();
		// The raw default preferences file holds exactly two entries, and no name or value
		// contains the plain key or value text.
		final Map<String, ?> stored = application.getSharedPreferences(application.getPackageName() + "_preferences", 0).getAll();
		assertEquals(2, stored.size());
		for (final Map.Entry<String, ?> entry : stored.entrySet()) {
			assertFalse(entry.getKey().matches(".*(highscore|sound_toggle).*"));
			assertFalse(entry.getValue().toString().matches(".*(42|false).*"));
		}
		// A value put as a long reads back through getInt as 42, and the boolean reads false
		// despite a true default.
		assertEquals(42, new SecurePreferences(application).getInt("highscore", 0));
		assertFalse(new SecurePreferences(application).getBoolean("sound_toggle", true));
	}

	private TiledSprite soundButton() {
		// The sound touch area is a tiled sprite whose tile flips between 0 and 1.
		return (TiledSprite) areaShowing(ResourceManager.getInstance().soundButtonTextureRegion);
	}
}
