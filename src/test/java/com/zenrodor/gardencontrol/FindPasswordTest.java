/*
 * Drives the forgotten-password flow end to end under Robolectric. The login screen's link starts
 * FindPasswordActivity, whose form is submitted three times: empty, with a mismatched
 * confirmation, and finally correctly with the SMS code read back from backend. A fresh login
 * screen then shows that the old password is refused and the new one accepted. The steps must run
 * in this order because they all act on one shared backend account.
 */
package com.zenrodor.gardencontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.zenrodor.gardencontrol.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest extends TestSupport {

	private static final String EXPERT = "13900000001";

	@Test
	public void resetsThePasswordWithTheSmsCodeSoOnlyTheNewOneSignsIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.forget_password).performClick();
		// The find screen is built from the intent that the login click recorded, so it starts as
		// the link would start it.
		FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		EditText code = find.findViewById(R.id.verify_code_et);
		EditText newPw = find.findViewById(R.id.new_password_et);
		EditText confirmPw = find.findViewById(R.id.confirm_password_et);

		// Submitting the blank form must mark all four fields at once, not only the first empty
		// one.
		find.findViewById(R.id.complete_btn).performClick();
		assertNotNull(((EditText) find.findViewById(R.id.account_et)).getError());
		assertNotNull(code.getError());
		assertNotNull(newPw.getError());
		assertNotNull(confirmPw.getError());

		((EditText) find.findViewById(R.id.account_et)).setText(EXPERT);
		find.findViewById(R.id.get_verify_code_btn).performClick();
		// The code exists only once the request sent by the get-code button has reached the
		// backend; reading it earlier would fill the field with null.
		waitFor(() -> backend.verifyCode(EXPERT, "2") != null);
		code.setText(backend.verifyCode(EXPERT, "2"));
		newPw.setText("garden456");
		// garden465 has the same characters as garden456 with two digits swapped, so only the
		// equality check can refuse it, and the screen must stay open.
		confirmPw.setText("garden465");
		find.findViewById(R.id.complete_btn).performClick();
		assertEquals("密码不一致", confirmPw.getError().toString());
		assertFalse(find.isFinishing());

		confirmPw.setText("garden456");
		find.findViewById(R.id.complete_btn).performClick();
		waitFor(find::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

		// The old password expert123 must now be refused and leave no signed-in user; signIn with
		// garden456 then proves the new one works.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) again.findViewById(R.id.user_name_et)).setText(EXPERT);
		((EditText) again.findViewById(R.id.password_et)).setText("expert123");
		again.findViewById(R.id.login_btn).performClick();
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(MyApplication.getInstance().getUserInfo());
		signIn(EXPERT, "garden456");
	}
}
