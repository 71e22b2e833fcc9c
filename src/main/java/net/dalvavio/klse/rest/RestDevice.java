/*
 * Reports this device's push token, app and OS details, login and sync flags to the server as
 * form-encoded POSTs. Three senders exist: update() uses OkHttp against the versioned per-user
 * device endpoint, update2() posts a similar field set to the same endpoint through Apache
 * HttpClient, and updateDevice() posts to the older "/device/" endpoint only for logged-out
 * devices with a push token. The two background wrappers just run update() off the calling thread,
 * since every sender blocks on its network call. When update() gets a 409, it takes a replacement
 * uuid from the response, sets the static DeviceHelper.uniqueID and, if the uuid is not blank,
 * saves it to shared preferences. Failures are printed and swallowed, and no method returns a
 * result.
 */
package net.dalvavio.klse.rest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.SyncController;
import net.dalvavio.klse.helper.DeviceHelper;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.HttpClientUtils;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Keeps only the Context that device data, settings and preferences are read from; each send
 * builds its own HTTP client, so no connection state lives between calls.
 */
public class RestDevice {
    String TAG = "RestDevice";
    private User user;

    Context mContext;
    public static boolean isSyncing = false;

    public RestDevice(Context context) {
        this.mContext = context;
    }

    /**
     * Read on every call instead of cached, so a changed server setting applies to the next
     * request.
     */
    private String serverLocation() {
        return RestSettings.serverLocation(mContext);
    }

    /**
     * Uses the shared thread-pool executor instead of AsyncTask's default serial one, so this send
     * does not wait behind other queued tasks; update() runs whether or not the user is logged in.
     */
    public void updateDeviceInBackground() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {

                if (UserModel.isLogin(mContext)) {
                    update();

                } else {
                    update();
                }

                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Starts a new plain thread on each call, so two quick calls send two concurrent requests.
     */
    public void updateInBackground() {
        MyLog.i(TAG, "Update device in background");
        Thread networkThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (UserModel.isLogin(mContext)) {
                    update();

                } else {
                    update();
                }

            }
        });
        networkThread.start();
    }

    /**
     * Blocks on OkHttp's synchronous execute(), so it must run off the main thread, as the two
     * wrappers above do; the login check only logs and does not stop a logged-out send.
     */
    public void update() {

        if (!UserModel.isLogin(mContext)) {
            Log.i(TAG, "User is not login.");
        }

        // Skips everything when the location is empty or has no scheme; "https" also starts with
        // "http" and passes.
        if (!serverLocation().startsWith("http")) {
            return;
        }

        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        String url = serverLocation() + "/api/v"+ SettingsActivity.API_VERSION+"/" + userModel.id + "/device/v2";

        String vkey_old = Helper.sha256(DeviceHelper.getPushToken(mContext) + SyncController.secret_word);
        // SHA-256 over push token, UUID and SyncController.secret_word joined with no separator,
        // sent as vkey2 next to the token and uuid it covers.
        String vkey2 = Helper.sha256(DeviceHelper.getPushToken(mContext) + DeviceHelper.getUUID(mContext) + SyncController.secret_word);

        // Boolean flags go as "1" or "0"; is_sandbox is "2" only when the running package is the
        // dev package, else "0".
        FormBody formBody = new FormBody.Builder()
                .add("device_token", DeviceHelper.getPushToken(mContext))
                .add("old_device_token", DeviceHelper.getOldPushToken(mContext))
                .add("os_type_id", DeviceHelper.getTokenOs(mContext))
                .add("os_version", DeviceHelper.getAndroidVersion())
                .add("app_version", DeviceHelper.getAppVersionName(mContext))
                .add("app_version_code", String.valueOf(DeviceHelper.getAppVersionCode(mContext)))
                .add("is_login", String.valueOf(UserModel.isLogin(mContext) ? 1 : 0))
                .add("is_sync", String.valueOf(RestSettings.isSyncEnabled(mContext) ? 1 : 0)) // 0, 1
                .add("device_manufacturer", DeviceHelper.getManufacturer())
                .add("device_model", DeviceHelper.getModel())
                .add("uuid", DeviceHelper.getUUID(mContext))
                .add("vkey2", vkey2)
                .add("is_sandbox", mContext.getPackageName().equals("net.dalvavio.klse.dev") ? "2" : "0")
                .add("gms", String.valueOf(Helper.isGmsAvailable(mContext) ? 1 : 0))
                .add("hms", String.valueOf(Helper.isHmsAvailable(mContext) ? 1 : 0))
                .build();

        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(formBody);

        // Logged-out users have no access token, so their request carries no Token header.
        if (userModel.accessToken != null) {
            builder.addHeader("Token", userModel.accessToken);
        }

        Request request = builder.build();

        OkHttpClient client = new OkHttpClient();

        Response response;

        try {

            response = client.newCall(request).execute();
            // string() reads the whole body and closes it, so the response needs no separate
            // close.
            String responseString = response.body().string();

            MyLog.d(TAG, responseString);

            // Every non-200 code ends the call here; a 200 body is only logged.
            if (response.code() != 200) {
                Log.e(TAG, "Error: response code " + response.code());

                // A 409 body is read as a JSON object; a non-object body fails the cast and lands
                // in the generic catch below.
                if (response.code() == 409) {

                    JSONTokener tokener = new JSONTokener(responseString);
                    JSONObject rootedObj = (JSONObject) tokener.nextValue();
                    // optString gives "" for a missing key, and the static field takes that value
                    // before the blank check, so only saving is skipped for a blank uuid.
                    DeviceHelper.uniqueID = rootedObj.optString("uuid");

                    MyLog.d(TAG, "returned uuid: " + DeviceHelper.uniqueID);

                    if (DeviceHelper.uniqueID == null || DeviceHelper.uniqueID.trim().equals("")) {
                        MyLog.d(TAG, "Not updating UUID");
                    } else {
                        // The file name and the key are both "PREF_UNIQUE_ID"; apply() writes
                        // asynchronously.
                        SharedPreferences sharedPref = mContext.getSharedPreferences("PREF_UNIQUE_ID", mContext.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putString("PREF_UNIQUE_ID", DeviceHelper.uniqueID);
                        editor.apply();
                    }

                }
                return;
            }

        } catch (IOException e) {
            // Network, JSON and any other errors are only printed, so callers cannot tell a failed
            // send from a sent one.
            e.printStackTrace();

        } catch (JSONException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Posts to the same URL as update() but adds a vkey field (SHA-256 of token plus secret word),
     * sends is_sandbox only for the dev package, omits gms and hms, and skips the "http" prefix
     * check.
     */
    public void update2() {

        if (!UserModel.isLogin(mContext)) {
            Log.i(TAG, "User is not login.");
        }

        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        HttpClient httpClient = HttpClientBuilder.create().build();
        HttpPost httpPost = new HttpPost(serverLocation() + "/api/v"+ SettingsActivity.API_VERSION+"/" + userModel.id + "/device/v2");

        if (userModel.accessToken != null) {
            httpPost.addHeader("Token", userModel.accessToken);
        }

        // The 2 is only an initial capacity; the list grows to hold all fields.
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

        String vkey = Helper.sha256(DeviceHelper.getPushToken(mContext) + SyncController.secret_word);

        String vkey2 = Helper.sha256(DeviceHelper.getPushToken(mContext) + DeviceHelper.getUUID(mContext) + SyncController.secret_word);

        nameValuePairs.add(new BasicNameValuePair("vkey", vkey));
        nameValuePairs.add(new BasicNameValuePair("device_token", DeviceHelper.getPushToken(mContext)));
        nameValuePairs.add(new BasicNameValuePair("old_device_token", DeviceHelper.getOldPushToken(mContext)));
        nameValuePairs.add(new BasicNameValuePair("os_type_id", DeviceHelper.getTokenOs(mContext)));
        nameValuePairs.add(new BasicNameValuePair("os_version", DeviceHelper.getAndroidVersion()));
        nameValuePairs.add(new BasicNameValuePair("app_version", DeviceHelper.getAppVersionName(mContext)));
        nameValuePairs.add(new BasicNameValuePair("app_version_code", String.valueOf(DeviceHelper.getAppVersionCode(mContext))));
        nameValuePairs.add(new BasicNameValuePair("is_login", String.valueOf(UserModel.isLogin(mContext) ? 1 : 0)));
        nameValuePairs.add(new BasicNameValuePair("is_sync", String.valueOf(RestSettings.isSyncEnabled(mContext) ? 1 : 0))); // 0, 1
        nameValuePairs.add(new BasicNameValuePair("device_manufacturer", DeviceHelper.getManufacturer()));
        nameValuePairs.add(new BasicNameValuePair("device_model", DeviceHelper.getModel()));
        nameValuePairs.add(new BasicNameValuePair("uuid", DeviceHelper.getUUID(mContext)));
        nameValuePairs.add(new BasicNameValuePair("vkey2", vkey2));

        if (mContext.getPackageName().equals("net.dalvavio.klse.dev")) {
            nameValuePairs.add(new BasicNameValuePair("is_sandbox", "2"));
        }

        try {
            // If encoding fails, the error is printed and the post still goes out without this
            // form body.
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            HttpResponse response = httpClient.execute(httpPost);
            String responseString = EntityUtils.toString(response.getEntity(), "UTF-8");

            MyLog.d(TAG, responseString);

            if (response.getStatusLine().getStatusCode() != 200) {
                Log.e(TAG, "Error: response code " + response.getStatusLine().getStatusCode());
                return;
            }
            // A body that is not valid JSON for SuccessModel raises JsonSyntaxException, which the
            // catch below prints.
            SuccessModel successModel = new Gson().fromJson(responseString, SuccessModel.class);

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return on a non-200 code, so the client is
            // always closed.
            HttpClientUtils.closeQuietly(httpClient);
        }
    }

    /**
     * Sends only when the push token is non-empty and the user is logged out, and posts to
     * "/device/?a=update_device" with a different field set.
     */
    public void updateDevice() {

        if (DeviceHelper.getPushToken(mContext).equals("")) {
            Log.i(TAG, "Push Token is empty.");
            return;
        }

        // Because logged-in users return here, is_login in this request is always "0".
        if (UserModel.isLogin(mContext)) {
            Log.i(TAG, "User is login.");
            return;
        }

        String url = serverLocation() + "/device/?a=update_device";
        MyLog.d(TAG, url);
        HttpClient httpClient = HttpClientBuilder.create().build();
        HttpPost httpPost = new HttpPost(url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

        // This endpoint uses MD5 of push token plus secret word, not the SHA-256 keys of the other
        // senders.
        String vkey= Helper.md5(DeviceHelper.getPushToken(mContext) + SyncController.secret_word);

        nameValuePairs.add(new BasicNameValuePair("device_token", DeviceHelper.getPushToken(mContext)));
        nameValuePairs.add(new BasicNameValuePair("old_device_token", DeviceHelper.getOldPushToken(mContext)));
        // os_type_id is fixed at "1" here instead of coming from DeviceHelper.getTokenOs.
        nameValuePairs.add(new BasicNameValuePair("os_type_id", String.valueOf(1)));
        nameValuePairs.add(new BasicNameValuePair("os_version", DeviceHelper.getAndroidVersion()));
        nameValuePairs.add(new BasicNameValuePair("app_version", DeviceHelper.getAppVersionName(mContext)));
        nameValuePairs.add(new BasicNameValuePair("is_login", String.valueOf(UserModel.isLogin(mContext) ? 1 : 0)));
        nameValuePairs.add(new BasicNameValuePair("is_sync", String.valueOf(RestSettings.isSyncEnabled(mContext) ? 1 : 0))); // 0, 1
        nameValuePairs.add(new BasicNameValuePair("vkey", vkey));
        nameValuePairs.add(new BasicNameValuePair("device_manufacturer", DeviceHelper.getManufacturer()));
        nameValuePairs.add(new BasicNameValuePair("device_model", DeviceHelper.getModel()));

        try {
            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            HttpResponse response = httpClient.execute(httpPost);
            String responseString = EntityUtils.toString(response.getEntity(), "UTF-8");

            MyLog.d(TAG, responseString);

            // Non-200 codes are logged; a 200 body is only logged and not parsed.
            if (response.getStatusLine().getStatusCode() != 200) {
                Log.e(TAG, "Error: response code " + response.getStatusLine().getStatusCode());
                return;
            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            // There is no catch-all here as in update2(), so other runtime exceptions reach the
            // caller after finally closes the client.
            e.printStackTrace();
        } finally {
            HttpClientUtils.closeQuietly(httpClient);
        }
    }
}
