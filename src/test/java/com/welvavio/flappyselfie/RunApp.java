package com.welvavio.flappyselfie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches GameActivity under Robolectric, lets it run for a few
 * seconds on Robolectric's clock and prints the scene it shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp extends GameTestSupport {
	@Test
	public void run() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		for (int second = 0; second <= 4; second++) {
			System.out.println("after " + second + " s: " + scene().getClass().getSimpleName());
			idle(1);
		}
	}
}
