/*
 * Shows diagnosed reports in a list that grows as the user pulls up from the bottom. Each onResume
 * resets to page 1 and posts an office-detail request. Its OfficeDetailRes reply stores
 * diseasetype and starts the report-list request. Each DiagnosedListRes reply fills mDoneList and
 * posts message 0, so refreshUI chooses between the list and the empty prompt. Errors post message
 * 1, which only ends the refresh animation, and tapping a row opens ReportDetailActivity with that
 * ReportBean.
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
import com.zenrodor.gardencontrol.R;
import com.zenrodor.gardencontrol.ReportDetailActivity;
import com.zenrodor.gardencontrol.adapter.DiagnosedDoneListAdapter;
import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.DiagnosedListReq;
import com.zenrodor.gardencontrol.model.DiagnosedListRes;
import com.zenrodor.gardencontrol.model.OfficeBean;
import com.zenrodor.gardencontrol.model.OfficeDetailReq;
import com.zenrodor.gardencontrol.model.OfficeDetailRes;
import com.zenrodor.gardencontrol.model.ReportBean;
import com.zenrodor.gardencontrol.model.UserInfoMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已诊断
 */
public class DiagnosedDoneFragment extends BaseFragment {

    /**
     * Shared with the adapter by reference; replies change it in place and then call
     * notifyDataSetChanged.
     */
    private List<ReportBean> mDoneList = new ArrayList<>();
    private View nodateLayout;
    private PullToRefreshListView recordListView;
    private DiagnosedListRes diagnosedListRes;
    /**
     * Page of the latest list request: 1 after onResume or pull-down, plus one per pull-up;
     * handleRequestResponse reads it to choose between clearing and appending.
     */
    private int curPageNum = 1;
    private DiagnosedDoneListAdapter doneListAdapter;
    /**
     * Set from the office reply; null until then, and reused unchanged by every pull-to-refresh
     * request.
     */
    private String diseasetype;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_diagnosis_done, container, false);
        // initView must run first, since initData and setListener use the list view it looks up.
        this.initView(view);
        this.initData();
        this.setListener();
        return view;
    }

    private void initView(View v) {
        this.nodateLayout = v.findViewById(R.id.no_data_layout);
        this.recordListView = (PullToRefreshListView) v.findViewById(R.id.diagnosis_done_lv);
    }
    @Override
    public void onResume() {
        super.onResume();
        // Resetting here makes the list reply that follows the office lookup replace the old rows
        // instead of appending to them.
        curPageNum = 1;
        this.initOffice();
    }
    private void initData() {
        // Only pulling up from the bottom is enabled, so the pull-up branch of the refresh
        // listener is the gesture path for paging.
        this.recordListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        this.doneListAdapter = new DiagnosedDoneListAdapter(this.mActivity, this.mDoneList);
        this.recordListView.setAdapter(this.doneListAdapter);
        this.recordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is treated as a header row and ignored; position 1 maps to mDoneList
                // index 0.
                if (position>0) {
                    ReportBean bean = mDoneList.get(position - 1);
                    Intent infoIntent = new Intent(mActivity, ReportDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("ReportDetail", bean);
                    infoIntent.putExtras(bundle);
                    infoIntent.putExtra("isPublic",true);
                    infoIntent.putExtra("addKnow",true);
                    startActivity(infoIntent);
                }
            }
        });
    }

    private void initOffice() {
        // Sends fixed values (optype "3", page 1, limit 10) whatever curPageNum is; an exception
        // here is printed and swallowed, leaving the list as it was.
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

    private void refreshUI() {
        // An empty result shows the prompt; a later non-empty one shows the list again.
        if (this.mDoneList.size() == 0) {
            this.recordListView.setVisibility(View.INVISIBLE);
            this.nodateLayout.setVisibility(View.VISIBLE);
            TextView noDataTextView = (TextView) this.nodateLayout.findViewById(R.id.no_data_prompt_tv);
            noDataTextView.setText(R.string.no_data_prompt);
        } else {
            this.recordListView.setVisibility(View.VISIBLE);
            this.nodateLayout.setVisibility(View.GONE);
        }
    }
    private void setListener() {
        this.recordListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Restarts at page 1 with the stored diseasetype, so the reply replaces the list.
                curPageNum = 1;
                requestDiagnosedList(curPageNum,diseasetype);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before sending: after page 1, a pull-up asks for page 2 of 20 rows
                // and the reply is appended; a failed request leaves the counter advanced.
                curPageNum++;
                requestDiagnosedList(curPageNum,diseasetype);
            }
        });
    }
    /**
     * Message 0 follows a list reply and refreshes visibility; any other value only stops the
     * refresh indicator.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==0){
                refreshUI();
            }
            recordListView.onRefreshComplete();
        };
    };
    private void requestDiagnosedList(int pageNum,String diseasetype) {
        DiagnosedListReq req = new DiagnosedListReq();
        req.setDiseasetype(diseasetype);
        req.setPageno(pageNum);
        // Pages hold 20 rows here, unlike the limit of 10 sent in the office request.
        req.setLimit(20);
        this.mActivity.getService().stringRequestData(this,req);
    }
    @Override
    public void onClick(View view) {

    }
    @Override
    public void handleRequestResponse(BaseRes baseRes){
        super.handleRequestResponse(baseRes);
        if (baseRes instanceof DiagnosedListRes){
            diagnosedListRes= (DiagnosedListRes) baseRes;
            List<ReportBean> list = diagnosedListRes.getMessage();
            // Page 1 replaces the list; a later page from a pull-up is appended.
            if (curPageNum==1){
                this.mDoneList.clear();
            }
            this.mDoneList.addAll(list);
            doneListAdapter.notifyDataSetChanged();
            // Visibility is updated through the handler after the adapter has the new rows, so an
            // empty page 1 shows the prompt.
            mHandler.sendEmptyMessage(0);
        }else if (baseRes instanceof OfficeDetailRes){
            OfficeBean officeBean=((OfficeDetailRes) baseRes).getMessage();
            diseasetype=officeBean.getDiseasetype();
            // Uses curPageNum as it stands, which is 1 right after onResume.
            requestDiagnosedList(curPageNum,diseasetype);
        }
    }
    @Override
    public void handleExceptionResponse(String msg) {
        super.handleExceptionResponse(msg);
        // Message 1 ends the refresh animation but leaves the current list or prompt visible.
        mHandler.sendEmptyMessage(1);
    }
}
