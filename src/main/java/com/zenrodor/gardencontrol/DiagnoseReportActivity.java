/*
 * Displays one submitted diagnosis report, read from the intent extra "DiagnosedDetail", and lets
 * the user forward it to an office, report it, or answer it, each through its own dialog. Each
 * action builds a request and hands it to getService(), with this activity as the callback target.
 * The replies come back through handleRequestResponse, which dispatches on the response class. An
 * office list request is sent whenever the forward dialog opens; its reply fills that dialog's
 * spinner and the name-to-id map that forward() later reads. Answer, report and forward replies
 * dismiss their dialog, show a toast and close the activity.
 */
package com.zenrodor.gardencontrol;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.DiagnoseAnswerReq;
import com.zenrodor.gardencontrol.model.DiagnoseAnswerRes;
import com.zenrodor.gardencontrol.model.DiagnoseReportReq;
import com.zenrodor.gardencontrol.model.DiagnoseReportRes;
import com.zenrodor.gardencontrol.model.ForwardReq;
import com.zenrodor.gardencontrol.model.ForwardRes;
import com.zenrodor.gardencontrol.model.OfficeBean;
import com.zenrodor.gardencontrol.model.OfficeReq;
import com.zenrodor.gardencontrol.model.OfficeRes;
import com.zenrodor.gardencontrol.model.ToBeDiagnoseBean;
import com.zenrodor.gardencontrol.model.UserInfoMessage;
import com.zenrodor.gardencontrol.request.CodeConstant;
import com.zenrodor.gardencontrol.request.RequestManager;
import com.zenrodor.gardencontrol.utils.FileUpload;
import com.zenrodor.gardencontrol.utils.MediaUtil;
import com.zenrodor.gardencontrol.utils.MusicService;
import com.zenrodor.gardencontrol.utils.TreeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * <li>Description: 诊断上报详情界面，可转发、举报或答复
 */
public class DiagnoseReportActivity extends BaseActivity {

	/**
	 * The report being shown, set in initData. forward(), report() and answer() all read its
	 * rptid, so none of them may run before initData.
	 */
	private ToBeDiagnoseBean bean;
	private AlertDialog mForwardDialog;
	private AlertDialog mReportDialog;
	private AlertDialog mAnswerDialog;
	private EditText mDialogForwardEt;
	private EditText mDialogReportEt;
	/**
	 * The answer field in the main layout only opens the answer dialog when tapped; the text that
	 * is actually sent comes from mDialogAnswerEt inside that dialog.
	 */
	private EditText mAnswerEt;
	private EditText mDialogAnswerEt;
	private TextView mNameTv;
	private TextView mTimeTv;
	private TextView mAddressTv;
	private TextView mTreeType;
	private TextView mHarmTypeTv;
	private TextView mInjuredPartTv;
	private TextView mSymptomsTv;
	private TextView mRemark;
	private NetworkImageView ivPicture1;
	private NetworkImageView ivPicture2;
	private NetworkImageView ivPicture3;
	/**
	 * Office names in spinner order, refilled from each OfficeRes; officeMap turns the chosen name
	 * back into its office id. With duplicate names the map keeps the id of the last one, so both
	 * spinner entries resolve to that id.
	 */
	private ArrayList<String> officeTypeList = new ArrayList<String>();
	private HashMap<String, String> officeMap = new HashMap<String, String>();
	/**
	 * Rebound each time the forward dialog is built, so an office reply fills the spinner of the
	 * most recently opened dialog.
	 */
	private Spinner mOfficeTypeSp;
	private ArrayAdapter<String> officeTypeAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_diagnose;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forward_enter_tv:
			showForwardDialog();
			break;
		case R.id.report_enter_tv: 
			showReportDialog();
			break;
        case R.id.answer:
            // Toggles the soft keyboard, passing 0 as the show flags and HIDE_NOT_ALWAYS as the
            // hide flags, because the tapped answer field is an EditText that can raise the
            // keyboard behind the dialog.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);

            showAnswerDialog();
            break;
		default:
			break;
		}
	}
	
	// 发送部门类型请求
	private void initOffice() {

		// Requests the office list with optype "4", page 1 and limit 10; the reply arrives later
		// as an OfficeRes. An exception while building or sending is printed and dropped, which
		// leaves the spinner without entries.
		Map<String, Object> postParams = new HashMap<String, Object>();
		UserInfoMessage userMessage = MyApplication.getInstance()
				.getUserInfo();
		try {
			postParams.put("optype", "4");
			postParams.put("pageno", String.valueOf(1));
			postParams.put("limit", String.valueOf(10));
			OfficeReq officeReq = new OfficeReq();
			officeReq.setPostParams(postParams);
			getService().JsonObjectPostRequest(Request.Method.POST, DiagnoseReportActivity.this,
					officeReq);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 更新部门列表
	private void updateOfficeSp(ArrayList<String> officeTypeList) {
		// A fresh adapter is built around the shared list on each reply, so the spinner shows the
		// latest names. The spinner is made visible only once a reply has arrived.
		officeTypeAdapter = new ArrayAdapter<String>(DiagnoseReportActivity.this,
				android.R.layout.simple_spinner_item, officeTypeList);
		officeTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mOfficeTypeSp.setAdapter(officeTypeAdapter);
		mOfficeTypeSp.setVisibility(View.VISIBLE);
	}
	
	
	private void showForwardDialog() {
		View v = LayoutInflater.from(this).inflate(R.layout.forward_dialog_custom, null);
		mDialogForwardEt = (EditText) v.findViewById(R.id.forward_content_et);
		mOfficeTypeSp = (Spinner) v.findViewById(R.id.office_type);
		v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Empty forward text silently keeps the dialog open, with no toast. The text
				// itself is not put into the request, which carries only the report id and the
				// office id.
				if (mDialogForwardEt == null || mDialogForwardEt.getText() == null || mDialogForwardEt.getText().toString().isEmpty()) {
					return;
				} else {
					forward();
				}
			}
			
		});
		// Sent after the spinner is bound so that the reply has a spinner to fill; until it
		// arrives the spinner has no adapter.
		initOffice();
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		builder.setView(v);
		mForwardDialog = builder.show();
	}
	
	private void showReportDialog() {
		View v = LayoutInflater.from(this).inflate(R.layout.report_dialog_custom, null);
		mDialogReportEt = (EditText) v.findViewById(R.id.report_content_et);
		v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A blank reason keeps the dialog open and shows a toast; only non-empty text
				// reaches report().
				if(mDialogReportEt.getText() == null || 
						mDialogReportEt.getText().toString().equals("")) {
					Toast.makeText(DiagnoseReportActivity.this, "举报内容不能为空", Toast.LENGTH_SHORT).show();
				} else {
					report();
				}
			}
		});
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		builder.setView(v);
		mReportDialog = builder.show();
	}
	
	private void showAnswerDialog() {
		View v = LayoutInflater.from(this).inflate(R.layout.dialog_custom, null);
		mDialogAnswerEt = (EditText) v.findViewById(R.id.content_et);
		v.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Same check as the report dialog, so whitespace-only text counts as non-empty and
				// is sent.
				if (mDialogAnswerEt.getText() == null || mDialogAnswerEt.getText().toString().equals("")) {
					Toast.makeText(DiagnoseReportActivity.this, "答复内容不能为空", Toast.LENGTH_SHORT).show();
				} else {
					answer();
				}
			}

		});
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
		builder.setIcon(R.drawable.button);
		builder.setView(v);
		mAnswerDialog = builder.show();
	}

	/**
	 * Sends a GET request with the report id and the office id looked up by the selected spinner
	 * name. If no office list has loaded, or it came back empty, getSelectedItem() returns null
	 * and toString() throws; the exception is printed and nothing is sent.
	 */
	private void forward() {
		try {
			ForwardReq forwardReq = new ForwardReq();
			forwardReq.setRptid(bean.getRptid());
			String key = mOfficeTypeSp.getSelectedItem().toString();
			forwardReq.setOfficeid(officeMap.get(key));
			getService().stringRequestData(Request.Method.GET, 
					DiagnoseReportActivity.this, forwardReq);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Posts the report id, the logged-in user's id and the typed reason as a DiagnoseReportReq.
	 * The outcome is handled when a DiagnoseReportRes arrives.
	 */
	private void report() {
		Map<String, Object> postParams = new HashMap<String, Object>();
		UserInfoMessage userMessage = MyApplication.getInstance().getUserInfo();
		try {
			postParams.put("rptid", bean.getRptid());
			postParams.put("userid", userMessage.getUserid());
			postParams.put("reason", mDialogReportEt.getText().toString());
			
			DiagnoseReportReq diagnoseReq = new DiagnoseReportReq();
			diagnoseReq.setPostParams(postParams);
			getService().JsonObjectPostRequest(Request.Method.POST, DiagnoseReportActivity.this, 
					diagnoseReq);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the report id, the typed answer and the logged-in user's id as a DiagnoseAnswerReq.
	 * The dialog stays open until the DiagnoseAnswerRes arrives.
	 */
	private void answer() {
		Map<String, Object> postParams = new HashMap<String, Object>();
		UserInfoMessage userMessage = MyApplication.getInstance()
				.getUserInfo();
		try {
			postParams.put("rptid", bean.getRptid());
			postParams.put("content", mDialogAnswerEt.getText().toString());
			postParams.put("userid", userMessage.getUserid());
			DiagnoseAnswerReq diagnoseReq = new DiagnoseAnswerReq();
			diagnoseReq.setPostParams(postParams);
			getService().JsonObjectPostRequest(Request.Method.POST, DiagnoseReportActivity.this,
					diagnoseReq);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void handleRequestResponse(BaseRes baseRes) {
		// The base class sees every response first, and the branches below add per-type handling.
		// Answer and report replies are acted on by type alone, while a forward reply counts only
		// when its code equals CODE_SUCCESS.
		super.handleRequestResponse(baseRes);
		if (baseRes instanceof DiagnoseAnswerRes) {
			if (mAnswerDialog != null && mAnswerDialog.isShowing()) {
				mAnswerDialog.dismiss();
			}
			Toast.makeText(this, R.string.answer_success, Toast.LENGTH_LONG).show();
			finish();
		} else if (baseRes instanceof DiagnoseReportRes) {
			if (mReportDialog != null && mReportDialog.isShowing()) {
				mReportDialog.dismiss();
			}
			Toast.makeText(this, R.string.rep_success, Toast.LENGTH_LONG).show();
			finish();
		} else if (baseRes instanceof OfficeRes) {
			List<OfficeBean> officeList = ((OfficeRes) baseRes).getMessage();
			// The list is cleared before refilling, so opening the dialog again does not stack
			// names. A null or empty office list leaves the spinner with no entries.
			officeTypeList.clear();
			if (officeList != null && officeList.size() > 0) {
				int len = officeList.size();
				for (int i = 0; i < len; i++) {
					officeTypeList.add(officeList.get(i).getOfficename());
					officeMap.put(officeList.get(i).getOfficename(), officeList.get(i).getOfficeid());
				}
			}
			updateOfficeSp(officeTypeList);
		} else if (baseRes instanceof ForwardRes && baseRes.getCode().equals(CodeConstant.CODE_SUCCESS)) {
			Toast.makeText(this, R.string.forward_success, Toast.LENGTH_LONG).show();
			if (mForwardDialog != null && mForwardDialog.isShowing()) {
				mForwardDialog.dismiss();
			}
			finish();
		}
	}

	@Override
	protected void initViews() {
		// Binds the views that initData fills and setListener wires, so it has to run before both
		// of them.
		mNameTv = (TextView) findViewById(R.id.user_name_tv);
		mTimeTv = (TextView) findViewById(R.id.time_tv);
		mAddressTv = (TextView) findViewById(R.id.addr_value_tv);
		mTreeType = (TextView) findViewById(R.id.tree_type_tv);
		mAnswerEt = (EditText) findViewById(R.id.answer);
		mHarmTypeTv = (TextView) findViewById(R.id.harm_type_tv);
		mInjuredPartTv = (TextView) findViewById(R.id.injured_part_tv);
		mSymptomsTv = (TextView) findViewById(R.id.epidemic_symptoms_tv);
		mRemark = (TextView) findViewById(R.id.supplementary_desc_tv);
		ivPicture1 = (NetworkImageView) findViewById(R.id.info_pictrue_1);
		ivPicture2 = (NetworkImageView) findViewById(R.id.info_pictrue_2);
		ivPicture3 = (NetworkImageView) findViewById(R.id.info_pictrue_3);
	}

	@Override
	protected void initData() {
		titleTv.setText(R.string.diagnose_report);
		// The report must be passed as a serializable ToBeDiagnoseBean under "DiagnosedDetail";
		// the lines below dereference it without a null check.
		bean = (ToBeDiagnoseBean) getIntent().getSerializableExtra("DiagnosedDetail");
		mNameTv.setText(bean.getUsername());
		// A null date leaves both date views as the layout defines them.
		if (bean.getRptdate() != null) {
			mTimeTv.setText(bean.getRptdate());
			((TextView) findViewById(R.id.time_value_tv)).setText(bean.getRptdate());
		}
		setImage(bean);
		// Area names from level 2 to level 5 are joined with no separator and nulls are skipped.
		// For example, "A", null, "C", "D" gives "ACD".
		StringBuffer address = new StringBuffer();
		if (bean.getAreaname2() != null) {
			address.append(bean.getAreaname2());
		}
		if (bean.getAreaname3() != null) {
			address.append(bean.getAreaname3());
		}
		if (bean.getAreaname4() != null) {
			address.append(bean.getAreaname4());
		}
		if (bean.getAreaname5() != null) {
			address.append(bean.getAreaname5());
		}
		mAddressTv.setText(address);
		mTreeType.setText(bean.getTreetype());
		// Tree type, harm type, site and symptom are stored as ids and shown as text through
		// TreeUtil lookups.
		mTreeType.setText(TreeUtil.getInstance().getTreeTypeById(bean.getTreetype()));
		mHarmTypeTv.setText(TreeUtil.getInstance().getHarmTypeById(bean.getDiseasetype()));
		mInjuredPartTv.setText(TreeUtil.getInstance().getHarmSiteById(bean.getDiseasesite()));
		mSymptomsTv.setText(TreeUtil.getInstance().getSymptomById(bean.getSymptom()));
		mRemark.setText(bean.getRemark());
		// Places the answer icon at the start of the answer field.
		Drawable d = getResources().getDrawable(R.drawable.answer);
		mAnswerEt.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
	}

	// 文件类型：3 图片，2 视频，1 音频
	private void setImage(final ToBeDiagnoseBean item) {
		// Fills up to three fixed thumbnail slots from the attachment list, and any further
		// attachments are not shown. A null list returns without touching any slot, while an empty
		// list clears all three. Example: with two attachments, an image and then an audio file,
		// slot 1 shows the loaded image and opens ImageActivity on tap. Slot 2 shows the audio
		// icon and starts MusicService on tap. Slot 3 is cleared and has no click handler.
		String[] list = item.getAttlist();
		if (list == null) {
			return;
		}
		if (list.length != 0) {// 显示第一个附件
			int fileType = FileUpload.getFileType(item.getAttlist()[0]);
			if (fileType == 3) {
				// Images load through the shared Volley image loader; a tap passes the same URL to
				// ImageActivity under "imageUrl".
				ivPicture1.setImageUrl(item.getAttlist()[0],
						RequestManager.getImageLoader());
				ivPicture1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(
								DiagnoseReportActivity.this, ImageActivity.class);
						intent.putExtra("imageUrl", item.getAttlist()[0]);
						startActivity(intent);
					}
				});
			} else if (fileType == 2) {
				// Video and audio attachments show only a static icon as the background. The file
				// is played only on tap, through MediaUtil for video or through MusicService with
				// "audioSrc" for audio.
				ivPicture1.setBackgroundResource(R.drawable.video_big);
				ivPicture1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MediaUtil.playVidio(DiagnoseReportActivity.this,item.getAttlist()[0]);
					}
				});
			} else if (fileType == 1) {
				ivPicture1.setBackgroundResource(R.drawable.audio_big);
				ivPicture1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(DiagnoseReportActivity.this,
								MusicService.class);
						intent.putExtra("audioSrc", item.getAttlist()[0]);
						startService(intent);
					}
				});
			} else {
				// Unknown types clear the image URL and remove the click handler, so the slot
				// shows nothing and ignores taps.
				ivPicture1.setImageUrl(null, null);
				ivPicture1.setOnClickListener(null);
			}
		} else {
			ivPicture1.setImageUrl(null, null);
			ivPicture1.setOnClickListener(null);
		}
		if (list.length > 1) {// 显示第二个附件
			int fileType = FileUpload.getFileType(item.getAttlist()[1]);
			if (fileType == 3) {
				ivPicture2.setImageUrl(item.getAttlist()[1],
						RequestManager.getImageLoader());
				ivPicture2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(
								DiagnoseReportActivity.this, ImageActivity.class);
						intent.putExtra("imageUrl", item.getAttlist()[1]);
						startActivity(intent);
					}
				});
			} else if (fileType == 2) {
				ivPicture2.setBackgroundResource(R.drawable.video_big);
				ivPicture2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MediaUtil.playVidio(DiagnoseReportActivity.this,item.getAttlist()[1]);
					}
				});
			} else if (fileType == 1) {
				ivPicture2.setBackgroundResource(R.drawable.audio_big);
				ivPicture2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(DiagnoseReportActivity.this,
								MusicService.class);
						intent.putExtra("audioSrc", item.getAttlist()[1]);
						startService(intent);
					}
				});
			} else {
				ivPicture2.setImageUrl(null, null);
				ivPicture2.setOnClickListener(null);
			}
		} else {
			ivPicture2.setImageUrl(null, null);
			ivPicture2.setOnClickListener(null);
		}
		if (list.length > 2) {// 显示第三个附件
			int fileType = FileUpload.getFileType(item.getAttlist()[2]);
			if (fileType == 3) {
				ivPicture3.setImageUrl(item.getAttlist()[2],
						RequestManager.getImageLoader());

				ivPicture3.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(
								DiagnoseReportActivity.this, ImageActivity.class);
						intent.putExtra("imageUrl", item.getAttlist()[2]);
						startActivity(intent);
					}
				});
			} else if (fileType == 2) {
				ivPicture3.setBackgroundResource(R.drawable.video_big);
				ivPicture3.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						MediaUtil.playVidio(DiagnoseReportActivity.this,item.getAttlist()[2]);
					}
				});
			} else if (fileType == 1) {
				ivPicture3.setBackgroundResource(R.drawable.audio_big);
				ivPicture3.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(DiagnoseReportActivity.this,
								MusicService.class);
						intent.putExtra("audioSrc", item.getAttlist()[2]);
						startService(intent);
					}
				});
			} else {
				ivPicture3.setImageUrl(null, null);
				ivPicture3.setOnClickListener(null);
			}
		} else {
			ivPicture3.setImageUrl(null, null);
			ivPicture3.setOnClickListener(null);
		}
	}

	@Override
	protected void setListener() {
		// The forward and report links and the main answer field all route to onClick, which
		// switches on the view id.
		this.findViewById(R.id.forward_enter_tv).setOnClickListener(this);
		findViewById(R.id.report_enter_tv).setOnClickListener(this);
		mAnswerEt.setOnClickListener(this);
	}

}
