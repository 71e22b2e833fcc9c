/*
 * Reads and writes per-user settings on the server under the logged-in user's "user_setting" path,
 * sending the access token in a "Token" header. All three request methods block the calling
 * thread, and updateInBackground runs update on a new thread. Each method returns early, with null
 * or nothing, when the user is not logged in or has no access token, and each stores the last HTTP
 * status in responseStatus. getList and getList2 fetch the same list, one through OkHttp and one
 * through an Apache HttpClient, and both parse it through ResponseData.
 */
package net.dalvavio.klse.rest;

import android.content.Context;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.List;
import java.util.Vector;

import net.dalvavio.klse.MyEasyHttpClient;
import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.UserSetting;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.util.EntityUtils;

public class RestUserSetting {
    private User user;
    Context mContext;
    String TAG = "RestUserSetting";

    private static int mSyncCount = 0;
    public static boolean isSyncing = false;

    /**
     * HTTP status of the latest response this instance received; it stays unchanged when a method
     * returns before sending or when the request throws before a response arrives.
     */
    public int responseStatus;

    public RestUserSetting(Context c) {
        this.mContext = c;
    }

    /**
     * The base URL comes from RestSettings, not from the SettingsActivity.apiHost used by
     * RestUser.
     */
    private String serverLocation() {
        String serverLocation = RestSettings.serverLocation(mContext);
        return serverLocation;
    }

    /**
     * The outcome is not reported to the caller; responseStatus is written from the new thread.
     */
    public void updateInBackground(final String name, final String value) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                update(name, value);
            }
        });
        thread.start();
    }

    /**
     * Synchronous fetch of all settings, so it must not run on the main thread. It returns null
     * when logged out, without a token, for a non-200 status, or on an I/O or JSON error.
     */
    public List<UserSetting> getList()  {
        if (!UserModel.isLogin(mContext)) {
            return null;
        }
        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        if (userModel.accessToken == null) {
            return null;
        }

        // Formatting an empty parameter list gives an empty string, so the URL ends with a bare
        // "?".
        String param = URLEncodedUtils.format( new Vector<NameValuePair>(), (String) null);

        String url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION
                + "/" + userModel.id + "/user_setting?" + param;

        MyLog.d(TAG, url);
        Request request = new Request.Builder()
                .url(url)
                .get().addHeader("Token", userModel.accessToken)
                .build();
        try {
            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(request).execute();
            // The body is read before the status check so that error responses are logged as well.
            String result = response.body().string();
            MyLog.d(TAG, result);

            responseStatus = response.code();
            if (response.code() != 200) {
                Log.e(TAG, "Error: response code " + response.code());
                return null;
            }
            // Dates inside the settings are parsed with the pattern yyyy-MM-dd.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            return gson.fromJson(result, ResponseData.class).data;

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        // Reached only after one of the exceptions above was caught and printed.
        return null;
    }

    /**
     * Sends the same request as getList, but through MyEasyHttpClient and an Apache HttpGet, and
     * decodes the body as UTF-8.
     */
    public List<UserSetting> getList2()  {
        if (!UserModel.isLogin(mContext)) {
            return null;
        }
        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        if (userModel.accessToken == null) {
            return null;
        }

        String param = URLEncodedUtils.format( new Vector<NameValuePair>(), (String) null);

        HttpClient httpClient = new MyEasyHttpClient();
        String url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION
                + "/" + userModel.id + "/user_setting?" + param;

        MyLog.d(TAG, url);
        HttpGet httpGet = new HttpGet(url);
        httpGet.addHeader("Token", userModel.accessToken);
        try {
            HttpResponse response = httpClient.execute(httpGet);
            String result = EntityUtils.toString(response.getEntity(), "UTF-8");
            MyLog.d(TAG, result);

            responseStatus = response.getStatusLine().getStatusCode();
            if (response.getStatusLine().getStatusCode() != 200) {
                Log.e(TAG, "Error: response code " + response.getStatusLine().getStatusCode());
                return null;
            }
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
            return gson.fromJson(result, ResponseData.class).data;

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
     * Posts one setting as the form fields name and value. It is synchronous, so callers on the UI
     * thread go through updateInBackground. It returns nothing in every case; only responseStatus
     * shows the result.
     */
    public void update(String name, String value)  {
        if (!UserModel.isLogin(mContext)) {
            return;
        }
        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        if (userModel.accessToken == null) {
            return;
        }

        String url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION
                        + "/" + userModel.id + "/user_setting";
        MyLog.i(TAG, url);

        // FormBody form-encodes both fields, so callers pass raw, unencoded strings.
        FormBody formBody = new FormBody.Builder()
                .add("name", name)
                .add("value", value)
                .build();

        Request request = new Request.Builder()
                .url(url)
                .post(formBody)
                .addHeader("Token", userModel.accessToken)
                .build();

        try {
            OkHttpClient client = new OkHttpClient();
            Response response = client.newCall(request).execute();
            responseStatus = response.code();
            String result = response.body().string();
            MyLog.d(TAG, result);
            // A non-200 status stops here after logging; its body was already read and logged
            // above.
            if (responseStatus != 200) {
                Log.e(TAG, "Error: response code " + responseStatus);
                return;
            }
            Gson gson = new Gson();
            boolean success = gson.fromJson(result, SuccessModel.class).success;

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return;
    }

    /**
     * JSON wrapper whose data array holds the settings; both getList and getList2 parse into it.
     */
    public class ResponseData {
        public List<UserSetting> data;
    }

}
