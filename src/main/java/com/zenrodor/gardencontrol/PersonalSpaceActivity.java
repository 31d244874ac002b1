/*
 * Shows the personal center: the user's name, phone and avatar, with entries to change password,
 * change address, view own reports, log out and pick a new avatar. Clicks on all these views land
 * in onClick, which starts the matching screen. The avatar click opens SelectPicPopupWindow for a
 * result. onActivityResult takes the picked image either from a content Uri or as a bitmap in the
 * "data" extra, writes it to head.jpg through FileUpload into headFile, and shows it in the round
 * head view. Listeners are attached in both initData and setListener; setting one again simply
 * replaces the earlier one.
 */
package com.zenrodor.gardencontrol;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.model.UserInfoMessage;
import com.zenrodor.gardencontrol.utils.FileUpload;
import com.zenrodor.gardencontrol.utils.SelectPicPopupWindow;
import com.zenrodor.gardencontrol.widget.CircleImageView;

import java.io.File;
import java.io.IOException;

public class PersonalSpaceActivity extends BaseActivity {

	//显示用户名、手机号码和积分
	private TextView nameTv, phoneNoTv, pointsTv;
	//用户修改密码、修改地址、我的报修
	private View mModifyPasswordLy, mModifyAddressLy, mMyReportLy;
	//用户头像
	private CircleImageView mHead;
	//头像文件
	private File headFile;
	//退出登录
	private Button mLogin;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_personal_space;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modify_pw_layout://用户修改密码
			Intent passwordIntent =new Intent(this,ModifyPasswordActivity.class);
			startActivity(passwordIntent);
			break;
		case R.id.home_address_layout://用户修改地址
			Intent intent = new Intent(this, ModifyAddressActivity.class);
			startActivity(intent);
			break;
		case R.id.login_btn://用户退出或者登录
			// Logout clears the stored user and opens the login screen; this activity
			// stays on the back stack.
			MyApplication.getInstance().setUserInfo(null);//清空用户信息
			Intent loginIntent =new Intent(this,LoginActivity.class);
			startActivity(loginIntent);
			break;
		case R.id.iv_user_head://修改用户头像
			Intent headIntent = new Intent(this, SelectPicPopupWindow.class);
			headIntent.putExtra("head", true);
			// Request code 1 is sent, but the result is routed by resultCode below, which
			// SelectPicPopupWindow sets to RESULT_PICKED.
			startActivityForResult(headIntent, 1);
			break;
		case R.id.my_report_layout://我的报修
			Intent myReport=new Intent(this,MyReportActivity.class);
			startActivity(myReport);
			break;
		}
	}

	@Override
	protected void initViews() {
		//显示用户名、手机号码和积分
		nameTv = (TextView) findViewById(R.id.name_tv);
		phoneNoTv = (TextView) findViewById(R.id.phone_no_tv);
		pointsTv = (TextView) findViewById(R.id.points_tv);

		//修改密码、各地址
		mModifyPasswordLy = findViewById(R.id.modify_pw_layout);
		mModifyAddressLy = findViewById(R.id.home_address_layout);

		//用户头像
		mHead = (CircleImageView) findViewById(R.id.iv_user_head);
		//点击按钮，退出用户登录
		mLogin = (Button) findViewById(R.id.login_btn);
	}

	@Override
	protected void initData() {
		//标题——个人中心
		titleTv.setText(R.string.personal_center);
		//找到点击屏幕变为按下状态的控件并设置监听事件
		mModifyPasswordLy = findViewById(R.id.modify_pw_layout);
		mModifyAddressLy = findViewById(R.id.home_address_layout);
		mMyReportLy = findViewById(R.id.my_report_layout);
		mMyReportLy.setOnClickListener(this);
		mModifyPasswordLy.setOnClickListener(this);
		mModifyAddressLy.setOnClickListener(this);
		//显示用户头像
		if(FileUpload.getHead()!=null){
			Drawable head=new BitmapDrawable(FileUpload.getHead());
			mHead.setImageDrawable(head);
		}
		//获取用户信息
		UserInfoMessage message=MyApplication.getInstance().getUserInfo();
		// With no stored user, for example after the logout branch in onClick, the name and phone
		// views keep their layout text.
		if(message!=null){
			nameTv.setText(message.getName());
			phoneNoTv.setText(message.getPhone());
		}
	}

	@Override
	protected void setListener() {
		mModifyPasswordLy.setOnClickListener(this);
		mModifyAddressLy.setOnClickListener(this);
		mLogin.setOnClickListener(this);
		mHead.setOnClickListener(this);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_PICKED is handled; a cancelled or any other result does nothing.
		switch (resultCode) {
		case SelectPicPopupWindow.RESULT_PICKED:
			if (data != null) {
				Uri mImageCaptureUri = data.getData();
				// A content Uri means a chosen image file; without one, the bitmap is looked for
				// in the extras instead.
				if (mImageCaptureUri != null) {
					try {
						//获取图片的真实路径
						String filePath=FileUpload.getRealPathFromURI(mImageCaptureUri, PersonalSpaceActivity.this);
						// type 3 is a picture file
						if(FileUpload.getFileType(filePath)==3){
							//加载图片
							Bitmap image = MediaStore.Images.Media.getBitmap(
									this.getContentResolver(),
									mImageCaptureUri);
							// Only a non-null bitmap replaces headFile and the shown avatar.
							if (image != null) {
								//保存头像图片
								headFile = FileUpload.getFile(image, "head.jpg");
								mHead.setImageBitmap(image);
							}
						}
						else{
							// Files of any other type are rejected with a toast, and both headFile
							// and the shown avatar stay as they were.
							Toast.makeText(this, "不支持该类型的文件", Toast.LENGTH_SHORT).show();
						}
					}catch(Exception e){
						// Any failure while resolving the path, checking the type, loading or
						// saving ends here. The avatar shown before stays in place.
						e.printStackTrace();
						Toast.makeText(this, "头像设置失败", Toast.LENGTH_SHORT).show();
					}
				} else {
					Bundle extras = data.getExtras();
					if (extras != null) {
						try {
							// Without a Uri, the bitmap is read straight from the "data" extra and
							// saved the same way. Only an IOException from the save is caught
							// here.
							Bitmap image = extras.getParcelable("data");
							headFile = FileUpload.getFile(image, "head.jpg");
							mHead.setImageBitmap(image);
						} catch (IOException e) {
							e.printStackTrace();
							Toast.makeText(this, "头像设置失败", Toast.LENGTH_SHORT).show();
						}
					}
				}

			}
			break;
		}
	
	}

}
