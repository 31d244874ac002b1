/*
 * Shows a user-agreement screen: initViews finds the name and content views, and initData sets the
 * title bar and calls setData, which writes mTitle and the fixed mContent text into them.
 */
package com.zenrodor.gardencontrol;

import android.view.View;
import android.widget.TextView;

import com.zenrodor.gardencontrol.model.BaseRes;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: UserAgreeActivity
 */
public class UserAgreeActivity extends BaseActivity {

	private TextView mNameTv;
	private TextView mControlTv;
	private String mTitle;
	/**
	 * The only agreement text this class shows; nothing in the class loads it from anywhere else.
	 */
	private String mContent ="1、服务条款的确认和接纳本网站及APP将不公开用户的姓名、地址、电子邮箱、帐号和电话号码等信息（请阅隐私保护条款）";

	private View mImageLy;
	private List<String> infoPicsList = new ArrayList<String>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_user_agree;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	public void handleRequestResponse(BaseRes baseRes) {
		super.handleRequestResponse(baseRes);

	}

	@Override
	protected void initViews() {
		mNameTv = (TextView) findViewById(R.id.name_tv);
		mControlTv = (TextView) findViewById(R.id.content_tv);
		mImageLy = findViewById(R.id.image_ly);
	}

	private void setData(){
		mNameTv.setText(mTitle);
		mControlTv.setText(mContent);

	}

	@Override
	protected void initData() {
		titleTv.setText(R.string.user_agree);
		setData();
	}

	@Override
	protected void setListener() {
	
	}
}
