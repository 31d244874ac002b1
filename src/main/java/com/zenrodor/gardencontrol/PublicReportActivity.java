/*
 * Lists public reports in a pull-to-refresh list and opens a report's details or a new diagnosis
 * report. initData requests the first page of 20 without any user id. The reply returns through
 * handleRequestResponse, which binds mMessage to a PublicReportListAdapter. A scroll listener
 * tells the adapter which data rows are on screen and asks it to redraw once scrolling settles,
 * using change and scrollStates so each settle triggers one redraw. Detail screens get the tapped
 * report with isPublic set to true, and leaving the screen stops MusicService.
 */
package com.zenrodor.gardencontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrodor.gardencontrol.adapter.PublicReportListAdapter;
import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.PublicReportReq;
import com.zenrodor.gardencontrol.model.PublicReportRes;
import com.zenrodor.gardencontrol.model.ReportBean;
import com.zenrodor.gardencontrol.utils.MusicService;

import java.util.ArrayList;
import java.util.List;

public class PublicReportActivity extends BaseActivity {

	private PullToRefreshListView reportListView;
	private TextView rightMenuTv;

	private PublicReportListAdapter<ReportBean> reportListAdpter;
	private View nodateLayout;
	private List<ReportBean> mMessage;
	private List<Object> reportList=new ArrayList<Object>();
	/**
	 * True after a scroll-state change until a redraw has been requested for it.
	 */
	private boolean change=false;
	/**
	 * Last state passed to onScrollStateChanged. It starts at 0, which equals SCROLL_STATE_IDLE.
	 */
	private int scrollStates;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_public_report;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_menu_tv:
			Intent intent = new Intent(this, EditReportActivity.class);
			intent.putExtra("report_type", EditReportActivity.ReportTypeConstants.TYPE_REPORT_DIAGNOSIS);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void initViews() {
		nodateLayout=findViewById(R.id.no_data_layout);
		reportListView = (PullToRefreshListView) findViewById(R.id.public_report_lv);
		rightMenuTv = (TextView) findViewById(R.id.right_menu_tv);
	}

	@Override
	protected void initData() {
		titleTv.setText(R.string.public_report);
		rightMenuTv.setText(R.string.report_menu);
		rightMenuTv.setVisibility(View.VISIBLE);

		MyApplication.getInstance().getUserInfo();
		try{
			PublicReportReq req = new PublicReportReq();
			req.setPageno(1);
			req.setLimit(20);
			// Any exception while building or sending the request is only logged, and the list
			// stays without an adapter.
			getService().stringRequestData(Request.Method.GET, this, req);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void handleRequestResponse(BaseRes baseRes) {
		super.handleRequestResponse(baseRes);
		if(baseRes!=null&&(baseRes instanceof PublicReportRes)){
			dealwithPublicReportRequest((PublicReportRes)baseRes);
		}
	}

	private void dealwithPublicReportRequest(PublicReportRes res) {
		mMessage=res.getMessage();
		// A null or empty list leaves the list view's adapter as it was, although mMessage has
		// already been replaced.
		if(mMessage!=null&&mMessage.size()>0){
			reportListAdpter=new PublicReportListAdapter<ReportBean>(this, mMessage);
			reportListView.setAdapter(reportListAdpter);
		}
	}

	@Override
	protected void setListener() {
		rightMenuTv.setOnClickListener(this);
		int firsts=reportListView.getRefreshableView().getFirstVisiblePosition();
		reportListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView absListView, int scrollState) {
				scrollStates=scrollState;
				// change is set before the check so that, when no adapter exists yet, a later
				// onScroll in the idle state can still request the redraw.
				change=true;
				// refresh the visible items once scrolling stops (there is no adapter before reports come)
				if(scrollStates==AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&reportListAdpter!=null){
					reportListAdpter.notifyDataSetChanged();
					change=false;
				}
			}
			@Override
			public void onScroll(AbsListView absListView, int firsti, int visibleCount, int totalCount) {
				// last is one past the final visible position. Example: firsti 1 and visibleCount
				// 5 give last 6, so the adapter receives first 0 and end 5, both shifted down by
				// one for the header row.
				int last=firsti+visibleCount;
				if(reportListAdpter!=null){
					reportListAdpter.setFirst(firsti-1);
					reportListAdpter.setEnd(last-1);
					// Handles an idle state that onScrollStateChanged could not serve, such as one
					// reached before the adapter was created.
					if(scrollStates==AbsListView.OnScrollListener.SCROLL_STATE_IDLE&&change){
						reportListAdpter.notifyDataSetChanged();
						change=false;
					}
				}
			}
		});

		reportListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
										int index, long id) {
				// position 0 is the pull-to-refresh header
				if (index > 0) {
					Intent intent = new Intent(PublicReportActivity.this,
							ReportDetailActivity.class);
					Bundle bundle = new Bundle();
					// Same header offset as above: tapping the first report gives index 1, which
					// reads mMessage.get(0).
					bundle.putSerializable("ReportDetail", mMessage.get(index-1));
					intent.putExtras(bundle);
					intent.putExtra("isPublic", true);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops MusicService through an explicit intent, as the user's own report list also does
		// when destroyed.
		Intent intent = new Intent(PublicReportActivity.this,MusicService.class);
		stopService(intent);
	}
}
