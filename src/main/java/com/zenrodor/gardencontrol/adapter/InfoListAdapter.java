/*
 * Binds InfoBean items into rows with a title, indented content and a strip of up to three network
 * images. The images are loaded through RequestManager's shared ImageLoader. Rows are recycled
 * through a ViewHolder tag. With at least one photo, the strip is shown and the first photo URLs
 * fill the slots in order. Each slot left over gets an empty URL, so a recycled row does not keep
 * an earlier item's picture. Without photos the strip is hidden.
 */
package com.zenrodor.gardencontrol.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zenrodor.gardencontrol.R;
import com.zenrodor.gardencontrol.model.InfoBean;
import com.zenrodor.gardencontrol.request.RequestManager;

import java.util.List;

public class InfoListAdapter extends MyBaseAdapter<InfoBean> {

	public InfoListAdapter(Context context, List<InfoBean> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflateItemView(R.layout.info_list_item);
			viewHolder = new ViewHolder();
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.title_tv);
			viewHolder.tvContent = (TextView) convertView.findViewById(R.id.content_tv);
			viewHolder.loPictures = convertView.findViewById(R.id.info_pictures_layout);
			viewHolder.ivPicture1 = (NetworkImageView) convertView.findViewById(R.id.info_pictrue_1);
			viewHolder.ivPicture2 = (NetworkImageView) convertView.findViewById(R.id.info_pictrue_2);
			viewHolder.ivPicture3 = (NetworkImageView) convertView.findViewById(R.id.info_pictrue_3);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		InfoBean infoBean = getItem(position);
		viewHolder.tvTitle.setText(infoBean.getTitle());

		List<String> photoList = infoBean.getPhoto();
		if (photoList != null && photoList.size() > 0) {
			// Four leading spaces indent the first line of the content.
			viewHolder.tvContent.setText("    " + infoBean.getContent());
			viewHolder.loPictures.setVisibility(View.VISIBLE);
			// Only the first three URLs are used: five photos fill all three slots, and two photos
			// fill slots one and two and clear slot three.
			if (photoList.size() > 2) {
				viewHolder.ivPicture1.setImageUrl(photoList.get(0), RequestManager.getImageLoader());
				viewHolder.ivPicture2.setImageUrl(photoList.get(1), RequestManager.getImageLoader());
				viewHolder.ivPicture3.setImageUrl(photoList.get(2), RequestManager.getImageLoader());
			} else if (photoList.size() > 1) {
				viewHolder.ivPicture1.setImageUrl(photoList.get(0), RequestManager.getImageLoader());
				viewHolder.ivPicture2.setImageUrl(photoList.get(1), RequestManager.getImageLoader());
				// An empty URL makes the NetworkImageView drop whatever image this recycled slot
				// last held.
				viewHolder.ivPicture3.setImageUrl("", RequestManager.getImageLoader());
			} else if (photoList.size() == 1) {
				viewHolder.ivPicture1.setImageUrl(photoList.get(0), RequestManager.getImageLoader());
				viewHolder.ivPicture2.setImageUrl("", RequestManager.getImageLoader());
				viewHolder.ivPicture3.setImageUrl("", RequestManager.getImageLoader());
			}
		} else {
			// Without photos the content shows alone and the picture strip is hidden.
			viewHolder.tvContent.setVisibility(View.VISIBLE);
			viewHolder.tvContent.setText("    " + infoBean.getContent());
			viewHolder.loPictures.setVisibility(View.GONE);
		}

		return convertView;
	}

	public class ViewHolder {
		public TextView tvTitle;
		public TextView tvContent;
		public View loPictures;
		public NetworkImageView ivPicture1;
		public NetworkImageView ivPicture2;
		public NetworkImageView ivPicture3;

	}

}
