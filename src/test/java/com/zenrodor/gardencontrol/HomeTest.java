/*
 * Checks what HomeActivity shows for each role and where its tiles lead. An expert signed in
 * through signIn sees the expert tile and the second personal-centre background, and each of the
 * six tiles starts its own screen, matched by the class name of the next started intent. An
 * ordinary user is set directly on MyApplication from JSON with userrole 1 and sees neither of
 * these. That user leaves only on a second back press.
 */
package com.zenrodor.gardencontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;

import com.google.gson.Gson;
import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.model.UserInfoMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends TestSupport {

	/**
	 * Reads the drawable resource that the personal-centre tile's background was created from, so
	 * the role's background can be compared by resource id.
	 */
	private static int personalBackground(HomeActivity home) {
		return shadowOf(home.findViewById(R.id.personal_center_layout).getBackground()).getCreatedFromResId();
	}

	@Test
	public void theSixTilesOfAnExpertOpenTheirScreens() {
		signIn("13900000001", "expert123");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(View.VISIBLE, home.findViewById(R.id.expert_diagnosis_layout).getVisibility());
		assertEquals(R.drawable.homepage_backgroud2, personalBackground(home));
		// tiles and screens are parallel arrays: tile i must start screen i, so both must keep the
		// same order and length.
		int[] tiles = {R.id.info_view_layout, R.id.public_report_layout, R.id.self_diagnosis_layout,
				R.id.case_retrieval_layout, R.id.expert_diagnosis_layout, R.id.personal_center_layout};
		Class<?>[] screens = {InfoViewActivity.class, PublicReportActivity.class, EditReportActivity.class,
				CaseRetrievalActivity.class, ExpertDiagnosisActivity.class, PersonalSpaceActivity.class};
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			// getNextStartedActivity consumes the recorded intent, so each pass sees only the
			// start caused by its own click.
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void anOrdinaryUserHasNoExpertTileAndBackTwiceExits() {
		// Setting the user directly skips the login request; only userid and userrole are given,
		// and every other field stays unset.
		MyApplication.getInstance().setUserInfo(
				new Gson().fromJson("{\"userid\":\"7\",\"userrole\":\"1\"}", UserInfoMessage.class));
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		assertEquals(View.GONE, home.findViewById(R.id.expert_diagnosis_layout).getVisibility());
		assertEquals(R.drawable.homepage_backgroud1, personalBackground(home));

		// The first back press only toasts the exit hint and keeps the screen; the second press,
		// straight after, finishes it.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(home.getString(R.string.action_exit), ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}
}
