/*
 * Sets or clears the logged-in user's follow of another user with one asynchronous POST and
 * reports the outcome on the main thread. follow() does nothing unless UserModel.isLogin is true.
 * Otherwise it posts a multipart form with follow=1 or 0 to
 * <apiHost>/api/v<version>/<userId>/follow/user/<id>, with the user's Token header and any Bundle
 * entries as query parameters. The outcome counts as done only when the reply is 2xx and its JSON
 * success is true.
 */
package net.dalvavio.klse.rest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.helper.MyLog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RestFollow {
    String TAG = "RestUser";
    Bundle mBundle = new Bundle();
    Context mContext;

    public RestFollow(Context context) {
        mContext = context;
    }

    public interface GetCallback {
        void onGetCompleted(boolean status);
        void onError(int status);
    }

    /**
     * Returns without calling listener at all when no user is logged in, so a caller waiting for a
     * callback gets none in that case.
     */
    public void follow(String id, boolean follow, final GetCallback listener) {
        if (! UserModel.isLogin(mContext))
            return;

        OkHttpClient client = new OkHttpClient();
        UserModel userModel = new User(mContext).getUserModel();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(mContext) +
                "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id +
                "/follow/user/" + id)
                .newBuilder();

        // Each Bundle entry becomes a query parameter; with the initial empty Bundle, none are
        // added.
        for (String key : mBundle.keySet())
            urlBuilder.addQueryParameter(key, mBundle.getString(key));

        String url = urlBuilder.build().toString();
        MyLog.d(TAG, url);
        
        RequestBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("follow", follow ? "1" : "0")
                .build();
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Token", userModel.accessToken)
                .post(formBody).build();
        // The date pattern has no effect on ResponseData, which holds only a boolean.
        final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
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
            public void onResponse(Call call, final Response response) throws IOException {
                if (! response.isSuccessful()) {
                    // Only the status code is needed, so the response is closed before the
                    // callback is posted; code() stays readable after close.
                    response.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(response.code());
                        }
                    });
                } else {
                    String result = response.body().string();
                    Log.i(TAG, result);

                    try {
                        final ResponseData responseData = gson.fromJson(result, ResponseData.class);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // A 2xx reply with success false or an empty body is still
                                // reported as onError with that 2xx code, so onGetCompleted only
                                // ever receives true.
                                if (responseData != null && responseData.success)
                                    listener.onGetCompleted(responseData.success);
                                else
                                    listener.onError(response.code());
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
     * Reply shape: a JSON object with a boolean success member; a missing member reads as false.
     */
    public class ResponseData {
        public boolean success;
    }
}
