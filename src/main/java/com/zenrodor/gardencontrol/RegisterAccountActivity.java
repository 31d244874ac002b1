/*
 * Registers a phone-number account and fills a three-level area picker before the form can be
 * sent. initData asks the server for the children of curAreaId, and each reply reaches
 * handleRequestResponse, which picks a spinner by the level of the first returned item. For levels
 * 3 and 4 it then asks for the children of that list's first entry, so the city, county and town
 * spinners fill in that order. Losing focus on the phone field triggers an existing-user lookup,
 * the code button starts a countdown and requests a code, and the register button posts the form
 * once the agreement box is checked. All replies come back through handleRequestResponse,
 * dispatched by response type.
 */
package com.zenrodor.gardencontrol;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.zenrodor.gardencontrol.adapter.AreaListAdapter;
import com.zenrodor.gardencontrol.model.AreaBean;
import com.zenrodor.gardencontrol.model.AreaListReq;
import com.zenrodor.gardencontrol.model.AreaListRes;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.QueryUserReq;
import com.zenrodor.gardencontrol.model.QueryUserRes;
import com.zenrodor.gardencontrol.model.RegisterReq;
import com.zenrodor.gardencontrol.model.RegisterRes;
import com.zenrodor.gardencontrol.model.UserInfoMessage;
import com.zenrodor.gardencontrol.model.VerifCodeReq;
import com.zenrodor.gardencontrol.model.VerifCodeRes;
import com.zenrodor.gardencontrol.request.CodeConstant;
import com.zenrodor.gardencontrol.utils.ThreeDES;
import com.zenrodor.gardencontrol.utils.TimeCountUtil;
import com.zenrodor.gardencontrol.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册账号
 */
public class RegisterAccountActivity extends BaseActivity {
    /**
     * Used for the warning logged when a null response arrives.
     */
    private static final String TAG = RegisterAccountActivity.class.getSimpleName();
    private EditText etUserName;
    private EditText etPasswrod;
    private EditText etAccount;
    private EditText etVerifyCode;
    private CheckBox cbAccept;
    private TextView mUserAgree;
    private Button registerBtn;
    private Button verficationBtn;
    private Spinner citySp, countrySp, townSp;
    /**
     * Backing lists for the three spinner adapters; each is cleared and refilled when a reply for
     * its level arrives, so it holds only the latest children.
     */
    private List<AreaBean> cityList = new ArrayList<>();
    private List<AreaBean> countryList = new ArrayList<>();
    private List<AreaBean> townList = new ArrayList<>();
    private AreaListAdapter cityAdapter, countryAdapter, townAdapter;
    private int curAreaId = 25;    //要查询的区域id

    /**
     * Validates the phone field the same way as the focus listener in initViews: empty gives a
     * not-null error and any length other than 11 characters gives a format error, so a
     * 10-character entry is rejected; no digit check is made.
     */
    private void getVerifyCode() {
        String userAccount = etAccount.getText().toString().trim();
        if (TextUtils.isEmpty(userAccount)) {
            etAccount.setError(getString(R.string.phone_not_null));
        } else if (userAccount.length() != 11) {
            etAccount.setError(getString(R.string.phone_format_error));
        } else {
            //验证码倒计时开始
            TimeCountUtil timeCount = new TimeCountUtil(60000, 1000, verficationBtn);
            timeCount.start();
            //请求验证码
            requestVerificationCode(userAccount);
        }
    }

    /**
     * Collects the four trimmed fields, marks every empty one with an error, and posts only when
     * none is empty.
     */
    private void register() {
        String userAccount = etAccount.getText().toString().trim();
        String verifyCode = etVerifyCode.getText().toString().trim();
        String password = etPasswrod.getText().toString().trim();
        String name = etUserName.getText().toString().trim();
        boolean cancel = false;
        // The checks run name, password, code, phone, and each failure overwrites focusView, so
        // the last failing one gets focus; with name and phone both empty, focus lands on the
        // phone field.
        View focusView = null;
        if (TextUtils.isEmpty(name)) {
            etUserName.setError(getString(R.string.error_username_required));
            cancel = true;
            focusView = etUserName;
        }
        if (TextUtils.isEmpty(password)) {
            etPasswrod.setError(getString(R.string.error_password_required));
            cancel = true;
            focusView = etPasswrod;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            etVerifyCode.setError(getString(R.string.error_verify_code_required));
            cancel = true;
            focusView = etVerifyCode;
        }
        if (TextUtils.isEmpty(userAccount)) {
            etAccount.setError(getString(R.string.error_phone_num_required));
            cancel = true;
            focusView = etAccount;
        }
        if (cancel) {
            focusView.requestFocus();
        } else {
            Map<String, Object> postParams = new HashMap<>();
            try {
                postParams.put("userrole", "1");
                postParams.put("phone", userAccount);
                // The password is sent only after ThreeDES.des3EncodeECB; any exception thrown
                // while building the request skips the whole post through the catch below.
                postParams.put("password", ThreeDES.des3EncodeECB(password));
                postParams.put("name", name);
                postParams.put("verifycode", verifyCode);
                postParams.put("areaid2", "25");
                // The area ids come from the spinners' current selections, so all three spinners
                // must already hold AreaBean items from the cascade; an unfilled spinner gives a
                // null selection, and the resulting exception is caught below so nothing is
                // posted.
                postParams.put("areaid3", ((AreaBean) citySp.getSelectedItem()).getAreaid());
                postParams.put("areaid4", ((AreaBean) countrySp.getSelectedItem()).getAreaid());
                postParams.put("areaid5", ((AreaBean) townSp.getSelectedItem()).getAreaid());
                RegisterReq req = new RegisterReq();
                req.setPostParams(postParams);
                // The reply arrives as a RegisterRes in handleRequestResponse.
                getService().JsonObjectPostRequest(Request.Method.POST, this, req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons route here: the code button gets this listener in initViews, the register
        // button in setListener.
        int id = v.getId();
        switch (id) {
            case R.id.get_verify_code_btn:
                getVerifyCode();
                break;
            case R.id.register_btn:
                // Registration is blocked with a toast until the agreement box is checked; the
                // field checks in register run only after that.
                if (cbAccept.isChecked()) {
                    register();
                } else {
                    Toast.makeText(this, getString(R.string.accept_agreement), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 请求下级地区列表
     *
     * @param areaid 当前区域id
     */
    private void requestAreaList(int areaid) {
        // The reply is an AreaListRes handled in handleRequestResponse, which may call this method
        // again for the next level down.
        AreaListReq req = new AreaListReq();
        req.setAreaid(areaid);
        getService().stringRequestData(this, req);
    }

    /**
     * 请求验证码，使用字符串请求
     */
    private void requestVerificationCode(String phoneNum) {
        // Sent as a string request; the reply is routed to handleRequestResponse as a
        // VerifCodeRes.
        VerifCodeReq req = new VerifCodeReq();
        req.setPhoneNum(phoneNum);
        getService().stringRequestData(this, req);
    }

    private Response.Listener<JSONObject> responseListener() {
        return new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (response != null) {
                    try {
                        String requestResult = (String) response.get("code");
                        if (CodeConstant.CODE_SUCCESS.equals(requestResult)) {
                            startActivity(new Intent(RegisterAccountActivity.this, LoginActivity.class));
                            finish();
                        }
                        String textResult = (String) response.get("message");
                        ToastHelper.toastShort(RegisterAccountActivity.this, textResult);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every view id looked up in initViews.
        return R.layout.activity_register_account;
    }

    @Override
    protected void initViews() {
        verficationBtn = (Button) findViewById(R.id.get_verify_code_btn);
        verficationBtn.setOnClickListener(this);
        registerBtn = (Button) findViewById(R.id.register_btn);
        etAccount = (EditText) findViewById(R.id.account_et);
        etPasswrod = (EditText) findViewById(R.id.password_et);
        etUserName = (EditText) findViewById(R.id.user_name_et);
        etVerifyCode = (EditText) findViewById(R.id.verify_code_et);
        cbAccept = (CheckBox) findViewById(R.id.accept_service_term_cb);
        mUserAgree = (TextView) findViewById(R.id.user_agree);
        citySp = (Spinner) findViewById(R.id.addr_city_sp);
        countrySp = (Spinner) findViewById(R.id.addr_country_sp);
        townSp = (Spinner) findViewById(R.id.addr_town_sp);
        // On blur, an invalid phone only gets an error mark; a valid 11-character one triggers
        // queryUser so a number that is already registered is flagged before the form is
        // submitted.
        etAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {//失去焦点
                    String userAccount = etAccount.getText().toString().trim();
                    if (TextUtils.isEmpty(userAccount)) {
                        etAccount.setError(getString(R.string.phone_not_null));
                    } else if (userAccount.length() != 11) {
                        etAccount.setError(getString(R.string.phone_format_error));
                    } else {
                        queryUser();
                    }
                }
            }
        });
    }

    private void queryUser() {
        // Posts only the phone number; a non-null message in the QueryUserRes reply marks the
        // number as already registered.
        Map<String, Object> postParams = new HashMap<>();
        String userAccount = etAccount.getText().toString().trim();
        try {
            postParams.put("phone", userAccount);
            QueryUserReq req = new QueryUserReq();
            req.setPostParams(postParams);
            getService().JsonObjectPostRequest(Request.Method.POST, this, req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        titleTv.setText(R.string.register_account);   //设置Title
        // The whole service-term string becomes one clickable span, appended after the text
        // mUserAgree already shows, and it opens UserAgreeActivity on tap.
        String serviceTermText = getResources().getString(R.string.service_term);
        cbAccept.setText(R.string.accept);
        SpannableString spStr = new SpannableString(serviceTermText);
        ClickableSpan colorSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link black and underlined instead of the default link colour.
                ds.setColor(Color.BLACK);
                ds.setUnderlineText(true);
            }

            @Override
            public void onClick(View widget) {
                // 打开用户协议
                Intent intent = new Intent(RegisterAccountActivity.this, UserAgreeActivity.class);
                startActivity(intent);
            }
        };
        spStr.setSpan(colorSpan, 0, serviceTermText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight removes the background colour shown while tapping.
        mUserAgree.setHighlightColor(Color.TRANSPARENT);
        mUserAgree.append(spStr);
        mUserAgree.setMovementMethod(LinkMovementMethod.getInstance());
        // Starts the area cascade; every level after the first is requested from the replies.
        requestAreaList(curAreaId);
    }

    @Override
    protected void setListener() {
        registerBtn.setOnClickListener(this);
    }

    @Override
    public void handleRequestResponse(BaseRes baseRes) {
        super.handleRequestResponse(baseRes);
        // The base handler runs first for every response, null included.
        if (baseRes == null) {
            Log.w(TAG, "baseRes is null");
        } else {
            if (baseRes instanceof RegisterRes) {
                // Any RegisterRes closes the screen; the success toast appears only when the code
                // equals CodeConstant.CODE_SUCCESS.
                RegisterRes res = (RegisterRes) baseRes;
                if (res.getCode().equals(CodeConstant.CODE_SUCCESS)) {
                    Toast.makeText(this, getString(R.string.register_success), Toast.LENGTH_SHORT).show();
                }
                finish();
            } else if (baseRes instanceof VerifCodeRes) {
                VerifCodeRes res = (VerifCodeRes) baseRes;
                res.getMessage();
            } else if (baseRes instanceof QueryUserRes) {
                QueryUserRes res = (QueryUserRes) baseRes;
                // A non-null user record means the phone is taken and the field gets an error plus
                // a toast; a null one leaves the field as it is.
                UserInfoMessage userInfo = res.getMessage();
                if (userInfo != null) {
                    etAccount.setError(getString(R.string.has_the_phone));
                    Toast.makeText(this, getString(R.string.has_the_phone), Toast.LENGTH_SHORT).show();
                }

            } else if (baseRes instanceof AreaListRes) {
                AreaListRes res = (AreaListRes) baseRes;
                List<AreaBean> areaList = res.getMessage();
                // A null or empty list is ignored, leaving the spinners as they were; otherwise
                // the level of the first item decides which spinner is refilled, so every item of
                // one reply is treated as that level.
                if (areaList != null && areaList.size() > 0) {
                    switch (Integer.valueOf(areaList.get(0).getLevel())) {
                        case 3:
                            cityList.clear();
                            cityList.addAll(res.getMessage());
                            // A fresh adapter is built on each reply, and the first item is
                            // selected without animation before the listener is attached.
                            cityAdapter = new AreaListAdapter(this, cityList);
                            citySp.setAdapter(cityAdapter);
                            citySp.setSelection(0, false);
                            citySp.setOnItemSelectedListener(new SpinnerSelectedListener());
                            AreaBean ab = cityList.get(0);
                            // Level 3 and 4 replies immediately request the children of their
                            // first entry: a city reply asks for that city's counties, and that
                            // reply asks for the first county's towns; a level 5 reply ends the
                            // chain.
                            requestAreaList(Integer.valueOf(ab.getAreaid()));
                            break;
                        case 4:
                            countryList.clear();
                            countryList.addAll(res.getMessage());
                            countryAdapter = new AreaListAdapter(this, countryList);
                            countrySp.setAdapter(countryAdapter);
                            countrySp.setSelection(0, false);
                            countrySp.setOnItemSelectedListener(new SpinnerSelectedListener());
                            ab = countryList.get(0);
                            requestAreaList(Integer.valueOf(ab.getAreaid()));
                            break;
                        case 5:
                            townList.clear();
                            townList.addAll(res.getMessage());
                            townAdapter = new AreaListAdapter(this, townList);
                            townSp.setAdapter(townAdapter);
                            townSp.setSelection(0, false);
                            townSp.setOnItemSelectedListener(new SpinnerSelectedListener());
                            break;
                    }
                }
            }
        }
    }

    /**
     * One listener type serves all three spinners and tells them apart by the selected item's
     * level rather than by which spinner fired.
     */
    class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            AreaBean item = (AreaBean) parent.getItemAtPosition(position);
            // Picking a city or county refills the levels below it through requestAreaList;
            // picking a town, level 5, requests nothing. Each reply replaces the lower list and
            // reselects its first entry, which cascades further down.
            if (Integer.valueOf(item.getLevel()) != 5) {
                requestAreaList(Integer.valueOf(item.getAreaid()));
            }
        }

        /**
         * Nothing is cleared when the selection is lost, so the lower spinners keep their entries.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
