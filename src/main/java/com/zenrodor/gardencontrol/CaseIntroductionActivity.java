/*
 * Shows a fixed introduction layout with its title set, and loads no data, handles no clicks and
 * sends no requests.
 */
package com.zenrodor.gardencontrol;

import android.view.View;

public class CaseIntroductionActivity extends BaseActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_introduction;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        // BaseActivity.onCreate finds titleTv before initViews runs, so it is ready here.
        titleTv.setText(R.string.case_introduction);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }
}
