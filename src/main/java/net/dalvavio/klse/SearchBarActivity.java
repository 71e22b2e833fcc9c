/*
 * Shows an action-bar search view whose suggestion list is a cursor adapter refilled as the user
 * types. An empty query lists the fixed SUGGESTIONS array. Any other query filters city names
 * downloaded with OkHttp and cached in cities. Download results reach the adapter through a
 * main-looper Handler, and mLatestQuery lets results for an outdated query be dropped. Submitted
 * searches and suggestion intents, from onCreate or onNewIntent, are only shown as toasts.
 */
package net.dalvavio.klse;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.BaseColumns;
import android.util.Log;
import android.view.Menu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

public class SearchBarActivity extends AppCompatActivity {
	private static final String[] SUGGESTIONS = {"Bauru", "Sao Paulo", "Rio de Janeiro", "Bahia", "Mato Grosso", "Minas Gerais", "Tocantins", "Rio Grande do Sul"};
	private SimpleCursorAdapter mAdapter;
	/**
	 * Text last passed to onQueryTextChange; the download callback compares its own query against
	 * it.
	 */
	private String mLatestQuery;

	/**
	 * Lists cities whose name contains the query, ignoring case, up to 10 rows. While cities is
	 * null or empty, each call starts another download and shows what matches now. When the
	 * download completes, the callback fills a new cursor and hands it to the adapter on the
	 * main thread, unless the query text has changed since.
	 */
	private void populateAdapter(final String query) {
		final MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, "cityName"});
		Log.i("Provider", "test");

		if (cities == null || cities.isEmpty()) {
			OkHttpClient client = new OkHttpClient();
			String URL = "https://files.example/cidades.json";
			Request request = new Request.Builder().url(URL).build();
			Log.i("Provider", URL);

			// OkHttp runs callbacks on a background thread, so results are posted through this
			// handler to change the adapter on the main thread.
			final Handler mainHandler = new Handler(getMainLooper());
			client.newCall(request).enqueue(new Callback() {
				@Override
				public void onFailure(Call call, IOException e) {
			  		mainHandler.post(new Runnable() {
			     		@Override
			     		public void run() {

			     		}
			  		});
				}

				@Override
				public void onResponse(Call call, final Response response) throws IOException {
					try {
						// The body must be a JSON array of strings; a parse failure is printed and
						// leaves cities unchanged, so the next keystroke downloads again.
						String json = response.body().string();
						JSONArray jsonArray = new JSONArray(json);
						List<String> loaded = new ArrayList<String>();
						for (int i = 0, count = jsonArray.length(); i < count; i++) {
							String cityName = jsonArray.getString(i);
							loaded.add(cityName);
						}
						cities = loaded;
					} catch (Exception e) {
						e.printStackTrace();
					}

					final MatrixCursor results = new MatrixCursor(new String[]{BaseColumns._ID, "cityName"});
					if (cities != null) {
						for (int i = 0, n = cities.size(); i < n; i++) {
							// The loop visits every city but adds nothing once results holds 10
							// rows; each _ID is the city's index in cities, not its row number.
							if (results.getCount() < 10) {
								String cityName = cities.get(i);
								// Both sides are upper-cased, so query "sa" matches a name
								// containing "Sa" anywhere.
								if (cityName.toUpperCase().contains(query.toUpperCase()))
									results.addRow(new Object[]{i, cityName});
							}
						}
					}

			  		mainHandler.post(new Runnable() {
			     		@Override
			     		public void run() {
							if (!query.equals(mLatestQuery)) return;
							mAdapter.changeCursor(results);
    						mAdapter.notifyDataSetChanged();
			     		}
			  		});
				}
			});
		}

		// Filters whatever is loaded now; while the first download is pending, cities is null and
		// the list shows no rows until the callback delivers.
		if (cities != null) {
			for (int i = 0, n = cities.size(); i < n; i++) {
				if (cursor.getCount() < 10) {
					String cityName = cities.get(i);
					if (cityName.toUpperCase().contains(query.toUpperCase()))
						cursor.addRow(new Object[]{i, cityName});
				}
			}
		}
		// CursorAdapter.changeCursor closes the cursor it replaces.
		mAdapter.changeCursor(cursor);
		mAdapter.notifyDataSetChanged();
	}
	
	private void populateAdapter2(final String query) {
		final MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, "cityName"});
		// Case-insensitive prefix match; the empty query routed here matches every entry, so all
		// eight names are listed with their array indexes as _ID.
		for (int i = 0; i < SUGGESTIONS.length; i++) {
			if (SUGGESTIONS[i].toLowerCase().startsWith(query.toLowerCase())) cursor.addRow(new Object[]{i, SUGGESTIONS[i]});
		}
		mAdapter.changeCursor(cursor);
		mAdapter.notifyDataSetChanged();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mylist);

		final String[] from = new String[]{"cityName"};
		final int[] to = new int[]{android.R.id.text1};
		// Starts with no cursor, and each row maps the "cityName" column to text1.
		mAdapter = new SimpleCursorAdapter(SearchBarActivity.this, android.R.layout.simple_list_item_1, null, from, to, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

		// Handles the launching intent; later intents reach onNewIntent, which repeats the same
		// two branches.
		handleIntent(getIntent());
	}

	public void handleIntent(Intent intent) {
		Log.i("TAG", "handleIntent");
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			Toast.makeText(this, "Searching by: " + query, Toast.LENGTH_SHORT).show();
		} else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			String suggestionClick = intent.getDataString();
			Toast.makeText(this, "Suggestion: " + suggestionClick, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Null until the first download parses; populateAdapter and its callback share it.
	 */
	List<String> cities = null;
	public boolean onCreateOptionsMenu(final Menu menu) {
		getMenuInflater().inflate(R.menu.menu_search, menu);
		final SearchView searchView = (SearchView) menu.findItem(R.id.menu_item_search_action).getActionView();
		
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextChange(String query) {
				mLatestQuery = query;
				if (query.equals("")) populateAdapter2(query);
				else populateAdapter(query);
				return false;
			}
			
			@Override
			public boolean onQueryTextSubmit(String arg0) {
				searchView.clearFocus();
				// True marks the submit as handled, so the search view sends no search intent of
				// its own and only drops keyboard focus.
				return true;
			}
		});

		searchView.setSuggestionsAdapter(mAdapter);
		searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
			public boolean onSuggestionSelect(int position) {
				Toast.makeText(SearchBarActivity.this, "onSuggestionSelect " + String.valueOf(position), Toast.LENGTH_SHORT).show();
				return true;
			}
		
			public boolean onSuggestionClick(int position) {
				Cursor cursor = (Cursor) mAdapter.getItem(position);
				// Column 1 is cityName in both cursor layouts, so the toast shows the clicked
				// name.
				Toast.makeText(SearchBarActivity.this, "onSuggestionClick " + String.valueOf(position) + cursor.getString(1), Toast.LENGTH_SHORT).show();
				return true;
			}
		});
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			Toast.makeText(this, "Searching by: " + query, Toast.LENGTH_SHORT).show();
		}
		else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			String suggestionClick = intent.getDataString();
			Toast.makeText(this, "Suggestion: " + suggestionClick, Toast.LENGTH_SHORT).show();
		}
	}
}
