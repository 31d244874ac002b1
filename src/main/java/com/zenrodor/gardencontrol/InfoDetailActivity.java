/*
 * Shows one news item passed as a Serializable "InfoDetail" extra: its title, its content and up
 * to three of its photos. initData lays out the photos and then calls setData for the text, and
 * the photo list decides whether the image area is shown at all. Tapping a photo opens
 * ImageActivity full screen with that photo's URL.
 */
package com.zenrodor.gardencontrol;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zenrodor.gardencontrol.adapter.PicturesGalleryAdapter;
import com.zenrodor.gardencontrol.model.BaseRes;
import com.zenrodor.gardencontrol.model.InfoBean;
import com.zenrodor.gardencontrol.request.RequestManager;
import com.zenrodor.gardencontrol.widget.Custom3Gallery;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯详情页面
 */
public class InfoDetailActivity extends BaseActivity {

    private NetworkImageView mImageView,mImageView1,mImageView2;
    private TextView mNameTv, mControlTv;
    /**
     * Read from the intent in initData; the rest of that method and setData dereference it, so the
     * extra must be present.
     */
    private InfoBean mInfoBean;
    /**
     * Container of the three photo views, hidden when the item has no photos.
     */
    private View mImageLy;

    private Custom3Gallery infoPicsGallery; //图片列表
    private PicturesGalleryAdapter infoPicsGalleryAdapter;
    /**
     * Replaced in initData by the bean's own photo list, which may be null.
     */
    private List<String> infoPicsList = new ArrayList<String>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_info_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    public Bitmap scale(Bitmap icon){
        WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
        int windowWidth = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();

        int width = icon.getWidth();
        int height = icon.getHeight();
        float scaleWidth = (icon.getWidth()/windowWidth) ;
        float scaleHeight = (icon.getWidth()/windowWidth);
        Matrix matrix = new Matrix();
        matrix.postScale(width*scaleWidth, height*scaleHeight);
        return Bitmap.createBitmap(icon, 0, 0, width,
                height, matrix, true);
    }

    @Override
    public void handleRequestResponse(BaseRes response) {
        super.handleRequestResponse(response);

    }

    @Override
    protected void initViews() {
        mNameTv = (TextView) findViewById(R.id.name_tv);
        mControlTv = (TextView) findViewById(R.id.content_tv);
        infoPicsGallery = (Custom3Gallery) findViewById(R.id.info_pictures_gallery); //图片列表
        mImageView = (NetworkImageView) findViewById(R.id.info_image_view);
        mImageView1 = (NetworkImageView) findViewById(R.id.info_image_view1);
        mImageView2 = (NetworkImageView) findViewById(R.id.info_image_view2);
        mImageLy = findViewById(R.id.image_ly);
    }

    @Override
    protected void initData() {
        titleTv.setText(R.string.news_detail);

        mInfoBean = (InfoBean) getIntent().getSerializableExtra("InfoDetail");
        infoPicsList = mInfoBean.getPhoto();
        // Null and empty lists are treated alike: the image area is hidden and no view gets a URL.
        if(infoPicsList==null||infoPicsList.size()==0){
            mImageLy.setVisibility(View.GONE);
        }else {
            // Only indexes 0, 1 and 2 map to a view, so photos beyond the third are not shown;
            // with two URLs, the third view gets no URL and no click listener.
            for (int i=0;i<infoPicsList.size();i++){
                // Captured by the click listener for this index, so each view opens the URL it
                // displays.
                final String url = infoPicsList.get(i);
                if(i==0){
                    mImageView.setImageUrl(url, RequestManager.getImageLoader());
                    mImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(InfoDetailActivity.this, ImageActivity.class);
                            intent.putExtra("imageUrl", url);
                            startActivity(intent);
                        }
                    });
                }else if(i==1){
                    // infoPicsList.get(i) is the same value as url, which the listener below
                    // passes on.
                    mImageView1.setImageUrl(infoPicsList.get(i), RequestManager.getImageLoader());;
                    mImageView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(InfoDetailActivity.this, ImageActivity.class);
                            intent.putExtra("imageUrl", url);
                            startActivity(intent);
                        }
                    });
                }else if(i==2){
                    mImageView2.setImageUrl(infoPicsList.get(i), RequestManager.getImageLoader());;
                    mImageView2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(InfoDetailActivity.this, ImageActivity.class);
                            intent.putExtra("imageUrl", url);
                            startActivity(intent);
                        }
                    });
                }

            }
        }

        // The text fields are filled after the photos, from the same bean.
        setData();
    }

    private void setData() {
        mNameTv.setText(mInfoBean.getTitle());
        mControlTv.setText(mInfoBean.getContent());
    }

    @Override
    protected void setListener() {
    }
}
