/*
 * Lets the user look up stock tickers by keyword, showing past lookups from HistoryDBAdapter while
 * the search box is empty and server results after a search. Both sources are written into the one
 * list, searchTickers, which backs searchListAdapter. Each search runs as a StockDownloaderTask2
 * that fetches JSON over HTTP and, on the main thread, replaces that list's contents and rebinds
 * the row click and selection handlers. The type and list_id extras from the hosting activity's
 * intent decide what a tap does, which search type is sent, and whether rows can be multi-selected
 * to add to a watchlist. onCreateView must build the list, adapter and footer before historyView
 * runs, because historyView uses all three.
 */
package net.dalvavio.klse;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.safedk.android.utils.Logger;


import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.helper.SettingsHelper;

import okhttp3.HttpUrl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SearchFragment extends SherlockTrackedFragment {

    String TAG = "SearchFragment";

    /**
     * Most recently started search; onPostExecute compares itself to this field by identity and
     * drops its response when they differ.
     */
    StockDownloaderTask2 stockDownloaderTask2;

    ListView listQuotes;
    /**
     * Stays null until the options menu is created, so every task callback checks it before
     * swapping in or clearing the progress action view.
     */
    MenuItem refreshItem;
    SearchListAdapter searchListAdapter;
    private AppCompatActivity mContext;
    /**
     * Number of searches in flight: raised in onPreExecute, lowered in onPostExecute or
     * onCancelled and clamped at zero; the spinner is cleared only when it reaches zero.
     */
    int mProgressCounter = 0;

    /**
     * This same list object is handed to the adapter, so it is always changed in place with clear
     * and addAll; assigning a new list here would leave the adapter showing the old one.
     */
    ArrayList<WatchlistModel> searchTickers = new ArrayList<>();
    /**
     * Replaced in several places; each use opens it and closes it again.
     */
    private HistoryDBAdapter dbAdapter;
    private View listFooter;
    private long timer = 0;
    /**
     * Checked by onResume together with SearchActivity.reloadHistory to decide whether history is
     * reloaded.
     */
    public static boolean reloadHistory = false;
    LinearLayout adViewPanel;
    /**
     * Empty for a plain search; the code also branches on "profitLoss", "alert" and "watchlist".
     * Never null after onCreateView.
     */
    String type = "";
    /**
     * First visible row seen at the previous scroll callback, used to tell the scroll direction.
     */
    int mFirstVisibleItem = 0;
    /**
     * Watchlist id from the intent extras, or 0 when absent; "Add" targets it only when it is
     * above zero.
     */
    protected long list_id = 0;

    private TextView textview_clearHistory;

    /**
     * Reloads history into searchTickers and reinstalls the footer, tap and swipe handlers,
     * because a search replaces or removes them. Called from onCreateView, when the search box
     * becomes empty, and from onResume when a reload flag is set.
     */
    private void historyView() {

        dbAdapter = new HistoryDBAdapter(mContext);
        dbAdapter.open();

        Cursor mCursor = dbAdapter.fetchAll();

        ArrayList<WatchlistModel> historyTickers = new ArrayList<>();

        // Only cursor columns 1 (code) and 2 (name) are read.
        if (mCursor.moveToFirst()) {
            do {
                WatchlistModel tickerModel = new WatchlistModel();
                tickerModel.code = mCursor.getString(1);
                tickerModel.name = mCursor.getString(2);
                historyTickers.add(tickerModel);
            } while (mCursor.moveToNext());
        }

        searchTickers.clear();
        searchTickers.addAll(historyTickers);

        // The footer's clear link shows only when there is history to clear.
        if (mCursor.getCount() == 0) {
            textview_clearHistory.setVisibility(View.GONE);
        } else {
            textview_clearHistory.setVisibility(View.VISIBLE);
        }

        textview_clearHistory.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Reopened because the adapter is closed right after this listener is set up;
                // clearing empties both the table and the in-memory list.
                dbAdapter.open();
                dbAdapter.clearAll();
                dbAdapter.close();
                searchTickers.clear();
                textview_clearHistory.setVisibility(View.GONE);
                searchListAdapter.notifyDataSetChanged();
            }

        });

        mCursor.close();
        dbAdapter.close();

        searchListAdapter.notifyDataSetChanged();

        // Rebound here because a search may have left a no-op click listener in place.
        listQuotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                SearchFragment.this.onItemClick(position);
            }
        });

        // swipe an item away to delete it from the history
        SwipeDismissListViewTouchListener touchListener = new SwipeDismissListViewTouchListener(
                listQuotes,
                new SwipeDismissListViewTouchListener.DismissCallbacks() {
                    @Override
                    public boolean canDismiss(int position) {
                        return true;
                    }

                    @Override
                    public void onDismiss(ListView listView, int[] reverseSortedPositions) {
                        // Removing a row shifts every row after it, so this relies on positions
                        // arriving highest first; each deletion also removes that ticker code from
                        // the history table.
                        for (int position : reverseSortedPositions) {
                            WatchlistModel tickerModel = searchListAdapter.getItem(position);
                            searchListAdapter.remove(tickerModel);

                            dbAdapter = new HistoryDBAdapter(mContext);
                            dbAdapter.open();
                            dbAdapter.deleteHistory(tickerModel.code);
                            dbAdapter.close();
                        }
                        searchListAdapter.notifyDataSetChanged();
                    }
                });

        // onPreExecute removes this touch listener, so swipe-to-delete works only while history is
        // shown.
        listQuotes.setOnTouchListener(touchListener);
        listQuotes.setOnScrollListener(touchListener.makeScrollListener());
    }

    /**
     * position is the list position. In the default branch the footer sits at position
     * searchTickers.size(), so with 3 rows a tap at 3 is ignored.
     */
    private void onItemClick(int position) {

        Log.i("type", "Type: " + type);
        // Portfolio mode passes code and name under "StockCode"/"StockName" to the add screen and
        // finishes the hosting activity, closing the search screen.
        if (type.equals("profitLoss")) {
            if (position >= searchTickers.size()) {
                return;
            }
            Bundle bundle = new Bundle();

            bundle.putString("StockCode", searchTickers.get(position).code);
            bundle.putString("StockName", searchTickers.get(position).name);

            Intent intent = new Intent(mContext, ProfitLossAddActivity.class);
            intent.putExtras(bundle);

            startFragmentActivity(this, intent);
            mContext.finish();
        } else {
            if (position >= searchTickers.size()) {
                return;
            }
            Intent intent = new Intent(mContext, StockDetailActivity.class);
            Bundle mBundle = new Bundle();
            String stockCode = searchTickers.get(position).code;
            String stockName = searchTickers.get(position).name;
            mBundle.putString("Stock_Code", stockCode);
            mBundle.putString("Stock_Name", stockName);

            // Deleting before creating leaves one history entry for the code, made fresh on each
            // open, instead of a duplicate row per tap.
            dbAdapter = new HistoryDBAdapter(mContext);
            dbAdapter.open();
            dbAdapter.deleteHistory(stockCode);
            dbAdapter.createHistory(stockCode, stockName, "");
            dbAdapter.close();
            intent.putExtras(mBundle);
            startFragmentActivity(this, intent);
        }
    }


    Button button_quote;

    /**
     * Only changes the view's background; it does not clear any history.
     */
    public void clearHistoryClick(View v) {
        v.setBackgroundResource(R.drawable.rounded_corners_grey_bg);
    }

    /**
     * Counts a connecting network as online; with no active network getActiveNetworkInfo gives
     * null and this returns false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = cm.getActiveNetworkInfo();
        if (netinfo != null && netinfo.isConnectedOrConnecting()) {
            return true;
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be an AppCompatActivity or this cast throws; the task and every helper
        // reach the activity through this field.
        mContext = (AppCompatActivity) getActivity();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);

        refreshItem = menu.add(0, 1, 2, "Refresh").setIcon(R.drawable.ic_refresh_white_24dp);
        refreshItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);      // Always show in the action bar

        // No action view means the plain refresh icon shows until a search sets the progress
        // layout.
        refreshItem.setActionView(null);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Final because the Go button's listener looks up the search box through it.
        final View view = inflater.inflate(R.layout.fragment_search, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mContext.setSupportActionBar(toolbar);

        // Ads are set up unless the fragment was given an "isOnTab" argument of true.
        if (getArguments() == null || !getArguments().getBoolean("isOnTab")) {
            adHelper = new AdHelper(this, view, false);
        }

        setHasOptionsMenu(true);
        mContext.getSupportActionBar().show();
        mContext.getSupportActionBar().setDisplayShowTitleEnabled(true);

        // Any host whose class name lacks ".MainActivity" gets the up arrow.
        if (!mContext.getClass().getName().contains(".MainActivity")) {
            mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        button_quote = (Button) view.findViewById(R.id.btnGo);

        final EditText quoteText = view.findViewById(R.id.editTextQuote);
        quoteText.clearFocus();
        // The keyboard's search action clicks the Go button, so both take the same search path.
        quoteText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    button_quote.performClick();
                    return true;
                }
                return false;
            }
        });

        View btnSetCancel = view.findViewById(R.id.btnSetCancel);
        btnSetCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                quoteText.getText().clear();
            }
        });

        Bundle extras = mContext.getIntent().getExtras();

        // With no extras, getString on a null Bundle throws and type falls back to empty while
        // list_id stays 0.
        try {
            type = extras.getString("type");
            list_id = extras.getLong("list_id");
        } catch (Exception e) {
            type = "";
        }

        // getString gives null when the key is missing, so null becomes empty; string comparisons
        // on type further down depend on this.
        if (type == null) type = "";
        if (type != null && !type.equals("")) mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listFooter = inflater.inflate(R.layout.list_search_footer, null);

        listQuotes = (ListView) view.findViewById(R.id.listQuotes);
        // Added before setAdapter, so the footer with the clear link sits below the rows.
        listQuotes.addFooterView(listFooter);

        listQuotes.setSelector(R.drawable.my_list_selector);

        searchListAdapter = new SearchListAdapter(mContext, R.layout.list_search_row, searchTickers);
        searchListAdapter.type = type;
        searchListAdapter.list_id = list_id;
        listQuotes.setAdapter(searchListAdapter);

        textview_clearHistory = (TextView) listFooter.findViewById(R.id.textview_clearHistory);

        // Must run after the adapter and footer are set, since historyView touches both.
        historyView();
        adViewPanel = (LinearLayout) view.findViewById(R.id.adViewPanel);

        // Hides the ad panel when the first visible row index grows (scrolling down) and shows it
        // when the index shrinks; an unchanged index leaves it alone.
        listQuotes.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.i("scroll", String.valueOf(firstVisibleItem));

                if (firstVisibleItem > mFirstVisibleItem) {
                    //hide the banner

                    adViewPanel.setVisibility(View.GONE);
                } else if (firstVisibleItem < mFirstVisibleItem) {

                    //Show the banner
                    adViewPanel.setVisibility(View.VISIBLE);
                }

                mFirstVisibleItem = firstVisibleItem;
            }

        });

        button_quote.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                EditText quoteText = (EditText) view.findViewById(R.id.editTextQuote);
                String search_term = quoteText.getText().toString();

                // Blank input and being offline both return before any request is sent, with no
                // message to the user.
                if (search_term.trim().equals("")) {
                    return;
                }

                if (isOnline()) {
                    // do nothing
                } else {
                    return;
                }

                if (!search_term.trim().equals("")) {

                    // Hidden because the list is about to hold search results, not history.
                    textview_clearHistory.setVisibility(View.GONE);

                    try {
                        // If encoding throws, the raw term is kept; the term in this form is what
                        // goes to the analytics event and the request.
                        search_term = URLEncoder.encode(search_term, "UTF-8");
                    } catch (Exception e) {
                        // ignore
                    }

                    Log.i(TAG, search_term);

                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.SEARCH_TERM, search_term);
                    FirebaseAnalytics.getInstance(mContext).logEvent(FirebaseAnalytics.Event.SEARCH, params);

                    stockDownloaderTask2 = new StockDownloaderTask2(SearchFragment.this);

                    // Sent as exchange=1 when the more-exchange setting is on, otherwise 0.
                    int with_klseworld = 0;

                    boolean mMoreExchange = SettingsActivity.getPrefMoreExchange(mContext);

                    if (mMoreExchange) {
                        with_klseworld = 1;
                    }

                    // profitLoss maps to "portfolio", alert to "alert"; every other type,
                    // watchlist included, searches as "search".
                    String search_type = "search";

                    if (type.equals("profitLoss")) {
                        search_type = "portfolio";
                    }

                    if (type.equals("alert")) {
                        search_type = "alert";
                    }

                    // Typing "abc" in plain mode with the setting off yields
                    // default.php?listquotes=&data=json&keyword=abc&type=search&exchange=0&v=<search
                    // version>.
                    HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/feeds/default.php").newBuilder();
                    urlBuilder.addQueryParameter("listquotes", "");
                    urlBuilder.addQueryParameter("data", "json");
                    urlBuilder.addQueryParameter("keyword", search_term);
                    urlBuilder.addQueryParameter("type", search_type);
                    urlBuilder.addQueryParameter("exchange", String.valueOf(with_klseworld));
                    urlBuilder.addQueryParameter("v", String.valueOf(SettingsHelper.getSearchVersion(mContext)));

                    String url = urlBuilder.build().toString();

                    // The thread pool lets overlapping searches run in parallel. Only the most
                    // recently started one fills the list, and mProgressCounter tracks how many are
                    // still in flight.
                    stockDownloaderTask2.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                        MyLog.i(TAG, url);

                    // close keyboard
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(quoteText.getWindowToken(), 0);
                }
            }
        }); // end onClick

        // Only an empty box acts: clearing the text, for example with the cancel button, brings
        // back the history; other edits wait for Go.
        quoteText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = quoteText.getText().toString();

                if (text.equals("")) {
                    historyView();
                }
            }
        });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the hosting activity; false is returned for every item, the home item
        // included.
        switch (item.getItemId()) {

            case android.R.id.home:
                Log.i("searchFragment", type);
                mContext.finish();
                break;
        }

        return false;
    }

    @Override
    public void onResume() {
        // The flag reset is on SearchActivity only; the fragment's own static flag is not cleared
        // here.
        mContext.setTitle("Search");
        // Reloads only when a static flag is set; other screens set the one on SearchActivity.
        if (reloadHistory || SearchActivity.reloadHistory) {
            SearchActivity.reloadHistory = false;
            historyView();
        }
        super.onResume();
    }

    /**
     * A null intent is ignored rather than passed to startActivity.
     */
    public static void startFragmentActivity(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    /**
     * Static nested task holding an explicit fragment reference; all callbacks except
     * doInBackground run on the main thread and change the fragment's list, counter and listeners
     * directly.
     */
    private static class StockDownloaderTask2 extends AsyncTask<Object, String, Boolean> {

        private static final String DEBUG_TAG = "StockDownloaderTask";
        TableLayout table;
        SearchFragment fragment;

        StockDownloaderTask2(SearchFragment fragment) {
            this.fragment = fragment;
            new ProgressDialog(fragment.mContext);
        }

        /**
         * Same counter logic as onPostExecute: with two searches in flight the counter drops from
         * 2 to 1 and the spinner stays.
         */
        protected void onCancelled() {
            this.fragment.mProgressCounter--;
            if (this.fragment.mProgressCounter <= 0) {
                this.fragment.mProgressCounter = 0;
                if (this.fragment.refreshItem != null)
                    this.fragment.refreshItem.setActionView(null);
            }
        }

        /**
         * Clearing the list at once removes old results or history while loading, and dropping the
         * touch listener stops swipes from deleting history entries during search.
         */
        protected void onPreExecute() {

            this.fragment.mProgressCounter++;
            this.fragment.listQuotes.setOnTouchListener(null);

            this.fragment.searchTickers.clear();
            this.fragment.searchListAdapter.notifyDataSetChanged();

            if (this.fragment.refreshItem != null)
                this.fragment.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }

        protected void onProgressUpdate(String... progress) {

        }

        String stringJson;

        /**
         * Stores the response body in stringJson for onPostExecute; an exception leaves it null,
         * which later shows "Response error."
         */
        protected Boolean doInBackground(Object... params) {

            String url_quote = (String) params[0];

            OkHttpHelper okHttpHelper = new OkHttpHelper();

            try {
                stringJson = okHttpHelper.getUrlWithUserToken(url_quote, fragment.mContext);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        protected void onPostExecute(final Boolean result) {

            // The counter drops before the stale check so a superseded task still releases the
            // spinner: with searches A then B, A finishing takes the counter from 2 to 1 and
            // returns early; B then takes it to 0, clears the spinner and fills the list.
            fragment.mProgressCounter--;
            if (fragment.mProgressCounter <= 0) {
                fragment.mProgressCounter = 0;
                if (fragment.refreshItem != null)
                    fragment.refreshItem.setActionView(null);
            }
            if (fragment.stockDownloaderTask2 != this) {
                return;
            }
            if (stringJson == null) {
                Toast.makeText(fragment.mContext, "Response error.", Toast.LENGTH_SHORT).show();
                return;
            }
            // An empty body ends quietly, with neither results nor a toast.
            if (stringJson.equals("")) {
                return;
            }

            MyLog.i("Search", stringJson);

            try {

                // Expects a top-level JSON array; any other value makes the cast throw, the
                // generic catch takes it, and the list stays empty from onPreExecute, so "No
                // results" is shown.
                JSONArray jsonArray = (JSONArray) new JSONTokener(stringJson).nextValue();

                List<WatchlistModel> items = new ArrayList<WatchlistModel>();

                for (int i = 0; i < jsonArray.length(); i++) {

                    WatchlistModel tickerModel = new WatchlistModel();

                    JSONObject rec = jsonArray.getJSONObject(i);

                    // opt getters give defaults for missing keys (empty string, NaN for doubles, 0
                    // for numbers) instead of failing the whole parse.
                    tickerModel.code = rec.optString("code");
                    tickerModel.name = rec.optString("name");
                    tickerModel.price = rec.optDouble("price");
                    tickerModel.volume = rec.optLong("volume");
                    tickerModel.price_change = rec.optDouble("price_change");
                    tickerModel.description = rec.optString("description");
                    tickerModel.is_shariah_compliant = rec.optInt("is_shariah_compliant");

                    items.add(tickerModel);
                }

                // Replaces the contents in place so the adapter, which holds this list, sees the
                // new rows.
                fragment.searchTickers.clear();
                fragment.searchTickers.addAll(items);
                fragment.searchListAdapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (fragment.searchTickers.size() == 0) {
                Toast.makeText(fragment.mContext, "No results", Toast.LENGTH_SHORT).show();
            }


            // Taps open a row only when there are results; with none, a no-op listener replaces
            // the earlier one.
            if (fragment.searchTickers.size() > 0) {

                // only go to detail page if there are search results
                fragment.listQuotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        fragment.onItemClick(position);
                    }
                });

            } else {
                fragment.listQuotes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    }
                });
            }

            // for adding stock to watchlist
            if (fragment.type.equals("") || fragment.type.equals("watchlist")) {

                fragment.listQuotes.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);

                fragment.listQuotes.setMultiChoiceModeListener(new AbsListView.MultiChoiceModeListener() {
                    @Override
                    public void onItemCheckedStateChanged(ActionMode actionMode, int position, long l, boolean b) {

                        final int checkedCount = fragment.listQuotes.getCheckedItemCount();

                        // The title shows the checked count, and the adapter keeps its own
                        // selection map, which onActionItemClicked reads.
                        actionMode.setTitle(checkedCount + " Selected");
                        Log.i(getClass().getName(), checkedCount + " selected");

                        fragment.searchListAdapter.toggleSelection(position);
                    }

                    @Override
                    public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {

                        // Keys are list positions; a value of true marks a row as selected.
                        SparseBooleanArray selectedRows = fragment.searchListAdapter.getSelectedIds();

                        WatchlistModel tickerModel;
                        boolean isAdded;
                        WatchlistDBAdapter watchlistDBAdapter = new WatchlistDBAdapter(fragment.mContext);

                        switch (menuItem.getItemId()) {

                            // Ids 1 and 2 come from onCreateActionMode and both add to a
                            // watchlist.
                            case 2:
                            case 1:

                                watchlistDBAdapter.open();
                                // "Add" (watchlist mode) goes to the list the search was opened for.
                                long targetListId = (menuItem.getItemId() == 2 && fragment.list_id > 0) ? fragment.list_id : 1;

                                // Only true entries are added, and codes already in the target
                                // list are skipped, so picking a stock that is already there adds
                                // no duplicate.
                                for (int i = selectedRows.size() - 1; i >= 0; i--) {
                                    if (selectedRows.valueAt(i)) {

                                        tickerModel = fragment.searchListAdapter.getItem(selectedRows.keyAt(i));
                                        isAdded = watchlistDBAdapter.isAdded(tickerModel.code, targetListId);

                                        if (!isAdded) {
                                            WatchlistModel ticker = new WatchlistModel();
                                            ticker.code = tickerModel.code;
                                            ticker.list_id = targetListId;

                                            watchlistDBAdapter.add(ticker);
                                        }
                                    }
                                }

                                watchlistDBAdapter.close();

                                // The toast shows even when every selected code was already in the
                                // list.
                                Toast.makeText(fragment.mContext, "Added to Watchlist", Toast.LENGTH_SHORT).show();

                                actionMode.finish();

                                // Tells WatchlistFragment to reload so the new entries show there.
                                WatchlistFragment.reloadNeeded = true;

                                break;
                        }

                        return true;
                    }

                    @Override
                    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                        // Plain mode gets a "More" submenu with "Add to watchlist" (id 1), which
                        // always targets list 1; watchlist mode gets "Add" (id 2), which targets
                        // list_id when it is above zero.
                        if (fragment.type.equals("")) {
                            SubMenu moreSubMenu = menu.addSubMenu("More");
                            moreSubMenu.getItem().setIcon(R.drawable.ic_more_vert_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                            moreSubMenu.add(0, 1, 1, "Add to watchlist").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                        } else if (fragment.type.equals("watchlist")) {
                            menu.add(0, 2, 1, "Add");
                        }
                        return true;
                    }

                    @Override
                    public void onDestroyActionMode(ActionMode actionMode) {

                    }

                    @Override
                    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                        // False means the menu is left as created.
                        return false;
                    }
                });
            } else {
                fragment.listQuotes.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            }
        }
    }
}
