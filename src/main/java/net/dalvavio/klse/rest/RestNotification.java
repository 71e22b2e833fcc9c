/*
 * Calls the notification endpoints under apiHost/api/v{API_VERSION}/{userId} to list
 * notifications, fetch the unread count, mark one read, restore or delete one, and record the last
 * notification check. Every request sends the stored access token in a Token header and appends
 * each entry of the shared mBundle as a query parameter, so setParameters affects every later call
 * on the instance. Calls are queued on OkHttp, and results are posted through a Handler on the
 * main looper, so listener methods run on the UI thread. Errors arrive as a code: 0 for a
 * transport failure, otherwise the HTTP status. Every method except get returns without any
 * listener call when the user is not logged in.
 */
package net.dalvavio.klse.rest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.List;

import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.NotificationModel;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.json.JSONTokener;

public class RestNotification {
    /**
     * Gson target for the list reply {"data": [...]}; a missing or null data array is reported
     * through onError rather than as an empty list.
     */
    public class ResponseDataNotifications {
        public List<NotificationModel> data; // array of NotificationModels
    }

    /**
     * Query parameters added to every request URL this instance builds. It starts empty, and
     * setParameters replaces it rather than merging into it.
     */
    Bundle mBundle = new Bundle();
    Context mContext;
    String TAG = "RestNotification";
    public String errorMessage = "";
    private static int mSyncCount = 0;
    public static boolean isSyncing = false;
    private User user;

    public RestNotification(Context context) {
        this.mContext = context;
    }

    /**
     * onError codes: 401 when not logged in, 0 on a network failure or an unusable API host, and
     * otherwise the HTTP status. That status can be a 2xx when the body carried no data, so onError
     * does not always mean an HTTP failure.
     */
    public interface GetCallback {
        void onGetCompleted(List<NotificationModel> notificationModels);
        void onError(int responseCode);
    }

    // Results are delivered through the listener; the return value is always null.
    public List<NotificationModel> get(final GetCallback listener) {
        // Even this early exit is posted rather than called directly, so every listener call from
        // get runs on the main thread.
        if (!UserModel.isLogin(mContext)) {
            Handler mainHandler  = new Handler(mContext.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(401);
                }
            });
            return null;
        }

        // Each call builds its own OkHttpClient, so no connection pool or cache is shared between
        // requests.
        OkHttpClient client = new OkHttpClient();

        UserModel userModel = new User(mContext).getUserModel();
        // HttpUrl.parse returns null when the string is not a valid http or https URL, for example
        // when apiHost is empty. That case becomes onError(0) instead of an exception.
        HttpUrl parsedUrl = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/notifications");
        if (parsedUrl == null) {
            new Handler(mContext.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(0);
                }
            });
            return null;
        }
        HttpUrl.Builder url = parsedUrl.newBuilder();
        // Each Bundle key becomes a query parameter. Bundle.getString yields null for a non-string
        // value, and OkHttp then adds the key with no value.
        for (String key : mBundle.keySet()) {
            url.addQueryParameter(key, mBundle.getString(key));
        }
        String URL = url.build().toString();
        MyLog.d(TAG, URL);

        Request request = new Request.Builder()
                .url(URL)
                .addHeader("Token", userModel.accessToken)
                .build();

        // Date fields in the notification list must use yyyy-MM-dd HH:mm:ss; a reply with another
        // date layout throws inside fromJson and ends in onError with the 2xx code.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        final Handler mainHandler  = new Handler(mContext.getMainLooper());

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection, DNS and timeout failures, and a canceled call, all come here and are
                // reported as code 0.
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
                // close() frees the connection when the body will not be read; response.code()
                // stays readable later because the status is already held in the Response.
                if (!response.isSuccessful()) {
                    response.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(response.code());
                        }
                    });
                } else {
                    // The body is read on the OkHttp worker thread; only the parsed result is
                    // handed to the main thread.
                    final String responseString = response.body().string();
                    Log.i(TAG, responseString);
                    try {

                        // If parsing throws, the exception is printed and onError is called with
                        // the 2xx code.
                        final ResponseDataNotifications responseData = gson.fromJson(responseString, ResponseDataNotifications.class);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A body such as {"data": []} counts as success with an empty
                                // list, while {"data": null} or a body without a data key gives
                                // onError with the 2xx code.
                                if (responseData != null && responseData.data !=null) {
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
                    }
                }
            }
        });
        return null;
    }

    /**
     * Listener for get_notif_count. A code of 0 means a transport failure; any other code is the
     * HTTP status, and it can be a 2xx when the reply did not carry success set to true.
     */
    public interface GetUnread {
        void onGetUnreadCompleted(int data);
        void onError(int responseCode);
    }

    /**
     * Asks for the unread notification count. Unlike get, it returns without calling the listener
     * when the user is not logged in or apiHost does not start with "http", so a caller waiting on
     * the listener gets no reply then.
     */
    public void get_notif_count(final GetUnread listener) {
        if (!UserModel.isLogin(mContext))
            return;

        OkHttpClient client = new OkHttpClient();

        final UserModel userModel = new User(mContext).getUserModel();
        // startsWith("http") also lets "https" hosts through. It screens out an empty or
        // scheme-less host before HttpUrl.parse, whose null result would make newBuilder throw.
        if (SettingsActivity.apiHost(mContext).startsWith("http") == false) {
            return;
        }
        HttpUrl.Builder url = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/notifications/unread").newBuilder();
        for (String key : mBundle.keySet()) {
            url.addQueryParameter(key, mBundle.getString(key));
        }
        String URL = url.build().toString();
        MyLog.d(TAG, URL);

        Request request = new Request.Builder()
                .url(URL)
                .addHeader("Token", userModel.accessToken)
                .build();

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd")
                .create();


        final Handler mainHandler  = new Handler(mContext.getMainLooper());

        client.newCall(request).enqueue(new okhttp3.Callback() {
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
                    final String responseString = response.body().string();
                    Log.i(TAG, responseString);
                    try {
                        JSONTokener tokener = new JSONTokener(responseString);
                        // The cast throws if the top-level JSON value is not an object. It is
                        // caught below and reported through onError with the 2xx code.
                        JSONObject res = (JSONObject) tokener.nextValue();
                        // optInt and optBoolean do not throw on a missing key: data defaults to 0
                        // and success to false. For example, {"success":true,"data":3} gives
                        // onGetUnreadCompleted(3), while {"data":3} alone gives onError with the
                        // 2xx code.
                        final int count = res.optInt("data");
                        final boolean success = res.optBoolean("success");

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (success == true) {
                                    listener.onGetUnreadCompleted(count);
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
     * Shared by update_read, restore, update_notification_last_check and delete. onUpdateCompleted
     * fires only for a 2xx reply whose top-level JSON object has success set to true; every other
     * reply reaches onError.
     */
    public interface UpdateCallback {
        void onUpdateCompleted();
        void onError(int responseCode);
    }

    /**
     * Marks one notification read with a PUT to .../notification/{id}/read, where id is joined
     * into the path as given. Returns without a listener call when the user is not logged in.
     */
    public void update_read(String id, final UpdateCallback listener) {
        if (!UserModel.isLogin(mContext))
            return;

        OkHttpClient client = new OkHttpClient();

        final UserModel userModel = new User(mContext).getUserModel();
        // If apiHost does not form a valid URL, HttpUrl.parse returns null and newBuilder throws
        // here on the caller's thread, before any request is queued.
        HttpUrl.Builder url = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/notification/" + id + "/read").newBuilder();
        for (String key : mBundle.keySet()) {
            url.addQueryParameter(key, mBundle.getString(key));
        }
        String URL = url.build().toString();
        MyLog.d(TAG, URL);

        // add Params
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("", "")
                .build();

        // MultipartBody.Builder.build throws unless at least one part was added, so the single
        // part with an empty name and value is what lets the body above be built.
        Request request = new Request.Builder()
                .url(URL)
                .put(requestBody)
                .addHeader("Token", userModel.accessToken)
                .build();

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd")
                .create();

        final Handler mainHandler  = new Handler(mContext.getMainLooper());

        client.newCall(request).enqueue(new okhttp3.Callback() {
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
                    final String responseString = response.body().string();
                    Log.i(TAG, responseString);
                    try {
                        JSONTokener tokener = new JSONTokener(responseString);
                        JSONObject res = (JSONObject) tokener.nextValue();
                        // For example, a 200 reply {"success":false} reaches onError(200). A reply
                        // whose top level is a JSON array fails the JSONObject cast and also ends
                        // in onError with the 2xx code.
                        final boolean success = res.optBoolean("success");

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (success == true) {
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
     * Same request flow and success rule as update_read, sent as a PUT to
     * .../notification/{id}/restore; it also returns silently when the user is not logged in.
     */
    public void restore(String id, final UpdateCallback listener) {
        if (!UserModel.isLogin(mContext))
            return;

        OkHttpClient client = new OkHttpClient();

        final UserModel userModel = new User(mContext).getUserModel();
        HttpUrl.Builder url = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/notification/" + id + "/restore").newBuilder();
        for (String key : mBundle.keySet()) {
            url.addQueryParameter(key, mBundle.getString(key));
        }
        String URL = url.build().toString();
        MyLog.d(TAG, URL);

        // add Params
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("", "")
                .build();

        Request request = new Request.Builder()
                .url(URL)
                .put(requestBody)
                .addHeader("Token", userModel.accessToken)
                .build();

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd")
                .create();

        final Handler mainHandler  = new Handler(mContext.getMainLooper());

        client.newCall(request).enqueue(new okhttp3.Callback() {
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
                    final String responseString = response.body().string();
                    Log.i(TAG, responseString);
                    try {
                        JSONTokener tokener = new JSONTokener(responseString);
                        JSONObject res = (JSONObject) tokener.nextValue();
                        final boolean success = res.optBoolean("success");

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (success == true) {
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
     * Same flow as update_read against the fixed path .../notification/notif_last_check; no
     * notification id is sent, and it returns silently when the user is not logged in.
     */
    public void update_notification_last_check(final UpdateCallback listener) {
        if (!UserModel.isLogin(mContext))
            return;

        OkHttpClient client = new OkHttpClient();

        final UserModel userModel = new User(mContext).getUserModel();
        HttpUrl.Builder url = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/notification/notif_last_check").newBuilder();
        for (String key : mBundle.keySet()) {
            url.addQueryParameter(key, mBundle.getString(key));
        }
        String URL = url.build().toString();
        MyLog.d(TAG, URL);

        // PUT requires a request body, so send an empty form
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("", "")
                .build();

        Request request = new Request.Builder()
                .url(URL)
                .put(requestBody)
                .addHeader("Token", userModel.accessToken)
                .build();

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd")
                .create();

        final Handler mainHandler  = new Handler(mContext.getMainLooper());

        client.newCall(request).enqueue(new okhttp3.Callback() {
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
                    final String responseString = response.body().string();
                    Log.i(TAG, responseString);
                    try {
                        JSONTokener tokener = new JSONTokener(responseString);
                        JSONObject res = (JSONObject) tokener.nextValue();
                        final boolean success = res.optBoolean("success");

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (success == true) {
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
     * Removes one notification with an HTTP DELETE to .../notification/{id}. It follows the same
     * not-logged-in exit and success rule as update_read.
     */
    public void delete(String id, final UpdateCallback listener) {
        if (!UserModel.isLogin(mContext))
            return;

        OkHttpClient client = new OkHttpClient();

        UserModel userModel = new User(mContext).getUserModel();
        HttpUrl.Builder url = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/notification/" + id).newBuilder();
        for (String key : mBundle.keySet()) {
            url.addQueryParameter(key, mBundle.getString(key));
        }
        String URL = url.build().toString();
        MyLog.d(TAG, URL);

        // add Params
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("", "")
                .build();

        // OkHttp allows a body on DELETE; the same one-part empty form used by the PUT calls is
        // sent.
        Request request = new Request.Builder()
                .url(URL)
                .delete(requestBody)//DELETE
                .addHeader("Token", userModel.accessToken)
                .build();

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd")
                .create();

        final Handler mainHandler  = new Handler(mContext.getMainLooper());

        client.newCall(request).enqueue(new okhttp3.Callback() {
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
                    final String responseString = response.body().string();
                    Log.i(TAG, responseString);
                    try {
                        JSONTokener tokener = new JSONTokener(responseString);
                        JSONObject res = (JSONObject) tokener.nextValue();
                        final boolean success = res.optBoolean("success");

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (success == true) {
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
     * Stores the Bundle reference itself, so changes the caller later makes to it show up in later
     * requests. A null argument makes the next request throw when it calls mBundle.keySet().
     */
    public void setParameters(Bundle extras) {
        mBundle = extras;
    }
}
