/*
 * Pushes locally stored dividend rows to the server and fetches dividend lists from it, using
 * blocking HTTP calls. sync() reads each row of the dividends table whose server_status is 0, 10
 * or 20, copies it into the shared model field and dispatches on that status to create(), update()
 * or remove(). Each of those reads model and, when a request is needed, sends it with the user's
 * Token header, then rewrites or deletes the local row only once the server confirms. The static
 * mSyncCount and isSyncing flags are shared by all instances and make sync() return at once while
 * another sync or request is running. getList() runs sync() first, so pending local edits reach
 * the server before the list is read.
 */
package net.dalvavio.klse.rest;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.dalvavio.klse.MyEasyHttpClient;
import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.database.DBAdapter;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.TableDividendModel;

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
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class RestDividend {
    String TAG = "RestDividend";
    /**
     * Static, so it covers every instance; it is set for the whole of sync() and checked at its
     * start, so an overlapping sync() call returns instead of walking the pending rows a second
     * time.
     */
    public static boolean isSyncing = false;
    Context mContext;
    private User user;
    /**
     * The row that create(), update() and remove() act on. sync() overwrites it before each call,
     * so a caller invoking those methods directly has to fill it first. The constructor starts it
     * as an empty TableDividendModel.
     */
    public TableDividendModel model;

    public RestDividend(Context context) {
        mContext = context;
        model = new TableDividendModel();
    }

    /**
     * Base URL for every request in this class, resolved from settings through the context on each
     * call.
     */
    private String serverLocation() { return RestSettings.serverLocation(mContext); }

    public void sync() {
        // A count above zero means a create, update or remove request is still in flight, possibly
        // from another thread, and its row's status has not yet been written back.
        if (mSyncCount > 0) {
            Log.i(TAG, "Syncing in progress. Return.");
            return;
        }

        if (isSyncing) {
            Log.i(TAG, "Syncing in progress. Return.");
            return;
        }

        Log.i(TAG, "Begin to sync");
        isSyncing = true;

        DBAdapter db = new DBAdapter(mContext);
        db.open();

        // These are the rows still waiting to be sent. Rows that a successful create() marked with
        // status 1, or that remove() deleted, no longer match.
        Cursor cursor = db.rawQuery("SELECT * FROM dividends WHERE server_status IN (0,10,20)");

        if (cursor.moveToFirst()) {
            do {
                TableDividendModel dividend = new TableDividendModel();
                dividend.id = cursor.getInt(cursor.getColumnIndex("_id"));
                dividend.code = cursor.getString(cursor.getColumnIndex("code"));
                dividend.list_id = cursor.getInt(cursor.getColumnIndex("list_id"));
                dividend.amount = cursor.getDouble(cursor.getColumnIndex("amount"));
                dividend.date_paid = Helper.StringToDate(cursor.getString(cursor.getColumnIndex("date_paid")));
                dividend.remark = cursor.getString(cursor.getColumnIndex("remark"));
                dividend.server_id = cursor.getInt(cursor.getColumnIndex("server_id"));
                dividend.server_status = cursor.getInt(cursor.getColumnIndex("server_status"));

                // The action methods take their input from this field rather than from a
                // parameter, so this assignment must come before the dispatch below.
                model = dividend;

                // A status matching none of the three constants leaves the row untouched. The
                // request methods run synchronously, so each one finishes before the cursor
                // advances.
                if (dividend.server_status == ServerStatus.PENDING_CREATE) {
                    create();
                } else if (dividend.server_status == ServerStatus.PENDING_UPDATE) {
                    update();
                } else if (dividend.server_status == ServerStatus.PENDING_DELETE) {
                    remove();
                }
            } while (cursor.moveToNext());
        }

        // A row whose request failed keeps its old status, so the next sync() picks it up again.
        cursor.close();
        db.close();

        isSyncing = false;
        Log.i(TAG, "Sync done");
    }

    /**
     * POSTs model as a new dividend. On HTTP 200 it stores the id from the JSON reply as the row's
     * server_id and sets server_status to 1. A non-200 reply, an I/O error or unparsable JSON
     * leaves the local row unchanged.
     */
    public void create() {
        Log.i(TAG, "Create");
        // Raised for the whole request and lowered on every exit path, both the non-200 return and
        // the fall-through after the catches, so sync() stays blocked only while the request runs.
        mSyncCount++;
        UserModel userModel = new User(mContext).getUserModel();
        // With API version 1 and user id 7, this gives <server>/api/v1/7/dividend.
        String url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/dividend";
        MyLog.d(TAG, serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/dividend");

        // String.valueOf turns a null code or remark into the text "null", so those form fields
        // are always present.
        RequestBody body = new FormBody.Builder()
                .add("dividend_id", String.valueOf(model.id))
                .add("code", String.valueOf(model.code))
                .add("list_id", String.valueOf(model.list_id))
                .add("amount", String.valueOf(model.amount))
                .add("date_paid", Helper.DateToString(model.date_paid))
                .add("remark", String.valueOf(model.remark))
                .build();

        Request request = new Request.Builder().url(url).post(body)
                .addHeader("Token", userModel.accessToken).build();

        try {
            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(request).execute();
            String result = response.body().string();
            MyLog.d(TAG, result);

            if (response.code() != 200) {
                Log.e(TAG, "Error: response code " + response.code());
                mSyncCount--;
                return;
            }

            Gson gson = new Gson();
            // Only the reply's id is used. It becomes the row's server_id, which later update()
            // and remove() calls put into their URLs.
            TableDividendModel returned = gson.fromJson(result, TableDividendModel.class);
            MyLog.d(TAG, "ID: " + String.valueOf(returned.id));

            DBAdapter db = new DBAdapter(mContext);
            db.open();
            ContentValues values = new ContentValues();
            values.put("server_id", returned.id);
            values.put("server_status", 1);
            // The row is matched by its local _id, not by server_id; for example, an id of 12
            // builds the clause "_id = 12".
            db.update("dividends", values, "_id = " + model.id, null);
            db.close();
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
     * Sends the same request and makes the same local write-back as create(), but through
     * MyEasyHttpClient and an Apache form entity instead of OkHttp; code is passed as-is rather
     * than through String.valueOf.
     */
    public void create2() {
        Log.i(TAG, "Create");
        mSyncCount++;
        UserModel userModel = new User(mContext).getUserModel();

        HttpClient httpClient = new MyEasyHttpClient();
        HttpPost httpPost = new HttpPost(serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/dividend");
        MyLog.d(TAG, serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/dividend");
        httpPost.addHeader("Token", userModel.accessToken);

        List<NameValuePair> params = new ArrayList<NameValuePair>(2);
        params.add(new BasicNameValuePair("dividend_id", String.valueOf(model.id)));
        params.add(new BasicNameValuePair("code", model.code));
        params.add(new BasicNameValuePair("list_id", String.valueOf(model.list_id)));
        params.add(new BasicNameValuePair("amount", String.valueOf(model.amount)));
        params.add(new BasicNameValuePair("date_paid", Helper.DateToString(model.date_paid)));
        params.add(new BasicNameValuePair("remark", String.valueOf(model.remark)));

        try {
            httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            HttpResponse response = httpClient.execute(httpPost);
            String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            MyLog.d(TAG, result);

            if (response.getStatusLine().getStatusCode() != 200) {
                Log.e(TAG, "Error: response code " + response.getStatusLine().getStatusCode());
                mSyncCount--;
                return;
            }

            Gson gson = new Gson();
            TableDividendModel returned = gson.fromJson(result, TableDividendModel.class);
            MyLog.d(TAG, "ID: " + String.valueOf(returned.id));

            DBAdapter db = new DBAdapter(mContext);
            db.open();
            ContentValues values = new ContentValues();
            values.put("server_id", returned.id);
            values.put("server_status", 1);
            db.update("dividends", values, "_id = " + model.id, null);
            db.close();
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
     * Deletes the dividend held in model. A row whose server_id is 0 was never stored on the
     * server, so it is deleted locally with no request. Otherwise DELETE .../dividend/{server_id}
     * is sent, and the local row is deleted only when the reply is 200 and its success field is
     * true.
     */
    public void remove() {
        Log.i(TAG, "Removing " + model.id);

        if (model.server_id == 0) {
            DBAdapter db = new DBAdapter(mContext);
            db.open();
            db.delete("dividends", "_id = " + model.id, null);
            db.close();
        } else {
            // The counter is raised only on the network branch, because the local-only delete
            // above sends nothing.
            mSyncCount++;
            UserModel userModel = new User(mContext).getUserModel();
            String url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/dividend/" + model.server_id;

            Request request = new Request.Builder().url(url).delete()
                    .addHeader("Token", userModel.accessToken).build();

            try {
                OkHttpClient client = new OkHttpClient();
                Response response = client.newCall(request).execute();
                String result = response.body().string();
                MyLog.d(TAG, result);

                if (response.code() != 200) {
                    Log.e(TAG, "Error: response code "  + response.code());
                    mSyncCount--;
                    return;
                }

                Gson gson = new Gson();
                SuccessModel returned = gson.fromJson(result, SuccessModel.class);

                // A 200 reply with success false keeps the row and its status, so it stays in the
                // pending set for the next sync().
                if (returned.success) {
                    DBAdapter db = new DBAdapter(mContext);
                    db.open();
                    db.delete("dividends", "_id = " + model.id, null);
                    db.close();
                } else {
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
    }

    /**
     * Follows the same flow as remove(), using MyEasyHttpClient and HttpDelete instead of OkHttp.
     */
    public void remove2() {
        Log.i(TAG, "Removing " + model.id);

        if (model.server_id == 0) {
            DBAdapter db = new DBAdapter(mContext);
            db.open();
            db.delete("dividends", "_id = " + model.id, null);
            db.close();
        } else {
            mSyncCount++;
            UserModel userModel = new User(mContext).getUserModel();

            HttpClient httpClient = new MyEasyHttpClient();
            HttpDelete httpDelete = new HttpDelete(serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/dividend/" + model.server_id);
            httpDelete.addHeader("Token", userModel.accessToken);

            try {
                HttpResponse response = httpClient.execute(httpDelete);
                String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
                MyLog.d(TAG, result);

                if (response.getStatusLine().getStatusCode() != 200) {
                    Log.e(TAG, "Error: response code "  + response.getStatusLine().getStatusCode());
                    mSyncCount--;
                    return;
                }

                Gson gson = new Gson();
                SuccessModel returned = gson.fromJson(result, SuccessModel.class);

                if (returned.success) {
                    DBAdapter db = new DBAdapter(mContext);
                    db.open();
                    db.delete("dividends", "_id = " + model.id, null);
                    db.close();
                } else {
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
    }

    /**
     * Pushes an edited dividend. If server_id is 0 the server has no copy yet, so it falls back to
     * create(), which POSTs the row and records the new server_id. Otherwise it PUTs to
     * .../dividend/{server_id} and, when the reply's success is true, sets server_status to
     * ServerStatus.UPDATED.
     */
    public void update() {
        Log.i(TAG, "Update " + model.server_id);

        if (model.server_id == 0) {
            create();
        } else {
            // Raised only on this branch, because create() on the other branch raises and lowers
            // the counter itself.
            mSyncCount++;
            UserModel userModel = new User(mContext).getUserModel();
            String url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/dividend/" + model.server_id;

            // Only these three fields are sent; code and list_id are not part of an update.
            RequestBody body = new FormBody.Builder()
                    .add("amount", String.valueOf(model.amount))
                    .add("date_paid", Helper.DateToString(model.date_paid))
                    .add("remark", String.valueOf(model.remark))
                    .build();

            Request request = new Request.Builder().url(url).put(body)
                    .addHeader("Token", userModel.accessToken).build();

            try {
                OkHttpClient client = new OkHttpClient();
                Response response = client.newCall(request).execute();
                String result = response.body().string();
                MyLog.d(TAG, result);

                if (response.code() != 200) {
                    Log.e(TAG, "Error: response code "  + response.code());
                    mSyncCount--;
                    return;
                }

                Gson gson = new Gson();
                SuccessModel returned = gson.fromJson(result, SuccessModel.class);

                // A 200 reply with success false changes nothing locally and logs nothing, leaving
                // the row's status as it was.
                if (returned.success) {
                    DBAdapter db = new DBAdapter(mContext);
                    db.open();
                    ContentValues values = new ContentValues();
                    values.put("server_status", ServerStatus.UPDATED);
                    db.update("dividends", values, "_id = " + model.id, null);
                    db.close();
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
    }

    /**
     * Follows the same flow as update(), using MyEasyHttpClient and HttpPut with a UTF-8 form
     * entity.
     */
    public void update2() {
        Log.i(TAG, "Update " + model.server_id);

        if (model.server_id == 0) {
            create();
        } else  {
            mSyncCount++;
            UserModel userModel = new User(mContext).getUserModel();

            HttpClient httpClient = new MyEasyHttpClient();
            HttpPut httpPut = new HttpPut(serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/dividend/" + model.server_id);
            httpPut.addHeader("Token", userModel.accessToken);

            List<NameValuePair> params = new ArrayList<NameValuePair>(2);
            params.add(new BasicNameValuePair("amount", String.valueOf(model.amount)));
            params.add(new BasicNameValuePair("date_paid", Helper.DateToString(model.date_paid)));
            params.add(new BasicNameValuePair("remark", String.valueOf(model.remark)));

            try {
                httpPut.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {
                HttpResponse response = httpClient.execute(httpPut);
                String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
                MyLog.d(TAG, result);

                if (response.getStatusLine().getStatusCode() != 200) {
                    Log.e(TAG, "Error: response code "  + response.getStatusLine().getStatusCode());
                    mSyncCount--;
                    return;
                }

                Gson gson = new Gson();
                SuccessModel returned = gson.fromJson(result, SuccessModel.class);

                if (returned.success) {
                    DBAdapter db = new DBAdapter(mContext);
                    db.open();
                    ContentValues values = new ContentValues();
                    values.put("server_status", ServerStatus.UPDATED);
                    db.update("dividends", values, "_id = " + model.id, null);
                    db.close();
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
    }

    /**
     * Returns the server's dividends for one stock code in one list, or null on a non-200 reply,
     * an I/O error or bad JSON. It blocks first for sync() and then for one GET.
     */
    public List<TableDividendModel> getList(long list_id, String code) {
        // Pushing pending local rows first means the list fetched below already reflects local
        // creates, edits and deletes that the server accepted.
        sync();

        Log.i(TAG, "GetList");
        UserModel userModel = new User(mContext).getUserModel();

        Vector<NameValuePair> params = new Vector<>();
        params.add(new BasicNameValuePair("code", code));
        params.add(new BasicNameValuePair("list_id", String.valueOf(list_id)));
        // Builds the query string; for example, code "1155" and list_id 3 give
        // code=1155&list_id=3, which is appended after "/dividend?".
        String paramStr = URLEncodedUtils.format(params, (String) null);

        String url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/dividend?" + paramStr;
        MyLog.d(TAG, url);

        Request request = new Request.Builder().url(url).get()
                .addHeader("Token", userModel.accessToken).build();

        try {
            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(request).execute();
            String result = response.body().string();
            MyLog.d(TAG, result);

            if (response.code() != 200) {
                Log.e(TAG, "Error: response code "  + response.code());
                return null;
            }

            // The reply's dates use the day-only pattern yyyy-MM-dd, so date fields parse without
            // a time part.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd")
                    .create();

            ResponseData returned = gson.fromJson(result, ResponseData.class);

            // The list sits under the reply's data key; a reply object without that key yields
            // null here as well.
            return returned.data;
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
     * Shape of the getList reply: an object whose data member holds the dividend array.
     */
    public class ResponseData {
        public List<TableDividendModel> data;
    }

    /**
     * Count of create, update and remove requests in progress, shared by every instance; sync()
     * refuses to start while it is above zero.
     */
    private static int mSyncCount = 0;
}
