/*
 * Shows price alerts in two tabs, "Waiting" and "Alerted", under a toolbar whose menu depends on
 * the selected tab, on multi-selection, and on whether a stock code came in the activity's intent.
 * onCreateView reads the code and name from the intent and builds both list fragments with them.
 * It then restores the last tab from shared preferences; each page change saves the tab and
 * rebuilds the menu. Without a code, the menu holds a search view whose suggestions come from the
 * local watchlist while the text is empty and otherwise from a remote quote search started half a
 * second after typing stops. Deleting marks the selected alerts for server deletion in the local
 * database, then runs a sync on a background thread.
 */
package net.dalvavio.klse;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.database.DBAdapter;
import net.dalvavio.klse.helper.AdHelper;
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

/**
 * The instance is retained across configuration changes, so its fields and cached view survive
 * activity recreation.
 */
public class PriceAlertTabsActivityFragment extends SherlockTrackedFragment {
    String TAG = "AlertTabs";
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private Toolbar toolbar;
    public AppCompatActivity mContext;
    /**
     * 0 is the Waiting tab and 1 the Alerted tab, in the order setupViewPager adds them. The menu
     * and the Delete and Cancel actions use it to pick the visible list.
     */
    public int currentViewPagerPosition = 0;
    /**
     * When true, the menu shows only Cancel and Delete. It is set through
     * multiSelectionOptionsMenu and cleared by those two actions.
     */
    boolean multiSelectionOption = false;
    /**
     * Both list fragments are created once with this object and reused. setupViewPager gives each
     * its type argument and a reference back to this host.
     */
    PriceAlertsActivityFragment fragmentWaiting = new PriceAlertsActivityFragment();
    PriceAlertsActivityFragment fragmentAlerted = new PriceAlertsActivityFragment();

    /**
     * Every instance starts with a noInsetBottom=true argument. onCreateView later reads the same
     * bundle for isOnTab.
     */
    public PriceAlertTabsActivityFragment() {
        Bundle args = new Bundle();
        args.putBoolean("noInsetBottom", true);
        setArguments(args);
    }

    /**
     * Filled from the hosting activity's intent extras. Both stay null when the activity was
     * opened without them, and a null code puts the menu in search mode.
     */
    String code, name;
    View rootView;
    /**
     * Main-thread handler used to delay, and to cancel, the pending remote search.
     */
    Handler handler = new Handler();
    /**
     * Backs the search view's suggestions with cursors of _id, name and code columns, showing name
     * in text1.
     */
    private SimpleCursorAdapter mSuggestionAdapter;

    /**
     * Fills the suggestions with every watchlist row that has a non-empty name, one row per code,
     * sorted by name. Each row's position in the query result becomes its _id.
     */
    private void populateLocal(String newText) {// Search local cache
        String[] columns = {BaseColumns._ID, "name", "code"};
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        DBAdapter dbAdapter = new DBAdapter(mContext);
        dbAdapter.open();
        Cursor cursor = dbAdapter.rawQuery("SELECT name, code FROM watchlist WHERE name != '' GROUP BY code ORDER BY name");
        Log.i(TAG, "populateLocal: "+cursor.getCount());
        if(cursor.moveToFirst()){
            do {
                matrixCursor.addRow(new Object[]{cursor.getPosition(), cursor.getString(cursor.getColumnIndex("name")), cursor.getString(cursor.getColumnIndex("code"))});
            }while (cursor.moveToNext());
        }
        cursor.close();
        dbAdapter.close();
        mSuggestionAdapter.swapCursor(matrixCursor);
        mSuggestionAdapter.notifyDataSetChanged();
    }

    /**
     * Static, so all instances share it. It keeps its last value when no tab preference is stored.
     */
    public static int startPosition = 0;

    /**
     * Adds the tabs in a fixed order: Waiting at index 0 with type 1, then Alerted at index 1 with
     * type 2. Both get the same optional code and name.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(mContext.getSupportFragmentManager());
        // Gives the list fragment a reference to this host fragment.
        fragmentWaiting.hostFragment = this;
        Bundle args1 = new Bundle();
        args1.putInt("type", 1);
        if (code != null) {
            args1.putString("code", code);
        }
        if (name != null) {
            args1.putString("name", name);
        }
        fragmentWaiting.setArguments(args1);
        adapter.addFragment(fragmentWaiting, "Waiting");

        fragmentAlerted.hostFragment = this;
        Bundle args2 = new Bundle();
        args2.putInt("type", 2);
        if (code != null) {
            args2.putString("code", code);
        }
        if (name != null) {
            args2.putString("name", name);
        }
        fragmentAlerted.setArguments(args2);
        adapter.addFragment(fragmentAlerted, "Alerted");
        viewPager.setAdapter(adapter);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(mContext);
        if (pref.contains("alertTabsPosition")) {  // Restore the tab the user last left.
            int pos = pref.getInt("alertTabsPosition", 0);
            // A stored index outside the adapter's range is ignored. With two tabs, a saved 1
            // opens Alerted, while a saved 2 leaves the pager at 0 and startPosition unchanged.
            if (pos < adapter.getCount()) {
                viewPager.setCurrentItem(pos);
                startPosition = pos;
            }
        }
        // Seeds the position the first menu build reads before any page change fires.
        currentViewPagerPosition = startPosition;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Saved so the next setupViewPager reopens this tab.
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(mContext).edit();
                edit.putInt("alertTabsPosition", position);
                edit.apply();

                currentViewPagerPosition = position;
                // The menu items depend on currentViewPagerPosition, so the menu is rebuilt after
                // every tab switch.
                mContext.invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Toggles the menu between Cancel/Delete and its normal items. The new items appear once
     * invalidateOptionsMenu triggers onCreateOptionsMenu again.
     */
    public void multiSelectionOptionsMenu(boolean enable){
        multiSelectionOption = enable;
        mContext.invalidateOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        // Only an ad that already exists is recreated, against the cached rootView. When
        // onCreateView skipped the ad, none is made here.
        if(adHelper != null){
            adHelper.destroy();
            adHelper = new AdHelper(this, rootView, false);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item ids handled in onOptionsItemSelected are 1 for Delete, 2 for Cancel and 10 for Add.
        if(multiSelectionOption) {
            menu.add(0, 2, 0, "Cancel").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            menu.add(0, 1, 0, "Delete").setIcon(R.drawable.ic_delete_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }else if(currentViewPagerPosition == 1){// Alerted
            return;
        }else if(code != null){// If specific stock
            MenuItem add = menu.add(0, 10, 1, "Add");
            add.setIcon(R.drawable.add);
            add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }else {//search
            // Reached on the Waiting tab when no code was given.
            inflater.inflate(R.menu.search, menu);

            SearchManager searchManager = (SearchManager) mContext.getSystemService(Context.SEARCH_SERVICE);
            final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
            searchView.setSearchableInfo(searchManager.getSearchableInfo(mContext.getComponentName()));

            AutoCompleteTextView searchAutoComplete = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
            searchAutoComplete.setThreshold(0);

            MenuItem searchItem = menu.findItem(R.id.search);

            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String s) {

                    return true;
                }

                @Override
                public boolean onQueryTextChange(final String newText) {
                    // Each change cancels the search still waiting and schedules a new one 500 ms
                    // later. Typing "ab" quickly therefore sends only the request for "ab", and
                    // lastQueryText lets populateRemote drop replies for older text.
                    handler.removeCallbacks(runSearch);
                    lastQueryText = newText;
                    runSearch = new Runnable() {
                        @Override
                        public void run() {
                            populateRemote(newText);
                        }
                    };
                    // An empty box is answered from the local watchlist at once, with no delay.
                    if(newText.equals("")){ //Not allow empty textbox to make request.
                        populateLocal(newText);
                    }else {
                        handler.postDelayed(runSearch, 500);
                    }
                    return false;
                }
            });

            searchView.setSuggestionsAdapter(mSuggestionAdapter);
            searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
                @Override
                public boolean onSuggestionSelect(int position) {
                    return true;
                }

                @Override
                public boolean onSuggestionClick(int position) {
                    // Column 1 is name and column 2 is code, matching both the cursor built by
                    // populateLocal and the one built by populateRemote.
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
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        // Because the instance is retained, a later call reuses the first view, so the pager, tabs
        // and ad are set up only once.
        if(rootView != null){
            return rootView;
        }
        setRetainInstance(true);
        mContext = (AppCompatActivity) getActivity();
        // code and name come from the activity's intent, not from this fragment's arguments.
        Bundle extras = mContext.getIntent().getExtras();
        if (extras != null) {
            code = extras.getString("code");
            name = extras.getString("name");
        }
        setHasOptionsMenu(true);

        String[] fromClmn = {"name"};
        int[] toViews = {android.R.id.text1};
        mSuggestionAdapter = new SimpleCursorAdapter(mContext, android.R.layout.simple_list_item_1, null, fromClmn, toViews, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);

        rootView = inflater.inflate(R.layout.fragment_alert_tabs, container, false);
        toolbar = rootView.findViewById(R.id.toolbar);
        mContext.setSupportActionBar(toolbar);
        mContext.setTitle("Alerts");

        // Shows the up arrow unless the host activity's class name contains .MainActivity. Tapping
        // it reaches android.R.id.home, which finishes the activity.
        if(!mContext.getClass().getName().contains(".MainActivity")) {
            mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        viewPager = rootView.findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = rootView.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        // No ad is created when the arguments carry isOnTab=true.
        if(getArguments()==null || getArguments().getBoolean("isOnTab",false)==false){
            adHelper = new AdHelper(this, rootView, false);
        }

        return rootView;
    }

    /**
     * Holds fragments and titles in two parallel lists that addFragment keeps at the same index.
     * getItem hands back the stored instance rather than creating one.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    Runnable runSearch;
    String lastQueryText;

    /**
     * Requests the server's quote list for newText and, on the main thread, replaces the
     * suggestions with the results.
     */
    private void populateRemote(final String newText) {//Search remote db

        final MatrixCursor matrixCursor = new MatrixCursor(new String[]{BaseColumns._ID, "name", "code"});
        final OkHttpClient client = new OkHttpClient();
        // The query carries listquotes with an empty value, data=json, the keyword and the search
        // version from settings.
        HttpUrl httpUrl = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/feeds/default.php");
        HttpUrl.Builder builder = httpUrl.newBuilder();
        builder.addQueryParameter("listquotes", "");
        builder.addQueryParameter("data", "json");
        builder.addQueryParameter("keyword", newText);
        builder.addQueryParameter("v", String.valueOf(SettingsHelper.getSearchVersion(mContext)));

        String url = builder.build().toString();
        MyLog.d(TAG, url);
        final Request request = new Request.Builder().url(url).build();
        // OkHttp runs enqueue callbacks off the main thread, so every toast and adapter change is
        // posted through this handler.
        final Handler mainHandler = new Handler(mContext.getMainLooper());

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i(TAG, "onFailure");
                        Toast.makeText(mContext, "Connect timeout. Try again later.", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A non-2xx status only shows a toast with the code, and the suggestions stay as
                // they were.
                if (!response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.i(TAG, "not Successful");
                            Toast.makeText(mContext, "Response issue(" + response.code() + ").", Toast.LENGTH_SHORT).show();
                        }
                    });
                    response.close();
                }else{
                    String strvalidingJSON = response.body().string();
                    // An empty body returns without posting anything, leaving the current
                    // suggestions in place.
                    if(strvalidingJSON == null || strvalidingJSON.equals("")){
                        Log.i(TAG, "strvalidingJSON in");
                        return;
                    }

                    try {
                        // Expects a top-level array of objects; missing code or name keys become
                        // empty strings through optString. A body that is not an array throws and
                        // is caught below, and rows added before any error are still shown.
                        JSONArray jsonArray = (JSONArray) new JSONTokener(strvalidingJSON).nextValue();
                        for (int i=0;i<jsonArray.length();i++) {
                            WatchlistModel watchlistModel = new WatchlistModel();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            watchlistModel.code = jsonObject.optString("code");
                            watchlistModel.name = jsonObject.optString("name");
                            // The array index becomes the row's _id.
                            matrixCursor.addRow(new Object[]{i, watchlistModel.name, watchlistModel.code});
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Drops a reply whose keyword no longer matches the latest text, so a
                            // slow answer for "a" cannot overwrite the one for "ab".
                            if (!newText.equals(lastQueryText)) {
                                return;
                            }
                            mSuggestionAdapter.swapCursor(matrixCursor);
                            mSuggestionAdapter.notifyDataSetChanged();
                            Log.i(TAG, "notified");
                        }
                    });
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        switch (item.getItemId()){
            case android.R.id.home:
                mContext.finish();
                break;
            // Keeps the unselected alerts in the visible list. Each selected alert is marked
            // PENDING_DELETE in the local database rather than having its row removed.
            case 1:
                Toast.makeText(mContext, "Delete", Toast.LENGTH_LONG).show();
                multiSelectionOption = false;
                PriceAlertsActivityFragment visibleFragment = (currentViewPagerPosition == 0) ? fragmentWaiting : fragmentAlerted;
                PriceAlertsDBAdapter dbAdapter = new PriceAlertsDBAdapter(mContext);
                dbAdapter.open();
                List<PriceAlertModel> newList = new ArrayList<>();
                for(PriceAlertModel priceAlertModel : visibleFragment.listOfAlerts){
                    if(!priceAlertModel.isSelected){
                        newList.add(priceAlertModel);
                    }else{// Mark for deletion on the server
                        dbAdapter.updateServerStatus(priceAlertModel.id, ServerStatus.PENDING_DELETE);
                    }
                }
                // The status updates are all written and the database closed before the sync
                // thread starts.
                dbAdapter.close();
                mContext.invalidateOptionsMenu();
                visibleFragment.listOfAlerts.clear();
                visibleFragment.listOfAlerts.addAll(newList);
                visibleFragment.mAdapter.multiSelectEnabled = false;
                visibleFragment.mAdapter.notifyDataSetChanged();

                // The sync runs on a plain thread so the network work stays off the main thread.
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        RestPriceAlert restPriceAlert = new RestPriceAlert(mContext);
                        restPriceAlert.sync();
                    }
                });
                thread.start();
                break;
            // Clears every selection mark in the visible list and leaves multi-selection without
            // deleting anything.
            case 2://Cancel
                multiSelectionOption = false;
                PriceAlertsActivityFragment fragmentToReset = (currentViewPagerPosition == 0) ? fragmentWaiting : fragmentAlerted;
                for(PriceAlertModel priceAlertModel : fragmentToReset.listOfAlerts){
                    priceAlertModel.isSelected = false;
                }
                mContext.invalidateOptionsMenu();

                fragmentToReset.mAdapter.multiSelectEnabled = false;
                fragmentToReset.mAdapter.notifyDataSetChanged();
                break;
            case 10://Add price alert for this stock
                Intent intent = new Intent(mContext, PriceAlertActivity.class);
                Bundle bundle = new Bundle();
                // The name goes along too: the alert row's name column takes no null.
                bundle.putString("Stock_Code", code);
                bundle.putString("Stock_Name", name);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
        // Returns true for every item, including ids this switch does not handle.
        return true;
    }
}
