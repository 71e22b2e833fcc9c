/*
 * Fetches report lists from the API host asynchronously and hands them to a caller-supplied
 * listener on the main thread. get() and getShareChange() each build <apiHost>/api/?a=<action>,
 * enqueue the GET on OkHttp's worker threads and parse the JSON reply with Gson using yyyy-MM-dd
 * dates. getShareChange() also appends each entry of the Bundle given to setParameters() as a
 * query parameter. Both return null at once; the result arrives later as onGetCompleted with the
 * data list, or as onError with 0 for a network failure or with the HTTP status otherwise.
 */
package net.dalvavio.klse.rest;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.List;

import net.dalvavio.klse.SettingsActivity;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.DividendReportModel;
import net.dalvavio.klse.model.ShareChangeModel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RestEntitlement {
    String TAG = "RestEntitlement";
    /**
     * Extra query parameters for getShareChange(). setParameters() replaces the whole Bundle, and
     * it is empty until then.
     */
    Bundle mBundle = new Bundle();
    Context mContext;
    public static boolean isSyncing = false;
    private User user;

    public RestEntitlement(Context context) {
        mContext = context;
    }

    private String serverLocation() {
        return RestSettings.serverLocation(mContext);
    }

    /**
     * Listener for get(). Both methods are invoked on the main looper, so implementations can
     * update views directly.
     */
    public interface GetCallback {
        void onGetCompleted(List<DividendReportModel> objects);
        void onError(int status);
    }

    /**
     * Always returns null, so the caller must take the result from listener. action becomes the a
     * query parameter; for example, action "x" requests .../api/?a=x.
     */
    public List<DividendReportModel> get(String action, final GetCallback listener) {
        OkHttpClient client = new OkHttpClient();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/")
                .newBuilder();
        urlBuilder.addQueryParameter("a", action);
        String url = urlBuilder.build().toString();
        MyLog.d(TAG, url);

        Request request = new Request.Builder().url(url).build();
        final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
        // Callbacks from enqueue run on an OkHttp background thread, so every result is re-posted
        // through this main-looper Handler.
        final Handler mainHandler = new Handler(mContext.getMainLooper());

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // 0 is not an HTTP status, which lets the listener tell a connection
                        // failure from a server error.
                        listener.onError(0);
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Any status outside 200–299 is reported with its code. The body is not read, so
                // the response is closed here to release the connection.
                if (! response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(response.code());
                        }
                    });
                    response.close();
                } else {
                    String result = response.body().string();

                    try {
                        final ResponseDataRecentDividends responseData = gson.fromJson(result,
                                ResponseDataRecentDividends.class);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Gson returns null for an empty body, and that case is reported
                                // as an error carrying the successful status code.
                                if (responseData != null)
                                    listener.onGetCompleted(responseData.data);
                                else
                                    listener.onError(response.code());
                            }
                        });
                    } catch (Exception e) {
                        // Malformed JSON also ends in onError with a 2xx code, so a status in that
                        // range does not by itself mean the data was usable.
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

    public interface GetShareChangeCallback {
        void onGetCompleted(List<ShareChangeModel> objects);
        void onError(int status);
    }

    /**
     * Follows the same flow as get(), but the reply's data holds ShareChangeModel items and the
     * Bundle entries are added to the query.
     */
    public List<ShareChangeModel> getShareChange(String action, final GetShareChangeCallback listener) {
        OkHttpClient client = new OkHttpClient();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/")
                .newBuilder();
        urlBuilder.addQueryParameter("a", action);

        // Each key becomes one query parameter read with getString; for example, a Bundle holding
        // code=1155 adds &code=1155 after a=<action>.
        for (String key : mBundle.keySet()) {
            urlBuilder.addQueryParameter(key, mBundle.getString(key));
        }

        String url = urlBuilder.build().toString();
        MyLog.d(TAG, url);

        Request request = new Request.Builder().url(url).build();
        final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd").create();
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
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(response.code());
                        }
                    });
                    response.close();
                } else {
                    String result = response.body().string();

                    try {
                        final ResponseDataShareChage responseData = gson.fromJson(result,
                                ResponseDataShareChage.class);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (responseData != null)
                                    listener.onGetCompleted(responseData.data);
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

        return null;
    }

    /**
     * Reply shape for get(): an object whose data member is the list.
     */
    public class ResponseDataRecentDividends {
        public List<DividendReportModel> data;
    }

    public class ResponseDataShareChage {
        public List<ShareChangeModel> data;
    }

    /**
     * Keeps the given Bundle by reference; it affects only getShareChange() calls made afterwards.
     */
    public void setParameters(Bundle bundle) {
        mBundle = bundle;
    }

    private static int mSyncCount = 0;
}
