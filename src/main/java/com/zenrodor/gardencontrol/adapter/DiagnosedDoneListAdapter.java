/*
 * Binds report items into rows of the diagnosed list: submitter name, an address and the report
 * date. A ViewHolder stored as the row's tag caches the three text views, so a recycled row skips
 * findViewById but must have every field rewritten. The class is generic in T, yet getItemView
 * casts each item to ReportBean, so the list must hold only ReportBean objects or binding throws
 * ClassCastException.
 */
package com.zenrodor.gardencontrol.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrodor.gardencontrol.R;
import com.zenrodor.gardencontrol.model.ReportBean;

import java.util.List;

public class DiagnosedDoneListAdapter<T> extends MyBaseAdapter<T> {

	public DiagnosedDoneListAdapter(Context context, List<T> list) {
		super(context, list);
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The row is inflated only when there is no view to recycle, and its holder is attached
		// for later reuse.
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

		ReportBean reportBean = (ReportBean) getItem(position);
		viewHolder.tvSubmitterName.setText(reportBean.getUsername());
		// The address joins area names of levels 2 to 5 in order with no separator, skipping
		// nulls. For example, "East" and null and "Row3" and null gives "EastRow3".
		StringBuffer stringBuffer = new StringBuffer();

		if (reportBean.getAreaname2() != null) {
			stringBuffer.append(reportBean.getAreaname2());
		}
		if (reportBean.getAreaname3() != null) {
			stringBuffer.append(reportBean.getAreaname3());
		}
		if (reportBean.getAreaname4() != null) {
			stringBuffer.append(reportBean.getAreaname4());
		}
		if (reportBean.getAreaname5() != null) {
			stringBuffer.append(reportBean.getAreaname5());
		}

		viewHolder.tvAddress.setText(stringBuffer);
		// With a null date the time is cleared, so a recycled row shows no other item's time.
		if (reportBean.getRptdate() != null) {
			viewHolder.tvTime.setText(reportBean.getRptdate());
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
