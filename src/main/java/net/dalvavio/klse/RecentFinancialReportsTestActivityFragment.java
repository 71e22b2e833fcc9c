/*
 * Shows the recent financial reports in a pull-to-refresh RecyclerView, first from a cached copy
 * and then from the server. onCreateView wires the views and builds the adapter over listModels.
 * It then fills that list from internal storage under the key "recent_financial_report" and posts
 * a refresh that shows the spinner and calls loadDataFromApi. The adapter keeps a reference to
 * listModels, so the fragment changes rows by mutating that list and then notifying the adapter. A
 * successful fetch overwrites the cache and replaces the list contents, and a swipe repeats the
 * fetch.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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

public class RecentFinancialReportsTestActivityFragment extends SherlockTrackedFragment {
    String TAG = "RecentFinancialReports";
    RecentFinancialReportsTestAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    AppCompatActivity mContext;
    View rootView;
    int itemSize = 10;
    int pageNumber = 0;
    /**
     * Shared with the adapter by reference; the adapter adds the header and footer rows itself, so
     * this list holds only report rows.
     */
    List<RecentFinancialReportModel> listModels = new ArrayList<>();
    private int visibleThreshold = 3;
    private int lastVisibleItem, totalItemCount;
    private boolean loading = false;

    /**
     * Fetches the reports through RestRecentFinancialReport and updates the list from its
     * callbacks; each of the two callbacks stops the refresh spinner, whether the call came from
     * the initial posted refresh or from a swipe.
     */
    private void loadDataFromApi()
    {

        final OkHttpClient client = new OkHttpClient();
        HttpUrl.Builder urlBuilder = HttpUrl.parse(SettingsActivity.apiHost(mContext) + "/api/").newBuilder();
        urlBuilder.addQueryParameter("a", "recent_financial");

        String apiUrl = urlBuilder.build().toString();
        MyLog.d(TAG, apiUrl);

        Request.Builder builder = new Request.Builder();
        final Request request = builder.url(apiUrl).build();

        RestRecentFinancialReport restRecentFinancial = new RestRecentFinancialReport(mContext);
        restRecentFinancial.get(new RestRecentFinancialReport.GetCallback() {
            @Override
            public void onGetCompleted(final List<RecentFinancialReportModel> list) {
                try {
                    // A failed cache write is only logged; the list below is still refreshed from
                    // the fetched data.
                    InternalStorage.writeObject(mContext, "recent_financial_report", list);
                } catch (IOException e) {
                    Log.i(TAG, String.valueOf(e.getMessage()));
                }

                // Clearing before adding replaces the contents rather than appending, so cached
                // rows loaded at start are not duplicated by the fresh result.
                listModels.clear();
                listModels.addAll(list);
                mAdapter.notifyDataSetChanged();

                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(final int errorCode) {
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(mContext, "Error code: " + errorCode, Toast.LENGTH_LONG).show();
            }
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recent_financial_reports_activity_test, container, false);

        // Configure Toolbar
        mContext = (AppCompatActivity) getActivity();
        // mContext has to be set before loadDataFromCache and loadDataFromApi run, since both use
        // it as their Context.
        mContext.getSupportActionBar().setTitle("Recent Financial Reports");
        mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setHasOptionsMenu(true);

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.listView);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);


        // The adapter must exist before loadDataFromCache, which calls notifyDataSetChanged on it;
        // hideFooter is set before the first bind so the footer row starts invisible.
        mAdapter = new RecentFinancialReportsTestAdapter(listModels);
        mAdapter.hideFooter();
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setEnabled(true);


        // Cached rows are added synchronously so the list is not empty while the network fetch is
        // running.
        loadDataFromCache();


        // Posting runs this after onCreateView has returned and the layout is attached, so the
        // spinner is shown on a live view before the fetch starts.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                loadDataFromApi();
            }
        }); // to show loading icon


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
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the hosting activity; super is still called afterwards.
        if (item.getItemId() == android.R.id.home) {
            mContext.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Appends the list stored by the last successful fetch. A missing or unreadable file ends in
     * IOException, which is logged only when it carries a message, and the list is left unchanged.
     */
    private void loadDataFromCache() {
        try {
            List<RecentFinancialReportModel> cachedModels = (List<RecentFinancialReportModel>) InternalStorage.
                    readObject(mContext, "recent_financial_report");
            listModels.addAll(cachedModels);
            mAdapter.notifyDataSetChanged();

        } catch (IOException e) {
            if (e.getMessage() != null) {
                Log.i(TAG, e.getMessage());
            }
        } catch (ClassNotFoundException e) {
            Log.i(TAG, e.getMessage());
        }
    }
}
