/*
 * Runs an in-app update in three steps: setUrl shows a prompt, the confirm button opens a progress
 * dialog and starts a background download, and the download thread reports back through a Handler
 * on the main looper. Progress updates, dismissal and the install start therefore run on the UI
 * thread. The file path, progress bar and dialog are set before the thread starts. The thread and
 * the cancel button share only the volatile cancel flag. A download that ends without a cancel
 * opens the APK with the package installer.
 */
package com.zenrodor.gardencontrol.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.zenrodor.gardencontrol.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Software update: offers the new APK, downloads it with a progress bar and hands it to the
 * package installer.
 */
public class UpdateManager {

	/** 下载中 */
	private static final int DOWNLOAD = 1;
	/** 下载结束 */
	private static final int DOWNLOAD_FINISH = 2;
	/** 下载失败 */
	private static final int DOWNLOAD_FAIL = 3;

	private static final String APK_NAME = "gardencontrol.apk";

	private Context mContext;
	private String mUrl;
	private File mApkFile;
	private ProgressBar mProgressBar;
	private Dialog mDownloadDialog;
	/** 是否取消下载 */
	private volatile boolean mCancelUpdate = false;

	/**
	 * Bound to the main looper, so handleMessage can touch the dialog and progress bar whichever
	 * thread sends the message. For DOWNLOAD, arg1 carries the percentage.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD:
				mProgressBar.setProgress(msg.arg1);
				break;
			case DOWNLOAD_FINISH:
				mDownloadDialog.dismiss();
				installApk();
				break;
			case DOWNLOAD_FAIL:
				mDownloadDialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * Offers the APK at the url as an update.
	 */
	public void setUrl(String url) {
		mUrl = url;
		showNoticeDialog();
	}

	private void showNoticeDialog() {
		new AlertDialog.Builder(mContext)
				.setTitle(R.string.soft_update_title)
				.setMessage(R.string.soft_update_info)
				.setPositiveButton(R.string.soft_update_updatebtn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog();
					}
				})
				.setNegativeButton(R.string.soft_update_later, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				})
				.create().show();
	}

	private void showDownloadDialog() {
		View view = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
		mProgressBar = (ProgressBar) view.findViewById(R.id.update_progress);
		// The dialog is not cancelable, so Back cannot close it; the cancel button, which also
		// sets the flag, is the only way out during the download.
		mDownloadDialog = new AlertDialog.Builder(mContext)
				.setTitle(R.string.soft_updating)
				.setView(view)
				.setCancelable(false)
				.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The flag is read by the download loop on its own thread, which stops at
						// its next check and sends no message.
						mCancelUpdate = true;
					}
				})
				.create();
		mDownloadDialog.show();
		// The target path is fixed before the thread starts, since the thread writes to it and
		// installApk later reads it.
		mApkFile = new File(mContext.getExternalFilesDir(null), APK_NAME);
		new DownloadApkThread().start();
	}

	/**
	 * Downloads the APK into the app's external files, reporting the percentage done.
	 */
	private class DownloadApkThread extends Thread {
		@Override
		public void run() {
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(mUrl).openConnection();
				conn.connect();
				// getContentLength returns -1 when the server sends no length; the file is then
				// still written, but no progress is sent.
				int length = conn.getContentLength();
				InputStream in = conn.getInputStream();
				OutputStream out = new FileOutputStream(mApkFile);
				try {
					byte[] buffer = new byte[4096];
					int count = 0;
					int len;
					while (!mCancelUpdate && (len = in.read(buffer)) != -1) {
						out.write(buffer, 0, len);
						count += len;
						if (length > 0) {
							// The long multiplication keeps count * 100 from overflowing an int
							// past about 21 MB. For example, 4096 of 16384 bytes gives 409600 /
							// 16384 = 25 percent.
							mHandler.obtainMessage(DOWNLOAD, (int) (count * 100L / length), 0).sendToTarget();
						}
					}
				} finally {
					in.close();
					out.close();
				}
				// After a cancel nothing is sent: the cancel button has already dismissed the
				// dialog, and the partial file is not installed.
				if (!mCancelUpdate) {
					mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
				}
			} catch (Exception e) {
				// Any failure, from opening the URL to writing the file, dismisses the dialog
				// through DOWNLOAD_FAIL.
				e.printStackTrace();
				mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	}

	/**
	 * Hands the downloaded APK to the package installer.
	 */
	private void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(mApkFile), "application/vnd.android.package-archive");
		// NEW_TASK lets the intent start from a Context that is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
}
