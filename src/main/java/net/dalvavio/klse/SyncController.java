/*
 * Backs up the app's local SQLite data to a web API and restores it from there. For a backup, six
 * getters each read one set of tables (portfolio rows, portfolio names, watchlist rows, watchlist
 * names, dividends and fee settings) and turn it into a JSON array string with Gson. backup or
 * backup2 then posts these strings as form fields, together with the user's OAuth identity, device
 * and app details and a vkey hash. For a restore, restoreDownloader posts the same identity fields
 * without data, and restore parses the reply into one JSON object. restore hands that object's six
 * arrays, in a fixed order, to methods that first wipe each table and then re-insert the rows.
 * Each network and database call blocks the calling thread, and a successful run records a display
 * time in default shared preferences.
 */
package net.dalvavio.klse;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.dalvavio.klse.database.DBAdapter;
import net.dalvavio.klse.database.DividendsDBAdapter;
import net.dalvavio.klse.database.FeeSettingDbAdapter;
import net.dalvavio.klse.database.ProfitLossDBAdapter;
import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.database.WatchlistNameDBAdapter;
import net.dalvavio.klse.helper.DeviceHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.FeeSettingModel;
import net.dalvavio.klse.model.PortfolioModel;
import net.dalvavio.klse.model.TableDividendModel;
import net.dalvavio.klse.model.WatchlistNameModel;
import net.dalvavio.klse.rest.ServerStatus;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds only a Context, and each method creates, opens and closes its own database adapters and
 * HTTP client, so an instance carries no state from one call to the next.
 */
public class SyncController {

    /**
     * Appended last to the string hashed into vkey by backup, backup2, restoreDownloader and
     * restoreDownloader2. Because it is public, static and not final, any code can reassign it,
     * and that changes every later vkey.
     */
    public static String secret_word = "YOUR_SECRET_WORD";
    /**
     * Log tag used by restore when it logs the downloaded reply.
     */
    String TAG = "SyncController";
    /**
     * Used to reach the user record, the database adapters, the package manager, the push token
     * and default shared preferences.
     */
    Context mContext;

    public SyncController(Context context) {
        this.mContext = context;
    }

    /**
     * Uploads all six JSON strings with a blocking OkHttp call, so on Android it has to run off
     * the main thread. Returns true only when the reply body is exactly the string 1. Any other
     * body, or an IOException during the call, yields false.
     */
    public boolean backup() {
        User user = new User(mContext);
        UserModel mUser = user.getUserModel();
        String url = SettingsActivity.apiHost(mContext) + "/device/backup.v4.php";
        String jsonPortfolio = getJsonPortfolio();
        String jsonPortfolioName = getJsonPortfolioNames();
        String jsonWatchlist = getWatchlistJSON();
        String jsonWatchlistName = getWatchlistNameJSON();
        String jsonDividend = getDividendsJson();
        String jsonFeeSetting = getFeeSettingJson();
        // Formatted once and reused both in the hash input and in the datetime field, so the two
        // always agree. The HH pattern is 24-hour, so five past nine in the evening becomes
        // 21:05:00.
        String datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()).toString();

        // Plain concatenation with no separators, in the order providerId, provider, email,
        // datetime, secret_word. Changing the order or any one part changes the resulting vkey.
        String str = mUser.providerId + mUser.provider + mUser.email + datetime + secret_word;
        String vkey = SyncActivity.md5(str);

        // Looked up for this app's own package, so that versionCode and versionName can be
        // reported in the form.
        PackageInfo packageInfo = null;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The first six fields carry the data. The rest identify the user, the device and the app,
        // and FormBody URL-encodes each value.
        RequestBody formBody = new FormBody.Builder()
                .add("portfolio", jsonPortfolio)
                .add("portfolioName", jsonPortfolioName)
                .add("watchlist", jsonWatchlist)
                .add("watchlistName", jsonWatchlistName)
                .add("dividend", jsonDividend)
                .add("feeSetting", jsonFeeSetting)
                .add("oauth_id", mUser.providerId)
                .add("oauth_provider", mUser.provider)
                .add("email", mUser.email)
                .add("datetime", datetime)
                .add("os_version", Build.VERSION.RELEASE)
                .add("os_type", "android")
                .add("device_manufacturer", Build.MANUFACTURER)
                .add("device_model", Build.MODEL)
                .add("vkey", vkey)
                .add("app_version_code", Integer.toString(packageInfo.versionCode))
                .add("app_version_name", packageInfo.versionName)
                .add("regId", DeviceHelper.getPushToken(mContext))
                .build();

        // The access token travels in a Token header rather than in the form body.
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .addHeader("Token", mUser.accessToken)
                .build();

        OkHttpClient client = new OkHttpClient();
        try {
            // OkHttp's execute does not throw on HTTP error statuses, so a non-2xx reply still
            // reaches the string check below and fails it unless its body is 1.
            Response response = client.newCall(request).execute();
            String json = response.body().string();
            // The comparison is exact, so a reply of 1 followed by a newline or spaces counts as a
            // failure.
            if (json.equals("1")) {
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("sync.last_backup_time",
                        new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.getDefault()).format(new Date()));
                editor.commit();
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same upload as backup, but sent through Apache HttpClient via MyEasyHttpClient, and it sends
     * neither a regId field nor a Token header. ClientProtocolException and IOException are caught
     * without logging, and either one returns false.
     */
    public boolean backup2() {
        // user credentials
        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        // POST /device/backup.v4.php
        MyEasyHttpClient httpclient = new MyEasyHttpClient();
        HttpPost post = new HttpPost(SettingsActivity.apiHost(mContext) + "/device/backup.v4.php");
        String jsonPortfolio = getJsonPortfolio();
        String jsonPortfolioName = getJsonPortfolioNames();
        String jsonWatchlist = getWatchlistJSON();
        String jsonWatchlistName = getWatchlistNameJSON();
        String jsonDividend = getDividendsJson();
        String jsonFeeSetting = getFeeSettingJson();
        // Same single timestamp shared by the hash input and the datetime field as in backup.
        String datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()).toString();

        // Same separator-free concatenation order as backup, so both methods produce the same vkey
        // for the same user and second.
        String str = userModel.providerId + userModel.provider + userModel.email + datetime + secret_word;
        String vkey = SyncActivity.md5(str);

        PackageInfo packageInfo = null;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // add parameter
        try {
            // The 2 is only an initial capacity; the list grows to hold all seventeen pairs added
            // below.
            List<NameValuePair> nameValuePairs = new ArrayList<>(2);
            nameValuePairs.add(new BasicNameValuePair("portfolio", jsonPortfolio));
            nameValuePairs.add(new BasicNameValuePair("portfolioName", jsonPortfolioName));
            nameValuePairs.add(new BasicNameValuePair("watchlist", jsonWatchlist));
            nameValuePairs.add(new BasicNameValuePair("watchlistName", jsonWatchlistName));
            nameValuePairs.add(new BasicNameValuePair("dividend", jsonDividend));
            nameValuePairs.add(new BasicNameValuePair("feeSetting", jsonFeeSetting));
            nameValuePairs.add(new BasicNameValuePair("oauth_id", userModel.providerId));
            nameValuePairs.add(new BasicNameValuePair("oauth_provider", userModel.provider));
            nameValuePairs.add(new BasicNameValuePair("email", userModel.email));
            nameValuePairs.add(new BasicNameValuePair("datetime", datetime));
            nameValuePairs.add(new BasicNameValuePair("os_version", Build.VERSION.RELEASE));
            nameValuePairs.add(new BasicNameValuePair("os_type", "android"));
            nameValuePairs.add(new BasicNameValuePair("device_manufacturer", Build.MANUFACTURER));
            nameValuePairs.add(new BasicNameValuePair("device_model", Build.MODEL));
            nameValuePairs.add(new BasicNameValuePair("vkey", vkey));
            nameValuePairs.add(new BasicNameValuePair("app_version_code", Integer.toString(packageInfo.versionCode)));
            nameValuePairs.add(new BasicNameValuePair("app_version_name", packageInfo.versionName));
            Log.i("app_version_name", packageInfo.versionName);
            // Encodes every pair as an application/x-www-form-urlencoded body in UTF-8.
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            // server responds
            BasicResponseHandler handler = new BasicResponseHandler();

            // BasicResponseHandler returns the body only for statuses below 300. For any higher
            // status it throws HttpResponseException, a ClientProtocolException subclass, so such
            // replies end in the final return false.
            String response = httpclient.execute(post, handler);
            // Same exact match on the string 1 as in backup before the backup time is stored.
            if (response.equals("1")) {
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("sync.last_backup_time",
                        new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.getDefault()).format(new Date()));
                editor.commit();
                return true;
            } else {
                return false;
            }
        } catch (ClientProtocolException e) {
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * Replaces the whole local portfolio table. clearAll runs before any insert, so an empty array
     * leaves the table empty. One PortfolioModel is reused for every row, and each of its fields
     * is assigned again on every pass. If one element is not a JSON object, its JSONException is
     * printed and that element is skipped, while the rest are still inserted.
     */
    public void restorePortfolio(JSONArray portfolioArray) {
        ProfitLossDBAdapter db = new ProfitLossDBAdapter(mContext);
        db.open();
        db.clearAll();

        PortfolioModel model = new PortfolioModel();

        for (int i = 0; i < portfolioArray.length(); i++) {
            JSONObject json = null;
            try {
                json = portfolioArray.getJSONObject(i);

                // The local id comes from portfolio_id, while server_id comes from id. A missing
                // key gives 0 for optLong and optInt, NaN for optDouble and an empty string for
                // optString, so a row without price_buy is stored with NaN.
                model.id = json.optLong("portfolio_id");
                model.code = json.optString("code");
                // The stock name is not restored; every restored row gets an empty name.
                model.name = "";
                model.unit_buy = json.optLong("unit_buy");
                model.price_buy = json.optDouble("price_buy");
                model.fees = json.optDouble("fees");
                model.date_buy = Helper.StringToDate(json.optString("date_buy"));
                model.remark = json.optString("remark");
                model.type = json.optString("type");
                model.unit_sold = json.optLong("unit_sold");
                model.list_id = json.optInt("list_id");
                model.server_id = json.optLong("id");
                // Every restored row is marked ServerStatus.CREATED, whatever its state was when
                // it was backed up.
                model.server_status = ServerStatus.CREATED;

                db.addProfile(model);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        db.close();
    }

    /**
     * Rewrites profit_loss_name and keeps each list's list_id as the row id, so portfolio rows
     * that carry that list_id keep pointing at the same list. restore calls this after
     * restorePortfolio, so the recoverPortfolioName step at the end runs over the freshly restored
     * portfolio rows.
     */
    public void restorePortfolioName(JSONArray jsonArray) {
        DBAdapter db = new DBAdapter(mContext);
        db.open();
                /*clear all record first*/
        db.clearAll("profit_loss_name");

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = null;
            try {
                json = jsonArray.getJSONObject(i);
                String name = json.optString("name");
                // optInt yields 0 when list_id is absent, so such a row is inserted with id 0.
                Integer list_id = json.optInt("list_id");

                ContentValues cv = new ContentValues();
                cv.put("id", list_id);
                cv.put("name", name);
                cv.put("server_id", json.optLong("id"));
                cv.put("server_status", ServerStatus.CREATED);
                // Inserts through the adapter's exposed SQLiteDatabase. SQLiteDatabase.insert
                // reports a failed row by returning -1 instead of throwing, so a bad row does not
                // stop the loop.
                db.db.insert("profit_loss_name", null, cv);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        db.close();

        /*update list_id in portfolio table*/
        ProfitLossDBAdapter db2 = new ProfitLossDBAdapter(mContext);
        db2.open();
        db2.recoverPortfolioName();
        db2.close();
    }

    /**
     * Clears fee_settings through a DBAdapter that stays open until the loop ends. Each row is
     * then added through a new FeeSettingDbAdapter that is opened and closed for that row alone.
     * One FeeSettingModel is reused across all rows, and a malformed element is printed and
     * skipped.
     */
    private void restoreFeeSettingJson(JSONArray jsonArray) {
        DBAdapter db;
        db = new DBAdapter(mContext);
        db.open();
        db.clearAll("fee_settings");
        FeeSettingModel model = new FeeSettingModel();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = null;
            try {
                json = jsonArray.getJSONObject(i);
                // Both id and server_id below are taken from the same id key, so a restored fee
                // setting's local id equals its server id.
                model.id = json.optLong("id");

                model.portfolio_id = json.optLong("portfolio_id");
                model.brokerage_percent = json.optDouble("brokerage_percent");
                model.brokerage_min = json.optDouble("brokerage_min");
                model.stampduty_rate = json.optDouble("stampduty_rate");
                model.clearing_percent = json.optDouble("clearing_percent");
                model.stampduty_cap = json.optDouble("stampduty_cap");
                model.clearing_cap = json.optDouble("clearing_cap");
                model.gst_percent = json.optDouble("gst_percent");
                model.server_id = json.optLong("id");
                model.server_status = ServerStatus.CREATED;
                FeeSettingDbAdapter feeSettingDBAdapter = new FeeSettingDbAdapter(mContext);
                feeSettingDBAdapter.open();
                feeSettingDBAdapter.add(model);
                feeSettingDBAdapter.close();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        db.close();
    }

    /**
     * A new WatchlistModel is built for every row. Unlike restorePortfolio, a JSONException from
     * getJSONObject is not caught here: it propagates to the caller, so the rows after the bad one
     * are not added, and restore then returns false.
     */
    public Boolean restoreWatchlistJSON(JSONArray watchlistArray) throws JSONException {
        WatchlistDBAdapter db = new WatchlistDBAdapter(mContext);
        db.open();
        db.clearAll();

        for (int i = 0; i < watchlistArray.length(); i++) {
            WatchlistModel model = new WatchlistModel();
            JSONObject json = watchlistArray.getJSONObject(i);
            // The local id is read from watchlist_id and the server id from id, the same split as
            // for portfolio rows.
            model.id = json.optLong("watchlist_id");
            model.code = json.optString("code");
            model.sort_order = json.optInt("sort_order");
            model.list_id = json.optInt("list_id");
            model.remark = json.optString("remark");
            model.server_id = json.optLong("id");
            model.server_status = ServerStatus.CREATED;
            model.pin = json.optInt("pin");
            db.add(model);
        }
        db.close();
        // Static flag on WatchlistFragment. It is set only after every row has been added, so an
        // exception earlier in the method leaves it unchanged.
        WatchlistFragment.reloadNeeded = true;
        return true;
    }

    /**
     * Same clear-then-insert pattern as restorePortfolio, with one TableDividendModel reused for
     * all rows. A JSONException is not caught here and reaches restore.
     */
    public Boolean restoreDividendJson(JSONArray dividendArray) throws JSONException {
        DividendsDBAdapter db = new DividendsDBAdapter(mContext);
        db.open();
        db.clearAll();

        TableDividendModel model = new TableDividendModel();
        for (int i = 0; i < dividendArray.length(); i++) {
            JSONObject json = dividendArray.getJSONObject(i);

            // Local id from dividend_id and server id from id. A missing amount becomes NaN
            // through optDouble.
            model.id = json.optLong("dividend_id");
            model.code = json.optString("code");
            model.date_paid = Helper.StringToDate(json.optString("date_paid"));
            model.remark = json.optString("remark");
            model.list_id = json.optInt("list_id");
            model.amount = json.optDouble("amount");
            model.server_id = json.optLong("id");
            model.server_status = ServerStatus.CREATED;
            db.addProfile(model);
        }
        db.close();
        return true;
    }

    /**
     * Empties watchlist_name with a raw DELETE and then re-inserts each name, with its list_id as
     * _id, so watchlist rows restored just before still match their list. restore runs this after
     * restoreWatchlistJSON, so recoverWatchlistName sees the new watchlist rows.
     */
    public Boolean restoreWatchlistNameJSON(JSONArray jsonArray) throws JSONException {
        DBAdapter db = new DBAdapter(mContext);
        db.open();

        db.db.execSQL("DELETE FROM watchlist_name");

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.getJSONObject(i);

            String name = json.optString("name");
            long list_id = json.optLong("list_id");
            // Logs every restored name through MyLog.
            MyLog.d("watchlistName", name);
            ContentValues cv = new ContentValues();
            cv.put("name", name);
            cv.put("_id", list_id);
            cv.put("server_id", json.optLong("id"));
            cv.put("server_status", ServerStatus.CREATED);
            db.db.insert("watchlist_name", null, cv);
        }
        db.close();

        /*update list_id in watchlist table*/
        WatchlistNameDBAdapter db2;
        db2 = new WatchlistNameDBAdapter(mContext);
        db2.open();
        db2.recoverWatchlistName();
        db2.close();
        return true;
    }

    /**
     * The first five values are read by position 0 to 4, which relies on fetchAll returning id,
     * code, name, price_buy and unit_buy in that order; the rest are looked up by column name.
     * Every value is read as a string, so numbers go out quoted, for example a unit_buy of 1000 is
     * sent as "1000".
     */
    protected String getJsonPortfolio() {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();

        ProfitLossDBAdapter db = new ProfitLossDBAdapter(mContext);
        db.open();

        Cursor cursor = db.fetchAll();
        list.clear();
        if (cursor.moveToFirst()) {
            do {
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", cursor.getString(0));
                map.put("code", cursor.getString(1));
                map.put("name", cursor.getString(2));
                map.put("price_buy", cursor.getString(3));
                map.put("unit_buy", cursor.getString(4));
                // The price_current column is sent under the key price.
                map.put("price", cursor.getString(cursor.getColumnIndex("price_current")));
                map.put("fees", cursor.getString(cursor.getColumnIndex("fees")));
                map.put("date_buy", cursor.getString(cursor.getColumnIndex("date_buy")));
                map.put("remark", cursor.getString(cursor.getColumnIndex("remark")));
                map.put("type", cursor.getString(cursor.getColumnIndex("type")));
                map.put("unit_sold", cursor.getString(cursor.getColumnIndex("unit_sold")));
                map.put("list_id", cursor.getString(cursor.getColumnIndex("list_id")));

                list.add(map);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        // Gson writes the list of maps as a JSON array with one object per row; with no rows the
        // result is [].
        Gson gson = new Gson();
        String json = gson.toJson(list);
        MyLog.d("json", json);
        return json;
    }

    /**
     * Reads profit_loss_name by position, with column 0 sent as id and column 1 as name, so this
     * depends on the table's column order. No server_id or server_status is included.
     */
    protected String getJsonPortfolioNames() {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();

        DBAdapter db = new DBAdapter(mContext);
        db.open();

        Cursor cursor = db.rawQuery("SELECT * FROM profit_loss_name");
        if (cursor.moveToFirst()) {
            do {
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", cursor.getString(0));
                map.put("name", cursor.getString(1));
                list.add(map);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        Gson gson = new Gson();
        String json = gson.toJson(list);

        MyLog.d("json", json);
        return json;
    }

    /**
     * Builds UserDividendModel objects, so the JSON keys follow how Gson serializes that class.
     * Here amount is read as a double and list_id as an int, unlike getJsonPortfolio, which reads
     * every value as a string.
     */
    protected String getDividendsJson() {
        DBAdapter db = new DBAdapter(mContext);
        db.open();

        String sql = "SELECT * FROM dividends";
        Cursor cursor = db.rawQuery(sql);

        List<UserDividendModel> userDividendModels = new ArrayList<UserDividendModel>();

        if (cursor.moveToFirst()) {
            do {
                UserDividendModel model = new UserDividendModel();
                // The local row key is the _id column, while getFeeSettingJson reads a column
                // named id.
                model.id = cursor.getLong(cursor.getColumnIndex("_id"));
                model.code = cursor.getString(cursor.getColumnIndex("code"));
                model.amount = cursor.getDouble(cursor.getColumnIndex("amount"));
                model.date_paid = cursor.getString(cursor.getColumnIndex("date_paid"));
                model.remark = cursor.getString(cursor.getColumnIndex("remark"));
                model.list_id = cursor.getInt(cursor.getColumnIndex("list_id"));
                userDividendModels.add(model);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        Gson gson = new Gson();

        return gson.toJson(userDividendModels);
    }

    /**
     * The only getter that also sends server_id and server_status, yet restoreFeeSettingJson
     * ignores the incoming server_status and sets every row to CREATED.
     */
    protected String getFeeSettingJson() {
        DBAdapter db = new DBAdapter(mContext);
        db.open();

        Cursor cursor = db.rawQuery("SELECT * FROM fee_settings");

        List<FeeSettingModel> list = new ArrayList<FeeSettingModel>();

        if (cursor.moveToFirst()) {
            do {
                FeeSettingModel model = new FeeSettingModel();
                model.id = cursor.getLong(cursor.getColumnIndex("id"));
                model.portfolio_id = cursor.getLong(cursor.getColumnIndex("portfolio_id"));
                model.brokerage_percent = cursor.getDouble(cursor.getColumnIndex("brokerage_percent"));
                model.brokerage_min = cursor.getDouble(cursor.getColumnIndex("brokerage_min"));
                model.stampduty_rate = cursor.getDouble(cursor.getColumnIndex("stampduty_rate"));
                model.clearing_percent = cursor.getDouble(cursor.getColumnIndex("clearing_percent"));
                model.stampduty_cap = cursor.getDouble(cursor.getColumnIndex("stampduty_cap"));
                model.clearing_cap = cursor.getDouble(cursor.getColumnIndex("clearing_cap"));
                model.gst_percent = cursor.getDouble(cursor.getColumnIndex("gst_percent"));
                model.server_id = cursor.getLong(cursor.getColumnIndex("server_id"));
                model.server_status = cursor.getInt(cursor.getColumnIndex("server_status"));
                list.add(model);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        Gson gson = new Gson();

        return gson.toJson(list);
    }

    /**
     * A lighter form of getWatchlistJSON that outputs only code and sort_order for each stock.
     * backup and backup2 call getWatchlistJSON rather than this method.
     */
    protected String getWatchlist() {
        WatchlistDBAdapter db = new WatchlistDBAdapter(mContext);
        db.open();
        List<WatchlistModel> list = db.listOfStocks();
        db.close();

        List<Map<String, Object>> list2 = new ArrayList<Map<String, Object>>();
        list2.clear();
        for (WatchlistModel s : list) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("code", s.code);
            map.put("sort_order", s.sort_order);

            list2.add(map);
        }

        Gson gson = new Gson();

        return gson.toJson(list2);
    }

    /**
     * Reads through listOfStocks and closes the adapter before building the maps. The local id is
     * sent under the key id, while restoreWatchlistJSON reads the local id from watchlist_id and
     * the server id from id.
     */
    protected String getWatchlistJSON() {
        WatchlistDBAdapter db = new WatchlistDBAdapter(mContext);
        db.open();
        List<WatchlistModel> list = db.listOfStocks();
        db.close();

        List<Map<String, Object>> list2 = new ArrayList<Map<String, Object>>();
        list2.clear();
        for (WatchlistModel s : list) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("id", s.id);
            map.put("code", s.code);
            map.put("sort_order", s.sort_order);
            map.put("list_id", s.list_id);
            map.put("remark", s.remark);
            map.put("pin", s.pin);

            list2.add(map);
        }

        Gson gson = new Gson();
        return gson.toJson(list2);
    }

    /**
     * Sends each watchlist name's _id as id along with its name, serialized straight from
     * WatchlistNameModel objects. No server_id or server_status is included.
     */
    protected String getWatchlistNameJSON() {

        DBAdapter db = new DBAdapter(mContext);
        db.open();

        String sql = "SELECT * FROM watchlist_name";
        Cursor cursor = db.rawQuery(sql);

        List<WatchlistNameModel> list = new ArrayList<WatchlistNameModel>();

        if (cursor.moveToFirst()) {
            do {
                WatchlistNameModel obj = new WatchlistNameModel();
                obj.id = cursor.getInt(cursor.getColumnIndex("_id"));
                obj.name = cursor.getString(cursor.getColumnIndex("name"));
                list.add(obj);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        List<Map<String, String>> list2 = new ArrayList<Map<String, String>>();
        list2.clear();

        Gson gson = new Gson();
        String jsonWatchlistName = gson.toJson(list);

        MyLog.d("jsonWatchlistName", jsonWatchlistName);
        return jsonWatchlistName;

    }

    /**
     * Downloads the backup, then replaces the tables in a fixed order: portfolio before
     * portfolioName, and watchlist before watchlistName. getJSONArray throws when a key is
     * missing, which stops the sequence at that point: tables already handled stay replaced, and
     * later ones stay as they were. Returns true, and records the restore time, only if all six
     * steps finish.
     */
    public Boolean restore() {
        String json = restoreDownloader();
        MyLog.d(TAG, "json: " + json);

        try {
            // An empty reply, such as the empty string restoreDownloader returns after an
            // IOException, makes nextValue throw JSONException. A reply whose top level is not an
            // object fails the cast with ClassCastException, which the generic catch handles.
            JSONObject obj = (JSONObject) new JSONTokener(json).nextValue();

            restorePortfolio(obj.getJSONArray("portfolio"));
            restorePortfolioName(obj.getJSONArray("portfolioName"));
            restoreWatchlistJSON(obj.getJSONArray("watchlist"));
            restoreWatchlistNameJSON(obj.getJSONArray("watchlistName"));
            restoreDividendJson(obj.getJSONArray("dividend"));
            restoreFeeSettingJson(obj.getJSONArray("feeSetting"));

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("sync.last_restore_time",
                    new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.getDefault()).format(new Date()));
            editor.commit();

            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Posts the same identity, device and vkey fields as backup, without the six data fields, and
     * carries the same Token header. Because OkHttp's execute does not throw on error statuses,
     * the body of any HTTP status is returned; an empty string comes back only after an
     * IOException.
     */
    public String restoreDownloader() {

        User user = new User(mContext);
        UserModel mUser = user.getUserModel();

        String url = SettingsActivity.apiHost(mContext) + "/device/restore.v4.php";
        // Same single 24-hour timestamp shared by the hash input and the datetime field as in
        // backup.
        String datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()).toString();

        String str = mUser.providerId + mUser.provider + mUser.email + datetime + secret_word;
        String vkey = SyncActivity.md5(str);

        PackageInfo packageInfo = null;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        RequestBody formBody = new FormBody.Builder()
                .add("oauth_id", mUser.providerId)
                .add("oauth_provider", mUser.provider)
                .add("email", mUser.email)
                .add("datetime", datetime)
                .add("os_version", Build.VERSION.RELEASE)
                .add("os_type", "android")
                .add("device_manufacturer", Build.MANUFACTURER)
                .add("device_model", Build.MODEL)
                .add("vkey", vkey)
                .add("app_version_code", String.valueOf(packageInfo.versionCode))
                .add("app_version_name", packageInfo.versionName)
                .add("regId", DeviceHelper.getPushToken(mContext))
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .addHeader("Token", mUser.accessToken)
                .build();

        OkHttpClient client = new OkHttpClient();
        try {
            Response response = client.newCall(request).execute();
            // The body is read whole into memory, so the full backup JSON is held in one string
            // before it is parsed.
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * retrieve data from server using post
     */
    public String restoreDownloader2() {
        // Apache HttpClient counterpart of restoreDownloader, sending neither regId nor the Token
        // header. BasicResponseHandler throws for statuses of 300 and above, so only a 2xx body is
        // returned; other statuses and I/O errors are printed and yield an empty string.
        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        MyEasyHttpClient httpclient = new MyEasyHttpClient();
        HttpPost post = new HttpPost(SettingsActivity.apiHost(mContext) + "/device/restore.v4.php");
        BasicResponseHandler handler = new BasicResponseHandler();

        String datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()).toString();

        String str = userModel.providerId + userModel.provider + userModel.email + datetime + secret_word;
        String vkey = SyncActivity.md5(str);

        PackageInfo packageInfo = null;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // add parameter
        try {
            // The 2 is only an initial capacity; the list grows to the eleven pairs added below.
            List<NameValuePair> nameValuePairs = new ArrayList<>(2);
            nameValuePairs.add(new BasicNameValuePair("oauth_id", userModel.providerId));
            nameValuePairs.add(new BasicNameValuePair("oauth_provider", userModel.provider));
            nameValuePairs.add(new BasicNameValuePair("email", userModel.email));
            nameValuePairs.add(new BasicNameValuePair("datetime", datetime));
            nameValuePairs.add(new BasicNameValuePair("os_version", Build.VERSION.RELEASE));
            nameValuePairs.add(new BasicNameValuePair("os_type", "android"));
            nameValuePairs.add(new BasicNameValuePair("device_manufacturer", Build.MANUFACTURER));
            nameValuePairs.add(new BasicNameValuePair("device_model", Build.MODEL));
            nameValuePairs.add(new BasicNameValuePair("vkey", vkey));

            nameValuePairs.add(new BasicNameValuePair("app_version_code", Integer.toString(packageInfo.versionCode)));
            nameValuePairs.add(new BasicNameValuePair("app_version_name", packageInfo.versionName));
            // Sent as a UTF-8 URL-encoded form, matching the encoding used by backup2.
            post.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));

            // server responds
            String response = httpclient.execute(post, handler);

            return response;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "";
    }
}
