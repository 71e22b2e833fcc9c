/*
 * Binds NotificationModel rows into a ListView. Each recycled row keeps a ViewHolder in its tag,
 * and each row shows the time since the last update, the message, a rounded image cached in memory
 * and on disk, and a background that depends on read state. The adapter holds the caller's list
 * object itself, so removeItem and changes made elsewhere show after notifyDataSetChanged.
 */
package net.dalvavio.klse;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import com.nostra13.universalimageloader.core.assist.FailReason;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.List;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.model.NotificationModel;

public class NotificationsAdapter extends BaseAdapter implements View.OnClickListener {
	String TAG = "NotificationAdapter";
	/**
	 * This is the same list object passed to the constructor.
	 */
	private List<NotificationModel> entries;
	private Context context;
	private DisplayImageOptions options;

	public NotificationsAdapter(Context context, List<NotificationModel> entries) {
		this.context = context;
		this.entries = entries;
		// RoundedBitmapDisplayer(5, 0) gives a corner radius of 5 pixels and no margin.
		this.options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(5, 0))
				.build();
	}

	@Override
	public int getCount(){
		return entries.size();
	}

	public List<NotificationModel> getData(){
		return entries;
	}

	@Override
	public Object getItem(int i){
		return entries.get(i);
	}

	@Override
	public long getItemId(int i){
		// The id is the position, so a row's id changes when earlier rows are removed.
		return i;
	}

	@Override
	public boolean isEnabled(int position){
		// Every real position counts as enabled; only -1 is disabled.
		if(position == -1) {
			return false;
		}
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		ViewHolder holder = null;

		// A row is inflated only when there is no recycled view, and its holder is saved as the
		// tag so later binds skip the findViewById calls.
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.item_stock_notification, null);
			holder.tv_datetime = (TextView) convertView.findViewById(R.id.tv_datetime);
			holder.tv_message = (TextView) convertView.findViewById(R.id.textMessage);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			holder.view = (LinearLayout) convertView.findViewById(R.id.llMain);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		NotificationModel entry = entries.get(position);

		Date date = entry.updated;
		// The time text is filled only when updated is present, and cleared otherwise.
		if(date != null){
			Log.i(TAG, date.toString());
			// The updated time is converted to local time and then formatted relative to now.
			holder.tv_datetime.setText(Helper.getTimeAgo3(Helper.toLocalDate(entry.updated).getTime()));
		} else {
			holder.tv_datetime.setText("");
		}

		holder.tv_message.setText(entry.message);

		// A failed image load is only logged.
		ImageLoader.getInstance().displayImage(entry.image_url, holder.imageView, this.options, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String s, View view){}
			@Override
			public void onLoadingFailed(String s, View view, FailReason failReason){
				Log.i(TAG,"Failed image on uri: " + s);
			}
			@Override
			public void onLoadingComplete(String s, View view, Bitmap bitmap){}
			@Override
			public void onLoadingCancelled(String s, View view){}
		});

		// A row is shown transparent only when is_read is exactly 1; any other value gets the dark
		// unread background.
		if(entry.is_read == 1){
			holder.view.setBackgroundColor(Color.TRANSPARENT);
		}
		else{
			holder.view.setBackgroundColor(Color.parseColor("#454545"));
		}


		// The row view itself takes no clicks or focus, so it does not consume touches, leaving
		// clicks to the ListView's item listener.
		convertView.setClickable(false);
		convertView.setFocusable(false);
		convertView.setEnabled(false);

		return convertView;

	}

	@Override
	public void onClick(View v){
		this.notifyDataSetChanged();
	}

	static class ViewHolder {
		TextView tv_datetime;
		TextView tv_message;
		ImageView imageView;
		LinearLayout view;
	}

	/**
	 * This removes the entry from the shared list, so the caller's list loses it too.
	 */
	public void removeItem(int position){
		entries.remove(position);
		notifyDataSetChanged();
	}
}
