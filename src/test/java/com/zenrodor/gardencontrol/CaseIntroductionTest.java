/*
 * Walks from Home's case-search tile to the case search, searches one term, then opens the case
 * introduction from the search screen's right-hand title menu. It checks that the introduction's
 * title matches the menu label and that exactly one visible view renders its content string. It
 * then presses Back, checks that the page finishes, and checks that the search history still holds
 * the term.
 */
package com.zenrodor.gardencontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CaseIntroductionTest extends TestSupport {

	@Test
	public void theCaseSearchMenuOpensThePageAndBackReturnsToTheSearch() {
		signIn("13900000001", "expert123");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		home.findViewById(R.id.case_retrieval_layout).performClick();
		ActivityController<CaseRetrievalActivity> controller = Robolectric.buildActivity(CaseRetrievalActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		CaseRetrievalActivity retrieval = controller.get();
		CaseSearchTest.search(retrieval, "杨树");
		// The pause and resume check that the history survives the screen being resumed, both
		// before and after the introduction page.
		controller.pause().resume();
		assertEquals("杨树", CaseSearchTest.history(retrieval));

		TextView menu = retrieval.findViewById(R.id.right_menu_tv);
		assertEquals(retrieval.getString(R.string.case_introduction), menu.getText().toString());
		menu.performClick();
		CaseIntroductionActivity page = Robolectric.buildActivity(CaseIntroductionActivity.class,
				shadowOf(retrieval).getNextStartedActivity()).setup().visible().get();
		assertEquals(page.getString(R.string.case_introduction), CaseSearchTest.text(page, R.id.title_tv));
		ArrayList<View> shown = new ArrayList<>();
		// The content string is looked up by name through getIdentifier rather than through a
		// generated R field.
		String content = page.getString(page.getResources().getIdentifier("case_introduction_content", "string",
				page.getPackageName()));
		// FIND_VIEWS_WITH_TEXT collects every view whose text contains the content, so the size
		// check below also rules out the text showing twice.
		page.getWindow().getDecorView().findViewsWithText(shown, content, View.FIND_VIEWS_WITH_TEXT);
		assertTrue(shown.size() == 1 && shown.get(0).isShown());

		page.onBackPressed();
		assertTrue(page.isFinishing());
		controller.pause().resume();
		assertEquals("杨树", CaseSearchTest.history(retrieval));
	}
}
