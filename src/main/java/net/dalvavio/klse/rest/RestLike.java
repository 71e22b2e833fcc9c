/*
 * Sends a like action for an item, identified by id and class, to the server's per-user like
 * endpoint, and reads back the stored like for one item. Every request goes to
 * {server}/api/v{API_VERSION}/{userId}/like and sends the user's access token in a Token header.
 * The user model is read again from User on each call. The PUT comes in four forms that differ in
 * threading and reporting: update and update2 tell the caller nothing, updateAsync treats any 2xx
 * as success, and updateAsync2 needs status 200 plus a success flag in the body. get is a blocking
 * GET that returns the parsed like or null.
 */
package net.dalvavio.klse.rest;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import net.dalvavio.klse.MyEasyHttpClient;
import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.LikeModel;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class RestLike {
    Context mContext;
    String TAG = "RestLike";
    private static int mSyncCount = 0;
    public static boolean isSyncing = false;
    private User user;

    public RestLike(Context context) {
        this.mContext = context;
    }

    /**
     * Base URL for every like request; each of the five request methods appends
     * /api/v{API_VERSION}/{userId}/like to it.
     */
    private String serverLocation() {
        return RestSettings.serverLocation(mContext);
    }
    /**
     * Fire-and-forget PUT: the call is queued on OkHttp's dispatcher and the method returns at
     * once. The caller never sees the outcome; a failure only prints its stack trace and a reply
     * only has its body logged.
     */
    public void update(long id, String cls, long type) {
        UserModel userModel = new User(mContext).getUserModel();
        // Example: if API_VERSION is 1 and the user id is 7, this yields {server}/api/v1/7/like.
        String URL = this.serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/like";
        MyLog.d(TAG, URL);

        OkHttpClient client = new OkHttpClient();
        final Handler mainHandler  = new Handler(mContext.getMainLooper());

        HttpUrl.Builder url = HttpUrl.parse(URL).newBuilder();

        // The item goes as a URL-encoded form with fields id, class and type; the two longs are
        // sent as decimal strings, so id 42 becomes "42".
        FormBody formBody = new FormBody.Builder()
                .add("id", String.valueOf(id))
                .add("class", cls)
                .add("type", String.valueOf(type))
                .build();

        Request request = new Request.Builder()
                .url(URL)
                .addHeader("Token", userModel.accessToken)
                .put(formBody)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body and closes it, which releases the connection; this
                // runs on an OkHttp worker thread, not the main thread.
                final String responseString = response.body().string();

                MyLog.i(TAG, responseString);
            }
        });
    }

    /**
     * Same PUT as update, but the outcome reaches callback on the main thread. Success means only
     * a 2xx status; the body is logged, not parsed, so a 2xx reply whose JSON reports failure
     * still reaches onSuccess.
     */
    public void updateAsync(long id, String cls, long type, final Callback callback) {

        UserModel userModel = new User(mContext).getUserModel();
        String URL = this.serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/like";
        MyLog.d(TAG, URL);

        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("id", String.valueOf(id))
                .add("class", cls)
                .add("type", String.valueOf(type))
                .build();

        Request request = new Request.Builder()
                .url(URL)
                .addHeader("Token", userModel.accessToken)
                .put(formBody)
                .build();

        // OkHttp runs onFailure and onResponse on its own threads, so both post to this
        // main-looper Handler to keep callback calls on the UI thread.
        final Handler mainHandler  = new Handler(mContext.getMainLooper());

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read here on the worker thread before posting, because the posted
                // Runnable runs on the main thread, where Android rejects network reads.
                final String responseString = response.body().string();

                MyLog.d(TAG, responseString);

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // isSuccessful covers 200 through 299. A 204 reply counts as success here,
                        // while updateAsync2 reports the same reply as an error.
                        if (!response.isSuccessful()) {
                            callback.onError();
                        } else {
                            callback.onSuccess();
                        }
                    }
                });
            }
        });
    }

    /**
     * Same PUT, sent with the Apache client inside an AsyncTask. doInBackground yields true only
     * for status 200 with a JSON body whose success field is true. Any other status, an unparsable
     * body or an I/O error yields false, and onPostExecute then calls callback on the main thread.
     */
    public void updateAsync2(final long id, final String cls, final long type, final Callback callback) {
        // Run on the shared thread pool instead of the default serial executor, so this task does
        // not queue behind other AsyncTasks in the app.
        new AsyncTask<String, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(String... params) {
                UserModel userModel = new User(mContext).getUserModel();
                String URL = RestLike.this.serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/like";
                MyLog.d(TAG, URL);

                HttpClient httpClient = new MyEasyHttpClient();
                HttpPut httpPut = new HttpPut(URL);
                httpPut.addHeader("Token", userModel.accessToken);

                // Add your data
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("id", String.valueOf(id)));
                nameValuePairs.add(new BasicNameValuePair("class", cls));
                nameValuePairs.add(new BasicNameValuePair("type", String.valueOf(type)));
                try {
                    // UTF-8 is a charset every Java platform must support, so this catch is not
                    // expected to run; if it did, the PUT would go out without a body.
                    httpPut.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Execute HTTP PUT request
                HttpResponse response = null;
                try {
                    response = httpClient.execute(httpPut);
                    String responseString = EntityUtils.toString(response.getEntity(), "UTF-8");
                    MyLog.d(TAG, responseString);
                    // Only exactly 200 passes; a 201 or 204 reply returns false even though it is
                    // a 2xx status.
                    if (response.getStatusLine().getStatusCode() != 200) {
                        Log.e(TAG, "Error: response code " + response.getStatusLine().getStatusCode());
                        return false;
                    }
                    SuccessModel successModel;
                    // Gson returns null for an empty body, hence the null check; a body that is
                    // not valid JSON throws JsonSyntaxException, which is caught below.
                    successModel = new Gson().fromJson(responseString, SuccessModel.class);
                    return successModel != null && successModel.success;
                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                return false;
            }
            @Override
            protected void onPostExecute(Boolean result) {
                // result cannot be null, since doInBackground only returns a boxed true or false,
                // so this unboxing does not throw.
                if (result == true) {
                    callback.onSuccess();
                } else {
                    callback.onError();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Receives the outcome of updateAsync and updateAsync2; both deliver onSuccess or onError on
     * the main thread.
     */
    public interface Callback {
        void onSuccess();
        void onError();
    }

    public void registerCallback(Callback responseCallback) {
    }

    /**
     * Gson target for a reply shaped like {"data": {...}}; get returns only the data member.
     */
    public class ResponseData {
        public LikeModel data;
    }

    /**
     * Blocking read of the like for one item: execute() waits on the calling thread, so this must
     * run off the main thread. Returns null when not logged in, when there is no access token, on
     * a non-200 status, on an I/O or parse error, or when the body lacks data.
     */
    public LikeModel get(long id, String cls) {
        if (!UserModel.isLogin(mContext))
            return null;

        UserModel userModel = new User(mContext).getUserModel();
        if (userModel.accessToken == null)
            return null;

        Log.i(TAG, "GetList");

        Vector<NameValuePair> queryParams = new Vector<NameValuePair>();
        queryParams.add(new BasicNameValuePair("class", cls));
        queryParams.add(new BasicNameValuePair("id", String.valueOf(id)));
        // Pairs are encoded in insertion order, so class "post" and id 42 give class=post&id=42.
        String queryString = URLEncodedUtils.format(queryParams, (String) null);

        String URL = this.serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/like?" + queryString;
        MyLog.d(TAG, URL);

        // Only the connect timeout is set; read and write timeouts keep OkHttp's defaults.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder()
                .url(URL)
                .addHeader("Token", userModel.accessToken)
                .build();

        try {
            Response response = client.newCall(request).execute();
            String responseString = response.body().string();
            MyLog.d(TAG, responseString);
            if (response.code() != 200) {
                Log.e(TAG, "Error: response code " + response.code());
                return null;
            }
            // Date fields in the reply must be day-only yyyy-MM-dd; another date layout throws
            // JsonSyntaxException and get returns null.
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd")
                    .create();
            ResponseData responseData;
            responseData = gson.fromJson(responseString, ResponseData.class);

            return responseData == null ? null : responseData.data;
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
     * Synchronous form of update using the Apache client: it blocks until the reply arrives and
     * returns nothing, so the outcome shows only in the log.
     */
    public void update2(long id, String cls, long type) {
        UserModel userModel = new User(mContext).getUserModel();
        MyLog.d(TAG, this.serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/like");

        // Create a new HttpClient and PUT request
        HttpClient httpClient = new MyEasyHttpClient();
        HttpPut httpPut = new HttpPut(this.serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/like");
        httpPut.addHeader("Token", userModel.accessToken);

        // Add your data
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
        nameValuePairs.add(new BasicNameValuePair("id", String.valueOf(id)));
        nameValuePairs.add(new BasicNameValuePair("class", cls));
        nameValuePairs.add(new BasicNameValuePair("type", String.valueOf(type)));
        try {
            httpPut.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            }

        // Execute HTTP PUT request
        HttpResponse response = null;
        try {
            boolean success;
            response = httpClient.execute(httpPut);
            String responseString = EntityUtils.toString(response.getEntity(), "UTF-8");
            MyLog.d(TAG, responseString);
            if (response.getStatusLine().getStatusCode() != 200) {
                Log.e(TAG, "Error: response code " + response.getStatusLine().getStatusCode());
                return;
            }
            SuccessModel successModel;
            successModel = new Gson().fromJson(responseString, SuccessModel.class);
            success =  successModel != null && successModel.success;
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }
}
