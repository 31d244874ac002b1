/*
 * Times the welcome splash by idling the paused main looper. Nothing may happen by 2900 ms, and
 * the next screen starts by 3000 ms. That screen is LoginActivity with no stored user, and
 * HomeActivity after signing in and restarting the application object. Leaving the splash early
 * starts nothing.
 */
package com.zenrodor.gardencontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends TestSupport {

	private static String nextScreen() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Idling 2900 ms and then 100 ms more brackets the splash delay: it is unfinished just
		// before 3 s and has started a screen at 3 s.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertFalse(welcome.isFinishing());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		return shadowOf(welcome).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void opensLoginOnFreshInstallAndHomeForAUserStoredByAnEarlierSignIn() {
		assertEquals(LoginActivity.class.getName(), nextScreen());

		signIn("13900000001", "expert123");
		// A restart: a new application object reads the stored user back.
		restart();
		assertEquals(HomeActivity.class.getName(), nextScreen());
	}

	@Test
	public void opensNothingWhenTheSplashIsLeftBeforeItEnds() {
		ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		// Back press and destroy come at 1 s; idling 3 s more passes the 3 s mark, and still
		// nothing may start.
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
