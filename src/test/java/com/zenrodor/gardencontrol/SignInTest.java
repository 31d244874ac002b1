/*
 * Covers the login form. Both empty fields get errors, a wrong password is refused with the
 * backend's text, and the right one stores the user and opens HomeActivity with a role extra. A
 * second test hands RequestErrorHelper a 401 response directly and expects the error text from its
 * JSON body back.
 */
package com.zenrodor.gardencontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;

import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.request.RequestErrorHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends TestSupport {

	@Test
	public void checksBothFieldsRefusesAWrongPasswordAndOpensHomeWithTheRightOne() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		EditText phone = login.findViewById(R.id.user_name_et);
		EditText password = login.findViewById(R.id.password_et);

		// An empty submit sets errors on both fields and sends no request; the toast count at the
		// end confirms that.
		login.findViewById(R.id.login_btn).performClick();
		assertNotNull(phone.getError());
		assertNotNull(password.getError());

		phone.setText("13900000001");
		password.setText("wrong");
		login.findViewById(R.id.login_btn).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		// The refusal text comes from the backend, and no user info is stored.
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(MyApplication.getInstance().getUserInfo());

		password.setText("expert123");
		login.findViewById(R.id.login_btn).performClick();
		waitFor(() -> MyApplication.getInstance().getUserInfo() != null);
		assertEquals("13900000001", MyApplication.getInstance().getUserInfo().getPhone());
		Intent home = shadowOf(login).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		// The expert account carries role "2" into HomeActivity.
		assertEquals("2", home.getStringExtra("userrole"));
		// The empty fields sent nothing: only the wrong password's refusal was shown (twice: by
		// BaseActivity and by LoginActivity).
		assertEquals(2, ShadowToast.shownToastCount());
	}

	/** A 401, 404 or 422 whose body names an error shows that text, as every screen's request does. */
	@Test
	public void anHttpErrorWithAnErrorBodyShowsItsText() {
		// The arguments are status 401, the body bytes, no headers, and notModified false;
		// getMessage must return the body's "error" value.
		NetworkResponse answer = new NetworkResponse(401, "{\"error\":\"token expired\"}".getBytes(),
				Collections.<String, String>emptyMap(), false);
		assertEquals("token expired", RequestErrorHelper.getMessage(new AuthFailureError(answer),
				RuntimeEnvironment.getApplication()));
	}
}
