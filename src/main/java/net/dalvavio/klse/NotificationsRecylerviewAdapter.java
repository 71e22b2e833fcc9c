/*
 * Binds a list of notification models to rows that show a time-ago date, the message and a rounded
 * image, and highlights unread rows. Tapping a row asks the server to mark an unread notification
 * as read. It then opens a screen chosen by class_name: the price alert tabs, comment replies, a
 * news article, or an http URL in a browser. Long-pressing a row whose from_id is not "0" offers
 * Delete. Delete removes the row from the list at once, sends a server delete, and shows a
 * Snackbar whose UNDO puts the row back and asks the server to restore it. The adapter holds the
 * caller's list object itself, so both sides see every removal and reinsert.
 */
package net.dalvavio.klse;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.safedk.android.utils.Logger;

import java.util.List;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.NotificationModel;
import net.dalvavio.klse.rest.RestNotification;

public class NotificationsRecylerviewAdapter extends RecyclerView.Adapter<NotificationsRecylerviewAdapter.MyViewHolder> implements View.OnClickListener {

	String TAG = "NotificationAdapter";
	/**
	 * The constructor casts its Context to AppCompatActivity, so it must be given an activity of
	 * that type or it throws ClassCastException.
	 */
	private AppCompatActivity context;
	private List<NotificationModel> entries;
	/**
	 * Shared by every row: images are cached in memory and on disk, follow EXIF orientation, and
	 * get rounded corners of radius 5 with margin 0.
	 */
	private DisplayImageOptions options;

	public class MyViewHolder extends RecyclerView.ViewHolder {
		public TextView tv_message,tv_datetime;
		public LinearLayout view;
		public ImageView imageView;

		public MyViewHolder(View itemView) {
			super(itemView);

			tv_datetime = (TextView) itemView.findViewById(R.id.tv_datetime);
			tv_message = (TextView) itemView.findViewById(R.id.tv_message);

			imageView = (ImageView) itemView.findViewById(R.id.iv_image);
			view = itemView.findViewById(R.id.view);

			itemView.setOnClickListener(new View.OnClickListener(){
				public void onClick(View clickedView) {
					// The holder reports NO_POSITION while its row is being removed or laid out,
					// and entries.get(-1) would throw.
					if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

					NotificationModel obj = entries.get(getAdapterPosition());
					// mark as read
					final RestNotification noter = new RestNotification(context);
					// Only unread (0) notifications hit the server. On success the captured model
					// object, not a list index, is set to read, and a full refresh lets
					// onBindViewHolder drop the unread background. A failure is only logged and
					// the row stays unread.
					if (obj.is_read == 0) {
						noter.update_read(String.valueOf(obj.id), new RestNotification.UpdateCallback(){
							@Override public void onUpdateCompleted() {
								Log.i(TAG, "notif/read success");
								obj.is_read = 1;
								outerAdapter().notifyDataSetChanged();
							}
							@Override public void onError(int errorCode) {
								Log.i(TAG, "notif/read fail" + errorCode);
							}
						});
					}
					// open page
					if (obj.class_name.equals("alert")) {
						// The target tab is not passed in the bundle, which stays empty. It is
						// handed over through default SharedPreferences under "alertTabsPosition"
						// = 1.
						Intent intent = new Intent(context, PriceAlertTabsActivity.class);
						Bundle bundle = new Bundle();
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
						prefs.edit().putInt("alertTabsPosition", 1).apply();
						intent.putExtras(bundle);
						safeStartActivity(context, intent);
					} else if ((obj.class_name.equals("comment"))) {
						// Replies open the thread of their parent, keyed by parent_id. Top-level
						// comments open only when their application is "news", and do nothing
						// otherwise.
						if (obj.comment.parent_id != 0) { // if comment is a reply
							Intent intent = new Intent(context, CommentRepliesActivity.class);
							Bundle bundle = new Bundle();
							bundle.putLong("comment_id", obj.comment.parent_id);
							intent.putExtras(bundle);
							safeStartActivity(context, intent);
							context.overridePendingTransition(R.anim.slide_in, R.anim.slide_in);
						} else if (obj.application.name.equals("news")) {
							Intent intent = new Intent(context, NewsPagerActivity.class);
							Bundle bundle = new Bundle();
							// The news id is stored as a string on the model and converted with
							// Helper.parseLong before it goes into the long extra.
							bundle.putLong("NewsId", Helper.parseLong(obj.application.id));
							intent.putExtras(bundle);
							safeStartActivity(context, intent);
						}
					} else { // open url
						// Any other class_name opens only a non-null URL starting with "http",
						// which also matches https. Other schemes and null URLs are ignored.
						if (obj.url != null && obj.url.startsWith("http")) {
							MyLog.i(TAG, "click url " + obj.url);
							Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(obj.url));
							safeStartActivity(context, browser);
						}
					}
				}
			});
			itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (getAdapterPosition() == RecyclerView.NO_POSITION) return false;
					// Rows with from_id "0" get no delete menu, and returning false leaves the
					// long press unconsumed.
					if (entries.get(getAdapterPosition()).from_id.equals("0")) return false;
					PopupMenu popup = new PopupMenu(v.getContext(), tv_message);
					Menu menu = popup.getMenu();
					menu.add(0, 0, 0,"Delete");
					popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(MenuItem item) {
							// The position is read again at menu click time, because rows may have
							// moved since the long press.
							if (getAdapterPosition() == RecyclerView.NO_POSITION) return false;

							final int position;
							final NotificationModel model;

							// The position and model are kept before removal so UNDO can reinsert
							// the same object at the same index.
							position = getAdapterPosition();
							model = entries.get(getAdapterPosition());
							entries.remove(getAdapterPosition());
							outerAdapter().notifyItemRemoved(position);
							// Rebinds the rows that shifted up. For example, with 5 rows, deleting
							// index 1 leaves 4 rows, and rows 1 to 3 are notified (count 4 - 1 =
							// 3).
							outerAdapter().notifyItemRangeChanged(position, entries.size() - position);


							final RestNotification noter = new RestNotification(v.getContext());
							// The server result is ignored, so a failed delete does not bring the
							// row back locally.
							noter.delete(String.valueOf(model.id), new RestNotification.UpdateCallback(){
								@Override public void onError(int errorCode) {}
								@Override public void onUpdateCompleted() {
								}
							});

							// The Snackbar anchors on this row's inner layout. The 5000 ms set
							// next replaces LENGTH_LONG.
							Snackbar snackbar = Snackbar.make(view, "Item was removed from the list.", Snackbar.LENGTH_LONG);
							snackbar.setDuration(5000);
							snackbar.setAction("UNDO", new View.OnClickListener() {
								@Override
								public void onClick(View view) {
									// The index saved at deletion must still lie within 0..size of
									// the current list for the reinsert to succeed.
									restoreItem(model, position);

									// The restore request's outcome is ignored, just as the delete
									// request's is.
									new RestNotification(v.getContext()).restore(String.valueOf(model.id), new RestNotification.UpdateCallback(){
										@Override public void onError(int errorCode) {}
										@Override public void onUpdateCompleted() {}
									});
								}
							});
							snackbar.setActionTextColor(Color.YELLOW);
							snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), android.R.color.holo_red_dark));
							snackbar.show();
							return true;
						}
					});
					popup.show();
					return true;
				}
			});

		}

		/**
		 * Lets the anonymous listeners inside the holder call the enclosing adapter's notify
		 * methods.
		 */
		final NotificationsRecylerviewAdapter outerAdapter() {
			return NotificationsRecylerviewAdapter.this;
		}
	}

	public NotificationsRecylerviewAdapter(Context context, List<NotificationModel> inEntries) {
		this.context = (AppCompatActivity) context;
		this.entries = inEntries;
		this.options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(5, 0))
				.build();
	}

	// Starts the activity unless the intent is null.
	public static void safeStartActivity(Context context, Intent intent) {
		// The marker line is logged before the null check, so it is written even when nothing is
		// started.
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) return;
		context.startActivity(intent);
	}

	/**
	 * getCount, getItem, getItemId and isEnabled are list-adapter style helpers and not
	 * RecyclerView overrides. getItemId returns the position, so ids shift after a deletion.
	 */
	public int getCount() {
		return this.entries.size();
	}

	public List<NotificationModel> getData() { return this.entries; }

	public Object getItem(int position) {
		return this.entries.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only -1 counts as disabled, and every other position is treated as enabled.
	 */
	public boolean isEnabled(int position) {
		return position != -1;
	}

	@Override public int getItemCount() { return this.entries.size(); }

	/**
	 * Used as a click listener, the adapter simply rebinds every row.
	 */
	@Override public void onClick(View view) {
		notifyDataSetChanged();
	}

	/**
	 * Removes the row locally with a full refresh, and contacts no server.
	 */
	public void removeItem(int position) {
		entries.remove(position);
		notifyDataSetChanged();
	}

	public void restoreItem(NotificationModel item, int position) {
		entries.add(position, item);
		// notify item added by position
		notifyItemInserted(position);
	}

	@Override public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
		NotificationModel notificationModel = this.entries.get(position);

		// When updated is null, the date text is cleared so a recycled holder shows no earlier date.
		if (notificationModel.updated != null) {
			Log.i(TAG, notificationModel.updated.toString());
			// The updated value is converted to local time, then to epoch milliseconds, and
			// formatted as relative text.
			holder.tv_datetime.setText(Helper.getTimeAgo3(Helper.toLocalDate(notificationModel.updated).getTime()));
		} else {
			holder.tv_datetime.setText("");
		}
		holder.tv_message.setText(notificationModel.message);

		// Loads the image asynchronously through the shared ImageLoader singleton with the
		// adapter's options. A failure is only logged with the image URI.
		ImageLoader.getInstance().displayImage(notificationModel.image_url, holder.imageView, this.options, new ImageLoadingListener() {
			@Override public void onLoadingStarted(String imageUri, View view) {
			}
			@Override public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				Log.i(TAG, "Failed image on uri: " + imageUri);
			}
			@Override public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			}
			@Override public void onLoadingCancelled(String imageUri, View view) {
			}
		});
		// Only is_read == 1 gives a transparent background, and any other value gets the fixed
		// unread color.
		if (notificationModel.is_read == 1) holder.view.setBackgroundColor(Color.TRANSPARENT);
		else holder.view.setBackgroundColor(Color.parseColor("#454545"));
	}

	@NonNull @Override public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// The inflater passes false for attachToRoot because RecyclerView attaches the row view
		// itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_notification, parent, false);
		return new MyViewHolder(view);
	}


}
