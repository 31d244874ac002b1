package com.zenrodor.gardencontrol.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.request.CodeConstant;
import com.zenrodor.gardencontrol.request.RequestApi;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Attachment helper: file types, local files for picked media and the multipart upload of an
 * attachment to the backend.
 */
public class FileUpload {

	/** 上传失败时的返回值 */
	private static final String FAIL = "fail";

	/**
	 * Shared by getFile and getHead, so a head saved under this name is the one read back.
	 */
	private static final String HEAD_NAME = "head.jpg";
	private static final int TIME_OUT = 10000;
	private static final String LINE_END = "\r\n";

	/**
	 * Entries are lower-case because the extension is lower-cased before lookup.
	 */
	private static final String[] PICTURES = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
	private static final String[] VIDEOS = {"mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rmvb"};
	private static final String[] AUDIOS = {"mp3", "amr", "wav", "aac", "m4a", "ogg", "wma"};

	/**
	 * Type of a file by its extension: 3 picture, 2 video, 1 audio, 0 otherwise.
	 */
	public static int getFileType(String path) {
		// A path with no dot has type 0.
		if (path == null || path.lastIndexOf('.') < 0) {
			return 0;
		}
		// Only the text after the last dot counts: "clip.MP4" gives "mp4", type 2. A dot in a
		// folder name also counts, so "a.b/c" gives "b/c", type 0. Locale.US keeps the
		// lower-casing the same in every locale.
		String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.US);
		if (contains(PICTURES, ext)) {
			return 3;
		}
		if (contains(VIDEOS, ext)) {
			return 2;
		}
		if (contains(AUDIOS, ext)) {
			return 1;
		}
		return 0;
	}

	private static boolean contains(String[] list, String ext) {
		for (String item : list) {
			if (item.equals(ext)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Path of the file behind a file or content Uri. A content Uri whose provider names no file
	 * is copied, under its display name, into the app's cache.
	 */
	public static String getRealPathFromURI(Uri uri, Context context) throws IOException {
		// A file Uri carries the path itself, so no query is needed.
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		String name = null;
		Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
		if (cursor != null) {
			// Only the first row is read.
			if (cursor.moveToFirst()) {
				int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
				// getColumnIndex returns -1 when the provider has no such column.
				path = index >= 0 ? cursor.getString(index) : null;
				index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
				name = index >= 0 ? cursor.getString(index) : null;
			}
			cursor.close();
		}
		// A provider path wins. With neither a path nor a name there is nothing to name a copy by,
		// so the result is null.
		if (path != null || name == null) {
			return path;
		}
		// A cached file of the same name is overwritten.
		File file = new File(context.getCacheDir(), name);
		InputStream in = context.getContentResolver().openInputStream(uri);
		OutputStream out = new FileOutputStream(file);
		try {
			copy(in, out);
		} finally {
			in.close();
			out.close();
		}
		return file.getPath();
	}

	/**
	 * Saves the bitmap as a JPEG under the given name in the app's storage. "head.jpg" is the
	 * user's head returned by {@link #getHead()}.
	 */
	public static File getFile(Bitmap bitmap, String name) throws IOException {
		File file = new File(MyApplication.getInstance().getFilesDir(), name);
		OutputStream out = new FileOutputStream(file);
		try {
			if (bitmap != null) {
				// A null bitmap leaves an empty file, which getHead then decodes to null.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			}
		} finally {
			out.close();
		}
		return file;
	}

	/**
	 * The file at a picked media path.
	 */
	public static File getFile(String path, Context context) {
		return new File(path);
	}

	/**
	 * The head saved by {@link #getFile(Bitmap, String)}, null when none is stored.
	 */
	public static Bitmap getHead() {
		File file = new File(MyApplication.getInstance().getFilesDir(), HEAD_NAME);
		// decodeFile returns null when the file is missing or cannot be decoded.
		return BitmapFactory.decodeFile(file.getPath());
	}

	/**
	 * Uploads a file; returns its address on the server, or "fail".
	 */
	public static String uploadFile(File file, String type) {
		// LinkedHashMap keeps the fields in the order they are written into the body.
		Map<String, String> fields = new LinkedHashMap<>();
		fields.put("type", type);
		return upload(file, fields);
	}

	/**
	 * Uploads a file with the place where it was reported; returns its address, or "fail".
	 */
	public static String uploadFile(File file, String type, String latitude, String longitude) {
		Map<String, String> fields = new LinkedHashMap<>();
		fields.put("type", type);
		fields.put("latitude", latitude);
		fields.put("longitude", longitude);
		return upload(file, fields);
	}

	/**
	 * Multipart POST of the fields and the file (part "file"); the answer's message is the
	 * stored file's address when its code is "0000".
	 */
	private static String upload(File file, Map<String, String> fields) {
		// A random boundary makes a chance match inside the file's bytes unlikely.
		String boundary = "----" + UUID.randomUUID().toString();
		HttpURLConnection conn = null;
		try {
			URL url = new URL(RequestApi.BASE_URL + RequestApi.ADDR_REPORT_DETAIL + RequestApi.SOURCE_ANDROID);
			conn = (HttpURLConnection) url.openConnection();
			// Connect and read each time out after 10 s.
			conn.setConnectTimeout(TIME_OUT);
			conn.setReadTimeout(TIME_OUT);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);

			OutputStream out = conn.getOutputStream();
			for (Map.Entry<String, String> field : fields.entrySet()) {
				// Each field part is a boundary line, its header, a blank line, then the value and
				// CRLF.
				write(out, "--" + boundary + LINE_END);
				write(out, "Content-Disposition: form-data; name=\"" + field.getKey() + "\"" + LINE_END + LINE_END);
				write(out, field.getValue() + LINE_END);
			}
			write(out, "--" + boundary + LINE_END);
			// The file part comes last, after all fields.
			write(out, "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + LINE_END);
			write(out, "Content-Type: application/octet-stream" + LINE_END + LINE_END);
			InputStream in = new FileInputStream(file);
			try {
				copy(in, out);
			} finally {
				in.close();
			}
			// The CRLF ends the file bytes; the closing boundary carries a trailing "--".
			write(out, LINE_END + "--" + boundary + "--" + LINE_END);
			out.flush();
			out.close();

			// Any status but 200 fails without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return FAIL;
			}
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			InputStream response = conn.getInputStream();
			try {
				copy(response, answer);
			} finally {
				response.close();
			}
			JSONObject json = new JSONObject(answer.toString("UTF-8"));
			if (CodeConstant.CODE_SUCCESS.equals(json.optString("code"))) {
				// getString throws when message is missing; the catch turns that into FAIL.
				return json.getString("message");
			}
		} catch (Exception e) {
			// Every exception, network or JSON, ends in FAIL.
			e.printStackTrace();
		} finally {
			if (conn != null) {
				// Runs on every path, the early returns included.
				conn.disconnect();
			}
		}
		return FAIL;
	}

	private static void write(OutputStream out, String text) throws IOException {
		out.write(text.getBytes("UTF-8"));
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		// Reads 4 KB at a time and leaves both streams open for the caller to close.
		byte[] buffer = new byte[4096];
		int len;
		while ((len = in.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
	}
}
