/*
 * Lets the user fill in a case form seeded from a ReportBean passed in the Intent, attach
 * pictures, videos or audio picked through SelectPicPopupWindow, and submit the case. Picked
 * attachments build up in two parallel lists, files and fileTypes, and the first three are
 * previewed in three image slots. Submitting first checks the required fields and shows a blocking
 * progress dialog. It then uploads each file on a background thread and hands control back to the
 * main thread through mHandler, which checks the fields again and posts the form with the joined
 * upload results. The dialog closes when the post response or an error comes back.
 */
package com.zenrodor.gardencontrol;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import com.zenrodor.gardencontrol.model.AddCaseReq;
import com.zenrodor.gardencontrol.model.AddCaseRes;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.ReportBean;
import com.zenrodor.gardencontrol.model.VerifCodeReq;
import com.zenrodor.gardencontrol.utils.FileUpload;
import com.zenrodor.gardencontrol.utils.SelectPicPopupWindow;
import com.zenrodor.gardencontrol.utils.TreeUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddCaseActivity extends BaseActivity {
    /**
     * Created for each submit and set back to null by the response handlers, so a later response
     * finds nothing to dismiss.
     */
    private ProgressDialog mProgressDialog;
    private Button mCompleteBtn;
    private EditText etAccount;
    private EditText etVerifyCode;
    private TextView mAddAttached, mAddAttachedTv;

    /**
     * Set in initData from the "ReportBean" extra; only its symptom and remark are read, to
     * prefill two fields.
     */
    private ReportBean mReportBean;

    /**
     * Attachments in the order they were picked; index i here matches index i in fileTypes.
     * Nothing in this class removes entries, so every submit uploads all of them again.
     */
    private ArrayList<File> files = new ArrayList<>();
    /**
     * Holds the uploaded file references joined by commas, and is posted as the "photos" value. Each
     * submit starts it empty, so a submit after a failed one posts only its own uploads.
     */
    private StringBuffer mFileSb = new StringBuffer();
    /**
     * Type code of each file in files, as chosen in onActivityResult: 3 for a picture, 2 for a
     * video, 1 for audio. It is sent as text alongside each upload.
     */
    private ArrayList<Integer> fileTypes = new ArrayList<>();

    /**
     * Preview slots filled by attachment position; a fourth or later attachment is still kept and
     * uploaded, but no slot shows it.
     */
    private NetworkImageView mImage1, mImage2, mImage3;

    private EditText mCaseNameEt, mCaseBriefEt, mCaseControlEt, mCaseSymptomEt, mCaseEtiologyEt, mCaseNoticeEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout, view lookup, data loading and listener setup all happen in BaseActivity.onCreate
        // through the overridden hooks.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_attached:
                // The request code 1 is not checked on return; onActivityResult switches on the
                // result code instead.
                startActivityForResult(new Intent(AddCaseActivity.this, SelectPicPopupWindow.class), 1);
                break;
            case R.id.complete_btn:
                // isNull returns true when any required field is empty, so the dialog and the
                // uploads start only once all four required fields have text.
                if (!isNull()) {
                    mProgressDialog = new ProgressDialog(this);
                    mProgressDialog.setTitle("正在提交...");
                    // Not cancelable, so submit cannot be pressed again while uploads run; only
                    // the response handlers close it.
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                    reportPest();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uploads the files one after another off the main thread, since FileUpload.uploadFile blocks
     * and returns either the server's reference for the file or "fail". With two files where the
     * second fails, mFileSb ends up holding only the first reference.
     */
    private void reportPest() {
        mFileSb.setLength(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With no attachments the loop is skipped and the form is posted with empty
                // photos.
                for (int i = 0; i < files.size(); i++) {
                    // The empty-string prefix turns the type code into text, so 3 is sent as "3".
                    String res = FileUpload.uploadFile(files.get(i), "" + fileTypes.get(i));
                    if (!res.equals("fail")) {
                        // The comma goes before every address but the first, so a failed upload
                        // leaves no empty entry.
                        if (mFileSb.length() > 0) {
                            mFileSb.append(",");
                        }
                        mFileSb.append(res);
                    }
                }
                // Views cannot be touched from this thread, so message 1 makes mHandler run
                // checkValueAndPost on the main thread once every upload has returned.
                mHandler.sendEmptyMessage(1);
            }
        }).start();

    }

    /**
     * A Handler built without a Looper binds to the thread that creates the activity, the main
     * thread, so its messages run there. Only what 1 is handled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    checkValueAndPost();
                    break;
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_case;
    }


    private void requestVerificationCode(String phoneNum) {
        VerifCodeReq req = new VerifCodeReq();
        req.setPhoneNum(phoneNum);
        req.setType("2");
        getService().stringRequestData(this, req);
    }

    @Override
    protected void initViews() {
        // Runs from BaseActivity.onCreate before initData, so these fields are set before initData
        // writes into them.
        mCaseNameEt = (EditText) findViewById(R.id.case_name);
        mCaseBriefEt = (EditText) findViewById(R.id.case_brief);
        mCaseControlEt = (EditText) findViewById(R.id.case_control);
        mCaseSymptomEt = (EditText) findViewById(R.id.case_symptom);
        mCaseEtiologyEt = (EditText) findViewById(R.id.case_etiology);
        mCaseNoticeEt = (EditText) findViewById(R.id.case_notice);


        mAddAttached = (TextView) findViewById(R.id.add_attached);
        mCompleteBtn = (Button) findViewById(R.id.complete_btn);
        mImage1 = (NetworkImageView) findViewById(R.id.info_pictrue_1);
        mImage2 = (NetworkImageView) findViewById(R.id.info_pictrue_2);
        mImage3 = (NetworkImageView) findViewById(R.id.info_pictrue_3);
    }

    @Override
    protected void initData() {
        titleTv.setText(R.string.add_know);

        // The caller must supply a ReportBean under the "ReportBean" extra; the next lines read it
        // straight away.
        mReportBean = (ReportBean) getIntent().getSerializableExtra("ReportBean");

        // The report holds the symptom as an id; TreeUtil turns it into text that prefills the
        // editable symptom field.
        mCaseSymptomEt.setText(TreeUtil.getInstance().getSymptomById(mReportBean.getSymptom()));
        mCaseNoticeEt.setText(mReportBean.getRemark());
    }

    @Override
    protected void setListener() {
        mAddAttached.setOnClickListener(this);
        mCompleteBtn.setOnClickListener(this);
    }


    /**
     * Returns true when a required field is empty, marking each empty one with an error. Etiology
     * and notice are optional. Each failing check overwrites focusView, so the last failure in
     * this order wins: with control and name both empty, the cursor goes to name.
     */
    private boolean isNull() {
        String caseName = mCaseNameEt.getText().toString().trim();
        String caseBrief = mCaseBriefEt.getText().toString().trim();
        String caseControl = mCaseControlEt.getText().toString().trim();
        String caseSymptom = mCaseSymptomEt.getText().toString().trim();
        String caseEtiology = mCaseEtiologyEt.getText().toString().trim();
        String caseNotice = mCaseNoticeEt.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;
        if (TextUtils.isEmpty(caseControl)) {
            mCaseControlEt.setError("请输入病例防治");
            focusView = mCaseControlEt;
            cancel = true;
        }
        if (TextUtils.isEmpty(caseSymptom)) {
            mCaseSymptomEt.setError("请输入症状");
            focusView = mCaseSymptomEt;
            cancel = true;
        }
        if (TextUtils.isEmpty(caseBrief)) {
            mCaseBriefEt.setError("请输入病例介绍");
            focusView = mCaseBriefEt;
            cancel = true;
        }
        if (TextUtils.isEmpty(caseName)) {
            mCaseNameEt.setError("请输入病例名字");
            focusView = mCaseNameEt;
            cancel = true;
        }
        if (cancel) {
            focusView.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Runs on the main thread after the uploads and repeats the required checks, because the
     * fields can change while files upload. The order differs from isNull: symptom is checked
     * last, so it takes focus when it and name are both empty. When all checks pass, it builds the
     * form and posts it.
     */
    private void checkValueAndPost() {
        String caseName = mCaseNameEt.getText().toString().trim();
        String caseBrief = mCaseBriefEt.getText().toString().trim();
        String caseControl = mCaseControlEt.getText().toString().trim();
        String caseSymptom = mCaseSymptomEt.getText().toString().trim();
        String caseEtiology = mCaseEtiologyEt.getText().toString().trim();
        String caseNotice = mCaseNoticeEt.getText().toString().trim();

        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(caseName)) {
            mCaseNameEt.setError("请输入病例名字");
            focusView = mCaseNameEt;
            cancel = true;
        }
        if (TextUtils.isEmpty(caseBrief)) {
            mCaseBriefEt.setError("请输入病例介绍");
            focusView = mCaseBriefEt;
            cancel = true;
        }
        if (TextUtils.isEmpty(caseControl)) {
            mCaseControlEt.setError("请输入病例防治");
            focusView = mCaseControlEt;
            cancel = true;
        }

        if (TextUtils.isEmpty(caseSymptom)) {
            mCaseSymptomEt.setError("请输入症状");
            focusView = mCaseSymptomEt;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            Map<String, Object> postParams = new HashMap<>();

            postParams.put("name", caseName);
            postParams.put("desc", caseBrief);
            // Holds the comma-joined references from reportPest, or nothing if no upload
            // succeeded.
            postParams.put("photos", mFileSb);
            postParams.put("symptom", caseSymptom);
            postParams.put("etiology", caseEtiology);
            postParams.put("control", caseControl);
            postParams.put("notice", caseNotice);
            // photostatus and status are always sent as "2".
            postParams.put("photostatus", "2");

            postParams.put("status", "2");

            try {
                AddCaseReq req = new AddCaseReq();
                req.setPostParams(postParams);
                // The activity is passed as the RequestListener; the outcome comes back through
                // handleRequestResponse or handleExceptionResponse.
                getService().JsonObjectPostRequest(Request.Method.POST, this, req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void handleExceptionResponse(String errMsg) {
        super.handleExceptionResponse(errMsg);
        if (mProgressDialog != null) {
            mProgressDialog.hide();
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

    }


    @Override
    public void handleRequestResponse(BaseRes baseRes) {
        super.handleRequestResponse(baseRes);
        if (baseRes != null) {
            if (baseRes instanceof AddCaseRes) {
                if (mProgressDialog != null) {
                    mProgressDialog.hide();
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
                Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
                ((AddCaseRes) baseRes).getMessage();
                finish();
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This switches on resultCode, not requestCode: SelectPicPopupWindow returns RESULT_PICKED
        // when a file was picked.
        switch (resultCode) {
            case SelectPicPopupWindow.RESULT_PICKED:
                if (data != null) {
                    Uri mImageCaptureUri = data.getData();
                    if (mImageCaptureUri != null) {
                        try {
                            String filePath = FileUpload.getRealPathFromURI(mImageCaptureUri, this);

                            // The type code picks the branch below; a code other than 1, 2 or 3
                            // adds nothing.
                            int fileType = FileUpload.getFileType(filePath);
                            if (fileType == 3) {//图片

                                // The picture is decoded from the Uri and re-saved by
                                // FileUpload.getFile, so the decoded bitmap is uploaded rather
                                // than the picked file. The name uses files.size() before the add,
                                // so the first picture becomes tempFile0.jpg and the second
                                // tempFile1.jpg.
                                final Bitmap image = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageCaptureUri);
                                if (image != null) {
                                    Drawable drawable = new BitmapDrawable(image);
                                    // The preview is handed on at most 300 pixels long: a full-size
                                    // photo is too large for an Intent.
                                    float scale = Math.min(1f, 300f / Math.max(image.getWidth(), image.getHeight()));
                                    // A 1200 by 900 image gives scale 300/1200 = 0.25 and a 300 by
                                    // 225 preview; a 200 by 100 image gives min(1, 1.5) = 1 and
                                    // stays unchanged.
                                    final Bitmap preview = Bitmap.createScaledBitmap(image,
                                            Math.round(image.getWidth() * scale), Math.round(image.getHeight() * scale), true);

                                    files.add(FileUpload.getFile(image, "tempFile" + files.size() + ".jpg"));
                                    fileTypes.add(fileType);

                                    // After the add, files.size() is the new attachment's position
                                    // from 1, which chooses the slot; a size above 3 matches no
                                    // slot. Tapping a slot opens ImageActivity with the preview.
                                    if (files.size() == 1) {
                                        mImage1.setBackgroundDrawable(drawable);
                                        mImage1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(AddCaseActivity.this, ImageActivity.class);
                                                intent.putExtra("bitmap", preview);
                                                startActivity(intent);
                                            }
                                        });
                                    }

                                    if (files.size() == 2) {
                                        mImage2.setBackgroundDrawable(drawable);
                                        mImage2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(AddCaseActivity.this, ImageActivity.class);
                                                intent.putExtra("bitmap", preview);
                                                startActivity(intent);
                                            }
                                        });
                                    }

                                    if (files.size() == 3) {
                                        mImage3.setBackgroundDrawable(drawable);
                                        mImage3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(AddCaseActivity.this, ImageActivity.class);
                                                intent.putExtra("bitmap", preview);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }
                            } else if (fileType == 2) {//视频

                                // Videos are kept as the file at the resolved path, not
                                // re-encoded; the slot gets a video icon and no tap action.
                                files.add(FileUpload.getFile(filePath, this));
                                fileTypes.add(fileType);

                                if (files.size() == 1) {
                                    mImage1.setBackgroundResource(R.drawable.vidio_little);
                                }

                                if (files.size() == 2) {
                                    mImage2.setBackgroundResource(R.drawable.vidio_little);
                                }

                                if (files.size() == 3) {
                                    mImage3.setBackgroundResource(R.drawable.vidio_little);
                                }
                            } else if (fileType == 1) {//音频

                                // Audio is handled like video, but the slot gets an audio icon.
                                files.add(FileUpload.getFile(filePath, this));
                                fileTypes.add(fileType);

                                if (files.size() == 1) {
                                    mImage1.setBackgroundResource(R.drawable.audio_little);
                                }

                                if (files.size() == 2) {
                                    mImage2.setBackgroundResource(R.drawable.audio_little);
                                }
                                if (files.size() == 3) {
                                    mImage3.setBackgroundResource(R.drawable.audio_little);
                                }
                            }


                        } catch (Exception e1) {
                            e1.printStackTrace();
                            // Any failure while resolving, decoding or saving the file ends here
                            // with a toast.
                            Toast.makeText(this, "附件添加失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // There is no Uri, so the only source is a bitmap carried in the extras
                        // under "data".
                        Bundle extras = data.getExtras();
                        if (extras != null) {
                            try {
                                final Bitmap image = extras.getParcelable("data");
                                files.add(FileUpload.getFile(image, "tempFile" + files.size() + ".jpg"));
                                // Type 3 is set directly because there is no path to classify;
                                // this full bitmap, not a scaled copy, is what a tap passes to
                                // ImageActivity.
                                fileTypes.add(3);
                                if (image != null) {
                                    Drawable drawable = new BitmapDrawable(image);

                                    if (files.size() == 1) {
                                        mImage1.setBackgroundDrawable(drawable);
                                        mImage1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(AddCaseActivity.this, ImageActivity.class);
                                                intent.putExtra("bitmap", image);
                                                startActivity(intent);
                                            }
                                        });
                                    }

                                    if (files.size() == 2) {
                                        mImage2.setBackgroundDrawable(drawable);
                                        mImage2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(AddCaseActivity.this, ImageActivity.class);
                                                intent.putExtra("bitmap", image);
                                                startActivity(intent);
                                            }
                                        });
                                    }

                                    if (files.size() == 3) {
                                        mImage3.setBackgroundDrawable(drawable);
                                        mImage3.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                Intent intent = new Intent(AddCaseActivity.this, ImageActivity.class);
                                                intent.putExtra("bitmap", image);
                                                startActivity(intent);
                                            }
                                        });
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                // Only an IOException from saving the bitmap is caught here.
                                Toast.makeText(this, "附件添加失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
                break;
            default:
                break;

        }
    }

}
