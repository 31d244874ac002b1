/*
 * Shows the signed-in user's own reports in a pull-to-refresh list. From there the user can open a
 * report's details or start a new diagnosis report. initData sends a GET request for the first
 * page of 20 reports for the stored user id. The reply comes back through handleRequestResponse,
 * and dealwithMyReportRequest keeps the list in mMessage and binds it to the list view. Item
 * clicks read from that same mMessage, so they rely on a response having been handled first.
 * Leaving the screen stops MusicService.
 */
package com.zenrodor.gardencontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrodor.gardencontrol.adapter.MyReportListAdapter;
import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.MyReportReq;
import com.zenrodor.gardencontrol.model.MyReportRes;
import com.zenrodor.gardencontrol.model.ReportBean;
import com.zenrodor.gardencontrol.model.UserInfoMessage;
import com.zenrodor.gardencontrol.utils.MusicService;

import java.util.List;

public class MyReportActivity extends BaseActivity{

	private PullToRefreshListView reportListView;
	private TextView rightMenuTv;

	private MyReportListAdapter<ReportBean> reportListAdpter;
	private View nodateLayout;
	/**
	 * Reports from the latest handled response; list positions map onto it shifted by one because
	 * of the header row.
	 */
	private List<ReportBean> mMessage;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_report;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_menu_tv:
			Intent intent = new Intent(this, EditReportActivity.class);
			// The edit screen opens in diagnosis mode, the same report type the public report list
			// uses.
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
		// The empty-state view starts hidden, and nothing in this class shows it again.
		nodateLayout.setVisibility(View.GONE);
	}

	@Override
	protected void initData() {
		titleTv.setText(R.string.my_report);
		rightMenuTv.setText(R.string.report_menu);
		rightMenuTv.setVisibility(View.VISIBLE);
		UserInfoMessage userMessage = MyApplication.getInstance().getUserInfo();
		try{
			MyReportReq req = new MyReportReq();
			// If the stored user info is null, this call throws a NullPointerException. The catch
			// below swallows it, so no request is sent.
			req.setUid(userMessage.getUserid());
			req.setPageno(1);
			req.setLimit(20);
			getService().stringRequestData(Request.Method.GET, this, req);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void handleRequestResponse(BaseRes baseRes) {
		super.handleRequestResponse(baseRes);
		// Responses of any other type get only the base class handling.
		if(baseRes!=null&&(baseRes instanceof MyReportRes)){
			dealwithMyReportRequest((MyReportRes)baseRes);
		}
	}

	private void dealwithMyReportRequest(MyReportRes res) {
		mMessage=res.getMessage();
		// A null or empty list leaves the list view's adapter as it was, although mMessage has
		// already been replaced.
		if(mMessage!=null&&mMessage.size()>0){
			reportListAdpter=new MyReportListAdapter<ReportBean>(this, mMessage);
			reportListView.setAdapter(reportListAdpter);
		}
	}

	@Override
	protected void setListener() {
		rightMenuTv.setOnClickListener(this);

		reportListView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int index, long id) {
						// position 0 is the pull-to-refresh header
						if (index > 0) {
							Intent intent = new Intent(MyReportActivity.this,
									ReportDetailActivity.class);
							Bundle bundle = new Bundle();
							// Example: tapping the first report arrives as index 1 and reads
							// mMessage.get(0). isPublic is passed as false here, where the public
							// list passes true.
							bundle.putSerializable("ReportDetail", mMessage.get(index-1));
							intent.putExtras(bundle);
							intent.putExtra("isPublic", false);
							startActivity(intent);
						}
					}
				});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops MusicService through an explicit intent, as the public report list also does when
		// destroyed.
		Intent intent = new Intent(MyReportActivity.this,MusicService.class);
		stopService(intent);
	}
}
