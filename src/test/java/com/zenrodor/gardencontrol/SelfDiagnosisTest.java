/*
 * Covers the self-diagnosis path: the report form opened from home, its attachments and checks,
 * the matching result list, a case's detail, and reporting once. The static helpers are shared
 * with ReportPestTest. started catches the next started screen of a class, openForm builds the
 * form and waits for its lookups, attach feeds in a file as the picker returns it, and submit
 * ticks a box and presses submit. A separate test checks that with GPS off, the form's network
 * location listener lasts only as long as the form.
 */
package com.zenrodor.gardencontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrodor.gardencontrol.model.ReportBean;
import com.zenrodor.gardencontrol.utils.SelectPicPopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SelfDiagnosisTest extends TestSupport {

	/** Waits for the next started screen of that class, passing over the screens started before it. */
	static Intent started(Class<?> screen) {
		// A one-element array lets the lambda hand the intent out, since the lambda can only reach
		// an effectively final local.
		Intent[] found = new Intent[1];
		waitFor(() -> {
			// Each call removes one intent from the application's started-activity queue, so
			// intents for other screens are dropped. If the class never shows up, waitFor throws
			// after ten seconds.
			for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
				if (i.getComponent().getClassName().equals(screen.getName())) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** Opens the report form and waits until its lookup lists and the three area levels have come. */
	static EditReportActivity openForm(Intent intent) {
		EditReportActivity form = Robolectric.buildActivity(EditReportActivity.class, intent).setup().get();
		Spinner town = form.findViewById(R.id.addr_town_value_tv);
		// The form is ready when the town spinner has an adapter, the tree-root box has its label,
		// and the private symptomMap is non-empty. That field is read by name through reflection,
		// so renaming it breaks this helper.
		waitFor(() -> town.getAdapter() != null
				&& "树根".contentEquals(((CheckBox) form.findViewById(R.id.tree_root)).getText())
				&& !ReflectionHelpers.<Map<?, ?>>getField(form, "symptomMap").isEmpty());
		return form;
	}

	/** Adds a small file of that name as SelectPicPopupWindow hands a pick back. */
	static void attach(EditReportActivity form, String name) throws IOException {
		File file = new File(form.getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A .jpg name gets a real 4x4 JPEG that can be decoded. Any other name gets only its
			// own name's UTF-8 bytes.
			if (name.endsWith(".jpg")) {
				Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			} else {
				out.write(name.getBytes("UTF-8"));
			}
		}
		form.findViewById(R.id.add_attached).performClick();
		// Pressing add starts SelectPicPopupWindow. Its intent is caught with started and answered
		// with RESULT_PICKED and the file's URI as data.
		shadowOf(form).receiveResult(started(SelectPicPopupWindow.class), SelectPicPopupWindow.RESULT_PICKED,
				new Intent().setData(Uri.fromFile(file)));
	}

	/**
	 * Ticks the given box, then presses submit; the form's own checks decide what follows.
	 */
	static void submit(EditReportActivity form, int box) {
		((CheckBox) form.findViewById(box)).setChecked(true);
		form.findViewById(R.id.submit_report).performClick();
	}

	@Test
	public void withoutGpsTheFormListensForTheNetworkLocationUntilClosed() {
		ShadowLocationManager location = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE));
		// With GPS off the form must register exactly one network-provider listener. The wait lets
		// its requests finish before destroy, which must remove that listener.
		location.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		ActivityController<EditReportActivity> form = Robolectric.buildActivity(EditReportActivity.class).setup();
		assertEquals(1, location.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size());
		waitFor(TestSupport::requestsAnswered);
		form.destroy();
		assertTrue(location.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).isEmpty());
	}

	@Test
	public void matchesTheLibraryOpensACaseAndReportsOnce() throws Exception {
		signIn("13900000001", "expert123");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.self_diagnosis_layout).performClick();
		EditReportActivity form = openForm(started(EditReportActivity.class));
		attach(form, "leaf.jpg");
		attach(form, "sound.mp3");
		attach(form, "clip.mp4");
		// Each attachment fills the next slot: the picture shows its bitmap, while audio and video
		// show fixed icons.
		assertTrue(form.findViewById(R.id.info_pictrue_1).getBackground() instanceof BitmapDrawable);
		assertEquals(R.drawable.audio_little,
				shadowOf(form.findViewById(R.id.info_pictrue_2).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.vidio_little,
				shadowOf(form.findViewById(R.id.info_pictrue_3).getBackground()).getCreatedFromResId());

		// With nothing ticked, submit is refused for lacking a disease site. With a leaf site
		// ticked it is refused for lacking a symptom. With both ticked it opens the result screen.
		form.findViewById(R.id.submit_report).performClick();
		assertEquals(form.getString(R.string.at_least_one_diseasesite), ShadowToast.getTextOfLatestToast());
		submit(form, R.id.tree_leaf);
		assertEquals(form.getString(R.string.at_least_one_symptom), ShadowToast.getTextOfLatestToast());
		submit(form, R.id.fallen_leaves);

		DiagnosisResultActivity result = Robolectric.buildActivity(DiagnosisResultActivity.class,
				started(DiagnosisResultActivity.class)).setup().get();
		ListView cases = ((PullToRefreshListView) result.findViewById(R.id.public_report_lv)).getRefreshableView();
		// Exactly one case matches after header and footer views are subtracted. Position 1 is
		// then clicked to open its detail.
		assertEquals(1, cases.getCount() - cases.getHeaderViewsCount() - cases.getFooterViewsCount());
		cases.performItemClick(null, 1, 0);
		CaseDetailActivity detail = Robolectric.buildActivity(CaseDetailActivity.class,
				started(CaseDetailActivity.class)).setup().get();
		assertEquals("美国白蛾", ((TextView) detail.findViewById(R.id.name_tv)).getText().toString());

		result.findViewById(R.id.right_menu_tv).performClick();
		// Reporting from the result screen sends one report. "4/7/3" checks the disease site code,
		// the symptom code and three attachments in one string.
		waitFor(() -> backend.reports().size() == 1);
		JsonObject report = backend.reports().get(0);
		assertEquals("4/7/3", report.get("diseasesite").getAsString() + "/" + report.get("symptom").getAsString()
				+ "/" + report.getAsJsonArray("attlist").size());
		// A second press is refused with the has_post toast.
		result.findViewById(R.id.right_menu_tv).performClick();
		assertEquals(result.getString(R.string.has_post), ShadowToast.getTextOfLatestToast());

		// Back on the form, a second submission lists just the addresses of its own uploads.
		form.findViewById(R.id.submit_report).performClick();
		ReportBean again = (ReportBean) started(DiagnosisResultActivity.class).getSerializableExtra("ToBeReportBean");
		// The pattern allows exactly three comma-separated names ending .jpg, .mp3 and .mp4 in
		// attach order, so any longer list fails.
		assertTrue(again.getFilsString().matches("[^,]+\\.jpg,[^,]+\\.mp3,[^,]+\\.mp4"));
	}
}
