/*
 * Runs the case search screen: a search box, up to four recent search terms kept as one
 * comma-separated string in shared preferences, and a pull-up paged list of results. A search from
 * the box or from a history entry is saved to the front of the history and opens the result
 * screen. On every resume the history is reloaded and trimmed to four entries, and the newest term
 * is requested as page 1. Replies arrive in handleRequestResponse, which fills the list the
 * adapter shares, and pulling up asks for the next page of the same term.
 */
package com.zenrodor.gardencontrol;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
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

/**
 * 病案检索
 */
public class CaseRetrievalActivity extends BaseActivity {

	private TextView history1Tv, history2Tv, history3Tv, history4Tv;
	private EditText searchContentEt;
	private PullToRefreshListView hotSearchListView;
	private RetrievalResultListAdapter resultListAdapter;
	/**
	 * The adapter gets this same list instance in initData, so it is filled in place and
	 * notifyDataSetChanged redraws it.
	 */
	private List<CaseRetrievalResultBean> resultList = new ArrayList<CaseRetrievalResultBean>();
	private int curPageNum = 1;
	/**
	 * Keyword of the last request, reused on pull-up so that later pages fetch the same term.
	 */
	private String curSearchContent;
	private View searchHistoryLayout;
	private View nodateLayout;
	public static final int SEARCH_REQ = 1000;
	public static final String KEY_HISTORY = "key_history";
	/**
	 * Number of history entries kept, one for each history view.
	 */
	public static final int MAX_LENGTH = 4;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_case_retrieval;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_btn:  //搜索病案
			// Blank or whitespace-only input starts no search.
			String searchContent = searchContentEt.getText().toString().trim();
			if (!TextUtils.isEmpty(searchContent)) {
				doSearch(searchContent);
			}
			break;
		case R.id.right_menu_tv: //案例介绍
			startActivity(new Intent(this, CaseIntroductionActivity.class));
			break;
		case R.id.erase_btn: //清空搜索历史
			// The views are blanked as well as the stored string, so a later tap on a history view
			// fails the isEmpty check and does nothing.
			searchHistoryLayout.setVisibility(View.GONE);
			history1Tv.setText("");
			history2Tv.setText("");
			history3Tv.setText("");
			history4Tv.setText("");
			clearSearchHistory(KEY_HISTORY);
			break;
		case R.id.history_1_tv:  //查看搜索历史
		case R.id.history_2_tv:
		case R.id.history_3_tv:
		case R.id.history_4_tv:
			String history = ((TextView)v).getText().toString();
			if (!TextUtils.isEmpty(history)) {
				doSearch(history);
			}
			break;
		}
	}

	private void doSearch(String content) {
		// Saved before the result screen starts, so when this screen resumes the new term is first
		// in the history and is the one requested.
		saveHistory(KEY_HISTORY, content);
		Intent intent = new Intent(this, RetievalResultActivity.class);
		intent.putExtra("search_content", content);
		startActivityForResult(intent, SEARCH_REQ);
	}

	private void searchRequest(String searchContent) {
		//搜索病案列表
		curSearchContent = searchContent;
		Map<String, Object> postParams = new HashMap<String, Object>();
		postParams.put("keyword", searchContent);
		// The page number is curPageNum: 1 when the screen shows, the next one for a pull-up.
		postParams.put("pageno", String.valueOf(curPageNum));
		postParams.put("limit", String.valueOf(20));

		CaseRetrievalReq req = new CaseRetrievalReq();
		req.setPostParams(postParams);
		// The reply comes back through handleRequestResponse.
		getService().JsonObjectPostRequest(Request.Method.POST, this, req);
	}

	@Override
	protected void initViews() {
		nodateLayout = findViewById(R.id.no_data_layout);
		hotSearchListView = (PullToRefreshListView) findViewById(R.id.hot_search_lv);
		searchHistoryLayout = findViewById(R.id.search_history_layout);
		searchContentEt = (EditText) findViewById(R.id.search_content_et);
		history1Tv = (TextView) findViewById(R.id.history_1_tv);
		history2Tv = (TextView) findViewById(R.id.history_2_tv);
		history3Tv = (TextView) findViewById(R.id.history_3_tv);
		history4Tv = (TextView) findViewById(R.id.history_4_tv);
		TextView rightMenuTv = (TextView) findViewById(R.id.right_menu_tv);
		rightMenuTv.setText(R.string.case_introduction);
		rightMenuTv.setVisibility(View.VISIBLE);
		rightMenuTv.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		titleTv.setText(R.string.case_retrieval);
		resultListAdapter = new RetrievalResultListAdapter(this, resultList);
		hotSearchListView.setAdapter(resultListAdapter);
		// Only pull-up is enabled, which is why the pull-down handler below is empty.
		hotSearchListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		hotSearchListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				curPageNum++;
				searchRequest(curSearchContent);
			}
		});
		hotSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {
				// Position 0 is not a result row here, and result i sits at position i + 1.
				if (position > 0) {
					Intent intent = new Intent(CaseRetrievalActivity.this, CaseDetailActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("CaseDetail", resultList.get(position - 1));
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		
	}
	
	protected void onResume() {
		super.onResume();
		// Resetting this before initResultHistory makes its request page 1, so
		// handleRequestResponse replaces the list instead of appending to it.
		curPageNum = 1;
		//搜索历史
		initResultHistory(KEY_HISTORY);
	}

	@Override
	protected void setListener() {
		findViewById(R.id.erase_btn).setOnClickListener(this);
		findViewById(R.id.search_btn).setOnClickListener(this);
		history1Tv.setOnClickListener(this);
		history2Tv.setOnClickListener(this);
		history3Tv.setOnClickListener(this);
		history4Tv.setOnClickListener(this);
	}

	// 初始化搜索历史
	private void initResultHistory(String key) {
		SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(
				this, GlobelDefines.PREFS_NAME);
		// String.split drops trailing empty strings: "b,a," gives two entries, an empty value
		// gives one empty string, and a value made only of commas gives none, which leads to the
		// else branch.
		String[] histories = helper.getValue(key).split(",");
		if (histories.length > 0) {
			if (histories.length > MAX_LENGTH) { // 数据超过4条，删除多余数据，写回文件
				String[] newHistories = new String[MAX_LENGTH];
				// saveHistory prepends, so the first four entries are the newest. For example,
				// "e,d,c,b,a," is written back as "e,d,c,b,".
				System.arraycopy(histories, 0, newHistories, 0, MAX_LENGTH); // 只取4条
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < newHistories.length; i++) {
					sb.append(newHistories[i] + ",");
				}
				// 写入STRING
				helper.putValue(key, sb.toString());

				histories = newHistories;

			} else if (histories.length == 1 && TextUtils.isEmpty((histories[0])) ) {
				searchHistoryLayout.setVisibility(View.GONE);
				return;
			}

			//请求第一条网络数据
			searchRequest(histories[0]);

			// Only as many history views as there are entries get new text; the others stay empty
			// (the history only grows until it is cleared).
			for (int i = 0; i < histories.length; i++) {
				switch (i) {
					case 0:
						history1Tv.setText(histories[0]);
						break;
					case 1:
						history2Tv.setText(histories[1]);
						break;
					case 2:
						history3Tv.setText(histories[2]);
						break;
					case 3:
						history4Tv.setText(histories[3]);
						break;


				}
			}
		}else{
			// With no entries left after the split, the list is filled with results for a fixed
			// keyword instead.
			searchRequest("病");
		}
	}


	// 保存搜索历史
	private void saveHistory(String key, String text) {
		SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(
				this, GlobelDefines.PREFS_NAME);
		String longhistory = helper.getValue(key);
		// Matching on "," + text + "," (with a comma put before the first entry) matches whole
		// entries only, so "b" neither matches inside "ab," nor inside "ba,".
		if (!TextUtils.isEmpty(longhistory)
				&& ("," + longhistory).contains("," + text + ",")) { // 含有重复字符串，删除并重新写入
			// For example, with history "a,b,c," and text "b", ",a,b,c," becomes ",a,c," and then
			// "a,c,". The insert below then gives "b,a,c,", which moves the term to the front
			// without a duplicate.
			longhistory = ("," + longhistory).replace("," + text + ",", ",").substring(1);
		}
		// For an empty history the result is just the text followed by a comma.
		StringBuilder sb = new StringBuilder(longhistory);
		sb.insert(0, text + ",");
		// 写入STRING
		helper.putValue(key, sb.toString());
	}

	//清空搜索历史
	private void clearSearchHistory(String key) {
		SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(
				this, GlobelDefines.PREFS_NAME);
		helper.putValue(key, "");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Android calls this before onResume when returning from the result screen, so onResume
		// still reloads the history and requests the first page afterwards.
		if (requestCode == SEARCH_REQ && data != null) {
			String searchContent = data.getStringExtra("search_content");
			if (!TextUtils.isEmpty(searchContent)) {
				searchHistoryLayout.setVisibility(View.VISIBLE);
				searchContentEt.setText(searchContent);
			}
		}
	}

	@Override
	public void handleRequestResponse(BaseRes baseRes) {
		super.handleRequestResponse(baseRes);
		if (baseRes instanceof CaseRetrievalRes) {
			CaseRetrievalRes res = (CaseRetrievalRes) baseRes;
			// Page 1 replaces the whole list; a later page from a pull-up is appended.
			if (curPageNum == 1) {
				resultList.clear();
			}
			resultList.addAll(res.getMessage());
			resultListAdapter.notifyDataSetChanged();
			// Ends the refresh indicator started by onPullUpToRefresh.
			hotSearchListView.onRefreshComplete();
		}
	}
}
