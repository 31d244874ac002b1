/*
 * Base for pop-up menu lists: it inflates and caches a menu row and shows the extra goneTv text
 * only on the last row. Subclasses fill each row by implementing onBindViewHolder, which runs
 * after that step.
 */
package com.zenrodor.gardencontrol.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrodor.gardencontrol.R;

import java.util.List;

public abstract class PopMenuListAdapter<T> extends MyBaseAdapter<T> {

	public PopMenuListAdapter(Context context, List<T> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			convertView = inflateItemView(R.layout.pop_menu_item);
			viewholder = new ViewHolder();
			viewholder.tvMenuItem = (TextView) convertView
					.findViewById(R.id.menu_item_tv);
			viewholder.goneTv = (TextView) convertView.findViewById(R.id.gone_tv);
			convertView.setTag(viewholder);
		}
		else {
			viewholder  = (ViewHolder) convertView.getTag();
		}
		// goneTv is set on every bind, not only at inflation, because a recycled last-row view
		// would otherwise keep it visible on another row.
		if (position == getCount() -1) {
			viewholder.goneTv.setVisibility(View.VISIBLE);
		}else {
			viewholder.goneTv.setVisibility(View.GONE);
		}
		onBindViewHolder(viewholder, position);
		return convertView;
	}
	
	public abstract void onBindViewHolder(ViewHolder viewholder,int position);

	public class ViewHolder {
		public TextView tvMenuItem,goneTv;
	}
}
