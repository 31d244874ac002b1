/*
 * Binds pending-diagnosis items into rows of the shared diagnosed_list_item layout: submitter
 * name, an address joined from area levels 2 to 5, and the report date. Rows are recycled through
 * a ViewHolder kept as the view tag. Every bind therefore rewrites all three text views. Although
 * generic in T, getItemView casts each item to ToBeDiagnoseBean, so any other element type throws
 * ClassCastException.
 */
package com.zenrodor.gardencontrol.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrodor.gardencontrol.R;
import com.zenrodor.gardencontrol.model.ToBeDiagnoseBean;

import java.util.List;

public class DiagnosedUnDoneListAdapter<T> extends MyBaseAdapter<T> {

	public DiagnosedUnDoneListAdapter(Context context, List<T> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The layout is inflated and its views are looked up only for a fresh row; recycled rows
		// reuse the cached holder.
		if (convertView == null) {
			convertView = inflateItemView(R.layout.diagnosed_list_item);
			viewHolder = new ViewHolder();
			viewHolder.tvSubmitterName = (TextView) convertView.findViewById(R.id.submitter_name_tv);
			viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.adress_tv);
			viewHolder.tvTime = (TextView) convertView.findViewById(R.id.time_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		ToBeDiagnoseBean toBeDiagnoseBean = (ToBeDiagnoseBean) getItem(position);
		viewHolder.tvSubmitterName.setText(toBeDiagnoseBean.getUsername());
		// Null area levels are skipped and the rest are appended with no separator, so levels
		// "North" and "Bed2" give "NorthBed2".
		StringBuffer stringBuffer = new StringBuffer();

		if (toBeDiagnoseBean.getAreaname2() != null) {
			stringBuffer.append(toBeDiagnoseBean.getAreaname2());
		}
		if (toBeDiagnoseBean.getAreaname3() != null) {
			stringBuffer.append(toBeDiagnoseBean.getAreaname3());
		}
		if (toBeDiagnoseBean.getAreaname4() != null) {
			stringBuffer.append(toBeDiagnoseBean.getAreaname4());
		}
		if (toBeDiagnoseBean.getAreaname5() != null) {
			stringBuffer.append(toBeDiagnoseBean.getAreaname5());
		}

		viewHolder.tvAddress.setText(stringBuffer);
		// A null date clears the time a recycled row last showed.
		if (toBeDiagnoseBean.getRptdate() != null) {
			viewHolder.tvTime.setText(toBeDiagnoseBean.getRptdate());
		} else {
			viewHolder.tvTime.setText("");
		}
		return convertView;
	}

	public class ViewHolder {
		public TextView tvSubmitterName;
		public TextView tvAddress;
		public TextView tvTime;
	}

}
