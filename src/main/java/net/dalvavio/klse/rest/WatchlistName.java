/*
 * Keeps watchlist names in the local watchlist_name table in step with a REST server. create,
 * update and remove each send one HTTP request built from the stored user's id and token. They act
 * on the shared watchlistNameModel field, and on success they mark or delete the local row,
 * matched by its local _id. sync walks the rows with pending statuses and sets that field before
 * dispatching each row to one of the three methods. getList runs sync before it reads the server's
 * list, so local changes are sent first.
 */
package net.dalvavio.klse.rest;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.MyEasyHttpClient;
import net.dalvavio.klse.database.DBAdapter;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.WatchlistNameModel;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class WatchlistName {
    String TAG = "WatchlistNameRest";
    /**
     * This flag is static, so while one instance is inside the sync loop, sync on any other
     * instance returns at once.
     */
    public static boolean isSyncing;
    /**
     * This is the row that create, update and remove act on. Before calling them, the caller must
     * fill id (the local _id), name and server_id. sync overwrites this field for every row it
     * visits.
     */
    public WatchlistNameModel watchlistNameModel;
    Context mContext;
    /**
     * Counts the create, update and remove requests currently in flight across all instances. Each
     * request increments it before sending, and every return path after that decrements it, so
     * sync can tell that a request is still running.
     */
    private static int mSyncCount;
    private User user;
    /**
     * When true, update also sends is_news_notification. When false, a rename leaves that server
     * setting untouched.
     */
    public boolean updateNewsNotification = false;

    public WatchlistName(Context context){
        mContext = context;
        watchlistNameModel = new WatchlistNameModel();
    }

    private String serverLocation() {
        return RestSettings.serverLocation(mContext);
    }

    /**
     * Runs sync first so pending local edits reach the server before the list is read. Returns an
     * empty list on a non-200 status or on any exception.
     */
    public List<WatchlistNameModel> getList() {
        sync();
        List<WatchlistNameModel> watchlistNameModels = new ArrayList<>();
        Log.i(TAG, "Get watchlist names");
        User sclUser = new User(mContext);
        UserModel userModel = sclUser.getUserModel();
        HttpClient httpclient = new MyEasyHttpClient();
        HttpGet httpGet = new HttpGet(serverLocation() + "/api/v1.0/" + userModel.id + "/watchlist_name");
        httpGet.addHeader("Token", userModel.accessToken);
        try {
            HttpResponse response = httpclient.execute(httpGet);
            String responseString = EntityUtils.toString(response.getEntity(), "UTF-8");
            MyLog.d(TAG, responseString);

            int statusCode = response.getStatusLine().getStatusCode();

            if (statusCode == HttpStatus.SC_OK){
                Gson gson = new Gson();
                // The body is expected to be an object whose "data" array matches ResponseData.
                ResponseData responseData = gson.fromJson(responseString, ResponseData.class);
                watchlistNameModels = responseData.data;
            } else {
                Log.e(TAG, "Error: response code " + response.getStatusLine().getStatusCode());
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return watchlistNameModels;
    }

    public void create(){
        Log.i(TAG, "Create watchlist Name");
        Log.i(TAG, "ID: " + watchlistNameModel.id);

        Log.i(TAG, "Name: " + watchlistNameModel.name);

        // An unnamed row is never sent, and the counter is not touched on this path.
        if (watchlistNameModel.name == null || watchlistNameModel.name.equals("")) {
            return;
        }

        // Every exit below, including the exception paths, decrements this again.
        mSyncCount++;
        User sclUser = new User(mContext);
        UserModel userModel = sclUser.getUserModel();
        HttpClient httpclient = new MyEasyHttpClient();
        HttpPost httpPost = new HttpPost(serverLocation() + "/api/v1.0/" + userModel.id + "/watchlist_name");
        httpPost.addHeader("Token", userModel.accessToken);

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair("name", watchlistNameModel.name));

        // list_id carries the local row id, not a server id.
        nameValuePairs.add(new BasicNameValuePair("list_id", String.valueOf(watchlistNameModel.id)));

        try {
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            HttpResponse response = httpclient.execute(httpPost);
            String responseString = EntityUtils.toString(response.getEntity(), "UTF-8");
            MyLog.d(TAG, responseString);

            int statusCode = response.getStatusLine().getStatusCode();

            if (statusCode == HttpStatus.SC_OK){
                Gson gson = new Gson();
                WatchlistNameModel savedWatchlistName = gson.fromJson(responseString, WatchlistNameModel.class);
                Log.i(TAG, "WatchlistName ID: " + String.valueOf(savedWatchlistName.id));

                DBAdapter db = new DBAdapter(mContext);
                db.open();
                ContentValues initialValues = new ContentValues();
                // Storing server_id lets update() and remove() address the server row. CREATED is
                // outside the pending set sync() queries.
                initialValues.put("server_id", savedWatchlistName.id);
                initialValues.put("server_status", ServerStatus.CREATED);
                // The row is found by its local _id because it has no server id until this point.
                db.update("watchlist_name", initialValues, "_id = " + watchlistNameModel.id, null);
                db.close();
            } else {
                // On failure the local status is left as it was, so a pending row stays in the set
                // that sync picks up and is tried again later.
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

    public void update(){
        // A server_id of 0 means the row never reached the server, so a PUT has no target.
        // Instead, for example, a row with server_id 0 is sent through create as a POST.
        if (watchlistNameModel.server_id == 0) {
            create();
            return;
        }
        Log.i(TAG, "Update watchlist name");
        mSyncCount++;
        User sclUser = new User(mContext);
        UserModel userModel = sclUser.getUserModel();
        HttpClient httpclient = new MyEasyHttpClient();
        HttpPut httpPut = new HttpPut(serverLocation() + "/api/v1.0/" + userModel.id + "/watchlist_name/" + watchlistNameModel.server_id);
        MyLog.d(TAG, serverLocation() + "/api/v1.0/" + userModel.id + "/watchlist_name/" + watchlistNameModel.server_id);
        httpPut.addHeader("Token", userModel.accessToken);

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        // String.valueOf turns a null name into the text "null", which is then sent as the name.
        nameValuePairs.add(new BasicNameValuePair("name", String.valueOf(watchlistNameModel.name)));

        if (updateNewsNotification) {
            nameValuePairs.add(new BasicNameValuePair("is_news_notification", String.valueOf(watchlistNameModel.is_news_notification)));
        }

        try {
            httpPut.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            HttpResponse response = httpclient.execute(httpPut);
            String responseString = EntityUtils.toString(response.getEntity(), "UTF-8");
            MyLog.d(TAG, responseString);

            int statusCode = response.getStatusLine().getStatusCode();

            // Both a 200 status and success=true in the body are needed before the row is marked
            // UPDATED. Otherwise its status stays as it was.
            if (statusCode == HttpStatus.SC_OK){
                Gson gson = new Gson();
                SuccessModel successModel = gson.fromJson(responseString, SuccessModel.class);
                if (successModel.success) {
                    DBAdapter db = new DBAdapter(mContext);
                    db.open();
                    ContentValues initialValues = new ContentValues();
                    initialValues.put("server_status", ServerStatus.UPDATED);
                    db.update("watchlist_name", initialValues, "_id = " + watchlistNameModel.id, null);
                    db.close();
                } else {
                    Log.e(TAG, "Failed to update.");
                    mSyncCount--;
                    return;
                }

            } else {
                Log.e(TAG, "Error: response code " + response.getStatusLine().getStatusCode());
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

    public void remove(){
        // A row that was never created on the server is deleted locally only. No request is sent
        // and the counter is unchanged.
        if (watchlistNameModel.server_id == 0) {
            DBAdapter db = new DBAdapter(mContext);
            db.open();
            db.delete("watchlist_name", "_id = " + watchlistNameModel.id, null);
            db.close();
            return;
        }
        Log.i(TAG, "Remove watchlist Name");
        mSyncCount++;
        User sclUser = new User(mContext);
        UserModel userModel = sclUser.getUserModel();
        HttpClient httpclient = new MyEasyHttpClient();
        HttpDelete httpDelete = new HttpDelete(serverLocation() + "/api/v1.0/" + userModel.id + "/watchlist_name/" + watchlistNameModel.server_id);
        MyLog.d(TAG, serverLocation() + "/api/v1.0/" + userModel.id + "/watchlist_name/" + watchlistNameModel.server_id);
        httpDelete.addHeader("Token", userModel.accessToken);

        try {
            HttpResponse response = httpclient.execute(httpDelete);
            String responseString = EntityUtils.toString(response.getEntity(), "UTF-8");
            MyLog.d(TAG, responseString);

            int statusCode = response.getStatusLine().getStatusCode();

            if (statusCode == HttpStatus.SC_OK){
                Gson gson = new Gson();
                SuccessModel successModel = gson.fromJson(responseString, SuccessModel.class);
                // The local row is deleted only after the server confirms. Any other outcome keeps
                // the row for a later retry.
                if (successModel.success) {
                    DBAdapter db = new DBAdapter(mContext);
                    db.open();
                    db.delete("watchlist_name", "_id = " + watchlistNameModel.id, null);
                    db.close();
                } else {
                    Log.e(TAG, "Delete unsuccessful.");
                    mSyncCount--;
                    return;
                }

            } else {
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

    public void sync(){
        // Skips if any create, update or remove request is still in flight, or if another sync
        // loop is already running.
        if (mSyncCount > 0){
            Log.i(TAG, "Syncing in progress. Return.");
            return;
        }
        if (isSyncing){
            Log.i(TAG, "Syncing in progress. Return.");
            return;
        }

        Log.i(TAG, "Begin to sync");
        isSyncing = true;
        
        DBAdapter db = new DBAdapter(mContext);
        db.open();
        // Only rows whose status is in this numeric set are loaded. A loaded row whose status
        // matches none of the three pending constants below is skipped.
        Cursor cursor = db.rawQuery("SELECT * FROM watchlist_name WHERE server_status IN (0,10,20)");
        if (cursor.moveToFirst()) {
            do {
                WatchlistNameModel watchlistName = new WatchlistNameModel();
                watchlistName.id = cursor.getInt(cursor.getColumnIndex("_id"));
                watchlistName.name = cursor.getString(cursor.getColumnIndex("name"));
                watchlistName.server_id = cursor.getInt(cursor.getColumnIndex("server_id"));
                watchlistName.server_status = cursor.getInt(cursor.getColumnIndex("server_status"));
                
                // The shared field must be set before each dispatch, because create, update and
                // remove read only this field. After the loop it holds the last row visited.
                this.watchlistNameModel = watchlistName;
                if (watchlistName.server_status == ServerStatus.PENDING_CREATE) {
                    this.create();
                } else if (watchlistName.server_status == ServerStatus.PENDING_UPDATE) {
                    this.update();
                } else if (watchlistName.server_status == ServerStatus.PENDING_DELETE) {
                    this.remove();
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        // Cleared only after all rows have been handled. Until then, other calls to sync return
        // early.
        isSyncing = false;
        Log.i(TAG, "Sync done");
    }

    /**
     * This is the Gson target for getList. A body such as {"data":[...]} fills the list.
     */
    public class ResponseData {
        public List<WatchlistNameModel> data;
    }
}
