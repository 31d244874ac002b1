/*
 * Login screen that checks the phone and password fields, posts them as a LoginReq, and on a
 * LoginRes stores the returned user info and moves to HomeActivity. initViews builds a register
 * link by appending a clickable span to a TextView. initData pre-fills the phone from user info
 * that MyApplication already holds. Results arrive through handleRequestResponse, and errors
 * through handleExceptionResponse, which shows the message in a long toast.
 */
package com.zenrodor.gardencontrol;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.LoginReq;
import com.zenrodor.gardencontrol.model.LoginRes;
import com.zenrodor.gardencontrol.model.UserInfoMessage;
import com.zenrodor.gardencontrol.utils.ThreeDES;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

	private static final String TAG = LoginActivity.class.getSimpleName();
	private EditText userNameEt, passwordEt;
	private TextView mForgetPassword;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.login_btn:
			login();
			break;
		case R.id.forget_password:
			Intent intent = new Intent(LoginActivity.this,
					FindPasswordActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void initViews() {
		userNameEt = (EditText) findViewById(R.id.user_name_et);
		passwordEt = (EditText) findViewById(R.id.password_et);
		mForgetPassword = (TextView) findViewById(R.id.forget_password);
		TextView registerTv = (TextView) findViewById(R.id.register_account_tv);
		String registerText = getResources().getString(R.string.register_account);
		registerTv.setText(R.string.register_account_desc);
		// The span covers the whole register text, from 0 to its length. It is appended after the
		// description, so only that appended part is clickable.
		SpannableString spStr = new SpannableString(registerText);
		spStr.setSpan(new ClickableSpan() {
			
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Draws the link white and underlined instead of in the default link colour.
				ds.setColor(Color.WHITE);
				ds.setUnderlineText(true);
			}
			
			@Override
			public void onClick(View widget) {
				Intent intent = new Intent(LoginActivity.this,RegisterAccountActivity.class);
				startActivity(intent);
			}
		}, 0, registerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		// A transparent highlight hides the coloured box that would otherwise show while the span
		// is pressed.
		registerTv.setHighlightColor(Color.TRANSPARENT); 
		registerTv.append(spStr);
		// LinkMovementMethod routes touches to the ClickableSpan; without it the span's onClick
		// never fires.
		registerTv.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	protected void initData() {
		UserInfoMessage userInfo =  MyApplication.getInstance().getUserInfo();
		// User info is null before any login, in which case the phone field stays empty.
		if (userInfo != null) {
			userNameEt.setText(userInfo.getPhone());
		}
	}

	@Override
	protected void setListener() {
		findViewById(R.id.login_btn).setOnClickListener(this);
		mForgetPassword.setOnClickListener(this);
	}

	/**
	 * Attempts to sign in with the account specified by the login form.
	 * If fields are missing, the errors are presented and no actual login
	 * attempt is made.
	 */
	private void login() {

		// Store values at the time of the login attempt.
		String userName = userNameEt.getText().toString().trim();
		String password = passwordEt.getText().toString().trim();
		// cancel and focusView collect the results of the checks below. Password is checked before
		// user name, so when both are blank both get errors and focus lands on userNameEt.
		boolean cancel = false;
		View focusView = null;

		// Password is required.
		if (TextUtils.isEmpty(password)) {
			passwordEt.setError("请输入密码");
			focusView = passwordEt;
			cancel = true;
		}

		// User name is required.
		if (TextUtils.isEmpty(userName)) {
			userNameEt.setError("请输入用户名");
			focusView = userNameEt;
			cancel = true;
		}

		if (cancel) {
			// There was an error; don't attempt login and focus the first
			// form field with an error.
			focusView.requestFocus();
		} else {
			/* 请求登录网络接口 */
			Map<String, Object> postParams = new HashMap<String, Object>();
			
			try {
				postParams.put("phone", userName);
				// The password goes through ThreeDES.des3EncodeECB before it is put in the map. If
				// anything in this block throws, the stack trace is printed and no request is
				// sent.
				postParams.put("password", ThreeDES.des3EncodeECB(password));
				LoginReq req = new LoginReq();
				req.setPostParams(postParams);
				getService().JsonObjectPostRequest(Request.Method.POST, this, req);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void handleExceptionResponse(String errMsg) {
		super.handleExceptionResponse(errMsg);
		Toast.makeText(this, errMsg, Toast.LENGTH_LONG).show();
	}
	
	@Override
	public void handleRequestResponse(BaseRes baseRes) {
		super.handleRequestResponse(baseRes);

		// A null response is only logged; the screen does not change.
		if (baseRes == null) {
			Log.w(TAG, "baseRes is null");
		} else if (baseRes instanceof LoginRes) {
			dealwithLoginRequest((LoginRes) baseRes);
		}
	}
	
	private void dealwithLoginRequest(LoginRes res) {
		UserInfoMessage message = res.getMessage();
		
		// Stores the returned user info in MyApplication, where other screens read it through
		// getUserInfo.
		MyApplication.getInstance().setUserInfo(message);
		Intent intent = new Intent(LoginActivity.this,HomeActivity.class);
		// The role from the login reply reaches HomeActivity as the "userrole" extra.
		intent.putExtra("userrole", message.getUserrole());
		LoginActivity.this.startActivity(intent);
		// finish removes the login screen, so Back from HomeActivity does not return here.
		LoginActivity.this.finish();
	}
}
