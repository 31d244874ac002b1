/*
 * Drives the registration screen end to end under Robolectric, against the backend that
 * TestSupport resets before each test. The first test reaches the screen through the login link
 * and waits for the three cascading area spinners to fill. It then registers with a code read back
 * from the backend and signs the new account in. The other two tests check the phone field's
 * checks and the countdown, and the refusals for an unticked agreement or a wrong code.
 */
package com.zenrodor.gardencontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.model.AreaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends TestSupport {

	private static final String PHONE = "13800000002";

	/** Follows the clickable link of a text view as a tap on it would. */
	private static Intent followLink(TextView view) {
		Spanned text = (Spanned) view.getText();
		// Only the first ClickableSpan is clicked. The cast above needs the view's text to be
		// Spanned, and a text with no span throws ArrayIndexOutOfBoundsException here.
		text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(view);
		// The span starts the next screen from the view's activity, so the intent is taken from
		// that activity's shadow. Taking it removes it from the queue, so a later call sees only
		// screens started after it.
		return shadowOf((Activity) view.getContext()).getNextStartedActivity();
	}

	/**
	 * Joins the area id of each spinner item, cast to AreaBean, with commas; items 415, 416 and
	 * 417 give "415,416,417". A spinner with no adapter yet gives "", which keeps a waitFor on it
	 * polling.
	 */
	private static String areas(Spinner spinner) {
		StringBuilder ids = new StringBuilder();
		for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
			ids.append(i == 0 ? "" : ",").append(((AreaBean) spinner.getItemAtPosition(i)).getAreaid());
		}
		return ids.toString();
	}

	@Test
	public void registersFromTheLoginLinkInTheTownPickedLevelByLevelAndTheNewAccountSignsIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		Intent open = followLink(login.findViewById(R.id.register_account_tv));
		RegisterAccountActivity register = Robolectric.buildActivity(RegisterAccountActivity.class, open)
				.setup().get();
		Spinner city = register.findViewById(R.id.addr_city_sp);
		Spinner county = register.findViewById(R.id.addr_country_sp);
		Spinner town = register.findViewById(R.id.addr_town_sp);
		// Only the town list is waited on; the city and county lists are asserted straight after
		// with no further wait.
		waitFor(() -> areas(town).equals("10003,10004"));
		assertEquals("415,416,417", areas(city));
		assertEquals("1001,1002", areas(county));
		// Picking the second city reloads the lower levels: the county list becomes 1003 and the
		// town list 10006, the ids the saved user must carry.
		city.setSelection(1);
		waitFor(() -> areas(town).equals("10006"));
		assertEquals("1003", areas(county));

		((EditText) register.findViewById(R.id.account_et)).setText(PHONE);
		register.findViewById(R.id.get_verify_code_btn).performClick();
		// The code request is answered asynchronously, so backend.verifyCode is polled until it is
		// non-null before the code is copied into the form.
		waitFor(() -> backend.verifyCode(PHONE, "1") != null);
		((EditText) register.findViewById(R.id.verify_code_et)).setText(backend.verifyCode(PHONE, "1"));
		((EditText) register.findViewById(R.id.user_name_et)).setText("林一");
		((EditText) register.findViewById(R.id.password_et)).setText("secret1");
		((CheckBox) register.findViewById(R.id.accept_service_term_cb)).setChecked(true);
		register.findViewById(R.id.register_btn).performClick();
		// A successful registration finishes the screen, and the success toast is checked after
		// that.
		waitFor(register::isFinishing);
		assertEquals(register.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
		JsonObject user = backend.user(PHONE);
		// One joined string checks the name and three area ids at once; 416/1003/10006 shows that
		// the second city's picks were sent.
		assertEquals("林一/416/1003/10006", user.get("name").getAsString() + "/" + user.get("areaid3").getAsString()
				+ "/" + user.get("areaid4").getAsString() + "/" + user.get("areaid5").getAsString());

		// Signing in with the new password proves the account works. The role "1" checked next
		// differs from the "2" the existing expert account opens Home with in SignInTest.
		signIn(PHONE, "secret1");
		assertEquals("1", MyApplication.getInstance().getUserInfo().getUserrole());
		ProfileTest.showsThePhoneInFull(Robolectric.buildActivity(PersonalSpaceActivity.class).setup().get(), PHONE);
	}

	/**
	 * The phone field is checked in three cases: an existing number on losing focus, a too-short
	 * number on asking for a code, and a good number that starts the countdown.
	 */
	@Test
	public void marksAKnownOrShortPhoneAndStartsTheCountdownForAGoodOne() {
		RegisterAccountActivity register = Robolectric.buildActivity(RegisterAccountActivity.class).setup().get();
		EditText phone = register.findViewById(R.id.account_et);
		Button getCode = register.findViewById(R.id.get_verify_code_btn);

		phone.requestFocus();
		phone.setText("13900000001");
		// Moving focus away triggers the existence check; 13900000001 is the account that the
		// other tests sign in with, so the error appears once the backend answers.
		register.findViewById(R.id.user_name_et).requestFocus();
		waitFor(() -> phone.getError() != null);
		assertEquals(register.getString(R.string.has_the_phone), phone.getError().toString());

		// Seven digits fail the format check before anything is sent, so the error is set at once
		// and the button stays enabled.
		phone.setText("1380000");
		getCode.performClick();
		assertEquals(register.getString(R.string.phone_format_error), phone.getError().toString());
		assertTrue(getCode.isEnabled());

		phone.setText(PHONE);
		getCode.performClick();
		waitFor(() -> backend.verifyCode(PHONE, "1") != null);
		// After a good number the button is disabled and shows the retry prompt formatted with 60.
		assertFalse(getCode.isEnabled());
		assertEquals(register.getString(R.string.retry_verify_code_prompt, 60L), getCode.getText().toString());
	}

	@Test
	public void showsTheAgreementAndRefusesWithoutItOrWithAWrongCode() {
		RegisterAccountActivity register = Robolectric.buildActivity(RegisterAccountActivity.class).setup().get();
		// The agreement link opens UserAgreeActivity, whose text is checked by its opening
		// heading.
		Intent agreement = followLink(register.findViewById(R.id.user_agree));
		UserAgreeActivity agree = Robolectric.buildActivity(UserAgreeActivity.class, agreement).setup().get();
		assertTrue(((TextView) agree.findViewById(R.id.content_tv)).getText().toString().startsWith("1、服务条款"));

		((EditText) register.findViewById(R.id.account_et)).setText(PHONE);
		((EditText) register.findViewById(R.id.verify_code_et)).setText("000000");
		((EditText) register.findViewById(R.id.user_name_et)).setText("林一");
		((EditText) register.findViewById(R.id.password_et)).setText("secret1");
		// With the agreement box unticked, the form refuses locally with a toast.
		register.findViewById(R.id.register_btn).performClick();
		assertEquals(register.getString(R.string.accept_agreement), ShadowToast.getTextOfLatestToast());

		((CheckBox) register.findViewById(R.id.accept_service_term_cb)).setChecked(true);
		register.findViewById(R.id.register_btn).performClick();
		// With the box ticked, the code "000000" goes to the backend and its refusal text comes
		// back as the toast. The screen stays open and no user is stored.
		waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(register.isFinishing());
		assertNull(backend.user(PHONE));
	}
}
