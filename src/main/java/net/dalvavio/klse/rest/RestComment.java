/*
 * Wraps the app's REST comment endpoints. Each request method builds a URL from a server base, the
 * API version and the current user's id, adds every entry of the shared parameter bundle as a
 * query parameter, and sends the request asynchronously with OkHttp. The body is read on OkHttp's
 * background thread, and the outcome is then posted to the main looper, so every listener callback
 * runs on the UI thread. Transport failures report error code 0; HTTP failures report the status
 * code, after the server's error object, when it parses, is stored in the public error field.
 * Successful bodies are mapped with Gson onto small holder classes or comment models. The bundle
 * and the error field are per-instance state, so they carry over between calls on one object.
 */
package net.dalvavio.klse.rest;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.List;

import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.model.DiscussionModel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.json.JSONTokener;

public class RestComment {
    String TAG = "RestComment";

    /**
     * Supplies the preferences, the current User and the main looper that every request method
     * uses to post its result, so it must stay valid until the last callback fires.
     */
    Context mContext;

    private User user;

    public static boolean isSyncing = false;

    private static int mSyncCount = 0;

    /**
     * Holds the error object parsed from the most recent failed response. Any method overwrites it
     * before calling onError, but only when the body parses. An empty or non-JSON error body
     * leaves the value from an earlier call in place, so read it right after onError and not
     * later.
     */
    public SuccessModel.ErrorModel error = new SuccessModel().error;


    /**
     * Each key here becomes a query parameter on every request this instance sends. Values are
     * read with getString, so entries are expected to be strings. It starts empty, so by default
     * no extra parameters are sent.
     */
    Bundle mBundle = new Bundle();

    /**
     * Replaces the whole bundle rather than merging into it, and the new bundle stays in force for
     * all later calls on this instance until it is replaced again.
     */
    public void setParameters(Bundle params) {
        mBundle = params;
    }


    public RestComment(Context context) {
        mContext = context;
    }
    /**
     * Base URL for most endpoints. hide, translate and update build their URL from
     * SettingsActivity.apiHost instead.
     */
    private String serverLocation() {
        return RestSettings.serverLocation(mContext);
    }

    /**
     * Gson target for list answers from the comments, user comments, edit history and timeline
     * endpoints. The field names must match the JSON keys exactly, because Gson maps them by name.
     */
    public class ResponseData {
        public List<CommentModel> data;
        public String foreign_id;
        public String name;
    }

    /**
     * Gson target for a single comment wrapped in a data key, as returned by the get-by-id
     * endpoint. create instead parses its body straight into CommentModel.
     */
    public class ResponseDataComment {
        public CommentModel data;
    }

    /**
     * Gson target for the discussion list. last_id is passed back whole to the caller, together
     * with the list.
     */
    public class ResponseDataDiscussion {
        public List<DiscussionModel> data;
        public long last_id;
    }

    /**
     * Gson target for a translation answer, whose data key carries the translated text as a plain
     * string.
     */
    public class ResponseDataTranslate {
        public String data;
    }

    /**
     * The error-code convention holds for every callback type here: 0 means the request never got
     * a response, and any other value is the HTTP status of the response that failed or could not
     * be parsed.
     */
    public interface UpdateCallback {
        void onUpdateCompleted();

        void onError(int errorCode);
    }

    public interface CreateCallback {
        void onCreateCompleted(CommentModel comment);

        void onError(int errorCode);
    }

    public interface DeleteCallback {
        void onCompleted();

        void onError(int errorCode);
    }

    /**
     * Receives both the unwrapped list and the whole ResponseData, so callers can also read
     * foreign_id and name from the answer.
     */
    public interface GetCallback {
        void onGetCompleted(List<CommentModel> comment, ResponseData response);

        void onError(int errorCode);
    }


    public interface GetDiscussionCallback {
        void onGetCompleted(ResponseDataDiscussion response);

        void onError(int errorCode);
    }

    public interface GetTranslationCallback {
        void onGetCompleted(ResponseDataTranslate response);

        void onError(int errorCode);
    }

    public interface GetCommentCallback {
        void onGetCompleted(CommentModel comment);

        void onError(int errorCode);
    }

    /**
     * Delete a comment
     */
    public void delete(long id, final DeleteCallback listener) {
        // When no user is logged in the method returns at once, and the listener is never called
        // at all, neither success nor error.
        if(!UserModel.isLogin(mContext)) return;
        OkHttpClient client = new OkHttpClient();
        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        // Targets the single-comment path. For example, comment 42 for user 7 gives
        // <server>/api/v<API_VERSION>/7/comment/42, before the bundle parameters are appended.
        String API_Url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/comment/" + id;
        MyLog.d(TAG, API_Url);

        HttpUrl.Builder urlBuilder = HttpUrl.parse(API_Url).newBuilder();
        for (String key : mBundle.keySet()) {
            urlBuilder.addQueryParameter(key, mBundle.getString(key));
        }

        // The request goes to the URL with the query parameters above
        Request request = new Request.Builder().url(urlBuilder.build().toString())
                .delete()
                .addHeader("Token", userModel.accessToken)
                .build();

        // The handler is bound to the main looper so listener code can touch views. OkHttp invokes
        // both Callback methods on its own worker thread.
        final Handler mainHandler = new Handler(mContext.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A connection, timeout or cancellation failure has no HTTP status, so 0 stands in
                // as the code the callback contract reserves for it.
                mainHandler.post(() -> listener.onError(0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, on the worker thread, because string() performs network
                // I/O and can be read only once. The posted lambda uses only the captured text and
                // the status.
                final String json = response.body().string();
                mainHandler.post(() -> {
                    if (!response.isSuccessful()) {
                        try {
                            Gson gson = new Gson();
                            SuccessModel successModel = gson.fromJson(json, SuccessModel.class);
                            // For an empty body, Gson returns null and this dereference throws.
                            // The catch then swallows it, so error keeps its previous value and
                            // onError still fires with the status.
                            error = successModel.error;
                        } catch (Exception ignored) {

                        }


                        listener.onError(response.code());
                    } else {
                        Gson gson = new Gson();
                        SuccessModel successModel = null;
                        try {
                            successModel = gson.fromJson(json, SuccessModel.class);
                        } catch (Exception ex) { /* Ignore */}
                        // A 2xx status alone is not enough: the body must also carry success true.
                        // An empty or unparsable body leaves it null, and the null check turns
                        // that into onError.
                        if(successModel != null && successModel.success)
                            listener.onCompleted();
                        else
                            listener.onError(response.code());
                    }
                });
            }
        });
    }


    /**
     * Create a comment
     */
    public void create(String foregin_id, String clss, String message, String parent_id, final CreateCallback listener) {
        OkHttpClient client = new OkHttpClient();
        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        // Creating a comment posts to the collection path without an id. What is being commented
        // on is named by the foreign_id and class form fields.
        String API_Url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/comment";

        HttpUrl.Builder urlBuilder = HttpUrl.parse(API_Url).newBuilder();
        for (String key : mBundle.keySet()) {
            urlBuilder.addQueryParameter(key, mBundle.getString(key));
        }

        String url = urlBuilder.build().toString();
        MyLog.d(TAG, url);

        // The message is trimmed before sending, so leading and trailing whitespace never reaches
        // the server. parent_id "0" is what the shorter overload sends for a top-level comment.
        RequestBody formBody = new FormBody.Builder()
                .add("foreign_id", foregin_id)
                .add("class", clss)
                .add("message", message.trim())
                .add("parent_id", parent_id)
                .build();


        // The Token header is added unconditionally here, unlike the read methods, which add it
        // only when an access token exists.
        Request request = new Request.Builder().url(url).post(formBody).addHeader("Token", userModel.accessToken).build();

        final Handler mainHandler = new Handler(mContext.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onError(0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                MyLog.d(TAG, json);
                mainHandler.post(() -> {
                    if (!response.isSuccessful()) {
                        try {
                            Gson gson = new Gson();
                            SuccessModel successModel = gson.fromJson(json, SuccessModel.class);
                            error = successModel.error;
                        } catch (Exception ex) { /* Ignore */}

                        listener.onError(response.code());
                    } else {
                        // The comment carries its datetime in the server's date format, as
                        // in the other comment answers.
                        Gson gson = new GsonBuilder()
                                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                .create();
                        try {
                            // The success body is parsed directly as a CommentModel, not unwrapped
                            // from a data key. A null or unparsable body makes the callback or
                            // parsing throw, which the catch turns into onError with the 2xx
                            // status.
                            CommentModel comment = gson.fromJson(json, CommentModel.class);

                            listener.onCreateCompleted(comment);
                        } catch (Exception ex) {
                            listener.onError(response.code());
                        }
                    }
                });
            }
        });
    }


    /**
     * Execute post request
     */
    public void create(String foregin_id, String clss, String message, final CreateCallback listener) {
        // Delegates with parent_id "0", which marks the new comment as top-level.
        create(foregin_id, clss, message, "0", listener);
    }


    /**
     * Execute get request
     */
    public void get(String foregin_id, String clss, final GetCallback listener) {
        get(foregin_id, clss, "0", listener);
    }


    /**
     * Execute get request
     */
    public void get(String foregin_id, String clss, String parent_id, final GetCallback listener) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The auto-translation preference defaults to false when it was never set. When on, the
        // server is asked with auto_translate=1 to return translated texts.
        boolean autoTranslation = sharedPreferences.getBoolean("pref_autoTranslation", false);

        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        // The class and foreign id form two path segments. For example, clss "post" and id "15"
        // for user 7 give .../7/comments/post/15.
        String API_Url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/comments/" + clss + "/" + foregin_id;

        HttpUrl.Builder urlBuilder = HttpUrl.parse(API_Url).newBuilder();
        for (String key : mBundle.keySet()) {
            urlBuilder.addQueryParameter(key, mBundle.getString(key));
        }
        if (autoTranslation) {
            urlBuilder.addQueryParameter("auto_translate", "1");
        }


        // parent_id is appended after the bundle entries. A bundle that also holds parent_id
        // therefore produces the key twice. For example, a bundle {page: "2"} with translation on
        // yields ?page=2&auto_translate=1&parent_id=0.
        urlBuilder.addQueryParameter("parent_id", parent_id);
        String url = urlBuilder.build().toString();

        MyLog.i(TAG, url);


        // Send request
        Request.Builder requestBuilder;
        requestBuilder = new Request.Builder().url(url);
        // Reading comments works without a token. The header is added only when the stored user
        // has one, so anonymous requests still go out.
        if (userModel.accessToken != null) {
            requestBuilder.addHeader("Token", userModel.accessToken);
        }


        Request request = requestBuilder.build();


        final Handler mainHandler = new Handler(mContext.getMainLooper());

        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onError(0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        if (!response.isSuccessful()) {
                            try {
                                Gson gson = new Gson();
                                SuccessModel successModel = gson.fromJson(json, SuccessModel.class);
                                error = successModel.error;
                            } catch (Exception ex) { /* Ignore */}

                            listener.onError(response.code());

                        } else {
                            Gson gson = new GsonBuilder()
                                    .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                    .create();
                            MyLog.d(TAG, json);

                            try {
                                // An empty success body parses to null, so reading
                                // responseData.data throws and the catch reports onError with the
                                // success status instead of delivering an empty list.
                                ResponseData responseData = gson.fromJson(json, ResponseData.class);
                                listener.onGetCompleted(responseData.data, responseData);
                            } catch (Exception ex) {
                                listener.onError(response.code());
                            }
                        }
                    }
                });
            }  // End onRespne
        });

    }


    /**
     * Get comment
     */
    public CommentModel get(long id, final GetCommentCallback listener) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        boolean autoTranslation = sharedPreferences.getBoolean("pref_autoTranslation", false);

        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        // Fetches a single comment by id, with the same auto-translation switch as the list
        // request.
        String API_Url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/comment/" + id;

        HttpUrl.Builder urlBuilder = HttpUrl.parse(API_Url).newBuilder();
        for (String key : mBundle.keySet()) {
            urlBuilder.addQueryParameter(key, mBundle.getString(key));
        }
        if (autoTranslation) {
            urlBuilder.addQueryParameter("auto_translate", "1");
        }
        String url = urlBuilder.build().toString();


        // Send request
        Request.Builder requestBuilder;
        requestBuilder = new Request.Builder().url(url);
        if (userModel.accessToken != null) {
            requestBuilder.addHeader("Token", userModel.accessToken);
        }
        Request request = requestBuilder.build();

        OkHttpClient client = new OkHttpClient();
        final Handler mainHandler = new Handler(mContext.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onError(0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();

                mainHandler.post(() -> {
                    if (!response.isSuccessful()) {
                        try {
                            Gson gson = new Gson();
                            SuccessModel successModel = gson.fromJson(json, SuccessModel.class);
                            error = successModel.error;
                        } catch (Exception ex) { /* Ignore */}

                        listener.onError(response.code());

                    } else {
                        Gson gson = new GsonBuilder()
                                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                .create();
                        MyLog.d(TAG, json);

                        try {
                            // Unlike create, this answer wraps the comment in a data key, so it
                            // goes through ResponseDataComment before the model is handed on.
                            ResponseDataComment responseData = gson.fromJson(json, ResponseDataComment.class);
                            listener.onGetCompleted(responseData.data);
                        } catch (Exception ex) {
                            listener.onError(response.code());
                        }
                    }
                });
            }  // End onRespne
        });

        // The comment reaches the caller only through the listener. The method returns before the
        // request completes and gives back null.
        return null;

    }


    /**
     * Get a user's comments
     */
    public void getUserComments(String username, final GetCallback listener) {
        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        // The username is placed directly as the last path segment, on the same comments path that
        // the class and foreign id form uses with two segments.
        String API_Url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/comments/" + username;

        HttpUrl.Builder urlBuilder = HttpUrl.parse(API_Url).newBuilder();
        for (String key : mBundle.keySet()) {
            urlBuilder.addQueryParameter(key, mBundle.getString(key));
        }
        String url =  urlBuilder.build().toString();

        // The log shows only the base URL. The bundle parameters actually sent are in url.
        MyLog.d(TAG, "Url:" + API_Url);


        Request.Builder requestBuilder = new Request.Builder().url(url);
        if (userModel.accessToken != null) {
            requestBuilder.addHeader("Token", userModel.accessToken);
        }
        Request request = requestBuilder.build();


        OkHttpClient client = new OkHttpClient();

        final Handler mainHandler = new Handler(mContext.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onError(0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                mainHandler.post(() -> {
                    if (!response.isSuccessful()) {
                        try {
                            Gson gson = new Gson();
                            SuccessModel successModel = gson.fromJson(json, SuccessModel.class);
                            error = successModel.error;
                        } catch (Exception ex) { /* Ignore */}

                        listener.onError(response.code());

                    } else {
                        Gson gson = new GsonBuilder()
                                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                .create();
                        MyLog.d(TAG, json);

                        try {
                            ResponseData responseData = gson.fromJson(json, ResponseData.class);
                            listener.onGetCompleted(responseData.data, responseData);
                        } catch (Exception ex) {
                            listener.onError(response.code());
                        }
                    }
                });
            }
        });
    }


    /**
     * Get the edit history of a comment
     */
    public void getEditHistory(long id, final GetCallback listener) {
        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        // History entries come back as a comment list in the same ResponseData shape as the other
        // list endpoints, so they share GetCallback.
        String API_Url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/comment/history/" + id;

        MyLog.d(TAG, "Url:" + API_Url);

        HttpUrl.Builder urlBuilder = HttpUrl.parse(API_Url).newBuilder();

        for (String key : mBundle.keySet()) {
            urlBuilder.addQueryParameter(key, mBundle.getString(key));
        }

        String url = urlBuilder.build().toString();


        Request.Builder requestBuilder = new Request.Builder().url(url);
        if (userModel.accessToken != null) {
            requestBuilder.addHeader("Token", userModel.accessToken);
        }
        Request request = requestBuilder.build();

        OkHttpClient client = new OkHttpClient();

        final Handler mainHandler = new Handler(mContext.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onError(0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();

                mainHandler.post(() -> {
                    if (!response.isSuccessful()) {

                        try {
                            Gson gson = new Gson();
                            SuccessModel successModel = gson.fromJson(json, SuccessModel.class);
                            error = successModel.error;
                        } catch (Exception ex) { /* Ignore */}

                        listener.onError(response.code());
                    } else {
                        Gson gson = new GsonBuilder()
                                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                .create();
                        MyLog.d(TAG, json);

                        try {
                            ResponseData responseData = gson.fromJson(json, ResponseData.class);
                            listener.onGetCompleted(responseData.data, responseData);
                        } catch (Exception ex) {
                            listener.onError(response.code());
                        }
                    }
                });
            }
        });
    }


    /**
     * Get timeline
     */
    public void getTimelineComments(final GetCallback listener) {
        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        // The timeline path needs only the user id. Paging or filtering, if any, comes only from
        // the bundle.
        String API_Url = serverLocation() +  "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/timeline";

        MyLog.d(TAG, "Url:" + API_Url);

        HttpUrl.Builder urlBuilder = HttpUrl.parse(API_Url).newBuilder();
        for (String key : mBundle.keySet()) {
            urlBuilder.addQueryParameter(key, mBundle.getString(key));
        }
        String url = urlBuilder.build().toString();

        Request.Builder requestBuilder = new Request.Builder().url(url);
        if (userModel.accessToken != null) {
            requestBuilder.addHeader("Token", userModel.accessToken);
        }
        Request request = requestBuilder.build();

        OkHttpClient client = new OkHttpClient();
        final Handler mainHandler = new Handler(mContext.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onError(0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();

                mainHandler.post(() -> {
                    if (!response.isSuccessful()) {
                        try {
                            Gson gson = new Gson();
                            SuccessModel successModel = gson.fromJson(json, SuccessModel.class);
                            error = successModel.error;
                        } catch (Exception ex) { /* Ignore */}

                        listener.onError(response.code());
                    } else {
                        Gson gson = new GsonBuilder()
                                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                .create();
                        MyLog.d(TAG, json);

                        try {
                            ResponseData responseData = gson.fromJson(json, ResponseData.class);
                            listener.onGetCompleted(responseData.data, responseData);
                        } catch (Exception ex) {
                            listener.onError(response.code());
                        }
                    }
                });
            }
        });
    }


    /**
     * Get discussion
     */
    public void get(final GetDiscussionCallback listener) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        boolean autoTranslation = sharedPreferences.getBoolean("pref_autoTranslation", false);

        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        // Lists discussions on the bare comments path. The result keeps last_id alongside the list
        // rather than foreign_id and name.
        String API_Url = serverLocation() + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/comments";

        OkHttpClient client = new OkHttpClient();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(API_Url).newBuilder();
        for (String key : mBundle.keySet()) {
            urlBuilder.addQueryParameter(key, mBundle.getString(key));
        }
        if (autoTranslation) {
            urlBuilder.addQueryParameter("auto_translate", "1");
        }
        // Adds exchange=1 only when the more-exchange setting is enabled. Otherwise the key is
        // omitted entirely.
        if(SettingsActivity.getPrefMoreExchange(mContext)) {
            urlBuilder.addQueryParameter("exchange", "1");
        }

        String url = urlBuilder.build().toString();


        // Send request
        Request.Builder requestBuilder;
        requestBuilder = new Request.Builder().url(url);
        if (userModel.accessToken != null) {
            requestBuilder.addHeader("Token", userModel.accessToken);
        }
        Request request = requestBuilder.build();


        final Handler mainHandler = new Handler(mContext.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, IOException e) {
                mainHandler.post(() -> listener.onError(0));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();

                mainHandler.post(() -> {
                    // Stricter than the other methods: any 2xx status other than 200 is treated as
                    // an error. For example, a 204 reaches onError(204) even though isSuccessful()
                    // is true.
                    if (!response.isSuccessful() || response.code() != 200) {
                        try {
                            Gson gson = new Gson();
                            SuccessModel successModel = gson.fromJson(json, SuccessModel.class);
                            error = successModel.error;
                        } catch (Exception ex) { /* Ignore */}
                        listener.onError(response.code());
                    } else {
                        Gson gson = new GsonBuilder()
                                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                                .create();
                        MyLog.d(TAG, json);
                        try {
                            ResponseDataDiscussion responseData = gson.fromJson(json, ResponseDataDiscussion.class);
                            listener.onGetCompleted(responseData);
                        } catch (Exception ex) {
                            listener.onError(response.code());
                        }
                    }
                });
            }  // End onRespne
        });
    }


    /**
     * Hide a comment
     */
    public void hide(String comment_id, final UpdateCallback listener) {

        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        // The base comes from SettingsActivity.apiHost rather than serverLocation. For comment
        // "42" and user 7 the path is .../7/comment/42/hide.
        HttpUrl httpUrl = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/comment/" + comment_id + "/hide");
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();

        for (String key : mBundle.keySet()) {
            urlBuilder.addQueryParameter(key, mBundle.getString(key));
        }

        String url = urlBuilder.build().toString();
        MyLog.d(TAG, url);

        // An empty form body is built because OkHttp's put requires a request body even when
        // nothing is sent.
        RequestBody formBody = new FormBody.Builder()
                .build();


        Request request = new Request.Builder().url(url).put(formBody).addHeader("Token", userModel.accessToken).build();
        GsonBuilder gsonb = new GsonBuilder();
        Gson gson = gsonb
                .setDateFormat("yyyy-MM-dd")
                .create();


        final Handler mainHandler = new Handler(mContext.getMainLooper());
        OkHttpClient client = new OkHttpClient();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(0);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                MyLog.d(TAG, json);


                // In hide, translate and update, the success body is parsed on the worker thread,
                // and only the listener call is posted. Failures on the non-success branch are
                // parsed inside the posted runnable.
                if (!response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Gson gson = new Gson();
                                SuccessModel successModel = gson.fromJson(json, SuccessModel.class);
                                error = successModel.error;
                                listener.onError(response.code());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                listener.onError(response.code());
                            }
                        }
                    });
                } else {
                    Log.i(TAG, json);


                    try {
                        JSONTokener tokener = new JSONTokener(json);
                        // The cast throws when the body is not a JSON object, for example an
                        // array. An empty body makes nextValue throw as well. Either exception
                        // lands in the catch below and becomes onError with the status.
                        JSONObject responseJson = (JSONObject) tokener.nextValue();
                        // optBoolean returns false when the key is missing or not boolean, so a
                        // 2xx body without success true is reported through the error branch.
                        final boolean success = responseJson.optBoolean("success");


                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(success) listener.onUpdateCompleted();
                                else {
                                    Gson gson = new Gson();
                                    SuccessModel successModel = gson.fromJson(json, SuccessModel.class);
                                    error = successModel.error;

                                    listener.onError(response.code());
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mainHandler.post(() -> listener.onError(response.code()));
                    }
                }
            }  // End onRespne
        });
    }


    /**
     * Get comment translation
     */
    public void translate(String comment_id, final GetTranslationCallback listener) {

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The target language defaults to Helper.getDefaultLanguage() when the translation
        // preference was never set, and it is sent as the target query parameter after the bundle
        // entries.
        String targetLang = sharedPreferences.getString("pref_translationLang", Helper.getDefaultLanguage());

        OkHttpClient client = new OkHttpClient();

        User user = new User(mContext);
        UserModel userModel = user.getUserModel();


        // Translation uses the apiHost base. The comment id is the last segment, as in
        // .../7/comment/translate/42.
        HttpUrl httpUrl = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/comment/translate/" + comment_id);

        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        for (String key : mBundle.keySet()) {
            urlBuilder.addQueryParameter(key, mBundle.getString(key));
        }

        urlBuilder.addQueryParameter("target", targetLang);
        String url = urlBuilder.build().toString();
        MyLog.d(TAG, url);

        FormBody.Builder formBuilder = new FormBody.Builder();
        RequestBody formBody = formBuilder.build();


        // Sent as a POST with an empty form. All inputs travel in the URL, and the request carries
        // no Token header.
        Request request = new Request.Builder().url(url).post(formBody).build();
        GsonBuilder gsonb = new GsonBuilder();
        final Gson gson = gsonb
                .setDateFormat("yyyy-MM-dd")
                .create();


        final Handler mainHandler = new Handler(mContext.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(0);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                MyLog.d(TAG, json);
                if (!response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Gson gson = new Gson();
                                SuccessModel successModel = gson.fromJson(json, SuccessModel.class);
                                error = successModel.error;
                                listener.onError(response.code());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                listener.onError(response.code());
                            }
                        }
                    });
                } else {
                    Log.i(TAG, json);

                    try {
                        JSONTokener tokener = new JSONTokener(json);
                        // The parsed object is not read further. The cast still rejects bodies
                        // that are not a JSON object before Gson runs, sending them to onError.
                        JSONObject responseJson = (JSONObject) tokener.nextValue();
                        final ResponseDataTranslate responseData = gson.fromJson(json, ResponseDataTranslate.class);


                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {

                                listener.onGetCompleted(responseData);
                            }
                        });

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mainHandler.post(() -> listener.onError(response.code()));
                    }
                }
            }  // End onRespne
        });
    }


    /**
     * Update a comment
     */
    public void update(String id, String comment, final UpdateCallback listener) {

        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        // Updates target the same single-comment path as delete and get-by-id, but with PUT. The
        // new text travels in the form body.
        HttpUrl httpUrl = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/comment/" + id);
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();

        for (String key : mBundle.keySet()) {
            urlBuilder.addQueryParameter(key, mBundle.getString(key));
        }
        String url = urlBuilder.build().toString();
        MyLog.d(TAG, url);

        // The message is trimmed, as in create, so an edit consisting only of whitespace reaches
        // the server as an empty message.
        RequestBody formBody = new FormBody.Builder()
                .add("message", comment.trim())
                .build();


        Request request = new Request.Builder().url(url).put(formBody).addHeader("Token", userModel.accessToken).build();
        GsonBuilder gsonb = new GsonBuilder();
        Gson gson = gsonb
                .setDateFormat("yyyy-MM-dd")
                .create();


        final Handler mainHandler = new Handler(mContext.getMainLooper());
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(0);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                MyLog.d(TAG, json);

                if (!response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Gson gson = new Gson();
                                SuccessModel successModel = gson.fromJson(json, SuccessModel.class);
                                error = successModel.error;
                                listener.onError(response.code());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                listener.onError(response.code());
                            }
                        }
                    });
                } else {
                    Log.i(TAG, json);


                    try {
                        JSONTokener tokener = new JSONTokener(json);
                        JSONObject responseJson = (JSONObject) tokener.nextValue();
                        // The update counts as done only when the 2xx body also has success true.
                        // Otherwise the server's error object is parsed on the main thread before
                        // onError reports the status.
                        final boolean success = responseJson.optBoolean("success");


                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(success) listener.onUpdateCompleted();
                                else {
                                    Gson gson = new Gson();
                                    SuccessModel successModel = gson.fromJson(json, SuccessModel.class);
                                    error = successModel.error;

                                    listener.onError(response.code());
                                }
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        mainHandler.post(() -> listener.onError(response.code()));
                    }
                }
            }  // End onRespne
        });
    }
}
