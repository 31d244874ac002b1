/*
 * Main menu screen: each tile opens a feature screen. onResume shows the expert-diagnosis tile
 * only for user role "2" and picks the matching background for the personal-center tile. initData
 * sends an update check, and if the reply carries a URL it goes to UpdateManager. Back must be
 * pressed twice within two seconds to finish the activity.
 */
package com.zenrodor.gardencontrol;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.UpdateReq;
import com.zenrodor.gardencontrol.model.UpdateRes;
import com.zenrodor.gardencontrol.model.UserInfoMessage;
import com.zenrodor.gardencontrol.utils.TreeUtil;
import com.zenrodor.gardencontrol.widget.UpdateManager;

/**
 * 应用主界面
 */
public class HomeActivity extends BaseActivity {

    /**
     * Time of the last back press in milliseconds; it is zero until the first press, so the first
     * press always shows the hint.
     */
    private long exitTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        // The update check is sent each time initData runs, before TreeUtil is initialised with
        // this activity.
        update();
        TreeUtil.getInstance().init(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 资讯
            case R.id.info_view_layout:
                Intent infoView = new Intent(HomeActivity.this, InfoViewActivity.class);
                startActivity(infoView);
                break;
            // 公共报告
            case R.id.public_report_layout:
                Intent publicReportIntent = new Intent(HomeActivity.this, PublicReportActivity.class);
                startActivity(publicReportIntent);
                break;
            // 自由诊断
            case R.id.self_diagnosis_layout:
                Intent selfDiagnosisIntent = new Intent(HomeActivity.this, EditReportActivity.class);
                // The report_type extra selects TYPE_SELF_DIAGNOSIS; InfoListActivity opens the
                // same screen with TYPE_REPORT_DIAGNOSIS.
                selfDiagnosisIntent.putExtra("report_type", EditReportActivity.ReportTypeConstants.TYPE_SELF_DIAGNOSIS);
                startActivity(selfDiagnosisIntent);
                break;
            // 案例检索
            case R.id.case_retrieval_layout:
                Intent caseRetrievalIntent = new Intent(HomeActivity.this, CaseRetrievalActivity.class);
                startActivity(caseRetrievalIntent);
                break;
            // 专家会诊
            case R.id.expert_diagnosis_layout:
                Intent expertDiagnosisIntent = new Intent(HomeActivity.this, ExpertDiagnosisActivity.class);
                startActivity(expertDiagnosisIntent);
                break;
            // 个人空间
            case R.id.personal_center_layout:
                Intent personalSpaceIntent = new Intent(HomeActivity.this, PersonalSpaceActivity.class);
                startActivity(personalSpaceIntent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The role is read again on every resume. Without stored user info the role counts as "1",
        // and any role other than "2", including null, hides the expert tile.
        UserInfoMessage info = MyApplication.getInstance().getUserInfo();
        String userRoleStr = "1";
        if (info != null) {
            userRoleStr = info.getUserrole();
        }
        if ("2".equals(userRoleStr)) {
            findViewById(R.id.expert_diagnosis_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.personal_center_layout).setBackground(
                    getResources().getDrawable(R.drawable.homepage_backgroud2));
        } else {
            findViewById(R.id.expert_diagnosis_layout).setVisibility(View.GONE);
            findViewById(R.id.personal_center_layout).setBackground(
                    getResources().getDrawable(R.drawable.homepage_backgroud1));
        }
    }

    @Override
    protected void setListener() {
        findViewById(R.id.info_view_layout).setOnClickListener(this);
        findViewById(R.id.public_report_layout).setOnClickListener(this);
        findViewById(R.id.self_diagnosis_layout).setOnClickListener(this);
        findViewById(R.id.case_retrieval_layout).setOnClickListener(this);
        findViewById(R.id.expert_diagnosis_layout).setOnClickListener(this);
        findViewById(R.id.personal_center_layout).setOnClickListener(this);
    }

    /*
     * 检测新的版本
     */
    private void update() {
        try {
            UpdateReq req = new UpdateReq();
            // The file name is the package name, a dot, the zero-padded version code and ".apk";
            // version code 12 gives "<package>.000012.apk".
            req.setApkname(getPackageName() + "." + getVersionCode(this) + ".apk");
            getService().stringRequestData(Request.Method.GET, this, req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getVersionCode(Context context) {

        StringBuffer code = new StringBuffer();
        try {
            // Looks up a fixed package name rather than getPackageName(), so the two must match
            // for the lookup to succeed.
            String versionCode = String.valueOf(context.getPackageManager().getPackageInfo("com.zenrodor.gardencontrol",
                    0).versionCode);

            // Left-pads to six digits: "12" gets four zeros and becomes "000012", while a code of
            // six or more digits is appended unchanged. If the package is not found, the result is
            // an empty string.
            for (int i = 0; i < 6 - versionCode.length(); i++) {
                code.append("0");
            }
            code.append(versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code.toString();
    }

    /**
     * 连续点击两次返回键退出应用
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // A press more than 2000 ms after the previous one only shows the exit hint; a press
            // within 2000 ms finishes. For example, presses at 10000 and 11500 ms show the hint
            // and then finish.
            if (currentTime - exitTime > 2000) {
                Toast.makeText(this, R.string.action_exit, Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
            // Updated on every press, including the one that shows the hint, so the two-second
            // window always counts from the latest press.
            exitTime = currentTime;
            // Back is consumed here, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void handleRequestResponse(BaseRes result) {
        super.handleRequestResponse(result);
        if (result != null && result instanceof UpdateRes) {
            String url = ((UpdateRes) result).getMessage();
            // The update response's message is used as the download URL; a null or empty message
            // means no update is handled.
            if (url != null && !url.equals("")) {
                UpdateManager manager = new UpdateManager(this);
                manager.setUrl(url);
            }
        }

    }
}
