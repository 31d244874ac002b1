/*
 * Fills each pop-up menu row with the area name of the AreaBean at that position, using the row
 * holder supplied by PopMenuListAdapter.
 */
package com.zenrodor.gardencontrol.adapter;

import android.content.Context;

import com.zenrodor.gardencontrol.model.AreaBean;

import java.util.List;

public class AreaListAdapter extends PopMenuListAdapter<AreaBean> {

	public AreaListAdapter(Context context, List<AreaBean> list) {
		super(context, list);
	}

	@Override
	public void onBindViewHolder(ViewHolder viewHolder, int position) {
		AreaBean areaBean = getItem(position);

		viewHolder.tvMenuItem.setText(areaBean.getAreaname());

	}

}
