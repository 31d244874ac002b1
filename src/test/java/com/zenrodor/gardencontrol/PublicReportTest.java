/*
 * Covers the public report list, its detail page and the report attachments. report posts a
 * ReportPestReq with fixed area and tree data, home signs in the expert and waits for TreeUtil's
 * names, and row and text read list rows; MyReportTest reuses these helpers. The tests check
 * newest-first order and that an answer given after the list loaded shows in the detail. They also
 * check that an empty list tolerates a drag, that the audio animation behaves, and that picture,
 * video and audio attachments route to ImageActivity, a view intent and MusicService.
 */
package com.zenrodor.gardencontrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrodor.gardencontrol.model.DiagnoseAnswerReq;
import com.zenrodor.gardencontrol.model.ReportPestReq;
import com.zenrodor.gardencontrol.request.RequestApi;
import com.zenrodor.gardencontrol.utils.MusicService;
import com.zenrodor.gardencontrol.utils.TreeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublicReportTest extends TestSupport {

	/** A pest report of that user, with EditReportActivity's fields. */
	static void report(String userid, String rptdate, String remark, String attlist) {
		// Arguments alternate field name and value. Areas 25/415/1001/10003, tree type 2, parts
		// 2,4 and symptoms 1,2 are fixed, so every report shows the same place and symptoms, and
		// username is 用户 followed by the userid.
		post(new ReportPestReq(), "userid", userid, "username", "用户" + userid, "rptdate", rptdate,
				"areaid2", "25", "areaid3", "415", "areaid4", "1001", "areaid5", "10003", "treetype", "2",
				"diseasetype", "1", "diseasesite", "2,4", "symptom", "1,2", "remark", remark,
				"attlist", new StringBuffer(attlist));
	}

	/** Home, which fills TreeUtil's names, signed in as the expert (user 1). */
	static HomeActivity home() {
		signIn("13900000001", "expert123");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Waiting until symptom ids 1,2 resolve ensures TreeUtil's names are loaded before any row
		// text is read.
		waitFor(() -> "枯黄萎蔫".equals(TreeUtil.getInstance().getSymptomById("1,2")));
		return home;
	}

	static View row(ListView lv, int position) {
		// Builds a fresh view from the adapter at that position, with the header counted, rather
		// than reading the one on screen.
		return lv.getAdapter().getView(position, null, lv);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	@Test
	public void listsEveryReportNewestFirstAndOpensOneWithoutRating() {
		HomeActivity home = home();
		report("1", "2024-05-01", "叶片发黄", "");
		report("7", "2024-05-02", "树干流胶", "");
		home.findViewById(R.id.public_report_layout).performClick();
		PublicReportActivity list = Robolectric.buildActivity(PublicReportActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		ListView lv = ((PullToRefreshListView) list.findViewById(R.id.public_report_lv)).getRefreshableView();
		waitFor(() -> lv.getCount() == 4); // header, two rows, footer
		// Row 1 is user 7's report, posted second with the later date, which shows the list is
		// newest first.
		View newest = row(lv, 1);
		assertEquals("青山省松原市青松县松林镇", text(newest, R.id.adress_tv));
		assertEquals("针叶", text(newest, R.id.tree_type_tv));
		assertEquals("枯黄萎蔫", text(newest, R.id.epidemic_symptoms_tv));
		assertEquals("用户7", text(newest, R.id.reporter_tv));
		assertEquals("2024-05-02", text(newest, R.id.time_tv));

		// The expert answers the older report after the list was loaded: the detail reloads it.
		post(new DiagnoseAnswerReq(), "rptid", backend.reports().get(0).get("rptid").getAsString(),
				"content", "喷洒杀菌剂", "userid", "1");
		// Position 2 is the older report, answered only after the list loaded, so the detail must
		// fetch it again to show the answer.
		lv.performItemClick(row(lv, 2), 2, 0);
		ReportDetailActivity detail = Robolectric.buildActivity(ReportDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup().get();
		View page = detail.getWindow().getDecorView();
		waitFor(() -> text(page, R.id.answer_content_tv).equals("喷洒杀菌剂"));
		// A public viewer gets no score panel or score text even though the report has an answer.
		assertEquals(View.GONE, detail.findViewById(R.id.score_ll).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.score_tv).getVisibility());
		assertEquals("用户1", text(page, R.id.user_name_tv));
		assertEquals("2024-05-01", text(page, R.id.time_value_tv));
		assertEquals("青山省松原市青松县松林镇", text(page, R.id.addr_value_tv));
		assertEquals("针叶", text(page, R.id.tree_type_tv));
		assertEquals("病", text(page, R.id.harm_type_tv));
		// Part ids 2,4 read 树干叶 and symptom ids 1,2 read 枯黄萎蔫 through TreeUtil.
		assertEquals("树干叶", text(page, R.id.injured_part_tv));
		assertEquals("枯黄萎蔫", text(page, R.id.epidemic_symptoms_tv));
		assertEquals("叶片发黄", text(page, R.id.supplementary_desc_tv));
		// The diagnosis time shown must equal the one the backend stored when the answer was
		// posted.
		assertEquals(backend.reports().get(0).get("diagtime").getAsString(), text(page, R.id.diag_time_tv));
	}

	@Test
	public void anEmptyListCanBeDragged() {
		PublicReportActivity list = Robolectric.buildActivity(PublicReportActivity.class).setup().get();
		// No report is posted, so the list is empty once the requests are answered.
		waitFor(TestSupport::requestsAnswered);
		PullToRefreshListView lv = list.findViewById(R.id.public_report_lv);
		// A touch scroll followed by idle on an empty list must not throw; the test passes by
		// finishing.
		lv.onScrollStateChanged(lv.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		lv.onScrollStateChanged(lv.getRefreshableView(), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	private static int frame(View v) {
		// The background's resource id tells which animation frame the audio view is showing.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void theDetailAnimatesOneAudioAtATimeAndStopsWhenClosed() {
		home();
		// The only attachment is an .amr file, so the first attachment view is an audio one.
		report("1", "2024-05-01", "", RequestApi.BASE_URL + "files/c.amr");
		PublicReportActivity list = Robolectric.buildActivity(PublicReportActivity.class).setup().get();
		ListView lv = ((PullToRefreshListView) list.findViewById(R.id.public_report_lv)).getRefreshableView();
		waitFor(() -> lv.getCount() == 3);
		lv.performItemClick(row(lv, 1), 1, 0);
		ActivityController<ReportDetailActivity> detail = Robolectric.buildActivity(ReportDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup();
		waitFor(TestSupport::requestsAnswered);
		View audio = detail.get().findViewById(R.id.info_pictrue_1);
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		audio.performClick();
		// After 500 ms a second tap restarts the animation; 1100 ms later it must show audio_big,
		// and 500 ms after that little01, timings that a second run beside the first would break.
		main.idleFor(Duration.ofMillis(500));
		// A second tap starts the animation again rather than running a second one beside it.
		audio.performClick();
		main.idleFor(Duration.ofMillis(1100));
		assertEquals(R.drawable.audio_big, frame(audio));
		main.idleFor(Duration.ofMillis(500));
		assertEquals(R.drawable.little01, frame(audio));
		detail.destroy();
		main.idleFor(Duration.ofSeconds(1));
		// A second after the detail is destroyed the frame is still little01, so the animation
		// stopped with the screen.
		assertEquals(R.drawable.little01, frame(audio));
	}

	@Test
	public void attachmentsOpenAsPictureVideoOrAudioAndLeavingStopsTheAudio() {
		home();
		String files = RequestApi.BASE_URL + "files/";
		report("7", "2024-04-30", "", files + "d.amr");
		// User 1's later report is row 1, holding a picture, a video and an audio file in that
		// order; user 7's older report at row 2 holds another clip.
		report("1", "2024-05-01", "", files + "a.jpg," + files + "b.mp4," + files + "c.amr");
		ActivityController<PublicReportActivity> screen = Robolectric.buildActivity(PublicReportActivity.class).setup();
		PublicReportActivity list = screen.get();
		ListView lv = ((PullToRefreshListView) list.findViewById(R.id.public_report_lv)).getRefreshableView();
		waitFor(() -> lv.getCount() == 4);
		View row = row(lv, 1);

		row.findViewById(R.id.info_pictrue_1).performClick();
		Intent picture = shadowOf(list).getNextStartedActivity();
		assertEquals(ImageActivity.class.getName(), picture.getComponent().getClassName());
		assertEquals(files + "a.jpg", picture.getStringExtra("imageUrl"));

		row.findViewById(R.id.info_pictrue_2).performClick();
		Intent video = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertEquals(files + "b.mp4", video.getDataString());
		assertEquals("video/*", video.getType());

		row.findViewById(R.id.info_pictrue_3).performClick();
		// Audio starts MusicService with the address in audioSrc and the attachment index, 0,
		// under the postion key.
		Intent audio = shadowOf(list).getNextStartedService();
		assertEquals(files + "c.amr", audio.getStringExtra("audioSrc"));
		assertEquals(0, audio.getIntExtra("postion", -1));
		// The service plays the address it is given; another row's clip takes over, and the same clip
		// again stops it.
		List<MediaPlayer> players = new ArrayList<>();
		// Every MediaPlayer the service creates is recorded, so the test can check which one plays
		// and when it ends.
		ShadowMediaPlayer.setCreateListener((p, shadow) -> players.add(p));
		for (String clip : new String[] {"c.amr", "d.amr"}) {
			// Both clips get 1000 ms of media info so the shadow player can prepare them.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(files + clip), new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
		ServiceController<MusicService> service = Robolectric.buildService(MusicService.class, audio).create();
		// Start ids 1, 2 and 3 number the three commands given to the same service.
		service.startCommand(0, 1);
		waitFor(() -> players.size() == 1 && players.get(0).isPlaying());
		assertEquals(DataSource.toDataSource(files + "c.amr"), shadowOf(players.get(0)).getDataSource());
		View other = row(lv, 2);
		other.findViewById(R.id.info_pictrue_1).performClick();
		service.withIntent(shadowOf(list).getNextStartedService()).startCommand(0, 2);
		waitFor(() -> players.size() == 2 && players.get(1).isPlaying());
		assertEquals(DataSource.toDataSource(files + "d.amr"), shadowOf(players.get(1)).getDataSource());
		// The first player reached END, so it was released when the other clip took over.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
		other.findViewById(R.id.info_pictrue_1).performClick();
		service.withIntent(shadowOf(list).getNextStartedService()).startCommand(0, 3);
		// Tapping d.amr again ends its player without creating a third, so repeating a clip stops
		// playback.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(1)).getState());
		assertEquals(2, players.size());

		screen.destroy();
		// Destroying the list screen stops MusicService.
		assertEquals(MusicService.class.getName(), shadowOf(list).getNextStoppedService().getComponent().getClassName());
	}
}
