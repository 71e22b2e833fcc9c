/*
 * Fetches user data from the app's REST API with OkHttp and hands the results to callbacks on the
 * main thread. Both public methods first read the logged-in user's id from User. They then build a
 * URL from apiHost, "/api/v" and API_VERSION, add each entry of mBundle as a query parameter,
 * queue the call asynchronously and return a placeholder value at once. Gson parses each response
 * into a wrapper class whose data field carries the payload, and every failure reaches the
 * listener's onError on the main looper. The subscriber check also saves the returned flags
 * through SettingsHelper.
 */
package net.dalvavio.klse.rest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.model.FolloweeModel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RestUser {
    String TAG = "RestUser";
    Context mContext;
    /**
     * Extra query parameters added to every request URL, one per key; each value is read with
     * getString.
     */
    Bundle mBundle = new Bundle();

    public RestUser(Context c) {
        this.mContext = c;
    }

    /**
     * Starts an asynchronous check of whether the logged-in user has a realtime subscription. The
     * return value is always false; the real answer reaches the caller only through listener,
     * posted to the main thread.
     */
    public boolean checkIsRealtimeSubscriber(final GetSubscriberCallback listener) {
        // A logged-out user is saved locally as a non-subscriber without contacting the server,
        // and listener is never called in this case.
        if (!UserModel.isLogin(mContext)) {
            SettingsHelper.setRealtimeSubscriber(mContext, false);
            return false;
        }

        MyLog.i(TAG, "checkIsRealtimeSubscriber");

        OkHttpClient client = new OkHttpClient();

        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        // If the configured host does not start with "http", this returns with no request and no
        // callback; HttpUrl.parse would give null for such a host and the newBuilder call below
        // would throw.
        if (!SettingsActivity.apiHost(mContext).startsWith("http")) {
            return false;
        }


        HttpUrl.Builder httpBuider = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/is_realtime_subscriber").newBuilder();
        for (String key: mBundle.keySet()) {
            httpBuider.addQueryParameter(key, mBundle.getString(key));
        }

        String url = httpBuider.build().toString();
        MyLog.d(TAG, url);
        // The access token is sent in a "Token" header; the lookup in get sends no such header.
        Request request = new Request.Builder().url(url).addHeader("Token", userModel.accessToken).build();

        // Without the InstanceCreator, Gson could build this inner class without running its field
        // initializers. With it, new RealtimeSubscriberModel() runs, so keys missing from the JSON
        // keep is_subscriber false and md_level 5.
        final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").registerTypeAdapter(RealtimeSubscriberModel.class, new InstanceCreator<RealtimeSubscriberModel>() {
            @Override
            public RealtimeSubscriberModel createInstance(Type type) {
                return new RealtimeSubscriberModel();
            }
        }).create();
        // for UI thread
        final Handler mainHandler = new Handler(mContext.getMainLooper());

        client.newCall(request).enqueue(new Callback() {
            // A transport failure has no HTTP status, so 0 is passed as the code.
            @Override public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(0);
                    }
                });
            }

            @Override public void onResponse(Call call,final  Response response)
                    throws IOException {
                // For a non-2xx status, the code goes to onError and the body is closed without
                // being read.
                if (!response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(response.code());
                        }
                    });
                    response.close();
                } else {
                    // The body is read and parsed here on the worker thread; only the handling of
                    // the result is posted to the main thread.
                    String json = response.body().string();

                    Log.i(TAG, json);
                    try {
                        final ResponseDataSubscriber responseData = gson.fromJson(json, ResponseDataSubscriber.class);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                MyLog.i(TAG, "checkIsRealtimeSubscriber");
                                // Both a null wrapper (for example an empty body) and a null data
                                // field count as errors, reported with the success status, such as
                                // 200.
                                if (responseData != null && responseData.data != null) {
                                    SettingsHelper.setRealtimeSubscriber(mContext, responseData.data.is_subscriber);
                                    SettingsHelper.setRealtimeMdLevel(mContext, responseData.data.md_level);
                                    // The date of the last check is stored as yyyy-MM-dd with
                                    // Locale.US, so it uses ASCII digits whatever the device
                                    // locale.
                                    SettingsHelper.setRealtimeSubscriberLastCheck(mContext, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
                                    listener.onGetCompleted(responseData.data);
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
                        return;
                    }
                }
            }
        });

        return false;
    }

    /**
     * Looks up another user by username asynchronously. It always returns null; the FolloweeModel
     * arrives through listener.onGetCompleted on the main thread. The path still contains the
     * logged-in user's id.
     */
    public FolloweeModel get(String username, final GetCallback listener) {
        OkHttpClient client = new OkHttpClient();

        User user = new User(mContext);
        UserModel userModel = user.getUserModel();

        HttpUrl.Builder httpBuider = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/user/" + username).newBuilder();
        for (String key: mBundle.keySet()) {
            httpBuider.addQueryParameter(key, mBundle.getString(key));
        }

        String url = httpBuider.build().toString();
        MyLog.d(TAG, url);
        Request request = new Request.Builder().url(url).build();

        // Dates in the payload are parsed with the pattern yyyy-MM-dd HH:mm:ss.
        final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // for UI thread
        final Handler mainHandler = new Handler(mContext.getMainLooper());

        client.newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(0);
                    }
                });
            }

            @Override public void onResponse(Call call,final  Response response)
                    throws IOException {
                if (!response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(response.code());
                        }
                    });
                    response.close();
                } else {
                    String json = response.body().string();

                    Log.i(TAG, json);
                    try {
                        final ResponseData responseData = gson.fromJson(json, ResponseData.class);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Follows the same rule as the subscriber check: a missing wrapper
                                // or data field becomes onError with the success code.
                                if (responseData != null && responseData.data != null) {
                                    listener.onGetCompleted(responseData.data);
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
                        return;
                    }
                }
            }
        });

        return null;
    }


    /**
     * Callbacks for get; onError receives the HTTP status, or 0 when the request never got a
     * response.
     */
    public interface GetCallback {
        public void onGetCompleted(FolloweeModel userModel);
        public void onError(int response_code);
    }

    /**
     * Callbacks for checkIsRealtimeSubscriber; the error codes have the same meaning as in
     * GetCallback.
     */
    public interface GetSubscriberCallback {
        public void onGetCompleted(RealtimeSubscriberModel userModel);
        public void onError(int response_code);
    }

    /**
     * Subscription flags returned by the server. As an inner class it needs an enclosing RestUser
     * to be built, which the InstanceCreator above supplies.
     */
    public class RealtimeSubscriberModel extends UserModel {
        public boolean is_subscriber = false;
        public int md_level = 5;
        public String message;

    }

    /**
     * JSON wrapper whose data object holds the user that was looked up.
     */
    public class ResponseData {
        public FolloweeModel data;
    }

    public class ResponseDataSubscriber {
        public RealtimeSubscriberModel data;
    }

}
