package com.welvavio.flappyselfie;

import static org.junit.Assert.assertTrue;

import com.welvavio.flappyselfie.scene.MenuScene;
import com.welvavio.flappyselfie.scene.SplashScene;
import com.welvavio.flappyselfie.scene.TutorialScene;
import com.welvavio.flappyselfie.utility.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends GameTestSupport {
	@Test
	public void firstLaunchShowsSplashThenTutorial() {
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
}
