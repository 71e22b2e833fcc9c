/*
 * Sends a user's report about an item to the server. The two methods, post and post2, differ only
 * in transport: post uses OkHttp, and post2 uses an Apache HttpClient inside an AsyncTask. Both
 * target serverLocation/api/v{API_VERSION}/{userId}/report/{table}/{id}. Both send form fields
 * description (trimmed) and type, and put the stored access token in a Token header. A successful
 * reply is parsed into a ReportModel for PostCallback.onCompleted. On failure the server's
 * error.message is stored in errorMessage before onError runs on the main thread, so callers read
 * errorMessage inside onError.
 */
package net.dalvavio.klse.rest;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.MyEasyHttpClient;
import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.model.DiscussionModel;
import net.dalvavio.klse.model.ReportModel;

import okhttp3.Call;
import okhttp3.Callback;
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
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class RestReport {
    String TAG = "RestComment";
    Bundle mBundle = new Bundle();
    Context mContext;
    private static int mSyncCount;
    public static boolean isSyncing;
    private User user;
    /**
     * Holds "error.message" from the last parsed error reply. Parse failures leave the previous
     * value in place, so it can be stale. Read it only from within onError.
     */
    public String errorMessage;

    public RestReport(Context context){
        this.mContext = context;
    }

    private String serverLocation() {
        return RestSettings.serverLocation(mContext);
    }

    /**
     * For example, table "comment" and id "42" give a path ending in /report/comment/42. The type
     * is sent as its decimal string.
     */
    public void post(String id, String table, int type, String description, final PostCallback listener) {
        // The user id and access token are read once, on the calling thread, before the request is
        // queued.
        UserModel userModel = new User(mContext).getUserModel();
        String location = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/report/" + table+ "/" + id;
        MyLog.d(TAG, location);

        OkHttpClient client = new OkHttpClient();

        // The description is trimmed before sending, and a null description throws here, before
        // any network call.
        FormBody requestBody = new FormBody.Builder()
                .add("description", description.trim())
                .add("type", String.valueOf(type))
                .build();

        Request request = new Request.Builder()
                .url(location)
                .addHeader("Token", userModel.accessToken)
                .post(requestBody)
                .build();

        // The response is handled on OkHttp's worker thread, and this Handler moves the listener
        // calls to the main looper.
        final Handler mainHandler = new Handler(mContext.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A transport failure reports status 0 and leaves errorMessage unchanged.
                        listener.onError(0);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // The body is read on the worker thread, since an OkHttp body can be consumed only
                // once and reading it blocks. The status is captured at the same time for the
                // posted Runnable.
                final String responseBody = response.body().string();
                final int responseCode = response.code();

                MyLog.d(TAG, responseBody);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!response.isSuccessful()) {
                            // convert error message from json to string
                            try {
                                // The error body is expected as {"error":{"message":...}}. Any
                                // other shape is silently ignored, while the listener still gets
                                // the status code.
                                JSONObject reader = new JSONObject(responseBody);
                                errorMessage = reader.getJSONObject("error").getString("message");
                            } catch (Exception e) {

                            }
                            listener.onError(responseCode);
                            return;
                        }


                        ReportModel model;
                        try {
                            // A success body that is not valid JSON is reported as onError with
                            // the 2xx code. An empty body yields a null model, which is still
                            // passed to onCompleted.
                            model = new Gson().fromJson(responseBody, ReportModel.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            listener.onError(responseCode);
                            return;
                        }
                        listener.onCompleted(model);
                    }
                });

            }
        });
    }



    /**
     * Uses the same URL, headers and form fields as post, but runs the request with an Apache
     * HttpClient inside an AsyncTask. Unlike post, only status 200 counts as success.
     */
    public void post2(final String id, final String table, final int type, final String description, final PostCallback listener) {
        // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of waiting on
        // the default serial executor.
        new AsyncTask<Void, Void, ReportModel>() {

            ReportModel model;
            // Stays 0 if execute throws before a status line is read, so a network failure reaches
            // onError(0).
            int httpResponseCode ;
            @Override
            protected ReportModel doInBackground(Void... params) {
                // send the report to the server
                UserModel userModel = new User(mContext).getUserModel();
                String targetLocation = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/report/" + table + "/" + id;
                MyLog.d(TAG, targetLocation);

                HttpClient httpClient = new MyEasyHttpClient();
                HttpPost httpPost = new HttpPost(targetLocation);
                httpPost.addHeader("Token", userModel.accessToken);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("description", description.trim()));
                nameValuePairs.add(new BasicNameValuePair("type", String.valueOf(type)));
                try {
                    // The form fields are URL-encoded as UTF-8.
                    httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                HttpResponse response = null;
                try {
                    response = httpClient.execute(httpPost);

                    //check response
                    String responseString = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
                    MyLog.d(TAG, responseString);

                    // The status is recorded before any parsing, so onPostExecute can report it
                    // even if a later step fails.
                    httpResponseCode = response.getStatusLine().getStatusCode();

                    // convert error message from json to string
                    try {
                        // This runs for every reply, including 200. errorMessage is set whenever
                        // the body carries error.message, and a JSONException only prints.
                        JSONObject reader = new JSONObject(responseString);
                        errorMessage = reader.getJSONObject("error").getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Any status other than exactly 200, such as 201 or 204, is treated as an
                    // error.
                    if (response.getStatusLine().getStatusCode() != 200) {
                        Log.e(TAG, "Error: response code " + response.getStatusLine().getStatusCode());
                        model = null;
                        return null;
                    }

                    ReportModel model = new Gson().fromJson(responseString, ReportModel.class);

                    return model;

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Protocol, I/O and JSON syntax errors all end here. The null result becomes
                // onError with whatever status was recorded, or 0.
                return null;
            }

            @Override
            protected void onPostExecute(ReportModel model) {
                // Runs on the main thread, so both listener calls happen there.
                if (model != null) {
                    listener.onCompleted(model);
                } else {
                    listener.onError(httpResponseCode);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }



    public void setParameters(Bundle bundle){
        this.mBundle = bundle;
    }

    // Interface
    public interface GetDiscussionCallback {
        void onGetCompleted(List<DiscussionModel> comments);
        void onError(int statusCode);
    }
    public interface GetCallback {
        void onGetCompleted(List<CommentModel> comments);
        void onError(int statusCode);
    }
    /**
     * The listener used by both post and post2. On error, the status code is 0 when no HTTP status
     * was obtained.
     */
    public interface PostCallback {
        void onCompleted(ReportModel model);
        void onError(int statusCode);
    }
    public interface DeleteCallback {
        void onCompleted();
        void onError(int statusCode);
    }

    /**
     * Maps a top-level JSON "data" array of comments.
     */
    public class ResponseData {
        public List<CommentModel> data;
    }

    /**
     * Maps a top-level JSON "data" array of discussions.
     */
    public class ResponseDataDiscussion {
        public List<DiscussionModel> data;
    }
}
