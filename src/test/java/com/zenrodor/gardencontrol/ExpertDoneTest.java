/*
 * Covers the expert's answered-reports tab and turning an answered report into a library case. The
 * first test answers 22 reports and pages through the answered tab with ExpertToDoTest's helper.
 * The second answers one report and opens it from the answered tab. It follows the add-to-library
 * link into AddCaseActivity, checks the prefilled fields and the required-field errors, attaches a
 * picture and a video through the picker flow, and checks the preview size. It submits a name the
 * library already holds, then a new one. Finally it finds the new case through the search and
 * checks that the detail gallery opens both uploads in order.
 */
package com.zenrodor.gardencontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrodor.gardencontrol.model.CaseRetrievalResultBean;
import com.zenrodor.gardencontrol.model.DiagnoseAnswerReq;
import com.zenrodor.gardencontrol.utils.SelectPicPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ExpertDoneTest extends TestSupport {

	/** Picks the file through SelectPicPopupWindow's gallery button and hands the pick back. */
	private static void attach(AddCaseActivity addCase, File file) {
		// The add button opens SelectPicPopupWindow, whose gallery button starts a picker; both
		// hops are answered by hand below.
		addCase.findViewById(R.id.add_attached).performClick();
		Intent toPopup = shadowOf(addCase).getNextStartedActivity();
		SelectPicPopupWindow popup = Robolectric.buildActivity(SelectPicPopupWindow.class, toPopup).setup().get();
		popup.findViewById(R.id.btn_pick_photo).performClick();
		Intent picker = shadowOf(popup).getNextStartedActivity();
		// The picker's answer is a file Uri. The popup's own result is then forwarded to
		// AddCaseActivity under the same request intent, as a return from the popup would deliver
		// it.
		shadowOf(popup).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		ShadowActivity popupShadow = shadowOf(popup);
		shadowOf(addCase).receiveResult(toPopup, popupShadow.getResultCode(), popupShadow.getResultIntent());
	}

	private static EditText field(AddCaseActivity a, int id, String text) {
		EditText et = a.findViewById(id);
		et.setText(text);
		return et;
	}

	@Test
	public void aPullUpShowsTheAnsweredReportsPastTheFirstPage() {
		signIn("13900000001", "expert123");
		for (int i = 1; i <= 22; i++) {
			ExpertToDoTest.report("1", "报告" + i);
			// Index i - 1 is taken as the report just posted, so each report is answered right
			// after posting.
			post(new DiagnoseAnswerReq(), "rptid", backend.reports().get(i - 1).get("rptid").getAsString(),
					"content", "喷洒杀菌剂", "userid", "1");
		}
		ExpertToDoTest.pagesThrough(ExpertToDoTest::done);
	}

	@Test
	public void turnsAnAnsweredReportIntoACaseThatTheSearchFinds() throws IOException {
		signIn("13900000001", "expert123");
		ExpertToDoTest.report("1", "叶片发黄");
		ExpertDiagnosisActivity expert = ExpertToDoTest.openExpert();
		ExpertToDoTest.toDo(expert, 1);
		ExpertToDoTest.answer(ExpertToDoTest.openFirst(expert), "喷洒杀菌剂");

		ExpertToDoTest.done(expert, 1).performItemClick(null, 1, 0);
		ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class,
				shadowOf(expert).getNextStartedActivity()).setup().get();
		View addKnow = detail.findViewById(R.id.add_know_tv);
		assertEquals(View.VISIBLE, addKnow.getVisibility());
		addKnow.performClick();
		AddCaseActivity addCase = Robolectric.buildActivity(AddCaseActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		// Symptom 1 of the posted report shows as 枯黄, and its remark fills the notice field.
		assertEquals("枯黄", ((EditText) addCase.findViewById(R.id.case_symptom)).getText().toString());
		assertEquals("叶片发黄", ((EditText) addCase.findViewById(R.id.case_notice)).getText().toString());

		EditText name = field(addCase, R.id.case_name, "");
		// The brief gets a single space, so the check must treat blank text as empty, just like
		// the three empty fields.
		EditText brief = field(addCase, R.id.case_brief, " ");
		EditText symptom = field(addCase, R.id.case_symptom, "");
		EditText control = field(addCase, R.id.case_control, "");
		addCase.findViewById(R.id.complete_btn).performClick();
		for (EditText et : new EditText[]{name, brief, symptom, control}) {
			assertNotNull(et.getError());
		}
		// No progress dialog means nothing was submitted.
		assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);

		field(addCase, R.id.case_brief, "杨树叶片早黄。");
		field(addCase, R.id.case_symptom, "叶片枯黄");
		field(addCase, R.id.case_control, "喷洒杀菌剂。");
		File picture = new File(addCase.getCacheDir(), "leaf.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		File video = new File(addCase.getCacheDir(), "tree.mp4");
		Files.write(video.toPath(), new byte[]{1, 2, 3});
		// Robolectric's MediaStore decodes the pick at the size hinted here: a normal full-size photo.
		ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(picture), 3000, 2000);
		// With the hint, an ARGB_8888 decode would take 3000 * 2000 * 4 = 24,000,000 bytes, far
		// above the 1 MB limit asserted below, so the preview must scale it down.
		attach(addCase, picture);
		attach(addCase, video);
		// The preview of a full-size photo hands on a picture that fits a binder transaction (1 MB).
		addCase.findViewById(R.id.info_pictrue_1).performClick();
		Intent preview = shadowOf(addCase).getNextStartedActivity();
		assertTrue(((Bitmap) preview.getParcelableExtra("bitmap")).getByteCount() < 1024 * 1024);
		Robolectric.buildActivity(ImageActivity.class, preview).setup();
		// A refused submit (a name the library holds), then one with a new name: only its uploads are posted.
		field(addCase, R.id.case_name, "杨树溃疡病");
		addCase.findViewById(R.id.complete_btn).performClick();
		// The duplicate name is refused with a toast and the screen stays open, so the same form
		// can be submitted again.
		waitFor(() -> "病例已存在".equals(ShadowToast.getTextOfLatestToast()));
		field(addCase, R.id.case_name, "杨树黄叶病");
		addCase.findViewById(R.id.complete_btn).performClick();
		waitFor(addCase::isFinishing);
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

		CaseRetrievalActivity search = Robolectric.buildActivity(CaseRetrievalActivity.class).setup().get();
		((EditText) search.findViewById(R.id.search_content_et)).setText("杨树黄叶病");
		search.findViewById(R.id.search_btn).performClick();
		RetievalResultActivity result = Robolectric.buildActivity(RetievalResultActivity.class,
				shadowOf(search).getNextStartedActivity()).setup().get();
		ListView found = ((PullToRefreshListView) result.findViewById(R.id.public_report_lv)).getRefreshableView();
		// The three rows are the header, the new case and the footer.
		waitFor(() -> found.getAdapter().getCount() == 3);
		CaseRetrievalResultBean c = (CaseRetrievalResultBean) found.getAdapter().getItem(1);
		assertEquals("喷洒杀菌剂。", c.getControl());
		assertEquals(2, c.getPhotos().length);
		// The PNG picture is stored under a .jpg name and the video keeps its .mp4 ending, in the
		// order they were attached.
		assertTrue(c.getPhotos()[0].endsWith(".jpg") && c.getPhotos()[1].endsWith(".mp4"));
		found.performItemClick(null, 1, 1);
		CaseDetailActivity caseDetail = Robolectric.buildActivity(CaseDetailActivity.class,
				shadowOf(result).getNextStartedActivity()).setup().get();
		// The detail gallery must open the same links, in the same order.
		assertEquals(Arrays.asList(c.getPhotos()), CaseSearchTest.gallery(caseDetail));
	}
}
