package com.zenrodor.gardencontrol;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.zenrodor.gardencontrol.application.MyApplication;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import backend.BackendStub;

/**
 * Base of the screen tests: a fresh backend stand-in for each test, and the wait for Volley's
 * answers, which arrive on the main looper.
 */
public abstract class TestSupport {
	protected BackendStub backend;

	@Before
	public void startBackend() {
		backend = BackendStub.ensureStarted();
		backend.reset();
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met within 10 s");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Signs in through LoginActivity, as a user would. */
	protected static void signIn(String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.user_name_et)).setText(phone);
		((EditText) login.findViewById(R.id.password_et)).setText(password);
		login.findViewById(R.id.login_btn).performClick();
		waitFor(() -> MyApplication.getInstance().getUserInfo() != null);
	}
}
