/*
 * Inflates home list rows and caches the row's network image view in a ViewHolder tag so recycled
 * rows skip the lookup. Nothing from the item at the position is bound, so every row shows the
 * layout's own default content. Only the image view is looked up, and the two date fields of the
 * holder stay null.
 */
package com.zenrodor.gardencontrol.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zenrodor.gardencontrol.R;

import java.util.List;

public class HomeListAdapter<T> extends MyBaseAdapter<T> {

	public HomeListAdapter(Context context, List<T> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflateItemView(R.layout.home_list_item);
			viewHolder = new ViewHolder();
			viewHolder.ivBackgroud = (NetworkImageView) convertView.findViewById(R.id.home_item_iv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		
		return convertView;
	}

	public class ViewHolder {
		public NetworkImageView ivBackgroud;
		public TextView tvBeginDate;
		public TextView tvEndDate;
	}

}
