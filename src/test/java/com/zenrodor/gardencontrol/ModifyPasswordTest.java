/*
 * Tests ModifyPasswordActivity for the expert signed in by openScreen, which runs before each test
 * and builds a fresh screen. submit fills the original, new and confirm fields and presses
 * complete. One test changes the password and proves, through the login screen, that only the new
 * one works. The other shows that empty or unequal fields are marked on the screen and a wrong old
 * password is refused by the backend, with the stored password unchanged throughout.
 */
package com.zenrodor.gardencontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.zenrodor.gardencontrol.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordTest extends TestSupport {
	private static final String PHONE = "13900000001";
	/**
	 * Rebuilt by openScreen before each test, after the expert has signed in.
	 */
	private ModifyPasswordActivity screen;

	@Before
	public void openScreen() {
		signIn(PHONE, "expert123");
		screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
	}

	private EditText field(int id) {
		return screen.findViewById(id);
	}

	/**
	 * Fills the three fields in screen order and presses complete; each call overwrites what the
	 * previous call left.
	 */
	private void submit(String oldPassword, String newPassword, String confirm) {
		field(R.id.original_password_et).setText(oldPassword);
		field(R.id.new_password_et).setText(newPassword);
		field(R.id.confirm_password_et).setText(confirm);
		screen.findViewById(R.id.complete_btn).performClick();
	}

	@Test
	public void onlyTheNewPasswordSignsInAfterTheChange() {
		submit("expert123", "pine456", "pine456");
		waitFor(screen::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

		// Clearing the stored user first means the later null check proves the failed login set
		// nothing, rather than finding a leftover user.
		MyApplication.getInstance().setUserInfo(null);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.user_name_et)).setText(PHONE);
		((EditText) login.findViewById(R.id.password_et)).setText("expert123");
		login.findViewById(R.id.login_btn).performClick();
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(MyApplication.getInstance().getUserInfo());
		signIn(PHONE, "pine456");
	}

	@Test
	public void emptyOrUnequalFieldsAreMarkedAndAWrongOldPasswordIsRefused() {
		// The stored password is read before any submit so that the end can prove none of the
		// three forms changed it.
		String stored = backend.user(PHONE).get("password").getAsString();
		// With all fields empty, both new-password fields get the same prompt.
		submit("", "", "");
		assertEquals("请输入原始密码", field(R.id.original_password_et).getError().toString());
		assertEquals("请输入新密码", field(R.id.new_password_et).getError().toString());
		assertEquals("请输入新密码", field(R.id.confirm_password_et).getError().toString());

		// A mismatch marks both the new and the confirm field.
		submit("expert123", "pine456", "pine457");
		assertEquals("密码不一致", field(R.id.new_password_et).getError().toString());
		assertEquals("密码不一致", field(R.id.confirm_password_et).getError().toString());

		// A wrong old password passes the local checks, reaches the backend and is refused with a
		// toast while the screen stays open.
		submit("wrong", "pine456", "pine456");
		waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		// Neither the marked forms nor the refused one changed the password.
		assertEquals(stored, backend.user(PHONE).get("password").getAsString());
	}
}
