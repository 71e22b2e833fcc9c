/*
 * Keeps the local profit_loss table in step with a remote portfolio REST service and reads
 * portfolio lists back from it. sync walks every row whose server_status is 0, 10 or 20, copies it
 * into the shared portfolioModel field and, by that status, calls create (POST), update (PUT) or
 * remove (DELETE), which read the field, talk to the server synchronously and write the result
 * back to the table as a server id, a new status or a deleted row. The static mSyncCount and
 * isSyncing flags make sync return at once while a pass or a request is under way. getList runs
 * sync first and then GETs the filtered list, and every request carries the user's access token in
 * a Token header. The methods ending in 2 repeat create, remove, update and getList over Apache
 * HttpClient instead of OkHttp.
 */
package net.dalvavio.klse.rest;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.dalvavio.klse.DBHelper;
import net.dalvavio.klse.MyEasyHttpClient;
import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.database.DBAdapter;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.model.PortfolioModel;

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
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class RestPortfolio
{
    Context mContext;
    String TAG = "RestPortfolio";
    private User user;
    /**
     * The record that the next create, update or remove call acts on; sync overwrites it for each
     * pending row, so a caller outside sync must set it before calling one of those methods.
     */
    public PortfolioModel portfolioModel;

    /**
     * Static, so it is shared by every instance: each request method adds one before its server
     * call and takes one away on each exit path, and sync refuses to start while it is above zero.
     */
    private static int mSyncCount = 0;
    /**
     * Static and public; set for the whole of a sync pass so that a second sync, from this or
     * another instance, returns without touching the table.
     */
    public static boolean isSyncing = false;

    /**
     * Starts with a fresh PortfolioModel so the request methods never see a null field; create
     * returns early for it anyway because its code is null.
     */
    public RestPortfolio(Context mContext)
    {
        this.mContext = mContext;
        portfolioModel = new PortfolioModel();
    }

    /**
     * Gson target for the list response, which is a JSON object whose data member holds the array
     * of portfolio entries.
     */
    public class ResponseData
    {
        public List<PortfolioModel> data;
    }

    /**
     * Pushes every pending local change to the server, one row at a time and in cursor order; each
     * request blocks the calling thread until its response arrives, so a pass takes as long as all
     * its requests together.
     */
    public void sync()
    {
        // A request started outside sync (for example a direct create call) still holds the
        // counter, so sync waits for a later call rather than sending the same row twice.
        if (mSyncCount > 0)
        {
            Log.i(TAG, "Syncing in progress. Return.");
            return;
        }

        if (isSyncing == true)
        {
            Log.i(TAG, "Syncing in progress. Return.");
            return;
        }

        Log.i(TAG, "Begin to sync");
        // Set before the database is opened so that any sync started while this pass runs hits the
        // check above.
        isSyncing = true;

        DBAdapter mDb = new DBAdapter(mContext);
        mDb.open();
        // Only rows waiting for a server action are selected; rows whose status is anything else
        // are left alone.
        Cursor cursor = mDb.rawQuery("SELECT * FROM profit_loss WHERE server_status IN (0,10,20)");
        // moveToFirst is false on an empty result, so the loop is skipped and the cursor and
        // database are still closed below.
        if (cursor.moveToFirst())
        {
            do
            {
                PortfolioModel pModel = new PortfolioModel();

                // Each column is looked up by name, so the order of columns in the table does not
                // matter.
                pModel.id = cursor.getInt(cursor.getColumnIndex("_id"));
                pModel.code = cursor.getString(cursor.getColumnIndex("code"));
                pModel.list_id = cursor.getInt(cursor.getColumnIndex("list_id"));
                pModel.unit_buy = cursor.getLong(cursor.getColumnIndex("unit_buy"));
                pModel.price_buy = cursor.getDouble(cursor.getColumnIndex("price_buy"));
                // The stored date text is parsed back into a Date, and create and update turn it
                // into text again with Helper.DateToString.
                pModel.date_buy = Helper.StringToDate(cursor.getString(cursor.getColumnIndex("date_buy")));
                pModel.unit_sold = cursor.getLong(cursor.getColumnIndex("unit_sold"));
                pModel.fees = cursor.getDouble(cursor.getColumnIndex("fees"));
                pModel.remark = cursor.getString(cursor.getColumnIndex("remark"));
                pModel.type = cursor.getString(cursor.getColumnIndex("type"));
                pModel.server_id = cursor.getInt(cursor.getColumnIndex("server_id"));
                pModel.server_status = cursor.getInt(cursor.getColumnIndex("server_status"));
                // The ori_unit_buy and ori_price_buy columns are read only when the database
                // version is 24 or more; below that the model keeps whatever PortfolioModel sets
                // for those fields.
                if (DBHelper.getDatabaseVersion() >= 24)
                {
                    pModel.ori_unit_buy = cursor.getLong(cursor.getColumnIndex("ori_unit_buy"));
                    pModel.ori_price_buy = cursor.getDouble(cursor.getColumnIndex("ori_price_buy"));
                }

                // create, update and remove take no arguments and read this field, so it must be
                // set before the dispatch below.
                portfolioModel = pModel;

                // A row whose status matches none of the three constants is read but nothing is
                // sent for it.
                if (pModel.server_status == ServerStatus.PENDING_CREATE)
                {
                    create();
                }
                else if (pModel.server_status == ServerStatus.PENDING_UPDATE)
                {
                    update();
                }
                else if (pModel.server_status == ServerStatus.PENDING_DELETE)
                {
                    remove();
                }
            } while (cursor.moveToNext());
        }
        // Closed only after the loop, because the request methods each open their own DBAdapter
        // while this one is still open.
        cursor.close();
        mDb.close();
        // Cleared only after the whole pass, so a new sync can begin once every pending row has
        // been tried.
        isSyncing = false;
        Log.i(TAG, "Sync done");
    }

    /**
     * POSTs portfolioModel as a new entry and, on a 200 reply, stores the id the server returns as
     * the row's server_id.
     */
    public void create()
    {
        Log.i(TAG, "Create");
        // Incremented before any early return so each exit path below can take it back down by
        // exactly one.
        mSyncCount++;

        User user = new User(mContext);

        UserModel uModel = user.getUserModel();
        // For a user id of 7 the URL ends in /api/v followed by SettingsActivity.API_VERSION and
        // then /7/portfolio.
        String portfolioURL = RestSettings.serverLocation(mContext)+"/api/v"+SettingsActivity.API_VERSION+"/"+uModel.id+"/portfolio";
        MyLog.d(TAG, RestSettings.serverLocation(mContext)+"/api/v"+SettingsActivity.API_VERSION+"/"+uModel.id+"/portfolio");

        // If company code is null, then don't sync.
        if (portfolioModel.code == null)
        {
            // The counter is lowered here because this return skips the decrement at the end of
            // the method.
            mSyncCount--;
            return;
        }

        // The local _id is sent as portfolio_id; String.valueOf turns a null remark or type into
        // the text null.
        RequestBody formBody = new FormBody.Builder()
                .add("portfolio_id", String.valueOf(portfolioModel.id))
                .add("code", portfolioModel.code)
                .add("list_id", String.valueOf(portfolioModel.list_id))
                .add("unit_buy", String.valueOf(portfolioModel.unit_buy))
                .add("price_buy", String.valueOf(portfolioModel.price_buy))
                .add("date_buy", Helper.DateToString(portfolioModel.date_buy))
                .add("unit_sold", String.valueOf(portfolioModel.unit_sold))
                .add("fees",  String.valueOf(portfolioModel.fees))
                .add("type",  String.valueOf(portfolioModel.type))
                .add("remark",  String.valueOf(portfolioModel.remark))
                .build();

        // From database version 24 this body replaces the one above with the same fields plus
        // ori_unit_buy and ori_price_buy.
        if (DBHelper.getDatabaseVersion() >= 24)
        {
            formBody = new FormBody.Builder()
                    .add("portfolio_id", String.valueOf(portfolioModel.id))
                    .add("code", portfolioModel.code)
                    .add("list_id", String.valueOf(portfolioModel.list_id))
                    .add("unit_buy", String.valueOf(portfolioModel.unit_buy))
                    .add("price_buy", String.valueOf(portfolioModel.price_buy))
                    .add("date_buy", Helper.DateToString(portfolioModel.date_buy))
                    .add("unit_sold", String.valueOf(portfolioModel.unit_sold))
                    .add("fees",  String.valueOf(portfolioModel.fees))
                    .add("type",  String.valueOf(portfolioModel.type))
                    .add("remark",  String.valueOf(portfolioModel.remark))
                    .add("ori_unit_buy", String.valueOf(portfolioModel.ori_unit_buy))
                    .add("ori_price_buy",  String.valueOf(portfolioModel.ori_price_buy))
                    .build();
        }

        Request request = new Request.Builder()
                .url(portfolioURL)
                .post(formBody)
                .addHeader("Token", uModel.accessToken)
                .build();

        try
        {
            OkHttpClient client = new OkHttpClient();

            // execute is synchronous and throws IOException when the call fails, which lands in
            // the catch blocks below.
            Response response = client.newCall(request).execute();
            // The body can be read only once, so it is kept in result for both the log and the
            // parse.
            String result = response.body().string();

            MyLog.d(TAG, result);
            // On any status other than 200 the row is left untouched, so it keeps its status and
            // is tried again by a later sync.
            if (response.code() != 200)
            {
                Log.e(TAG, "Error: response code "+response.code());

                mSyncCount--;
                return;
            }
            else
            {
                Gson gson = new Gson();
                // The reply is read as a single PortfolioModel whose id is the server's own id for
                // the new entry.
                PortfolioModel pm = gson.fromJson(result, PortfolioModel.class);

                MyLog.d(TAG, "Portfolio ID: "+String.valueOf(pm.id));

                // Update database with server_id
                DBAdapter mDb = new DBAdapter(mContext);
                mDb.open();

                ContentValues initialValues = new ContentValues();

                initialValues.put("server_id", pm.id);
                // The status is set to 1 together with server_id, so the row no longer matches the
                // sync query of 0, 10 or 20.
                initialValues.put("server_status", 1);
                // The row is matched by its local _id, which was copied from the cursor in sync.
                mDb.update("profit_loss", initialValues, "_id = "+portfolioModel.id, null);
                mDb.close();
            }
        } catch (ClientProtocolException e) {
            // Every failure, including a malformed reply, is only printed; the row keeps its
            // status and the method falls through to the decrement below.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The normal exit and every caught exception both pass through here, keeping the counter
        // balanced.
        mSyncCount--;
    }

    /**
     * Same POST as create but over Apache HttpClient through MyEasyHttpClient; it always sends the
     * older field set without the ori fields and does not check for a null code.
     */
    public void create2()
    {
        Log.i(TAG, "Create");
        mSyncCount++;

        User user = new User(mContext);

        UserModel uModel = user.getUserModel();
        DefaultHttpClient httpclient = new MyEasyHttpClient();
        HttpPost httppost = new HttpPost(RestSettings.serverLocation(mContext)+"/api/v"+SettingsActivity.API_VERSION+"/"+uModel.id+"/portfolio");
        MyLog.d(TAG, RestSettings.serverLocation(mContext)+"/api/v"+SettingsActivity.API_VERSION+"/"+uModel.id+"/portfolio");
        httppost.addHeader("Token", uModel.accessToken);

        // The 2 is only the list's starting capacity; the list grows to hold all ten fields.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair("portfolio_id", String.valueOf(portfolioModel.id)));
        nameValuePairs.add(new BasicNameValuePair("code", portfolioModel.code));
        nameValuePairs.add(new BasicNameValuePair("list_id", String.valueOf(portfolioModel.list_id)));
        nameValuePairs.add(new BasicNameValuePair("unit_buy", String.valueOf(portfolioModel.unit_buy)));
        nameValuePairs.add(new BasicNameValuePair("price_buy", String.valueOf(portfolioModel.price_buy)));
        nameValuePairs.add(new BasicNameValuePair("date_buy", Helper.DateToString(portfolioModel.date_buy)));
        nameValuePairs.add(new BasicNameValuePair("unit_sold", String.valueOf(portfolioModel.unit_sold)));
        nameValuePairs.add(new BasicNameValuePair("fees", String.valueOf(portfolioModel.fees)));
        nameValuePairs.add(new BasicNameValuePair("type", String.valueOf(portfolioModel.type)));
        nameValuePairs.add(new BasicNameValuePair("remark", String.valueOf(portfolioModel.remark)));
        try {
            // If building the entity throws, the error is printed and the post goes out without
            // the form entity set here.
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try
        {
            HttpResponse response = httpclient.execute(httppost);
            // The reply is decoded as UTF-8 before it is logged and parsed.
            String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);

            MyLog.d(TAG, result);
            // Same outcome rules as create: only a 200 reply writes server_id and status 1 to the
            // row.
            if (response.getStatusLine().getStatusCode() != 200)
            {
                Log.e(TAG, "Error: response code "+response.getStatusLine().getStatusCode());

                mSyncCount--;
                return;
            }
            else
            {
                Gson gson = new Gson();
                PortfolioModel pm = gson.fromJson(result, PortfolioModel.class);

                MyLog.d(TAG, "Portfolio ID: "+String.valueOf(pm.id));

                // Update database with server_id
                DBAdapter mDb = new DBAdapter(mContext);
                mDb.open();

                ContentValues initialValues = new ContentValues();

                initialValues.put("server_id", pm.id);
                initialValues.put("server_status", 1);
                mDb.update("profit_loss", initialValues, "_id = "+portfolioModel.id, null);
                mDb.close();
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

        mSyncCount--;
    }

    /**
     * Deletes portfolioModel's entry on the server and then drops the local row, but only once the
     * server confirms the delete.
     */
    public void remove()
    {
        Log.i(TAG, "Removing portfolio");

        // If it is pending create, then it is 0. We can just delete it from the database.
        if (portfolioModel.server_id == 0)
        {
            // A row with no server id was never created on the server, so it is deleted locally
            // with no request and the counter is never touched.
            Log.i(TAG, "server_id 0, removed.");
            DBAdapter mDb = new DBAdapter(mContext);
            mDb.open();
            mDb.delete("profit_loss", "_id = "+portfolioModel.id, null);
            mDb.close();
            return;
        }

        // Incremented only after the local-only case has returned, so that path needs no matching
        // decrement.
        mSyncCount++;

        UserModel userModel = new User(mContext).getUserModel();

        // The entry is addressed by its server id, so for server_id 42 the URL ends in
        // /portfolio/42.
        String portfolioURL = RestSettings.serverLocation(mContext)+"/api/v"+SettingsActivity.API_VERSION+"/"+userModel.id+"/portfolio/"+portfolioModel.server_id;

        Request request = new Request.Builder()
                .url(portfolioURL)
                .delete()
                .addHeader("Token", userModel.accessToken)
                .build();

        try
        {
            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(request).execute();
            String result = response.body().string();

            MyLog.d(TAG, result);
            if (response.code() != 200)
            {
                Log.e(TAG, "Error: response code "+response.code());

                mSyncCount--;
                return;
            }
            else
            {
                Gson gson = new Gson();
                SuccessModel sm = gson.fromJson(result, SuccessModel.class);

                // A 200 reply is not enough: the JSON success flag must also be true before the
                // local row goes.
                if (sm.success == true)
                {
                    DBAdapter mDb = new DBAdapter(mContext);
                    mDb.open();

                    // Deleting the row removes it from every later sync, so this happens only
                    // after the server has confirmed.
                    mDb.delete("profit_loss", "_id = "+portfolioModel.id, null);

                    mDb.close();
                }
                else
                {
                    // The row is kept with its current status, so a later sync sends the delete
                    // again if that status is one sync selects.
                    Log.e(TAG, "Delete unsuccessful.");

                    mSyncCount--;
                    return;
                }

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

        // Reached after a confirmed delete or a caught exception; both paths leave the counter
        // balanced.
        mSyncCount--;
    }

    /**
     * Same flow as remove over Apache HttpClient: local-only deletion when server_id is 0,
     * otherwise an HTTP DELETE followed by the same success check.
     */
    public void remove2()
    {
        Log.i(TAG, "Removing portfolio");

        // If it is pending create, then it is 0. We can just delete it from the database.
        if (portfolioModel.server_id == 0)
        {
            Log.i(TAG, "server_id 0, removed.");
            DBAdapter mDb = new DBAdapter(mContext);
            mDb.open();
            mDb.delete("profit_loss", "_id = "+portfolioModel.id, null);
            mDb.close();
            return;
        }

        mSyncCount++;

        UserModel userModel = new User(mContext).getUserModel();
        DefaultHttpClient httpclient = new MyEasyHttpClient();
        HttpDelete httpdelete = new HttpDelete(RestSettings.serverLocation(mContext)+"/api/v"+SettingsActivity.API_VERSION+"/"+userModel.id+"/portfolio/"+portfolioModel.server_id);
        httpdelete.addHeader("Token", userModel.accessToken);

        try
        {
            HttpResponse response = httpclient.execute(httpdelete);
            String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            MyLog.d(TAG, result);
            if (response.getStatusLine().getStatusCode() != 200)
            {
                Log.e(TAG, "Error: response code "+response.getStatusLine().getStatusCode());

                mSyncCount--;
                return;
            }
            else
            {
                Gson gson = new Gson();
                // The reply must parse as a SuccessModel with success set to true before the local
                // row is deleted.
                SuccessModel sm = gson.fromJson(result, SuccessModel.class);

                if (sm.success == true)
                {
                    DBAdapter mDb = new DBAdapter(mContext);
                    mDb.open();

                    mDb.delete("profit_loss", "_id = "+portfolioModel.id, null);

                    mDb.close();
                }
                else
                {
                    Log.e(TAG, "Delete unsuccessful.");

                    mSyncCount--;
                    return;
                }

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

        mSyncCount--;
    }

    /**
     * PUTs the editable fields of portfolioModel to its server entry and, when the server reports
     * success, stores ServerStatus.UPDATED on the row.
     */
    public void update()
    {
        MyLog.d(TAG, "Update portfolio "+portfolioModel.server_id);

        // If server id == 0, then it's still pending create.
        if (portfolioModel.server_id == 0)
        {
            // An entry with no server id cannot be addressed by URL, so it is POSTed as new;
            // create keeps its own counter, which is why this returns before the increment.
            create();
            return;
        }

        mSyncCount++;

        UserModel userModel = new User(mContext).getUserModel();

        String portfolioURL = RestSettings.serverLocation(mContext)+"/api/v"+SettingsActivity.API_VERSION+"/"+userModel.id+"/portfolio/"+portfolioModel.server_id;

        // Only the editable fields are sent; code, list_id and the local id are not, since the
        // server entry is already named in the URL.
        RequestBody formBody = new FormBody.Builder()
                .add("unit_buy", String.valueOf(portfolioModel.unit_buy))
                .add("price_buy", String.valueOf(portfolioModel.price_buy))
                .add("date_buy", Helper.DateToString(portfolioModel.date_buy))
                .add("unit_sold", String.valueOf(portfolioModel.unit_sold))
                .add("fees",  String.valueOf(portfolioModel.fees))
                .add("type",  String.valueOf(portfolioModel.type))
                .add("remark",  String.valueOf(portfolioModel.remark))
                .build();

        // From database version 24 the body also carries ori_unit_buy and ori_price_buy, as in
        // create.
        if (DBHelper.getDatabaseVersion() >= 24)
        {
            formBody = new FormBody.Builder()
                    .add("unit_buy", String.valueOf(portfolioModel.unit_buy))
                    .add("price_buy", String.valueOf(portfolioModel.price_buy))
                    .add("date_buy", Helper.DateToString(portfolioModel.date_buy))
                    .add("unit_sold", String.valueOf(portfolioModel.unit_sold))
                    .add("fees",  String.valueOf(portfolioModel.fees))
                    .add("type",  String.valueOf(portfolioModel.type))
                    .add("remark",  String.valueOf(portfolioModel.remark))
                    .add("ori_unit_buy", String.valueOf(portfolioModel.ori_unit_buy))
                    .add("ori_price_buy",  String.valueOf(portfolioModel.ori_price_buy))
                    .build();
        }

        Request request = new Request.Builder()
                .url(portfolioURL)
                .put(formBody)
                .addHeader("Token", userModel.accessToken)
                .build();

        try
        {
            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(request).execute();
            String result = response.body().string();

            MyLog.d(TAG, result);
            // A non-200 reply leaves the row's status unchanged for a later sync to try again.
            if (response.code() != 200)
            {
                Log.e(TAG, "Error: response code "+response.code());
                mSyncCount--;
                return;
            }
            else
            {
                Gson gson = new Gson();
                SuccessModel sm = gson.fromJson(result, SuccessModel.class);

                // When success is false nothing is written, the row keeps its pending status, and
                // the method ends at the final decrement.
                if (sm.success == true)
                {
                    // Update database's server_status
                    DBAdapter mDb = new DBAdapter(mContext);
                    mDb.open();

                    ContentValues initialValues = new ContentValues();

                    // The new status takes the row out of the sync query as long as
                    // ServerStatus.UPDATED is not one of 0, 10 or 20.
                    initialValues.put("server_status", ServerStatus.UPDATED);
                    mDb.update("profit_loss", initialValues, "_id = "+portfolioModel.id, null);
                    mDb.close();
                }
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

        mSyncCount--;
    }

    /**
     * Apache HttpClient form of update: same server_id 0 fallback to create, same PUT path, and
     * the older field set with no ori fields.
     */
    public void update2()
    {
        MyLog.d(TAG, "Update portfolio "+portfolioModel.server_id);

        // If server id == 0, then it's still pending create.
        if (portfolioModel.server_id == 0)
        {
            create();
            return;
        }

        mSyncCount++;

        UserModel userModel = new User(mContext).getUserModel();
        DefaultHttpClient httpclient = new MyEasyHttpClient();
        HttpPut httpput = new HttpPut(RestSettings.serverLocation(mContext)+"/api/v"+SettingsActivity.API_VERSION+"/"+userModel.id+"/portfolio/"+portfolioModel.server_id);
        httpput.addHeader("Token", userModel.accessToken);

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair("unit_buy", String.valueOf(portfolioModel.unit_buy)));
        nameValuePairs.add(new BasicNameValuePair("price_buy", String.valueOf(portfolioModel.price_buy)));
        nameValuePairs.add(new BasicNameValuePair("date_buy", Helper.DateToString(portfolioModel.date_buy)));
        nameValuePairs.add(new BasicNameValuePair("unit_sold", String.valueOf(portfolioModel.unit_sold)));
        nameValuePairs.add(new BasicNameValuePair("fees", String.valueOf(portfolioModel.fees)));
        nameValuePairs.add(new BasicNameValuePair("type", String.valueOf(portfolioModel.type)));
        nameValuePairs.add(new BasicNameValuePair("remark", String.valueOf(portfolioModel.remark)));
        try {
            httpput.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try
        {
            HttpResponse response = httpclient.execute(httpput);
            String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            MyLog.d(TAG, result);
            if (response.getStatusLine().getStatusCode() != 200)
            {
                Log.e(TAG, "Error: response code "+response.getStatusLine().getStatusCode());
                mSyncCount--;
                return;
            }
            else
            {
                Gson gson = new Gson();
                SuccessModel sm = gson.fromJson(result, SuccessModel.class);

                if (sm.success == true)
                {
                    // Update database's server_status
                    DBAdapter mDb = new DBAdapter(mContext);
                    mDb.open();

                    ContentValues initialValues = new ContentValues();

                    initialValues.put("server_status", ServerStatus.UPDATED);
                    mDb.update("profit_loss", initialValues, "_id = "+portfolioModel.id, null);
                    mDb.close();
                }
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

        mSyncCount--;
    }

    /**
     * Fetches the server's entries for one list, code and type; it returns the parsed list on a
     * 200 reply and null on any other status or caught exception.
     */
    public List<PortfolioModel> getList(long list_id, String code, String type)
    {
        // Pending local changes are pushed first so the list read back already includes them; if a
        // sync is already running this returns at once and the fetch goes ahead anyway.
        this.sync();

        Log.i(TAG, "GetList");

        UserModel userModel = new User(mContext).getUserModel();

        String portfolioURL = RestSettings.serverLocation(mContext)+"/api/v"+SettingsActivity.API_VERSION+"/"+userModel.id+"/portfolio";
        // addQueryParameter encodes each value, so a code with spaces or symbols arrives intact as
        // one query parameter.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(portfolioURL).newBuilder();
        urlBuilder.addQueryParameter("code", code);
        urlBuilder.addQueryParameter("list_id", String.valueOf(list_id));
        urlBuilder.addQueryParameter("type", type);

        // Besides the token, the request says whether the user has a real-time subscription (1 or
        // 0) and passes the real-time API key from SettingsHelper.
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .get()
                .addHeader("Token", userModel.accessToken)
                .addHeader("Real-Time-Data", (SettingsHelper.isRealtimeSubscriber(mContext) ? "1" : "0"))
                .addHeader("Real-Time-Api-Key", SettingsHelper.apiKeyRealtime)
                .build();

        MyLog.d(TAG, portfolioURL);

        try
        {
            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(request).execute();
            String result = response.body().string();
            MyLog.d(TAG, result);
            if (response.code() != 200)
            {
                Log.e(TAG, "Error: response code "+response.code());
            }
            else
            {
                // Dates in the reply are parsed with the yyyy-MM-dd pattern, for example a
                // date_buy of 2020-01-31 becomes a Date at the start of that day in the device's
                // time zone.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
                ResponseData ldm = gson.fromJson(result, ResponseData.class);

                // This is whatever the data member held, so it is null when the reply has no data
                // member.
                return ldm.data;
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

        // Reached on a non-200 reply or any caught exception; callers must be ready for null as
        // well as an empty list.
        return null;
    }

    /**
     * Apache HttpClient form of getList; it sends only the Token header, without the real-time
     * headers, and returns null on failure in the same way.
     */
    public List<PortfolioModel> getList2(long list_id, String code, String type)
    {
        this.sync();

        Log.i(TAG, "GetList");

        UserModel userModel = new User(mContext).getUserModel();

        Vector<NameValuePair> vParams = new Vector<NameValuePair>();
        vParams.add(new BasicNameValuePair("code", code));
        vParams.add(new BasicNameValuePair("list_id", String.valueOf(list_id)));
        vParams.add(new BasicNameValuePair("type", type));

        // The three pairs are joined into a code=...&list_id=...&type=... string that is added to
        // the URL after a question mark.
        String param = URLEncodedUtils.format(vParams, (String) null);
        HttpClient httpclient = new MyEasyHttpClient();
        String portfolioURL = RestSettings.serverLocation(mContext)+"/api/v"+SettingsActivity.API_VERSION+"/"+userModel.id+"/portfolio?"+param;

        HttpGet httpget = new HttpGet(portfolioURL);
        MyLog.d(TAG, portfolioURL);
        httpget.addHeader("Token", userModel.accessToken);

        try
        {
            HttpResponse response = httpclient.execute(httpget);
            String result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            MyLog.d(TAG, result);
            if (response.getStatusLine().getStatusCode() != 200)
            {
                Log.e(TAG, "Error: response code "+response.getStatusLine().getStatusCode());
            }
            else
            {
                // Uses the same yyyy-MM-dd date pattern as getList, so both versions give the same
                // Date values for the same reply.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
                ResponseData ldm = gson.fromJson(result, ResponseData.class);

                return ldm.data;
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

        return null;
    }
}
