/*
 * Lists the case retrieval results passed in the intent and lets the user submit, from the right
 * menu button, the pest report that produced them. The results fill a pull-to-refresh list, and
 * tapping a row opens CaseDetailActivity for the matching case. The report fields come from the
 * ReportBean extra "ToBeReportBean" and are posted at most once per activity instance, guarded by
 * isPost. The reply returns through handleRequestResponse, and a success code shows a toast.
 */
package com.zenrodor.gardencontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrodor.gardencontrol.adapter.RetrievalResultListAdapter;
import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.CaseRetrievalResultBean;
import com.zenrodor.gardencontrol.model.ReportBean;
import com.zenrodor.gardencontrol.model.ReportPestReq;
import com.zenrodor.gardencontrol.model.ReportPestRes;
import com.zenrodor.gardencontrol.model.UserInfoMessage;
import com.zenrodor.gardencontrol.request.CodeConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * <li>Description: 古树诊断检索结果界面，可将病虫害上报.
 */
public class DiagnosisResultActivity extends BaseActivity {

    private PullToRefreshListView resultListView;
    private RetrievalResultListAdapter resultListAdapter;
    private List<CaseRetrievalResultBean> resultList = new ArrayList<CaseRetrievalResultBean>();
    private TextView mRightMenuTv;
    private int curPageNum = 1;
    private ReportBean mToBeReportBean;
    /**
     * Set once the report has been sent, whatever the reply. After that, taps on the menu button
     * only show the has_post message and do not post again.
     */
    private boolean isPost = false;
    /**
     * 查看有无数据的layout
     */
    private View nodateLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_diagnosis_result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_menu_tv:
                if(isPost) {
                    Toast.makeText(this, getString(R.string.has_post), Toast.LENGTH_SHORT).show();
                    return;
                }
                postPest();
                isPost = true;
            break;

            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        nodateLayout = findViewById(R.id.no_data_layout);
        mRightMenuTv = (TextView) findViewById(R.id.right_menu_tv);
        mRightMenuTv.setVisibility(View.VISIBLE);
        mRightMenuTv.setText(R.string.peg);
        mRightMenuTv.setOnClickListener(this);
        resultListView = (PullToRefreshListView) findViewById(R.id.public_report_lv);
    }

    @Override
    protected void initData() {
        @SuppressWarnings("unchecked")
        List<CaseRetrievalResultBean> list = (List<CaseRetrievalResultBean>) getIntent()
                .getSerializableExtra("DiagnosisResult");
        // The "DiagnosisResult" extra must be a non-null list, because addAll throws on null.
        resultList.addAll(list);
        mToBeReportBean = (ReportBean) getIntent().getSerializableExtra("ToBeReportBean");
        titleTv.setText(R.string.retrieval_result);
        resultListAdapter = new RetrievalResultListAdapter(
                DiagnosisResultActivity.this, resultList);
        resultListView.setAdapter(resultListAdapter);
    }

    private void postPest() {
        Map<String, Object> postParams = new HashMap<String, Object>();
        UserInfoMessage userMessage = MyApplication.getInstance().getUserInfo();
        try {
            // The user id and name come from the logged-in user held by MyApplication. A failure
            // while building or sending is printed and dropped, yet onClick still marks the report
            // as posted.
            postParams.put("userid", userMessage.getUserid());
            postParams.put("username", userMessage.getName());
            postParams.put("rptdate", mToBeReportBean.getDate());
            // areaid2 is always the fixed "25". Levels 3 to 5, the date and the case fields come
            // from the bean, and attlist is the bean's file string.
            postParams.put("areaid2", "25");
            postParams.put("areaid3", mToBeReportBean.getAreaid3());
            postParams.put("areaid4", mToBeReportBean.getAreaid4());
            postParams.put("areaid5", mToBeReportBean.getAreaid5());
            postParams.put("treetype", mToBeReportBean.getTreetype());
            postParams.put("diseasetype", mToBeReportBean.getDiseasetype());
            postParams.put("diseasesite", mToBeReportBean.getDiseasesite());
            postParams.put("symptom", mToBeReportBean.getSymptom());
            postParams.put("remark", mToBeReportBean.getRemark());
            postParams.put("attlist", mToBeReportBean.getFilsString());
            ReportPestReq reportReq = new ReportPestReq();
            reportReq.setPostParams(postParams);
            getService().JsonObjectPostRequest(Request.Method.POST, DiagnosisResultActivity.this,
                    reportReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        resultListView
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // List positions run one ahead of resultList: position 0 is skipped, and
                        // position n opens entry n - 1. For example, tapping position 1 shows
                        // resultList.get(0).
                        if (position > 0) {
                            Intent intent = new Intent(
                                    DiagnosisResultActivity.this,
                                    CaseDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("CaseDetail",
                                    resultList.get(position - 1));
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                });
    }

    @Override
    public void handleRequestResponse(BaseRes baseRes) {
        super.handleRequestResponse(baseRes);
        if (baseRes instanceof ReportPestRes) {
            dealwithReportPestRequest((ReportPestRes) baseRes);
        }
    }

    private void dealwithReportPestRequest(ReportPestRes baseRes) {
        // Only a success code gives feedback here; any other code produces nothing in this method.
        if (baseRes.getCode().equals(CodeConstant.CODE_SUCCESS)) {
            Toast.makeText(
                    this,
                    getString(R.string.report_success),
                    Toast.LENGTH_LONG).show();
            baseRes.getMessage();
        }
    }
}
