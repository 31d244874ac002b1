/*
 * Builds a swipeable news banner: setImageList turns each InfoBean into a page view and a matching
 * dot, both kept in lists that the inner pager adapter and the page listener read by position.
 * Pages are built once per list and kept, so the adapter only attaches and detaches the same views
 * as the pager asks. Swiping calls selectDot with the new position, which marks that dot and
 * resets the others.
 */
package com.zenrodor.gardencontrol.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zenrodor.gardencontrol.R;
import com.zenrodor.gardencontrol.model.InfoBean;
import com.zenrodor.gardencontrol.request.RequestManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Slide show of news: one page per InfoBean with its first photo and its title, and a dot per
 * page that marks the page shown.
 */
public class SlideShowView extends FrameLayout {

	private ViewPager mViewPager;
	private LinearLayout mDotLayout;
	/**
	 * Pages and dots share indices: entry i of each belongs to list item i, and setImageList
	 * refills both together.
	 */
	private List<View> mPages = new ArrayList<>();
	private List<ImageView> mDots = new ArrayList<>();

	public SlideShowView(Context context) {
		this(context, null);
	}

	public SlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating with attachToRoot true adds the layout under this FrameLayout, so the
		// findViewById calls below search it.
		LayoutInflater.from(context).inflate(R.layout.layout_slideshow, this, true);
		mViewPager = (ViewPager) findViewById(R.id.viewPager);
		mDotLayout = (LinearLayout) findViewById(R.id.dotLayout);
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectDot(position);
			}
		});
	}

	/**
	 * Shows one page for each news item of the list.
	 */
	public void setImageList(List<InfoBean> list) {
		// Clearing both lists and the dot views first means a second call replaces the pages and
		// dots of an earlier list rather than adding to them.
		mPages.clear();
		mDots.clear();
		mDotLayout.removeAllViews();
		for (InfoBean bean : list) {
			mPages.add(createPage(bean));

			ImageView dot = new ImageView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(4, 0, 4, 0);
			mDotLayout.addView(dot, params);
			mDots.add(dot);
		}
		// The adapter is set only after the lists are full, so the pager reads the new count.
		// selectDot(0) marks the first dot because the pager starts at page 0. With an empty list
		// there are no dots, and the loop does nothing.
		mViewPager.setAdapter(new SlidePagerAdapter());
		selectDot(0);
	}

	/**
	 * A page: the item's first photo with its title along the bottom.
	 */
	private View createPage(InfoBean bean) {
		FrameLayout page = new FrameLayout(getContext());

		NetworkImageView image = new NetworkImageView(getContext());
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setDefaultImageResId(R.drawable.default_case_ic);
		image.setErrorImageResId(R.drawable.default_case_ic);
		List<String> photos = bean.getPhoto();
		// An empty or null photo list gives a null url, so the view shows the default image.
		String url = photos != null && photos.size() > 0 ? photos.get(0) : null;
		image.setImageUrl(url, RequestManager.getImageLoader());
		page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		TextView title = new TextView(getContext());
		title.setText(bean.getTitle());
		title.setTextColor(Color.WHITE);
		title.setBackgroundColor(0x80000000);
		title.setSingleLine(true);
		title.setPadding(10, 6, 10, 6);
		page.addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM));
		return page;
	}

	private void selectDot(int position) {
		for (int i = 0; i < mDots.size(); i++) {
			mDots.get(i).setImageResource(i == position ? R.drawable.dot_focus : R.drawable.dot_blur);
		}
	}

	private class SlidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mPages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key, so comparing identity is
			// enough.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The view built in createPage is reused; adding it again works because destroyItem
			// has already removed it from the container.
			View page = mPages.get(position);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
