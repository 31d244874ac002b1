/*
 * Fills each pop-up menu row with a tree type's name and reuses the row inflation and last-row
 * marker from PopMenuListAdapter.
 */
package com.zenrodor.gardencontrol.adapter;

import android.content.Context;

import com.zenrodor.gardencontrol.model.TreeTypeBean;

import java.util.List;

public class TreeTypeListAdapter extends PopMenuListAdapter<TreeTypeBean> {

	public TreeTypeListAdapter(Context context, List<TreeTypeBean> list) {
		super(context, list);
	}

	@Override
	public void onBindViewHolder(ViewHolder viewholder, int position) {
		TreeTypeBean item = getItem(position);
		viewholder.tvMenuItem.setText(item.getTreetypename());
	}
}
