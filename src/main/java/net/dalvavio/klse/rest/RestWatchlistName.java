/*
 * Pushes locally pending watchlist-name changes to the REST server and fetches the server's list
 * of names. sync() selects every watchlist_name row whose server_status is pending create, update
 * or delete, copies it into the shared watchlistNameModel field and hands it to create(), update()
 * or remove(); those methods read only that field, so it must be set before any of them is called
 * directly. Each request carries the user's access token in a Token header, and on a confirmed
 * reply the local row gets its server_id and is marked CREATED, is marked UPDATED, or is deleted.
 * The methods ending in 2 do the same work through the Apache HttpClient instead of OkHttp.
 * Requests block the caller, and the static mSyncCount and isSyncing stop a second sync() from
 * starting while one is running.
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
import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.database.DBAdapter;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.WatchlistNameModel;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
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

public class RestWatchlistName {
	
	Context mContext;
	String TAG = "WatchlistNameRest";
	
	private User user;
	
	/**
	 * Row that the next create, update or remove call acts on; sync() replaces it for each row, so
	 * after a pass it holds the last pending row, or its earlier value if no row was pending.
	 */
	public WatchlistNameModel watchlistNameModel;

	/**
	 * Count of requests in progress across all instances; each request method raises it once it
	 * commits to a request and lowers it on each of its return paths, and sync() refuses to start
	 * while it is above zero.
	 */
	static private int mSyncCount = 0;
	
	public RestWatchlistName(Context context) {
		mContext = context;
		watchlistNameModel = new WatchlistNameModel();
	}

	private String serverLocation() {
		return RestSettings.serverLocation(mContext);
	}
	
	/**
	 * Set for the length of one sync() pass; because it is static, it blocks a pass from any
	 * instance, not only this one.
	 */
	public static boolean isSyncing = false;
	/**
	 * Returns at once if a request is already counted or another pass is running. Example: a row
	 * with status 10 and server_id 0 goes to update(), which hands it on to create().
	 */
	public void sync() {
		if (mSyncCount > 0) {
			Log.i(TAG, "Syncing in progress. Return.");
			return;
		} else if (isSyncing) {
			Log.i(TAG, "Syncing in progress. Return.");
			return;
		}		
		else Log.i(TAG, "Begin to sync");
		isSyncing = true;
        DBAdapter db = new DBAdapter(mContext);
        db.open();
        // Status values 0, 10 and 20 come from ServerStatus; rows that are already CREATED,
        // UPDATED or DELETED are not selected.
        Cursor cursor = db.rawQuery("SELECT * FROM watchlist_name WHERE server_status IN (" 
        		+ ServerStatus.PENDING_CREATE 
        		+ "," + ServerStatus.PENDING_UPDATE 
        		+ "," + ServerStatus.PENDING_DELETE 
        		+ ")");
        if (cursor.moveToFirst()) {
        	do {
        		// Only _id, name, server_id and server_status are read from the row, so sort_order
        		// and is_news_notification keep whatever a new WatchlistNameModel holds when the
        		// request is built.
        		WatchlistNameModel model = new WatchlistNameModel();
        		model.id = cursor.getInt(cursor.getColumnIndex("_id"));
        		model.name = cursor.getString(cursor.getColumnIndex("name"));
        		model.server_id = cursor.getInt(cursor.getColumnIndex("server_id"));
        		model.server_status = cursor.getInt(cursor.getColumnIndex("server_status"));
        		// The request methods take their input from this field, so it has to be assigned
        		// before the dispatch below.
        		watchlistNameModel = model;
        		if (model.server_status == ServerStatus.PENDING_CREATE) create();
        		else if (model.server_status == ServerStatus.PENDING_UPDATE) update();
        		else if (model.server_status == ServerStatus.PENDING_DELETE) remove();
        	} while (cursor.moveToNext());
        }
        // The cursor and database stay open until every row's blocking request has finished.
        cursor.close();
        db.close();
        isSyncing = false;
        Log.i(TAG, "Sync done");
	}
	
	/**
	 * Gson target for the list reply; the JSON object's data array fills this list.
	 */
	public class ResponseData {
		public List<WatchlistNameModel> data;
	}
	
	/**
	 * POSTs the name, the local _id as list_id and sort_order, then stores the id the server
	 * returns as server_id and marks the row CREATED.
	 */
	public void create() {
		Log.i(TAG, "Create watchlist Name");
		Log.i(TAG, "ID: " + watchlistNameModel.id);
		Log.i(TAG, "Name: " + watchlistNameModel.name);
		// A null or empty name returns before the counter is raised and leaves the row pending for
		// the next sync.
		if (watchlistNameModel.name == null || watchlistNameModel.name.equals("")) {
			return;
		}
		mSyncCount ++;
		// A new User is built for each request so that the current user id and access token are
		// used.
		user = new User(mContext);
		UserModel userModel = user.getUserModel();
		// For user id 7 the path ends in /7/watchlist_name; serverLocation() supplies the part
		// before it.
		String urlString = this.serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/watchlist_name";
		FormBody body = new FormBody.Builder()
				.add("name", watchlistNameModel.name)
				.add("list_id", String.valueOf(watchlistNameModel.id))
				.add("sort_order", String.valueOf(watchlistNameModel.sort_order))
				.build();

		Request request = new Request.Builder()
			.url(urlString)
			.post(body)
			.addHeader("Token", userModel.accessToken)
			.build();
		
		OkHttpClient client = new OkHttpClient();
		try {
			Response response = client.newCall(request).execute();
			
			// A non-2xx reply, or any 2xx other than 200, leaves the row untouched so it stays
			// pending.
			if (!response.isSuccessful()) {
				response.close();
				mSyncCount --;
				return;
			}

			if (response.code() != 200) {
				mSyncCount --;
				return;
			}

		    String responseBody = response.body().string();
		    
		    Gson gson = new Gson();
		    // The reply is read as a watchlist name whose id is the new server-side id, not the
		    // local _id.
		    WatchlistNameModel model = gson.fromJson(responseBody, WatchlistNameModel.class);
		    Log.i(TAG, "WatchlistName ID: " + String.valueOf(model.id));

	        DBAdapter db = new DBAdapter(mContext);
			db.open();
			ContentValues args = new ContentValues();
			args.put("server_id", model.id);
			args.put("server_status", ServerStatus.CREATED);
		    // The row is matched on the local _id held in watchlistNameModel, not on the parsed
		    // reply.
		    db.update("watchlist_name", args, "_id = " + watchlistNameModel.id, null);

	        db.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mSyncCount --;
	}
	
	/**
	 * Same flow as create() through the Apache client, but sort_order is not sent.
	 */
	public void create2() {
		Log.i(TAG, "Create watchlist Name");
		Log.i(TAG, "ID: " + watchlistNameModel.id);
		Log.i(TAG, "Name: " + watchlistNameModel.name);
		if (watchlistNameModel.name == null || watchlistNameModel.name.equals("")) {
			return;
		}
		mSyncCount ++;
		user = new User(mContext);
		UserModel userModel = user.getUserModel();
		HttpClient client = new MyEasyHttpClient();
		HttpPost httppost 
		= new HttpPost(serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/watchlist_name");
		httppost.addHeader("Token", userModel.accessToken);

		// Add your data
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("name", watchlistNameModel.name));
		nameValuePairs.add(new BasicNameValuePair("list_id", String.valueOf(watchlistNameModel.id)));
		try {
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			// Execute HTTP Post Request
			HttpResponse response = client.execute(httppost);
		    // The body is read before the status check, so it is logged even for an error reply.
		    String responseBody = EntityUtils.toString(response.getEntity(), "UTF-8");
		    MyLog.d(TAG, responseBody);
			if (response.getStatusLine().getStatusCode() != 200) {
				mSyncCount --;
				return;
			}
		    
		    Gson gson = new Gson();
		    WatchlistNameModel model = gson.fromJson(responseBody, WatchlistNameModel.class);
		    Log.i(TAG, "WatchlistName ID: " + String.valueOf(model.id));

	        DBAdapter db = new DBAdapter(mContext);
			db.open();
			ContentValues args = new ContentValues();
			args.put("server_id", model.id);
			args.put("server_status", ServerStatus.CREATED);
		    db.update("watchlist_name", args, "_id = " + watchlistNameModel.id, null);
	        db.close();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		
		mSyncCount --;
	}
	
	/**
	 * Deletes the local row only after the server confirms the delete; a row that never got a
	 * server_id is deleted locally with no request at all.
	 */
	public void remove() {
		// A server_id of 0 means the server never received this name, so there is nothing to
		// delete remotely.
		if (watchlistNameModel.server_id == 0) {
	        DBAdapter db = new DBAdapter(mContext);
			db.open();
		    db.delete("watchlist_name", "_id = " + watchlistNameModel.id, null);
	        db.close();
			return;
		}
		
		Log.i(TAG, "Remove watchlist Name");
		mSyncCount ++;
		user = new User(mContext);
		UserModel userModel = user.getUserModel();
		// For user 7 and server_id 42 the path ends in /7/watchlist_name/42.
		String urlString = this.serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/watchlist_name" + "/" + watchlistNameModel.server_id;

		Request request = new Request.Builder()
			.url(urlString)
			.delete()
			.addHeader("Token", userModel.accessToken)
			.build();
		
		OkHttpClient client = new OkHttpClient();
		try {
			Response response = client.newCall(request).execute();

		    // The body is read first so it is logged even when the status checks below fail.
		    String responseBody = response.body().string();
		    MyLog.d(TAG, responseBody);

			if (!response.isSuccessful()) {
				mSyncCount --;
				return;
			}

			if (response.code() != 200) {
				mSyncCount --;
				return;
			}
		    
		    Gson gson = new Gson();
		    // A 200 reply is not enough: the JSON success flag must also be true before the local
		    // row is removed.
		    SuccessModel model = gson.fromJson(responseBody, SuccessModel.class);
		    
		    if (!model.success) {
		    	Log.e(TAG, "Delete unsuccessful.");
		    	mSyncCount --;
		    	return;
		    }
		    
	        DBAdapter db = new DBAdapter(mContext);
			db.open();
		    db.delete("watchlist_name", "_id = " + watchlistNameModel.id, null);
	        db.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mSyncCount --;
	}
	
	/**
	 * Apache-client version of remove(), with the same server_id 0 shortcut and the same
	 * success-flag check.
	 */
	public void remove2() {
		if (watchlistNameModel.server_id == 0) {
	        DBAdapter db = new DBAdapter(mContext);
			db.open();
		    db.delete("watchlist_name", "_id = " + watchlistNameModel.id, null);
	        db.close();
			return;
		}
		
		Log.i(TAG, "Remove watchlist Name");
		mSyncCount ++;
		user = new User(mContext);
		UserModel userModel = user.getUserModel();
		HttpClient client = new MyEasyHttpClient();
		HttpDelete httpDelete =
			new HttpDelete(serverLocation() 
						 + "/api/v" + SettingsActivity.API_VERSION 
						 + "/" + userModel.id 
						 + "/watchlist_name/" + watchlistNameModel.server_id);
		MyLog.d(TAG, serverLocation() 
		 + "/api/v" + SettingsActivity.API_VERSION 
		 + "/" + userModel.id 
		 + "/watchlist_name/" + watchlistNameModel.server_id);
		httpDelete.addHeader("Token", userModel.accessToken);

		try {
			// Execute HTTP Delete Request
			HttpResponse response = client.execute(httpDelete);
		    String responseBody = EntityUtils.toString(response.getEntity(), "UTF-8");
		    MyLog.d(TAG, responseBody);

			if (response.getStatusLine().getStatusCode() != 200) {
				mSyncCount --;
				return;
			}
		    
		    Gson gson = new Gson();
		    SuccessModel model = gson.fromJson(responseBody, SuccessModel.class);
		    
		    if (!model.success) {
		    	Log.e(TAG, "Delete unsuccessful.");
		    	mSyncCount --;
		    	return;
		    }
		    
	        DBAdapter db = new DBAdapter(mContext);
			db.open();
		    db.delete("watchlist_name", "_id = " + watchlistNameModel.id, null);
	        db.close();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}
		
		mSyncCount --;
	}

	/**
	 * Read only by update2(), where it decides whether is_news_notification is sent; update()
	 * always sends that field.
	 */
	public boolean updateNewsNotification = false;
	
	/**
	 * PUTs the name and is_news_notification to the row's server id and marks the row UPDATED once
	 * the reply's success flag is true.
	 */
	public void update() {
		
		// Without a server_id there is nothing to update, so the row is created instead; on
		// success it ends up CREATED rather than UPDATED.
		if (watchlistNameModel.server_id == 0) {
			create();
			return;
		}
		
		Log.i(TAG, "Update watchlist name");
		mSyncCount ++;
		user = new User(mContext);
		UserModel userModel = user.getUserModel();
		String urlString = this.serverLocation()
						 + "/api/v"
						 + SettingsActivity.API_VERSION
						 + "/"
						 + userModel.id
						 + "/watchlist_name"
						 + "/"
						 + watchlistNameModel.server_id;
		FormBody body = new FormBody.Builder()
				.add("name", String.valueOf(watchlistNameModel.name))
				.add("is_news_notification", String.valueOf(watchlistNameModel.is_news_notification))
				.build();
		
		Request request = new Request.Builder()
			.url(urlString)
			.put(body)
			.addHeader("Token", userModel.accessToken)
			.build();
		
		OkHttpClient client = new OkHttpClient();
		try {
			Response response = client.newCall(request).execute();
			
		    String responseBody = response.body().string();
		    MyLog.d(TAG, responseBody);
			
			// Both tests are combined here, so a 2xx other than 200 also counts as failure and the
			// row stays pending.
			if (!response.isSuccessful() || response.code() != 200) {
				Log.e(TAG, "Error: response code " + response.code());
				mSyncCount --;
				return;
			}

		    Gson gson = new Gson();
		    SuccessModel model = gson.fromJson(responseBody, SuccessModel.class);
		    
		    if (!model.success) {
		    	Log.e(TAG, "Failed to update.");
		    	mSyncCount --;
		    	return;
		    }
		    
	        DBAdapter db = new DBAdapter(mContext);
			db.open();
			ContentValues args = new ContentValues();
			args.put("server_status", ServerStatus.UPDATED);
			
		    db.update("watchlist_name", args, "_id = " + watchlistNameModel.id, null);
	        db.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mSyncCount --;
	}

	
	/**
	 * Apache-client version of update(); the form holds the name and, only when
	 * updateNewsNotification is set, is_news_notification.
	 */
	public void update2() {
		
		if (watchlistNameModel.server_id == 0) {
			create();
			return;
		}
		
		Log.i(TAG, "Update watchlist name");
		mSyncCount ++;
		user = new User(mContext);
		UserModel userModel = user.getUserModel();
		HttpClient client = new MyEasyHttpClient();
		HttpPut httpPut =
				new HttpPut(serverLocation() 
						+ "/api/v" + SettingsActivity.API_VERSION 
						+ "/" + userModel.id 
						+ "/watchlist_name" 
						+ "/" + watchlistNameModel.server_id);
		MyLog.d(TAG, serverLocation() 
				+ "/api/v" + SettingsActivity.API_VERSION 
				+ "/" + userModel.id 
				+ "/watchlist_name" 
				+ "/" + watchlistNameModel.server_id);
		httpPut.addHeader("Token", userModel.accessToken);
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
		nameValuePairs.add(new BasicNameValuePair("name", String.valueOf(watchlistNameModel.name)));
		if (updateNewsNotification) {
			nameValuePairs.add(new BasicNameValuePair("is_news_notification"
					, String.valueOf(watchlistNameModel.is_news_notification)));			
		}
		
		try {
			httpPut.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			// Execute HTTP Put Request
			HttpResponse response = client.execute(httpPut);
		    String responseBody = EntityUtils.toString(response.getEntity(), "UTF-8");
		    MyLog.d(TAG, responseBody);
			
			if (response.getStatusLine().getStatusCode() != 200) {
				Log.e(TAG, "Error: response code " + response.getStatusLine().getStatusCode());
				mSyncCount --;
				return;
			}

		    Gson gson = new Gson();
		    SuccessModel model = gson.fromJson(responseBody, SuccessModel.class);
		    
		    if (!model.success) {
		    	Log.e(TAG, "Failed to update.");
		    	mSyncCount --;
		    	return;
		    }
		    
	        DBAdapter db = new DBAdapter(mContext);
			db.open();
			ContentValues args = new ContentValues();
			args.put("server_status", ServerStatus.UPDATED);
			
		    db.update("watchlist_name", args, "_id = " + watchlistNameModel.id, null);
	        db.close();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
		}

		mSyncCount --;
	}

	/**
	 * Sends all the given models in one PUT to the plural watchlist_names path, serialized by Gson
	 * as a JSON array in the data form field. Each model's local row is marked UPDATED only if the
	 * whole batch succeeds; an empty list sends "[]" and changes no rows.
	 */
	public void update_batch(List<WatchlistNameModel> models) {
		
		Log.i(TAG, "Update watchlist name");
		mSyncCount ++;
		user = new User(mContext);
		UserModel userModel = user.getUserModel();
		String urlString = this.serverLocation()
						 + "/api/v"
						 + SettingsActivity.API_VERSION
						 + "/"
						 + userModel.id
						 + "/watchlist_names";
		FormBody body = new FormBody.Builder()
				.add("data", new Gson().toJson(models))
				.build();
		
		Request request = new Request.Builder()
			.url(urlString)
			.put(body)
			.addHeader("Token", userModel.accessToken)
			.build();
		
		OkHttpClient client = new OkHttpClient();
		try {
			Response response = client.newCall(request).execute();
			
		    String responseBody = response.body().string();
		    MyLog.d(TAG, responseBody);
			
			if (!response.isSuccessful() || response.code() != 200) {
				Log.e(TAG, "Error: response code " + response.code());
				mSyncCount --;
				return;
			}

		    Gson gson = new Gson();
		    SuccessModel model = gson.fromJson(responseBody, SuccessModel.class);
		    
		    if (!model.success) {
		    	Log.e(TAG, "Failed to update.");
		    	mSyncCount --;
		    	return;
		    }
		    
	        DBAdapter db = new DBAdapter(mContext);
			db.open();
			ContentValues args = new ContentValues();
			args.put("server_status", ServerStatus.UPDATED);
			
			// One update per model, matched on its local id; the same args are reused for every
			// row.
			for (WatchlistNameModel nameModel : models) {
			    db.update("watchlist_name", args, "_id = " + nameModel.id, null);				
			}
	        db.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		mSyncCount --;
	}

	/**
	 * Pushes pending changes through sync() before fetching, so local edits reach the server
	 * first. Returns null on a non-200 reply, a failed request or a parse error; otherwise it
	 * returns the data list from the reply.
	 */
	public List<WatchlistNameModel> getList() {
		// If another pass is already running, this returns at once, so pending rows may not be
		// pushed before the fetch.
		sync();
		List<WatchlistNameModel> watchlistNameModels = null;
		Log.i(TAG, "Get watchlist names");
		
		user = new User(mContext);
		UserModel userModel = user.getUserModel();
		String urlString = this.serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/watchlist_name";

		Request request = new Request.Builder()
			.url(urlString)
			.get()
			.addHeader("Token", userModel.accessToken)
			.build();
		
		OkHttpClient client = new OkHttpClient();
		try {
			Response response = client.newCall(request).execute();

			if (!response.isSuccessful()) {
				response.close();
				return null;
			}

			if (response.code() != 200) {
				response.close();
				return null;
			}

		    String responseBody = response.body().string();
		    MyLog.i(TAG, "watchlistnames responseBody: " + responseBody);

		    Gson gson = new Gson();
		    ResponseData responseData = gson.fromJson(responseBody, ResponseData.class);

		    watchlistNameModels = responseData.data;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return watchlistNameModels;
	}
	
	/**
	 * Apache-client version of getList(); on a non-200 reply or any caught failure it returns the
	 * empty list built here, where getList() returns null.
	 */
	public List<WatchlistNameModel> getList2() {

		sync();
		List<WatchlistNameModel> watchlistNameModels = new ArrayList<WatchlistNameModel>();
		Log.i(TAG, "Get watchlist names");
		
		user = new User(mContext);
		UserModel userModel = user.getUserModel();
		HttpClient client = new MyEasyHttpClient();
		HttpGet httpGet
		= new HttpGet(serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/watchlist_name");
		httpGet.addHeader("Token", userModel.accessToken);

		try {
			// Execute HTTP Get Request
			HttpResponse response = client.execute(httpGet);
		    String responseBody = EntityUtils.toString(response.getEntity(), "UTF-8");
		    MyLog.d(TAG, responseBody);
			
			// A non-200 reply returns the empty list without parsing the body.
			if (response.getStatusLine().getStatusCode() != 200) {
				Log.e(TAG, "Error: response code " + response.getStatusLine().getStatusCode());
				return watchlistNameModels;
			}

		    Gson gson = new Gson();
		    ResponseData responseData = gson.fromJson(responseBody, ResponseData.class);

		    watchlistNameModels = responseData.data;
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

}
