/*
 * Renders public report rows: getItemView fills the text fields from a ReportBean and clears the
 * three attachment views. setImage then restores up to three attachments as an image, a video icon
 * or an audio icon, each with its own click action. A Handler cycles three frames as the
 * background of the first attachment view. This happens when the row at tempPosition is bound
 * while isStart is set and that position lies between the values given to setFirst and setEnd;
 * message 5 stops the cycle. All rows share the handler and its target view.
 */
package com.zenrodor.gardencontrol.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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

public class PublicReportListAdapter<T> extends MyBaseAdapter<T> {

	private Context mContext;
	/**
	 * firstPosition and endPosition bound the rows in which the frame cycle may run; both are 0
	 * until setFirst and setEnd are called.
	 */
	private int firstPosition;
	private int endPosition;
	private MyHandler myHandler = new MyHandler();
	/**
	 * tempPosition -1 with isStart false means no row is animated; with these defaults, -1 <
	 * firstPosition (0), so each bind posts message 5.
	 */
	private int tempPosition = -1;
	private boolean isStart = false;

	public PublicReportListAdapter(Context context, List<T> list) {
		super(context, list);
		this.mContext = context;
	}

	public void setFirst(int first) {
		firstPosition = first;
	}

	public void setEnd(int end) {

		endPosition = end;
	}

	@Override
	protected View getItemView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			convertView = inflateItemView(R.layout.public_report_list_item);
			viewholder = new ViewHolder();
			viewholder.tvAddress = (TextView) convertView
					.findViewById(R.id.adress_tv);
			viewholder.tvTreeType = (TextView) convertView
					.findViewById(R.id.tree_type_tv);
			viewholder.tvSymptoms = (TextView) convertView
					.findViewById(R.id.epidemic_symptoms_tv);
			viewholder.tvReporter = (TextView) convertView
					.findViewById(R.id.reporter_tv);
			viewholder.tvTime = (TextView) convertView
					.findViewById(R.id.time_tv);

			viewholder.ivPicture1 = (NetworkImageView) convertView
					.findViewById(R.id.info_pictrue_1);
			viewholder.ivPicture2 = (NetworkImageView) convertView
					.findViewById(R.id.info_pictrue_2);
			viewholder.ivPicture3 = (NetworkImageView) convertView
					.findViewById(R.id.info_pictrue_3);

			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// The item is cast to ReportBean, so the list must hold ReportBean objects whatever T is.
		final ReportBean item = (ReportBean) getItem(position);
		// Area names two to five are joined in order with no separator, and null parts are
		// skipped; if all four are null the address is empty.
		StringBuffer address = new StringBuffer();
		if (item.getAreaname2() != null) {
			address.append(item.getAreaname2());
		}
		if (item.getAreaname3() != null) {
			address.append(item.getAreaname3());
		}
		if (item.getAreaname4() != null) {
			address.append(item.getAreaname4());
		}
		if (item.getAreaname5() != null) {
			address.append(item.getAreaname5());
		}
		
		viewholder.tvAddress.setText(address);
		// When the date is null the time is cleared, so a recycled view shows no other report's time.
		if (item.getRptdate() != null) {
			viewholder.tvTime.setText(item.getRptdate());
		} else {
			viewholder.tvTime.setText("");
		}
		// Symptom and tree type ids are turned into display text through the TreeUtil singleton.
		viewholder.tvSymptoms.setText(TreeUtil.getInstance()
				.getSymptomById(item.getSymptom()));
		viewholder.tvTreeType.setText(TreeUtil.getInstance().getTreeTypeById(
				item.getType()));
		viewholder.tvReporter.setText(item.getUsername());

		// Clearing before setImage matters: setImage only touches slots that have attachments, so
		// without this a recycled row would keep an earlier report's pictures, icons and click
		// actions.
		reset(viewholder);
		// The frame cycle is pointed at this row's first picture view. sendEmptyMessage only posts
		// message 1, which runs after this method returns, so its frame replaces any background
		// that setImage sets.
		if (tempPosition == position && isStart
				&& tempPosition <= endPosition && tempPosition >= firstPosition) {
			myHandler.setImage(viewholder.ivPicture1);
			myHandler.sendEmptyMessage(1);
		}

		// Once tempPosition lies outside the range, message 5 removes the pending frame messages,
		// stopping the cycle.
		if (tempPosition > endPosition || tempPosition < firstPosition) {
			myHandler.sendEmptyMessage(5);
		}

		setImage(viewholder, item, position);

		return convertView;
	}

	/**
	 * setImageUrl(null, null) drops the loaded image, and setBackgroundResource(0) removes any
	 * icon or animation frame.
	 */
	private void reset(ViewHolder viewholder) {
		viewholder.ivPicture1.setImageUrl(null, null);
		viewholder.ivPicture1.setBackgroundResource(0);
		viewholder.ivPicture1.setOnClickListener(null);

		viewholder.ivPicture2.setImageUrl(null, null);
		viewholder.ivPicture2.setOnClickListener(null);
		viewholder.ivPicture2.setBackgroundResource(0);

		viewholder.ivPicture3.setImageUrl(null, null);
		viewholder.ivPicture3.setOnClickListener(null);
		viewholder.ivPicture3.setBackgroundResource(0);
	}

	// file types: 3 image, 2 video, 1 audio
	private void setImage(ViewHolder viewholder, final ReportBean item,
			final int position) {
		// A null attachment array leaves all three slots as reset left them; only the first three
		// attachments are shown, one per slot.
		if (item.getAttlist() != null) {
			if (0 != item.getAttlist().length) {

				// The file type decides how the slot looks. An image is loaded by URL and opens
				// ImageActivity on tap, and a video shows video_big and plays through
				// MediaUtil.playVidio. An audio file shows audio_big and starts MusicService, and
				// any other type leaves the slot empty.
				int type = FileUpload.getFileType(item.getAttlist()[0]);
				if (type == 3) {

					viewholder.ivPicture1.setImageUrl(
							item.getAttlist()[0],
							RequestManager.getImageLoader());

					viewholder.ivPicture1
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent intent = new Intent(mContext,
											ImageActivity.class);
									intent.putExtra("imageUrl",
											item.getAttlist()[0]);
									mContext.startActivity(intent);
								}
							});

				} else if (type == 2) {

					viewholder.ivPicture1.setBackgroundResource(R.drawable.video_big);

					viewholder.ivPicture1
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									MediaUtil.playVidio(mContext,
											item.getAttlist()[0]);

								}
							});

				} else if (type == 1) {
					viewholder.ivPicture1.setBackgroundResource(R.drawable.audio_big);
					viewholder.ivPicture1.setOnClickListener(new View.OnClickListener() {
								
						@Override
						public void onClick(View v) {
							// 播放音频
							Intent intent = new Intent(mContext, MusicService.class);
							intent.putExtra("audioSrc", item.getAttlist()[0]);
							// The row position travels with the audio URL under the key "postion",
							// spelled as written, so whatever reads the intent must use that exact
							// key.
							intent.putExtra("postion", position);
							mContext.startService(intent);
						}
					});
					
				} else {
					viewholder.ivPicture1.setImageUrl(null, null);
					viewholder.ivPicture1.setOnClickListener(null);
				}

			} else {
				viewholder.ivPicture1.setImageUrl(null, null);
				viewholder.ivPicture1.setOnClickListener(null);
			}
			// Slots two and three follow the first slot's rules for indexes 1 and 2, each only
			// when the array is long enough; for example, two attachments fill slots one and two
			// and clear slot three.
			if (item.getAttlist().length > 1) {
				int type = FileUpload.getFileType(item.getAttlist()[1]);
				if (type == 3) {
					viewholder.ivPicture2.setImageUrl(
							item.getAttlist()[1],
							RequestManager.getImageLoader());
					viewholder.ivPicture2
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent intent = new Intent(mContext,
											ImageActivity.class);
									intent.putExtra("imageUrl",
											item.getAttlist()[1]);
									mContext.startActivity(intent);
								}
							});

				} else if (type == 2) {

					viewholder.ivPicture2.setBackgroundResource(R.drawable.video_big);
					viewholder.ivPicture2
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									MediaUtil.playVidio(mContext,
											item.getAttlist()[1]);
								}
							});
				}
				else if (type == 1) {

					viewholder.ivPicture2.setBackgroundResource(R.drawable.audio_big);
					viewholder.ivPicture2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// 播放音频
							Intent intent = new Intent(mContext, MusicService.class);
							intent.putExtra("audioSrc", item.getAttlist()[1]);
							intent.putExtra("postion", position);
							mContext.startService(intent);
							
						}
					});					
				}
				
				else {
					viewholder.ivPicture2.setImageUrl(null, null);
					viewholder.ivPicture2.setOnClickListener(null);
				}
			} else {
				viewholder.ivPicture2.setImageUrl(null, null);
				viewholder.ivPicture2.setOnClickListener(null);
			}
			if (item.getAttlist().length > 2) {
				int type = FileUpload.getFileType(item.getAttlist()[2]);
				if (type == 3) {
					viewholder.ivPicture3.setImageUrl(
							item.getAttlist()[2],
							RequestManager.getImageLoader());
					viewholder.ivPicture3
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent intent = new Intent(mContext,
											ImageActivity.class);
									intent.putExtra("imageUrl",
											item.getAttlist()[2]);
									mContext.startActivity(intent);
								}
							});
					
				} else if (type == 2) {

					viewholder.ivPicture3.setBackgroundResource(R.drawable.video_big);
					viewholder.ivPicture3
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									MediaUtil.playVidio(mContext,
											item.getAttlist()[2]);
								}
							});
					
				}
				else if (type == 1) {
					viewholder.ivPicture3.setBackgroundResource(R.drawable.audio_big);
					viewholder.ivPicture3.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// 播放音频
							Intent intent = new Intent(mContext, MusicService.class);
							intent.putExtra("audioSrc", item.getAttlist()[2]);
							intent.putExtra("postion", position);
							mContext.startService(intent);
						}
					});
					
				} else {
					viewholder.ivPicture3.setImageUrl(null, null);
					viewholder.ivPicture3.setOnClickListener(null);
				}
			} else {

				viewholder.ivPicture3.setImageUrl(null, null);
				viewholder.ivPicture3.setOnClickListener(null);
			}

		}
	}

	// cycles the playing animation frames; message 5 stops it
	class MyHandler extends Handler {

		/**
		 * This is the view whose background the cycle changes. setImage replaces it, so only the
		 * most recently bound matching row animates. handleMessage dereferences it for messages 1
		 * to 3, so it must be set before those arrive.
		 */
		public NetworkImageView ivPicture;
		/**
		 * The no-argument constructor binds the handler to the Looper of the thread that creates
		 * the adapter; the other constructor takes an explicit Looper.
		 */
		public MyHandler() {
			

		}
		public MyHandler(Looper looper) {
			
			super(looper);
		}

		public void setImage(NetworkImageView image) {
			ivPicture = image;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Each frame posts the next one after 1000 ms through the same handler: 1 shows
			// little01, 2 shows little02, 3 shows little04, then back to 1. This makes a
			// three-second loop that runs until message 5 removes the pending frames.
			switch (msg.what) {
			case 1:

				ivPicture.setBackgroundResource(R.drawable.little01);
				myHandler.sendEmptyMessageDelayed(2, 1000);
				break;
			case 2:
				ivPicture.setBackgroundResource(R.drawable.little02);
				myHandler.sendEmptyMessageDelayed(3, 1000);
				break;
			case 3:
				ivPicture.setBackgroundResource(R.drawable.little04);
				myHandler.sendEmptyMessageDelayed(1, 1000);
				break;
			case 5:

				myHandler.removeMessages(1);
				myHandler.removeMessages(2);
				myHandler.removeMessages(3);
				break;
			default:
				break;
			}
		}
	}

	public class ViewHolder {
		public TextView tvAddress, tvTreeType, tvSymptoms, tvReporter, tvTime;
		public NetworkImageView ivPicture1, ivPicture2, ivPicture3;
	}
}
