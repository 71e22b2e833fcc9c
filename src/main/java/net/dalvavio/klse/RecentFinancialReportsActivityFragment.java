/*
 * Shows recent financial reports, filling the list first from a locally cached copy and then from
 * the API. onCreateView sets up the toolbar, list and adapter, reads the cache at once, then posts
 * a task that shows the refresh spinner and fetches. Swipe-to-refresh calls the same fetch. A
 * successful result replaces the list contents, is written back to the cache under the same key,
 * and updates the adapter. An error stops the spinner and shows the error code in a toast.
 */
package net.dalvavio.klse;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.controller.InternalStorage;
import net.dalvavio.klse.helper.AdHelper;
import net.dalvavio.klse.helper.MyLog;
import net.dalvavio.klse.model.RecentFinancialReportModel;
import net.dalvavio.klse.rest.RestRecentFinancialReport;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RecentFinancialReportsActivityFragment extends SherlockTrackedFragment {
    private int lastVisibleItem, totalItemCount;
    String TAG = "RecentFinancialReports";
    int itemSize = 10;
    int pageNumber = 0;
    /**
     * This same instance is handed to the adapter, so it is only cleared and refilled, never
     * reassigned; assigning a new list would leave the adapter showing the old one.
     */
    List<RecentFinancialReportModel> listModels = new ArrayList<>();
    View rootView;
    AppCompatActivity mContext;
    private int visibleThreshold = 3;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    RecentFinancialReportsAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    private boolean loading = false;

    public RecentFinancialReportsActivityFragment() {
    }

    private void loadDataFromApi() {

        OkHttpClient client = new OkHttpClient();

        String serverUrl = SettingsActivity.apiHost(mContext);
        HttpUrl.Builder urlBuilder = HttpUrl.parse(serverUrl + "/api/").newBuilder();
        String url;

        urlBuilder.addQueryParameter("a", "recent_financial");

        url = urlBuilder.build().toString();
        MyLog.d(TAG, url);

        Request request = new Request.Builder()
                .url(url)
                .build();

        // Both callbacks use mSwipeRefreshLayout and mAdapter, so this method must only run after
        // onCreateView has set them.
        final RestRecentFinancialReport rest = new RestRecentFinancialReport(mContext);
        rest.get(new RestRecentFinancialReport.GetCallback() {
            @Override
            public void onError(int code) {
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(mContext, "Error code: " + code  , Toast.LENGTH_LONG).show();
            }

            @Override
            public void onGetCompleted(List<RecentFinancialReportModel> result) {
                try{
                    // A failed cache write is only logged; the fresh result is still shown.
                    InternalStorage.writeObject(mContext, "recent_financial_report", result);
                } catch (IOException e){
                    Log.i(TAG, String.valueOf(e.getMessage()));
                }

                // Clearing first makes a refresh replace the rows loaded from the cache or an
                // earlier fetch instead of adding to them.
                listModels.clear();
                listModels.addAll(result);
                mAdapter.notifyDataSetChanged();
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Recreates the ad banner for the new configuration.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The new helper is bound to the rootView kept from onCreateView, so this relies on that
        // view already existing.
        adHelper.destroy();
        adHelper = new AdHelper(this, rootView, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recent_financial_reports, container, false);

        // The host must be an AppCompatActivity, since its support action bar is set and later
        // finish is called on it.
        mContext = (AppCompatActivity)getActivity();
        Toolbar toolbar = (Toolbar)rootView.findViewById(R.id.toolbar);

        mContext.setSupportActionBar(toolbar);
        mContext.getSupportActionBar().setTitle("Recent Financial Reports");
        mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setHasOptionsMenu(true);

        mSwipeRefreshLayout = (SwipeRefreshLayout)rootView.findViewById(R.id.swipeContainer);
        mRecyclerView = (RecyclerView)rootView.findViewById(R.id.list);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new RecentFinancialReportsAdapter(listModels);
        // The footer row is still counted as a row but drawn invisible from the start.
        mAdapter.hideFooter();
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setEnabled(true);
        // The cache is read before the network fetch so stored rows appear at once. It must come
        // after the adapter exists, because it calls notifyDataSetChanged.
        loadDataFromCache();
        // Posting delays showing the spinner and starting the fetch until the view's message queue
        // runs, after onCreateView has returned.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                loadDataFromApi();
            }
        });

        // The pull gesture shows the spinner itself; both callbacks of loadDataFromApi turn it off
        // again.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDataFromApi();
            }
        });

        adHelper = new AdHelper(this, rootView, false);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up/home closes the host activity; every item still goes on to the superclass handler.
        if (id == android.R.id.home) {
            mContext.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadDataFromCache() {
        try{
            // A missing file, an unreadable object or a null result ends in one of the catches
            // below, leaving the list unchanged until the network fetch fills it.
            List<RecentFinancialReportModel> dataFromFile = (List<RecentFinancialReportModel>) InternalStorage.readObject(mContext, "recent_financial_report");
            listModels.addAll(dataFromFile);
            mAdapter.notifyDataSetChanged();
        } catch (IOException e){
            if (e.getMessage() != null)
                Log.i(TAG, e.getMessage());
        } catch (ClassNotFoundException e) {
            Log.i(TAG, e.getMessage() );
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
