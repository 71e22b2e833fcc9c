/*
 * Reads and updates the logged-in user's saved items on the REST server. Every request URL is
 * built from the server location, the API version, the user id, "save_item" or "save_items", and
 * the class name, and carries the user's access token in a "Token" header. The methods come in two
 * styles. get, getList and updateAsync queue OkHttp calls and post their results to the main
 * thread through a Handler. get2, getList2 and updateAsync2 run Apache HttpClient inside an
 * AsyncTask and deliver their results in onPostExecute. update blocks its caller. Query parameters
 * for the list calls come from the Bundle given to setParameters, so call setParameters before
 * getList or getList2.
 */
package net.dalvavio.klse.rest;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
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

import net.dalvavio.klse.MyEasyHttpClient;
import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.SaveModel;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class RestSave {
    /**
     * Log tag passed to both Log and MyLog.
     */
    String TAG = "RestSave";
    Context mContext;
    private User user;
    /**
     * Static, so one value is shared by every RestSave instance in the process.
     */
    public static boolean isSyncing;
    private static int mSyncCount;

    /**
     * Query parameters for getList and getList2. The Bundle starts empty, so until setParameters
     * is called the list URL ends in a bare "?" with nothing after it.
     */
    private Bundle mBundle = new Bundle();
    /**
     * Looked up on every request, so a changed host setting applies to the next call without
     * rebuilding this object.
     */
    private String serverLocation() {
        return RestSettings.serverLocation(mContext);
    }

    public RestSave(Context context) {
        mContext = context;
    }

    /**
     * Keeps no reference to the callback. Results reach callers only through the callback passed
     * to each request method.
     */
    public void registerCallback(RestSave.Callback callback) {
    }

    /**
     * Gson target for list responses shaped like {"data":[ ... ]}. If the JSON has no "data" key,
     * data stays null.
     */
    public class ResponseModels {
        public List<SaveModel> data;
    }
    /**
     * Gson target for single-item responses shaped like {"data":{ ... }}.
     */
    public class ResponseData {
        public SaveModel data;
    }

    /**
     * If the user is not logged in or has no token, this returns without calling either callback
     * method, so the caller hears nothing. For className "X" and id 42 the request goes to
     * <server>/api/v<API_VERSION>/<userId>/save_item/X/42.
     */
    public void get(final long id, final String className, final GetCallback callback) {
        if(!UserModel.isLogin(mContext)) {
            return;
        }
        UserModel userModel = new User(mContext).getUserModel();
        if(userModel.accessToken == null){
            return;
        }

        Log.i(TAG, "GetList");

        String url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/save_item/" + className + "/" + id;
        MyLog.d(TAG, url);

        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Token", userModel.accessToken)
                .build();

        // OkHttp runs its callbacks on a background thread. Posting through this main-looper
        // Handler makes onSuccess and onError run on the UI thread.
        final Handler mainHandler = new Handler(mContext.getMainLooper());
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read before the status check, so error responses are also read to
                // the end.
                String body = response.body().string();
                if (response.code() != 200) {
                    Log.e(TAG, "Error: response code " + response.code());
                    mainHandler.post(() -> callback.onError());
                    return;
                }
                // response to class
                try {
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    // An empty body makes fromJson return null, and reading .data then throws; the
                    // catch below turns that into onError. A JSON object without "data" reaches
                    // onSuccess with null.
                    SaveModel data = gson.fromJson(body, ResponseData.class).data;
                    mainHandler.post(() -> callback.onSuccess(data));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError());
                }
            }
        });
    }

    /**
     * Same request as get, but on AsyncTask's thread pool with Apache HttpClient. Here a missing
     * login or token returns null, which onPostExecute reports as onError, unlike get, which stays
     * silent.
     */
    public void get2(final long id, final String className, final GetCallback callback) {
        new AsyncTask<String, Void, SaveModel>() {
            @Override
            protected SaveModel doInBackground(String... strings) {
                if(!UserModel.isLogin(mContext)) {
                    return null;
                }
                UserModel userModel = new User(mContext).getUserModel();
                if(userModel.accessToken == null){
                    return null;
                }

                Log.i(TAG, "GetList");
                List<NameValuePair> qparams = new Vector<>();
                // append others
                qparams.add(new BasicNameValuePair("class", className));
                qparams.add(new BasicNameValuePair("id", String.valueOf(id)));

                String query_string = URLEncodedUtils.format(qparams, (String) null);
                HttpClient httpClient = new MyEasyHttpClient();

                String url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/save_item/" + className + "/" + id;
                MyLog.d(TAG, url);
                HttpGet httpGet = new HttpGet(url);

                httpGet.addHeader("Token", userModel.accessToken);
                try {
                    // make a HTTP request to the web service
                    HttpResponse response = httpClient.execute(httpGet);
                    // The entity is read as UTF-8 before the status check, so error bodies get
                    // logged too.
                    String content = EntityUtils.toString(response.getEntity(), "UTF-8");
                    MyLog.d(TAG, content);
                    // check status code
                    int code = response.getStatusLine().getStatusCode();
                    // Any status other than 200, including other 2xx codes, yields null and
                    // therefore onError.
                    if (response.getStatusLine().getStatusCode() != 200) {
                        Log.e(TAG, "Error: response code " + code);
                        return null;
                    }

            // response to class
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    ResponseData savedModels = gson.fromJson(content, ResponseData.class);
                    // fromJson returns null for empty content; this guard keeps that case from
                    // throwing and turns it into onError.
                    return savedModels == null ? null : savedModels.data;

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                // Reached after any caught network or JSON error. Exceptions of other types are
                // not caught here.
                return null;
            }

            @Override
            protected void onPostExecute(SaveModel model) {
                if(model != null){
                    callback.onSuccess(model);
                }
                else {
                    callback.onError();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Lists every saved item of one class. It returns silently, with no callback, when the user is
     * not logged in or has no token. With parameters {"page":"2"} the URL ends in
     * /save_items/<className>?page=2.
     */
    public void getList(final String className, final GetListCallback callback) {
        if(!UserModel.isLogin(mContext)) {
            return;
        }
        UserModel userModel = new User(mContext).getUserModel();
        if(userModel.accessToken == null){
            return;
        }

        Log.i(TAG, "GetList");
        List<NameValuePair> qparams = new Vector<>();
        Bundle parameters = mBundle;
        // append others
        for (String key : parameters.keySet())
            qparams.add(new BasicNameValuePair(key, parameters.getString(key)));

        String query_string = URLEncodedUtils.format(qparams, (String) null);

        String url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/save_items" + "/" + className + "?" + query_string;
        Request request = new Request.Builder()
                .url(url)
                .get()
                .addHeader("Token", userModel.accessToken)
                .build();

        final Handler mainHandler = new Handler(mContext.getMainLooper());
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String body = response.body().string();
                MyLog.d(TAG, body);
                if (response.code() != 200) {
                    Log.e(TAG, "Error: response code " + response.code());
                    mainHandler.post(() -> callback.onError());
                    return;
                }
                // response to class
                try {
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    // A response without "data" passes null to onSuccess, while an empty body
                    // throws here and ends in onError.
                    List<SaveModel> data = gson.fromJson(body, ResponseModels.class).data;
                    mainHandler.post(() -> callback.onSuccess(data));
                } catch (Exception e) {
                    mainHandler.post(() -> callback.onError());
                }
            }
        });
    }

    /**
     * AsyncTask version of getList with the same URL and parameters. A missing login or token is
     * reported as onError instead of silence.
     */
    public void getList2(String className, final GetListCallback callback) {
         new AsyncTask<String, Void, List<SaveModel>>() {
            @Override
            protected List<SaveModel> doInBackground(String... strings) {
                if(!UserModel.isLogin(mContext)) {
                    return null;
                }
                UserModel userModel = new User(mContext).getUserModel();
                if(userModel.accessToken == null){
                    return null;
                }

                Log.i(TAG, "GetList");
                List<NameValuePair> qparams = new Vector<>();
                Bundle parameters = mBundle;
                // append others
                for (String key : parameters.keySet())
                    qparams.add(new BasicNameValuePair(key, parameters.getString(key)));

                String query_string = URLEncodedUtils.format(qparams, (String) null);
                HttpClient httpClient = new MyEasyHttpClient();

                String url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/save_items" + "/" + className + "?" + query_string;
                MyLog.d(TAG, url);
                HttpGet httpGet = new HttpGet(url);

                httpGet.addHeader("Token", userModel.accessToken);
                try {
                    // make a HTTP request to the web service
                    HttpResponse response = httpClient.execute(httpGet);
                    String content = EntityUtils.toString(response.getEntity(), "UTF-8");
                    MyLog.d(TAG, content);
                    // check status code
                    int code = response.getStatusLine().getStatusCode();
                    if (response.getStatusLine().getStatusCode() != 200) {
                        Log.e(TAG, "Error: response code " + code);
                        return null;
                    }

            // response to class
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    ResponseModels savedModels = gson.fromJson(content, ResponseModels.class);
                    // Guards against fromJson returning null for empty content.
                    return savedModels == null ? null : savedModels.data;

                } catch (ClientProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(List<SaveModel> models) {
                // An empty list still counts as success. Only null, from an error or from a
                // missing "data", becomes onError.
                if(models != null){
                    callback.onSuccess(models);
                }
                else {
                    callback.onError();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Stores the caller's Bundle itself, not a copy. Later changes the caller makes to it show up
     * in the next getList or getList2 request.
     */
    public void setParameters(Bundle parameters) {
        mBundle = parameters;
    }

    /**
     * Result of a single-item fetch. Methods are called on the main thread.
     */
    public interface GetCallback {
        public void onSuccess(SaveModel data);
        public void onError();
    }

    /**
     * Result of a list fetch. Methods are called on the main thread.
     */
    public interface GetListCallback {
        public void onSuccess(List<SaveModel> data);
        public void onError();
    }

    /**
     * Outcome of updateAsync and updateAsync2, with no payload.
     */
    public interface Callback {
        public void onSuccess();
        public void onError();
    }

    /**
     * Sends a PUT on the calling thread and blocks until the response arrives. Android rejects
     * network calls on the main thread, so call this from a background thread. It does not check
     * login, returns nothing, and reports the outcome only in the log.
     */
    public void update(long id, String className, long actionType) {
        UserModel userModel = new User(mContext).getUserModel();
        String url = serverLocation() + "/api/v"+ SettingsActivity.API_VERSION +"/" + userModel.id + "/save_item/" + className + "/" + id;
        MyLog.d(TAG, url);
        HttpClient client = new MyEasyHttpClient();
        HttpPut put = new HttpPut(url);
        put.addHeader("Token", userModel.accessToken);

        List<NameValuePair> nameValuePairs = new ArrayList<>(2);
        // The form body has a single field, type, holding actionType in decimal. For example, 3
        // becomes type=3.
        nameValuePairs.add(new BasicNameValuePair("type", String.valueOf(actionType)));
        try {
            put.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        try {
            HttpResponse response = client.execute(put);
            String content = EntityUtils.toString(response.getEntity(), "UTF-8");
            MyLog.d(TAG, content);
            // check status code
            int code = response.getStatusLine().getStatusCode();
            // A non-200 status stops here after logging. The parsed success flag is not used for
            // anything beyond the check.
            if (response.getStatusLine().getStatusCode() != 200) {
                Log.e(TAG, "Error: response code " + code);
                return;
            }

            // response to class
            Gson gson = new Gson();
            SuccessModel successModel = gson.fromJson(content, SuccessModel.class);
            if(successModel != null && successModel.success){
            }

        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }



    /**
     * Non-blocking PUT of type=<actionType> to the same item URL as get. It reads the stored user
     * model without checking login first.
     */
    public void updateAsync(long id, String className, long actionType, final Callback callback) {
        UserModel userModel = new User(mContext).getUserModel();
        String url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/save_item/" + className + "/" + id;
        MyLog.d(TAG, url);

        FormBody formBody = new FormBody.Builder()
                .add("type", String.valueOf(actionType))
                .build();

        Request request = new Request.Builder()
                .url(url)
                .put(formBody)
                .addHeader("Token", userModel.accessToken)
                .build();

        final Handler mainHandler = new Handler(mContext.getMainLooper());
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError());
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String body = response.body().string();
                MyLog.d(TAG, body);
                if (response.code() != 200) {
                    Log.e(TAG, "Error: response code " + response.code());
                    // Callbacks are posted to the main looper, matching get and getList.
                    mainHandler.post(callback::onError);
                    return;
                }
                // response to class
                try {
                    Gson gson = new Gson();
                    SuccessModel successModel = gson.fromJson(body, SuccessModel.class);
                    // If the body is empty, successModel is null, and reading success throws; the
                    // catch sends that case to the onError below.
                    if(successModel.success){
                        mainHandler.post(callback::onSuccess);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when success is false or parsing failed, so each completed response ends
                // in exactly one callback.
                mainHandler.post(callback::onError);
            }
        });

    }

    /**
     * AsyncTask version of updateAsync built on Apache HttpClient. doInBackground returns true
     * only when a 200 response parses to success == true.
     */
    public void updateAsync2(long id, String className, long actionType, final Callback callback) {

        new AsyncTask<String, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(String... strings) {
                UserModel userModel = new User(mContext).getUserModel();
                String url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/save_item/" + className + "/" + id;
                MyLog.d(TAG, url);

                HttpClient client = new MyEasyHttpClient();
                HttpPut put = new HttpPut(url);
                put.addHeader("Token", userModel.accessToken);

                List<NameValuePair> nameValuePairs = new ArrayList<>(2);
                nameValuePairs.add(new BasicNameValuePair("type", String.valueOf(actionType)));
                try {
                    put.setEntity(new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


                try {
                    HttpResponse response = client.execute(put);
                    String content = EntityUtils.toString(response.getEntity(), "UTF-8");
                    MyLog.d(TAG, content);
                    // check status code
                    int code = response.getStatusLine().getStatusCode();
                    if (response.getStatusLine().getStatusCode() != 200) {
                        Log.e(TAG, "Error: response code " + code);
                        return false;
                    }

                    // response to class
                    Gson gson = new Gson();
                    SuccessModel successModel = gson.fromJson(content, SuccessModel.class);
                    // The null check covers empty content, for which fromJson returns null.
                    if(successModel != null && successModel.success){
                        return true;
                    }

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
            protected void onPostExecute(Boolean success) {
                // doInBackground returns only true or false, never null, so unboxing here cannot
                // throw.
                if(success){
                    callback.onSuccess();
                }
                else {
                    callback.onError();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


    }


}
