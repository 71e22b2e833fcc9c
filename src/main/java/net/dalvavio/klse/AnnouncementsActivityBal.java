/*
 * Shows a paged list of announcements, fetched as JSON from the configured API host, for the stock
 * code passed in the intent extras or with an empty code when none is given. The action bar's list
 * navigation picks an announcement type. Picking one clears the list, cancels any running download
 * and requests page 1. Scrolling to the bottom requests the next page while hasNext holds and
 * mProgress is 0. Each AsyncTask download is parsed on the UI thread into listAnnouncements, which
 * the adapter displays, and updates page and hasNext.
 */
package net.dalvavio.klse;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.helper.MyLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AnnouncementsActivityBal extends SherlockTrackedActivity implements ActionBar.OnNavigationListener {

	private ListView listview;
	private AnnouncementsAdapter adapter;
	/**
	 * Appended to by each parsed page and cleared on a type change; each mutation is followed by
	 * adapter.notifyDataSetChanged.
	 */
	private final List<AnnouncementsModel> listAnnouncements = new ArrayList<AnnouncementsModel>();
	/**
	 * The most recently started download; onCancelled compares against it so a superseded task
	 * leaves the newer task's progress state alone.
	 */
	private AnnouncementsDownloaderTask task;
	/**
	 * Next page to request: reset to 1 on a type change and set to currentPage + 1 after a page
	 * parses.
	 */
	private int page = 1;
	/**
	 * Set false on the last page or on a parse failure, which stops scroll-triggered loads until a
	 * later download reports more pages.
	 */
	private Boolean hasNext = true;
	private String stockCode;
	/**
	 * 1 while a download runs, 0 otherwise.
	 */
	private int mProgress=0;
    private String [] annType;
    /**
     * The navigation position is used directly as an index into annType, so the two resource
     * arrays must list types in the same order.
     */
    private int annTypeIndex=0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Klse_ActionBar);

		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // This shows the back button
        
		setContentView(R.layout.announcements);
		listview = (ListView) findViewById(R.id.listview);
		listview.setClickable(true);
		adapter = new AnnouncementsAdapter(this, listAnnouncements);
		listview.setAdapter(adapter);
		Bundle bundle = getIntent().getExtras();
		// With no extras the bundle is null and the caught exception leaves stockCode empty; an
		// empty code is what sets stepFurther on row clicks.
		try {
			stockCode = bundle.getString("stockCode");
		} catch (Exception e) {
			stockCode = "";
		}
		setTitle("");
	      
	    annType = getResources().getStringArray(R.array.annType);
	    ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(getSupportActionBar().getThemedContext(), R.array.actionbar_ann, R.layout.spinner_dropdownmenu);
	    spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdownmenu);
	    getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
	    getSupportActionBar().setListNavigationCallbacks(spinnerAdapter, this);
		
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(AnnouncementsActivityBal.this, AnnouncementActivity.class);
				Bundle bundle = new Bundle();
				AnnouncementsModel model = (AnnouncementsModel) adapter.getItem(position);
				bundle.putString("url", model.url);
				bundle.putString("Stock_Code", model.company_code);
				bundle.putBoolean("stepFurther", stockCode.equals(""));
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView list, int firstItem, int visibleItemCount, int totalItemCount) {
				Log.i("Item", "first:" + firstItem + ", visibleItemCount:" + visibleItemCount + ", totalItemCount" + totalItemCount);
				Log.i("Last item", "last item visible0");
				/**
				 * If the 1st item visible on screen after scrolling + the total number of items to be displayed at the screen
				 * equals the total number of items in the list, that means we have scrolled to last item
				 */
                if (firstItem + visibleItemCount == totalItemCount && hasNext) {
                	// An empty list also satisfies 0 + 0 == 0; skipping it leaves the first page
                	// to the navigation callback.
                	if (totalItemCount > 0) {
						Log.i("Last item", "last item visible!");
						String apiStringURL = SettingsActivity.apiHost(getApplicationContext()) + "/api/?announcement&code=" + stockCode + "&annType=" + annType[annTypeIndex] + "&page=" + page;
						// onScroll fires repeatedly while the last row is visible, so mProgress
						// prevents starting overlapping downloads for the same page.
						if (mProgress == 0 && Connection.isOnline(AnnouncementsActivityBal.this, true)) {
							task = new AnnouncementsDownloaderTask();
							task.execute(apiStringURL);
						}
					}
                }
			}

			@Override
			public void onScrollStateChanged(AbsListView list, int arg1) {
				list.getFirstVisiblePosition();
			}
		});
		
	}
	
	
	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		
        annTypeIndex = itemPosition;
        page=1;
        String apiStringURL = SettingsActivity.apiHost(getApplicationContext()) + "/api/?announcement&code=" + stockCode + "&annType=" + annType[annTypeIndex] + "&page=" + page;
		// Clearing first keeps rows of the previous type from mixing with the new ones.
		listAnnouncements.clear();
		adapter.notifyDataSetChanged();
		if (task != null) {
			// Cancelling means the old task's onPostExecute does not run, so its late result is
			// never appended.
			task.cancel(true);
		}
		if (Connection.isOnline(AnnouncementsActivityBal.this, true)) {
			task = new AnnouncementsDownloaderTask();
			task.execute(apiStringURL);
		}

		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	    case android.R.id.home:
	        finish();
	    }
	    return true;
	}
	
	private class AnnouncementsDownloaderTask extends AsyncTask<Object, List<TargetPriceModel>, Boolean> {

		String stringJson = "";

		@Override
		protected void onCancelled() {
			Log.i("announcements", "cancelled");
			// A newer task has replaced this one and owns mProgress and the progress indicator.
			if (task != this) {
				return;
			}
			mProgress=0;
			setSupportProgressBarIndeterminateVisibility(false);
		}

		@Override
		protected void onPreExecute() {
			mProgress=1;
			setSupportProgressBarIndeterminateVisibility(true);
		}

		@Override
		protected Boolean doInBackground(Object... parameters) {
			String downloadUrl = (String) parameters[0];

			try {
				MyEasyHttpClient httpGet = new MyEasyHttpClient();
				String tempString = httpGet.get(downloadUrl);
				// A null or empty body counts as failure; stringJson stays empty, so onPostExecute
				// only hides the progress indicator and hasNext is unchanged, letting a later
				// scroll retry.
				if (tempString != null && !tempString.equals("")) {
					stringJson = tempString;
				} else {
					return false;
				}
			} catch (Exception e) {
				return false;
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			mProgress=0;
			setSupportProgressBarIndeterminateVisibility(false);

			if (stringJson != null && !stringJson.equals("")) {
				MyLog.d(TAG, stringJson);
				JSONObject jsonObject;
				try {
					Object json = new JSONTokener(stringJson).nextValue();
					jsonObject = (JSONObject) json;
					JSONArray jsonArray = jsonObject.getJSONArray("announcements");
					for (int i = 0; i < jsonArray.length(); i++) {
						AnnouncementsModel announcement = new AnnouncementsModel();
						JSONObject item = jsonArray.getJSONObject(i);
						announcement.date = item.optString("announced_date");
						announcement.title = item.optString("title");
						announcement.stock_description = item.optString("company_description");
						announcement.url = item.optString("report_url");
						announcement.company_code = item.optString("company_code");

						// optString turns a JSON null into the text "null"; that marks an empty
						// result, and the throw lands in the generic catch, which clears hasNext
						// and skips the page update.
						if (announcement.date.equals("null")) {
							Toast toast = Toast.makeText(getApplicationContext(), "No records found.", Toast.LENGTH_SHORT);
							toast.show();
							throw new Exception("No record found.");
						}
						listAnnouncements.add(announcement);
					}

					// Example: currentPage 2 of totalPages 5 sets page to 3; currentPage 5 of 5
					// clears hasNext.
					int currentPage = jsonObject.getInt("currentPage");
					int totalPage = jsonObject.getInt("totalPages");
					if (currentPage < totalPage) {
						page = currentPage + 1;
						hasNext = true;
					} else {
						hasNext = false;
					}
				} catch (JSONException e) {
					e.printStackTrace();
					hasNext = false;
				} catch (Exception e) {
					e.printStackTrace();
					hasNext = false;
				}
				// Runs even after a parse failure, so rows added before the failure are still
				// shown.
				adapter.notifyDataSetChanged();
			}
		}
	}
	
}
