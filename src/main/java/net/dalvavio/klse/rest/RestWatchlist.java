/*
 * Keeps a local SQLite watchlist table in step with a REST server and can also pull a list from
 * the server to replace local rows. sync() reads rows by server_status and sends status-10 rows as
 * one batch update, status-20 rows as one batch delete, and status-0 rows one request at a time
 * through create, update or remove. The instance field watchlistModel is the row those per-row
 * methods act on, so callers set it before calling them. The OkHttp callbacks write server_id and
 * server_status back to the table, and the static mSyncCount counts requests still outstanding.
 * sync() will not start while that count is positive or while isSyncing is set. The methods ending
 * in 2, getList and getListByOkHttp block on the calling thread, and sendJsonForDebug copies the
 * local table to Firebase Realtime Database.
 */
package net.dalvavio.klse.rest;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.dalvavio.klse.MyEasyHttpClient;
import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.WatchlistModel;
import net.dalvavio.klse.database.DBAdapter;
import net.dalvavio.klse.database.WatchlistDBAdapter;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class RestWatchlist {

    String TAG = "WatchlistRest";

    /**
     * Used to open the database adapters, read preferences, check login and resolve the server
     * location.
     */
    Context mContext;

    /**
     * The row that create, update, remove and their blocking variants act on. sync() overwrites it
     * for each status-0 row before dispatching. The async methods copy it into a final local
     * first, so a later reassignment does not change which row a pending callback updates.
     */
    public WatchlistModel watchlistModel;

    /**
     * HTTP code of the latest response seen by create, update, updateList, the blocking variants
     * and both list fetches. For the async methods it is written from OkHttp callback threads.
     * remove and removeList do not set it.
     */
    public int statusCode;
    /**
     * Body of the latest 200 response from getListByOkHttp. It is stored before parsing, so it is
     * kept even when parsing then fails.
     */
    public String rawResponse;

    /**
     * Static, so it is shared by every instance. It is true only while sync() reads the table and
     * enqueues requests, and is cleared before those requests finish.
     */
    public static boolean isSyncing = false;

    private User user;

    /**
     * Pending sync: pending request to server
     */
    private static int mSyncCount = 0;

    /**
     * Synchronized on the class, so increments from the caller's thread and decrements from OkHttp
     * callback threads do not lose updates. Each sending path adds 1 before its request, and the
     * failure or response handler subtracts 1.
     */
    private static synchronized void addSyncCount(int delta) {
        mSyncCount += delta;
    }

    public static int debugSend = 0;

    /**
     * Gson target for a list response shaped as an object with a "data" array. getList and
     * getListByOkHttp both parse into it.
     */
    public class ResponseData {
        public List<WatchlistModel> data;
    }

    /**
     * Gson target for the batch-update response. The id of each entry in data is used as a local
     * _id when rows are marked updated.
     */
    public class WatchlistsSuccessModel {
        public boolean success = false;
        public List<WatchlistModel> data = new ArrayList<WatchlistModel>();
    }


    /**
     * Base URL for every endpoint except getListByOkHttp, which builds its URL from
     * SettingsActivity.apiHost instead.
     */
    private String serverLocation() {
        return RestSettings.serverLocation(mContext);
    }

    /**
     * Starts with an empty model, so a caller fills its fields and then calls create, update or
     * remove.
     */
    public RestWatchlist(Context context) {
        mContext = context;
        watchlistModel = new WatchlistModel();
    }

    // Create watchlist
    public void create() {
        // POSTs the current row to /api/v<version>/<user id>/watchlist. On success it writes the
        // server's id and the CREATED status onto the local row. The work finishes in a background
        // callback, so the row changes after this method has returned.
        Log.i(TAG, "Create watchlist okhttp");

        // A row without a code is not sent. This returns before the counter is incremented, so the
        // count stays balanced.
        if (watchlistModel.code == null) {
            return;
        }

        // A logged-out user has no id for the URL and no token for the header. The check comes
        // before addSyncCount for the same reason as above.
        if (!UserModel.isLogin(mContext)) {
            return;
        }

        // Counted before the request is enqueued, so sync() treats the request as outstanding
        // until one of the callbacks decrements the count.
        addSyncCount(1);
        // Captured so the callback uses the row as it was at call time, even after sync() assigns
        // the next row to watchlistModel.
        final WatchlistModel model = watchlistModel;

        UserModel userModel = new User(mContext).getUserModel();


        String url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/watchlist";
        MyLog.i(TAG, url);

        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();

        urlBuilder.addQueryParameter("watchlist_id", String.valueOf(watchlistModel.id));
        urlBuilder.addQueryParameter("code", watchlistModel.code);


        // Form fields are the local _id as watchlist_id, the code and the list_id. For example, a
        // row with _id 7 in list 2 sends watchlist_id=7 and list_id=2.
        final RequestBody formBody = new FormBody.Builder()
                .add("watchlist_id", String.valueOf(watchlistModel.id))
                .add("code", watchlistModel.code)
                .add("list_id", String.valueOf(watchlistModel.list_id))
                .build();

        // The Token header carries the user's access token. Every request in this class sends it.
        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .addHeader("Token", userModel.accessToken)
                .build();


        OkHttpClient client = new OkHttpClient();

        final Handler mainLooper = new Handler(mContext.getMainLooper());

        // enqueue returns at once and runs the callbacks on an OkHttp background thread, so the
        // database writes below happen off the caller's thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure the row's server_status is left unchanged, so a later sync
                // pass selects it again.
                addSyncCount(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The count is released before the body is read, so a read that throws still
                // leaves the count balanced.
                addSyncCount(-1);

                final String myResponse = response.body().string();

                statusCode = response.code();

                // Among non-2xx responses, only a 403 whose JSON holds error.code "1" changes
                // anything: the local row is deleted. For example, 403 with {"error":{"code":"1"}}
                // deletes the row with _id model.id. Any other error leaves the row pending.
                if (!response.isSuccessful()) {
                    if (response.code() == 403) {
                        try {
                            JSONObject jObject = new JSONObject(myResponse);
                            JSONObject errorObject = jObject.getJSONObject("error");

                            if (errorObject.getString("code").equals("1")) {
                                WatchlistDBAdapter mDb = new WatchlistDBAdapter(mContext);

                                mDb.open();
                                mDb.delete(model.id);
                                mDb.close();

                            }
                        } catch (Exception e) {
                            // A 403 body that is not JSON, or that lacks the error object or its
                            // code, ends here and leaves the row in place.
                            e.printStackTrace();
                        }
                    }

                    return;
                }

                // The server can return the response. It is successful
                try {
                    Gson gson = new Gson();
                    // The server's id becomes server_id, while the local row is still found by its
                    // own _id. An empty body makes fromJson return null, so result.id throws into
                    // the catch, which logs it, and the row stays unsynced.
                    WatchlistModel result = gson.fromJson(myResponse, WatchlistModel.class);


                    Log.i(TAG, "Watchlist ID: " + String.valueOf(result.id));

                    // Update server_id and status
                    DBAdapter mDb = new DBAdapter(mContext);

                    mDb.open();

                    ContentValues cv = new ContentValues();

                    cv.put("server_id", result.id);
                    // Setting the status to CREATED (1) means the row no longer matches any of the
                    // sync() queries for statuses 10, 20 or 0.
                    cv.put("server_status", ServerStatus.CREATED);

                    // The row is matched by the captured local _id. For example, model.id 7 gives
                    // the clause "_id = 7".
                    mDb.update("watchlist", cv, "_id = " + model.id, null);
                    mDb.close();
                } catch (Exception e) {
                    Log.e(TAG, "Create response handling failed", e);
                }


            }
        });


    }

    /**
     * Replaces the local rows of one list with the server's copy. It blocks, because
     * getListByOkHttp runs sync() and then a synchronous GET. The requests that sync() enqueues
     * are not waited for before that GET.
     */
    public void refreshWatchlist(long listId) {

        MyLog.i("refreshWatchlist", "list_id: " + listId);

        List<WatchlistModel> list = getListByOkHttp(listId);

        // A null result covers a non-200 response, an I/O error, a parse error, or a body without
        // "data". In each of these cases the existing local rows are kept.
        if (list == null) {
            return;
        }

        WatchlistDBAdapter mDb = new WatchlistDBAdapter(mContext);
        mDb.open();
        // The list is cleared before rows are added, so the server's copy fully replaces it. An
        // empty server list leaves the local list empty.
        mDb.clearAll(listId);

        for (int i = 0; i < list.size(); i++) {
            WatchlistModel watchlistModel = new WatchlistModel();

            WatchlistModel tempModel = list.get(i);

            watchlistModel.id = tempModel.id;
            watchlistModel.code = tempModel.code;
            watchlistModel.sort_order = tempModel.sort_order;
            watchlistModel.list_id = tempModel.list_id;
            watchlistModel.remark = tempModel.remark;

            // The server's id is stored as both id and server_id. The CREATED status keeps these
            // rows out of every sync() query.
            watchlistModel.server_id = tempModel.id;
            watchlistModel.server_status = ServerStatus.CREATED;
            watchlistModel.pin = tempModel.pin;

            mDb.add(watchlistModel);
        }

        mDb.close();

        // Resets the static listIdToRefresh only after a successful refresh. It is not reached
        // when the fetch returned null.
        WatchlistDBAdapter.listIdToRefresh = 0;
    }

    // Remove
    public void remove() {
        // A row that was never sent to the server has server_id 0. It is deleted locally right
        // away, with no request and no change to the counter.
        if (watchlistModel.server_id == 0) {
            // No sync. Delete directly
            DBAdapter mDb = new DBAdapter(mContext);

            mDb.open();
            mDb.delete("watchlist", "_id = " + watchlistModel.id, null);
            mDb.close();
            return;
        }

        // From here the row is deleted on the server with DELETE, and deleted locally only when
        // the server answers success true.
        addSyncCount(1);
        final WatchlistModel model = watchlistModel;

        UserModel userModel = new User(mContext).getUserModel();

        // The path ends with the server's id, not the local _id. For example, server_id 345 gives
        // .../watchlist/345.
        String url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/watchlist/" + watchlistModel.server_id;

        Request request = new Request.Builder()
                .url(url)
                .delete()
                .addHeader("Token", userModel.accessToken)
                .build();

        final Handler mainLooper = new Handler(mContext.getMainLooper());

        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The row keeps its status after a failure, so a later sync pass retries it.
                addSyncCount(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                addSyncCount(-1);

                final String myResponse = response.body().string();


                // A non-2xx answer leaves the local row as it is. statusCode is not recorded on
                // this path.
                if (!response.isSuccessful()) {
                    return;
                }


                // The server can return the response. It is successful
                Gson gson = new Gson();

                try {
                    SuccessModel result = gson.fromJson(myResponse, SuccessModel.class);

                    // An empty body makes fromJson return null. That case, like success false,
                    // keeps the row.
                    if (result != null && result.success) {
                        // Delete the watchlist at client database
                        DBAdapter mDb = new DBAdapter(mContext);

                        mDb.open();
                        mDb.delete("watchlist", "_id = ?", new String[]{String.valueOf(model.id)});
                        mDb.close();
                    } else {
                        // Removed failed. Do nothing for now.
                        Log.e(TAG, "Delete unsuccessful.");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Remove response handling failed", e);
                }


            }
        });

    }

    /**
     * Sends the deletes for many rows as one DELETE to /watchlists, with a form body of
     * comma-joined server ids. On success, each matching local row is deleted.
     */
    public void removeList(final List<WatchlistModel> list) {
        // An empty list returns early. Otherwise ids would stay "" and substring(0, -1) below
        // would throw.
        if (list.size() == 0) {
            return;
        }

        if (!UserModel.isLogin(mContext)) {
            return;
        }

        addSyncCount(1);

        UserModel userModel = new User(mContext).getUserModel();

        String url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/watchlists";

        MyLog.d("Watchlist", url);

        // For example, server ids 12, 15 and 20 build "12,15,20,", and the trim below turns that
        // into "12,15,20".
        String ids = "";
        for (WatchlistModel item : list) {
            ids = ids + item.server_id + ",";
        }

        ids = ids.substring(0, ids.lastIndexOf(","));

        final RequestBody formBody = new FormBody.Builder()
                .add("ids", ids)
                .build();

        // The body travels with the DELETE method, which OkHttp's delete(RequestBody) allows.
        Request request = new Request.Builder()
                .url(url)
                .delete(formBody)
                .addHeader("Token", userModel.accessToken)
                .build();

        final Handler mainLooper = new Handler(mContext.getMainLooper());

        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                addSyncCount(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                addSyncCount(-1);

                final String myResponse = response.body().string();

                MyLog.i("Watchlist", "Response: " + myResponse);

                // A non-2xx answer deletes nothing locally, and the rows stay selectable by the
                // next sync pass.
                if (!response.isSuccessful()) {
                    MyLog.i("Watchlist", "Delete unsuccessful");


                    return;
                }


                // The server can return the response. It is successful
                Gson gson = new Gson();

                try {
                    MyLog.i("Watchlist", "Delete successful");

                    SuccessModel result = gson.fromJson(myResponse, SuccessModel.class);

                    if (result != null && result.success) {
                        // Delete the watchlist at client database
                        DBAdapter mDb = new DBAdapter(mContext);

                        mDb.open();

                        // Each delete also requires server_status to equal PENDING_DELETE. A row
                        // whose status changed after the request was sent is kept.
                        for (WatchlistModel item : list) {
                            // Only delete if the record is marked as pending delete
                            mDb.delete("watchlist", "_id = ? and server_status = ?", new String[]{String.valueOf(item.id),
                                    String.valueOf(ServerStatus.PENDING_DELETE)});
                        }

                        mDb.close();

                    } else {
                        // Removed failed. Do nothing for now.
                        Log.e(TAG, "Delete unsuccessful.");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Remove list response handling failed", e);
                }


            }
        });
    }

    /**
     * Send the device watchlist json to Firebase realtime database for debugging
     */
    public void sendJsonForDebug() {
        // Returns without doing anything when no user is logged in, because the Firebase path
        // needs the user id.
        if (!UserModel.isLogin(mContext)) {
            return;
        }

        UserModel userModel = new User(mContext).getUserModel();

        WatchlistDBAdapter watchlistDBAdapter = new WatchlistDBAdapter(mContext);
        watchlistDBAdapter.open();

        // Reads the table twice in one open and close: once as the raw JSON string and once as
        // model objects.
        String json = watchlistDBAdapter.listOfStocksJson();

        // Get list
        List<WatchlistModel> list = watchlistDBAdapter.listOfStocks();

        watchlistDBAdapter.close();

        // Writes under device_watchlist/<user id>, so each user has a single entry that is
        // overwritten on each call.
        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference("device_watchlist/" + userModel.id);
        Map<String, Object> childUpdates = new HashMap<>();


        // Raw json
        childUpdates.put("json", json);

        // Extracted content
        childUpdates.put("watchlist", list);
        // setValue replaces everything at the path with the two children "json" and "watchlist"
        // rather than merging into it.
        mDatabase.setValue(childUpdates);
    }

    /**
     * Sync with server
     */
    public void sync() {

        // Nothing is sent when logged out or when sync is disabled in RestSettings.
        if (!UserModel.isLogin(mContext)) {
            return;
        }

        if (!RestSettings.isSyncEnabled(mContext)) {
            return;
        }

        // Requests from an earlier pass, or from direct create, update or remove calls, are still
        // pending. A row's status changes only in those callbacks, so a new pass now would send
        // the same rows again.
        if (mSyncCount > 0) {
            Log.i(TAG, "Syncing in progress. Return.");
            return;
        }

        // Stops a second pass that starts while one is still reading the table. The flag is
        // static, so it covers other instances too.
        if (isSyncing) {
            Log.i(TAG, "Syncing in progress. Return.");
            return;
        }

        Log.i(TAG, "Begin to sync");

        // Runs three passes in order: status 10 as one batch update, status 20 as one batch
        // delete, and status 0 as one request per row.
        isSyncing = true;

        DBAdapter mDb = new DBAdapter(mContext);
        mDb.open();

        List<WatchlistModel> list = new ArrayList<>();
        // Status-10 rows are read with every column, because updateList serialises whole models.
        String sql = "SELECT * FROM watchlist WHERE server_status IN (10)";
        Cursor cursor = mDb.rawQuery(sql);
        Log.i(TAG, "Sync Count:" + cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                WatchlistModel watchlistModel = new WatchlistModel();
                watchlistModel.id = cursor.getInt(cursor.getColumnIndex("_id"));
                watchlistModel.code = cursor.getString(cursor.getColumnIndex("code"));
                watchlistModel.list_id = cursor.getInt(cursor.getColumnIndex("list_id"));
                watchlistModel.sort_order = cursor.getLong(cursor.getColumnIndex("sort_order"));
                watchlistModel.remark = cursor.getString(cursor.getColumnIndex("remark"));
                watchlistModel.server_id = cursor.getInt(cursor.getColumnIndex("server_id"));
                watchlistModel.server_status = cursor.getInt(cursor.getColumnIndex("server_status"));

                list.add(watchlistModel);
            } while (cursor.moveToNext());

            // Called only when the cursor has at least one row, because moveToFirst returns false
            // on an empty result.
            updateList(list);
        }
        cursor.close();

        list = new ArrayList<>();
        // A batch delete needs only _id, server_id and server_status, so only those columns are
        // read.
        sql = "SELECT _id,server_id, server_status FROM watchlist WHERE server_status IN (20)";
        cursor = mDb.rawQuery(sql);
        Log.i(TAG, "Sync Count:" + cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                WatchlistModel watchlistModel = new WatchlistModel();
                watchlistModel.id = cursor.getInt(cursor.getColumnIndex("_id"));

                watchlistModel.server_id = cursor.getLong(cursor.getColumnIndex("server_id"));
                watchlistModel.server_status = cursor.getInt(cursor.getColumnIndex("server_status"));

                list.add(watchlistModel);
            } while (cursor.moveToNext());

            removeList(list);
        }
        cursor.close();

        // Sync one by one
        sql = "SELECT * FROM watchlist WHERE server_status IN (0)";
        cursor = mDb.rawQuery(sql);
        Log.i(TAG, "Sync Count:" + cursor.getCount());

        if (cursor.moveToFirst()) {
            do {
                WatchlistModel watchlistModel = new WatchlistModel();
                watchlistModel.id = cursor.getInt(cursor.getColumnIndex("_id"));
                watchlistModel.code = cursor.getString(cursor.getColumnIndex("code"));
                watchlistModel.list_id = cursor.getInt(cursor.getColumnIndex("list_id"));
                watchlistModel.sort_order = cursor.getLong(cursor.getColumnIndex("sort_order"));
                watchlistModel.remark = cursor.getString(cursor.getColumnIndex("remark"));
                watchlistModel.server_id = cursor.getInt(cursor.getColumnIndex("server_id"));
                watchlistModel.server_status = cursor.getInt(cursor.getColumnIndex("server_status"));

                Log.i(TAG, "sort order: " + String.valueOf(watchlistModel.sort_order));

                // Each row becomes the shared watchlistModel before the call. Each async method
                // copies it into a final local, so later iterations do not disturb callbacks
                // already enqueued.
                this.watchlistModel = watchlistModel;

                // Dispatches by the row's status value. A row whose status equals none of the
                // three constants is left alone.
                if (watchlistModel.server_status == ServerStatus.PENDING_CREATE) {
                    create();
                } else if (watchlistModel.server_status == ServerStatus.PENDING_UPDATE) {
                    update();
                } else if (watchlistModel.server_status == ServerStatus.PENDING_DELETE) {
                    remove();
                }

            } while (cursor.moveToNext());
        }
        cursor.close();
        mDb.close();

        // Cleared once requests are enqueued, not when they finish. mSyncCount keeps the next pass
        // out until the callbacks arrive.
        isSyncing = false;

        Log.i(TAG, "Sync done");
    }

    public void update() {
        // A row without a server id has no URL to PUT to, so it is created instead. create applies
        // its own code and login checks.
        if (watchlistModel.server_id == 0) {
            // Create when not synced yet
            create();
            MyLog.i(TAG, "server_id 0 return");
            return;
        }

        // From here it sends PUT /watchlist/<server_id> with list_id, remark, sort_order and pin.
        // It marks the row UPDATED when the server answers success true.
        addSyncCount(1);
        final WatchlistModel model = watchlistModel;

        UserModel userModel = new User(mContext).getUserModel();
        String url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/watchlist/" + watchlistModel.server_id;

        MyLog.i(TAG, url);

        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();

        urlBuilder.addQueryParameter("watchlist_id", String.valueOf(watchlistModel.id));
        urlBuilder.addQueryParameter("code", watchlistModel.code);


        // String.valueOf(Object) turns a null remark into the text "null", and that text is what
        // is sent.
        final RequestBody formBody = new FormBody.Builder()
                .add("watchlist_id", String.valueOf(watchlistModel.id))
                .add("list_id", String.valueOf(watchlistModel.list_id))
                .add("remark", String.valueOf(watchlistModel.remark))
                .add("sort_order", String.valueOf(watchlistModel.sort_order))
                .add("pin", String.valueOf(watchlistModel.pin))
                .build();

        Request request = new Request.Builder()
                .url(url)
                .put(formBody)
                .addHeader("Token", userModel.accessToken)
                .build();


        OkHttpClient client = new OkHttpClient();

        final Handler mainLooper = new Handler(mContext.getMainLooper());

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                addSyncCount(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                addSyncCount(-1);

                final String myResponse = response.body().string();


                statusCode = response.code();

                // A non-2xx answer leaves the row at its pending status for a later sync.
                if (!response.isSuccessful()) {
                    return;
                }

                // The server can return the response. It is successful
                try {
                    Gson gson = new Gson();
                    SuccessModel result = gson.fromJson(myResponse, SuccessModel.class);

                    // A null result throws into the catch, which logs it, so the row keeps its
                    // pending status.
                    if (result.success) {
                        // Update status
                        DBAdapter mDb = new DBAdapter(mContext);

                        mDb.open();

                        ContentValues cv = new ContentValues();

                        cv.put("server_status", ServerStatus.UPDATED);

                        // Matches the captured local _id, so the right row is updated even after
                        // watchlistModel has changed.
                        mDb.update("watchlist", cv, "_id = " + model.id, null);
                        mDb.close();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Update response handling failed", e);
                }


            }
        });





    }

    /**
     * Sends rows as one JSON array in the form field "data" to PUT /watchlists. It marks as
     * UPDATED only the rows listed in the response's data. It does not check login itself; sync()
     * checks before calling it.
     */
    public void updateList(List<WatchlistModel> list) {
        addSyncCount(1);

        UserModel userModel = new User(mContext).getUserModel();
        String url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/watchlists";

        // Gson serialises every field of each model, including the local id.
        String data = new Gson().toJson(list);

        final RequestBody formBody = new FormBody.Builder()
                .add("data", data)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .put(formBody)
                .addHeader("Token", userModel.accessToken)
                .build();

        final Handler mainLooper = new Handler(mContext.getMainLooper());

        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                addSyncCount(-1);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                addSyncCount(-1);

                final String myResponse = response.body().string();


                statusCode = response.code();

                if (!response.isSuccessful()) {
                    return;
                }

                // The server can return the response. It is successful
                try {
                    Gson gson = new Gson();
                    WatchlistsSuccessModel result = gson.fromJson(myResponse, WatchlistsSuccessModel.class);

                    // For example, {"success":true,"data":[{"id":7},{"id":9}]} marks the rows with
                    // _id 7 and 9. A null result throws into the catch, which logs it.
                    if (result.success) {
                        // Update status
                        for (WatchlistModel watchlistModel : result.data) {
                            // A separate adapter is opened and closed for each row in the
                            // response.
                            DBAdapter mDb = new DBAdapter(mContext);

                            mDb.open();

                            ContentValues cv = new ContentValues();

                            cv.put("server_status", ServerStatus.UPDATED);

                            mDb.update("watchlist", cv, "_id = " + watchlistModel.id, null);
                            mDb.close();
                        }

                    }

                } catch (Exception e) {
                    Log.e(TAG, "Update list response handling failed", e);
                }

            }
        });
    }

    // Create watchlist
    public void create2() {
        // Blocking counterpart of create, using MyEasyHttpClient on the calling thread. It reads
        // watchlistModel directly and checks neither code nor login.
        Log.i(TAG, "Create watchlist");

        addSyncCount(1);

        UserModel userModel = new User(mContext).getUserModel();
        HttpClient client = new MyEasyHttpClient();

        // Make request
        HttpPost http_post = new HttpPost(serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/watchlist");

        MyLog.d(TAG, serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/watchlist");

        http_post.addHeader("Token", userModel.accessToken);

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair("watchlist_id", String.valueOf(watchlistModel.id)));
        nameValuePairs.add(new BasicNameValuePair("code", watchlistModel.code));
        nameValuePairs.add(new BasicNameValuePair("list_id", String.valueOf(watchlistModel.list_id)));

        try {
            http_post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            HttpResponse response = client.execute(http_post);

            String strResponse = EntityUtils.toString(response.getEntity(), "UTF-8");

            MyLog.d(TAG, strResponse);

            statusCode = response.getStatusLine().getStatusCode();

            // Only exactly 200 counts as success here. OkHttp's isSuccessful, used by the async
            // methods, accepts any 2xx code.
            if (response.getStatusLine().getStatusCode() != 200) {
                //Response is not OK
                Log.e(TAG, "Error: response code " + response.getStatusLine().getStatusCode());
                // Released here because the return below skips the final decrement.
                addSyncCount(-1);

                // Same rule as create: a 403 with error.code "1" deletes the local row.
                if (response.getStatusLine().getStatusCode() == 403) {
                    try {
                        JSONObject jObject = new JSONObject(strResponse);
                        JSONObject errorObject = jObject.getJSONObject("error");

                        if (errorObject.getString("code").equals("1")) {
                            WatchlistDBAdapter watchlistDb = new WatchlistDBAdapter(mContext);

                            watchlistDb.open();
                            watchlistDb.delete(watchlistModel.id);
                            watchlistDb.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }

            // The server can return the response. It is successful
            Gson gson = new Gson();
            WatchlistModel result = gson.fromJson(strResponse, WatchlistModel.class);

            Log.i(TAG, "Watchlist ID: " + String.valueOf(result.id));

            // Update server_id and status
            DBAdapter mDb = new DBAdapter(mContext);

            mDb.open();

            ContentValues cv = new ContentValues();

            cv.put("server_id", result.id);
            cv.put("server_status", ServerStatus.CREATED);

            mDb.update("watchlist", cv, "_id = " + watchlistModel.id, null);
            mDb.close();

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {

            e.printStackTrace();
        }

        // Reached after success or after a caught exception, so each of those paths decrements
        // once.
        addSyncCount(-1);
    }

    // Remove
    public void remove2() {
        // Blocking counterpart of remove. A row without a server id is deleted locally with no
        // request.
        if (watchlistModel.server_id == 0) {
            // No sync. Delete directly
            DBAdapter mDb = new DBAdapter(mContext);

            mDb.open();
            mDb.delete("watchlist", "_id = " + watchlistModel.id, null);
            mDb.close();
            return;
        }

        addSyncCount(1);

        UserModel userModel = new User(mContext).getUserModel();
        HttpClient client = new MyEasyHttpClient();

        // Make request
        HttpDelete http_delete = new HttpDelete(serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/watchlist/" + watchlistModel.server_id);
        http_delete.addHeader("Token", userModel.accessToken);


        try {
            HttpResponse response = client.execute(http_delete);

            String strResponse = EntityUtils.toString(response.getEntity(), "UTF-8");

            MyLog.d(TAG, strResponse);

            statusCode = response.getStatusLine().getStatusCode();

            // This failure return and the one below each release the counter first, because the
            // final decrement is skipped.
            if (response.getStatusLine().getStatusCode() != 200) {
                //Response is not OK
                Log.e(TAG, "Error: response code " + response.getStatusLine().getStatusCode());
                addSyncCount(-1);
                return;
            }

            // The server can return the response. It is successful
            Gson gson = new Gson();
            SuccessModel result = gson.fromJson(strResponse, SuccessModel.class);

            if (result == null || !result.success) {
                // Removed failed. Do nothing for now.
                Log.e(TAG, "Delete unsuccessful.");
                addSyncCount(-1);
                return;
            }

            // Delete the watchlist at client database
            DBAdapter mDb = new DBAdapter(mContext);

            mDb.open();
            // The local row is deleted only after a 200 answer whose body parses to success true.
            mDb.delete("watchlist", "_id = " + watchlistModel.id, null);
            mDb.close();


        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        // Decrements after success or a caught exception.
        addSyncCount(-1);
    }

    /**
     * Blocking counterpart of update. A row without a server id is handed to the async create, so
     * that creation finishes in the background.
     */
    public void update2() {
        if (watchlistModel.server_id == 0) {
            // Create when not synced yet
            create();
            return;
        }

        addSyncCount(1);

        UserModel userModel = new User(mContext).getUserModel();
        HttpClient client = new MyEasyHttpClient();

        // Make request
        HttpPut http_put = new HttpPut(serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/watchlist/" + watchlistModel.server_id);
        http_put.addHeader("Token", userModel.accessToken);

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair("watchlist_id", String.valueOf(watchlistModel.id)));
        nameValuePairs.add(new BasicNameValuePair("list_id", String.valueOf(watchlistModel.list_id)));
        nameValuePairs.add(new BasicNameValuePair("remark", String.valueOf(watchlistModel.remark)));
        nameValuePairs.add(new BasicNameValuePair("sort_order", String.valueOf(watchlistModel.sort_order)));
        nameValuePairs.add(new BasicNameValuePair("pin", String.valueOf(watchlistModel.pin)));

        try {
            http_put.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            HttpResponse response = client.execute(http_put);

            String strResponse = EntityUtils.toString(response.getEntity(), "UTF-8");

            MyLog.d(TAG, strResponse);

            statusCode = response.getStatusLine().getStatusCode();

            // Exactly 200 is required. Any other code leaves the row pending.
            if (response.getStatusLine().getStatusCode() != 200) {
                //Response is not OK
                Log.e(TAG, "Error: response code " + response.getStatusLine().getStatusCode());
                addSyncCount(-1);
                return;
            }

            // The server can return the response. It is successful
            Gson gson = new Gson();
            SuccessModel result = gson.fromJson(strResponse, SuccessModel.class);

            // Marks the row UPDATED by its local _id only when the body reports success true.
            if (result.success) {

                // Update status
                DBAdapter mDb = new DBAdapter(mContext);

                mDb.open();

                ContentValues cv = new ContentValues();

                cv.put("server_status", ServerStatus.UPDATED);

                mDb.update("watchlist", cv, "_id = " + watchlistModel.id, null);
                mDb.close();
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        addSyncCount(-1);
    }

    /**
     * Blocking counterpart of updateList, with the same "data" form field and the same response
     * handling.
     */
    public void updateList2(List<WatchlistModel> list) {
        addSyncCount(1);

        UserModel userModel = new User(mContext).getUserModel();
        HttpClient client = new MyEasyHttpClient();

        // Make request
        HttpPut http_put = new HttpPut(serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/watchlists");
        http_put.addHeader("Token", userModel.accessToken);

        String data = new Gson().toJson(list);

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair("data", data));

        try {
            http_put.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            HttpResponse response = client.execute(http_put);

            String strResponse = EntityUtils.toString(response.getEntity(), "UTF-8");

            MyLog.d(TAG, strResponse);

            statusCode = response.getStatusLine().getStatusCode();

            if (response.getStatusLine().getStatusCode() != 200) {
                //Response is not OK
                Log.e(TAG, "Error: response code " + response.getStatusLine().getStatusCode());
                addSyncCount(-1);
                return;
            }

            // The server can return the response. It is successful
            Gson gson = new Gson();
            WatchlistsSuccessModel result = gson.fromJson(strResponse, WatchlistsSuccessModel.class);

            // Each entry in the response's data has its id used as a local _id to mark that row
            // UPDATED.
            if (result.success) {
                // Update status
                for (WatchlistModel watchlistModel : result.data) {
                    DBAdapter mDb = new DBAdapter(mContext);

                    mDb.open();

                    ContentValues cv = new ContentValues();

                    cv.put("server_status", ServerStatus.UPDATED);

                    mDb.update("watchlist", cv, "_id = " + watchlistModel.id, null);
                    mDb.close();
                }

            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        addSyncCount(-1);
    }

    /**
     * Runs sync() first and then a blocking GET for one list. It returns the parsed rows, or null
     * on a non-200 answer or a caught error.
     */
    public List<WatchlistModel> getList(long listId) {
        // Sync first
        sync();

        Log.i(TAG, "Get watchlist");

        UserModel userModel = new User(mContext).getUserModel();
        DefaultHttpClient client = new MyEasyHttpClient();

        // Make request
        HttpGet http_get = new HttpGet(serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/watchlist?list_id=" + listId);

        http_get.addHeader("Token", userModel.accessToken);

        try {
            HttpResponse response = client.execute(http_get);

            String strResponse = EntityUtils.toString(response.getEntity(), "UTF-8");

            MyLog.d(TAG, strResponse);

            statusCode = response.getStatusLine().getStatusCode();

            if (response.getStatusLine().getStatusCode() != 200) {
                //Response is not OK
                Log.e(TAG, "Error: response code " + response.getStatusLine().getStatusCode());
                return null;
            }

            // The server can return the response. It is successful
            Gson gson = new Gson();
            ResponseData result = gson.fromJson(strResponse, ResponseData.class);

            // This can itself be null when the body has no "data" field.
            return result.data;

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Runs sync() first and then a blocking OkHttp GET. It returns the server's rows for one list,
     * or null on any failure.
     */
    public List<WatchlistModel> getListByOkHttp(long listId) {
        // Sync first
        sync();

        UserModel userModel = new User(mContext).getUserModel();

        OkHttpClient client = new OkHttpClient();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String view = prefs.getString("WatchlistViewType", "listView");

        // The stored view type "listView" is sent as "list", and any other stored value is sent as
        // "grid".
        if (view.equals("listView")) {
            view = "list";
        } else {
            view = "grid";
        }


        HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/"
                + userModel.id
                + "/watchlist").newBuilder();

        // addQueryParameter encodes each value. For example, listId 3 in list view gives
        // ?list_id=3&view=list.
        urlBuilder.addQueryParameter("list_id", String.valueOf(listId));
        urlBuilder.addQueryParameter("view", view);

        String url = urlBuilder.build().toString();

        MyLog.d(TAG, url);

        // Real-Time-Data is "1" for realtime subscribers and "0" otherwise. Only subscribers also
        // send the Real-Time-Api-Key header.
        Request.Builder builder = new Request.Builder()
                .addHeader("Token", userModel.accessToken)
                .addHeader("Real-Time-Data", SettingsHelper.isRealtimeSubscriber(mContext) ? "1" : "0")
                .url(url);

        if (SettingsHelper.isRealtimeSubscriber(mContext)) {
            builder.addHeader("Real-Time-Api-Key", SettingsHelper.apiKeyRealtime);
        }

        Request request = builder.build();

        try {
            // execute() blocks until the response arrives, so this must run off the main thread.
            Response response = client.newCall(request).execute();

            statusCode = response.code();

            if (response.code() != 200) {
                Log.e(TAG, "Error: response code " + response.code());
                // The body is closed without being read, which releases the connection before
                // returning null.
                response.body().close();
                return null;
            }

            rawResponse = response.body().string();

            Gson gson = new Gson();
            ResponseData result = gson.fromJson(rawResponse, ResponseData.class);

            // Null when the body parses but has no "data" field.
            return result.data;

        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Reached after either catch, so every exception also ends in a null result.
        return null;
    }
}
