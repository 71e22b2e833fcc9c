/*
 * Keeps a local table of portfolio names in step with a per-user REST endpoint, and fetches the
 * server's list of them. sync reads rows whose server_status marks a pending change, copies each
 * into the shared portfolioNameModel field, then calls create, update or remove; those read that
 * field to build a POST, PUT or DELETE and, on success, write the server id or status back to the
 * row or delete it. Every request runs synchronously on the calling thread, and update posts its
 * outcome to the main looper. A static counter and flag, shared by all instances, make sync return
 * early while another sync or request is running. create2, remove2, update2 and getList2 send the
 * same requests through MyEasyHttpClient, an Apache HttpClient, instead of OkHttp.
 */
package net.dalvavio.klse.rest;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.MyEasyHttpClient;
import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.database.DBAdapter;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.PortfolioNameModel;

import okhttp3.FormBody;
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
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class PortfolioName {
    String TAG = "PortfolioNameRest";

    /**
     * Last path segment of every endpoint: serverLocation + "/api/v" + API_VERSION + "/" + user id
     * + "/portfolio_name", with "/" + server_id appended for update and delete. For example, API
     * version 1 and user id 7 give ".../api/v1/7/portfolio_name".
     */
    private String apiProperty = "portfolio_name";
    /**
     * Local table that every read, update and delete here targets; rows are keyed by local id and
     * linked to the server record by server_id.
     */
    private String table = "profit_loss_name";

    Context mContext;
    private User user;
    /**
     * The record that create, update and remove act on; callers must set it before calling them,
     * as sync does for each row. It starts as an empty model, so its ids are 0 until set.
     */
    public PortfolioNameModel portfolioNameModel;
    /**
     * Filled from the server's error body when update or update2 fails, so code handling onError
     * can read the details; until then it holds the error of a fresh SuccessModel.
     */
    public SuccessModel.ErrorModel error = new SuccessModel().error;

    /**
     * Gson target for the list response, which is expected as an object whose "data" key holds an
     * array of portfolio name records.
     */
    public class ResponseData {
        public List<PortfolioNameModel> data;
    }

    public PortfolioName(Context context) {
        mContext = context;
        portfolioNameModel = new PortfolioNameModel();
    }

    /**
     * Pushes every locally pending change to the server, one row at a time, blocking until each
     * request finishes.
     */
    public void sync() {
        // Both guards use static state, so a sync in another instance, or a request still counted
        // in mSyncCount, stops this one before it reads the table.
        if (mSyncCount > 0) {
            Log.i(TAG, "Syncing in progress. Return.");
            return;
        }
        if (isSyncing == true) {
            Log.i(TAG, "Syncing in progress. Return.");
            return;
        }
        Log.i(TAG, "Begin to sync");
        isSyncing = true;
        DBAdapter dbAdapter = new DBAdapter(mContext);
        dbAdapter.open();
        // Only rows with status 0, 10 or 20 are read; rows already written back by create, such as
        // status 1, are left out, so they are not sent again.
        Cursor cursor = dbAdapter.rawQuery("SELECT * FROM " + table + " WHERE server_status IN (0,10,20)");

        if (cursor.moveToFirst()) {
            do {
                PortfolioNameModel thisModel = new PortfolioNameModel();
                thisModel.id = cursor.getInt(cursor.getColumnIndex("id"));
                thisModel.name = cursor.getString(cursor.getColumnIndex("name"));
                thisModel.server_id = cursor.getInt(cursor.getColumnIndex("server_id"));
                thisModel.server_status = cursor.getInt(cursor.getColumnIndex("server_status"));

                // create, update and remove take no arguments and read this field, so it must be
                // set before the dispatch below.
                portfolioNameModel = thisModel;
                // A selected row whose status matches none of the three ServerStatus constants is
                // skipped without a request.
                if (thisModel.server_status == ServerStatus.PENDING_CREATE) {
                    create();
                }
                else if (thisModel.server_status == ServerStatus.PENDING_UPDATE) {
                    // The callbacks are empty, so during sync an update's outcome shows only in
                    // the table and the log.
                    update(new UpdateCallback() {
                        @Override
                        public void onGetCompleted() {
                        }

                        @Override
                        public void onError(int errorCode) {
                        }
                    });
                }
                else if (thisModel.server_status == ServerStatus.PENDING_DELETE) {
                    remove();
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        dbAdapter.close();
        // Cleared only after the cursor and database are closed, so the next caller sees the flag
        // drop once the whole loop is done.
        isSyncing = false;
        Log.i(TAG, "Sync done");
    }

    /**
     * Posts the current model as a new server record and stores the returned server id on the
     * local row.
     */
    public void create() {
        MyLog.i(TAG, "Creating");
        MyLog.i(TAG, "ID: " + portfolioNameModel.id);
        MyLog.i(TAG, "Name: " + portfolioNameModel.name);

        // With no name, no request is made and the counter is not raised; the row is left
        // untouched, so a later sync selects it again.
        if (portfolioNameModel.name == null || portfolioNameModel.name.equals("")) {
            return;
        }

        // Raised before any network work; each exit path below lowers it exactly once, so sync
        // stays blocked for the length of the request.
        mSyncCount++;
        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        OkHttpClient client = new OkHttpClient();
        String url = RestSettings.serverLocation(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/" + apiProperty;
        // list_id carries the local row id alongside the name.
        RequestBody requestBody = new FormBody.Builder()
                .add("name", portfolioNameModel.name)
                .add("list_id", String.valueOf(portfolioNameModel.id))
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .addHeader("Token", userModel.accessToken)
                .build();
        try {
            Response response = client.newCall(request).execute();
            String responseBody = response.body().string();
            MyLog.d(TAG, responseBody);
            int statusCode = response.code();
            // check response code
            if (statusCode != 200) {
                mSyncCount--;
                return;
            }

            PortfolioNameModel resultData;
            Gson gson = new Gson();
            // The reply is read as a single model whose id is the new server id.
            resultData = gson.fromJson(responseBody, PortfolioNameModel.class);
            Log.i(TAG, "ID: " + String.valueOf(resultData.id));

            DBAdapter dbAdapter = new DBAdapter(mContext);
            dbAdapter.open();
            ContentValues values = new ContentValues();
            // Storing server_id lets later update and remove calls address
            // "/portfolio_name/{server_id}" instead of creating a second record.
            values.put("server_id", resultData.id);
            values.put("server_status", 1);
            dbAdapter.update(table, values, "id = " + portfolioNameModel.id, null);
            dbAdapter.close();

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached after a write-back or a caught exception; in both cases the counter drops once.
        mSyncCount--;
    }

    /**
     * Same POST and write-back as create, sent with the Apache client; this one has no empty-name
     * check, so the request is sent even for a blank name.
     */
    public void create2() {
        Log.i(TAG, "Creating");
        Log.i(TAG, "ID: " + portfolioNameModel.id);
        Log.i(TAG, "Name: " + portfolioNameModel.name);
        mSyncCount++;
        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        HttpClient httpClient = new MyEasyHttpClient();
        HttpPost httpPost = new HttpPost(RestSettings.serverLocation(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/" + apiProperty);
        httpPost.addHeader("Token", userModel.accessToken);

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair("name", portfolioNameModel.name));
        nameValuePairs.add(new BasicNameValuePair("list_id", String.valueOf(portfolioNameModel.id)));

        try {
            // The form body is encoded as UTF-8 before sending.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            HttpResponse httpResponse = httpClient.execute(httpPost);
            String responseBody = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
            MyLog.d(TAG, responseBody);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            // check response code
            if (statusCode != 200) {
                mSyncCount--;
                return;
            }

            PortfolioNameModel resultData;
            Gson gson = new Gson();
            resultData = gson.fromJson(responseBody, PortfolioNameModel.class);
            Log.i(TAG, "ID: " + String.valueOf(resultData.id));

            DBAdapter dbAdapter = new DBAdapter(mContext);
            dbAdapter.open();
            ContentValues values = new ContentValues();
            values.put("server_id", resultData.id);
            values.put("server_status", 1);
            dbAdapter.update(table, values, "id = " + portfolioNameModel.id, null);
            dbAdapter.close();

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mSyncCount--;
    }

    /**
     * Deletes the current model on the server, then removes the local row only once the server
     * confirms.
     */
    public void remove() {
        // A server_id of 0 means the row never reached the server, so it is deleted locally with
        // no request and the counter is left alone.
        if (portfolioNameModel.server_id == 0) {
            DBAdapter dbAdapter = new DBAdapter(mContext);
            dbAdapter.open();
            dbAdapter.delete(table, "id = " + portfolioNameModel.id, null);
            dbAdapter.close();
            return;
        }
        Log.i(TAG, "Removing");
        mSyncCount++;
        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        OkHttpClient client = new OkHttpClient();
        // The record is addressed by server_id, not by the local id.
        String url = RestSettings.serverLocation(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/" + apiProperty + "/" + portfolioNameModel.server_id;
        MyLog.d(TAG, url);
        Request request = new Request.Builder()
                .url(url)
                .delete()
                .addHeader("Token", userModel.accessToken)
                .build();
        try {
            Response response = client.newCall(request).execute();
            String responseBody = response.body().string();
            MyLog.d(TAG, responseBody);
            int statusCode = response.code();
            // check response code
            if (statusCode != 200) {
                mSyncCount--;
                return;
            }

            SuccessModel resultData;
            Gson gson = new Gson();
            resultData = gson.fromJson(responseBody, SuccessModel.class);
            // Even a 200 reply must carry success true before the local row is removed; otherwise
            // the row is kept and the counter lowered.
            if (resultData.success) {
                DBAdapter dbAdapter = new DBAdapter(mContext);
                dbAdapter.open();
                dbAdapter.delete(table, "id = " + portfolioNameModel.id, null);
                dbAdapter.close();
            }
            else {
                Log.e(TAG, "Delete unsuccessful.");
                mSyncCount--;
                return;
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        // After a caught exception the local row is kept and the counter still drops once.
        mSyncCount--;
    }

    /**
     * Same DELETE flow as remove, sent with the Apache client, including the local-only delete
     * when server_id is 0.
     */
    public void remove2() {
        if (portfolioNameModel.server_id == 0) {
            DBAdapter dbAdapter = new DBAdapter(mContext);
            dbAdapter.open();
            dbAdapter.delete(table, "id = " + portfolioNameModel.id, null);
            dbAdapter.close();
            return;
        }
        Log.i(TAG, "Removing");
        mSyncCount++;
        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        HttpClient httpClient = new MyEasyHttpClient();
        HttpDelete httpDelete = new HttpDelete(RestSettings.serverLocation(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/" + apiProperty + "/" + portfolioNameModel.server_id);
        MyLog.d(TAG, RestSettings.serverLocation(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/" + apiProperty + "/" + portfolioNameModel.server_id);
        httpDelete.addHeader("Token", userModel.accessToken);

        try {
            HttpResponse httpResponse = httpClient.execute(httpDelete);
            String responseBody = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
            MyLog.d(TAG, responseBody);
            int statusCode = httpResponse.getStatusLine().getStatusCode();

            // check response code
            if (statusCode != 200) {
                mSyncCount--;
                return;
            }

            SuccessModel resultData;
            Gson gson = new Gson();
            resultData = gson.fromJson(responseBody, SuccessModel.class);
            if (resultData.success) {
                DBAdapter dbAdapter = new DBAdapter(mContext);
                dbAdapter.open();
                dbAdapter.delete(table, "id = " + portfolioNameModel.id, null);
                dbAdapter.close();
            }
            else {
                Log.e(TAG, "Delete unsuccessful.");
                mSyncCount--;
                return;
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        mSyncCount--;
    }

    /**
     * Sends the current name and cash_value as a PUT, marks the local row updated, and reports the
     * outcome through callback on the main thread.
     */
    public void update(final UpdateCallback callback) {
        // A record with no server_id is created instead; in that branch the callback receives
        // neither onGetCompleted nor onError.
        if (portfolioNameModel.server_id == 0) {
            create();
            return;
        }
        Log.i(TAG, "Updating");
        mSyncCount++;
        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        OkHttpClient client = new OkHttpClient();
        String url = RestSettings.serverLocation(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/" + apiProperty + "/" + portfolioNameModel.server_id;

        RequestBody requestBody = new FormBody.Builder()
                .add("name", String.valueOf(portfolioNameModel.name))
                .add("cash_value", String.valueOf(portfolioNameModel.cash_value))
                .build();

        Request request = new Request.Builder()
                .url(url)
                .put(requestBody)
                .addHeader("Token", userModel.accessToken)
                .build();


        // The request runs on the calling thread, but every callback below is posted through this
        // handler, so listeners run on the main thread whichever thread called update.
        final Handler mainHandler = new Handler(mContext.getMainLooper());

        try {
            Response response = client.newCall(request).execute();
            String responseBody = response.body().string();
            MyLog.d(TAG, responseBody);
            int statusCode = response.code();

            // check response code
            if (statusCode != 200) {
                Log.e(TAG, "Error: response code " + statusCode);
                // The server's error body is parsed into the error field before onError runs, so
                // listeners read details from that field. If the body is not JSON, the exception
                // is caught below and onError runs.
                SuccessModel errorModel = new Gson().fromJson(responseBody, SuccessModel.class);
                // Gson returns null for an empty body, and in that case error keeps its previous
                // value.
                if (errorModel != null) {
                    error = errorModel.error;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        // onError always receives 0 here rather than the HTTP status, so listeners
                        // must read the error field for details.
                        callback.onError(0);
                    }
                });
                mSyncCount--;
                return;
            }

            SuccessModel resultData;
            Gson gson = new Gson();
            resultData = gson.fromJson(responseBody, SuccessModel.class);

            // A 200 reply still has to carry success true; only then does control fall through to
            // the local write and onGetCompleted.
            if (resultData.success) {
            }
            else {
                Log.e(TAG, "Failed to update.");
                // The failure body is parsed a second time just to copy its error into the shared
                // field before the listener runs.
                error = new Gson().fromJson(responseBody, SuccessModel.class).error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        callback.onError(0);
                    }
                });
                mSyncCount--;
                return;
            }
            DBAdapter dbAdapter = new DBAdapter(mContext);
            dbAdapter.open();
            ContentValues values = new ContentValues();
            // The row is marked updated only after the server accepts the change, so a failed
            // update leaves it pending for the next sync.
            values.put("server_status", ServerStatus.UPDATED);
            dbAdapter.update(table, values, "id = " + portfolioNameModel.id, null);
            dbAdapter.close();
            // Posted after the table write, so a listener that reloads the row sees the new
            // status.
            mainHandler.post(new Runnable() {
                @Override
                public void run()
                {
                    callback.onGetCompleted();
                }
            });
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            // Each caught exception still lets the caller hear about the failure; the counter is
            // lowered once below the catch blocks.
            postUpdateError(mainHandler, callback);
        } catch (IOException e) {
            e.printStackTrace();
            postUpdateError(mainHandler, callback);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            postUpdateError(mainHandler, callback);
        }
        mSyncCount--;
    }

    /**
     * Posts onError(0) to the given main-thread handler; update and update2 share it across their
     * catch blocks.
     */
    private void postUpdateError(Handler mainHandler, final UpdateCallback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run()
            {
                callback.onError(0);
            }
        });
    }

    /**
     * Same PUT, write-back and main-thread callbacks as update, sent with the Apache client; a
     * zero server_id also calls create, not create2.
     */
    public void update2(final UpdateCallback callback) {
        if (portfolioNameModel.server_id == 0) {
            create();
            return;
        }
        Log.i(TAG, "Updating");
        mSyncCount++;
        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        HttpClient httpClient = new MyEasyHttpClient();
        HttpPut httpPut = new HttpPut(RestSettings.serverLocation(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/" + apiProperty + "/" + portfolioNameModel.server_id);
        MyLog.d(TAG, RestSettings.serverLocation(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/" + apiProperty + "/" + portfolioNameModel.server_id);
        httpPut.addHeader("Token", userModel.accessToken);

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair("name", String.valueOf(portfolioNameModel.name)));
        nameValuePairs.add(new BasicNameValuePair("cash_value", String.valueOf(portfolioNameModel.cash_value)));

        try {
            httpPut.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Built after the request body so that every later path, including the catch blocks, can
        // post to the main thread.
        final Handler mainHandler = new Handler(mContext.getMainLooper());

        try {
            HttpResponse httpResponse = httpClient.execute(httpPut);
            String responseBody = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
            MyLog.d(TAG, responseBody);
            int statusCode = httpResponse.getStatusLine().getStatusCode();

            // check response code
            if (statusCode != 200) {
                Log.e(TAG, "Error: response code " + statusCode);
                SuccessModel errorModel = new Gson().fromJson(responseBody, SuccessModel.class);
                if (errorModel != null) {
                    error = errorModel.error;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        callback.onError(0);
                    }
                });
                mSyncCount--;
                return;
            }

            SuccessModel resultData;
            Gson gson = new Gson();
            resultData = gson.fromJson(responseBody, SuccessModel.class);

            if (resultData.success) {
            }
            else {
                Log.e(TAG, "Failed to update.");
                error = new Gson().fromJson(responseBody, SuccessModel.class).error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run()
                    {
                        callback.onError(0);
                    }
                });
                mSyncCount--;
                return;
            }
            DBAdapter dbAdapter = new DBAdapter(mContext);
            dbAdapter.open();
            ContentValues values = new ContentValues();
            values.put("server_status", ServerStatus.UPDATED);
            dbAdapter.update(table, values, "id = " + portfolioNameModel.id, null);
            dbAdapter.close();
            mainHandler.post(new Runnable() {
                @Override
                public void run()
                {
                    callback.onGetCompleted();
                }
            });
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            postUpdateError(mainHandler, callback);
        } catch (IOException e) {
            e.printStackTrace();
            postUpdateError(mainHandler, callback);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            postUpdateError(mainHandler, callback);
        }
        mSyncCount--;
    }

    /**
     * Returns the server's current list, or null when the token is missing, the status is not 200,
     * or any exception is caught.
     */
    public List<PortfolioNameModel> getList() {
        // Runs a blocking sync first so pending local changes reach the server before it is read;
        // if a sync is already running, this returns at once and the list may not yet include
        // them.
        sync();
        Log.i(TAG, "Get portfolio name");
        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        OkHttpClient client = new OkHttpClient();
        String url = RestSettings.serverLocation(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/" + apiProperty;
        String accessToken = userModel.accessToken;
        // The URL is built first, but no request is sent without a token.
        if (accessToken == null) {
            Log.e(TAG, "Access token is null.");
            return null;
        }

        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Token", userModel.accessToken)
                .build();

        try {
            Response response = client.newCall(request).execute();
            String responseBody = response.body().string();
            MyLog.d(TAG, responseBody);
            int statusCode = response.code();

            // check response code
            if (statusCode != 200) {
                Log.e(TAG, "Error: response code " + statusCode);
                return null;
            }

            ResponseData resultData;
            Gson gson = new Gson();
            // If the reply has no "data" key, Gson leaves the field null and null is returned.
            resultData = gson.fromJson(responseBody, ResponseData.class);
            return resultData.data;

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same GET and null returns as getList, sent with the Apache client; the Token header is added
     * only after the null check.
     */
    public List<PortfolioNameModel> getList2() {
        sync();
        Log.i(TAG, "Get portfolio name");
        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        HttpClient httpClient = new MyEasyHttpClient();
        HttpGet httpGet = new HttpGet(RestSettings.serverLocation(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/" + apiProperty);
        String accessToken = userModel.accessToken;
        if (accessToken == null) {
            Log.e(TAG, "Access token is null.");
            return null;
        }
        httpGet.addHeader("Token", userModel.accessToken);

        try {
            HttpResponse httpResponse = httpClient.execute(httpGet);
            String responseBody = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
            MyLog.d(TAG, responseBody);
            int statusCode = httpResponse.getStatusLine().getStatusCode();

            // check response code
            if (statusCode != 200) {
                Log.e(TAG, "Error: response code " + statusCode);
                return null;
            }

            ResponseData resultData;
            Gson gson = new Gson();
            resultData = gson.fromJson(responseBody, ResponseData.class);

            return resultData.data;

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Number of create, update or remove requests running in any instance; sync returns
     * immediately while it is above 0.
     */
    private static int mSyncCount;
    /**
     * Set for the whole sync loop and shared by every instance, so a second sync started meanwhile
     * returns at once.
     */
    public static boolean isSyncing;

    /**
     * update and update2 call these on the main thread; the int passed to onError by this class is
     * always 0.
     */
    public interface UpdateCallback {
        void onGetCompleted();
        void onError(int statusCode);
    }
}
