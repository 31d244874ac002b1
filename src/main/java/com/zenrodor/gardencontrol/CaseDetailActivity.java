/*
 * Shows one case's name, description, symptom, etiology, control and notice, plus a photo gallery.
 * It first fills the screen from a CaseRetrievalResultBean passed in the Intent and at the same
 * time requests the full detail by case id. A successful CaseDetailRes then replaces the bean and
 * refreshes the text fields.
 */
package com.zenrodor.gardencontrol;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.zenrodor.gardencontrol.adapter.PicturesGalleryAdapter;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.CaseDetailReq;
import com.zenrodor.gardencontrol.model.CaseDetailRes;
import com.zenrodor.gardencontrol.model.CaseRetrievalResultBean;
import com.zenrodor.gardencontrol.request.CodeConstant;
import com.zenrodor.gardencontrol.widget.Custom3Gallery;

import java.util.ArrayList;
import java.util.List;

public class CaseDetailActivity extends BaseActivity {

    private TextView mNameTv, mDescTv, mSymptomTv, mEtiologyTv, mControlTv, mNoticeTv;

    private CaseRetrievalResultBean mCaseBean;

    private Custom3Gallery infoPicsGallery;
    private List<String> infoPicsList = new ArrayList<>();
    private PicturesGalleryAdapter infoPicsGalleryAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_detail;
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
        // Responses of other types, or with a code other than CODE_SUCCESS, leave the screen as it
        // is.
        if (baseRes instanceof CaseDetailRes) {
            if (baseRes.getCode().equals(CodeConstant.CODE_SUCCESS)) {
                mCaseBean = ((CaseDetailRes) baseRes).getMessage();
                setData();
            }
        }
    }

    @Override
    protected void initViews() {
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mDescTv = (TextView) findViewById(R.id.desc_tv);
        mSymptomTv = (TextView) findViewById(R.id.symptom_tv);
        mEtiologyTv = (TextView) findViewById(R.id.etiology_tv);
        mControlTv = (TextView) findViewById(R.id.control_tv);
        mNoticeTv = (TextView) findViewById(R.id.notice_tv);

        infoPicsGallery = (Custom3Gallery) findViewById(R.id.info_pictures_gallery);


    }

    @Override
    protected void initData() {
        titleTv.setText(R.string.case_detail);

        // The caller must supply this bean under "CaseDetail"; getCaseDetail reads its case id
        // right away.
        mCaseBean = (CaseRetrievalResultBean) getIntent().getSerializableExtra("CaseDetail");

        // The request only queues here and its response arrives later, so the lines below fill the
        // screen from the intent bean first.
        getCaseDetail();

        String[] photos = mCaseBean.getPhotos();

        // Gallery items come only from the intent bean; setData after a detail response updates
        // the text fields but not the gallery.
        if (photos != null && photos.length > 0) {
            for (int i = 0; i < mCaseBean.getPhotos().length; i++) {
                infoPicsList.add(photos[i]);
            }
        }

        infoPicsGalleryAdapter = new PicturesGalleryAdapter<>(this, infoPicsList);
        infoPicsGallery.setAdapter(infoPicsGalleryAdapter);

        setData();
    }

    @Override
    protected void setListener() {

    }

    /**
     * Called once from initData and again on each successful detail response, so it must only read
     * mCaseBean.
     */
    private void setData() {
        mNameTv.setText(mCaseBean.getName());
        mDescTv.setText(mCaseBean.getDesc());
        mSymptomTv.setText(mCaseBean.getSymptom());
        mEtiologyTv.setText(mCaseBean.getEtiology());
        mControlTv.setText(mCaseBean.getControl());
        mNoticeTv.setText(mCaseBean.getNotice());
    }

    private void getCaseDetail() {
        try {
            CaseDetailReq req = new CaseDetailReq();
            req.setCaseid(mCaseBean.getCaseid());
            // Sent as a GET carrying only the case id; exceptions while building or queuing it are
            // only printed.
            getService().stringRequestData(Request.Method.GET, this, req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
