/*
 * Shows a pull-to-refresh list of information items, an image slideshow, and four buttons that
 * each open InfoListActivity for one info type. initData sends an info list request and an image
 * list request through getService(). Both replies come back through handleRequestResponse, which
 * tells them apart by response type. curPageNum is shared state: a pull-down resets it to 1, a
 * pull-up increments it, and the response handler reads it to decide whether to replace or append
 * the list. Tapping a row passes the matching InfoBean to InfoDetailActivity as a serializable
 * extra.
 */
package com.zenrodor.gardencontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrodor.gardencontrol.adapter.InfoListAdapter;
import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.ImageListReq;
import com.zenrodor.gardencontrol.model.ImageListRes;
import com.zenrodor.gardencontrol.model.InfoBean;
import com.zenrodor.gardencontrol.model.InfoListReq;
import com.zenrodor.gardencontrol.model.InfoListRes;
import com.zenrodor.gardencontrol.model.UserInfoMessage;
import com.zenrodor.gardencontrol.widget.SlideShowView;

import java.util.ArrayList;
import java.util.List;

public class InfoViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	private List<InfoBean> infoList = new ArrayList<>();
	private PullToRefreshListView infoListView;
	private InfoListAdapter infoListAdpter;
	/**
	 * Page number sent with the next info list request. It is read again when the reply arrives,
	 * so at that point it must still hold the page that was requested.
	 */
	private int curPageNum = 1;
	private SlideShowView slideshowView;
	/**
	 * Slideshow entries. Each image reply is appended here, and the whole list is handed to
	 * slideshowView.
	 */
	private List<InfoBean> imageList = new ArrayList<>();
	private View nodateLayout;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_info_view;
	}

	/**
	 * Each of the four buttons opens InfoListActivity with an "infotype" extra of 1, 2, 3 or 4.
	 * Any other view id does nothing.
	 */
	@Override
	public void onClick(View view) {
		Intent intent = null;
		
		switch (view.getId()) {
		case R.id.policies_regulation_btn:
			intent = new Intent(this,InfoListActivity.class);
			intent.putExtra("infotype", 1);
			startActivity(intent);
			break;
		case R.id.disease_consultation_btn:
			intent = new Intent(this,InfoListActivity.class);
			intent.putExtra("infotype", 2);
			startActivity(intent);
			break;
		case R.id.quarantine_knowledge_btn:
			intent = new Intent(this,InfoListActivity.class);
			intent.putExtra("infotype", 3);
			startActivity(intent);
			break;
		case R.id.test_forecast_btn:
			intent = new Intent(this,InfoListActivity.class);
			intent.putExtra("infotype", 4);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		nodateLayout = findViewById(R.id.no_data_layout);
		infoListView = (PullToRefreshListView) findViewById(R.id.info_lv);
		slideshowView = (SlideShowView) findViewById(R.id.slideshowView);
	}

	@Override
	protected void initData() {
		titleTv.setText(R.string.information_view);
		infoListRequest();
		imageListRequest();
		infoListAdpter = new InfoListAdapter(this, infoList); 
		
		// BOTH turns on the pull-down gesture, which reloads page 1, and the pull-up gesture,
		// which loads the next page.
		infoListView.setMode(PullToRefreshBase.Mode.BOTH);
		infoListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// 下来刷新
				curPageNum = 1;
				infoListRequest();
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Example: with page 1 on screen, a pull-up sets curPageNum to 2, and that reply
				// is appended below the 20 rows already shown.
				curPageNum++;
				infoListRequest();
			}
        });
		infoListView.setAdapter(infoListAdpter);
		infoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(InfoViewActivity.this,
						InfoDetailActivity.class);
				Bundle bundle = new Bundle();
				// The pull-to-refresh list counts its loading header as position 0, so list
				// position n maps to infoList index n - 1.
				bundle.putSerializable("InfoDetail", infoList.get(position - 1));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/*
	 * 获取资讯列表
	 */
	private void infoListRequest() {
		// Requests up to 20 items for curPageNum, filtered by the logged-in user's role. The
		// stored user info must be non-null when this runs.
		UserInfoMessage userInfo =  MyApplication.getInstance().getUserInfo();
		InfoListReq req = new InfoListReq();
		req.setPageno(curPageNum);
		req.setLimit(20);
		req.setRoleid(userInfo.getUserrole());
		getService().stringRequestData(this, req);
	}
	
	/**
	 * Asks for at most 4 slideshow images. It reuses curPageNum, which is still 1 when initData
	 * calls it.
	 */
	private void imageListRequest() {
		ImageListReq req = new ImageListReq();
		req.setPageno(curPageNum);
		req.setLimit(4);
		getService().stringRequestData(this, req);
	}
	
	@Override
	protected void setListener() {
		findViewById(R.id.policies_regulation_btn).setOnClickListener(this);
		findViewById(R.id.disease_consultation_btn).setOnClickListener(this);
		findViewById(R.id.quarantine_knowledge_btn).setOnClickListener(this);
		findViewById(R.id.test_forecast_btn).setOnClickListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
	}

	@Override
	public void handleRequestResponse(BaseRes baseRes) {
		super.handleRequestResponse(baseRes);
		
		if (baseRes instanceof InfoListRes) {
			InfoListRes res = (InfoListRes) baseRes;
			
			// Page 1 (the first load or a pull-down) replaces the list; a later page is added under it.
			if (curPageNum == 1) {
				infoList.clear();
			}
			infoList.addAll(res.getMessage());
			infoListAdpter.notifyDataSetChanged();
			// Ends the refresh animation started by either pull gesture.
			infoListView.onRefreshComplete();
			
		} else if (baseRes instanceof ImageListRes) {
			ImageListRes res = (ImageListRes) baseRes;
			// Images are appended without clearing, so each reply adds to what the slideshow
			// already holds.
			imageList.addAll(res.getMessage());
			slideshowView.setImageList(imageList);
		}
	}
}
