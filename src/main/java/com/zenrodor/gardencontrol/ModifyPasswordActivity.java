/*
 * Password change screen. modifyPassword checks that all three fields are filled and that the two
 * new entries match. It then posts the old and new passwords, each passed through
 * ThreeDES.des3EncodeECB, together with the user id from MyApplication. handleRequestResponse
 * shows a toast and closes the screen only when the reply's code equals CodeConstant.CODE_SUCCESS.
 */
package com.zenrodor.gardencontrol;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.ModifyPasswordReq;
import com.zenrodor.gardencontrol.model.ModifyPasswordRes;
import com.zenrodor.gardencontrol.model.UserInfoMessage;
import com.zenrodor.gardencontrol.request.CodeConstant;
import com.zenrodor.gardencontrol.utils.ThreeDES;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordActivity extends BaseActivity {
	
	private EditText oldPwEt, newPwEt, confirmPwEt;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.complete_btn:
			modifyPassword();
			break;
		default:
			break;
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_modify_password;
	}

	@Override
	protected void initViews() {
		oldPwEt = (EditText) findViewById(R.id.original_password_et);
		newPwEt = (EditText) findViewById(R.id.new_password_et);
		confirmPwEt = (EditText) findViewById(R.id.confirm_password_et);
	}

	@Override
	protected void initData() {
		titleTv.setText(R.string.modify_password);
	}

	@Override
	protected void setListener() {
		findViewById(R.id.complete_btn).setOnClickListener(this);
	}
	
	private void modifyPassword() {
		// Store values at the time of the modify attempt.
		String oldPassword = oldPwEt.getText().toString().trim();
		String newPassword = newPwEt.getText().toString().trim();
		String confirmPassword = confirmPwEt.getText().toString().trim();
		// Fields are checked from the bottom up, so focusView ends on the topmost empty field. The
		// match check runs last and moves focus to newPwEt; for example, a blank old password with
		// differing new entries focuses newPwEt.
		boolean cancel = false;
		View focusView = null;

		// All password fields are required.
		if (TextUtils.isEmpty(confirmPassword)) {
			confirmPwEt.setError("请输入新密码");
			focusView = confirmPwEt;
			cancel = true;
		}
		
		if (TextUtils.isEmpty(newPassword)) {
			newPwEt.setError("请输入新密码");
			focusView = newPwEt;
			cancel = true;
		}
		
		if (TextUtils.isEmpty(oldPassword)) {
			oldPwEt.setError("请输入原始密码");
			focusView = oldPwEt;
			cancel = true;
		}
		
		// Two empty new fields count as equal here, so this check only fires when the two entries
		// actually differ.
		if (!confirmPassword.equals(newPassword)) {
			confirmPwEt.setError("密码不一致");
			newPwEt.setError("密码不一致");
			focusView = newPwEt;
			cancel = true;
		}

		if (cancel) {
			// There was an error; don't send the request and focus the
			// form field with an error.
			focusView.requestFocus();
		} else {
			/* 请求修改密码网络接口 */
			Map<String, Object> postParams = new HashMap<String, Object>();
			UserInfoMessage userInfo =  MyApplication.getInstance().getUserInfo();
			
			try {
				postParams.put("userid", userInfo.getUserid());
				// The user id and flag are sent along with the two encoded passwords. Any
				// exception in this block is printed, and no request goes out.
				postParams.put("flag", "1");
				postParams.put("oldpassword", ThreeDES.des3EncodeECB(oldPassword));
				postParams.put("password", ThreeDES.des3EncodeECB(newPassword));
				ModifyPasswordReq req = new ModifyPasswordReq();
				req.setPostParams(postParams);
				getService().JsonObjectPostRequest(Request.Method.POST, this, req);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void handleRequestResponse(BaseRes baseRes) {
		super.handleRequestResponse(baseRes);
		
		if (baseRes instanceof ModifyPasswordRes) {
			ModifyPasswordRes res = (ModifyPasswordRes) baseRes;
			
			// A reply with any other code leaves the screen open, and only the superclass handles
			// it.
			if (CodeConstant.CODE_SUCCESS.equals(res.getCode())) {
				Toast.makeText(this, "密码修改成功", Toast.LENGTH_LONG).show();
				finish();
			}
		}
	}
}
