/*
 * Lists news items of one type, chosen by the "infotype" intent extra, in a pull-to-refresh list.
 * initData sets the title from the type, sends one page request and attaches the adapter.
 * handleRequestResponse adds the returned items and refreshes the adapter, and tapping a row opens
 * InfoDetailActivity with that item. The right menu opens EditReportActivity to write a report.
 */
package com.zenrodor.gardencontrol;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrodor.gardencontrol.adapter.InfoListAdapter;
import com.zenrodor.gardencontrol.application.MyApplication;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.InfoBean;
import com.zenrodor.gardencontrol.model.InfoListReq;
import com.zenrodor.gardencontrol.model.InfoListRes;
import com.zenrodor.gardencontrol.model.UserInfoMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 资讯列表页面
 */
public class InfoListActivity extends BaseActivity {

    private PullToRefreshListView infoListView;
    private List<InfoBean> infoList = new ArrayList<InfoBean>();
    private InfoListAdapter infoListAdpter;
    /**
     * The type is sent to the server and also picks the title; values 1 to 4 have titles, and any
     * other value keeps the title view's current text.
     */
    private int infotype = 1;
    private int curPageNum = 1;
    private View nodateLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_menu_tv:
                // 添加公共报告
                Intent intent=new Intent(this, EditReportActivity.class);
                intent.putExtra("report_type", EditReportActivity.ReportTypeConstants.TYPE_REPORT_DIAGNOSIS);
                startActivity(intent);

                break;
            default:
                break;
        }
    }

    @Override
    protected void initViews() {
        nodateLayout = findViewById(R.id.no_data_layout);
        infoListView = (PullToRefreshListView) findViewById(R.id.public_report_lv);
        TextView rightMenuTv = (TextView) findViewById(R.id.right_menu_tv);
        rightMenuTv.setText(R.string.report_menu);
        rightMenuTv.setVisibility(View.VISIBLE);
        rightMenuTv.setOnClickListener(this);


    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without an intent no request is sent, so the list stays empty.
        if (intent != null) {
            infotype = intent.getIntExtra("infotype", 1);
            switch (infotype) {
                case 1:
                    titleTv.setText(R.string.policies_regulation);
                    break;
                case 2:
                    titleTv.setText(R.string.disease_consultation);
                    break;
                case 3:
                    titleTv.setText(R.string.quarantine_knowledge);
                    break;
                case 4:
                    titleTv.setText(R.string.test_forecast);
                    break;
                default:
                    break;
            }
            infoListRequest();
        }

        infoListAdpter = new InfoListAdapter(this, infoList);
        infoListView.setAdapter(infoListAdpter);

    }

    // 资讯列表请求
    private void infoListRequest() {
        // The role comes from the stored user info, so that info must be set before this request
        // is built.
        UserInfoMessage user = MyApplication.getInstance().getUserInfo();
        InfoListReq infoListReq = new InfoListReq();
        infoListReq.setInfotype(String.valueOf(infotype));
        infoListReq.setPageno(curPageNum);
        // The page number and a limit of 20 are sent together with the type and role.
        infoListReq.setLimit(20);
        infoListReq.setRoleid(user.getUserrole());
        getService().stringRequestData(this, infoListReq);
    }

    @Override
    protected void setListener() {
        infoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(InfoListActivity.this, InfoDetailActivity.class);
                Bundle bundle = new Bundle();
                // The pull-to-refresh list puts a header row before the items, so the clicked
                // position is one past the item's index: position 1 is infoList.get(0).
                bundle.putSerializable("InfoDetail", infoList.get(position - 1));
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }

    @Override
    public void handleRequestResponse(BaseRes result) {
        super.handleRequestResponse(result);
        if (result instanceof InfoListRes) {
            InfoListRes infoListRes = (InfoListRes) result;
            // Items are appended to the same list the adapter was built on, so
            // notifyDataSetChanged is enough to show them.
            infoList.addAll(infoListRes.getMessage());
            // The whole list is reversed after each append; a page of [a, b, c] added to an empty
            // list is shown as [c, b, a].
            Collections.reverse(infoList);
            infoListAdpter.notifyDataSetChanged();
        }
    }

}
