/*
 * Sends a social action toggle for the logged-in user as a form POST to
 * <apiHost>/api/v<API_VERSION>/<userId>/social_action/<action>. The form has is_on set to "1" or
 * "0" and action set to the numeric action type. The response is parsed off the main thread, and
 * the result is delivered on the main thread through ActionCallback. Exactly one of onSuccess or
 * onError runs for each request that was sent.
 */
package net.dalvavio.klse.rest;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;

import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.helper.MyLog;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RestSocialAction {

    Context mContext;
    String TAG = "SocialAction";

    public RestSocialAction(Context context) {
        mContext = context;
    }

    /**
     * Declares a success flag, but action parses into RestFollow.ResponseData instead.
     */
    public class ResponseData {
        public boolean success;
    }

    /**
     * Returns without calling the listener when the user is not logged in.
     */
    public void action(final String action, final int actionType, final boolean isOn, final ActionCallback listener) {
         if(!UserModel.isLogin(mContext)) {
            return;
        }

        OkHttpClient client = new OkHttpClient();
        UserModel userModel = new User(mContext).getUserModel();
        String url = SettingsActivity.apiHost(mContext) + "/api/v" + SettingsActivity.API_VERSION + "/" + userModel.id + "/social_action/" + action;

        // HttpUrl.parse returns null for text that is not an http or https URL, so the API host
        // must be absolute for this chain to succeed.
        final HttpUrl httpUrl = HttpUrl.parse(url)
                .newBuilder()
                .build();
        final String request_url = httpUrl.toString();
        MyLog.d(TAG, request_url);

        // isOn true is sent as "1" and false as "0". For example, actionType 2 with isOn true
        // posts is_on=1&action=2.
        FormBody formBody = new FormBody.Builder()
                .add("is_on", isOn ? "1" : "0")
                .add("action", String.valueOf(actionType))
                .build();

        Request request = new Request.Builder()
                .url(request_url)
                .addHeader("Token", userModel.accessToken)
                .post(formBody)
                .build();

        final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        final Handler mainHandler = new Handler(mContext.getMainLooper());

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Status 0 marks a transport failure with no HTTP response, so callers can
                        // tell it apart from a real server code.
                        listener.onError(0);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                final String jsonData = response.body().string();
                Log.i(TAG, jsonData);

                // isSuccessful accepts any 2xx code. Other codes go to onError with that code.
                if (!response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(response.code());
                        }
                    });
                } else {
                    try {

                        final RestFollow.ResponseData jsonObject = gson.fromJson(jsonData, RestFollow.ResponseData.class);

                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Null when the body is empty. A null result or a false success
                                // flag falls through to the onError call below.
                                if(jsonObject != null) {
                                    final boolean success = jsonObject.success;
                                    if (success) {
                                        listener.onSuccess(success);
                                        return;
                                    }
                                }
                                // Reached with a 2xx code. For example, a 200 with
                                // {"success":false} calls onError(200), so callers cannot judge
                                // failure by status code alone.
                                listener.onError(response.code());
                            }
                        });
                    } catch (Exception ex) {
                        ex.printStackTrace();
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
     * Completion callback with a flag and a status code. action reports through ActionCallback
     * instead.
     */
    public interface GetCallback {
        public void onGetCompleted(boolean success);
        public void onError(int status_code);
    }

    public interface ActionCallback {
        /**
         * Called only with true, after the server returns success true.
         */
        public void onSuccess(boolean success);
        public void onError(int status_code);
    }
}
