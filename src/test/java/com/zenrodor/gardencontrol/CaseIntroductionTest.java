package com.zenrodor.gardencontrol;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CaseIntroductionTest {

	@Test
	public void opensWithItsTitle() {
		CaseIntroductionActivity page = Robolectric.buildActivity(CaseIntroductionActivity.class).setup().get();
		assertEquals(page.getString(R.string.case_introduction),
				((TextView) page.findViewById(R.id.title_tv)).getText().toString());
	}
}
