/*
 * Shows one report. A report passed in through the intent is refreshed from the server and laid
 * out in text fields and up to three attachment slots. The user can score it or hand it on to the
 * add-case screen. initViews reads the extras and sends the detail request; handleRequestResponse
 * stores the server's ReportBean in mReportBean and calls initData, which fills the views and,
 * through setImage, wires each attachment slot by its file type. Scoring sends the one checked box
 * with the report id and reports success in a toast. Audio attachments share one MyHandler, whose
 * queued messages animate the first slot until a new tap or onDestroy clears them.
 */
package com.zenrodor.gardencontrol;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.NetworkImageView;
import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.ReportBean;
import com.zenrodor.gardencontrol.model.ReportDetailReq;
import com.zenrodor.gardencontrol.model.ReportDetailRes;
import com.zenrodor.gardencontrol.model.ScoreReq;
import com.zenrodor.gardencontrol.model.ScoreRes;
import com.zenrodor.gardencontrol.model.UserInfoMessage;
import com.zenrodor.gardencontrol.request.CodeConstant;
import com.zenrodor.gardencontrol.request.RequestManager;
import com.zenrodor.gardencontrol.utils.FileUpload;
import com.zenrodor.gardencontrol.utils.MediaUtil;
import com.zenrodor.gardencontrol.utils.MusicService;
import com.zenrodor.gardencontrol.utils.TreeUtil;

public class ReportDetailActivity extends BaseActivity {
    private TextView mDiagContentTv;
    /**
     * Attachment slots, filled in order from the report's attachment list; only the first one also
     * shows the audio animation frames.
     */
    private NetworkImageView ivPicture1, ivPicture2, ivPicture3;
    private TextView mAnswerScoreTv;
    private TextView mUserNameTv;
    /**
     * Two score choices kept mutually exclusive by the listeners set in initViews; the first sends
     * score "1", the second "0".
     */
    private CheckBox mLevel1Cb, mLevel2Cb;
    /**
     * Set from the addKnow extra; when true, add_know_tv is made visible and its clicks go to
     * onClick.
     */
    private boolean addKnow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_detail;
    }


    /**
     * Starts as the copy from the ReportDetail extra and is replaced by the server's copy once the
     * detail response arrives; reportDetail, score and initData all read it, so it has to be
     * non-null by then.
     */
    private ReportBean mReportBean;
    /**
     * Score to send: "1", "0", or null when no box is checked; it is set in onClick just before
     * score() is called.
     */
    private String mScore;
    /**
     * From the isPublic extra, default false; true hides the score label and the score row.
     */
    private Boolean isPublic;
    private TextView mAddKnowTv;

    @Override
    public void onClick(View v) {
        // Two views reach this method: the score button, wired in setListener, and add_know_tv,
        // which only gets a listener when addKnow is true.
        switch (v.getId()) {
            case R.id.score_button:
                // Level 1 is tested first, but the checkbox listeners keep both from being checked
                // at the same time.
                if (mLevel1Cb.isChecked()) {
                    mScore = "1";
                } else if (mLevel2Cb.isChecked()) {
                    mScore = "0";
                } else {
                    mScore = null;
                }

                // mScore is null when neither box is checked, so this toast asks for a choice.
                if (mScore == null) {
                    Toast.makeText(ReportDetailActivity.this, "请至少选择一个评分", Toast.LENGTH_LONG).show();
                } else {
                    score();
                }
                break;
            case R.id.add_know_tv:
                // Passes the current mReportBean, which is the server's copy once the detail
                // response has arrived, under the key ReportBean.
                Intent intent = new Intent(this, AddCaseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ReportBean", mReportBean);
                intent.putExtras(bundle);
                startActivity(intent);
        }
    }

    /**
     * Asks for the full report by its id and the signed-in user's id; the answer comes back as a
     * ReportDetailRes in handleRequestResponse. Any exception thrown while building or sending the
     * request is only printed.
     */
    private void reportDetail() {
        UserInfoMessage userInfo = MyApplication.getInstance().getUserInfo();
        try {
            ReportDetailReq req = new ReportDetailReq();
            req.setRptid(mReportBean.getRptid());
            req.setUid(userInfo.getUserid());
            getService().stringRequestData(Method.GET, this, req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends mScore with the user id and report id; onClick calls this only after mScore has been
     * checked for null. Exceptions while building the request are only printed.
     */
    private void score() {
        UserInfoMessage userInfo = MyApplication.getInstance().getUserInfo();
        try {
            ScoreReq req = new ScoreReq();
            req.setUid(userInfo.getUserid());
            req.setScore(mScore);
            req.setRptid(mReportBean.getRptid());
            getService().stringRequestData(Method.GET, this, req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void handleRequestResponse(BaseRes baseRes) {
        // The base class sees every response first; only the two response types of this screen's
        // requests are handled below.
        super.handleRequestResponse(baseRes);
        if (baseRes instanceof ScoreRes) {
            // Only the success code gets a toast; any other code shows nothing here beyond what
            // the base call did.
            if (baseRes.getCode().equals(CodeConstant.CODE_SUCCESS)) {
                Toast.makeText(ReportDetailActivity.this, "打分成功", Toast.LENGTH_LONG).show();
            }
            ((ScoreRes) baseRes).getMessage();
        } else if (baseRes instanceof ReportDetailRes) {
            // The server's copy replaces the one from the intent, and initData redraws every field
            // from it.
            mReportBean = ((ReportDetailRes) baseRes).getMessage();
            initData();
        }
    }

    @Override
    protected void initViews() {
        ivPicture1 = (NetworkImageView) findViewById(R.id.info_pictrue_1);
        ivPicture2 = (NetworkImageView) findViewById(R.id.info_pictrue_2);
        ivPicture3 = (NetworkImageView) findViewById(R.id.info_pictrue_3);
        mDiagContentTv = (TextView) findViewById(R.id.answer_content_tv);
        mAnswerScoreTv = (TextView) findViewById(R.id.answer_score_tv);
        mUserNameTv = (TextView) findViewById(R.id.user_name_tv);
        mLevel1Cb = (CheckBox) findViewById(R.id.level_1_rb);
        mLevel2Cb = (CheckBox) findViewById(R.id.level_2_rb);
        mAddKnowTv = (TextView) findViewById(R.id.add_know_tv);


        // Checking one box unchecks the other; unchecking leaves both clear, which onClick treats
        // as no score chosen.
        mLevel1Cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mLevel1Cb.isChecked()) {
                    mLevel2Cb.setChecked(false);
                }
            }
        });
        mLevel2Cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mLevel2Cb.isChecked()) {
                    mLevel1Cb.setChecked(false);
                }
            }
        });
        mScoreTv = (TextView) findViewById(R.id.score_tv);
        mScoreLl = findViewById(R.id.score_ll);
        Intent intent = getIntent();
        // The incoming report is read under the key ReportDetail, while the add-case screen
        // receives it under ReportBean.
        mReportBean = (ReportBean) intent.getSerializableExtra("ReportDetail");
        isPublic = intent.getBooleanExtra("isPublic", false);
        addKnow = intent.getBooleanExtra("addKnow", false);
        if (isPublic) {
            mScoreTv.setVisibility(View.GONE);
            mScoreLl.setVisibility(View.GONE);
        } else {
            mScoreTv.setVisibility(View.VISIBLE);
            mScoreLl.setVisibility(View.VISIBLE);
        }
        // When addKnow is false, the view keeps its layout visibility and gets no click listener.
        if (addKnow) {
            mAddKnowTv.setVisibility(View.VISIBLE);
            mAddKnowTv.setOnClickListener(this);
        }
        // Sent last, after mReportBean has been read from the intent, because the request needs
        // its report id.
        reportDetail();
    }

    private TextView mScoreTv;
    private View mScoreLl;

    @Override
    protected void initData() {
        // The handler has to exist before any audio attachment is tapped, because the audio click
        // handlers post to it. It is kept when the server copy fills the screen again, so onDestroy
        // and a repeated tap reach every frame still queued.
        if (myHandler == null) {
            myHandler = new MyHandler();
        }
        titleTv.setText(R.string.report_detail);
        ((TextView) findViewById(R.id.time_value_tv)).setText(mReportBean.getRptdate());
        ((TextView) findViewById(R.id.time_tv)).setText(mReportBean.getRptdate());
        ((TextView) findViewById(R.id.diag_time_tv)).setText(mReportBean.getDiagtime());
        setImage(mReportBean);
        // A null or empty username leaves the layout's own text in the view.
        if (mReportBean.getUsername() != null && !mReportBean.getUsername().equals("")) {
            mUserNameTv.setText(mReportBean.getUsername());
        }
        // Maps the stored score for display: null shows the unrated text, "0" the dissatisfied
        // text, and any other value, such as "1", the satisfied text.
        if (mReportBean.getScore() == null) {
            mAnswerScoreTv.setText(getString(R.string.answer_score, "未评分"));
        } else if (mReportBean.getScore().equals("0")) {
            mAnswerScoreTv.setText(getString(R.string.answer_score, "不满意"));
        } else {
            mAnswerScoreTv.setText(getString(R.string.answer_score, "满意"));
        }
        mDiagContentTv.setText(mReportBean.getDiagcontent());
        // Joins area names two to five with no separator, skipping nulls; for example "A", null,
        // "C", "D" gives "ACD".
        StringBuffer address = new StringBuffer();
        if (mReportBean.getAreaname2() != null) {
            address.append(mReportBean.getAreaname2());
        }
        if (mReportBean.getAreaname3() != null) {
            address.append(mReportBean.getAreaname3());
        }
        if (mReportBean.getAreaname4() != null) {
            address.append(mReportBean.getAreaname4());
        }
        if (mReportBean.getAreaname5() != null) {
            address.append(mReportBean.getAreaname5());
        }

        ((TextView) findViewById(R.id.addr_value_tv)).setText(address);
        ((TextView) findViewById(R.id.tree_type_tv)).setText(TreeUtil.getInstance().getTreeTypeById(mReportBean.getTreetype()));
        ((TextView) findViewById(R.id.harm_type_tv)).setText(TreeUtil.getInstance().getHarmTypeById(mReportBean.getDiseasetype()));
        ((TextView) findViewById(R.id.injured_part_tv)).setText(TreeUtil.getInstance().getHarmSiteById(mReportBean.getDiseasesite()));
        ((TextView) findViewById(R.id.epidemic_symptoms_tv)).setText(TreeUtil.getInstance().getSymptomById(mReportBean.getSymptom()));
        ((TextView) findViewById(R.id.supplementary_desc_tv)).setText(mReportBean.getRemark());
    }

    /**
     * Fills slot i from attachment i for i = 0, 1, 2, and FileUpload.getFileType picks the
     * handling. Type 3 loads the URL into the view and opens ImageActivity on tap; type 2 shows a
     * video icon and plays through MediaUtil; type 1 shows an audio icon and starts MusicService.
     * Any other type, or a slot past the end of the list, loses its image and listener. A null
     * list leaves all three slots as they were. For a list of two, slots one and two are filled
     * and slot three is cleared.
     */
    private void setImage(final ReportBean item) {

        String[] list = item.getAttlist();
        if (list != null) {
            if (list.length != 0) {
                int type = FileUpload.getFileType(item.getAttlist()[0]);
                if (type == 3) {
                    ivPicture1.setImageUrl(item.getAttlist()[0], RequestManager.getImageLoader());
                    // The listener reads item when tapped; the parameter is final so each tap uses
                    // the report passed to this call.
                    ivPicture1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ReportDetailActivity.this, ImageActivity.class);
                            intent.putExtra("imageUrl", item.getAttlist()[0]);
                            startActivity(intent);

                        }
                    });
                } else if (type == 2) {
                    ivPicture1.setBackgroundResource(R.drawable.video_big);
                    ivPicture1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            MediaUtil.playVidio(ReportDetailActivity.this, item.getAttlist()[0]);

                        }
                    });
                } else if (type == 1) {
                    ivPicture1.setBackgroundResource(R.drawable.audio_big);
                    ivPicture1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ReportDetailActivity.this,
                                    MusicService.class);
                            intent.putExtra("audioSrc",
                                    item.getAttlist()[0]);
                            startService(intent);
                            // Audio starts in MusicService, and 1500 ms later the looping
                            // animation begins. The animation always runs on the first view, even
                            // when the second or third slot was tapped. A repeated tap restarts
                            // the one animation.
                            myHandler.removeCallbacksAndMessages(null);
                            myHandler.sendEmptyMessageDelayed(1, 1500);

                        }
                    });


                } else {
                    ivPicture1.setImageUrl(null, null);
                    ivPicture1.setOnClickListener(null);
                }
            } else {
                ivPicture1.setImageUrl(null, null);
                ivPicture1.setOnClickListener(null);
            }
            // Slots two and three follow the same rules and are filled only when the list is long
            // enough to reach them.
            if (list.length > 1) {
                int type = FileUpload.getFileType(item.getAttlist()[1]);
                if (type == 3) {
                    ivPicture2.setImageUrl(item.getAttlist()[1], RequestManager.getImageLoader());
                    ivPicture2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ReportDetailActivity.this, ImageActivity.class);
                            intent.putExtra("imageUrl", item.getAttlist()[1]);
                            startActivity(intent);
                        }
                    });
                } else if (type == 2) {
                    ivPicture2.setBackgroundResource(R.drawable.video_big);
                    ivPicture2.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            MediaUtil.playVidio(ReportDetailActivity.this, item.getAttlist()[1]);
                        }
                    });
                } else if (type == 1) {
                    ivPicture2.setBackgroundResource(R.drawable.audio_big);
                    ivPicture2.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ReportDetailActivity.this,
                                    MusicService.class);
                            intent.putExtra("audioSrc",
                                    item.getAttlist()[1]);
                            startService(intent);
                            myHandler.removeCallbacksAndMessages(null);
                            myHandler.sendEmptyMessageDelayed(1, 1500);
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
            if (list.length > 2) {
                int type = FileUpload.getFileType(item.getAttlist()[2]);
                if (type == 3) {
                    ivPicture3.setImageUrl(item.getAttlist()[2], RequestManager.getImageLoader());
                    ivPicture3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ReportDetailActivity.this, ImageActivity.class);
                            intent.putExtra("imageUrl", item.getAttlist()[2]);
                            startActivity(intent);

                        }
                    });
                } else if (type == 2) {
                    ivPicture3.setBackgroundResource(R.drawable.video_big);
                    ivPicture3.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            MediaUtil.playVidio(ReportDetailActivity.this, item.getAttlist()[2]);

                        }
                    });
                } else if (type == 1) {
                    ivPicture3.setBackgroundResource(R.drawable.audio_big);
                    ivPicture3.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(ReportDetailActivity.this,
                                    MusicService.class);
                            intent.putExtra("audioSrc",
                                    item.getAttlist()[2]);
                            startService(intent);
                            myHandler.removeCallbacksAndMessages(null);
                            myHandler.sendEmptyMessageDelayed(1, 1500);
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
    }


    @Override
    protected void setListener() {
        // Only the score button is wired here; add_know_tv gets its listener in initViews, and
        // only when addKnow is true.
        findViewById(R.id.score_button).setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {

        // This stops playback started by any audio attachment and its animation, so they do not
        // outlive the screen.
        super.onDestroy();
        Intent intent = new Intent(ReportDetailActivity.this, MusicService.class);
        stopService(intent);
        myHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Created once in initData and shared by the three audio click handlers and by onDestroy.
     */
    private MyHandler myHandler;

    /**
     * An inner class so handleMessage can reach ivPicture1; the no-argument constructor binds it
     * to the looper of the thread that creates it.
     */
    class MyHandler extends Handler {
        public MyHandler() {
        }

        public MyHandler(Looper L) {
            super(L);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // These steps loop 1, 2, 3, 1 and so on, one frame every 1000 ms, until a new tap or
            // onDestroy removes the queued messages.
            switch (msg.what) {
                case 1:
                    ivPicture1.setBackgroundResource(R.drawable.little01);

                    myHandler.sendEmptyMessageDelayed(2, 1000);
                    break;
                case 2:
                    ivPicture1.setBackgroundResource(R.drawable.little02);

                    myHandler.sendEmptyMessageDelayed(3, 1000);
                    break;

                case 3:
                    ivPicture1.setBackgroundResource(R.drawable.little04);

                    myHandler.sendEmptyMessageDelayed(1, 1000);
                    break;

            }
        }

    }
}
