/*
 * Drives the case search screens against the test backend after a sign-in. It covers searching,
 * the result list and its paging, the case detail and its picture gallery, and the search history.
 * The static helpers type a term and press search, read the four history slots, unwrap
 * pull-to-refresh lists and collect the gallery's picture links; the other test classes reuse some
 * of them. back stands in for a return from the result screen: it pauses the search screen,
 * delivers a result carrying a term and resumes it. Row counts include a header and a footer
 * around the data rows, so the first case sits at index 1.
 */
package com.zenrodor.gardencontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrodor.gardencontrol.model.AddCaseReq;
import com.zenrodor.gardencontrol.model.CaseRetrievalResultBean;
import com.zenrodor.gardencontrol.request.RequestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CaseSearchTest extends TestSupport {

	/** The case search is reached from Home, after a sign-in; the backend asks for its token. */
	@Before
	public void signInFirst() {
		signIn("13900000001", "expert123");
		// Drops any started intents queued before the test, so getNextStartedActivity in the tests
		// sees only those the search screens start.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static ListView list(Activity screen, int id) {
		return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
	}

	/** The name of the first case in the list once the answer has filled it. */
	private static String firstCase(ListView list) {
		// More than two adapter rows means at least one case besides the header and footer.
		waitFor(() -> list.getAdapter().getCount() > 2);
		return ((CaseRetrievalResultBean) list.getAdapter().getItem(1)).getName();
	}

	/** Types the term into the search box and searches; answers the intent it starts, if any. */
	static Intent search(Activity screen, String term) {
		((EditText) screen.findViewById(R.id.search_content_et)).setText(term);
		screen.findViewById(R.id.search_btn).performClick();
		// Returns null when the press started nothing, as for a blank term.
		return shadowOf(screen).getNextStartedActivity();
	}

	static String history(Activity screen) {
		// Empty slots become empty strings, and trim removes the spaces they leave at the end. For
		// example, slots 白蛾, 杨树, empty, empty join to "白蛾 杨树  " and trim to "白蛾 杨树".
		return String.join(" ", text(screen, R.id.history_1_tv), text(screen, R.id.history_2_tv),
				text(screen, R.id.history_3_tv), text(screen, R.id.history_4_tv)).trim();
	}

	private static void back(ActivityController<CaseRetrievalActivity> controller, Intent sent, String term) {
		controller.pause();
		// The result goes back through the intent that started the result screen and carries the
		// term the search screen is to show.
		shadowOf(controller.get()).receiveResult(sent, Activity.RESULT_OK, new Intent().putExtra("search_content", term));
		controller.resume();
	}

	/** The pictures that CaseDetailActivity's gallery opens, in order, three to a row. */
	static List<String> gallery(CaseDetailActivity detail) {
		Gallery gallery = detail.findViewById(R.id.info_pictures_gallery);
		List<String> opened = new ArrayList<>();
		for (int row = 0; row < gallery.getAdapter().getCount(); row++) {
			View item = gallery.getAdapter().getView(row, null, gallery);
			for (int slot : new int[] {R.id.image_view_1, R.id.image_view_2, R.id.image_view_3}) {
				// performClick returns true only when a click listener ran. Empty slots of a row
				// therefore add nothing, and each click that did run must start ImageActivity.
				if (item.findViewById(slot).performClick()) {
					Intent picture = shadowOf(detail).getNextStartedActivity();
					assertEquals(ImageActivity.class.getName(), picture.getComponent().getClassName());
					opened.add(picture.getStringExtra("imageUrl"));
				}
			}
		}
		return opened;
	}

	@Test
	public void searchResultsCaseDetailAndGallery() {
		ActivityController<CaseRetrievalActivity> controller = Robolectric.buildActivity(CaseRetrievalActivity.class).setup();
		CaseRetrievalActivity retrieval = controller.get();
		Intent sent = search(retrieval, "杨树");
		RetievalResultActivity results = Robolectric.buildActivity(RetievalResultActivity.class, sent).setup().get();
		assertEquals("杨树溃疡病", firstCase(list(results, R.id.public_report_lv)));
		// The statistics line is the string formatted with a count of 1, the one case found.
		assertEquals(results.getString(R.string.result_statistics, 1), text(results, R.id.result_statistics_tv));
		View row = list(results, R.id.public_report_lv).getAdapter().getView(1, null, null);
		assertEquals("杨树枝干常见的真菌病害。", ((TextView) row.findViewById(R.id.case_desc_tv)).getText().toString());

		list(results, R.id.public_report_lv).performItemClick(null, 1, 1);
		CaseDetailActivity detail = Robolectric.buildActivity(CaseDetailActivity.class,
				shadowOf(results).getNextStartedActivity()).setup().get();
		// The notice fills in once the detail request is answered, so the test waits for it before
		// reading the other fields.
		waitFor(() -> text(detail, R.id.notice_tv).equals("避免在雨天修剪。"));
		assertEquals("杨树溃疡病", text(detail, R.id.name_tv));
		assertEquals(Collections.singletonList(RequestApi.BASE_URL + "files/case1.png"), gallery(detail));

		// A new search on the result screen, then Back hands its term to the search screen.
		search(results, "白蛾");
		waitFor(() -> "美国白蛾".equals(firstCase(list(results, R.id.public_report_lv))));
		list(results, R.id.public_report_lv).performItemClick(null, 1, 1);
		assertEquals(0, gallery(Robolectric.buildActivity(CaseDetailActivity.class,
				shadowOf(results).getNextStartedActivity()).setup().get()).size());
		// Back on the result screen sets its result, and the term in that result is handed to the
		// search screen as if it had returned.
		results.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		back(controller, sent, shadowOf(results).getResultIntent().getStringExtra("search_content"));
		assertEquals("白蛾", text(retrieval, R.id.search_content_et));
		// Newest first: the term searched on the result screen heads the history.
		assertEquals("白蛾 杨树", history(retrieval));
		waitFor(() -> "美国白蛾".equals(firstCase(list(retrieval, R.id.hot_search_lv))));
	}

	@Test
	public void historyKeepsTheNewestFourTermsOnceEachAndClears() {
		ActivityController<CaseRetrievalActivity> controller = Robolectric.buildActivity(CaseRetrievalActivity.class).setup();
		CaseRetrievalActivity retrieval = controller.get();
		assertEquals(View.GONE, retrieval.findViewById(R.id.search_history_layout).getVisibility());
		// A blank term starts no search, and the history stays hidden.
		assertNull(search(retrieval, "  "));

		Intent sent = null;
		// Taken newest first with repeats removed, these give 枯黄, 杨树, 白蛾, 松, 病. Only four slots
		// exist, so 病 drops out and the repeated 枯黄 moves to the front.
		for (String term : new String[] {"病", "枯黄", "松", "白蛾", "杨树", "枯黄"}) {
			sent = search(retrieval, term);
		}
		back(controller, sent, "枯黄");
		assertEquals("枯黄 杨树 白蛾 松", history(retrieval));

		// The third slot holds 白蛾, and clicking it starts a search for that term.
		retrieval.findViewById(R.id.history_3_tv).performClick();
		assertEquals("白蛾", shadowOf(retrieval).getNextStartedActivity().getStringExtra("search_content"));

		retrieval.findViewById(R.id.erase_btn).performClick();
		assertEquals(View.GONE, retrieval.findViewById(R.id.search_history_layout).getVisibility());
		sent = search(retrieval, "病");
		back(controller, sent, "病");
		assertEquals(View.VISIBLE, retrieval.findViewById(R.id.search_history_layout).getVisibility());
		assertEquals("病", history(retrieval));
	}

	/** The 22 cases named 测试病例: a page of 20 rows (22 items with header and footer), all 22 once pulled up. */
	private static ListView pagesThrough(PullToRefreshListView pulled) {
		ListView list = pulled.getRefreshableView();
		waitFor(() -> list.getAdapter().getCount() == 22);
		pull(pulled, true);
		waitFor(() -> !pulled.isRefreshing());
		HashSet<String> names = new HashSet<>();
		// The loop skips index 0 and the last index, the header and footer. Twenty-two distinct
		// names show that the pull added the two missing cases and repeated none.
		for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
			names.add(((CaseRetrievalResultBean) list.getAdapter().getItem(i)).getName());
		}
		assertEquals(22, names.size());
		return list;
	}

	@Test
	public void aPullUpAddsTheNextPageAndANewSearchStartsAgainAtTheFirst() {
		// Twenty-two cases matching 测试病例 give one full page of 20 and a second page of two.
		for (int i = 1; i <= 22; i++) {
			post(new AddCaseReq(), "name", "测试病例" + i);
		}
		ActivityController<CaseRetrievalActivity> controller = Robolectric.buildActivity(CaseRetrievalActivity.class).setup();
		Intent sent = search(controller.get(), "测试病例");
		back(controller, sent, "测试病例");
		// After back, the search screen's own list also shows the term's matches and pages through
		// them.
		pagesThrough(controller.get().findViewById(R.id.hot_search_lv));
		RetievalResultActivity results = Robolectric.buildActivity(RetievalResultActivity.class, sent).setup().get();
		ListView list = pagesThrough(results.findViewById(R.id.public_report_lv));

		// "测试病例1" finds 测试病例1 and 测试病例10 to 19: one page, shown alone.
		search(results, "测试病例1");
		waitFor(TestSupport::requestsAnswered);
		// The 11 matches plus header and footer make 13 rows; appending them to the 22 already
		// loaded would give a larger count.
		assertEquals(13, list.getAdapter().getCount());
	}
}
