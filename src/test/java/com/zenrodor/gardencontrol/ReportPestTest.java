/*
 * Files a pest report through the form opened from MyReportActivity's right-menu button, using
 * SelfDiagnosisTest's helpers to open the form, attach a file and submit it. After the form
 * finishes, the personal and the public report lists are each built. In each list the first data
 * row must be the new report, with its three area names, disease type and a video attachment.
 */
package com.zenrodor.gardencontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrodor.gardencontrol.model.AreaBean;
import com.zenrodor.gardencontrol.model.ReportBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReportPestTest extends TestSupport {

	@Test
	public void postsTheFormClosesAndTheReportIsListedWithItsPlaceAndAttachment() throws Exception {
		signIn("13900000001", "expert123");
		MyReportActivity mine = Robolectric.buildActivity(MyReportActivity.class).setup().get();
		mine.findViewById(R.id.right_menu_tv).performClick();
		// The form is started as a new screen, so it is built from the intent caught after the
		// click.
		EditReportActivity form = SelfDiagnosisTest.openForm(SelfDiagnosisTest.started(EditReportActivity.class));
		Spinner town = form.findViewById(R.id.addr_town_value_tv);
		((Spinner) form.findViewById(R.id.addr_city_value_tv)).setSelection(1);
		// Choosing the second city reloads county and town; waiting for the town's name makes sure
		// the lower levels have followed before submitting.
		waitFor(() -> "杨柳镇".equals(((AreaBean) town.getSelectedItem()).getAreaname()));
		((Spinner) form.findViewById(R.id.harm_type)).setSelection(1);
		SelfDiagnosisTest.attach(form, "clip.mp4");
		((CheckBox) form.findViewById(R.id.tree_trunk)).setChecked(true);
		SelfDiagnosisTest.submit(form, R.id.eating);
		waitFor(form::isFinishing);
		assertEquals(form.getString(R.string.report_success), ShadowToast.getTextOfLatestToast());

		for (Class<? extends BaseActivity> screen : Arrays.asList(MyReportActivity.class, PublicReportActivity.class)) {
			ListView list = ((PullToRefreshListView) Robolectric.buildActivity(screen).setup().get()
					.findViewById(R.id.public_report_lv)).getRefreshableView();
			// Data rows exist only once the count exceeds the header and footer views, and the
			// first one sits at index getHeaderViewsCount.
			waitFor(() -> list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
			ListAdapter rows = list.getAdapter();
			ReportBean report = (ReportBean) rows.getItem(list.getHeaderViewsCount());
			// One joined string checks the three area names and the disease type together.
			assertEquals("柳河市垂柳县杨柳镇2", report.getAreaname3() + report.getAreaname4() + report.getAreaname5()
					+ report.getDiseasetype());
			assertTrue(report.getAttlist()[0].endsWith(".mp4"));
		}
	}
}
