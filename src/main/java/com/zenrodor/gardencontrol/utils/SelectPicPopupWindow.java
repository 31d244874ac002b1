package com.zenrodor.gardencontrol.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.zenrodor.gardencontrol.R;

/**
 * Bottom sheet that picks an attachment: a camera photo, a gallery picture or a media file. The
 * pick comes back to the caller with result code 1 and the picker's data (a Uri, or the camera's
 * "data" bitmap). With the "head" extra only pictures can be picked.
 */
public class SelectPicPopupWindow extends Activity implements View.OnClickListener {

	/** 返回给调用者的结果码 */
	public static final int RESULT_PICKED = 1;

	/**
	 * One code serves all three pickers, since onActivityResult treats their results alike.
	 */
	private static final int REQUEST_PICK = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alert_dialog);

		findViewById(R.id.btn_take_photo).setOnClickListener(this);
		findViewById(R.id.btn_pick_photo).setOnClickListener(this);
		findViewById(R.id.btn_pick_file).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
		if (getIntent().getBooleanExtra("head", false)) {
			// For a head, only the camera and gallery buttons remain.
			findViewById(R.id.btn_pick_file).setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_take_photo:
			// No EXTRA_OUTPUT is given, so the camera returns a small "data" bitmap in the
			// result's extras.
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, REQUEST_PICK);
			break;
		case R.id.btn_pick_photo:
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, REQUEST_PICK);
			break;
		case R.id.btn_pick_file:
			intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("*/*");
			intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"audio/*", "video/*"});
			intent.addCategory(Intent.CATEGORY_OPENABLE);
			startActivityForResult(intent, REQUEST_PICK);
			break;
		case R.id.btn_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On cancel or an empty result no result is set, so the caller gets RESULT_CANCELED.
		if (resultCode == RESULT_OK && data != null) {
			setResult(RESULT_PICKED, data);
		}
		// Closes after every result, picked or not.
		finish();
	}
}
