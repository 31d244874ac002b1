/*
 * Tests the personal space screen that openProfile builds for the signed-in expert: the name and
 * phone row, the rows leading to the password, address and report screens, the head picture set
 * from the camera or a picked file, and signing out. Picture checks compare the centre pixel of an
 * 8×8 solid bitmap within a tolerance rather than exactly. Signing out is followed by restart, so
 * WelcomeActivity must route to login from persisted state alone.
 */
package com.zenrodor.gardencontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.utils.FileUpload;
import com.zenrodor.gardencontrol.utils.SelectPicPopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends TestSupport {
	/**
	 * Rebuilt before each test by openProfile after the expert signs in.
	 */
	private PersonalSpaceActivity profile;

	@Before
	public void openProfile() {
		signIn("13900000001", "expert123");
		profile = Robolectric.buildActivity(PersonalSpaceActivity.class).setup().get();
	}

	private static Bitmap solid(int color) {
		// 8×8 so that (4,4) is an inner pixel; eraseColor sets every pixel to the colour.
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	/** The colour in the middle of the round picture of that profile screen. */
	private static int headColor(PersonalSpaceActivity screen) {
		// Asserting the drawable type first turns a wrong drawable into a clear failure rather
		// than a ClassCastException.
		ImageView head = screen.findViewById(R.id.iv_user_head);
		assertTrue(head.getDrawable() instanceof BitmapDrawable);
		return ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(4, 4);
	}

	private static boolean near(int color, int expected) {
		// Red, green and blue must each differ by less than 16, and alpha is ignored; for example
		// 0xFFF00A05 is near red, with differences of 15, 10 and 5.
		return Math.abs(Color.red(color) - Color.red(expected)) < 16
				&& Math.abs(Color.green(color) - Color.green(expected)) < 16
				&& Math.abs(Color.blue(color) - Color.blue(expected)) < 16;
	}

	/** The phone row reads "label + number", and both views are as wide as their text. */
	static void showsThePhoneInFull(PersonalSpaceActivity screen, String phone) {
		TextView number = screen.findViewById(R.id.phone_no_tv);
		// The label is taken as the first child of the number's parent, so the row must keep the
		// label first.
		TextView label = (TextView) ((ViewGroup) number.getParent()).getChildAt(0);
		assertEquals("手机号码：" + phone, label.getText().toString() + number.getText());
		for (TextView view : new TextView[] {label, number}) {
			// A view narrower than its measured text would cut the label or number off.
			assertTrue(view.getWidth() >= view.getPaint().measureText(view.getText().toString()));
		}
	}

	@Test
	public void showsTheUserAndItsRowsOpenTheirScreens() {
		assertEquals("林专家", ((TextView) profile.findViewById(R.id.name_tv)).getText().toString());
		showsThePhoneInFull(profile, "13900000001");
		int[] rows = {R.id.modify_pw_layout, R.id.home_address_layout, R.id.my_report_layout};
		Class<?>[] screens = {ModifyPasswordActivity.class, ModifyAddressActivity.class, MyReportActivity.class};
		// rows and screens are parallel; each pass consumes its own started intent, so clicks
		// cannot satisfy one another's asserts.
		for (int i = 0; i < rows.length; i++) {
			profile.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void cameraPictureBecomesTheHeadShownOnTheNextVisit() {
		profile.findViewById(R.id.iv_user_head).performClick();
		// The head click starts the picker for a result; started.intent is later handed back to
		// profile as the request.
		IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
		SelectPicPopupWindow picker = Robolectric.buildActivity(SelectPicPopupWindow.class, started.intent)
				.setup().get();
		// The "head" extra leaves only pictures to pick.
		assertEquals(View.GONE, picker.findViewById(R.id.btn_pick_file).getVisibility());
		picker.findViewById(R.id.btn_take_photo).performClick();
		Intent camera = shadowOf(picker).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera answer carries the bitmap in the data extra; the picker must finish after
		// passing it on.
		shadowOf(picker).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", solid(Color.RED)));
		assertTrue(picker.isFinishing());

		// The picker's own result code and intent are forwarded to profile, as the system would
		// return them.
		shadowOf(profile).receiveResult(started.intent, shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		assertTrue(near(headColor(profile), Color.RED));
		// FileUpload.getHead and a newly built PersonalSpaceActivity must both show the new
		// picture, so it outlives the one screen.
		assertTrue(near(FileUpload.getHead().getPixel(4, 4), Color.RED));
		PersonalSpaceActivity again = Robolectric.buildActivity(PersonalSpaceActivity.class).setup().get();
		assertTrue(near(headColor(again), Color.RED));
	}

	@Test
	public void aPickedFileMustBeAPicture() throws Exception {
		ImageView head = profile.findViewById(R.id.iv_user_head);
		Drawable placeholder = head.getDrawable();
		// Under Robolectric's legacy graphics a missing file still decodes, so look at the file.
		File stored = new File(profile.getFilesDir(), "head.jpg");
		// Both files hold the same PNG bytes and differ only in name, so the .mp4 is refused by
		// its name and the .png accepted; the .mp4 comes first so that stored is still absent when
		// it is checked.
		for (String name : new String[]{"leaf.mp4", "leaf.png"}) {
			File file = new File(profile.getCacheDir(), name);
			FileOutputStream out = new FileOutputStream(file);
			solid(Color.GREEN).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			head.performClick();
			shadowOf(profile).receiveResult(shadowOf(profile).getNextStartedActivity(), 1,
					new Intent().setData(Uri.fromFile(file)));
			if (name.endsWith(".mp4")) {
				assertEquals("不支持该类型的文件", ShadowToast.getTextOfLatestToast());
				assertSame(placeholder, head.getDrawable());
				assertFalse(stored.exists());
			}
		}
		// After the .png, the head shows a new drawable and the file has been stored.
		assertNotSame(placeholder, head.getDrawable());
		assertTrue(stored.exists());
	}

	@Test
	public void signOutForgetsTheUserAcrossARestart() {
		// The sign-out button clears the user and starts the login screen.
		profile.findViewById(R.id.login_btn).performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
		assertNull(MyApplication.getInstance().getUserInfo());

		// restart comes before WelcomeActivity is built, so the signed-out state must survive
		// whatever restart resets.
		restart();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Idling three seconds lets the welcome screen's delayed start run before its next started
		// activity is read.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(LoginActivity.class.getName(),
				shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
	}
}
