/*
 * Shows the locally stored price alerts, optionally narrowed to one stock code and an alert type,
 * and keeps them in step with a server. A swipe refresh first reloads rows from the database. It
 * then refetches every alert on a background thread and replaces the local table with the result.
 * Finally it asks the server for names of rows whose name is empty and writes those names back.
 * When the host activity enables the options menu and no code is set, a toolbar search offers
 * watchlist names when the box is empty, or debounced remote matches otherwise; picking one opens
 * the alert editor. All load paths share one list instance, the RecyclerView adapter and the type
 * and code fields, so onCreateView must have run before any reload.
 */
package net.dalvavio.klse;

import android.app.SearchManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.BaseColumns;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.database.DBAdapter;
import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.model.PriceAlertModel;
import net.dalvavio.klse.rest.RestPriceAlert;
import net.dalvavio.klse.rest.ServerStatus;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PriceAlertsActivityFragment extends SherlockTrackedFragment {
    String TAG = "PriceAlerts";

    PriceAlertTabsActivityFragment hostFragment;
    PriceAlertsAdapter mAdapter;
    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    SwipeRefreshLayout mSwipeRefreshLayout;
    AppCompatActivity mContext;
    View rootView;
    /**
     * This same list instance is handed to PriceAlertsAdapter, so loads clear and refill it in
     * place rather than replacing it; the adapter only shows changes after notifyDataSetChanged.
     */
    List<PriceAlertModel> listOfAlerts = new ArrayList<>();

    // searchbox
    Stock stock = new Stock();
    /**
     * Its cursor always has the columns _ID, name and code in that order; onSuggestionClick reads
     * name and code by index 1 and 2.
     */
    private SimpleCursorAdapter mSuggestionAdapter;
    /**
     * handler and runSearch debounce typing, and lastQueryText lets populateRemote discard replies
     * for text the user has already changed.
     */
    Handler handler = new Handler();
    Runnable runSearch;
    String lastQueryText;

    /**
     * Stays -1 only if the try block in onCreateView throws; a type of 2 adds a Remove entry to
     * the context menu.
     */
    int type = -1;
    /**
     * When null, all alerts are listed and the search menu is built; otherwise only this code's
     * alerts are listed and an Add action appears instead.
     */
    String code;
    String name;

    private boolean multiSelectEnabled = false;

    /**
     * These arguments are what getArguments returns later unless the caller replaces them, so a
     * missing "type" key reads as 0 there.
     */
    public PriceAlertsActivityFragment() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("noInsetBottom", true);
        setArguments(bundle);
    }

    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
        }
    }

    /**
     * Ignores the query text and offers every watchlist stock as a suggestion, built fully in
     * memory so the database can be closed before the cursor is handed over.
     */
    private void populateLocal(String query) {
        final MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, "name", "code"});
        Cursor c;
        DBAdapter adapter = new DBAdapter(mContext);
        adapter.open();
        // GROUP BY code keeps one row per code, and rows with an empty name are excluded; the
        // result is sorted by name.
        c = adapter.rawQuery("SELECT name, code FROM watchlist WHERE name != '' GROUP BY code ORDER BY name");
        Log.i(TAG, "populateLocal: " + c.getCount());

        if (c.moveToFirst()) {
            do {
                // The row position serves as the _ID column that SimpleCursorAdapter requires,
                // giving ids 0 to n-1.
                cursor.addRow(new Object[]{
                        c.getPosition(),
                        c.getString(c.getColumnIndex("name")),
                        c.getString(c.getColumnIndex("code"))
                });
            } while (c.moveToNext());

        }
        c.close();
        adapter.close();
        // changeCursor closes the previous suggestion cursor, so old results are released here.
        mSuggestionAdapter.changeCursor(cursor);
        mSuggestionAdapter.notifyDataSetChanged();
    }

    /**
     * Asks the feed endpoint for stocks matching the query, fills a MatrixCursor on the OkHttp
     * callback thread, and posts the swap to the main thread.
     */
    private void populateRemote(final String query) {
        final MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, "name", "code"});

        OkHttpClient client = new OkHttpClient();
        // For the query "ab" this builds apiHost +
        // "/feeds/default.php?listquotes=&data=json&keyword=ab&type=alert&v=N", with each value
        // URL-encoded by HttpUrl.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/feeds/default.php").newBuilder();
        urlBuilder.addQueryParameter("listquotes", "");
        urlBuilder.addQueryParameter("data", "json");
        urlBuilder.addQueryParameter("keyword", query);
        urlBuilder.addQueryParameter("type", "alert");
        urlBuilder.addQueryParameter("v", String.valueOf(SettingsHelper.getSearchVersion(mContext)));
        String url = urlBuilder.build().toString();
        MyLog.d(TAG, url);

        Request request = new Request.Builder()
                .url(url)
                .build();

        // The adapter belongs to the UI, so the cursor swap must run on the main looper and not on
        // the callback thread.
        final Handler mainHandler = new Handler(mContext.getMainLooper());

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    // The body is never read on this path, so closing the response releases the
                    // connection.
                    response.close();
                } else {
                    final String stringJson = response.body().string();

                    if(stringJson != null && !stringJson.equals("")) {
                        try {
                            // A top-level JSON array is expected; any other shape throws and is
                            // caught below, and rows added before the failure stay in the cursor.
                            JSONArray array = (JSONArray) new JSONTokener(stringJson).nextValue();
                            for(int i=0; i<array.length(); i++){
                                WatchlistModel stock = new WatchlistModel();
                                JSONObject row = array.getJSONObject(i);
                                stock.code = row.optString("code");
                                stock.name = row.optString("name");
                                // Uses the array index as _ID, so the first match gets id 0.
                                cursor.addRow(new Object[]{i, stock.name, stock.code});
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Nothing is posted when the body is empty, so the previous suggestions
                        // remain on screen.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // If "ab" is typed and then "abc", a late reply for "ab" is
                                // dropped here because lastQueryText already holds "abc".
                                if (!query.equals(lastQueryText)) return;
                                mSuggestionAdapter.changeCursor(cursor);
                                mSuggestionAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Collects the codes of alerts that have no name and asks the API for their names. It stops
     * with no request when every row is named, and otherwise writes each returned name by code and
     * reloads the list.
     */
    public void fillNames() {
        DBAdapter dbAdapter = new DBAdapter(mContext);
        dbAdapter.open();

        Cursor c = dbAdapter.rawQuery("SELECT * FROM price_alerts WHERE name = '' ");

        if (c.getCount() == 0) {
            c.close();
            dbAdapter.close();
            return;
        }

        String codes = "";

        if (c.moveToFirst()) {
            do {
                codes += c.getString(c.getColumnIndex("code"));
                // The comma is skipped after the last row, so codes 1155 and 5347 become
                // "1155,5347" with no trailing separator.
                if(!c.isLast()) {
                    codes += ",";
                }
            } while (c.moveToNext());
        }
        c.close();

        // The database is closed before the request, and the main-thread callback reopens it for
        // the updates.
        dbAdapter.close();

        OkHttpClient mClient = new OkHttpClient();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/").newBuilder();
        urlBuilder.addQueryParameter("a", "getNames");
        urlBuilder.addQueryParameter("codes", codes);
        String url = urlBuilder.build().toString();

        MyLog.d(TAG, url);

        Request request = new Request.Builder()
                .url(url)
                .build();
        new GsonBuilder().create();

        final Handler mainHandler = new Handler(mContext.getMainLooper());

        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                    response.close();
                } else {
                    final String stringJson = response.body().string();
                    try {
                        // The database writes and reloadFromDb are posted to the main thread, so
                        // they run in sequence with other UI-thread reloads.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(stringJson != null && !stringJson.equals("")) {
                                    dbAdapter.open();
                                    try {
                                        JSONArray array = (JSONArray) new JSONTokener(stringJson).nextValue();
                                        for(int i=0; i<array.length(); i++){
                                            WatchlistModel stock = new WatchlistModel();
                                            JSONObject row = array.getJSONObject(i);
                                            stock.code = row.optString("code");
                                            stock.name = row.optString("name");

                                            ContentValues values = new ContentValues();
                                            values.put("name", stock.name);
                                            // The update matches by code, so every alert row
                                            // sharing that code receives the same name.
                                            dbAdapter.update("price_alerts", values, "code = ?", new String[]{stock.code});
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    dbAdapter.close();
                                    // Runs only when the body was non-empty; a failed or empty
                                    // reply leaves the names blank until the next refresh.
                                    reloadFromDb();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


    }

    /**
     * Shows the spinner, fetches the full alert list on a new thread and replaces the local table
     * with it. It then hides the spinner and reloads on the UI thread; on failure it keeps the
     * local rows and shows a toast.
     */
    public void loadDataFromApi() {
        mSwipeRefreshLayout.setRefreshing(true);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final RestPriceAlert restPriceAlert = new RestPriceAlert(mContext);
                List<PriceAlertModel> alerts = restPriceAlert.getList();
                // A null list means the request failed; the local table is left untouched and
                // restAlert's error message is shown.
                if(alerts == null) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(mContext, "Response error. " + restPriceAlert.error.message, Toast.LENGTH_SHORT).show();
                            mSwipeRefreshLayout.setRefreshing(false);
                            reloadFromDb();
                        }
                    });
                    return;
                }
                PriceAlertsDBAdapter adapter = new PriceAlertsDBAdapter(mContext);
                adapter.open();
                adapter.sync = false;
                // The whole table is cleared before inserting, so alerts removed on the server
                // also disappear locally.
                adapter.clearAll();
                for(PriceAlertModel model : alerts) {
                    model.server_status = ServerStatus.CREATED;
                    // is_alerted 1 maps to status 2 and 0 maps to status 1; any other value keeps
                    // the status as received.
                    if(model.is_alerted == 1) {
                        model.status = 2;
                    } else if(model.is_alerted == 0) {
                        model.status = 1;
                    }
                    model.server_status = 1;
                    adapter.addProfile(model);
                }
                adapter.close();
                // Views may only be touched on the UI thread, so stopping the spinner and
                // reloading are posted back to it.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                        reloadFromDb();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
        int position = info.position;

        if (v.getId() == R.id.recyclerView) {
            List<String> menus = new ArrayList<>();
            menus.add("Detail");
            if (type == 2) {
                menus.add("Remove");
            }
            for (int i = 0; i < menus.size(); i++) {
                menu.add(Menu.NONE, i, i, menus.get(i));
            }
            // The header shows the name of the alert at the pressed position, taken from the
            // RecyclerView adapter.
            menu.setHeaderTitle(mAdapter.getItem(position).name);
        }
    }

    /**
     * Only reached when setHasOptionsMenu(true) was called in onCreateView, which happens just for
     * the PriceAlertsActivity host.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if(code == null) {
            inflater.inflate(R.menu.main_menu, menu);
            SearchManager searchManager = (SearchManager) mContext.getSystemService(Context.SEARCH_SERVICE);
            final SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(mContext.getComponentName()));
            MenuItem searchMenuItem = menu.findItem(R.id.action_search);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    searchView.clearFocus();

                    return true;
                }

                @Override
                public boolean onQueryTextChange(final String newText) {
                    // Cancelling the pending search means only the last change within 500 ms
                    // triggers a request; typing "m", "ma", "may" quickly sends one query, for
                    // "may".
                    handler.removeCallbacks(runSearch);
                    lastQueryText = newText;
                    runSearch = new Runnable() {
                        @Override
                        public void run() {
                            populateRemote(newText);
                        }
                    };
                    // Clearing the box shows watchlist names at once, and because lastQueryText is
                    // now "", any remote reply still in flight is discarded.
                    if(newText.equals("")) {
                        populateLocal(newText);
                    } else {
                        handler.postDelayed(runSearch, 500);
                    }

                    return false;
                }
            });

            searchView.setSuggestionsAdapter(mSuggestionAdapter);
            searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
                @Override
                public boolean onSuggestionSelect(int position) {
                    // Returning true consumes the selection so the SearchView does not rewrite the
                    // query text.
                    return true;
                }

                @Override
                public boolean onSuggestionClick(int position) {
                    // getItem returns the suggestion cursor moved to the clicked row; columns 2
                    // and 1 are code and name.
                    Cursor cursor = (Cursor) mSuggestionAdapter.getItem(position);
                    Intent intent = new Intent(mContext, PriceAlertActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Stock_Code", cursor.getString(2));
                    bundle.putString("Stock_Name", cursor.getString(1));
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    searchView.clearFocus();
                    return true;
                }
            });

        } else {
            // Id 10 is matched in onOptionsItemSelected to open the editor for this fragment's
            // code.
            MenuItem item = menu.add(Menu.NONE, 10, 1, "Add");
            item.setIcon(R.drawable.ic_add_white_24dp);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    /**
     * Sets the layout by the host activity's class name, reads code, name and type, builds the
     * suggestion and list adapters, and loads local rows. It fetches from the API only when this
     * fragment's type matches the start position.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_price_alerts, container, false);
        mContext = (AppCompatActivity) getActivity();
        if(mContext.getClass().getName().contains(".PriceAlertTabsActivity")) {
            View tabLayout = rootView.findViewById(R.id.tabs);
            tabLayout.setVisibility(View.GONE);
        } else if(mContext.getClass().getName().contains(".PriceAlertsActivity")) {
            Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
            mContext.setSupportActionBar(toolbar);
        } else {
            View tabLayout = rootView.findViewById(R.id.tabs);
            tabLayout.setVisibility(View.GONE);
        }
        // Every host except MainActivity gets an Up arrow, which onOptionsItemSelected handles by
        // finishing the activity.
        if(!mContext.getClass().getName().contains(".MainActivity") && mContext.getSupportActionBar() != null) {
            mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // RetainInstance
        setRetainInstance(true);

        // Extra Code from Bundle
        Bundle bundle = mContext.getIntent().getExtras();
        // Intent extras win; the fragment arguments are consulted only when the intent carries no
        // code.
        if(bundle != null) {
            code = bundle.getString("code");
            name = bundle.getString("name");
        }
        // Extra Code from Arguments
        if(code == null && getArguments() != null) {
            code = getArguments().getString("code");
            name = getArguments().getString("name");
        }
        // A missing action bar throws here, and type falls back to -1; a missing "type" argument
        // is not an error because getInt returns 0.
        try {
            if(name == null) {
                mContext.getSupportActionBar().setTitle("Alerts");
            } else {
                mContext.getSupportActionBar().setTitle(name);
                mContext.getSupportActionBar().setSubtitle("Alerts");
            }
            type = getArguments().getInt("type");
        } catch (Exception e) {
            type = -1;
        }

        if(mContext.getClass().getName().contains(".PriceAlertsActivity")) {
            setHasOptionsMenu(true);
        }

        // Search Initialized
        handleIntent(mContext.getIntent());

        final String[] from = { "name" };
        final int[] to = {android.R.id.text1};
        // The cursor starts null and is first supplied by populateLocal or populateRemote when the
        // query text changes.
        mSuggestionAdapter = new SimpleCursorAdapter(mContext, android.R.layout.simple_list_item_1, null, from, to, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);


        // Same steps as reloadFromDb, done inline because mAdapter does not exist yet and
        // reloadFromDb would call notifyDataSetChanged on it.
        PriceAlertsDBAdapter adapter = new PriceAlertsDBAdapter(mContext);
        adapter.open();
        adapter.type = type;
        listOfAlerts.clear();
        listOfAlerts.addAll(adapter.listOfAlerts(code));
        adapter.close();

        // SwipeRefreshLayout
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        // Order on refresh: local rows appear at once, the background API sync then replaces them,
        // and fillNames requests any blank names.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFromDb();
                loadDataFromApi();
                fillNames();
            }
        });

        // RecyclerView
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Adapter
        mAdapter = new PriceAlertsAdapter(listOfAlerts);
        mAdapter.type = type;
        mAdapter.code = code;
        mAdapter.fragment = this;
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        Log.i(TAG, String.valueOf(listOfAlerts.size()));


        // check if should call api
        if (type-1 == PriceAlertTabsActivityFragment.startPosition) {
            loadDataFromApi();
        }

        if (mContext.getClass().getName().contains(".PriceAlertsActivity")) {
            adHelper = new AdHelper(this, rootView, false);
        }

        // When neither mobile service check passes, a centered toast warns that notifications may
        // not arrive; nothing else changes.
        if(Helper.isGmsAvailable(mContext) || Helper.isHmsAvailable(mContext)) {
            // do nothing
        } else {
            Toast toast = Toast.makeText(mContext, "No Mobile Service available. Notification might not work.", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        return rootView;
    }

    /**
     * Not a Fragment override; it only forwards to handleIntent.
     */
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                mContext.finish();
                break;
            // Id 10 is the "Add" item created in onCreateOptionsMenu; it passes the code and name.
            case 10:
                Intent intent = new Intent(mContext, PriceAlertActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("Stock_Code", code);
                bundle.putString("Stock_Name", name);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
        // Both handled cases still fall through to the superclass, whose return value is passed
        // back.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows edits made in PriceAlertActivity without a network call.
        reloadFromDb();

        if(refresh) {
            // The flag is cleared before fetching, so one request to refresh leads to exactly one
            // API sync.
            refresh = false;
            loadDataFromApi();
        }
    }

    /**
     * Static, so it is shared by all instances, and the first instance to resume consumes it.
     */
    public static boolean refresh = false;

    /**
     * Re-reads alerts for the current code and type into the shared list; it needs mContext and
     * mAdapter, which are set in onCreateView.
     */
    public void reloadFromDb() {
        PriceAlertsDBAdapter adapter = new PriceAlertsDBAdapter(mContext);
        adapter.open();
        adapter.type = type;
        listOfAlerts.clear();
        listOfAlerts.addAll(adapter.listOfAlerts(code));
        adapter.close();
        mAdapter.notifyDataSetChanged();
    }
}
