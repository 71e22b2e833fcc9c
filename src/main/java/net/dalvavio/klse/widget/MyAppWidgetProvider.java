/*
 * Drives a home-screen widget that shows one stock from the watchlist database per widget
 * instance, with next, previous and refresh buttons and a tap target that opens the stock's detail
 * screen. Each widget keeps its place in a private file named "widget.<id>" holding "pos,code".
 * onReceive turns button taps into a one-step move (relativeIndex) or a throttled download.
 * updateWidget reads that file, reloads the list, resolves and saves the new position, fills the
 * views, and may start WatchlistDownloaderTask. The task writes fresh quotes to the database and
 * cache, then calls updateViewsAfterTask, which renders again and runs onUpdate for every instance
 * so click intents are reattached; onUpdate relies on the static stockIndex that updateWidget has
 * just set.
 */
package net.dalvavio.klse.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.TaskStackBuilder;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.dalvavio.klse.Cache;
import net.dalvavio.klse.Connection;
import net.dalvavio.klse.MainActivity;
import net.dalvavio.klse.R;
import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.Stock;
import net.dalvavio.klse.StockDetailActivity;
import net.dalvavio.klse.WatchlistFragment;
import net.dalvavio.klse.WatchlistModel;
import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.OkHttpHelper;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.rest.RestSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Widget
 * Klse screener
 *
 */
public class MyAppWidgetProvider extends android.appwidget.AppWidgetProvider {
    /**
     * Rendering never reads this field; it calls getWidget_layout(), which the light subclass
     * overrides.
     */
    public int widget_layout = R.layout.widget_layout;

    /**
     * Set by onReceive, onUpdate and onDeleted before any helper runs, because the file, database,
     * color and toast helpers all read it.
     */
    private Context context;
    /**
     * Replaced by fetchFromDb and refilled from JSON by the download task; onUpdate indexes it
     * with stockIndex, so both must come from the same load.
     */
    private List<WatchlistModel> listOfStocks = new ArrayList<WatchlistModel>();
    /**
     * True while a user tap is being handled; it makes the download task show progress and result
     * toasts, and onPostExecute resets it.
     */
    boolean isAction = false;
    private String TAG = "==MyAppWidgeProvider==";
    /**
     * One-shot step (+1 next, -1 previous) that updateWidget adds to the stored position and then
     * sets back to 0.
     */
    private int relativeIndex;

    public static final String DATE_FORMAT_NOW = "yyyy-MM-dd HH:mm:ss";
    /**
     * Position chosen by the last updateWidget call, shared by every instance and widget; onUpdate
     * reads it right after rendering to pick the stock the tap intent opens.
     */
    public static int stockIndex;
    /**
     * Shared guard so that only one download runs at a time: onPreExecute sets it, and onCancelled
     * and onPostExecute clear it.
     */
    public static boolean isDownloading = false;
    public static Map<Integer, Integer> index = new HashMap<Integer, Integer>();

    /**
     * Only records the package name and logs the new size bounds; the layout does not change with
     * size.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        RestSettings.PACKAGE_NAME = context.getPackageName();

        int minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        int maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        int minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        int maxWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);

        Log.i(TAG, "minHeight: " + minHeight);
        Log.i(TAG, "maxHeight: " + maxHeight);
        Log.i(TAG, "minWidth: " + minWidth);
        Log.i(TAG, "maxWidth: " + maxWidth);
    }

    /**
     * Removes each deleted widget's "widget.<id>" position file so that no saved state is left
     * behind for that id.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        RestSettings.PACKAGE_NAME = context.getPackageName();

        final int N = appWidgetIds.length;
        this.context = context;
        for (int i = 0; i < N; i++) {
            context.deleteFile("widget." + appWidgetIds[i]);
        }
    }

    public int getWidget_layout() {
        return R.layout.widget_layout;
    }

    public int getNormalColor() {
        return Color.WHITE;
    }

    public int getYellowColor() {
        return Color.YELLOW;
    }

    public int getGreenColor() {
        return Color.GREEN;
    }

    public int getRedColor() {
        return context.getResources().getColor(R.color.red);
    }

    /**
     * Hour without a leading zero and two-digit minutes, so 09:05 gives "9:05" and 14:30 gives
     * "14:30".
     */
    public static String now() {
        Calendar calendar = Calendar.getInstance();
        return new SimpleDateFormat("H:mm").format(calendar.getTime());
    }

    /**
     * Handles the three custom actions sent by the button intents built in onUpdate; any other
     * action goes to the superclass.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        RestSettings.PACKAGE_NAME = context.getPackageName();
        Log.i("onReceive","onReceive called with " + intent.getAction());

        // Built through getWidget_layout() so the light subclass renders into its own layout.
        RemoteViews updateViews = new RemoteViews(context.getPackageName(), getWidget_layout());
        if (intent.getAction().equals("next"))
        {
            isAction = true;
            Bundle intentExtra = intent.getExtras();
            int widgetId = intentExtra.getInt("widgetId");
            Log.i("onReceive","widgetId called with " + Integer.toString(widgetId));

            // With a stored position of 2, this makes updateWidget show the item at 3, wrapping
            // past the end to 0.
            relativeIndex = 1;
            updateViewsAfterTask(updateViews, widgetId);
        }
        else if (intent.getAction().equals("prev"))
        {
            isAction = true;
            Bundle intentExtra = intent.getExtras();
            int widgetId = intentExtra.getInt("widgetId");
            Log.i("onReceive","widgetId called with " + Integer.toString(widgetId));

            relativeIndex = -1;
            updateViewsAfterTask(updateViews, widgetId);
        }
        else if (intent.getAction().equals("refresh"))
        {
            //refresh
            Bundle intentExtra = intent.getExtras();
            int widgetId = intentExtra.getInt("widgetId");
            // Time the watchlist cache was last saved, compared below against the current time in
            // milliseconds.
            long cacheTime = Cache.cacheTime(context, "watchlist");

            isAction = true;
            // Realtime subscribers may refresh every 10 s, others every 60 s.
            long expireTime = SettingsHelper.isRealtimeSubscriber(context)  ? 10000 : 60000;

            // An offline device gets no message. A cache that is too new gets a countdown, for
            // example with a 60000 ms limit and a cache 45000 ms old the toast reads "wait for
            // 15s".
            if (cacheTime + expireTime < System.currentTimeMillis()) {
                if (Connection.isOnline(context, false)) {
                    if (!isDownloading) {
                        // The list has to be reloaded before the code string is built, so the
                        // request covers the current watchlist rows.
                        fetchFromDb();
                        String strCodes = getStrCodes(listOfStocks);
                        new WatchlistDownloaderTask(context, updateViews, widgetId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, strCodes);
                    } else {
                        Toast.makeText(context, "Updating..", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(context, "Too frequent update, please wait for " + ((expireTime - (System.currentTimeMillis() - cacheTime)) / 1000) + "s", Toast.LENGTH_SHORT).show();
            }
        }
        else {
            // The superclass dispatches standard widget broadcasts to onUpdate, onDeleted and
            // onAppWidgetOptionsChanged.
            super.onReceive(context, intent);
        }
    }

    /**
     * updateWidget consumes relativeIndex and saves the new position, and the result is pushed to
     * this widget. onUpdate then renders every widget again with relativeIndex back at 0, so this
     * widget keeps the same stock and all the click intents are rebuilt.
     */
    public void updateViewsAfterTask(RemoteViews updateViews, int widgetId) {
        Log.i("updateViewsAfterTask","");
        fetchFromDb();
        updateWidget(updateViews, widgetId);

        AppWidgetManager appwidgetmanager = AppWidgetManager.getInstance(context);
        appwidgetmanager.updateAppWidget(widgetId, updateViews);

        // get the list of widgetIds and update each one of them
        appwidgetmanager = AppWidgetManager.getInstance(context);
        // The runtime class is used here, so the light subclass refreshes only its own widgets.
        int[] allWidgetIds = appwidgetmanager.getAppWidgetIds(new ComponentName(context.getPackageName(),this.getClass().getName()));
        this.onUpdate(context, appwidgetmanager, allWidgetIds);
    }

    /**
     *
     * @param context           context
     * @param appWidgetManager  widget manager
     * @param appWidgetIds      array of ids
     */
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Runs on system update broadcasts and after every button or download result, so it must
        // fully rebuild each widget's views and intents.
        final int N = appWidgetIds.length;
        this.context = context;
        RestSettings.PACKAGE_NAME = context.getPackageName();

        Log.i("onUpdate", "onUpdate");

        // Perform this loop procedure for each App Widget that belongs to this provider
        for (int i = 0; i < N; i++) {
            int appWidgetId = appWidgetIds[i];

            // fetch options from appWidgetId
            Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
            int minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);

            // Get the layout for the App Widget and attach an on-click listener
            RemoteViews views = new RemoteViews(context.getPackageName(), getWidget_layout());

            // Show the stored stock, downloading fresh data when the cache is old
            updateWidget(views, appWidgetId);

            // NEXT
            Intent nextIntent = new Intent(context, getClass());
            nextIntent.putExtra("widgetId",appWidgetId);
            nextIntent.setAction("next");
            nextIntent.putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);
            // The widget id is the request code and each button has its own action, so every
            // widget and button keeps a separate PendingIntent; FLAG_UPDATE_CURRENT refreshes the
            // extras.
            views.setOnClickPendingIntent(R.id.next, PendingIntent.getBroadcast(context, appWidgetId, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            // PREVIOUS
            Intent prevIntent = new Intent(context, getClass());
            prevIntent.putExtra("widgetId",appWidgetId);
            prevIntent.setAction("prev");
            prevIntent.putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

            views.setOnClickPendingIntent(R.id.previous, PendingIntent.getBroadcast(context, appWidgetId, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            // REFRESH
            Intent refreshIntent = new Intent(context, getClass());
            refreshIntent.putExtra("widgetId",appWidgetId);
            refreshIntent.setAction("refresh");
            refreshIntent.putExtra(
                    AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds);

            // The refresh action is bound to the timestamp label rather than a separate button.
            views.setOnClickPendingIntent(R.id.widget_time, PendingIntent.getBroadcast(context, appWidgetId, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

            // With no stocks, updateWidget returned before setting stockIndex, so only the button
            // intents are attached.
            if (listOfStocks.size() == 0) {
                appWidgetManager.updateAppWidget(appWidgetId, views);
            } else {
                // stockIndex was set by the updateWidget call for this same widget just above, so
                // this is the stock the widget now shows.
                WatchlistModel watchlistModel = listOfStocks.get(MyAppWidgetProvider.stockIndex);

                //Intent
                Intent myIntent = new Intent(context, StockDetailActivity.class);
                myIntent.putExtra("Stock_Code", watchlistModel.code);

                // MainActivity is placed under the detail screen, so pressing back from the detail
                // returns to the app's main screen.
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addParentStack(MainActivity.class);
                stackBuilder.addNextIntent(new Intent(context, MainActivity.class));
                stackBuilder.addNextIntent(myIntent);

                // The parsed stock code is the request code, so taps on different stocks get
                // distinct PendingIntents.
                PendingIntent pendingIntent = stackBuilder.getPendingIntent(Helper.parseInt(watchlistModel.code), PendingIntent.FLAG_IMMUTABLE | Intent.FILL_IN_ACTION);
                views.setOnClickPendingIntent(R.id.widget_stock_name, pendingIntent);
                views.setOnClickPendingIntent(R.id.widget_stock_price, pendingIntent);
                views.setOnClickPendingIntent(R.id.widget_stock_change, pendingIntent);

                appWidgetManager.updateAppWidget(appWidgetId, views);
            }
        }
    }

    /**
     * Called from doInBackground off the main thread. It requests all quotes in one call with the
     * comma-separated codes, and returns null on any exception, which onPostExecute treats as a
     * failed download.
     */
    public String downloadWatchlist(String codes) {
        Uri.Builder builder = Uri.parse(SettingsActivity.apiHost(context) + "/api/").buildUpon();
        builder.appendQueryParameter("a", "stockquotes");
        builder.appendQueryParameter("data", "json");
        builder.appendQueryParameter("type", "widget");
        builder.appendQueryParameter("codes", codes);

        String url = builder.build().toString();
        MyLog.d("Widget", "URL: " + url);

        OkHttpHelper httpHelper = new OkHttpHelper();

        String strJson = null;
        try {
            strJson = httpHelper.get(url);
        } catch (Exception e) {
            strJson = null;
        }
        return strJson;
    }

    /**
     * Joins the codes with commas: codes 5183 and 1155 become "5183 1155 ", are trimmed, then
     * become "5183,1155". An empty list gives "".
     */
    private String getStrCodes(List<WatchlistModel> list) {
        int size = list.size();
        if (size == 0) {
            Log.i("Widget", "downloadWatchlist size is 0");
            return "";
        }

        java.util.Iterator iterator = list.iterator();
        String strCodes = "";
        while (iterator.hasNext()) {
            WatchlistModel model = (WatchlistModel) iterator.next();
            strCodes = strCodes + model.code + " ";
        }
        strCodes = strCodes.trim();
        strCodes = strCodes.replace(" ", ",");

        return strCodes;
    }

    /**
     * Writes every downloaded quote back to its database row, with one open and close around the
     * whole batch.
     */
    private void updateDatabase(List<WatchlistModel> arrayList) {
        WatchlistDBAdapter dbAdapter = new WatchlistDBAdapter(context);
        dbAdapter.open();
        Iterator iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            WatchlistModel model = (WatchlistModel) iterator.next();
            dbAdapter.updateProfile(
                    model.code,  model.name, model.description, model.price, model.ref_price,
                    model.volume, model.volume_buy, model.volume_sell);
        }
        Log.i(this.getClass().getSimpleName(), "Update database: success");
        dbAdapter.close();
    }

    /**
     * Replaces the shared list with the distinct watchlist rows from the database, so each render
     * sees current additions and deletions.
     */
    private void fetchFromDb() {
        listOfStocks.clear();
        WatchlistDBAdapter watchlistDBAdapter = new WatchlistDBAdapter(context);
        watchlistDBAdapter.open();
        listOfStocks = watchlistDBAdapter.listOfStocksDistinct();
        watchlistDBAdapter.close();
    }

    /**
     * Works out which stock this widget shows, saves that choice, and fills the name, price,
     * change, colors and time. It may also start a background download whose result triggers
     * another render later.
     */
    public void updateWidget(RemoteViews updateViews, int widgetId)
    {

        Log.i("updateWidget","");
        //Read from file
        StringBuffer sBuffer = new StringBuffer("");
        try {

            // A new widget has no file yet; the IOException is caught, the buffer stays empty and
            // the position falls back to 0.
            FileInputStream fIn = context.openFileInput("widget." + widgetId);

            int c;
            byte[] buff = new byte[1024];
            while((c=fIn.read(buff))!=-1) {
                // The whole 1024-byte buffer is appended, so the unfilled tail adds NUL
                // characters; trim() below strips them, since it removes every character up to a
                // space.
                sBuffer.append(new String(buff));
            }
            fIn.close();

        }
        catch (IOException e) {
            e.printStackTrace();
        }
        String strFromFile = new String(sBuffer);
        strFromFile = strFromFile.trim();

        MyLog.d("strFromFile",strFromFile);
        String strIndex = strFromFile;
        String strCode = null;
        try {
            // A file with no comma throws at arrs[1] after strIndex is already set, leaving
            // strCode null so the numeric branch is used; an empty file ends at position 0.
            String [] arrs = strIndex.split(",");
            strIndex = arrs[0];
            strCode = arrs[1];
        } catch (Exception e) {
        }

        fetchFromDb();

        String strCodes = getStrCodes(listOfStocks);

        // Background download needs all of these: a cache older than WatchlistFragment.cacheTime
        // (at least 10 s), a network connection, no download in progress, and Stock.shouldRefresh
        // agreeing. Rendering goes on with the database data meanwhile.
        long cacheTime = Cache.cacheTime(context, "watchlist");
        long diff = WatchlistFragment.cacheTime;
        if (diff < 10000) {
            diff = 10000;
        }

        if ((cacheTime + diff) < System.currentTimeMillis()) {
            if(Connection.isOnline(context, false)) {
                if (!isDownloading) {
                    if (Stock.shouldRefresh(cacheTime)) {
                        new WatchlistDownloaderTask(context, updateViews, widgetId).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, strCodes);
                    }
                }
            }
        }

        // The saved code wins over the saved number, so the widget stays on the same stock when
        // rows are added or removed.
        int pos = 0;

        // in case user delete ticker with stockIndex > list
        if (strCode != null) {
            // If the code is no longer in the list, pos ends equal to the list size and the wrap
            // below turns it into 0, or into the last item when stepping back.
            java.util.Iterator iterator = listOfStocks.iterator();
            while (iterator.hasNext()) {
                WatchlistModel model = (WatchlistModel) iterator.next();
                if (model.code.equals(strCode)) {
                    break;
                }
                pos++;
            }
        } else if (strIndex != null && strIndex.equals("") == false){
            try {
                pos = Integer.parseInt(strIndex);
            } catch (Exception e) {
                pos = 0;
            }
        } else {
            pos = 0;
        }

        pos += relativeIndex;

        // Checked after the move so that the file and stockIndex are left untouched when the
        // watchlist is empty.
        if (listOfStocks.size() == 0) {
            Toast.makeText(context, "No stock in watchlist", Toast.LENGTH_SHORT).show();
            return;
        }

        // Wraps the position both ways: with 5 stocks, 5 becomes 0 and -1 becomes 4.
        pos = (pos >= listOfStocks.size()) ? 0 : (pos < 0 ) ? listOfStocks.size() - 1 : pos;
        pos = (pos >= listOfStocks.size()) ? 0 : (pos < 0 ) ? listOfStocks.size() - 1 : pos;

        // prevent crash when user delete an item with 'next' or 'previous'
        WatchlistModel watchlistModel = listOfStocks.get(pos);
        // Cleared so that the renders which follow in onUpdate show the same stock instead of
        // stepping again.
        relativeIndex = 0;

        if (watchlistModel == null) {
            Log.i("updateWidget", "No stock found.");
            return;
        }

        //save to file for later
        try {
            // Overwrites the file with the resolved position and code, for example "3,5183", which
            // the next render reads back.
            FileOutputStream fOut = context.openFileOutput("widget." + widgetId, Context.MODE_PRIVATE);
            String str = Integer.toString(pos) + "," + watchlistModel.code;
            fOut.write(str.getBytes());
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.i("updateWidget", Integer.toString(pos));
        // onUpdate reads this right after the call to choose the stock for the tap intent.
        stockIndex = pos;
        updateViews.setTextViewText(R.id.widget_stock_name, watchlistModel.name);
        DecimalFormat df = new DecimalFormat("#0.000");
        updateViews.setTextViewText(R.id.widget_stock_price, Helper.formatPrice(watchlistModel.price));

        // An unchanged stock shows an empty change line rather than zeros.
        if (watchlistModel.getChange() != 0) {
            updateViews.setTextViewText(R.id.widget_stock_change, watchlistModel.getChangePrice() + " (" + watchlistModel.getChangePercent() + "%)");
        } else {
            updateViews.setTextViewText(R.id.widget_stock_change, "");
        }

        int redColor = context.getResources().getColor(R.color.red);
        int whiteColor = context.getResources().getColor(R.color.theme_blue_80);
        // Up is green and down is red. Unchanged is yellow if the stock has traded (volume above
        // 0) and the normal color if not. The getters let the light subclass swap the palette.
        if (watchlistModel.getChange() > 0) {
            // Green
            updateViews.setTextColor(R.id.widget_stock_price, getGreenColor());
            updateViews.setTextColor(R.id.widget_stock_change, getGreenColor());
        } else if (watchlistModel.getChange() < 0) {
            // Red
            updateViews.setTextColor(R.id.widget_stock_price, getRedColor());
            updateViews.setTextColor(R.id.widget_stock_change, getRedColor());
            // For a fall, the minus signs are removed from both the price change and the
            // percentage, and the red color alone marks the direction.
            updateViews.setTextViewText(R.id.widget_stock_change, watchlistModel.getChangePrice().replace("-", "") + " (" + watchlistModel.getChangePercent().replace("-", "") + "%)");
        } else {
            // Unchanged
            if (watchlistModel.volume > 0) {
                updateViews.setTextColor(R.id.widget_stock_price, getYellowColor());
            } else {
                updateViews.setTextColor(R.id.widget_stock_price, getNormalColor());
            }
            updateViews.setTextColor(R.id.widget_stock_change, getNormalColor());
        }

        // The time label shows when the watchlist cache was saved, not when the widget was drawn.
        String formatCacheTime = Cache.formatCacheTime(context, "watchlist", "MMM dd, hh:mm a");
        updateViews.setTextViewText(R.id.widget_time, formatCacheTime);
    }

    /**
     * Inner class that shares the provider's listOfStocks, isAction and isDownloading. Its single
     * argument is the comma-separated code string.
     */
    public class WatchlistDownloaderTask extends AsyncTask<String, Void, Boolean> {

        private Context context;
        private RemoteViews views;
        private int widgetId;
        String stringJson;

        public WatchlistDownloaderTask(Context context, RemoteViews views, int widgetId) {
            this.context = context;
            this.views = views;
            this.widgetId = widgetId;
            RestSettings.PACKAGE_NAME = context.getPackageName();
        }

        protected void onPreExecute()
        {

            // Set before the empty check; cancelling leads to onCancelled, which clears the flag
            // again.
            isDownloading = true;
            super.onPreExecute();
            if (listOfStocks.size() == 0) {
                Toast.makeText(context, "No ticker in Watchlist", Toast.LENGTH_SHORT).show();
                cancel(true);
                return;
            }
            // Background refreshes stay silent unless the user tapped a button or turned on the
            // widget refresh-message preference.
            if (isAction || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref.widget.refresh_message", false)) { // silent for auto update
                Toast.makeText(context, "KLSE Screener Getting Data...", Toast.LENGTH_SHORT).show();
            }
            Log.i("onPreExecute", "1");
        }

        protected Boolean doInBackground(final String... args) {
            Log.i("doInBackground","1");

            // Always reports true; onPostExecute judges success only from stringJson.
            stringJson = downloadWatchlist(args[0]);
            return true;
        }

        protected void onCancelled()
        {
            isDownloading = false;
        }

        protected void onPostExecute(Boolean result) {

            isDownloading = false;
            // On a failed download, the database, the cache and the views are all left as they
            // were.
            if (stringJson == null || stringJson.equals("")) {

                if (isAction || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref.widget.refresh_message", false)) { // silent for auto update
                    Toast.makeText(context,  "Unable to get data. Please try again later.", Toast.LENGTH_LONG).show();
                }
                Log.i(TAG, "PostExecuted: Empty data");
                isAction = false;
                return;
            }

            // The list is rebuilt from the response. Missing fields become "" for strings, NaN for
            // prices and 0 for volumes, as the org.json opt methods return.
            listOfStocks.clear();
            try {
                JSONArray jArray = (JSONArray) new JSONTokener(stringJson).nextValue();
                for (int i = 0; i < jArray.length(); i++) {
                    WatchlistModel watchlistModel = new WatchlistModel();
                    JSONObject jsonObj    = jArray.getJSONObject(i);

                    watchlistModel.code = jsonObj.optString("code");
                    watchlistModel.name = jsonObj.optString("name");
                    watchlistModel.description = jsonObj.optString("description");
                    watchlistModel.price = jsonObj.optDouble("price");
                    watchlistModel.ref_price = jsonObj.optDouble("ref_price");
                    watchlistModel.volume = jsonObj.optLong("volume");
                    watchlistModel.volume_buy = jsonObj.optLong("volume_buy");
                    watchlistModel.volume_sell = jsonObj.optLong("volume_sell");
                    listOfStocks.add(watchlistModel);
                }

                // The database is written first and the raw JSON is then saved as the watchlist
                // cache, which the throttle checks read through Cache.cacheTime.
                updateDatabase(listOfStocks);
                Cache.saveCache(context, "watchlist", stringJson);

                if (isAction || PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref.widget.refresh_message", false)) {
                    // silent for auto update
                    Toast.makeText(context, "Data Updated", Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // Parse errors are only logged; the render below still runs from the database.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Renders this widget and then every other instance, even when parsing failed.
            updateViewsAfterTask(views, widgetId);
            isAction = false;
        }
    }
}
