/*
 * Lists reports still waiting for diagnosis, loaded page by page as the user pulls up. onResume
 * resets to page 1 and requests the office detail. That OfficeDetailRes reply sets diseasetype and
 * starts the undiagnosed-list request. Each UndiagnosedListRes reply updates mUnDoneList and posts
 * message 0 so refreshUI swaps between list and empty prompt; failures post message 1, which only
 * ends the refresh. Tapping a row opens DiagnoseReportActivity with its ToBeDiagnoseBean under the
 * key "DiagnosedDetail".
 */
package com.zenrodor.gardencontrol.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrodor.gardencontrol.DiagnoseReportActivity;
import com.zenrodor.gardencontrol.R;
import com.zenrodor.gardencontrol.adapter.DiagnosedUnDoneListAdapter;
import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.OfficeBean;
import com.zenrodor.gardencontrol.model.OfficeDetailReq;
import com.zenrodor.gardencontrol.model.OfficeDetailRes;
import com.zenrodor.gardencontrol.model.ToBeDiagnoseBean;
import com.zenrodor.gardencontrol.model.UndiagnosedListReq;
import com.zenrodor.gardencontrol.model.UndiagnosedListRes;
import com.zenrodor.gardencontrol.model.UserInfoMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 未诊断
 */
public class DiagnosedToDoFragment extends BaseFragment {
    /**
     * The adapter holds this same list, so every change here must be followed by
     * notifyDataSetChanged.
     */
    private List<ToBeDiagnoseBean> mUnDoneList = new ArrayList<>();
    private PullToRefreshListView undiagnosedReportListView;
    private UndiagnosedListRes undiagnosedReportListRes;
    private View nodateLayout;
    /**
     * Last requested page: set to 1 by onResume and pull-down, raised by pull-up, and checked on
     * each list reply to decide between clearing and appending.
     */
    private int curPageNum = 1;
    private DiagnosedUnDoneListAdapter unDoneListAdapter;
    /**
     * Filled only by the office reply; requests sent before it arrives carry null.
     */
    private String diseasetype;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_diagnosis_done, container, false);
        this.initView(view);
        this.initData();
        this.setListener();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page 1 here makes the list reply triggered by the office lookup replace stale rows.
        curPageNum = 1;
        this.initOffice();
    }

    private void initView(View v) {
        this.nodateLayout = v.findViewById(R.id.no_data_layout);
        this.undiagnosedReportListView = (PullToRefreshListView) v.findViewById(R.id.diagnosis_done_lv);
    }

    private void initData() {
        // Only the pull-from-bottom gesture is enabled, which drives the paging branch of the
        // listener.
        this.undiagnosedReportListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.unDoneListAdapter = new DiagnosedUnDoneListAdapter(this.mActivity, this.mUnDoneList);
        this.undiagnosedReportListView.setAdapter(this.unDoneListAdapter);
        this.undiagnosedReportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is treated as a header and skipped; position 1 maps to mUnDoneList
                // index 0.
                if (position > 0) {
                    ToBeDiagnoseBean bean=mUnDoneList.get(position - 1);
                    Intent infoIntent=new Intent(mActivity,DiagnoseReportActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("DiagnosedDetail",bean );
                    infoIntent.putExtras(bundle);
                    startActivity(infoIntent);
                }
            }
        });
    }
    private void refreshUI() {
        // An empty result shows the prompt; a later non-empty one shows the list again.
        if (this.mUnDoneList.size() == 0) {
            this.undiagnosedReportListView.setVisibility(View.INVISIBLE);
            this.nodateLayout.setVisibility(View.VISIBLE);
            TextView noDataTextView = (TextView) this.nodateLayout.findViewById(R.id.no_data_prompt_tv);
            noDataTextView.setText(R.string.no_data_prompt);
        } else {
            this.undiagnosedReportListView.setVisibility(View.VISIBLE);
            this.nodateLayout.setVisibility(View.GONE);
        }
    }

    private void setListener() {
        this.undiagnosedReportListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                curPageNum = 1;
                // Goes back to page 1 so the reply clears and refills the list.
                requestUndiagnosedList(curPageNum,diseasetype);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // For example, after page 2 a pull-up requests page 3 and its rows are appended;
                // the counter is not rolled back if the request fails.
                curPageNum++;
                requestUndiagnosedList(curPageNum,diseasetype);
            }
        });
    }
    private void initOffice() {
        // Posts the user's office id with constant optype "3", page 1 and limit 10; an exception
        // is printed and swallowed, so no list load follows.
        Map postParams = new HashMap();
        UserInfoMessage userInfo= MyApplication.getInstance().getUserInfo();
        try {
            postParams.put("optype","3");
            postParams.put("officeid", userInfo.getOfficeid());
            postParams.put("pageno", String.valueOf(1));
            postParams.put("limit", String.valueOf(10));
            OfficeDetailReq officeDetailReq=new OfficeDetailReq();
            officeDetailReq.setPostParams(postParams);
            this.mActivity.getService().JsonObjectPostRequest(Request.Method.POST,this,officeDetailReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Message 0, sent after a list reply, updates visibility; every message stops the pull-up
     * indicator.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==0){
                refreshUI();
            }
            undiagnosedReportListView.onRefreshComplete();
        };
    };
    private void requestUndiagnosedList(int pageNum,String diseasetype) {
        UndiagnosedListReq req = new UndiagnosedListReq();
        req.setDiseasetype(diseasetype);
        req.setPageno(pageNum);
        // Each page asks for 20 rows.
        req.setLimit(20);
        this.mActivity.getService().stringRequestData(this,req);
    }
    @Override
    public void onClick(View view) {

    }
    @Override
    public void handleRequestResponse(BaseRes baseRes){
        super.handleRequestResponse(baseRes);
        if (baseRes instanceof UndiagnosedListRes){
            undiagnosedReportListRes= (UndiagnosedListRes) baseRes;
            List<ToBeDiagnoseBean> list = undiagnosedReportListRes.getMessage();
            // Page 1 replaces the list; a later page from a pull-up is appended.
            if (curPageNum==1){
                this.mUnDoneList.clear();
            }
            // An empty page 1 leaves the list empty, and the posted message then shows the prompt.
            this.mUnDoneList.addAll(list);
            unDoneListAdapter.notifyDataSetChanged();
            mHandler.sendEmptyMessage(0);
        }else if (baseRes instanceof OfficeDetailRes){
            OfficeBean officeBean=((OfficeDetailRes) baseRes).getMessage();
            diseasetype=officeBean.getDiseasetype();
            // Starts the list load with the page counter as it stands, which is 1 after onResume.
            requestUndiagnosedList(curPageNum,diseasetype);
        }
    }
    @Override
    public void handleExceptionResponse(String msg) {
        super.handleExceptionResponse(msg);
        // Message 1 only ends the refresh animation, so the rows or prompt already shown stay on
        // screen.
        mHandler.sendEmptyMessage(1);
    }
}
