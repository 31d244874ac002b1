/*
 * Checks the reporter's own list and the rating of an answer. Reports by users 1 and 7 are posted,
 * and the expert (user 1) opens My Reports from the personal space, where only the expert's own
 * report appears. Its detail shows the score panel, refuses a rating with no box checked and
 * treats the two boxes as one choice. It stores 0 for not satisfied, which a second detail built
 * from the same intent reads back.
 */
package com.zenrodor.gardencontrol;

import static com.zenrodor.gardencontrol.PublicReportTest.report;
import static com.zenrodor.gardencontrol.PublicReportTest.row;
import static com.zenrodor.gardencontrol.PublicReportTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyReportTest extends TestSupport {

	@Test
	public void listsOnlyOwnReportsAndRatesTheAnswer() {
		PublicReportTest.home();
		report("1", "2024-05-01", "叶片发黄", "");
		report("7", "2024-05-02", "树干流胶", "");
		PersonalSpaceActivity space = Robolectric.buildActivity(PersonalSpaceActivity.class).setup().get();
		space.findViewById(R.id.my_report_layout).performClick();
		MyReportActivity mine = Robolectric.buildActivity(MyReportActivity.class,
				shadowOf(space).getNextStartedActivity()).setup().get();
		ListView lv = ((PullToRefreshListView) mine.findViewById(R.id.public_report_lv)).getRefreshableView();
		// Index 1 is then the only data row; user 7's report must not be listed.
		waitFor(() -> lv.getCount() == 3); // header, one row, footer
		assertEquals("2024-05-01", text(row(lv, 1), R.id.time_tv));
		assertEquals("针叶", text(row(lv, 1), R.id.tree_type_tv));

		// Position 1 counts the header, as a real tap on the first data row would.
		lv.performItemClick(row(lv, 1), 1, 0);
		Intent opened = shadowOf(mine).getNextStartedActivity();
		ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class, opened).setup().get();
		View page = detail.getWindow().getDecorView();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.score_ll).getVisibility());
		assertEquals("评价：未评分", text(page, R.id.answer_score_tv));
		detail.findViewById(R.id.score_button).performClick();
		// Pressing score with neither box checked only toasts and sends nothing.
		assertEquals("请至少选择一个评分", ShadowToast.getTextOfLatestToast());

		CheckBox satisfied = detail.findViewById(R.id.level_1_rb);
		CheckBox notSatisfied = detail.findViewById(R.id.level_2_rb);
		satisfied.performClick();
		// Checking the second box unchecks the first, so only one rating can be chosen.
		notSatisfied.performClick();
		assertFalse(satisfied.isChecked());
		assertTrue(notSatisfied.isChecked());
		detail.findViewById(R.id.score_button).performClick();
		waitFor(() -> "打分成功".equals(ShadowToast.getTextOfLatestToast()));
		// Not satisfied is stored as score 0; reports().get(0) is the first report posted, the
		// expert's own.
		assertEquals("0", backend.reports().get(0).get("score").getAsString());

		// Opened again from the same row: the stored score comes back from the backend.
		ReportDetailActivity again = Robolectric.buildActivity(ReportDetailActivity.class, opened).setup().get();
		// The text changes only after the detail's request returns, hence the wait rather than an
		// immediate assert.
		waitFor(() -> text(again.getWindow().getDecorView(), R.id.answer_score_tv).equals("评价：不满意"));
	}
}
