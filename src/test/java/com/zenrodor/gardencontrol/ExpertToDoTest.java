/*
 * Drives the expert diagnosis screen. Reports are posted to the test backend as EditReportActivity
 * posts them, then appear in a to-do tab and an answered tab, both pull-to-refresh lists. The
 * helpers open the screen from Home, wait for a tab to hold a given number of reports, open the
 * first row and answer it through the dialog. pagesThrough checks paging for either tab. The tests
 * cover answering, forwarding, exposing a report, and keeping a single visible tab after the
 * screen is recreated. n reports give n + 2 rows with the header and footer, and the first report
 * sits at index 1.
 */
package com.zenrodor.gardencontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrodor.gardencontrol.model.ReportBean;
import com.zenrodor.gardencontrol.model.ReportPestReq;
import com.zenrodor.gardencontrol.model.ToBeDiagnoseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.BiFunction;

@RunWith(RobolectricTestRunner.class)
public class ExpertToDoTest extends TestSupport {

	/** Posts a pest report of that disease type (symptom 1, 枯黄) as EditReportActivity does. */
	static void report(String diseasetype, String remark) {
		post(new ReportPestReq(), "userid", "1", "username", "林专家", "rptdate", "2024-05-01", "areaid2", "25",
				"areaid3", "415", "treetype", "1", "diseasetype", diseasetype, "diseasesite", "4", "symptom", "1",
				"remark", remark, "attlist", new StringBuffer());
	}

	/** Opens the expert screen from Home's tile, which shows for the expert. */
	static ExpertDiagnosisActivity openExpert() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		View tile = home.findViewById(R.id.expert_diagnosis_layout);
		// The tile must be visible for the signed-in expert before it is clicked.
		assertEquals(View.VISIBLE, tile.getVisibility());
		tile.performClick();
		return Robolectric.buildActivity(ExpertDiagnosisActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
	}

	/** Rows of the first tab's list once it holds n reports (plus the pull-to-refresh header and footer). */
	static ListView toDo(ExpertDiagnosisActivity expert, int n) {
		// The first tab's list carries the id diagnosis_done_lv; n + 2 counts the header and
		// footer rows.
		ListView lv = ((PullToRefreshListView) expert.findViewById(R.id.diagnosis_done_lv)).getRefreshableView();
		waitFor(() -> lv.getAdapter().getCount() == n + 2);
		return lv;
	}

	/** Rows of the second tab's list once it holds n reports. */
	static ListView done(ExpertDiagnosisActivity expert, int n) {
		((RadioButton) expert.findViewById(R.id.tab_points_consume)).setChecked(true);
		// The one-element array lets the lambda hand back the list it found; the radio button
		// checked above switches the fragment in fragment_content.
		ListView[] lv = new ListView[1];
		waitFor(() -> {
			// The fragment and its list are looked up again on each check, since the switch may
			// not yet have replaced the view.
			View tab = expert.getFragmentManager().findFragmentById(R.id.fragment_content).getView();
			// With n = 0 the no-data layout must show and the list must not; with n > 0 it is the
			// other way round.
			lv[0] = ((PullToRefreshListView) tab.findViewById(R.id.diagnosis_done_lv)).getRefreshableView();
			return tab.isShown() && lv[0].getAdapter().getCount() == n + 2
					&& tab.findViewById(R.id.no_data_layout).isShown() == (n == 0) && lv[0].isShown() == (n > 0);
		});
		return lv[0];
	}

	/** Opens the newest report of the first tab. */
	static DiagnoseReportActivity openFirst(ExpertDiagnosisActivity expert) {
		((PullToRefreshListView) expert.findViewById(R.id.diagnosis_done_lv)).getRefreshableView()
				.performItemClick(null, 1, 0);
		return Robolectric.buildActivity(DiagnoseReportActivity.class,
				shadowOf(expert).getNextStartedActivity()).setup().get();
	}

	static void answer(DiagnoseReportActivity diag, String text) {
		diag.findViewById(R.id.answer).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.content_et)).setText(text);
		dialog.findViewById(R.id.btn_ok).performClick();
		// The report screen finishes once the answer is accepted.
		waitFor(diag::isFinishing);
	}

	/** The report ids of the tab's rows. */
	private static List<String> ids(ListView lv) {
		List<String> ids = new ArrayList<>();
		for (int i = 1; i < lv.getAdapter().getCount() - 1; i++) {
			Object item = lv.getAdapter().getItem(i);
			// The to-do tab holds ToBeDiagnoseBean rows and the answered tab ReportBean rows, and
			// both yield the report id.
			ids.add(item instanceof ReportBean ? ((ReportBean) item).getRptid() : ((ToBeDiagnoseBean) item).getRptid());
		}
		return ids;
	}

	/**
	 * With 22 reports for the tab: page 1 shows 20, a pull-up adds the other two and ends the refresh,
	 * and reopening the screen starts again from page 1; no report shows twice.
	 */
	static void pagesThrough(BiFunction<ExpertDiagnosisActivity, Integer, ListView> tab) {
		ActivityController<ExpertDiagnosisActivity> controller = Robolectric.buildActivity(
				ExpertDiagnosisActivity.class).setup();
		// The tab helper returns the inner ListView. Two getParent calls climb to the
		// PullToRefreshListView that wraps it, so the pull acts on the widget that pages.
		PullToRefreshListView pulled = (PullToRefreshListView) tab.apply(controller.get(), 20).getParent().getParent();
		pull(pulled, true);
		waitFor(() -> !pulled.isRefreshing());
		// Twenty-two distinct ids after the pull show that the second page added the last two
		// reports and repeated none.
		assertEquals(22, new HashSet<>(ids(tab.apply(controller.get(), 22))).size());
		controller.pause().resume();
		// After pause and resume the list holds only the 20 reports of page 1 again, not all 22.
		assertEquals(20, new HashSet<>(ids(tab.apply(controller.get(), 20))).size());
	}

	@Test
	public void aPullUpShowsTheReportsPastTheFirstPage() {
		signIn("13900000001", "expert123");
		for (int i = 1; i <= 22; i++) {
			report("1", "报告" + i);
		}
		pagesThrough(ExpertToDoTest::toDo);
	}

	@Test
	public void aRecreatedScreenShowsOnlyTheChosenTab() {
		signIn("13900000001", "expert123");
		ActivityController<ExpertDiagnosisActivity> controller = Robolectric.buildActivity(
				ExpertDiagnosisActivity.class).setup();
		// Switching to the answered tab before recreating means the recreated screen has to
		// restore that choice.
		done(controller.get(), 0);
		controller.recreate();
		waitFor(TestSupport::requestsAnswered);
		ViewGroup content = controller.get().findViewById(R.id.fragment_content);
		int shown = 0;
		for (int i = 0; i < content.getChildCount(); i++) {
			shown += content.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		// Both tab fragments remain in the container after recreation, but only one may be
		// visible.
		assertEquals(2, content.getChildCount());
		assertEquals(1, shown);
		done(controller.get(), 0);
	}

	@Test
	public void answersAReportOfTheOfficeWhichThenShowsAsDone() {
		signIn("13900000001", "expert123");
		report("2", "虫子");
		report("1", "叶片发黄");
		ActivityController<ExpertDiagnosisActivity> controller = Robolectric.buildActivity(
				ExpertDiagnosisActivity.class).setup();
		// Nothing is answered yet, so the answered tab shows the no-data layout.
		done(controller.get(), 0);
		((RadioButton) controller.get().findViewById(R.id.tab_points_record)).setChecked(true);
		// Of the two reports posted, only one shows in the to-do tab.
		toDo(controller.get(), 1);
		DiagnoseReportActivity diag = openFirst(controller.get());
		assertEquals("青山省松原市", ((TextView) diag.findViewById(R.id.addr_value_tv)).getText().toString());
		diag.findViewById(R.id.answer).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_ok).performClick();
		// Confirming the empty dialog is refused with a toast, and the report stays open.
		assertEquals("答复内容不能为空", ShadowToast.getTextOfLatestToast());
		answer(diag, "喷洒杀菌剂");
		assertEquals(diag.getString(R.string.answer_success), ShadowToast.getTextOfLatestToast());
		// Index 1 is the second report posted, the one answered here.
		assertEquals("喷洒杀菌剂", backend.reports().get(1).get("diagcontent").getAsString());

		controller.pause().resume();
		toDo(controller.get(), 0);
		done(controller.get(), 1);
	}

	@Test
	public void forwardsAndExposesUntilTheOfficeHasNoReportLeft() {
		signIn("13900000001", "expert123");
		report("1", "树干流脂");
		report("1", "广告");
		ActivityController<ExpertDiagnosisActivity> controller = Robolectric.buildActivity(
				ExpertDiagnosisActivity.class).setup();
		toDo(controller.get(), 2);

		DiagnoseReportActivity diag = openFirst(controller.get());
		diag.findViewById(R.id.forward_enter_tv).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		Spinner offices = dialog.findViewById(R.id.office_type);
		// The office spinner is filled by a request, so the test waits for its four entries before
		// selecting one.
		waitFor(() -> offices.getAdapter() != null && offices.getAdapter().getCount() == 4);
		offices.setSelection(1);
		// Without a note nothing is forwarded.
		dialog.findViewById(R.id.btn_ok).performClick();
		waitFor(TestSupport::requestsAnswered);
		// The confirm without a note leaves the report open and its disease type at 1.
		assertFalse(diag.isFinishing());
		assertEquals("1", backend.reports().get(1).get("diseasetype").getAsString());
		((EditText) dialog.findViewById(R.id.forward_content_et)).setText("属虫害");
		dialog.findViewById(R.id.btn_ok).performClick();
		waitFor(diag::isFinishing);
		assertEquals(diag.getString(R.string.forward_success), ShadowToast.getTextOfLatestToast());
		// Forwarding changed the disease type of the opened report to 2, and the to-do tab then
		// drops to one report.
		assertEquals("2", backend.reports().get(1).get("diseasetype").getAsString());

		controller.pause().resume();
		toDo(controller.get(), 1);
		diag = openFirst(controller.get());
		diag.findViewById(R.id.report_enter_tv).performClick();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_ok).performClick();
		// An empty expose reason is refused with a toast.
		assertEquals("举报内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) dialog.findViewById(R.id.report_content_et)).setText("与林业无关");
		dialog.findViewById(R.id.btn_ok).performClick();
		waitFor(diag::isFinishing);
		assertEquals(diag.getString(R.string.rep_success), ShadowToast.getTextOfLatestToast());
		// The exposed report is the first one posted, index 0, the only one left in the to-do tab.
		assertEquals("与林业无关", backend.reports().get(0).get("exposereason").getAsString());

		controller.pause().resume();
		View prompt = controller.get().findViewById(R.id.no_data_layout);
		// With both reports handled, the to-do tab shows its no-data layout.
		waitFor(() -> prompt.getVisibility() == View.VISIBLE);
	}
}
