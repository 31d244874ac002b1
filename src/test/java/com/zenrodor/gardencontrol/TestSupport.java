package com.zenrodor.gardencontrol;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.model.BaseReq;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.request.RequestImpl;
import com.zenrodor.gardencontrol.request.RequestListener;
import com.zenrodor.gardencontrol.request.RequestManager;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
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
		// One backend serves all tests; clearing it before each test keeps data from an earlier
		// test out.
		backend = BackendStub.ensureStarted();
		backend.reset();
	}

	/** Idles the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Volley posts its answers to the main looper, which runs only when idled. Without
			// this, no callback would ever run.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// The deadline is checked after the condition, so a condition met on the last pass
			// still passes.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met within 10 s");
			}
			try {
				// A short sleep lets the network threads work between idles.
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

	/** A pull released past its threshold, as PullToRefreshBase hands it on: refreshing, then the listener. */
	static void pull(PullToRefreshListView list, boolean fromEnd) {
		// Sets the mode the pull came from before the state change, since the listener is chosen
		// by that mode.
		ReflectionHelpers.setField(list, "mCurrentMode", fromEnd ? Mode.PULL_FROM_END : Mode.PULL_FROM_START);
		ReflectionHelpers.callInstanceMethod(list, "setState", ClassParameter.from(State.class, State.REFRESHING),
				ClassParameter.from(boolean[].class, new boolean[] {true}));
		OnRefreshListener2<ListView> listener = ReflectionHelpers.getField(list, "mOnRefreshListener2");
		if (fromEnd) {
			listener.onPullUpToRefresh(list);
		} else {
			listener.onPullDownToRefresh(list);
		}
	}

	/** True when Volley holds no request that is still unanswered. */
	public static boolean requestsAnswered() {
		// Volley's set of requests still in flight, read by reflection. Volley guards it with its
		// own lock, so the same lock is taken here.
		Object queue = ReflectionHelpers.getStaticField(RequestManager.class, "mRequestQueue");
		Set<?> current = ReflectionHelpers.getField(queue, "mCurrentRequests");
		synchronized (current) {
			return current.isEmpty();
		}
	}

	/** A restart: a new application object reads back what is stored. */
	protected static void restart() {
		// attachBaseContext is protected, hence the reflection. Passing the running app's base
		// context means the new object reads the same storage.
		MyApplication restarted = new MyApplication();
		ReflectionHelpers.callInstanceMethod(restarted, "attachBaseContext",
				ClassParameter.from(Context.class, RuntimeEnvironment.getApplication().getBaseContext()));
		restarted.onCreate();
	}

	/** Posts the request with these fields, as the app's screens post theirs, and waits for the answer. */
	static void post(BaseReq req, Object... fields) {
		Map<String, Object> p = new HashMap<>();
		// Fields come as name/value pairs. An odd count throws on the last name.
		for (int i = 0; i < fields.length; i += 2) {
			p.put((String) fields[i], fields[i + 1]);
		}
		req.setPostParams(p);
		final boolean[] done = {false};
		RequestImpl.getInstance(MyApplication.getInstance()).JsonObjectPostRequest(1, new RequestListener() {
			@Override
			public void handleRequestResponse(BaseRes res) {
				done[0] = true;
			}

			@Override
			public void handleExceptionResponse(String msg) {
				// A failed answer fails the test at once instead of waiting out the timeout.
				throw new AssertionError(msg);
			}
		}, req);
		waitFor(() -> done[0]);
	}
}
