/*
 * Keeps the local price_alerts table and the server's price alert API in step over HTTP.
 * Single-item calls post, put or delete the alert held in priceAlertModel, and batch calls send a
 * JSON array of rows in one form field. Each network method builds its URL from
 * RestSettings.serverLocation, SettingsActivity.API_VERSION and the user id, and adds a vkey made
 * from the push token plus SettingsActivity.secret_word. On a 200 reply it writes server_id and
 * server_status back to the row with the matching _id. sync() collects pending rows in three
 * passes and hands them to the batch create, update and delete methods. Methods ending in 2 do the
 * same work through a MyEasyHttpClient instead of OkHttp, and every request runs synchronously on
 * the calling thread.
 */
package net.dalvavio.klse.rest;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.MyEasyHttpClient;
import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.database.DBAdapter;
import net.dalvavio.klse.helper.DeviceHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.PortfolioNameModel;
import net.dalvavio.klse.model.PriceAlertModel;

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

public class RestPriceAlert {
	String TAG = "RestPriceAlert";
	/**
	 * Used to open DBAdapter, to build User and to read the server location and push token. Each
	 * method reads it on every call.
	 */
	Context mContext;
	private User user;
	/**
	 * Path segment of the single-alert endpoints, such as .../price_alert/42. Collection endpoints
	 * append "s" to it, which gives .../price_alerts.
	 */
	private String apiProperty = "price_alert";
	/**
	 * Set to true when sync() starts and back to false only after all three passes and the adapter
	 * close. While it is true, any other sync() call returns at once.
	 */
	static public boolean isSyncing = false;
	/**
	 * mSyncCount and isSyncing are static, so they are shared by every RestPriceAlert instance,
	 * and sync() does nothing while either one shows work in progress. The single-item create, update and
	 * remove and the batch create and update raise mSyncCount before their request and lower it
	 * again on each return path.
	 */
	private static int mSyncCount = 0; 
	/**
	 * Local SQLite table that every query, update and delete in this class targets. Rows are
	 * matched by their _id column.
	 */
	private String table = "price_alerts";

	/**
	 * HTTP code of the last reply. Every OkHttp method and getList2 record it. create2, update2,
	 * remove2 and the Apache batch methods leave it unchanged.
	 */
	public int statusCode = 0;
	// Top-level SuccessModel; the inner SuccessModel below shadows the simple name
	public net.dalvavio.klse.rest.SuccessModel.ErrorModel error = new net.dalvavio.klse.rest.SuccessModel().error;
	 
	
	/**
	 * Input for the single-item create, update and remove methods. Callers set its id (the local
	 * _id), its server_id and its alert fields before making the call.
	 */
	public PriceAlertModel priceAlertModel;
	/**
	 * Slim id pair used by batch_remove. Gson turns a list of these into the "data" field, for
	 * example [{"id":3,"server_id":17}], so the server and the local table can each match their
	 * own key.
	 */
	public class PriceAlertModelDelete {
		public long id;
		public long server_id;
	}
	
	/**
	 * Only stores the context and creates an empty priceAlertModel. No network or database work
	 * happens until a method is called.
	 */
	public RestPriceAlert(Context context) {
		mContext = context;
		priceAlertModel = new PriceAlertModel();
	}

	/**
	 * Posts priceAlertModel as a new alert. On a 200 reply it stores the id the server returns as
	 * the row's server_id, sets server_status to CREATED and sets status to WAITING_ALERT. Any
	 * other reply or a caught exception leaves the local row unchanged.
	 */
	public void create() { 
		Log.i(TAG, "Creating");
		mSyncCount++;

		User user = new User(mContext); 
		UserModel userModel = user.getUserModel();
		 
		// The vkey goes into the query string here and into the form body again below. For user 12
		// the URL reads <server>/api/v<API_VERSION>/12/price_alert?vkey=<hash>.
		String URL_FETCH = RestSettings.serverLocation(mContext) + "/api/v"
				+ SettingsActivity.API_VERSION + "/" + userModel.id + "/"+apiProperty+"?vkey="+ Helper.sha256(DeviceHelper.getPushToken(mContext) + SettingsActivity.secret_word);

		// Numbers are sent as their Java string form. String.valueOf on a null remark sends the
		// literal text "null".
		RequestBody formBody =  new FormBody.Builder()
		.add("device_token", DeviceHelper.getPushToken(mContext))
		.add("code", priceAlertModel.code)
		.add("price_lower", String.valueOf(priceAlertModel.price_lower))
		.add("price_upper", String.valueOf(priceAlertModel.price_upper))
		.add("rise_for", String.valueOf(priceAlertModel.rise_for))
		.add("drop_for", String.valueOf(priceAlertModel.drop_for))
		.add("volume", String.valueOf(priceAlertModel.volume))
		.add("remark", String.valueOf(priceAlertModel.remark))
		.add("vkey", Helper.sha256(DeviceHelper.getPushToken(mContext) + SettingsActivity.secret_word))
		.build(); 
     
		Request.Builder builder = new Request.Builder()
				.url(URL_FETCH)
				.post(formBody); 

		// The Token header is added only when the user id is non-zero, so a user model with id 0
		// sends no access token.
		if (userModel.id != 0) {
			 builder.addHeader("Token", userModel.accessToken);  
		} 
		 
		
		Request request = builder.build();
		Response response;
		try {
			OkHttpClient client = new OkHttpClient();
			// execute() blocks until the reply arrives. Network failures surface as IOException
			// and are caught below.
			response = client.newCall(request).execute();
			// The body is read once here, before the code check, because an OkHttp body can be
			// consumed only once.
			String responseBody = response.body().string();
            statusCode = response.code();

			MyLog.d(TAG, responseBody);
			// Leaving early still lowers mSyncCount. Without that, sync() would refuse to run for
			// the rest of the process.
			if (response.code() != 200) { 
				mSyncCount--;
				return;
			} 
			
			Gson gson = new Gson();
			// Only the id field of the reply is used. PortfolioNameModel is reused here purely to
			// read that one field.
			PortfolioNameModel result = gson.fromJson(responseBody, PortfolioNameModel.class);
			MyLog.d(TAG, "ID: " + String.valueOf(result.id));

			DBAdapter mDbAdapter = new DBAdapter(mContext);
			mDbAdapter.open();
			ContentValues values = new ContentValues();
			values.put("status", PriceAlertModel.WAITING_ALERT);
			values.put("server_id", result.id);
			values.put("server_status", ServerStatus.CREATED);
			// The where clause is built by string concatenation of the local _id. For example, id
			// 5 produces "_id = 5".
			mDbAdapter.update(table, values, "_id = " + priceAlertModel.id, null);
			mDbAdapter.close();
 			 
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
	 * Same request and database write as create(), sent through a MyEasyHttpClient with a UTF-8
	 * form entity. It does not record statusCode.
	 */
	public void create2() { 
		Log.i(TAG, "Creating");
		mSyncCount++;

		User user = new User(mContext); 
		UserModel userModel = user.getUserModel();
		
		HttpClient httpClient = new MyEasyHttpClient();
		 
		String URL_FETCH = RestSettings.serverLocation(mContext) + "/api/v"
				+ SettingsActivity.API_VERSION + "/" + userModel.id + "/"+apiProperty+"?vkey="+ Helper.sha256(DeviceHelper.getPushToken(mContext) + SettingsActivity.secret_word);
		// The vkey is in both the query string and the form fields, just as in create().
		HttpPost httppost = new HttpPost(URL_FETCH); 
		if (userModel.id != 0) {
			 httppost.addHeader("Token", userModel.accessToken);
		} 
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("device_token", DeviceHelper.getPushToken(mContext)));
		nameValuePairs.add(new BasicNameValuePair("code", priceAlertModel.code));
		nameValuePairs.add(new BasicNameValuePair("price_lower", String.valueOf(priceAlertModel.price_lower)));
		nameValuePairs.add(new BasicNameValuePair("price_upper", String.valueOf(priceAlertModel.price_upper)));
		nameValuePairs.add(new BasicNameValuePair("rise_for", String.valueOf(priceAlertModel.rise_for)));
		nameValuePairs.add(new BasicNameValuePair("drop_for", String.valueOf(priceAlertModel.drop_for)));
		nameValuePairs.add(new BasicNameValuePair("volume", String.valueOf(priceAlertModel.volume)));
		nameValuePairs.add(new BasicNameValuePair("remark", String.valueOf(priceAlertModel.remark)));
		nameValuePairs.add(new BasicNameValuePair("vkey", Helper.sha256(DeviceHelper.getPushToken(mContext) + SettingsActivity.secret_word)));
		
		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		HttpResponse response;
		try {
			response = httpClient.execute(httppost);
			String responseBody = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			MyLog.d(TAG, responseBody);
			// On a non-200 reply the counter is lowered and the method returns before any parsing.
			// The local row stays as it was.
			if (response.getStatusLine().getStatusCode() != 200) { 
				mSyncCount--;
				return;
			} 
			
			Gson gson = new Gson();
			PortfolioNameModel result = gson.fromJson(responseBody, PortfolioNameModel.class);
			MyLog.d(TAG, "ID: " + String.valueOf(result.id));

			DBAdapter mDbAdapter = new DBAdapter(mContext);
			mDbAdapter.open();
			ContentValues values = new ContentValues();
			values.put("status", PriceAlertModel.WAITING_ALERT);
			values.put("server_id", result.id);
			values.put("server_status", ServerStatus.CREATED);
			mDbAdapter.update(table, values, "_id = " + priceAlertModel.id, null);
			mDbAdapter.close();
 			 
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
	 * Pushes pending local changes in three passes: a batch create, then a batch update, then a
	 * batch delete. The passes run in that fixed order on one open adapter. It returns at once
	 * when mSyncCount is above zero or isSyncing is set, and it blocks until every pass has
	 * finished.
	 */
	public void sync() { 
		// Single-item and batch calls raise mSyncCount around their request. A sync started while
		// one of them is in flight is skipped rather than queued.
		if (mSyncCount > 0) {
			Log.i(TAG, "Syncing in progress ("
					+ mSyncCount + "). Return.");
			return;
		}
		
		if (isSyncing) { 
			Log.i(TAG, "Syncing in progress (isSyncing). Return."); 
			return;
		}		
		
		Log.i(TAG, "Begin to sync");
		// Set before any database work so a second caller returns at the isSyncing check.
		isSyncing  = true;

		DBAdapter mDbAdapter = new DBAdapter(mContext);
		mDbAdapter.open();
		
		// First pass selects rows with server_status 0 and status 0. These rows become the batch
		// create list.
		Cursor baseSelectCursor = mDbAdapter
				.rawQuery("SELECT * FROM " + table
						+ " WHERE server_status IN (0) AND status=0");

		Log.i(TAG, "Sync Count:"
				+ baseSelectCursor.getCount());
		
		if (baseSelectCursor.moveToFirst()) {
			List<PriceAlertModel> events = new ArrayList<PriceAlertModel>();
			do {
				PriceAlertModel p = new PriceAlertModel();  
					
				// Each column is looked up by name, so the order of columns in the table does not
				// matter. _id and server_id are read as int.
				p.id = baseSelectCursor.getInt(baseSelectCursor.getColumnIndex("_id"));
				p.code = baseSelectCursor.getString(baseSelectCursor.getColumnIndex("code"));
				p.price_lower = baseSelectCursor.getDouble(baseSelectCursor.getColumnIndex("price_lower"));
				p.price_upper = baseSelectCursor.getDouble(baseSelectCursor.getColumnIndex("price_upper"));
				p.rise_for = baseSelectCursor.getDouble(baseSelectCursor.getColumnIndex("rise_for"));
				p.drop_for = baseSelectCursor.getDouble(baseSelectCursor.getColumnIndex("drop_for"));
				p.volume = baseSelectCursor.getLong(baseSelectCursor.getColumnIndex("volume"));				
				p.status = baseSelectCursor.getInt(baseSelectCursor.getColumnIndex("status"));
				p.server_id = baseSelectCursor.getInt(baseSelectCursor.getColumnIndex("server_id"));
				p.server_status = baseSelectCursor.getInt(baseSelectCursor.getColumnIndex("server_status"));
				p.remark = baseSelectCursor.getString(baseSelectCursor.getColumnIndex("remark"));

				events.add(p);
			} while (baseSelectCursor.moveToNext()); 
			// The batch create raises mSyncCount while it runs. This does not stop the current
			// sync, because the counter is checked only on entry.
			create(events);
		}
		baseSelectCursor.close();
		
		// Second pass selects server_status 0 or 10 with status 0, 1 or 2. Rows from the first
		// pass whose create did not succeed still have server_status 0 and status 0, so they are
		// selected again here.
		baseSelectCursor = mDbAdapter
				.rawQuery("SELECT * FROM " + table
						+ " WHERE server_status IN (0,10) AND status IN (0,1,2)");

		Log.i(TAG, "Sync Count:"
				+ baseSelectCursor.getCount());
		
		if (baseSelectCursor.moveToFirst()) {
			List<PriceAlertModel> events = new ArrayList<PriceAlertModel>();
			do {
				PriceAlertModel p = new PriceAlertModel();  
					
				p.id = baseSelectCursor.getInt(baseSelectCursor.getColumnIndex("_id"));
				p.code = baseSelectCursor.getString(baseSelectCursor.getColumnIndex("code"));
				p.price_lower = baseSelectCursor.getDouble(baseSelectCursor.getColumnIndex("price_lower"));
				p.price_upper = baseSelectCursor.getDouble(baseSelectCursor.getColumnIndex("price_upper"));
				p.rise_for = baseSelectCursor.getDouble(baseSelectCursor.getColumnIndex("rise_for"));
				p.drop_for = baseSelectCursor.getDouble(baseSelectCursor.getColumnIndex("drop_for"));
				p.volume = baseSelectCursor.getLong(baseSelectCursor.getColumnIndex("volume"));				
				p.status = baseSelectCursor.getInt(baseSelectCursor.getColumnIndex("status"));
				p.server_id = baseSelectCursor.getInt(baseSelectCursor.getColumnIndex("server_id"));
				p.server_status = baseSelectCursor.getInt(baseSelectCursor.getColumnIndex("server_status"));
				p.remark = baseSelectCursor.getString(baseSelectCursor.getColumnIndex("remark"));

				events.add(p);
			} while (baseSelectCursor.moveToNext()); 
			// Sends the rows from the second pass to the OkHttp batch update. Each item the server
			// accepts gets server_status UPDATED.
			update(events);
		}
		baseSelectCursor.close();
		
		// Third pass gathers rows with server_status 20. Only their _id and server_id are read,
		// for the batch delete.
		baseSelectCursor = mDbAdapter
				.rawQuery("SELECT * FROM " + table
						+ " WHERE server_status IN (20) ");

		Log.i(TAG, "Batch Delete Sync Count:"
				+ baseSelectCursor.getCount());
		
		if (baseSelectCursor.moveToFirst()) {
			List<PriceAlertModelDelete> models = new ArrayList<PriceAlertModelDelete>();
			do {
				PriceAlertModelDelete p = new PriceAlertModelDelete(); 
				p.id = baseSelectCursor.getInt(baseSelectCursor.getColumnIndex("_id"));
				p.server_id = baseSelectCursor.getInt(baseSelectCursor.getColumnIndex("server_id"));
				 
				models.add(p);
			} while (baseSelectCursor.moveToNext()); 
			// batch_remove deletes rows that have server_id 0 locally and sends the others to the
			// server. It runs before the adapter opened above is closed.
			batch_remove(models);
		}
		baseSelectCursor.close();
		mDbAdapter.close();

		isSyncing  = false;
		Log.i(TAG, "Sync done");
	}

	 
	/**
	 * When server_id is 0, the alert has never reached the server, so the call turns into
	 * create(). create() then does its own counting.
	 */
	public void update() { 
		if (priceAlertModel.server_id==0){
			 create();
			 return;
		}

		Log.i(TAG, "Updating");
		mSyncCount++;

		User user = new User(mContext); 
		UserModel userModel = user.getUserModel();
		 
		// The URL carries the server id and no vkey, for example .../12/price_alert/42. The vkey
		// travels only in the form body.
		String URL_FETCH = RestSettings.serverLocation(mContext) + "/api/v"
				+ SettingsActivity.API_VERSION + "/" + userModel.id + "/"+apiProperty+"/"+priceAlertModel.server_id;
		MyLog.d(TAG, RestSettings.serverLocation(mContext) + "/api/v"
				+ SettingsActivity.API_VERSION + "/" + userModel.id + "/"+apiProperty+"/"+priceAlertModel.server_id);

		RequestBody formBody =  new FormBody.Builder()
		.add("device_token", DeviceHelper.getPushToken(mContext))
		.add("id", String.valueOf(priceAlertModel.id))
		.add("code", priceAlertModel.code)
		.add("price_lower", String.valueOf(priceAlertModel.price_lower))
		.add("price_upper", String.valueOf(priceAlertModel.price_upper))
		.add("rise_for", String.valueOf(priceAlertModel.rise_for))
		.add("drop_for", String.valueOf(priceAlertModel.drop_for))
		.add("volume", String.valueOf(priceAlertModel.volume))
		.add("remark", String.valueOf(priceAlertModel.remark))
		.add("vkey", Helper.sha256(DeviceHelper.getPushToken(mContext) + SettingsActivity.secret_word))
		.build();

		Request.Builder builder = new Request.Builder()
				.url(URL_FETCH)
				.put(formBody); 
		if (userModel.id != 0) {
			 builder.addHeader("Token", userModel.accessToken);
		}
		
		Request request = builder.build();
		Response response;
		try {
			OkHttpClient client = new OkHttpClient();
			response = client.newCall(request).execute();
			String responseBody = response.body().string();
            statusCode = response.code();

			MyLog.d(TAG, "Responsebody: "+ responseBody);
			// On an error reply the body is decoded as the top-level SuccessModel to fill the
			// public error field. A null decode, such as from an empty body, keeps the previous
			// error.
			if (response.code() != 200) { 
				Log.e(TAG, "Error: response code "+response.code());
				Log.e(TAG, "Body: "+responseBody);
                net.dalvavio.klse.rest.SuccessModel errorModel = new Gson().fromJson(responseBody, net.dalvavio.klse.rest.SuccessModel.class);
                if (errorModel != null) {
                    error = errorModel.error;
                }
				mSyncCount--;
				return;
			} 
		
			Gson gson = new Gson();
			// This SuccessModel is the inner class, so only its success flag is read here.
			SuccessModel result = gson.fromJson(responseBody, SuccessModel.class);
			
			if (!result.success) {
				Log.e(TAG, "Failed to update.");
				mSyncCount--;
				return;
			}
			
			DBAdapter mDbAdapter = new DBAdapter(mContext);
			mDbAdapter.open();
			ContentValues values = new ContentValues();
			// Unlike the batch update, a single update also sets status back to WAITING_ALERT.
			values.put("status", PriceAlertModel.WAITING_ALERT);        
			values.put("server_status", ServerStatus.UPDATED);
			mDbAdapter.update(table, values, "_id = " + priceAlertModel.id, null);
			mDbAdapter.close();
			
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
	 * Apache-client twin of update(). When server_id is 0 it falls back to the OkHttp create(),
	 * not to create2().
	 */
	public void update2() { 
		if (priceAlertModel.server_id==0){
			 create();
			 return;
		}

		Log.i(TAG, "Updating");
		mSyncCount++;

		User user = new User(mContext); 
		UserModel userModel = user.getUserModel();
		
		HttpClient httpClient = new MyEasyHttpClient();
		 
		// This builds the same per-alert URL as update(). The local id and vkey are sent only as
		// form fields.
		String URL_FETCH = RestSettings.serverLocation(mContext) + "/api/v"
				+ SettingsActivity.API_VERSION + "/" + userModel.id + "/"+apiProperty+"/"+priceAlertModel.server_id;
		MyLog.d(TAG, RestSettings.serverLocation(mContext) + "/api/v"
				+ SettingsActivity.API_VERSION + "/" + userModel.id + "/"+apiProperty+"/"+priceAlertModel.server_id);
		HttpPut httpput = new HttpPut(URL_FETCH); 
		if (userModel.id != 0) {
			 httpput.addHeader("Token", userModel.accessToken);
		} 
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("device_token", DeviceHelper.getPushToken(mContext)));
		nameValuePairs.add(new BasicNameValuePair("id",  String.valueOf(priceAlertModel.id)));
		nameValuePairs.add(new BasicNameValuePair("code", priceAlertModel.code));
		nameValuePairs.add(new BasicNameValuePair("price_lower", String.valueOf(priceAlertModel.price_lower)));
		nameValuePairs.add(new BasicNameValuePair("price_upper", String.valueOf(priceAlertModel.price_upper)));
		nameValuePairs.add(new BasicNameValuePair("rise_for", String.valueOf(priceAlertModel.rise_for)));
		nameValuePairs.add(new BasicNameValuePair("drop_for", String.valueOf(priceAlertModel.drop_for)));
		nameValuePairs.add(new BasicNameValuePair("volume", String.valueOf(priceAlertModel.volume)));
		nameValuePairs.add(new BasicNameValuePair("remark", String.valueOf(priceAlertModel.remark)));
		nameValuePairs.add(new BasicNameValuePair("vkey", Helper.sha256(DeviceHelper.getPushToken(mContext) + SettingsActivity.secret_word)));
		
		try {
			httpput.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		HttpResponse response;
		try {
			response = httpClient.execute(httpput);
			String responseBody = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			MyLog.d(TAG, "Responsebody: "+ responseBody);
			if (response.getStatusLine().getStatusCode() != 200) { 
				Log.e(TAG, "Error: response code "+response.getStatusLine().getStatusCode());
				Log.e(TAG, "Body: "+responseBody);
                net.dalvavio.klse.rest.SuccessModel errorModel = new Gson().fromJson(responseBody, net.dalvavio.klse.rest.SuccessModel.class);
                if (errorModel != null) {
                    error = errorModel.error;
                }
				mSyncCount--;
				return;
			} 
			
			Gson gson = new Gson();
			SuccessModel result = gson.fromJson(responseBody, SuccessModel.class);
			
			if (!result.success) {
				Log.e(TAG, "Failed to update.");
				mSyncCount--;
				return;
			}
			
			DBAdapter mDbAdapter = new DBAdapter(mContext);
			mDbAdapter.open();
			ContentValues values = new ContentValues();
			values.put("status", PriceAlertModel.WAITING_ALERT);        
			values.put("server_status", ServerStatus.UPDATED);
			mDbAdapter.update(table, values, "_id = " + priceAlertModel.id, null);
			mDbAdapter.close();
			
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
	 * A row with server_id 0 exists only locally, so it is deleted without a request. In that case
	 * the method does not touch mSyncCount.
	 */
	public void remove() { 
		if (priceAlertModel.server_id==0){
			DBAdapter mDbAdapter = new DBAdapter(mContext);
			mDbAdapter.open(); 
			mDbAdapter.delete(table, "_id = " + priceAlertModel.id, null);
			mDbAdapter.close();
			return;
		}
		
		Log.i(TAG, "Removing");
		mSyncCount++;  
		User user = new User(mContext); 
		UserModel userModel = user.getUserModel();
		  
		// The device token and vkey go in the query string because this DELETE request has no
		// body. For server id 42 the URL is .../price_alert/42?device_token=<token>&vkey=<hash>.
		String URL_FETCH = RestSettings.serverLocation(mContext) + "/api/v"
				+ SettingsActivity.API_VERSION + "/" + userModel.id + "/"+apiProperty+"/"+priceAlertModel.server_id
    			+ "?device_token="
				+ DeviceHelper.getPushToken(mContext)
				+ "&vkey="
				+ Helper.sha256(DeviceHelper.getPushToken(mContext)
						+ SettingsActivity.secret_word);

		MyLog.d(TAG, URL_FETCH);

		Request.Builder builder = new Request.Builder()
		.url(URL_FETCH) 
		.delete(); 
  
		// Here the Token header depends on accessToken being non-null, not on the user id as in
		// create and update.
		if (userModel.accessToken != null) {
			 builder.addHeader("Token", userModel.accessToken); 
		} 
		
		Request request = builder.build();
		Response response;
		try {
			OkHttpClient client = new OkHttpClient();
			response = client.newCall(request).execute();
			String responseBody = response.body().string();
            statusCode = response.code();

			MyLog.d(TAG, responseBody);
			if (response.code() != 200) {
				mSyncCount--;
				return;
			}
		
			Gson gson = new Gson();
			SuccessModel result = gson.fromJson(responseBody, SuccessModel.class);
			
			if (!result.success) {
				Log.e(TAG, "Delete unsuccessful.");
				mSyncCount--;
				return;
			}
			
			DBAdapter mDbAdapter = new DBAdapter(mContext);
			mDbAdapter.open(); 
			// The local row is removed only after a 200 reply whose success flag is true.
			// Otherwise it stays for a later attempt.
			mDbAdapter.delete(table, "_id = " + priceAlertModel.id, null);
			mDbAdapter.close();
			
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
	 * Apache-client twin of remove(). It has the same local-only shortcut for server_id 0 and the
	 * same success check before deleting.
	 */
	public void remove2() { 
		if (priceAlertModel.server_id==0){
			DBAdapter mDbAdapter = new DBAdapter(mContext);
			mDbAdapter.open(); 
			mDbAdapter.delete(table, "_id = " + priceAlertModel.id, null);
			mDbAdapter.close();
			return;
		}
		
		Log.i(TAG, "Removing");
		mSyncCount++;  
		User user = new User(mContext); 
		UserModel userModel = user.getUserModel();
		
		HttpClient httpClient = new MyEasyHttpClient();
		 
		String URL_FETCH = RestSettings.serverLocation(mContext) + "/api/v"
				+ SettingsActivity.API_VERSION + "/" + userModel.id + "/"+apiProperty+"/"+priceAlertModel.server_id
    			+ "?device_token="
				+ DeviceHelper.getPushToken(mContext)
				+ "&vkey="
				+ Helper.sha256(DeviceHelper.getPushToken(mContext)
						+ SettingsActivity.secret_word);
		// HttpDelete carries no entity, so the query string holds the only credentials besides the
		// Token header.
		HttpDelete delete = new HttpDelete(URL_FETCH);
		MyLog.d(TAG, RestSettings.serverLocation(mContext) + "/api/v"
				+ SettingsActivity.API_VERSION + "/" + userModel.id + "/"+apiProperty+"/"+priceAlertModel.server_id);
		 
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("device_token", DeviceHelper.getPushToken(mContext)));  
		nameValuePairs.add(new BasicNameValuePair("vkey", Helper.sha256(DeviceHelper.getPushToken(mContext) + SettingsActivity.secret_word))); 
		
		if (userModel.accessToken != null) {
			 delete.addHeader("Token", userModel.accessToken); 
		} 
		
		HttpResponse response;
		try {
			response = httpClient.execute(delete);
			String responseBody = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			MyLog.d(TAG, responseBody);
			if (response.getStatusLine().getStatusCode() != 200) { 
				mSyncCount--;
				return;
			} 
			
			Gson gson = new Gson();
			SuccessModel result = gson.fromJson(responseBody, SuccessModel.class);
			
			if (!result.success) {
				Log.e(TAG, "Delete unsuccessful.");
				mSyncCount--;
				return;
			}
			
			DBAdapter mDbAdapter = new DBAdapter(mContext);
			mDbAdapter.open(); 
			mDbAdapter.delete(table, "_id = " + priceAlertModel.id, null);
			mDbAdapter.close();
			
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
	 * Batch delete used by sync's third pass. For input with server ids {0, 5, 7}, the row with 0
	 * is deleted locally, and the two others are sent in one DELETE and deleted locally only after
	 * a successful reply.
	 */
	public void batch_remove(List<PriceAlertModelDelete> models) {  
		
		// Rows the server never got (server_id 0) are deleted locally only; the rest are sent.
		List<PriceAlertModelDelete> serverModels = new ArrayList<PriceAlertModelDelete>();
		for (PriceAlertModelDelete model: models){
			// Each local-only row opens and closes its own adapter. This is separate from the
			// adapter sync() keeps open.
			if (model.server_id==0){
				DBAdapter mDbAdapter = new DBAdapter(mContext);
				mDbAdapter.open(); 
				mDbAdapter.delete(table, "_id = " + model.id, null);
				mDbAdapter.close();
			} else {
				serverModels.add(model);
			}
		}
		// When every row was local-only, the method returns here, before mSyncCount is raised, so
		// there is nothing to lower.
		if (serverModels.isEmpty()) {
			return;
		}
		// From this point models holds only rows with a non-zero server_id. Both the JSON payload
		// and the final local deletes use this list.
		models = serverModels;
		Log.i(TAG, "Batch removing");
		mSyncCount++;  
		User user = new User(mContext); 
		UserModel userModel = user.getUserModel();
		
		 
		// The collection path is written out literally here and equals apiProperty + "s".
		String URL_FETCH = RestSettings.serverLocation(mContext) + "/api/v"
				+ SettingsActivity.API_VERSION + "/" + userModel.id + "/price_alerts"
    			+ "?device_token="
				+ DeviceHelper.getPushToken(mContext)
				+ "&vkey="
				+ Helper.sha256(DeviceHelper.getPushToken(mContext)
						+ SettingsActivity.secret_word);

		MyLog.d(TAG, URL_FETCH);

		RequestBody formBody =  new FormBody.Builder()
		.add("device_token", DeviceHelper.getPushToken(mContext))
		.add("vkey", Helper.sha256(DeviceHelper.getPushToken(mContext) + SettingsActivity.secret_word))
		.add("data", new Gson().toJson(models))
		.build();
		
		Request.Builder builder = new Request.Builder()
		.url(URL_FETCH) 
		.delete(formBody); 
  
		if (userModel.accessToken != null) {
			 builder.addHeader("Token", userModel.accessToken); 
		} 
		
		Request request = builder.build();
		Response response;
		try {
			OkHttpClient client = new OkHttpClient();
			response = client.newCall(request).execute();
			String responseBody = response.body().string();
            statusCode = response.code();

			MyLog.d(TAG, responseBody);
			if (response.code() != 200) {
				mSyncCount--;
				return;
			}
			
			Gson gson = new Gson();
			SuccessModel result = gson.fromJson(responseBody, SuccessModel.class);
			
			if (!result.success) {
				Log.e(TAG, "Delete unsuccessful.");
				mSyncCount--;
				return;
			}
			
			DBAdapter mDbAdapter = new DBAdapter(mContext);
			mDbAdapter.open();
			// Once the reply reports success, every sent row is deleted locally. This reply
			// carries no per-item result check.
			for (PriceAlertModelDelete model: models){
			  mDbAdapter.delete(table, "_id = " + model.id, null);
			}
			mDbAdapter.close();
			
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
	 * Runs sync() first, so pending local changes are pushed before the server list is fetched. It
	 * returns the server's alerts, or null on a non-200 reply or any caught exception.
	 */
	public List<PriceAlertModel> getList() { 
		sync();
		Log.i(TAG, "Get price alerts");

		User user = new User(mContext); 
		UserModel userModel = user.getUserModel();
		 
		// Uses the plural endpoint, for example
		// .../12/price_alerts?device_token=<token>&vkey=<hash>, with the credentials in the query
		// string.
		String URL_FETCH = RestSettings.serverLocation(mContext) + "/api/v"
				+ SettingsActivity.API_VERSION + "/" + userModel.id + "/"+apiProperty+"s"
    			+ "?device_token="
				+ DeviceHelper.getPushToken(mContext)
				+ "&vkey="
				+ Helper.sha256(DeviceHelper.getPushToken(mContext)
						+ SettingsActivity.secret_word);

		MyLog.d(TAG, URL_FETCH);

		Request.Builder builder = new Request.Builder()
				.url(URL_FETCH)
				.get(); 

		if (userModel.id != 0) {
			 builder.addHeader("Token", userModel.accessToken); 
		} 
		
		Request request = builder.build();
		Response response;
		try {
			OkHttpClient client = new OkHttpClient();
			response = client.newCall(request).execute();
            // statusCode is recorded before the body is read, so it is set even if reading the
            // body throws.
            statusCode = response.code();
			String responseBody = response.body().string();
			MyLog.d(TAG, responseBody);
			if (response.code() != 200) { 
				Log.e(TAG, "Error: response code "+response.code());
				Log.e(TAG, "Body: "+responseBody);
                // The error reply is decoded with the top-level SuccessModel. If that decode
                // returns null, the resulting exception lands in the generic catch and the method
                // returns null.
                error = new Gson().fromJson(responseBody, net.dalvavio.klse.rest.SuccessModel.class).error;
				return null;
			}
		
			// Date fields in the reply are parsed with this fixed pattern. A different server
			// format raises JsonSyntaxException and the method returns null.
			Gson gson = new GsonBuilder()
			.setDateFormat("yyyy-MM-dd HH:mm:ss").create(); 

			// Returns the data array of the reply. If the reply has no data key, the result is
			// null.
			return gson.fromJson(responseBody, ResponseData.class).data;
			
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
	 * Apache-client twin of getList(). It also syncs first and records statusCode, here after the
	 * body has been read.
	 */
	public List<PriceAlertModel> getList2() { 
		sync();
		Log.i(TAG, "Get price alerts");

		User user = new User(mContext); 
		UserModel userModel = user.getUserModel();
		
		HttpClient httpClient = new MyEasyHttpClient();
		 
		String URL_FETCH = RestSettings.serverLocation(mContext) + "/api/v"
				+ SettingsActivity.API_VERSION + "/" + userModel.id + "/"+apiProperty+"s"
    			+ "?device_token="
				+ DeviceHelper.getPushToken(mContext)
				+ "&vkey="
				+ Helper.sha256(DeviceHelper.getPushToken(mContext)
						+ SettingsActivity.secret_word);
		HttpGet get = new HttpGet(URL_FETCH);
		MyLog.d(TAG, URL_FETCH); 

		if (userModel.id != 0) {
			 get.addHeader("Token", userModel.accessToken); 
		} 
		
		HttpResponse response;
		try {
			response = httpClient.execute(get);
			String responseBody = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			MyLog.d(TAG, responseBody);

            statusCode = response.getStatusLine().getStatusCode();

			if (response.getStatusLine().getStatusCode() != 200) {
				Log.e(TAG, "Error: response code "+response.getStatusLine().getStatusCode());
				Log.e(TAG, "Body: "+responseBody);
                // Same error decode as getList(). A failure in it falls into the generic catch and
                // the method returns null.
                error = new Gson().fromJson(responseBody, net.dalvavio.klse.rest.SuccessModel.class).error;
				return null;
			}
		
			Gson gson = new GsonBuilder()
			.setDateFormat("yyyy-MM-dd HH:mm:ss").create(); 

			return gson.fromJson(responseBody, ResponseData.class).data;
			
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
	 * Apache-client twin of the batch create. It posts the rows as JSON and applies the per-item
	 * results the same way, but does not record statusCode.
	 */
	public void create2(List<PriceAlertModel> models) { 
		Log.i(TAG, "Create Batch");
		
		mSyncCount++; 
		User user = new User(mContext); 
		UserModel userModel = user.getUserModel();
		
		HttpClient httpClient = new MyEasyHttpClient();
		 
		String URL_FETCH = RestSettings.serverLocation(mContext) + "/api/v"
				+ SettingsActivity.API_VERSION + "/" + userModel.id + "/"+apiProperty+"s";
		HttpPost httppost = new HttpPost(URL_FETCH); 
		
		MyLog.d(TAG, URL_FETCH);

		if (userModel.id != 0) {
			 httppost.addHeader("Token", userModel.accessToken);
		} 
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("device_token", DeviceHelper.getPushToken(mContext)));
		nameValuePairs.add(new BasicNameValuePair("vkey", Helper.sha256(DeviceHelper.getPushToken(mContext) + SettingsActivity.secret_word)));
		// The whole PriceAlertModel list, local id included, is sent as one JSON array so the
		// server can echo each id back.
		nameValuePairs.add(new BasicNameValuePair("data", new Gson().toJson(models)));
		
		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		HttpResponse response;
		try {
			response = httpClient.execute(httppost);
			String responseBody = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			MyLog.d(TAG, responseBody);
			if (response.getStatusLine().getStatusCode() != 200) { 
				Log.e(TAG, "Error: response code "+response.getStatusLine().getStatusCode());
				Log.e(TAG, "Body: "+responseBody);
				mSyncCount--;
				return;
			} 
			
			Gson gson = new Gson();
			SuccessModel result = gson.fromJson(responseBody, SuccessModel.class);
			// The rows are updated only when the top-level success flag is true. After that, each
			// returned item is applied on its own.
			if (result.success) {
				for (PriceAlertModel p : result.data) {
					if (p.success) { 
						DBAdapter mDbAdapter = new DBAdapter(mContext);
						mDbAdapter.open();
						ContentValues values = new ContentValues();
						values.put("status", PriceAlertModel.WAITING_ALERT);
						values.put("server_status", ServerStatus.CREATED);
						values.put("server_id", p.server_id);
						mDbAdapter.update(table, values, "_id = " + p.id, null);
						mDbAdapter.close(); 
					}
				}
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
	 * Batch create used by sync's first pass. It posts every pending row as JSON, and for each
	 * item the reply marks successful, it writes the server_id, sets server_status CREATED and
	 * sets status WAITING_ALERT on the row whose _id matches the returned id.
	 */
	public void create(List<PriceAlertModel> models) { 
		Log.i(TAG, "Create Batch");
		
		mSyncCount++; 
		User user = new User(mContext); 
		UserModel userModel = user.getUserModel();
		 
		String URL_FETCH = RestSettings.serverLocation(mContext) + "/api/v"
				+ SettingsActivity.API_VERSION + "/" + userModel.id + "/"+apiProperty+"s";
		
		MyLog.d(TAG, URL_FETCH);

		RequestBody formBody =  new FormBody.Builder()
		.add("device_token", DeviceHelper.getPushToken(mContext))
		.add("vkey", Helper.sha256(DeviceHelper.getPushToken(mContext) + SettingsActivity.secret_word))
		.add("data", new Gson().toJson(models))
		.build();

		Request.Builder builder = new Request.Builder()
				.url(URL_FETCH)
				.post(formBody); 

		if (userModel.id != 0) {
			 builder.addHeader("Token", userModel.accessToken);  
		} 
		
		Request request = builder.build();
		Response response;
		try {
			OkHttpClient client = new OkHttpClient();
			response = client.newCall(request).execute();
			
			String responseBody = response.body().string();
            statusCode = response.code();
            MyLog.d(TAG, responseBody);
			if (response.code() != 200) { 
				Log.e(TAG, "Error: response code "+response.code());
				Log.e(TAG, "Body: "+responseBody);
				mSyncCount--;
				return;
			} 
			
			Gson gson = new Gson();
			SuccessModel result = gson.fromJson(responseBody, SuccessModel.class);
			if (result.success) {
				for (PriceAlertModel p : result.data) {
					// Items without success stay at server_status 0. sync's second pass will
					// select them again as updates.
					if (p.success) { 
						DBAdapter mDbAdapter = new DBAdapter(mContext);
						mDbAdapter.open();
						ContentValues values = new ContentValues();
						values.put("status", PriceAlertModel.WAITING_ALERT);
						values.put("server_status", ServerStatus.CREATED);
						values.put("server_id", p.server_id);
						// Each successful item opens and closes its own adapter. For a reply of
						// {id 3, server_id 17, success true}, row 3 gets server_id 17.
						mDbAdapter.update(table, values, "_id = " + p.id, null);
						mDbAdapter.close(); 
					}
				}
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
	 * Apache-client twin of the batch update. It sends a PUT with the JSON rows and marks each
	 * successful item UPDATED.
	 */
	public void update2(List<PriceAlertModel> models) { 
		Log.i(TAG, "Updating Batch");
		
		mSyncCount++; 
		User user = new User(mContext); 
		UserModel userModel = user.getUserModel();
			
		HttpClient httpClient = new MyEasyHttpClient();
		 
		String URL_FETCH = RestSettings.serverLocation(mContext) + "/api/v"
				+ SettingsActivity.API_VERSION + "/" + userModel.id + "/"+apiProperty+"s";
		HttpPut httppost = new HttpPut(URL_FETCH); 
		
		MyLog.d(TAG, URL_FETCH);

		if (userModel.id != 0) {
			 httppost.addHeader("Token", userModel.accessToken);
		} 
		
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("device_token", DeviceHelper.getPushToken(mContext)));
		nameValuePairs.add(new BasicNameValuePair("vkey", Helper.sha256(DeviceHelper.getPushToken(mContext) + SettingsActivity.secret_word)));
		nameValuePairs.add(new BasicNameValuePair("data", new Gson().toJson(models)));
		
		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		HttpResponse response;
		try {
			response = httpClient.execute(httppost);
			String responseBody = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
			MyLog.d(TAG, responseBody);
            if (response.getStatusLine().getStatusCode() != 200) {
				Log.e(TAG, "Error: response code "+response.getStatusLine().getStatusCode());
				Log.e(TAG, "Body: "+responseBody);
				mSyncCount--;
				return;
			} 
			
			Gson gson = new Gson();
			SuccessModel result = gson.fromJson(responseBody, SuccessModel.class);
			if (result.success) {
				for (PriceAlertModel p  : result.data) {
					if (p.success) { 
						DBAdapter mDbAdapter = new DBAdapter(mContext);
						mDbAdapter.open();
						ContentValues values = new ContentValues();
						// The batch update only changes server_status and leaves the status column
						// as it was.
						values.put("server_status", ServerStatus.UPDATED);
						mDbAdapter.update(table, values, "_id = " + p.id, null);
						mDbAdapter.close(); 
					}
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
	 * Batch update used by sync's second pass. It PUTs all selected rows as JSON and sets
	 * server_status UPDATED on each item the reply marks successful. It does not touch status or
	 * server_id.
	 */
	public void update(List<PriceAlertModel> models) { 
		Log.i(TAG, "Updating Batch");
		
		mSyncCount++; 
		User user = new User(mContext); 
		UserModel userModel = user.getUserModel();
		 
		String URL_FETCH = RestSettings.serverLocation(mContext) + "/api/v"
				+ SettingsActivity.API_VERSION + "/" + userModel.id + "/"+apiProperty+"s";
		
		MyLog.d(TAG, URL_FETCH);
 
		RequestBody formBody =  new FormBody.Builder()
		.add("device_token", DeviceHelper.getPushToken(mContext))
		.add("vkey", Helper.sha256(DeviceHelper.getPushToken(mContext) + SettingsActivity.secret_word))
		.add("data", new Gson().toJson(models))
		.build();

		Request.Builder builder = new Request.Builder()
				.url(URL_FETCH)
				.put(formBody); 

		if (userModel.id != 0) {
			 builder.addHeader("Token", userModel.accessToken); 
		} 
		
		Request request = builder.build();
		
		Response response;
		try {
			OkHttpClient client = new OkHttpClient();
			response = client.newCall(request).execute();
			String responseBody = response.body().string();
            statusCode = response.code();
			MyLog.d(TAG, responseBody);
			// On a non-200 reply nothing is parsed, and none of the sent rows change locally.
			if (response.code() != 200) { 
				Log.e(TAG, "Error: response code "+response.code());
				Log.e(TAG, "Body: "+responseBody);
				mSyncCount--;
				return;
			} 
			
			Gson gson = new Gson();
			SuccessModel result = gson.fromJson(responseBody, SuccessModel.class);
			if (result.success) {
				for (PriceAlertModel p : result.data) {
					if (p.success) { 
						DBAdapter mDbAdapter = new DBAdapter(mContext);
						mDbAdapter.open();
						ContentValues values = new ContentValues();
						values.put("server_status", ServerStatus.UPDATED);
						mDbAdapter.update(table, values, "_id = " + p.id, null);
						mDbAdapter.close(); 
					}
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
	 * Reply shape for update, remove and the batch calls: a top-level success flag plus per-item
	 * entries. Each entry carries the id, server_id and success flag read above.
	 */
	public class SuccessModel {
		public boolean success = false;
		public List<PriceAlertModel> data;
		public SuccessModel() {
			data = new ArrayList<PriceAlertModel>();
		}
	}
	/**
	 * Reply shape for the list fetch, where only the data array is read.
	 */
	public class ResponseData{ 
		public List<PriceAlertModel> data; 
	}
}
