/*
 * Checks that ModifyAddressActivity loads the signed-in user's city, county and town into three
 * chained spinners together with the remark, and saves changes to both. open builds the screen and
 * waits until the spinners have settled. areas turns the three selections into one comparable
 * string. After a submit, the test checks the backend's user record and the refreshed
 * MyApplication user, then opens a second screen to confirm it starts on the saved values.
 */
package com.zenrodor.gardencontrol;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.model.AreaBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ModifyAddressTest extends TestSupport {
	private static final String PHONE = "13900000001";

	/** The selected city, county and town. */
	private static String areas(ModifyAddressActivity screen) {
		StringBuilder areas = new StringBuilder();
		for (int id : new int[]{R.id.addr_city_sp, R.id.addr_country_sp, R.id.addr_town_sp}) {
			AreaBean area = (AreaBean) ((Spinner) screen.findViewById(id)).getSelectedItem();
			// A spinner with no selection appends the text "null", which open waits out; the town,
			// last, gets no trailing comma, giving for example "415,1001,10003".
			areas.append(area == null ? null : area.getAreaid()).append(id == R.id.addr_town_sp ? "" : ",");
		}
		return areas.toString();
	}

	private static ModifyAddressActivity open() {
		ModifyAddressActivity screen = Robolectric.buildActivity(ModifyAddressActivity.class).setup().get();
		// The spinners fill in turn from requests, so the screen is returned only when no request
		// is pending and all three levels have a selection.
		waitFor(() -> requestsAnswered() && !areas(screen).contains("null"));
		return screen;
	}

	@Test
	public void storesTheNewAreasAndRemarkAndOpensOnThemAgain() {
		signIn(PHONE, "expert123");
		ModifyAddressActivity screen = open();
		// These are the seeded expert's areas and remark, shown before any change.
		assertEquals("415,1001,10003", areas(screen));
		EditText remark = screen.findViewById(R.id.remarks_et);
		assertEquals("病害防治站专家", remark.getText().toString());

		((Spinner) screen.findViewById(R.id.addr_city_sp)).setSelection(2);
		// Choosing city index 2 reloads the county and town lists, which settle on 1004 and 10007
		// for city 417.
		waitFor(() -> requestsAnswered() && areas(screen).equals("417,1004,10007"));
		remark.setText("枫桥镇果园");
		screen.findViewById(R.id.submit_btn).performClick();
		waitFor(screen::isFinishing);
		assertEquals("修改地址成功", ShadowToast.getTextOfLatestToast());
		// The backend user keeps the three areas in areaid3 to areaid5 and the remark in desc.
		JsonObject user = backend.user(PHONE);
		assertEquals("417,1004,10007", user.get("areaid3").getAsString() + ","
				+ user.get("areaid4").getAsString() + "," + user.get("areaid5").getAsString());
		assertEquals("枫桥镇果园", user.get("desc").getAsString());

		// The stored user is refreshed from the stand-in, so the screen opens on the new address.
		waitFor(() -> "417".equals(MyApplication.getInstance().getUserInfo().getAreaid3()));
		// open waits again, so the second screen is checked only after its own loads have
		// finished.
		ModifyAddressActivity again = open();
		assertEquals("417,1004,10007", areas(again));
		assertEquals("枫桥镇果园", ((EditText) again.findViewById(R.id.remarks_et)).getText().toString());
	}
}
