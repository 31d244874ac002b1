/*
 * Full-screen viewer for one image. The image comes from the "imageUrl" extra through Volley's
 * image loader, or, when that extra is missing or empty, from a "bitmap" Parcelable extra drawn as
 * the view background.
 */
package com.zenrodor.gardencontrol;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.toolbox.NetworkImageView;
import com.zenrodor.gardencontrol.request.RequestManager;

public class ImageActivity extends Activity {
	
	private Bitmap bitmap;
	private NetworkImageView image;
	private String imageUrl;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		
		setContentView(R.layout.activity_image);
		image = (NetworkImageView) findViewById(R.id.image);
		imageUrl = getIntent().getStringExtra("imageUrl");
		if(imageUrl!=null&&!"".equals(imageUrl)){	
			image.setImageUrl(imageUrl, RequestManager.getImageLoader());
		}else{
			bitmap = getIntent().getParcelableExtra("bitmap");
			Drawable drawable = new BitmapDrawable(bitmap);
			image.setBackgroundDrawable(drawable);
		}
		
		
	}
}
