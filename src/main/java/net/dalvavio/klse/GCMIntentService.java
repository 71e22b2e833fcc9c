/*
 * Receives push messages from Google Cloud Messaging and turns them into local notifications, and
 * keeps the server informed when the device's push registration ID changes. An incoming bundle
 * must carry a msg string, and a numeric type field decides how it is shown.
 * updatePushIdInBackground reads the current and previous IDs from default shared preferences and
 * posts both, with a SHA-256 check value, to the API host. It clears the stored old ID once the
 * server answers 1, and then asks PriceAlertActivity to check for a resync.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.gcm.GcmListenerService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.alert.AndroidNotification;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;

import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.message.BasicNameValuePair;

public class GCMIntentService extends GcmListenerService {
	private static final String TAG = "===GCMIntentService===";
	
	@Override
    public void onMessageReceived(String from, Bundle data) {
        super.onMessageReceived(from, data);
        
        // A bundle without msg is logged and dropped before any notification is built.
        if(data.getString("msg")==null) {
        	Log.e(TAG, "null msg");
        	return;
        }
        
        MyLog.d(TAG, "new message= " + data.getString("msg"));
        
        String message = data.getString("msg");
        String titleBar = data.getString("title");
        int typeNumber = Helper.parseInt(data.getString("type"));
        
        MyLog.d(TAG, "type: " + String.valueOf(typeNumber));
        AndroidNotification notification = new AndroidNotification(this);
        
        // Type 1 gives a plain message notification and type 2 is received silently. Every other
        // value goes to an alert notification that is also given the full bundle.
        switch (typeNumber) {
			case 1:				
				notification.sendNotificationMessage(titleBar, message);
				break;
			case 2:
				break;
			default:
				notification.sendAlertNotification(titleBar, message, data);
				break;
        }        
    }
	
	public static void updatePushIdInBackground(final Context mContext) {
        new AsyncTask<Object, String, Boolean>() {
        // Preferences are looked up when the task object is created, on the calling thread, and
        // then read from the background thread.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext.getApplicationContext());

           @Override
           protected Boolean doInBackground(Object... params) {
           	
        	   String pushId = prefs.getString(SettingsActivity.PROPERTY_REGISTRATION_ID, "");
        	   String oldPushId = prefs.getString(SettingsActivity.PROPERTY_OLD_REGISTRATION_ID, "");
        	   
        	   // An empty old ID means no change is pending, so nothing is sent; the same holds
        	   // when the old and new IDs match.
        	   if(oldPushId.equals("") ) {
        		   Log.i("GCM", "No old ID found. return.");
        		   return false;
        	   }
        	   
        	   if(oldPushId.equals(pushId) ) {
        		   Log.i("GCM", "No change of push Id. return.");
        		   return false;
        	   }
        	   
        	   // The check value hashes the new ID, the old ID and the shared secret word,
        	   // concatenated in that order, so the server can rebuild it only from the same three
        	   // values.
        	   String vkey = Helper.sha256(pushId + oldPushId + SettingsActivity.secret_word);
        	   
               HttpClient httpClient = new MyEasyHttpClient();
               
        	   String url_link = SettingsActivity
           				.apiHost(mContext)
           				+ "/device/?a=update_pushId";
               
               HttpPost httpPost = new HttpPost(url_link);
               
               try {
				   List<NameValuePair> postParam = new ArrayList<NameValuePair>();
				   postParam.add(new BasicNameValuePair("pushId", pushId));
				   postParam.add(new BasicNameValuePair("oldPushId", oldPushId));
				   postParam.add(new BasicNameValuePair("vkey", vkey));
				   httpPost.setEntity(new UrlEncodedFormEntity(postParam));

				   // 	Handle response back from API
				   ResponseHandler<String> responseHandler = new BasicResponseHandler();
				   // Only the exact body 1 counts as success; BasicResponseHandler throws for a
				   // status of 300 or above, which lands in the catch blocks below.
				   final String response = httpClient.execute(httpPost, responseHandler);
				   if (response.equals("1")) {
					   Log.i("GCM", "Successfully udpate server with new RegId.");
					   
					   // remove old push_id from prefs
					   final SharedPreferences.Editor editor = prefs.edit();
					   // Clearing the old ID makes the next call stop at the empty-ID check, so a
					   // successful update is not sent again.
					   editor.putString(SettingsActivity.PROPERTY_OLD_REGISTRATION_ID, "");
			           editor.commit();
					       
					   return true;
				   } else {
					   Log.e("GCM", "Failed to udpate server with new RegId.");
					   return false;
				   }
				   
			   } catch (ClientProtocolException e) {
				   Log.e("GCM", "ClientProtocolException");
			       e.printStackTrace();
			       return null;
			   } catch (IOException e) {
				   Log.e("GCM", "IOException");
			       e.printStackTrace();			     
			       return false;
			  }
               
           }

           // Runs on the main thread after every outcome, since the Boolean result is not
           // inspected.
           @Override
           protected void onPostExecute(Boolean response) {           	
           	PriceAlertActivity.checkForResyncInBackground(mContext); 
           }
        }.execute(null, null, null);
    }
}
