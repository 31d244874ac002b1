/*
 * Binds ReportBean items into the user's report rows: an address joined from area levels 2 to 5,
 * the report date, and symptom and tree type names looked up by id through TreeUtil. Each row also
 * has three attachment slots. Every bind first clears the slots with reset and then fills them
 * with setImage according to FileUpload.getFileType. Type 3 loads as a network image and opens
 * ImageActivity on tap, type 2 shows a video icon and plays through MediaUtil, and type 1 shows an
 * audio icon and starts MusicService. Items are cast to ReportBean, so the list must hold only
 * that type.
 */
package com.zenrodor.gardencontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zenrodor.gardencontrol.ImageActivity;
import com.zenrodor.gardencontrol.R;
import com.zenrodor.gardencontrol.model.ReportBean;
import com.zenrodor.gardencontrol.request.RequestManager;
import com.zenrodor.gardencontrol.utils.FileUpload;
import com.zenrodor.gardencontrol.utils.MediaUtil;
import com.zenrodor.gardencontrol.utils.MusicService;
import com.zenrodor.gardencontrol.utils.TreeUtil;

import java.util.List;

public class MyReportListAdapter<T> extends MyBaseAdapter<T> {

	/**
	 * The click listeners call startActivity and startService on this context.
	 */
	private Context mContext;

	public MyReportListAdapter(Context context, List<T> list) {
		super(context, list);
		mContext = context;
	}

	@Override
	protected View getItemView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflateItemView(R.layout.my_report_list_item);
			viewHolder = new ViewHolder();
			viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.adress_tv);
			viewHolder.tvTreeType = (TextView) convertView.findViewById(R.id.tree_type_tv);
			viewHolder.tvSymptoms = (TextView) convertView.findViewById(R.id.epidemic_symptoms_tv);
			viewHolder.tvTime = (TextView) convertView.findViewById(R.id.time_tv);
			viewHolder.ivPicture1 = (NetworkImageView) convertView.findViewById(R.id.info_pictrue_1);
			viewHolder.ivPicture2 = (NetworkImageView) convertView.findViewById(R.id.info_pictrue_2);
			viewHolder.ivPicture3 = (NetworkImageView) convertView.findViewById(R.id.info_pictrue_3);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The item is final because the slot click listeners capture it to read the attachment
		// URLs when tapped.
		final ReportBean reportBean = (ReportBean) getItem(position);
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
		if (reportBean.getRptdate() != null) {
			viewHolder.tvTime.setText(reportBean.getRptdate());
		}

		// TreeUtil turns the stored symptom and tree type ids into display text.
		viewHolder.tvSymptoms.setText(TreeUtil.getInstance().getSymptomById(reportBean.getSymptom()));
		viewHolder.tvTreeType.setText(TreeUtil.getInstance().getTreeTypeById(reportBean.getType()));

		// reset must run before setImage, because setImage sets only what each type needs. For
		// example, type 3 sets an image but no background, so without reset a recycled row's video
		// icon would stay behind a new picture.
		reset(viewHolder);
		setImage(viewHolder, reportBean, position);
		return convertView;
	}

	/**
	 * Clears the image URL, background drawable and click listener of all three slots. This way no
	 * attachment or tap action from an earlier item survives on a recycled row.
	 */
	private void reset(ViewHolder viewHolder) {
		viewHolder.ivPicture1.setImageUrl(null, null);
		viewHolder.ivPicture1.setBackgroundResource(0);
		viewHolder.ivPicture1.setOnClickListener(null);

		viewHolder.ivPicture2.setImageUrl(null, null);
		viewHolder.ivPicture2.setOnClickListener(null);
		viewHolder.ivPicture2.setBackgroundResource(0);

		viewHolder.ivPicture3.setImageUrl(null, null);
		viewHolder.ivPicture3.setOnClickListener(null);
		viewHolder.ivPicture3.setBackgroundResource(0);
	}

	/**
	 * Slot n shows attachment n for n from 0 to 2, and attachments past the third are ignored. If
	 * getFileType returns 3 for the first entry and 2 for the second, slot one loads the image,
	 * slot two gets the video icon and slot three is cleared.
	 */
	private void setImage(ViewHolder viewHolder, final ReportBean item, final int position) {
		final String[] attlist = item.getAttlist();
		// A null attachment array leaves all three slots as reset cleared them.
		if (attlist != null) {
			if (attlist.length != 0) {
				int type = FileUpload.getFileType(item.getAttlist()[0]);
				// Any value other than 3, 2 or 1 falls to the last branch and leaves the slot
				// empty with no click action.
				if (type == 3) {
					viewHolder.ivPicture1.setImageUrl(item.getAttlist()[0], RequestManager.getImageLoader());
					viewHolder.ivPicture1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// ImageActivity receives the tapped URL under the "imageUrl" extra.
							Intent intent = new Intent(mContext, ImageActivity.class);
							intent.putExtra("imageUrl", item.getAttlist()[0]);
							mContext.startActivity(intent);
						}
					});
				} else if (type == 2) {
					// Video and audio slots show a background drawable instead of loading the URL
					// as an image.
					viewHolder.ivPicture1.setBackgroundResource(R.drawable.video_big);
					viewHolder.ivPicture1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MediaUtil.playVidio(mContext, item.getAttlist()[0]);
						}
					});
				} else if (type == 1) {
					viewHolder.ivPicture1.setBackgroundResource(R.drawable.audio_big);
					viewHolder.ivPicture1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The service gets the attachment URL under "audioSrc" and the row
							// position under "postion", with the keys spelled exactly as here.
							Intent intent = new Intent(mContext, MusicService.class);
							intent.putExtra("audioSrc", item.getAttlist()[0]);
							intent.putExtra("postion", position);
							mContext.startService(intent);
						}
					});

				} else {
					viewHolder.ivPicture1.setImageUrl(null, null);
					viewHolder.ivPicture1.setOnClickListener(null);
				}
			} else {
				viewHolder.ivPicture1.setImageUrl(null, null);
				viewHolder.ivPicture1.setOnClickListener(null);

			}

			// The second slot is filled only when there are at least two attachments; otherwise it
			// is cleared.
			if (attlist.length > 1) {
				int type = FileUpload.getFileType(item.getAttlist()[1]);
				if (type == 3) {
					viewHolder.ivPicture2.setImageUrl(item.getAttlist()[1], RequestManager.getImageLoader());
					viewHolder.ivPicture2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext, ImageActivity.class);
							intent.putExtra("imageUrl", item.getAttlist()[1]);
							mContext.startActivity(intent);
						}
					});
				} else if (type == 2) {
					viewHolder.ivPicture2.setBackgroundResource(R.drawable.video_big);
					viewHolder.ivPicture2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MediaUtil.playVidio(mContext, item.getAttlist()[1]);
						}
					});
				} else if (type == 1) {
					viewHolder.ivPicture2.setBackgroundResource(R.drawable.audio_big);
					viewHolder.ivPicture2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext, MusicService.class);
							intent.putExtra("audioSrc", item.getAttlist()[1]);
							intent.putExtra("postion", position);
							mContext.startService(intent);
						}
					});
				} else {
					viewHolder.ivPicture2.setImageUrl(null, null);
					viewHolder.ivPicture2.setOnClickListener(null);
				}
			} else {
				viewHolder.ivPicture2.setImageUrl(null, null);
				viewHolder.ivPicture2.setOnClickListener(null);
			}

			// The third slot follows the same rule and needs at least three attachments.
			if (attlist.length > 2) {
				int type = FileUpload.getFileType(item.getAttlist()[2]);
				if (type == 3) {
					viewHolder.ivPicture3.setImageUrl(item.getAttlist()[2], RequestManager.getImageLoader());
					viewHolder.ivPicture3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext, ImageActivity.class);
							intent.putExtra("imageUrl", item.getAttlist()[2]);
							mContext.startActivity(intent);
						}
					});
				} else if (type == 2) {
					viewHolder.ivPicture3.setBackgroundResource(R.drawable.video_big);
					viewHolder.ivPicture3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							MediaUtil.playVidio(mContext, item.getAttlist()[2]);
						}
					});
				} else if (type == 1) {
					viewHolder.ivPicture3.setBackgroundResource(R.drawable.audio_big);
					viewHolder.ivPicture3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext, MusicService.class);
							intent.putExtra("audioSrc", item.getAttlist()[2]);
							intent.putExtra("postion", position);
							mContext.startService(intent);
						}
					});
				} else {
					viewHolder.ivPicture3.setImageUrl(null, null);
					viewHolder.ivPicture3.setOnClickListener(null);
				}
			} else {
				viewHolder.ivPicture3.setImageUrl(null, null);
				viewHolder.ivPicture3.setOnClickListener(null);
			}
		}
	}

	/**
	 * The holder caches the four text views and the three attachment slots, so recycled rows skip
	 * findViewById.
	 */
	public class ViewHolder {
		public TextView tvAddress;
		public TextView tvTreeType;
		public TextView tvSymptoms;
		public TextView tvTime;
		public NetworkImageView ivPicture1;
		public NetworkImageView ivPicture2;
		public NetworkImageView ivPicture3;

	}

}
