/*
 * Shows news articles one per page in a swipeable pager and loads more pages from the news API as
 * the reader nears the end. onCreate fills listNews from one of three sources: a single article
 * id, a notification's JSON, or a cached list. It then attaches the pager adapter, which builds
 * and caches one NewsFragment per position. A page-change listener keeps currentNewsModel, the
 * fragments' previous and next links, and the action bar in step with the visible page, and starts
 * NewsDownloaderTask to append further pages. The options menu acts on currentNewsModel. Back and
 * Up hand the position and the whole list to NewsListFragment.staticNewsModels before leaving.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.safedk.android.utils.Logger;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.dalvavio.klse.database.DBAdapter;
import net.dalvavio.klse.database.WatchlistNameDBAdapter;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyClipboardManager;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.model.WatchlistNameModel;
import net.dalvavio.klse.rest.UserModel;

/**
 * Single-screen pager whose page list is listNews; most handlers assume onCreate has set mPager
 * and mPagerAdapter.
 */
public class NewsPagerActivity extends SherlockTrackedActivity {
    String TAG="NewsPager";

    private MenuItem shareItem;

    Toolbar toolbar;
    String url;
    private WebView webview;

    private Boolean stepFurther = true;
    private String companyCode;

    /**
     * Number of page downloads in flight. onPreExecute raises it, and onPostExecute or onCancelled
     * lowers it. A fetch is started only when it is zero, so one page request runs at a time.
     */
    private int mProgress=0;


    /**
     * Backing list of the pager: the adapter's count and every fragment's model come from here,
     * and downloaded pages are appended to it.
     */
    public List<NewsModel> listNews = new ArrayList<NewsModel>();
    private ViewPager mPager;

    private NewsFragmentStatePagerAdapter mPagerAdapter;
    /**
     * Index of the visible page; the listener updates it and onResume moves the pager back to it.
     */
    private int itemNo;

    NewsModel currentNewsModel;
    /**
     * Page number sent with the next fetch; it is raised only after a non-empty page arrives.
     */
    private int page=0;
    private int startItem=0;
    private long watchlist_id=0;
    private String stockCode="";
    private String stockName="";
    private String annType="";
    /**
     * Cleared in single-article and notification modes and when the server returns an empty page,
     * which stops further fetching.
     */
    private Boolean hasNext = true;
    private Boolean isNotification=false;

    public class Data {
        public List<AnnouncementsModel> models;
    }
    /**
     * Shape of the API and notification JSON: an object whose "articles" array Gson fills into
     * this list.
     */
    class Article {
        public ArrayList<NewsModel> articles = new ArrayList<NewsModel>();
    }

    /**
     * List taken from the cache or saved state; after the first download it refers to the same
     * list object as listNews.
     */
    public List<NewsModel> listNewsModels=new ArrayList();
    private Boolean scrollToComments=false;
    /**
     * Tried in order and the first pattern that parses wins, so the more specific numeric patterns
     * come before the month-name ones.
     */
    private static final String[] NEWS_DATE_FORMATS = {
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd",
            // Gson's default date form, written by screens that pass news with a plain Gson
            "MMM d, yyyy h:mm:ss a",
            "MMM d, yyyy, h:mm:ss a",
            "MMM d, yyyy HH:mm:ss",
            "MMM dd, yyyy HH:mm:ss"
    };

    /**
     * A new Gson is built on every call. It writes dates with the first pattern in
     * NEWS_DATE_FORMATS, so lists saved to state or the cache read back through the same
     * deserializer.
     */
    private Gson buildNewsGson() {
        return new GsonBuilder()
                // Dates are written in the first format the reader below accepts
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                    @Override
                    public Date deserialize(JsonElement json,
                                            Type typeOfT,
                                            JsonDeserializationContext context)
                            throws JsonParseException {

                        // Null, blank or all-zero dates become null rather than failing the whole
                        // article list.
                        if (json == null || json.isJsonNull()) return null;
                        String s = json.getAsString();
                        if (s == null) return null;
                        s = s.trim();
                        if (s.isEmpty() || s.equals("0000-00-00") || s.equals("0000-00-00 00:00:00")) return null;

                        for (String fmt : NEWS_DATE_FORMATS) {
                            try {
                                SimpleDateFormat sdf = new SimpleDateFormat(fmt, Locale.US);
                                // Non-lenient parsing rejects out-of-range fields instead of
                                // rolling them over, so a string that does not fit moves on to the
                                // next pattern.
                                sdf.setLenient(false);
                                return sdf.parse(s);
                            } catch (Exception ignore) {
                                // try next
                            }
                        }
                        // Last resort: epoch time as a number
                        try {
                            // Reached only when no pattern parsed; a non-numeric string throws
                            // here and becomes the JsonParseException below.
                            long epoch = Long.parseLong(s);
                            // If it's seconds (10 digits or less), convert to ms
                            if (s.length() <= 10) epoch *= 1000;
                            return new Date(epoch);
                        } catch (Exception e) {
                            throw new JsonParseException("Unparseable date: " + s);
                        }
                    }
                })
                .create();
    }
    /**
     * Set to this activity in onCreate; used as the Context for databases, preferences, toasts and
     * analytics.
     */
    public AppCompatActivity mContext;

    /**
     * Sends the title plus the site link for the current article through a share chooser, then
     * logs a share event with the title, id, link and user id. Callers check that currentNewsModel
     * is non-null first.
     */
    private void share(){
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, currentNewsModel.title);
        String body = currentNewsModel.title+" | "+getString(R.string.config_site_url)+"/v2/news/view/" + currentNewsModel.id;
        share.putExtra(Intent.EXTRA_TEXT, body);
        startContextActivity(this ,Intent.createChooser(share, "Share on ") );

        //Log to Firebase
        Bundle logParams=new Bundle();
        logParams.putString("content", currentNewsModel.title);
        logParams.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "News");
        logParams.putString(FirebaseAnalytics.Param.ITEM_ID,String.valueOf(currentNewsModel.id));
        logParams.putString("Url",body);
        logParams.putLong("user_id", UserModel.id(mContext));
        FirebaseAnalytics mFirebaseAnalytics= FirebaseAnalytics.getInstance(mContext);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE,logParams);
    }

    /**
     * Builds a comma-separated list of the stock codes in the current watchlist for the API's
     * codes parameter. For example, rows A and B give ",A,B", and the substring then gives "A,B".
     * With no rows the result is an empty string.
     */
    protected String getListIdCodes() {
        String codes="";

        DBAdapter database = new DBAdapter(mContext);
        database.open();
        Cursor cursor = database.rawQuery("SELECT code FROM watchlist WHERE list_id = "+watchlist_id);
        if (cursor.moveToFirst()) {
            do {
                codes += ","+cursor.getString(0);
            } while (cursor.moveToNext());
            codes = codes.substring(1);
        }
        cursor.close();
        database.close();
        return codes;
    }

    /**
     * Advances one page; the pager itself limits the index to its page count.
     */
    public void nextSlide(){
        mPager.setCurrentItem( (mPager.getCurrentItem()+1) );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "onActivityResult. RequestCode:"+requestCode+" ResultCode: "+resultCode);

        // Request code 1 is the reading-options screen started from menu item 5.
        switch(requestCode) {
            case (1):
                // The settings flag also triggers a reload without RESULT_OK. It is reset here so
                // the reload happens once, and only the visible fragment reloads.
                if (resultCode == RESULT_OK || SettingsActivity2.newsPrefChanged) {
                    SettingsActivity2.newsPrefChanged=false;

                    //get current news fragment
                    NewsFragment fragment = ((NewsFragment)mPagerAdapter.getFragment(mPager.getCurrentItem()));
                    if(fragment!=null){
                        fragment.reloadContentWithOptionsChanged();
                    }
                }
                break;
        }
    }

    /**
     * Reads every extra before setContentView, then picks the list source: a non-zero NewsId wins,
     * then notification JSON, then the cached list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate to apply to this window.
        setTheme(R.style.AppTheme_FullScreen_NoAnimation);
        Log.i(TAG,"onCreate");

        super.onCreate(savedInstanceState);
        mContext=this;

        Bundle bundle=getIntent().getExtras();
        itemNo = bundle.getInt("itemNo");
        page = bundle.getInt("page");
        startItem = bundle.getInt("startItem");
        stockCode = bundle.getString("Stock_Code");
        stockName = bundle.getString("Stock_Name");
        watchlist_id = bundle.getLong("watchlist_id");
        annType = bundle.getString("annType");
        isNotification = bundle.getBoolean("isNotification");
        scrollToComments = bundle.getBoolean("scrollToComments",false);

        //Load cached listNewsModels
        String jsonModels=Cache.getCacheContent(mContext,"listNewsModels");
        // Notifications carry their own list, so the cache is skipped for them.
        if(!isNotification && jsonModels!=null) {
            listNewsModels= Arrays.asList(buildNewsGson().fromJson(Cache.getCacheContent(mContext, "listNewsModels"), NewsModel[].class));
            Log.i(TAG,"listNewsModels "+listNewsModels.size());
        }

        buildNewsGson();
        Log.i(TAG,"itemNo: "+itemNo);
        Log.i(TAG,"isNotification: "+isNotification.toString());

        long newsId = bundle.getLong("NewsId");
        // Single-article mode uses a placeholder model holding only the id; its fragment fetches
        // the rest, and paging is turned off.
        if(newsId!=0) {
            Log.i(TAG,"newsId: "+newsId);
            hasNext=false;
            Article article = new Article();
            NewsModel newsModel = new NewsModel();
            newsModel.id = newsId;
            newsModel.summary = "";
            article.articles.add(newsModel);
            listNews.clear();
            listNews.addAll(article.articles);
        } else {
            if(isNotification){
                Log.i(TAG,"Notif newModels: "+bundle.getString("newsModels"));
                hasNext=false;
                listNews.clear();
                // The notification's "newsModels" extra has the same shape as an API page.
                Article article = buildNewsGson().fromJson(bundle.getString("newsModels"),Article.class);
                listNews.addAll(article.articles);
            } else {
                if(listNewsModels.size()!=0){
                    listNews.clear();
                    listNews.addAll(listNewsModels);
                }
            }
        }
        setContentView(R.layout.activity_news_pager);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        mContext.setSupportActionBar(toolbar);
        mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // View Pager
        mPager = (ViewPager) findViewById(R.id.newsViewPager);
        mPagerAdapter=new NewsFragmentStatePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mPagerAdapter);

        // Needs a non-empty list and an in-range start index. For example, with 3 items an itemNo
        // of 3 fails. In that case no listener is attached and nothing is fetched, only a toast is
        // shown.
        if(listNews.size()!=0 && itemNo<=listNews.size()-1) {

            mPager.setCurrentItem(itemNo);
            currentNewsModel=listNews.get(itemNo);

            Log.i(TAG,"Watchlist_id:"+watchlist_id);
            // The watchlist name becomes the title, but a non-null stock name set next replaces
            // it.
            if(watchlist_id!=0){
                WatchlistNameDBAdapter watchlistNameDBAdapter = new WatchlistNameDBAdapter(mContext);
                watchlistNameDBAdapter.open();
                WatchlistNameModel watchlistNameModel  = watchlistNameDBAdapter.find(watchlist_id);
                mContext.getSupportActionBar().setTitle(watchlistNameModel.name);
                watchlistNameDBAdapter.close();
            }
            if(stockName!=null){
                mContext.getSupportActionBar().setTitle(stockName);
            }
            // Runs on each page change to keep the fragment links, the action bar, the menu and
            // prefetching in step with the visible page.
            mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    currentNewsModel=listNews.get(position);
                    NewsFragment fragment = mPagerAdapter.fragments.get(position);
                    // A position whose fragment has not been built yet returns here and also skips
                    // the prefetch below.
                    if(fragment==null) return;

                    int index = position+1;
                    // The next link skips ad pages, while the previous link is simply the item
                    // before, ad or not.
                    for(int i=position+1;i<listNews.size();i++){
                        if(listNews.get(i).isAd==false){
                            fragment.nextNewsModel=listNews.get(i);
                            break;
                        }
                    }
                    if(position>0) fragment.prevNewsModel=listNews.get(position-1);
                    // Ad pages are shown without the action bar.
                    if(currentNewsModel.isAd){
                        ActionBar bar = getSupportActionBar();
                        if(bar!=null){
                            bar.hide();
                        }
                    } else {
                        ActionBar bar = getSupportActionBar();
                        if(bar!=null){
                            bar.show();
                        }
                    }
                    itemNo=position;
                    getIntent().getExtras().putInt("itemNo",itemNo);
                    // Rebuilds the menu for the new current article.
                    invalidateOptionsMenu();

                    // Fetches when the page is among the last four. For example, with 20 items,
                    // position 16 gives an index of 17, which is greater than 16, so it fetches;
                    // position 15 gives 16, which is not.
                    if(mProgress==0 && index>listNews.size()-4 && hasNext==true){
                        Log.i(TAG,"Fetch new news.");
                        String lang=SettingsHelper.getNewsLanguagesQuery(mContext);

                        String url;
                        // Watchlist mode asks for all the list's codes at once; otherwise a single
                        // code is sent together with startItem.
                        if(watchlist_id!=0){
                            url=SettingsActivity.apiHost(mContext)+ "/api/?a=news&codes="+getListIdCodes()+"&annType="+annType+"&page="+page+"&lang="+lang;
                        } else {
                            url=SettingsActivity.apiHost(mContext)+ "/api/?a=news&code="+stockCode+"&annType="+annType+"&page="+page+"&lang="+lang+"&startItem="+startItem;
                        }
                        MyLog.d(TAG,"URL: " + url);
                        new NewsDownloaderTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,url);
                    }
                }
            });

            // The listener was added after setCurrentItem, so the starting page needs its own
            // prefetch check.
            if(mProgress==0 && itemNo+1>listNews.size()-4 && hasNext==true){
                Log.i(TAG,"Fetch new news.");
                String lang=SettingsHelper.getNewsLanguagesQuery(mContext);

                String url;
                if(watchlist_id!=0){
                    url=SettingsActivity.apiHost(mContext)+ "/api/?a=news&codes="+getListIdCodes()+"&annType="+annType+"&page="+page+"&lang="+lang;
                } else {
                    url=SettingsActivity.apiHost(mContext)+ "/api/?a=news&code="+stockCode+"&annType="+annType+"&page="+page+"&startItem="+startItem+"&lang="+lang;
                }
                MyLog.d(TAG,"URL: " + url);
                new NewsDownloaderTask().execute(url);
            }
        } else {
            Toast.makeText(mContext,"Unable to load news. Index out of bounds. Please retry.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Item ids 2 to 6 map to the cases in onOptionsItemSelected. The Info item with id 1 is added
     * only when companyCode is non-empty and not "false".
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        if(companyCode!=null && companyCode.equals("") == false && companyCode.equals("false") == false && stepFurther==true){
            Log.i("companyCode",companyCode);
            MenuItem item;
            item = menu.add(Menu.NONE, 1, 1, "Info").setIcon(R.drawable.ic_info_white_24dp);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }

        SubMenu moreMenu = menu.addSubMenu("More");
        moreMenu.getItem().setIcon(R.drawable.ic_more_vert_white_24dp)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        shareItem = moreMenu.add(Menu.NONE, 2, Menu.NONE, "Share").setIcon(R.drawable.ic_share_white_24dp);
        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        moreMenu.add(Menu.NONE, 3, Menu.NONE, "Copy Link").setIcon(R.drawable.ic_content_copy_white_24dp).
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        moreMenu.add(Menu.NONE, 4, Menu.NONE, "Open in Browser").setIcon(R.drawable.ic_open_in_browser_white_24dp).
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        moreMenu.add(Menu.NONE, 5, Menu.NONE, "Reading Options").setIcon(R.drawable.ic_settings_white_24dp).
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        moreMenu.add(Menu.NONE, 6, Menu.NONE, "Translate").setIcon(R.drawable.ic_language_white_24dp).
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i(TAG,"onDestroy");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first goes back inside the fragment's web view. Only when that is not possible does
        // it publish the position and the full list, including fetched pages, to the list screen
        // and let the default handling close the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            NewsFragment fragment = ((NewsFragment)mPagerAdapter.getFragment(mPager.getCurrentItem()));
            if(fragment!=null){
                if(fragment.webviewGoBack()==true){
                    return true;
                }
            }

            Intent intent = new Intent();
            intent.putExtra("itemNo",mPager.getCurrentItem());
            NewsListFragment.staticNewsModels.clear();
            NewsListFragment.staticNewsModels.addAll(listNews);
            setResult(RESULT_OK, intent);

        }
        return super.onKeyDown(keyCode, event);
    }

    // Note: android.R.id.home stands for the Logo on the action bar
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Every branch returns true, so no item falls through to the default handling.
        switch (item.getItemId())
        {
            case 2:
                if(currentNewsModel==null){
                    Toast.makeText(this, "News not loaded yet.", Toast.LENGTH_SHORT).show();
                    break;
                }
                Toast.makeText(mContext, "Sharing ..", Toast.LENGTH_LONG).show();
                share();
                break;
            case 3:
                if(currentNewsModel==null){
                    Toast.makeText(this, "News not loaded yet.", Toast.LENGTH_SHORT).show();
                    break;
                }
                MyClipboardManager clipboardManager = new MyClipboardManager();
                Boolean success = clipboardManager.copyToClipboard(mContext,getString(R.string.config_site_url)+"/v2/news/view/" + currentNewsModel.id);
                if(success){
                    Toast.makeText(mContext, "Link copied to clipboard", Toast.LENGTH_LONG).show();
                }
                break;
            case 4:
                if(currentNewsModel==null){
                    Toast.makeText(this, "News not loaded yet.", Toast.LENGTH_SHORT).show();
                } else {
                    // Lists the apps that handle the article link and leaves out this app's
                    // package, so the link does not reopen here. The first remaining app becomes
                    // the chooser target and the rest are offered as extra choices.
                    Intent webIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(getString(R.string.config_site_url)+"/v2/news/view/" + currentNewsModel.id));

                    webIntent.setAction(Intent.ACTION_VIEW);
                    List<ResolveInfo> activities = mContext.getPackageManager().queryIntentActivities(webIntent,
                            0);

                    String myPackageName = mContext.getPackageName();

                    ArrayList<Intent> otherAppIntents = new ArrayList<Intent>();

                    ActivityInfo ai;
                    for (ResolveInfo ri : activities) {
                        ai = ri.activityInfo;

                        String packageName = ai.packageName;

                        if (!myPackageName.equals(packageName)) {
                            Intent otherAppIntent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(getString(R.string.config_site_url)+"/v2/news/view/" + currentNewsModel.id));
                            otherAppIntent.setPackage(packageName);
                            otherAppIntents.add(otherAppIntent);
                        }
                    }

                    if (otherAppIntents.size() > 0) {
                        Intent chooserIntent = Intent.createChooser(otherAppIntents.remove(0),
                                "Open link with");

                        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                                otherAppIntents.toArray(new Parcelable[]{}));
                        startContextActivity(mContext, chooserIntent);

                    } else {
                        Toast.makeText(this, "No app found", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 5:
                startComponentActivityForResult(this, new Intent(mContext, NewsOptionsActivity.class),1);
                break;
            case 6:
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
                // The target language comes from preferences and falls back to the helper's
                // default.
                String lang = preferences.getString("pref_translationLang", Helper.getDefaultLanguage());

                NewsFragment fragment = ((NewsFragment)mPagerAdapter.getFragment(mPager.getCurrentItem()));
                if(currentNewsModel==null){
                    Toast.makeText(this, "News not loaded yet.", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // The language is read from the list model if present, else from the fragment's
                // fetched article. If neither is loaded yet, the user is asked to wait, and an
                // article already in the target language is not translated.
                if(currentNewsModel.language != null ) {
                    Log.i(TAG,"News Language: "+currentNewsModel.language);
                    if(lang.equals(currentNewsModel.language)){
                        Toast.makeText(mContext, "Already in "+Helper.getTranslationLanguageString(mContext)+".", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                } else if(fragment==null || fragment.fetchedModel==null) {
                    Toast.makeText(mContext, "Loading .. Please wait.", Toast.LENGTH_SHORT).show();
                    return true;
                } else {
                    Log.i(TAG,"News Language: "+fragment.fetchedModel.language);
                    if(lang.equals(fragment.fetchedModel.language)){
                        Toast.makeText(mContext, "Already in "+Helper.getTranslationLanguageString(mContext)+".", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
                // The article link, with the embedded mobile layout, is encoded as one query value
                // of the translation URL and opened in the in-app web view.
                String url="https://translate.google.com/translate?sl=auto&tl="+lang+"&u="+ Uri.encode(getString(R.string.config_site_url)+"/v2/news/view/" + currentNewsModel.id+"?layout=mobile_embedded");
                Uri friendlyWebPage = Uri.parse(url);
                Intent newsWebViewActivity = new Intent(this,NewsWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url",url);
                newsWebViewActivity.putExtras(bundle);
                startContextActivity(this, newsWebViewActivity);
                overridePendingTransition(R.anim.open_main, R.anim.close_main);
                break;
            // Up returns the same result as Back, then finishes.
            case android.R.id.home:
                Intent intent = new Intent();
                intent.putExtra("itemNo",mPager.getCurrentItem());
                NewsListFragment.staticNewsModels.clear();
                NewsListFragment.staticNewsModels.addAll(listNews);
                setResult(RESULT_OK, intent);

                finish();
                break;
        }

        return true;
    }

    /**
     * Rebuilds listNews from the JSON written in onSaveInstanceState; the adapter exists by now
     * because onCreate ran first, and onResume then restores the page.
     */
    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.i(TAG,"onRestoreInstanceState");

        itemNo=savedInstanceState.getInt("itemNo");
        listNewsModels= Arrays.asList(buildNewsGson().fromJson(savedInstanceState.getString("listNewsModels"), NewsModel[].class));
        listNews.clear();
        listNews.addAll(listNewsModels);

        mPagerAdapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG,"onResume");
        Log.i(TAG,"current item no: "+itemNo);
        mPager.setCurrentItem(itemNo);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.i(TAG,"onSaveInstanceState");

        // Uses the same date format as the reader so a restored list parses.
        outState.putString("listNewsModels",buildNewsGson().toJson(listNews));
        outState.putInt("itemNo",itemNo);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.i(TAG,"onStart");
        Log.i(TAG,"current item no: "+itemNo);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG,"onStop");
    }
    /**
     * Keeps each built fragment in a map keyed by position. getFragment returns null for positions
     * the pager has not asked for yet, and callers check for that.
     */
    private class NewsFragmentStatePagerAdapter extends FragmentPagerAdapter {
        Map<Integer,NewsFragment> fragments = new HashMap<Integer,NewsFragment>();


        public NewsFragmentStatePagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        public void setModels(List<NewsModel> newsModels){

        }

        @Override
        public int getCount() {
            // Follows listNews, so notifyDataSetChanged after an append adds pages.
            return listNews.size();
        }

        public Fragment getFragment(int index){
            return fragments.get(index);
        }

        @Override
        public Fragment getItem(int index) {
            Log.i(TAG,"getItem "+index+".");
            int size=listNews.size();
            // A cached fragment is reused so its links and state stay.
            if(fragments.get(index)!=null) {
                Log.i(TAG,"fragment "+index+" found.");
                return fragments.get(index);
            }
            // Each new fragment gets the next non-ad article, the previous item and the
            // scroll-to-comments choice from the launching intent.
            NewsFragment fragment = NewsFragment.create(listNews.get(index),index);
            for(int i=index+1;i<listNews.size();i++){
                if(listNews.get(i).isAd==false){

                    fragment.nextNewsModel=listNews.get(i);

                    break;
                }
            }
            if(index>0) fragment.prevNewsModel=listNews.get(index-1);
            fragment.scrollToComments=scrollToComments;
            fragments.put(index,fragment);

            return fragment;
        }
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            // A failure to restore saved pager state is logged instead of ending the activity.
            try {
                super.restoreState(state, loader);
            } catch (Exception e) {
                MyLog.e(TAG,"Error restoring state", e);
            }
        }
    }
    /**
     * Downloads one page of news JSON in the background, then parses it and appends it on the main
     * thread.
     */
    private class NewsDownloaderTask extends AsyncTask<Object, List<TargetPriceModel>, Boolean> {
        String urlPath = "";
        String stringJson = "";

        @Override
        protected void onCancelled() {
            mProgress = mProgress-1;
        }

        protected void onPreExecute(){
            mProgress = mProgress + 1;
            Log.i("NewsPager","preExecuted");
        }

        @Override
        protected Boolean doInBackground(Object... params) {

            // Only the first parameter, a URL string, is used.
            urlPath = (String) params[0];
            try {
                OkHttpHelper okhttp = new OkHttpHelper();
                stringJson = okhttp.get(urlPath);
                if(stringJson==null || stringJson.equals("")){
                    Log.i("NewsPager","Background done1");
                    return false;
                }
            } catch (Exception e) {
                Log.i("NewsPager","Background done2");
                return false;
            }
            Log.i("NewsPager","Background done3");
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {

            // Lowered before parsing so a later fetch can start even if this page is invalid.
            mProgress=mProgress-1;

            // Works from the downloaded text rather than the success flag; an empty or missing
            // response is only logged.
            if(stringJson!=null && stringJson.equals("")==false) {
                Article article;

                try {
                    article = buildNewsGson().fromJson(stringJson, Article.class);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "Invalid data." , Toast.LENGTH_LONG).show();
                    return;
                }
                //If no more records retrieved, disabled hasNext fetching
                if(article.articles.size()==0){
                    hasNext=false;
                    return;
                }

                listNews.addAll(article.articles);

                listNewsModels=listNews;
                // The page counter advances only after a non-empty page is appended.
                getIntent().getExtras().putString("listNewsModels",buildNewsGson().toJson(listNewsModels));
                page=page+1;
                mPagerAdapter.notifyDataSetChanged();

                // The visible fragment may have had no next article at the old end of the list, so
                // its next link and button are recomputed.
                NewsFragment fragment = ((NewsFragment)mPagerAdapter.getFragment(mPager.getCurrentItem()));
                if(fragment==null) return;
                for(int i=mPager.getCurrentItem()+1;i<listNews.size();i++){
                    if(listNews.get(i)!=null && listNews.get(i).isAd==false){
                        fragment.nextNewsModel=listNews.get(i);
                        break;
                    }
                }
                fragment.setNextButton();

            } else {
                Log.i(TAG,"No Json found.");
            }
        }
    }

    /**
     * Logs a fixed line, ignores a null intent, and otherwise starts the activity from the given
     * context.
     */
    public static void startContextActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        context.startActivity(intent);
    }

    /**
     * Same as above, for startActivityForResult with the given request code.
     */
    public static void startComponentActivityForResult(ComponentActivity componentActivity, Intent intent, int requestCode) {
        // Request code 1 used with this helper comes back through onActivityResult.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }

        componentActivity.startActivityForResult(intent, requestCode);
    }
}
