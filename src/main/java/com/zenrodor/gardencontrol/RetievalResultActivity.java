/*
 * Runs a keyword search for cases and shows the results a page at a time. The keyword arrives in
 * the search_content extra, or is typed and submitted with the search button, which also records
 * it in the search history. Each request posts the keyword, page number and page size, and
 * handleRequestResponse then replaces or extends resultList and shows the total count. Pulling up
 * at the end of the list loads the next page for the same keyword. Leaving by the back key or the
 * back control returns the current text to the caller in search_content with RESULT_OK.
 */
package com.zenrodor.gardencontrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrodor.gardencontrol.adapter.RetrievalResultListAdapter;
import com.zenrodor.gardencontrol.comms.GlobelDefines;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.CaseRetrievalReq;
import com.zenrodor.gardencontrol.model.CaseRetrievalRes;
import com.zenrodor.gardencontrol.model.CaseRetrievalResultBean;
import com.zenrodor.gardencontrol.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RetievalResultActivity extends BaseActivity {

	private View nodateLayout;
	private PullToRefreshListView resultListView;
	private TextView resultStatisticsTv;
	private EditText searchContentEt;
	/**
	 * Backs the adapter; it is cleared and refilled for page 1 and appended to for later pages.
	 */
	private List<CaseRetrievalResultBean> resultList = new ArrayList<CaseRetrievalResultBean>();

	private RetrievalResultListAdapter resultListAdapter;

	/**
	 * Page number of the last request, counting from 1: doSearch resets it to 1 and each pull-up
	 * increments it.
	 */
	private int curPageNum = 1;
	/**
	 * Keyword of the last request, reused by the pull-up so that later pages belong to the same
	 * search.
	 */
	private String curSearchContent;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_retrieval_result;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:
			String searchContent = searchContentEt.getText().toString().trim();
			// Text that is empty after trimming sends no request.
			if(!TextUtils.isEmpty(searchContent)) {
				doSearch(searchContent);
			}
			break;
		}
	}
	
	@Override
	public void onGoBack(View v) {
		// Sets the same result as the back key in onKeyDown, so both ways out return the current
		// text.
		String searchContent = searchContentEt.getText().toString().trim();
		Intent intent = new Intent();
		intent.putExtra("search_content", searchContent);
		setResult(RESULT_OK, intent);
		super.onGoBack(v);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back sends the text back and closes the screen; every other key gets the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			String searchContent = searchContentEt.getText().toString().trim();
			Intent intent = new Intent();
			intent.putExtra("search_content", searchContent);
			setResult(RESULT_OK, intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * The history is saved before the page is reset, so a repeated search moves its term to the
	 * front of the history.
	 */
	private void doSearch(String searchContent) {
		saveHistory(CaseRetrievalActivity.KEY_HISTORY, searchContent);
		curPageNum = 1;
		searchRequest(searchContent);
	}

	@Override
	protected void initViews() {
		nodateLayout = findViewById(R.id.no_data_layout);
		resultListView = (PullToRefreshListView) findViewById(R.id.public_report_lv);
		resultStatisticsTv = (TextView) findViewById(R.id.result_statistics_tv);
		searchContentEt = (EditText) findViewById(R.id.search_content_et);
	}

	@Override
	protected void initData() {
		titleTv.setText(R.string.retrieval_result);
		
		resultStatisticsTv.setText(String.format(getResources().getString(R.string.result_statistics), 0));

		resultListAdapter = new RetrievalResultListAdapter(this, resultList);
		resultListView.setAdapter(resultListAdapter);
		// Only pull-up from the end is enabled, and the pull-down callback below is left empty.
		resultListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		resultListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				curPageNum++;
				searchRequest(curSearchContent);
			}
		});
		
		Intent intent = getIntent();
		if(intent != null) {
			String searchContent = intent.getStringExtra("search_content");
			// Without a keyword the screen closes at once and makes no request.
			if(TextUtils.isEmpty(searchContent)) {
				finish();
				return;
			}
			searchContentEt.setText(searchContent);
			// This first search from the extra goes straight to searchRequest, so it is not
			// written to history; only doSearch saves a term.
			searchRequest(searchContent);
		}
	}

	private void searchRequest(String searchContent) {
		curSearchContent = searchContent;
		Map<String, Object> postParams = new HashMap<String, Object>();
		postParams.put("keyword", searchContent);// 检索关键词
		postParams.put("pageno", String.valueOf(curPageNum));//页码
		// Each request asks for 20 records on page curPageNum: 1 for a search, the next one for a
		// pull-up.
		postParams.put("limit", String.valueOf(20));//每页记录数

		CaseRetrievalReq req = new CaseRetrievalReq();
		req.setPostParams(postParams);
		getService().JsonObjectPostRequest(Method.POST, this, req);
	}

	@Override
	protected void setListener() {
		findViewById(R.id.search_btn).setOnClickListener(this);
		resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//跳转到病例详情页面
				if (position > 0) {
					Intent intent = new Intent(RetievalResultActivity.this, CaseDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("CaseDetail", resultList.get(position - 1));
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
	}

	@Override
	public void handleRequestResponse(BaseRes baseRes) {
		super.handleRequestResponse(baseRes);
		if(baseRes instanceof CaseRetrievalRes) {
			CaseRetrievalRes caseRetrievalRes = (CaseRetrievalRes) baseRes;
			resultStatisticsTv.setText(String.format(getResources().getString(R.string.result_statistics), caseRetrievalRes.getTotal()));
			// Page 1 replaces the list; a later page from a pull-up is added under it.
			if(curPageNum == 1) resultList.clear();
			resultList.addAll(caseRetrievalRes.getMessage());
			resultListAdapter.notifyDataSetChanged();
			// Ends the pull-up refresh state whether or not the page added any rows.
			resultListView.onRefreshComplete();
		}
	}
	
	/**
	 * 保存搜索历史记录.
	 *
	 * @param key the key
	 * @param content the content
	 */
	private void saveHistory(String key, String content) {
		// Keeps the history as a comma-ended list with the newest term first, and a term already
		// present moves to the front. Example: history "b,a," with content "a" first becomes "b,",
		// then "a,b,".
		SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(this, GlobelDefines.PREFS_NAME);
		String longhistory = helper.getValue(key);
		if (!TextUtils.isEmpty(longhistory)) {
			// Matched with the comma before it too, so a term never cuts the tail off a longer entry.
			if (("," + longhistory).contains("," + content + ",")) {
				longhistory = ("," + longhistory).replace("," + content + ",", ",").substring(1);
			}
		}
		StringBuilder str = new StringBuilder(longhistory);
		str.insert(0, content + ",");
		helper.putValue(key, str.toString());
	}
}
