/*
 * Fetches the list of recent financial reports from the API host and hands it to a GetCallback. An
 * asynchronous OkHttp GET is sent with query parameter a=recent_financial. Gson, with dates in
 * yyyy-MM-dd, parses the JSON into ResponseDataRecentFinancialReports, whose data field holds the
 * list. Each listener call is posted to the main looper, so results reach the UI thread. A
 * transport or parse failure reports status 0, and a non-2xx reply reports its HTTP code.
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
import net.dalvavio.klse.model.RecentFinancialReportModel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RestRecentFinancialReport {
    String TAG = "RestRFR";
    Bundle mBundle = new Bundle();
    Context mContext;
    private static int mSyncCount;
    public static boolean isSyncing;
    private User user;

    public RestRecentFinancialReport(Context context){
        this.mContext = context;
    }

    private String serverLocation() {
        return RestSettings.serverLocation(mContext);
    }

    /**
     * Always returns null, because the request runs asynchronously. The list arrives later through
     * listener.onGetCompleted or listener.onError, both on the main thread. Each call builds its
     * own OkHttpClient.
     */
    public List<RecentFinancialReportModel> get(final GetCallback listener) {
        OkHttpClient client = new OkHttpClient();

        // The URL is the configured API host followed by /api/?a=recent_financial. If that host
        // string is not a valid URL, HttpUrl.parse returns null and newBuilder throws here, before
        // any request is sent.
        HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/").newBuilder();
        urlBuilder.addQueryParameter("a", "recent_financial");

        String getURL = urlBuilder.build().toString();
        MyLog.d(TAG, getURL);
        Request request = new Request.Builder()
                .url(getURL)
                .build();

        // Dates in the JSON must match yyyy-MM-dd. Any other shape makes fromJson throw, and the
        // catch below turns that into onError(0).
        final com.google.gson.Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd")
                .create();

        // OkHttp runs its callbacks on a worker thread, so every listener call is posted through
        // this main-looper Handler.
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
                // The post is queued before the body is closed and the IOException is thrown, so
                // the listener still receives the HTTP code, for example 404.
                if (!response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(response.code());
                        }
                    });

                    response.body().close();
                    throw new IOException("Unexpected code " + response);
                }


                // Read data in the worker thread

                final String responseBody = response.body().string();
                // The body was read on the worker thread above. An empty body makes Gson return
                // null, which becomes onError(0) rather than a completed call.
                try {
                    final ResponseDataRecentFinancialReports responseData = gson.fromJson(responseBody, ResponseDataRecentFinancialReports.class);

                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (responseData == null) {
                                listener.onError(0);
                            } else {
                                // If the JSON has no "data" key, the listener receives null here,
                                // not an empty list.
                                listener.onGetCompleted(responseData.data);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(0);
                        }
                    });
                }
            }
        });

        return null;
    }

    public void setParameters(Bundle bundle){
        this.mBundle = bundle;
    }

    // Interface
    public interface GetCallback {
        /**
         * Receives the parsed report list, despite the parameter name.
         */
        void onGetCompleted(List<RecentFinancialReportModel> comments);
        void onError(int statusCode);
    }


    /**
     * Mirrors the top-level JSON object; only its "data" array is mapped.
     */
    public class ResponseDataRecentFinancialReports {
        public List<RecentFinancialReportModel> data;
    }

}
