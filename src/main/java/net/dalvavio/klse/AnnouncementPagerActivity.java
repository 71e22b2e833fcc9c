/*
 * Shows announcements as swipeable pages, one fragment each, starting at the entry the caller
 * picked and loading more pages from the API as the user nears the end. The list arrives as JSON
 * in the launching intent and is shared by the pager adapter, the download task and the exit code.
 * Selecting a page updates announcementModel, the subtitle and the menu, and may start a download
 * that appends parsed entries and refreshes the adapter. The mProgress counter lets only one
 * download start at a time. On Back or Up, the current position and the grown list are handed back
 * to AnnouncementsFragment.
 */
package net.dalvavio.klse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvavio.klse.database.ProfitLossDBAdapter;
import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.rest.UserModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class AnnouncementPagerActivity extends SherlockTrackedActivity {

    private ViewPager mPager;
    private AnnouncementFragmentStatePagerAdapter mPagerAdapter;
    private MenuItem refreshItem;
    String url;
    private WebView webview;
    /**
     * Gates the Info menu item and its action; nothing shown here sets it to false.
     */
    private Boolean stepFurther = true;
    /**
     * Number of downloads in flight: raised in onPreExecute and lowered in onCancelled or
     * onPostExecute. A page change starts a download only while it is zero.
     */
    private int mProgress = 0;
    /**
     * Backing list for the adapter: replaced in onCreate, appended to by the download task, and
     * copied into AnnouncementsFragment's static list on exit.
     */
    public List<AnnouncementsModel> listAnnouncements = new ArrayList<>();
    /**
     * Next page to request, taken from the intent and then set to currentPage + 1 after each
     * successful download.
     */
    private int page = 1;
    /**
     * When non-zero, this or portfolio_id selects which database table supplies strCodes for paged
     * requests. When both are zero, stockCode is sent instead.
     */
    private long watchlist_id = 0;
    private long portfolio_id = 0;
    private String strCodes = "";
    private String stockCode = "";
    private String companyCode;
    private String annType = "";
    /**
     * Turns false once the server reports the last page or parsing fails, which stops further
     * downloads.
     */
    private Boolean hasNext = true;
    private int itemNo;
    public Activity mContext;
    /**
     * Entry of the page now shown, read by share, openInBrowser and translate.
     */
    public AnnouncementsModel announcementModel;


    /**
     * getCount follows the live list size, so notifyDataSetChanged after an append adds pages.
     * Created fragments are cached by position so getFragment can reach the visible page's
     * fragment.
     */
    private class AnnouncementFragmentStatePagerAdapter extends FragmentStatePagerAdapter {
        Map<Integer, AnnouncementFragment> fragments = new HashMap<>();

        public AnnouncementFragmentStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return listAnnouncements.size();
        }

        public Fragment getFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            int listSize = listAnnouncements.size();

            Fragment fragment = null;
            // The list only grows at its end, so a cached fragment still matches the entry at its
            // position.
            if (fragments.get(position) != null) {
                Log.i(TAG, "fragment "+position+" found.");
                fragment = fragments.get(position);
                return fragment;
            }

            AnnouncementsModel model = listAnnouncements.get(position);

            String title = model.company_code;
            String message = model.stock_description;

            // The fragment gets the company code, the company description twice, the report URL,
            // ann_id and id.
            AnnouncementFragment newFragment = AnnouncementFragment.create(title, message,model.stock_description, model.url, model.ann_id, model.id);
            fragments.put(position, newFragment);
            return newFragment;
        }

        public void setModels(List<AnnouncementsModel> models) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            // A saved state that fails to restore is logged and dropped instead of crashing the
            // activity.
            try {
                super.restoreState(state, loader);
            } catch (Exception e) {
                MyLog.e(TAG, "Error restoring state", e);
            }
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return super.getItemPosition(object);
        }
    }

    /**
     * params[0] is the request URL. Only the fetch runs in the background; parsing happens in
     * onPostExecute on the UI thread, where the list and adapter are changed.
     */
    private class AnnouncementsDownloaderTask extends AsyncTask<Object, List<TargetPriceModel>, Boolean> {
        String stringJson = "";
        String urlPath = "";

        @Override
        protected void onPreExecute() {
            // Runs synchronously inside executeOnExecutor on the UI thread, so the counter is
            // already raised before the next onPageSelected check.
            mProgress++;
            Log.i("Announcements", "preExecuted");
        }

        @Override
        protected Boolean doInBackground(Object... params) {
            Boolean result;
            urlPath = (String) params[0];

            try {
                // An empty reply or any exception gives false and leaves stringJson empty, so
                // onPostExecute does nothing.
                stringJson = new OkHttpHelper().get(urlPath);
                if (stringJson == null || stringJson.equals("")) {
                    result = false;
                    Log.i("Announcemen", "Background done1");
                } else {
                    Log.i("Announcemen", "Background done3");
                    result = true;
                }
            } catch (Exception ex) {
                Log.i("Announcemen", "Background done2");
                result = false;
            }

            return result;
        }

        @Override
        protected void onCancelled() {
            mProgress--;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            mProgress--;
            // The Boolean result is not read; the same empty check on stringJson decides.
            if (stringJson != null && !stringJson.equals("")) {

                try {
                    // Expects an object root holding "announcements", "currentPage" and
                    // "totalPages". An array root fails the cast and lands in the generic catch.
                    JSONObject rootObject = (JSONObject) new JSONTokener(stringJson).nextValue();
                    JSONArray ja = rootObject.getJSONArray("announcements");

                    for (int i = 0; i < ja.length(); i++) {
                        AnnouncementsModel model = new AnnouncementsModel();
                        JSONObject jo = ja.getJSONObject(i);
                        model.date = jo.optString("announced_date");
                        model.title = jo.optString("title");
                        model.stock_description = jo.optString("company_description");
                        model.url = jo.optString("report_url");
                        model.company_code = jo.optString("company_code");
                        model.id = jo.optString("id");

                        // optString turns a JSON null date into "null", which is read as the
                        // no-records marker. It shows a toast and aborts the loop. Entries added
                        // in earlier iterations stay, and hasNext becomes false.
                        if (model.date.equals("null")) {
                            Toast.makeText(mContext,"No records found.",Toast.LENGTH_SHORT).show();
                            throw new Exception("No record found.");
                        }

                        listAnnouncements.add(model);
                    }
                    // Example: currentPage 2 of totalPages 5 sets page to 3 and keeps hasNext
                    // true. Page 5 of 5, or both fields missing (0 and 0), sets hasNext false.
                    int currentPage = rootObject.optInt("currentPage");
                    int totalPages = rootObject.optInt("totalPages");
                    if (currentPage < totalPages) {
                        page = currentPage + 1;
                        hasNext = true;
                    } else {
                        hasNext = false;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    hasNext = false;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    hasNext = false;
                }

                // Runs after errors too, so entries parsed before a failure still become pages.
                mPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    public class Data {
        public List<AnnouncementsModel> models;
    }


    /**
     * Fixed toolbar title for NewsWebViewActivity.
     */
    private void putTitle(Bundle args) {
        args.putString("title", "Announcement");
    }

    private void openInBrowser() {
        // Web page address built from base_url and the current entry's id.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.base_url) + "/v2/announcements/view/"+announcementModel.id));
        startActivity(intent);
    }

    private void share() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);

        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, announcementModel.title);
        // Body is the title, a " | " separator, then the same web link used by openInBrowser.
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, announcementModel.title + " | " + getString(R.string.base_url) + "/v2/announcements/view/"+announcementModel.id);
        startActivity(Intent.createChooser(sharingIntent, "Share on "));
    }

    private void translate() {
        // Target language comes from preferences, falling back to Helper.getDefaultLanguage().
        // "en" means no translation is needed.
        String language = PreferenceManager.getDefaultSharedPreferences(mContext).getString("pref_translationLang", Helper.getDefaultLanguage());
        if(language.equals("en")){
            Toast.makeText(mContext, "Already in "+Helper.getTranslationLanguageString(mContext) + ".", Toast.LENGTH_SHORT).show();
            return;
        }
        AnnouncementFragment currentFragment = (AnnouncementFragment) mPagerAdapter.getFragment(mPager.getCurrentItem());
        // The mobile page URL is encoded so its own query string stays inside the single u
        // parameter of the Google Translate URL.
        String url = "https://translate.google.com/translate?sl=auto&tl="+language+"&u="+Uri.encode(getString(R.string.base_url) + "/v2/announcements/bursa/"+announcementModel.ann_id+"?layout=mobile_ann");
        MyLog.i(TAG, url);
        Intent intent = new Intent(mContext, NewsWebViewActivity.class);
        Bundle args = new Bundle();
        args.putString("url", url);
        putTitle(args);
        intent.putExtras(args);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.fade_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_announcement_pager);
        mContext = this;
        Bundle extras = getIntent().getExtras();
        // itemNo must index into the list whenever the list is non-empty; it sets the first model,
        // the subtitle and the starting page.
        itemNo = extras.getInt("itemNo");
        page = extras.getInt("page");
        stockCode = extras.getString("Stock_Code");
        watchlist_id = extras.getLong("watchlist_id");
        portfolio_id = extras.getLong("portfolio_id");
        annType = extras.getString("annType");
        // Mutable copy, so that further pages can be appended
        listAnnouncements = new ArrayList<>(Arrays.asList(new Gson().fromJson(extras.getString("listAnnouncements"), AnnouncementsModel[].class)));
        String annTypeDescription = extras.getString("annTypeDescription");

        Toolbar mToolbarNormal = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbarNormal);
        getSupportActionBar().setTitle(annTypeDescription);
        Gson mGson = new Gson();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // An empty list leaves announcementModel and companyCode unset until a page is selected.
        if (listAnnouncements.size() > 0) {
            announcementModel = listAnnouncements.get(itemNo);
            companyCode = listAnnouncements.get(itemNo).company_code;
            getSupportActionBar().setSubtitle(listAnnouncements.get(itemNo).stock_description);
        }
        this.adHelper = new AdHelper(this);
        // Instantiate a ViewPager and a PagerAdapter.
        mPager = (ViewPager) findViewById(R.id.pager);
        mPagerAdapter = new AnnouncementFragmentStatePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);
        mPager.setCurrentItem(itemNo);
        // Keeps one page on each side of the current one alive.
        mPager.setOffscreenPageLimit(1);

        // The watchlist wins when both ids are set. Codes are read once here and reused for every
        // later page request.
        if (watchlist_id != 0) {
            WatchlistDBAdapter stockDBAdapter = new WatchlistDBAdapter(mContext);
            stockDBAdapter.open();
            strCodes = stockDBAdapter.getListIdCodes(watchlist_id);
            stockDBAdapter.close();
        } else if (portfolio_id != 0) {
            ProfitLossDBAdapter stockDBAdapter = new ProfitLossDBAdapter(mContext);
            stockDBAdapter.open();
            strCodes = stockDBAdapter.getListIdCodes(portfolio_id);
            stockDBAdapter.close();
        }

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The action bar actions depend on the current page, so refresh them.
                AnnouncementPagerActivity.this.announcementModel = AnnouncementPagerActivity.this.listAnnouncements.get(position);
                AnnouncementPagerActivity.this.companyCode = announcementModel.company_code;
                invalidateOptionsMenu();

                // Example: with 20 entries, selecting position 18 or 19 (greater than 17) fetches
                // the next page, provided no download is running and hasNext is true.
                if (mProgress == 0 && hasNext && position > (listAnnouncements.size() - 3)) {
                    Log.i("AnnPager", "Fetch new announcements.");
                    // Watchlist and portfolio requests send strCodes; every other case sends stockCode.
                    String url = (watchlist_id != 0 || portfolio_id != 0) ? (SettingsActivity.apiHost(mContext) + "/api/?a=announcements&codes=" + strCodes + "&annType=" + annType + "&page=" + page) : SettingsActivity.apiHost(mContext) + "/api/?a=announcements&codes=" + stockCode + "&annType=" + annType + "&page=" + page;
                    AnnouncementsDownloaderTask annTask = new AnnouncementsDownloaderTask();
                    annTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
                }
                // The subtitle is the description of the selected entry.
                getSupportActionBar().setSubtitle(listAnnouncements.get(position).stock_description);
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items go into one overflow submenu (id 10); their ids 1, 3 and 4 match the cases in
        // onOptionsItemSelected.
        SubMenu main = menu.addSubMenu(0, 10, 10, "More");
        main.getItem().setIcon(R.drawable.ic_more_vert_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        // Info appears only for a real company code, skipping null, empty and the literal "false".
        if (companyCode != null && !companyCode.equals("") && !companyCode.equals("false") && stepFurther) {
            Log.i("companyCode", companyCode);
            main.add(0, 1, 1, "Info").setIcon(R.drawable.ic_action_info).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        main.add(0, 3, 2, "Share").setIcon(R.drawable.ic_share_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Translate appears only when UserModel.id is 1.
        if (UserModel.id(mContext) == 1) {
            main.add(0, 4, 2, "Translate").setIcon(R.drawable.ic_language_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        Log.i(TAG, "onCreateView");
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first navigates back inside the visible page's web view. It moves on only when the
        // fragment reports it could not go back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AnnouncementFragment currentFragment = (AnnouncementFragment) mPagerAdapter.getFragment(mPager.getCurrentItem());
            if (currentFragment != null) {
                if (currentFragment.webviewGoBack()) {
                    return true;
                }
            }
        }
        // Any key not consumed above records the result before the default handling.
        Intent intent = new Intent();
        intent.putExtra("itemNo", mPager.getCurrentItem());
        // The static list is refilled so the calling list sees pages appended here, and itemNo
        // lets it move to the last page viewed.
        AnnouncementsFragment.staticListAnnouncements.clear();
        AnnouncementsFragment.staticListAnnouncements.addAll(listAnnouncements);
        setResult(RESULT_OK, intent);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case 1:
                if (stepFurther) {
                    Intent i = new Intent(this, StockDetailActivity.class);
                    Bundle localBundle = new Bundle();
                    localBundle.putString("Stock_Code", companyCode);
                    i.putExtras(localBundle);
                    startActivity(i);
                }
                break;
            case 3:
                share();
                break;
            case 4:
                translate();
                break;
            case 2:
                if (webview.getUrl() == null) {
                    Toast.makeText(getApplicationContext(), "Please wait while loading.", Toast.LENGTH_SHORT).show();
                }
                Uri uri = Uri.parse(webview.getUrl());

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "text/html");
                startActivity(intent);
                break;
            // Up returns the same result as Back, then closes the activity.
            case android.R.id.home:
                Intent resultIntent = new Intent();
                resultIntent.putExtra("itemNo", mPager.getCurrentItem());
                AnnouncementsFragment.staticListAnnouncements.clear();
                AnnouncementsFragment.staticListAnnouncements.addAll(listAnnouncements);
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
            // Ids not matched above (the page's own items, such as Refresh) are passed on to the page.
            default:
                // The return value reports whether the item was handled.
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.i(TAG, "onRestoreInstanceState");
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Only logs. The activity's menu is built by the single-argument onCreateOptionsMenu above.
     */
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflate) {
        Log.i(getClass().getName(), "onCreateOptionsMenu");
    }
}
