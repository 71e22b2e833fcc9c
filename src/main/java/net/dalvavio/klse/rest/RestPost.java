/*
 * Wraps the server's post endpoints: listing posts, fetching one post, creating and updating posts
 * with file uploads, deleting, fetching link metadata and asking whether the user may post. Each
 * request method reads the stored user's id and token and builds a URL under the API host with the
 * user id in the path; all but create also add the mBundle entries as query parameters. Every call
 * goes out asynchronously on a fresh OkHttpClient, and results are posted back to the listener on
 * the main thread: onError(0) for a transport failure, the HTTP status otherwise. Callers set the
 * bundles and file fields before calling, and read errorMessage or successMessage inside their
 * callbacks.
 */
package net.dalvavio.klse.rest;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.github.lizhangqu.coreprogress.ProgressHelper;
import io.github.lizhangqu.coreprogress.ProgressUIListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.PostModel;
import net.dalvavio.klse.util.FileHelper;
import net.dalvavio.klse.util.FileUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * One instance keeps its bundles, file lists and last messages between calls, so reusing it for a
 * second request carries all of them over.
 */
public class RestPost {
    /**
     * Query parameters copied onto the URL of every request except create; each key becomes one
     * name=value pair, so a key page holding 2 adds page=2.
     */
    Bundle mBundle = new Bundle();
    /**
     * Extra form fields sent by create and update; an entry whose getString is null, including a
     * value stored under a non-String type, is skipped.
     */
    Bundle mPostBundle = new Bundle();
    String TAG = "RestPost";
    public File file;
    /**
     * Sent as a single part named File by both create and update; null means no such part is
     * added.
     */
    public String filePath;
    public String fileName;
    /**
     * Sent by create as repeated File[] parts; update does not read this list and uploads uriPaths
     * instead.
     */
    public List<String> filePaths = new ArrayList<>();
    /**
     * Content URIs that update turns into file paths through FileUtils.getPath before uploading
     * each one as a File[] part.
     */
    public List<Uri> uriPaths = new ArrayList<>();
    /**
     * Sent by update as one deletedAttachmentsIds[] form field per entry.
     */
    public List<String> deletedAttachmentsIds = new ArrayList<>();
    /**
     * Set from error.message in a failed response's JSON body; when the body lacks that field the
     * value from an earlier call remains.
     */
    public String errorMessage = "";
    /**
     * Set from the message field of a successful create or update response; it stays null until
     * one arrives.
     */
    public String successMessage;
    /**
     * Supplies the API host, the user lookup, the main-looper Handler and the Toasts.
     */
    private Context mContext;

    /**
     * These Gson targets mirror a response envelope where the payload sits under a top-level data
     * key, such as {"data":[...]} for a list of posts.
     */
    public class ResponseDataPosts {
        public List<PostModel> data;
    }

    public class ResponseDataCanPost {
        public CanPost data;
    }

    public class ResponseDataMeta {
        public PostModel.Meta data;
    }

    public class ResponseDataPost {
        public PostModel data;
    }

    /**
     * Payload of the can_post response: the flag and the message read from it.
     */
    public class CanPost {
        public boolean can_post;
        public String message = "";
    }

    public RestPost(Context context) {
        mContext = context;
    }

    /**
     * Replaces the query bundle rather than merging into it; the bundle is read when the next
     * request is built, so set it first.
     */
    public void setParameters (Bundle bundle) {
        mBundle = bundle;
    }

    /**
     * Replaces the form-field bundle used by create and update; set it before calling either.
     */
    public void setPostBundle (Bundle bundle) {
        mPostBundle = bundle;
    }

    /**
     * GETs the post list for the current user. The whole body is read on the network thread before
     * the status is checked, and the parsed list or the error is then posted to the main thread.
     */
    public void getPosts(final net.dalvavio.klse.rest.RestPost.GetPostsCallback listener) {

        UserModel.isLogin(mContext);

        OkHttpClient client = new OkHttpClient();

        User u = new User(mContext);
        UserModel userModel = u.getUserModel();

        // With user id 7 the path ends in /api/v, then API_VERSION, then /7/posts.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/"+ userModel.id +"/posts").newBuilder();

        for (String key : mBundle.keySet()){
            urlBuilder.addQueryParameter(key,mBundle.getString(key));
        }

        String url = urlBuilder.build().toString();

        MyLog.d(TAG, url);

        Request.Builder request = new Request.Builder().url(url);

        // The Token header is added only for a non-zero stored user id, so an id of 0 sends the
        // request without one.
        if (userModel.id != 0) {
            request.addHeader("Token", userModel.accessToken);
        }

        Request r = request.build();

        // Date fields must use this layout; a mismatch makes fromJson throw, and the catch below
        // turns that into onError with the HTTP status.
        final Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();


        // OkHttp runs its callbacks on worker threads; posting through this main-looper Handler
        // lets listeners update views.
        final Handler mainHandler = new Handler(mContext.getMainLooper());

        client.newCall(r).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 0 marks a failure with no HTTP response at all, such as no connection or
                        // a timeout, so it never collides with a real status code.
                        listener.onError(0);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // string() consumes and closes the body, so it is read once here and the same text
                // serves both the error and the success branch.
                final String json = response.body().string();
                MyLog.i(TAG, json);
                if (!response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // errorMessage is assigned before onError so the listener can read it.
                            // A body that is not JSON or lacks error.message leaves the earlier
                            // value in place.
                            try {
                                JSONObject jo = new JSONObject(json);
                                errorMessage = jo.getJSONObject("error").getString("message");
                            } catch (Exception e) {

                            }

                            listener.onError(response.code());
                        }
                    });
                } else {
                    try {
                        final ResponseDataPosts responseData = gson.fromJson(json, ResponseDataPosts.class);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Gson returns null for an empty body, so a 2xx response with
                                // nothing in it still reaches onError, carrying that 2xx code.
                                if (responseData != null) {
                                    listener.onGetCompleted(responseData);
                                } else {
                                    listener.onError(response.code());
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(response.code());
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * GETs one post by id. Unlike the write calls it goes ahead when isLogin reports false and
     * only logs it; it also always sends a Token header.
     */
    public void getPost(String post_id, final net.dalvavio.klse.rest.RestPost.GetPostCallback listener) {

        if (!UserModel.isLogin(mContext)) {
            Log.i(TAG, "not login.");
        }

        OkHttpClient client = new OkHttpClient();

        User u = new User(mContext);
        UserModel userModel = u.getUserModel();

        // Same prefix as getPosts, but the path ends in /post/ followed by post_id, which is
        // appended without any encoding step.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/"+ userModel.id +"/post/" + post_id).newBuilder();

        for (String key : mBundle.keySet()){
            urlBuilder.addQueryParameter(key,mBundle.getString(key));
        }

        String url = urlBuilder.build().toString();

        MyLog.d(TAG, url);

        Request.Builder request = new Request.Builder().url(url);

        // OkHttp rejects a null header value with an exception, so a missing token is sent as an
        // empty header instead.
        String token = userModel.accessToken == null ? "" : userModel.accessToken;

        Request r = request.addHeader("Token", token).build();

        final Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();


        final Handler mainHandler = new Handler(mContext.getMainLooper());

        client.newCall(r).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(0);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Here the error body is parsed on the network thread before posting, so
                // errorMessage is already set when onError runs.
                if (!response.isSuccessful()) {
                    try {
                        String json = response.body().string();
                        Log.i("json",json);

                        JSONObject jo = new JSONObject(json);
                        errorMessage = jo.getJSONObject("error").getString("message");
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(response.code());
                        }
                    });

                } else {

                    try {
                        // The body is read only in this branch, after the status check, so each
                        // branch reads it at most once.
                        String json =  response.body().string();
                        Log.i(TAG, json);

                        final ResponseDataPost responseData = gson.fromJson(json, ResponseDataPost.class);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (responseData != null) {
                                    listener.onGetCompleted(responseData);
                                } else {
                                    listener.onError(response.code());
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(response.code());
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Uploads a new post as a multipart form holding the message, the mentions, any files and the
     * mPostBundle fields, reports upload progress, and then returns the new post id. If isLogin is
     * false it returns without calling the listener, so no callback fires. Run it on a thread with
     * a Looper, normally the main one, because a file that can't be attached shows a Toast from
     * the calling thread.
     */
    public void create(final String message, String mentions, final CreateCallback listener) {

        Log.i("RestPost", "Create");

        if (!UserModel.isLogin(mContext)) {

            Log.i("RestPost", "User not login.");

            return;
        }

        User u = new User(mContext);
        UserModel userModel = u.getUserModel();

        Log.i("RestPost", "message: " + message);

        // Long write and read timeouts leave room for large uploads, while a connection attempt
        // still gives up after 10 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .build();

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("message", message)
                .addFormDataPart("mentions", mentions);

        if (filePath != null) {
            try {
                // If building this part throws, the file is left out with a Toast and the post is
                // still sent without it.
                builder.addFormDataPart("File", new File(filePath).getName(), RequestBody.create(MediaType.parse(FileHelper.getMimeType(filePath)), new File(filePath)));
            } catch (Exception e) {
                Toast.makeText(mContext,"Filename "+filePath+" is unsupported.", Toast.LENGTH_LONG).show();
            }
        }

        // Each path becomes its own File[] part in list order; an empty list adds nothing.
        for (String path : filePaths) {
            try {
                builder.addFormDataPart("File[]", new File(path).getName(), RequestBody.create(MediaType.parse(FileHelper.getMimeType(path)), new File(path)));
            } catch (Exception e) {
                Toast.makeText(mContext,"Filename "+ path +" is unsupported.", Toast.LENGTH_LONG).show();
            }
        }

        // Bundle.getString returns null for missing or non-String values, so only String entries
        // become form fields.
        for (String key : mPostBundle.keySet()){
            if (mPostBundle.getString(key) == null) {
                continue;
            }

            builder.addFormDataPart(key, mPostBundle.getString(key));
        }

        RequestBody requestBody = builder.build();

        // Wrap the body so upload progress is reported on the UI thread
        RequestBody progressRequestBody = ProgressHelper.withProgress(requestBody, new ProgressUIListener() {
            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {

                // Passed on unchanged, and already on the UI thread, so the caller can drive a
                // progress bar directly.
                listener.onProgressUpdate(numBytes, totalBytes, percent, speed);

            }

            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                Log.e("TAG", "onUIProgressFinish:");
            }

            @Override
            public void onUIProgressStart(long totalBytes) {
                super.onUIProgressStart(totalBytes);
                Log.e("TAG", "onUIProgressStart:" + totalBytes);
            }

        });

        // Posted to /post under the user id, using the progress-wrapped body so bytes are counted
        // as OkHttp writes them.
        Request request = new Request.Builder()
                .addHeader("Token", userModel.accessToken)
                .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .url(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/"+ userModel.id +"/post")
                .post(progressRequestBody).build();


        final Handler mainHandler = new Handler(mContext.getMainLooper());

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                e.printStackTrace();

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(0);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // Read once before the status check, since the body can be consumed only once and
                // both branches need the text.
                final String json = response.body().string();

                if (!response.isSuccessful()) {

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jo = new JSONObject(json);
                                errorMessage = jo.getJSONObject("error").getString("message");
                            } catch (Exception e) {

                            }

                            Log.i("Post",json);
                            listener.onError(response.code());
                        }
                    });

                } else {

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // id stays "0" when the body is not JSON or lacks id. getString also
                            // converts numbers, so {"id":42,"message":"ok"} yields "42" and
                            // successMessage "ok". If id is present but message is not, the id is
                            // kept and successMessage keeps its earlier value.
                            String id = "0";
                            try {
                                JSONObject jo = new JSONObject(json);
                                id = jo.getString("id");
                                successMessage = jo.getString("message");
                            } catch (Exception e) {

                            }
                            listener.onCreateCompleted(id);
                        }
                    });

                }
            }
        });

    }

    /**
     * Sends edits to an existing post as a multipart POST to /post/{post_id}: the new message and
     * mentions, files from filePath and uriPaths, removed attachment ids and the mPostBundle
     * fields, with mBundle as the query. It returns without a callback when not logged in. Success
     * is reported through onCreateCompleted, the same callback create uses.
     */
    public void update(String post_id, final String message, String mentions, final CreateCallback listener) {

        if (!UserModel.isLogin(mContext)) {
            Log.i("RestPost", "User not login.");
            return;
        }

        Log.i("update", message);

        User u = new User(mContext);
        UserModel userModel = u.getUserModel();

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(180, TimeUnit.SECONDS)
                .readTimeout(180, TimeUnit.SECONDS)
                .build();

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("message", message)
                .addFormDataPart("mentions", mentions);

        if (filePath != null) {
            try {
                builder.addFormDataPart("File", new File(filePath).getName(), RequestBody.create(MediaType.parse(FileHelper.getMimeType(filePath)), new File(filePath)));
            } catch (Exception e) {
                Toast.makeText(mContext,"Filename "+filePath+" is unsupported.", Toast.LENGTH_LONG).show();
            }
        }

        // Each URI is turned into a filesystem path first. If that path can't be made into a part,
        // the Toast names it and the upload goes on with the rest.
        for (Uri p : uriPaths) {
            String path = FileUtils.getPath(mContext, p);

            Log.i(TAG, "Path: " + path);

            Log.i(TAG, "Mime: " + FileHelper.getMimeType(path));

            try {
                builder.addFormDataPart("File[]", new File(path).getName(), RequestBody.create(MediaType.parse(FileHelper.getMimeType(path)), new File(path)));
            } catch (Exception e) {
                Toast.makeText(mContext,"Filename "+path+" is unsupported.", Toast.LENGTH_LONG).show();
            }
        }

        // One repeated field per id, so the server receives them as an array; an empty list sends
        // none.
        for (String attachmentId : deletedAttachmentsIds) {
            builder.addFormDataPart("deletedAttachmentsIds[]", attachmentId);
        }

        // The query string comes from mBundle and the form fields from mPostBundle, so the two
        // bundles never mix.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/"+ userModel.id +"/post/" + post_id).newBuilder();

        for (String key : mBundle.keySet()){
            urlBuilder.addQueryParameter(key,mBundle.getString(key));
        }

        for (String key : mPostBundle.keySet()){
            if (mPostBundle.getString(key) == null) {
                continue;
            }

            builder.addFormDataPart(key, mPostBundle.getString(key));
        }

        String url = urlBuilder.build().toString();

        RequestBody requestBody = builder.build();

        // Wrap the body so upload progress is reported on the UI thread
        RequestBody progressRequestBody = ProgressHelper.withProgress(requestBody, new ProgressUIListener() {
            @Override
            public void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed) {

                Log.e("TAG", "=============start===============");
                Log.e("TAG", "numBytes:" + numBytes);
                Log.e("TAG", "totalBytes:" + totalBytes);
                Log.e("TAG", "percent:" + percent);
                Log.e("TAG", "speed:" + speed);
                Log.e("TAG", "============= end ===============");

                listener.onProgressUpdate(numBytes, totalBytes, percent, speed);

            }

            @Override
            public void onUIProgressFinish() {
                super.onUIProgressFinish();
                Log.e("TAG", "onUIProgressFinish:");
            }

            @Override
            public void onUIProgressStart(long totalBytes) {
                super.onUIProgressStart(totalBytes);
                Log.e("TAG", "onUIProgressStart:" + totalBytes);
            }

        });

        Request request = new Request.Builder()
                .addHeader("Token", userModel.accessToken)
                .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                .url(url).post(progressRequestBody).build();

        final Handler mainHandler = new Handler(mContext.getMainLooper());

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                e.printStackTrace();

                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(0);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                final String json = response.body().string();
                // Unlike create, errorMessage is set here on the network thread, before onError is
                // posted.
                if (!response.isSuccessful()) {
                    try {
                        JSONObject jo = new JSONObject(json);
                        errorMessage = jo.getJSONObject("error").getString("message");
                    } catch (Exception e) {

                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("Post",json);
                            listener.onError(response.code());
                        }
                    });

                } else {

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Log.i("Post",json);

                            try {
                                JSONObject jo = new JSONObject(json);
                                successMessage = jo.getString("message");
                            } catch (Exception e) {

                            }

                            // null instead of an id, because this branch reads no id from the
                            // response; the caller already passed post_id in.
                            listener.onCreateCompleted(null);
                        }
                    });

                }
            }
        });

    }

    /**
     * Sends DELETE for one post and treats it as done only when the 2xx body's JSON has success
     * set to true. It returns without a callback when not logged in.
     */
    public void delete(String post_id, final UpdateCallback listener) {

        if (!UserModel.isLogin(mContext)) {
            return;
        }

        OkHttpClient client = new OkHttpClient();

        User u = new User(mContext);
        UserModel userModel = u.getUserModel();

        HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/"+ userModel.id +"/post/" + post_id).newBuilder();

        for (String key : mBundle.keySet()){
            urlBuilder.addQueryParameter(key,mBundle.getString(key));
        }

        String url = urlBuilder.build().toString();

        MyLog.d(TAG, url);

        // MultipartBody.Builder.build throws when no part has been added, so one empty part is
        // added to give the DELETE a body.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("", "");

        RequestBody formBody = builder.build();

        Request r = new Request.Builder().url(url).delete(formBody).addHeader("Token", userModel.accessToken).build();
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd")
                .create();

        final Handler mainHandler = new Handler(mContext.getMainLooper());

        client.newCall(r).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(0);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (!response.isSuccessful()) {
                    // The body isn't needed on failure, so it is closed at once; code() still
                    // returns the status after closing.
                    response.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(response.code());
                        }
                    });
                } else {
                    try {
                        String json = response.body().string();
                        Log.i(TAG, json);
                        boolean success = false;

                        // If the body isn't a JSON object, the parse or the cast throws and the
                        // catch reports onError with the status code.
                        JSONObject jObject = (JSONObject)new JSONTokener(json).nextValue();
                        // optBoolean yields false when success is absent, so a body of {} leads to
                        // onError with the 2xx code.
                        success = jObject.optBoolean("success");

                        // success is assigned twice and so can't be captured by the anonymous
                        // Runnable; this single-assignment copy can.
                        boolean finalSuccess = success;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (finalSuccess) {
                                    listener.onUpdateCompleted();
                                } else {
                                    listener.onError(response.code());
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(response.code());
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * POSTs the given url as the url form field to /meta and passes the parsed PostModel.Meta,
     * found under data, to the listener. It returns without a callback when not logged in.
     */
    public void getMeta(String url, final GetMetaCallback listener) {

        if (!UserModel.isLogin(mContext)) {
            return;
        }

        OkHttpClient client = new OkHttpClient();

        User u = new User(mContext);
        UserModel userModel = u.getUserModel();

        HttpUrl.Builder metaBuilder = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/"+ userModel.id +"/meta").newBuilder();

        for (String key : mBundle.keySet()){
            metaBuilder.addQueryParameter(key,mBundle.getString(key));
        }

        String requestUrl = metaBuilder.build().toString();

        MyLog.d(TAG, requestUrl);

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("url", url);

        RequestBody formBody = builder.build();

        // The Token header is added unconditionally here, unlike getPosts and getCanPost.
        Request r = new Request.Builder().url(requestUrl).addHeader("Token", userModel.accessToken).post(formBody).build();
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();


        final Handler mainHandler = new Handler(mContext.getMainLooper());

        client.newCall(r).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(0);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(response.code());
                        }
                    });
                } else {
                    try {

                        String json = response.body().string();
                        Log.i(TAG, json);

                        // As in getPosts, an empty body makes fromJson return null and leads to
                        // onError with the 2xx code.
                        final ResponseDataMeta responseData = gson.fromJson(json, ResponseDataMeta.class);

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (responseData != null) {
                                    listener.onGetCompleted(responseData);
                                } else {
                                    listener.onError(response.code());
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(response.code());
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * GETs /post/can_post and passes the parsed flag and message to the listener. Like getPosts,
     * it adds the Token header only for a non-zero user id, and it returns without a callback when
     * not logged in.
     */
    public void getCanPost(final GetCanPostCallback listener) {

        if (!UserModel.isLogin(mContext)) {
            return;
        }

        OkHttpClient client = new OkHttpClient();

        User u = new User(mContext);
        UserModel userModel = u.getUserModel();

        HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/"+ userModel.id +"/post/can_post").newBuilder();

        for (String key : mBundle.keySet()){
            urlBuilder.addQueryParameter(key,mBundle.getString(key));
        }

        String url = urlBuilder.build().toString();

        MyLog.d(TAG, url);

        Request.Builder request = new Request.Builder().url(url);

        if (userModel.id != 0) {
            request.addHeader("Token", userModel.accessToken);
        }

        Request r = request.build();

        final Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();


        final Handler mainHandler = new Handler(mContext.getMainLooper());

        client.newCall(r).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(0);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                if (!response.isSuccessful()) {
                    response.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(response.code());
                        }
                    });
                } else {
                    try {
                        String json = response.body().string();
                        Log.i(TAG, json);
                        // Malformed JSON throws here, and the catch reports onError with the
                        // status code rather than a partial result.
                        final ResponseDataCanPost responseData = gson.fromJson(json, ResponseDataCanPost.class);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (responseData != null) {
                                    listener.onGetCompleted(responseData);
                                } else {
                                    listener.onError(response.code());
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError(response.code());
                            }
                        });
                    }

                }
            }
        });
    }

    /**
     * Used by delete. In every interface below, onError receives 0 for a transport failure and the
     * HTTP status otherwise, including a 2xx status when the body couldn't be used.
     */
    public interface UpdateCallback {
        void onUpdateCompleted();
        void onError(int responseCode);
    }

    /**
     * Used by both create and update; onProgressUpdate may fire many times while the body is being
     * written.
     */
    public interface CreateCallback {
        void onCreateCompleted(String postId);
        void onError(int responseCode);
        void onProgressUpdate(long current, long total, float percentage, float speed);
    }

    /**
     * Used by getPosts; onGetCompleted gets the whole envelope, with the list under data.
     */
    public interface GetPostsCallback {
        void onGetCompleted(ResponseDataPosts responseData);
        void onError(int responseCode);
    }

    /**
     * Used by getCanPost; the answer is under responseData.data.
     */
    public interface GetCanPostCallback {
        void onGetCompleted(ResponseDataCanPost responseData);
        void onError(int responseCode);
    }

    /**
     * Used by getMeta; the metadata is under responseData.data.
     */
    public interface GetMetaCallback {
        void onGetCompleted(ResponseDataMeta responseData);
        void onError(int responseCode);
    }

    /**
     * Used by getPost; the single post is under responseData.data.
     */
    public interface GetPostCallback {
        void onGetCompleted(ResponseDataPost responseData);
        void onError(int responseCode);
    }
}
