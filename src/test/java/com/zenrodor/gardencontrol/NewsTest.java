/*
 * Exercises the news screens: the paged pull-to-refresh list on InfoViewActivity, its slideshow,
 * the detail page with its picture, and the four category lists. The first test grows the
 * backend's seeded news to 25 so that paging shows: the first load gives 20, pulling with true
 * appends the rest, and pulling with false resets to the first page. The second test follows each
 * category button to an InfoListActivity holding two items. It then opens a picture-less forecast
 * and the list's report shortcut. titles reads data rows only, skipping the header and footer.
 */
package com.zenrodor.gardencontrol;

import static com.zenrodor.gardencontrol.CaseSearchTest.list;
import static com.zenrodor.gardencontrol.CaseSearchTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrodor.gardencontrol.model.InfoBean;
import com.zenrodor.gardencontrol.request.RequestApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends TestSupport {

	/** The titles in the pull-to-refresh list once the answer has filled it. */
	private static List<String> titles(ListView list) {
		// More than two adapter items means at least one data row beyond the header and footer
		// that the loop skips.
		waitFor(() -> list.getAdapter().getCount() > 2);
		List<String> titles = new ArrayList<>();
		// Starting at 1 and stopping before the last item skips header and footer; with 22 items
		// this yields 20 titles.
		for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
			titles.add(((InfoBean) list.getAdapter().getItem(i)).getTitle());
		}
		return titles;
	}

	@Test
	public void newsListSlideshowDetailAndPicture() {
		signIn("13900000001", "expert123");
		// 25 news in all: the eight seeded ones and 17 notices, one more page than the 20 asked for.
		JsonArray seeded = ReflectionHelpers.<JsonObject>getField(backend, "seed").getAsJsonArray("news");
		// i runs from 9 to 25 so the new titles follow on from the eight seeded ones, and the
		// empty photo array gives each no picture.
		for (int i = 9; i <= 25; i++) {
			JsonObject notice = new JsonObject();
			notice.addProperty("infotype", "1");
			notice.addProperty("title", "通知" + i);
			notice.add("photo", new JsonArray());
			seeded.add(notice);
		}
		InfoViewActivity news = Robolectric.buildActivity(InfoViewActivity.class).setup().get();
		ViewPager slides = (ViewPager) news.findViewById(R.id.viewPager);
		List<String> firstPage = titles(list(news, R.id.info_lv));
		// The first request returns one page of 20.
		assertEquals(20, firstPage.size());
		PullToRefreshListView pulled = (PullToRefreshListView) news.findViewById(R.id.info_lv);
		pull(pulled, true);
		waitFor(() -> !pulled.isRefreshing());
		// Pulling with true appends the remaining five, so the list holds 25 distinct titles, and
		// with header and footer the adapter counts 27.
		assertEquals(25, new HashSet<>(titles(list(news, R.id.info_lv))).size());
		assertEquals(27, list(news, R.id.info_lv).getAdapter().getCount());
		// Pulling with false reloads from the start, leaving exactly the first 20 again in the
		// same order.
		pull(pulled, false);
		waitFor(() -> !pulled.isRefreshing());
		assertEquals(firstPage, titles(list(news, R.id.info_lv)));
		waitFor(() -> slides.getAdapter() != null);
		// The slideshow adapter arrives with its own request and holds four pages.
		assertEquals(4, slides.getAdapter().getCount());

		// Position 1 is the first data row, whose detail is the regulation asserted below.
		list(news, R.id.info_lv).performItemClick(null, 1, 1);
		InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class,
				shadowOf(news).getNextStartedActivity()).setup().get();
		assertEquals("林业有害生物防治条例", text(detail, R.id.name_tv));
		assertEquals("发现林业有害生物应及时向当地防治站报告。", text(detail, R.id.content_tv));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.image_ly).getVisibility());
		detail.findViewById(R.id.info_image_view).performClick();
		Intent picture = shadowOf(detail).getNextStartedActivity();
		assertEquals(ImageActivity.class.getName(), picture.getComponent().getClassName());
		// The picture address is the backend base URL followed by the photo's path.
		assertEquals(RequestApi.BASE_URL + "files/news1.png", picture.getStringExtra("imageUrl"));
		// Building ImageActivity with that intent checks only that it starts without failing.
		Robolectric.buildActivity(ImageActivity.class, picture).setup();
	}

	@Test
	public void eachCategoryListsOnlyItsNewsAndAPicturelessItemHidesThePictures() {
		signIn("13900000001", "expert123");
		InfoViewActivity news = Robolectric.buildActivity(InfoViewActivity.class).setup().get();
		// buttons, names and oneOfEach are parallel: button i must open a list titled names[i]
		// that contains oneOfEach[i].
		int[] buttons = {R.id.policies_regulation_btn, R.id.disease_consultation_btn,
				R.id.quarantine_knowledge_btn, R.id.test_forecast_btn};
		int[] names = {R.string.policies_regulation, R.string.disease_consultation,
				R.string.quarantine_knowledge, R.string.test_forecast};
		String[] oneOfEach = {"植物检疫管理办法", "杨树叶片枯黄怎么办", "苗木调运检疫流程", "杨树溃疡病监测通报"};
		InfoListActivity category = null;
		for (int i = 0; i < buttons.length; i++) {
			news.findViewById(buttons[i]).performClick();
			category = Robolectric.buildActivity(InfoListActivity.class, shadowOf(news).getNextStartedActivity())
					.setup().get();
			assertEquals(news.getString(names[i]), text(category, R.id.title_tv));
			List<String> listed = titles(list(category, R.id.public_report_lv));
			// Each category has exactly two seeded items.
			assertEquals(2, listed.size());
			assertTrue(listed.contains(oneOfEach[i]));
		}

		// category now holds the last list opened, the forecasts.
		ListView forecasts = list(category, R.id.public_report_lv);
		// Whichever of the two forecasts has no photo is opened, at adapter position 1 or 2.
		int row = ((InfoBean) forecasts.getAdapter().getItem(1)).getPhoto().isEmpty() ? 1 : 2;
		forecasts.performItemClick(null, row, row);
		InfoDetailActivity detail = Robolectric.buildActivity(InfoDetailActivity.class,
				shadowOf(category).getNextStartedActivity()).setup().get();
		assertEquals("杨树溃疡病监测通报", text(detail, R.id.name_tv));
		// With no photo, the picture area is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.image_ly).getVisibility());

		category.findViewById(R.id.right_menu_tv).performClick();
		Intent report = shadowOf(category).getNextStartedActivity();
		assertEquals(EditReportActivity.class.getName(), report.getComponent().getClassName());
		// The right menu opens the report editor with report_type 2; 0 is only the default
		// returned if the extra is absent.
		assertEquals(2, report.getIntExtra("report_type", 0));
	}
}
