/*
 * Checks that an update is offered only when a higher-numbered apk sits in the backend's apk
 * directory. With 000001 alone, no dialog appears. After 000002 is added, HomeActivity shows the
 * update notice. Accepting it shows a progress dialog that reaches 100, and the install intent
 * then carries the package-archive type and a file with the same bytes.
 */
package com.zenrodor.gardencontrol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends TestSupport {

	@Test
	public void onlyANewerApkIsOfferedThenDownloadedAndHandedToTheInstaller() throws Exception {
		// 50000 bytes with the last one set non-zero, so the final byte comparison catches a
		// download cut short.
		byte[] apk = new byte[50000];
		apk[49999] = 7;
		Files.write(new File(backend.apkDir(), "com.zenrodor.gardencontrol.000001.apk").toPath(), apk);
		signIn("13900000001", "expert123");
		Robolectric.buildActivity(HomeActivity.class).setup();
		waitFor(UpdateTest::requestsAnswered);
		// No dialog at all means nothing was offered for 000001.
		assertNull(ShadowDialog.getLatestDialog());

		Files.write(new File(backend.apkDir(), "com.zenrodor.gardencontrol.000002.apk").toPath(), apk);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(home.getString(R.string.soft_update_info), shadowOf(notice).getMessage().toString());
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Accepting dismisses the notice and opens a new dialog, so the wait is for a dialog other
		// than the notice.
		waitFor(() -> ShadowDialog.getLatestDialog() != notice);
		ProgressBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.update_progress);
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		// The installer is started only after the bar has reached 100.
		assertEquals(100, bar.getProgress());
		Intent install = shadowOf(home).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}
}
