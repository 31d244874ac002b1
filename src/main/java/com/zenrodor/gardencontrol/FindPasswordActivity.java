/*
 * Resets a forgotten password by phone number in two steps. getVerifyCode checks the number,
 * starts a countdown on the code button and asks the server for a code. findPassword then
 * validates the form and posts the phone, the code and the 3DES-encrypted new password. Both
 * buttons route through onClick, and handleRequestResponse tells the two replies apart by their
 * response type; a successful reset closes the screen.
 */
package com.zenrodor.gardencontrol;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.ModifyPasswordReq;
import com.zenrodor.gardencontrol.model.ModifyPasswordRes;
import com.zenrodor.gardencontrol.model.VerifCodeReq;
import com.zenrodor.gardencontrol.model.VerifCodeRes;
import com.zenrodor.gardencontrol.request.CodeConstant;
import com.zenrodor.gardencontrol.utils.ThreeDES;
import com.zenrodor.gardencontrol.utils.TimeCountUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码界面
 */
public class FindPasswordActivity extends BaseActivity {

    private EditText etAccount;
    private EditText etVerifyCode;
    private EditText newPwEt;
    private EditText confirmPwEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete_btn:
                findPassword();
                break;
            case R.id.get_verify_code_btn:
                getVerifyCode();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_password;
    }

    /**
     * The get-code button; it is also handed to TimeCountUtil, which drives its countdown.
     */
    private Button verficationBtn;

    private void getVerifyCode() {
        String userAccount = etAccount.getText().toString().trim();
        // ---没有填写账号
        if (TextUtils.isEmpty(userAccount)) {
            etAccount.setError("手机号码不能为空");
        } else if (userAccount.length() != 11) {
            etAccount.setError(getString(R.string.phone_format_error));
            // --验证手机
        } else {
            // Countdown of 60000 ms in 1000 ms ticks on the code button, started before the
            // request is sent and regardless of how that request ends.
            TimeCountUtil timeCount = new TimeCountUtil(60000L, 1000L, verficationBtn);
            timeCount.start();
            requestVerificationCode(userAccount);
        }
    }

    private void requestVerificationCode(String phoneNum) {
        VerifCodeReq codeReq = new VerifCodeReq();
        codeReq.setPhoneNum(phoneNum);
        codeReq.setType("2");
        getService().stringRequestData(this, codeReq);
    }


    @Override
    protected void initViews() {
        etVerifyCode = (EditText) findViewById(R.id.verify_code_et);
        etAccount = (EditText) findViewById(R.id.account_et);
        verficationBtn = (Button) findViewById(R.id.get_verify_code_btn);
        verficationBtn.setOnClickListener(this);
        newPwEt = (EditText) findViewById(R.id.new_password_et);
        confirmPwEt = (EditText) findViewById(R.id.confirm_password_et);
    }

    @Override
    protected void initData() {
        titleTv.setText(R.string.find_password);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.complete_btn).setOnClickListener(this);
    }

    private void findPassword() {
        String verifycode = etVerifyCode.getText().toString().trim();
        String newPassword = newPwEt.getText().toString().trim();
        String confirmPassword = confirmPwEt.getText().toString().trim();
        String userAccount = etAccount.getText().toString().trim();

        // Every check below runs, so all failing fields get their error at once. Each failure
        // overwrites focusView, so the last failing check decides focus: for example, an empty
        // account and an empty code focus the code field.
        boolean cancel = false;
        View focusView = null;

        if (TextUtils.isEmpty(userAccount)) {
            etAccount.setError("请输入号码");
            focusView = etAccount;
            cancel = true;
        }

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
        if (TextUtils.isEmpty(verifycode)) {
            etVerifyCode.setError("请输入验证码");
            focusView = etVerifyCode;
            cancel = true;
        }

        // Runs after the empty checks, so a mismatch always moves focus to the new-password field;
        // two empty passwords are equal and pass this check.
        if (!confirmPassword.equals(newPassword)) {
            confirmPwEt.setError("密码不一致");
            newPwEt.setError("密码不一致");
            focusView = newPwEt;
            cancel = true;
        }

        if (cancel) {
            // focusView is non-null here because every branch that sets cancel also sets it.
            focusView.requestFocus();
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            try {
                params.put("phone", userAccount);
                params.put("flag", "2");
                params.put("verifycode", verifycode);
                // Only the new password is sent, encrypted; the confirmation is used for the local
                // comparison alone.
                params.put("password", ThreeDES.des3EncodeECB(newPassword));
                ModifyPasswordReq passwordReq = new ModifyPasswordReq();
                passwordReq.setPostParams(params);
                getService().JsonObjectPostRequest(Request.Method.POST, this, passwordReq);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void handleExceptionResponse(String message) {
        super.handleExceptionResponse(message);
    }

    @Override
    public void handleRequestResponse(BaseRes result) {
        super.handleRequestResponse(result);
        if (result != null) {
            if (result instanceof ModifyPasswordRes){ //修改密码返回
                ModifyPasswordRes res = (ModifyPasswordRes) result;
                // Any code other than CodeConstant.CODE_SUCCESS, including a null one, is reported
                // as a failure and the screen stays open.
                if (CodeConstant.CODE_SUCCESS.equals(res.getCode())) {
                    Toast.makeText(this, "密码修改成功", Toast.LENGTH_LONG).show();
                    finish();
                }else {
                    Toast.makeText(this, "密码修改失败，请重试", Toast.LENGTH_LONG).show();
                }

            }else if (result instanceof VerifCodeRes){ //获取验证码返回
                VerifCodeRes res = (VerifCodeRes) result;
                res.getMessage();

            }
        }
    }

}
