/*
 * Shows the user's watchlists as fetched from the server, each with a switch for news
 * notifications, and checks notification permission on entry. When sync is off, onResume shows a
 * login prompt in place of the list. When sync is on, it loads the list on a background task and
 * binds it to the adapter on the UI thread. Flipping a switch updates the model in memory and
 * sends the change on a new thread. A refused permission request, or notifications switched off
 * below API 33, leads to a dialog that points the user to the app's notification settings.
 */
package net.dalvavio.klse;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.database.WatchlistNameDBAdapter;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.WatchlistNameModel;
import net.dalvavio.klse.rest.RestSettings;
import net.dalvavio.klse.rest.RestWatchlistName;

public class WatchlistNotificationActivity extends SherlockTrackedActivity {
	String TAG = "WatchlistNotif";

	Context mContext;
	LinearLayout layoutLogin;
	ListView listview;
	Button buttonLogin;
	ProgressBar progressBar;
	WatchlistNotificationAdapter adapter;
	/**
	 * Starts empty and is replaced by the server result in onResume; the adapter shares whatever
	 * list it is handed.
	 */
	List<WatchlistNameModel> listWatchlistNames = new ArrayList<>();
	private ActivityResultLauncher<String> requestPermissionLauncher;

	/**
	 * registerForActivityResult must be called before the activity is started, so the launcher is
	 * registered at construction and not later in the lifecycle.
	 */
	public WatchlistNotificationActivity() {
		// Register the permissions callback, which handles the user's response to the
		// system permissions dialog. Save the return value, an instance of
		// ActivityResultLauncher, as an instance variable.
		requestPermissionLauncher =
				registerForActivityResult(new ActivityResultContracts.RequestPermission(),
						isGranted -> {
							// A refusal leads to the explanatory dialog; a grant needs no further
							// step.
							if (!isGranted) {
								showPermissionDialog();
							}
						});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme and the window feature are set before super.onCreate and setContentView,
		// because window features must be requested before content is added.
		setTheme(R.style.AppTheme);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		super.onCreate(savedInstanceState);

		mContext = this;

		setContentView(R.layout.activity_watchlist_notification);

		layoutLogin = (LinearLayout) findViewById(R.id.linearlayout_login);
		progressBar = (ProgressBar)findViewById(R.id.progressbar);
		progressBar.setVisibility(View.GONE);

		buttonLogin = (Button)findViewById(R.id.button_login);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		WatchlistNameDBAdapter dbAdapter = new WatchlistNameDBAdapter(this);
		dbAdapter.open();
		dbAdapter.close();

		listview = (ListView) findViewById(R.id.listview);
		listview.setClickable(false);
		buttonLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starting LoginActivity leaves this activity in the back stack, so onResume runs
				// again when the user returns and re-checks sync.
				Intent intent = new Intent(mContext, LoginActivity.class);
				startActivity(intent);
			}
		});

		checkNotificationEnabled(this);
	}

	private void checkNotificationEnabled(Context context) {
		// On API 33 and above, posting notifications needs the POST_NOTIFICATIONS runtime
		// permission. Both branches below launch the same request and differ only in their log
		// line.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			// Check if the user has already granted the permission
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
					!= PackageManager.PERMISSION_GRANTED) {
				// If they haven't granted the permission, check if they've rejected the permission before
				if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
					// If they've rejected the permission before, request it again
					Log.i(TAG, "shouldShowRequestPermissionRationale");
					requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
				} else {
					// If they haven't rejected the permission before, request it
					requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
					Log.i(TAG, "requestPermissions");
				}
			}
		} else { // For versions 12.x or below, use the existing code to check if notifications are enabled
			// Below API 33 there is no runtime permission to request, so the code only checks
			// whether the user has turned notifications off.
			boolean isNotificationEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
			if (!isNotificationEnabled) {
				showPermissionDialog();
			}
		}
	}

	/**
	 * Reached from a refused request or from disabled notifications. Enable hands over to
	 * Helper.goToAppNotification, and Cancel just closes the dialog.
	 */
	private void showPermissionDialog() {
		// Show a dialog explaining why the permission is needed
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("App Notification disabled");
		builder.setMessage("To receive watchlist News notification, enable App Notification.");
		builder.setPositiveButton("Enable", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				Helper.goToAppNotification(mContext);
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Do nothing
			}
		});
		builder.show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
		}
		// Home finishes the activity, and every item is still passed on to the superclass.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Checked on each resume, so logging in and coming back shows the list without recreating
		// the activity.
		if (!RestSettings.isSyncEnabled(mContext)) {
			layoutLogin.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
		} else {
			layoutLogin.setVisibility(View.GONE);
			listview.setVisibility(View.VISIBLE);

			// A fresh task is started on every resume, on the thread pool executor instead of the
			// default serial one, so it does not queue behind other AsyncTasks.
			new AsyncTask<Void, Void, Void>() {
				@Override
				protected void onPreExecute() {
					progressBar.setVisibility(View.VISIBLE);
				}

				@Override
				protected Void doInBackground(Void... voids) {
					// The field is assigned on the worker thread and read in onPostExecute, which
					// AsyncTask runs on the UI thread after this method returns.
					listWatchlistNames = new RestWatchlistName(mContext).getList();
					return null;
				}

				@Override
				protected void onPostExecute(Void aVoid) {
					progressBar.setVisibility(View.GONE);

					// A null or empty result shows a toast and leaves any adapter set by an
					// earlier load in place.
					if (listWatchlistNames == null || listWatchlistNames.size() == 0) {
						Toast.makeText(mContext, "Empty response.", Toast.LENGTH_SHORT).show();
						return;
					}

					// A new adapter is built on each successful load, so the switch states come
					// straight from the freshly fetched models.
					adapter = new WatchlistNotificationAdapter(WatchlistNotificationActivity.this, listWatchlistNames);
					listview.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}
			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		}
	}

	public class WatchlistNotificationAdapter extends BaseAdapter implements View.OnClickListener {

		private Context context;
		private List<WatchlistNameModel> listStocks;

		public WatchlistNotificationAdapter(Context context, List<WatchlistNameModel> listStocks) {
			this.context = context;
			this.listStocks = listStocks;
		}

		@Override
		public int getCount() {
			return this.listStocks.size();
		}

		@Override
		public Object getItem(int i) {
			return listStocks.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public boolean isEnabled(int position) {
			if(position == AdapterView.INVALID_POSITION){
				return false;
			}
			return true;
		}

		@Override
		public void onClick(View view) {
			this.notifyDataSetChanged();
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ViewHolder viewHolder;

			if (view == null) {
				viewHolder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.listview_row_watchlist_notification, null);

				view.setClickable(false);
				view.setFocusable(false);
				view.setEnabled(false);

				viewHolder.text = (TextView)view.findViewById(R.id.textview);
				viewHolder.switch1 = (SwitchCompat) view.findViewById(R.id.switch1);

				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder)view.getTag();
			}

			final WatchlistNameModel entry = listStocks.get(i);

			viewHolder.text.setText(entry.name);

			// A recycled row still carries the previous entry's listener
			viewHolder.switch1.setOnCheckedChangeListener(null);

			// With no listener attached, setChecked cannot trigger a server update for this row
			// while it is being bound.
			if (entry.is_news_notification == 1) {
				viewHolder.switch1.setChecked(true);
			} else {
				viewHolder.switch1.setChecked(false);
			}

			viewHolder.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
					// The model is changed first, so a rebind after scrolling shows the new state
					// even before the update has run.
					entry.is_news_notification = isChecked ? 1 : 0;

					final RestWatchlistName restWatchlistName = new RestWatchlistName(mContext);
					// The flag and the model are set before the thread starts. Each toggle starts
					// its own thread to run update().
					restWatchlistName.updateNewsNotification = true;
					restWatchlistName.watchlistNameModel = entry;

					MyLog.d(TAG, new Gson().toJson(entry));

					new Thread(new Runnable() {
						@Override
						public void run() {
							restWatchlistName.update();
						}
					}).start();
				}
			});

			return view;
		}

		class ViewHolder {
			TextView text;
			SwitchCompat switch1;
		}
	}
}
