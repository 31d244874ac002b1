/*
 * Lets the user change their address by picking three nested areas from cascading spinners and
 * editing a remark, then posting the choice. Area lists load one level at a time. Each AreaListRes
 * is routed by the level of its first entry to the city, country or town spinner, which preselects
 * the user's stored area and, above level 5, requests the next level down. Picking an item below
 * level 5 requests that item's children, so changing a higher spinner reloads the lower ones. A
 * successful submit shows a toast, sends queryUser and closes; a QueryUserRes reply replaces the
 * user info in MyApplication.
 */
package com.zenrodor.gardencontrol;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;

import com.android.volley.Request;
import com.zenrodor.gardencontrol.adapter.AreaListAdapter;
import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.model.AreaBean;
import com.zenrodor.gardencontrol.model.AreaListReq;
import com.zenrodor.gardencontrol.model.AreaListRes;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.ModifyPasswordReq;
import com.zenrodor.gardencontrol.model.ModifyPasswordRes;
import com.zenrodor.gardencontrol.model.QueryUserReq;
import com.zenrodor.gardencontrol.model.QueryUserRes;
import com.zenrodor.gardencontrol.model.UserInfoMessage;
import com.zenrodor.gardencontrol.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyAddressActivity extends BaseActivity {

	private Spinner citySp, countrySp, townSp;
	private List<AreaBean> cityList = new ArrayList<AreaBean>();
	private List<AreaBean> countryList = new ArrayList<AreaBean>();
	private List<AreaBean> townList = new ArrayList<AreaBean>();
	private AreaListAdapter cityAdapter, countryAdapter, townAdapter;
	/**
	 * Parent area id for the first list request. The same value 25 is also sent, as a string, as
	 * areaid2 on submit.
	 */
	private int curAreaId = 25;
	/**
	 * User info read in initData. Its areaid3, areaid4 and areaid5 decide which entry each spinner
	 * preselects.
	 */
	private UserInfoMessage userInfo;
	private EditText remark;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.submit_btn:
			modifyAddress();
			break;
		default:
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_modify_address;
	}

	@Override
	protected void initViews() {
		citySp = (Spinner) findViewById(R.id.addr_city_sp);
		countrySp = (Spinner) findViewById(R.id.addr_country_sp);
		townSp = (Spinner) findViewById(R.id.addr_town_sp);
		remark = (EditText) findViewById(R.id.remarks_et);
	}

	@Override
	protected void initData() {
		titleTv.setText(R.string.modify_address);
		userInfo = MyApplication.getInstance().getUserInfo();
		// initData expects user info to be present; only the remark text is optional.
		if (userInfo.getDesc() != null) {
			remark.setText(userInfo.getDesc());
		}
		requestAreaList(curAreaId);
	}
	
	private void requestAreaList(int areaid) {
		AreaListReq req = new AreaListReq();
		req.setAreaid(areaid);
		getService().stringRequestData(this, req);
	}

	private void queryUser() {
		Map<String, Object> postParams = new HashMap<String, Object>();
		
		try {
			// Looks the user up by phone. The reply is handled below as a QueryUserRes.
			postParams.put("phone", MyApplication.getInstance().getUserInfo().getPhone());
			QueryUserReq req = new QueryUserReq();
			req.setPostParams(postParams);
			getService().JsonObjectPostRequest(Request.Method.POST, this, req);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void setListener() {
		findViewById(R.id.submit_btn).setOnClickListener(this);
	}
	
	private void modifyAddress() {
		AreaBean cityArea = (AreaBean) citySp.getSelectedItem();
		AreaBean countryArea = (AreaBean) countrySp.getSelectedItem();
		AreaBean townArea = (AreaBean) townSp.getSelectedItem();
		// Reads the remark through a new findViewById of the same view held in remark.
		String desc = ((EditText)findViewById(R.id.remarks_et)).getText().toString();
		
		// If any spinner has no selection, for example because its list never loaded, nothing is
		// sent.
		if (cityArea == null || countryArea == null || townArea == null) {
			return;
		}

		Map<String, Object> postParams = new HashMap<String, Object>();
		postParams.put("userid", MyApplication.getInstance().getUserInfo().getUserid());
		// areaid2 is the fixed string "25", while the three lower levels come from the spinners.
		postParams.put("areaid2", "25");
		postParams.put("areaid3", cityArea.getAreaid());
		postParams.put("areaid4", countryArea.getAreaid());
		postParams.put("areaid5", townArea.getAreaid());
		postParams.put("desc", desc);
		postParams.put("isalterdesc", "1");
		// The address change is posted as a ModifyPasswordReq, so its success arrives below as a
		// ModifyPasswordRes.
		ModifyPasswordReq req = new ModifyPasswordReq();
		req.setPostParams(postParams);
		getService().JsonObjectPostRequest(Request.Method.POST, this, req);
	}
	
	@Override
	public void handleRequestResponse(BaseRes baseRes) {
		super.handleRequestResponse(baseRes);
		
		if (baseRes instanceof AreaListRes) {
			AreaListRes res = (AreaListRes) baseRes;
			List<AreaBean> areaList = res.getMessage();
			// An empty or missing list leaves every spinner as it was.
			if (areaList == null || areaList.size() <= 0) {
				return;
			}
			
			// The level of the first entry decides which spinner the whole list fills. Levels
			// other than 3, 4 and 5 are ignored.
			switch (Integer.valueOf(areaList.get(0).getLevel())) {
			case 3:
				int id = 0;
				cityList.clear();
				cityList.addAll(res.getMessage());
				// Finds the index of the stored areaid3. If several entries match, the last one
				// wins; with no match, index 0 is selected.
				for (int i = 0; i < cityList.size(); i++) {
					if (cityList.get(i).getAreaid().equals(userInfo.getAreaid3())) {
						id = i;
					}
				}
				cityAdapter = new AreaListAdapter(this, cityList);
				citySp.setAdapter(cityAdapter);
				citySp.setSelection(id, false);
				citySp.setOnItemSelectedListener(new SpinnerSelectedListener());
				// Loads the country level under the stored city, or under the first city when no
				// city is stored.
				if (userInfo.getAreaid3() == null) {
					requestAreaList(Integer.valueOf(cityList.get(0).getAreaid()));
				} else {
					requestAreaList(Integer.valueOf(userInfo.getAreaid3()));
				}
				break;
			case 4:
				id = 0;
				countryList.clear();
				countryList.addAll(res.getMessage());
				for (int i = 0; i < countryList.size(); i++) {
					if (countryList.get(i).getAreaid().equals(userInfo.getAreaid4())) {
						id = i;
					}
				}
				countryAdapter = new AreaListAdapter(this, countryList);
				countrySp.setAdapter(countryAdapter);
				countrySp.setSelection(id, false);
				countrySp.setOnItemSelectedListener(new SpinnerSelectedListener());
				if (userInfo.getAreaid4() == null) {
					requestAreaList(Integer.valueOf(countryList.get(0).getAreaid()));
				} else {
					// id points at the stored country when one was found and at 0 otherwise, so
					// this requests the children of whichever entry was just selected.
					requestAreaList(Integer.valueOf(countryList.get(id).getAreaid()));
				}
				break;
			case 5:
				id = 0;
				townList.clear();
				townList.addAll(res.getMessage());
				for (int i = 0; i < townList.size(); i++) {
					if (townList.get(i).getAreaid().equals(userInfo.getAreaid5())) {
						id = i;
					}
				}
				townAdapter = new AreaListAdapter(this, townList);
				townSp.setAdapter(townAdapter);
				townSp.setSelection(id, false);
				// No further request is made at level 5, and the listener also skips level 5
				// items.
				townSp.setOnItemSelectedListener(new SpinnerSelectedListener());
				break;
			}
			
		} else if (baseRes instanceof ModifyPasswordRes) {
			ToastHelper.toastLong(this, "修改地址成功");
			queryUser();
			// finish runs right after the queryUser request is sent, without waiting for its
			// reply.
			finish();
		} else if (baseRes instanceof QueryUserRes) {
			QueryUserRes res = (QueryUserRes) baseRes;
			UserInfoMessage userInfo = res.getMessage();
			MyApplication.getInstance().setUserInfo(userInfo);
		}
	}
	 
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view, int pos,
				long item) {
			AreaBean area = (AreaBean) adapterView.getItemAtPosition(pos);
			// Example: picking a level 4 item with areaid "12" requests list 12. Its level 5 reply
			// then refills the town spinner, and that cascade stops there.
			if (!"5".equals(area.getLevel())) {
				requestAreaList(Integer.valueOf(area.getAreaid()));
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
		}
	}
}
