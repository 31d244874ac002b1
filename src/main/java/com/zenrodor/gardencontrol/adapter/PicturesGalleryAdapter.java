/*
 * Shows a flat list of picture URLs in a Gallery, three per item. getCount groups the list, and
 * getView binds a recycled three-image row for one group. Each URL loads through the image loader
 * from RequestManager, and tapping a picture opens ImageActivity with that URL. Group p covers
 * list indexes 3p, 3p+1 and 3p+2. List elements are cast to String, so the list must hold URL
 * strings.
 */
package com.zenrodor.gardencontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.android.volley.toolbox.NetworkImageView;
import com.zenrodor.gardencontrol.ImageActivity;
import com.zenrodor.gardencontrol.R;
import com.zenrodor.gardencontrol.request.RequestManager;
import com.zenrodor.gardencontrol.utils.DeviceInfoUtil;

import java.util.List;

public class PicturesGalleryAdapter<T> extends BaseAdapter {

	/**
	 * Kept for starting ImageActivity from the click listeners and for the width lookup in
	 * getView.
	 */
	private Context context;
	private List<T> list;
	private LayoutInflater mInflater;

	public PicturesGalleryAdapter(Context context, List<T> list) {
		this.list = list;
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	// each gallery item shows up to three pictures
	@Override
	public int getCount() {
		// The group count rounds up: 7 URLs give (7+2)/3 = 3 items, and the last one holds only
		// the seventh picture; an empty list gives 0.
		return (list.size() + 2) / 3;
	}

	@Override
	public Object getItem(int position) {
		// Returns only the group's first URL, at index position*3, not all three.
		return list.get(position * 3);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		// The row is inflated only when no view is recycled, and its three image views are cached
		// in the tag, so later binds skip the findViewById lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.pictures_gallery_item,
					null);
			viewholder = new ViewHolder();
			viewholder.itemLayout = convertView.findViewById(R.id.item_layout);
			viewholder.imageView1 = (NetworkImageView) convertView
					.findViewById(R.id.image_view_1);
			viewholder.imageView2 = (NetworkImageView) convertView
					.findViewById(R.id.image_view_2);
			viewholder.imageView3 = (NetworkImageView) convertView
					.findViewById(R.id.image_view_3);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}

		// The first slot always has a URL, because getCount never makes a group that starts past
		// the end of the list.
		viewholder.imageView1.setImageUrl((String) list.get(position * 3),
				RequestManager.getImageLoader());
		viewholder.imageView1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ImageActivity.class);
				intent.putExtra("imageUrl", (String) list.get(position * 3));
				context.startActivity(intent);
			}
		});

		// The second and third slots are filled only when the group reaches that far; for 7 URLs,
		// group 2 starts at index 6, and both checks (7 < 7 and 8 < 7) fail.
		if (position * 3 + 1 < list.size()) {
			viewholder.imageView2.setImageUrl(
					(String) list.get(position * 3 + 1),
					RequestManager.getImageLoader());
			viewholder.imageView2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ImageActivity.class);
					intent.putExtra("imageUrl",
							(String) list.get(position * 3 + 1));
					context.startActivity(intent);
				}
			});
		}
		if (position * 3 + 2 < list.size()) {
			viewholder.imageView3.setImageUrl(
					(String) list.get(position * 3 + 2),
					RequestManager.getImageLoader());
			viewholder.imageView3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context, ImageActivity.class);
					intent.putExtra("imageUrl",
							(String) list.get(position * 3 + 2));
					context.startActivity(intent);
				}
			});
		}

		// Each item is made as wide as DeviceInfoUtil.getWidth reports, so one group of three
		// fills that width in the Gallery.
		viewholder.itemLayout.setLayoutParams(new Gallery.LayoutParams(
				DeviceInfoUtil.getWidth(context),
				ViewGroup.LayoutParams.WRAP_CONTENT));

		return convertView;
	}

	public class ViewHolder {
		public View itemLayout;
		public NetworkImageView imageView1, imageView2, imageView3;
	}

}
