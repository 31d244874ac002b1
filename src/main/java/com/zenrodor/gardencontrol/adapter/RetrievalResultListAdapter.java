/*
 * Lists case retrieval results, binding each result's name, description and first photo into a
 * recycled row that holds one network image and two text views.
 */
package com.zenrodor.gardencontrol.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zenrodor.gardencontrol.R;
import com.zenrodor.gardencontrol.model.CaseRetrievalResultBean;
import com.zenrodor.gardencontrol.request.RequestManager;

import java.util.List;

public class RetrievalResultListAdapter extends
		MyBaseAdapter<CaseRetrievalResultBean> {

	public RetrievalResultListAdapter(Context context,
			List<CaseRetrievalResultBean> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			convertView = inflateItemView(R.layout.result_list_item);
			viewholder = new ViewHolder();
			viewholder.ivCase = (NetworkImageView) convertView
					.findViewById(R.id.case_iv);
			viewholder.tvName = (TextView) convertView
					.findViewById(R.id.case_name_tv);
			viewholder.tvDesc = (TextView) convertView
					.findViewById(R.id.case_desc_tv);
			convertView.setTag(viewholder);
		}
		else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		CaseRetrievalResultBean item = getItem(position);
		viewholder.tvName.setText(item.getName());
		viewholder.tvDesc.setText(item.getDesc());
		// A null or empty photo array clears the image with setImageUrl(null, null), so a recycled
		// row never keeps the previous result's picture; photos after the first are not shown.
		if (item.getPhotos() != null && item.getPhotos().length > 0) {
			viewholder.ivCase.setImageUrl(item.getPhotos()[0],
					RequestManager.getImageLoader());
		}
		else {
			viewholder.ivCase.setImageUrl(null, null);
		}
		return convertView;
	}

	public class ViewHolder {
		public NetworkImageView ivCase;
		public TextView tvName, tvDesc;
	}
}
