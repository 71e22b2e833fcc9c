/*
 * Requests the same recent-financial list as the other fetcher, but with three differences. It
 * expects dates as yyyy-MM-dd HH:mm:ss. It calls the listener directly on OkHttp's worker thread.
 * Only a successful parse with at least one report reaches listener.onGetCompleted. Transport
 * errors, non-2xx replies and parse failures are printed or thrown, and they never reach
 * listener.onError.
 */
package net.dalvavio.klse.rest;

import android.content.Context;
import android.os.Bundle;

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

public class RestRecentFinancialReportFailed {
    String TAG = "RestComment";
    Bundle mBundle = new Bundle();
    Context mContext;
    private static int mSyncCount;
    public static boolean isSyncing;
    private User user;

    public RestRecentFinancialReportFailed(Context context){
        this.mContext = context;
    }

    private String serverLocation() {
        return RestSettings.serverLocation(mContext);
    }

    /**
     * Always returns null. The only result path is listener.onGetCompleted, invoked from a
     * background thread.
     */
    public List<RecentFinancialReportModel> get(final GetCallback listener) {
        OkHttpClient client = new OkHttpClient();

        HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/").newBuilder();
        urlBuilder.addQueryParameter("a", "recent_financial");

        String getURL = urlBuilder.build().toString();
        MyLog.d(TAG, getURL);
        Request request = new Request.Builder()
                .url(getURL)
                .build();

        // The pattern includes a time part, so date-only strings such as 2020-01-31 fail to parse
        // and end in the catch block.
        final com.google.gson.Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        // There is no Handler, so the listener runs off the main thread and must switch threads
        // itself before touching views.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The failure is only printed, and the listener is not notified.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply is closed and surfaces as an IOException from the callback, and
                // the listener gets nothing.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }

                String responseBody = response.body().string();
                MyLog.d(TAG, responseBody);
                try {
                    ResponseDataRecentFinancialReports responseData = gson.fromJson(responseBody, ResponseDataRecentFinancialReports.class);
                    // Reading the first report's name throws if data is missing or empty. The
                    // catch then swallows it, so onGetCompleted is skipped when the list is empty.
                    MyLog.d(TAG, responseData.data.get(0).name);
                    listener.onGetCompleted(responseData.data);
                } catch (Exception e) {
                    e.printStackTrace();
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
        void onGetCompleted(List<RecentFinancialReportModel> comments);
        void onError(int statusCode);
    }


    /**
     * Maps the top-level JSON "data" array.
     */
    public class ResponseDataRecentFinancialReports {
        public List<RecentFinancialReportModel> data;
    }

}
