/*
 * Shows one list of dividend reports, chosen by the "type" argument, in a RecyclerView with
 * pull-to-refresh. On first view creation it appends any list saved under that type in internal
 * storage and then starts a network fetch. A successful fetch writes the new list back to storage
 * under the same key and replaces the shown items. An error stops the spinner and toasts the
 * response code. listModels is changed only in place, and each change is followed by
 * notifyDataSetChanged on the adapter built from it.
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
import net.dalvavio.klse.model.DividendReportModel;
import net.dalvavio.klse.rest.RestEntitlement;

public class EntitlementsActivityFragment extends SherlockTrackedFragment {

    String TAG = "Entitlements";

    int itemSize = 10;
    int pageNumber = 0;

    LinearLayoutManager mLayoutManager;
    RecentDividendsAdapter mAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;

    View rootView;

    AppCompatActivity mContext;
    /**
     * Same list instance given to the adapter; it is only mutated through addAll and clear, never
     * reassigned.
     */
    List<DividendReportModel> listModels = new ArrayList<>();

    /**
     * Serves as both the API request type and the internal-storage key, so each tab caches
     * separately.
     */
    String type;

    private int visibleThreshold = 3;
    private int totalItemCount;
    private int lastVisibleItem;
    private boolean loading = false;

    public EntitlementsActivityFragment() {}

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {}

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        // Reusing the built view keeps the loaded list and avoids a second cache load and fetch.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_entitlements, container, false);

        // A null arguments bundle throws here and falls back to recent_dividends; a bundle lacking
        // the key yields null instead.
        try {
            type = getArguments().getString("type");
        } catch (Exception e) {
            type = "recent_dividends";
        }

        mContext = (AppCompatActivity) getActivity();
        mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);

        mSwipeRefreshLayout = this.rootView.findViewById(R.id.swipe_container);

        // prepares recyclerview
        mRecyclerView = rootView.findViewById(R.id.recyclerview);
        mLayoutManager = new LinearLayoutManager(mContext);

        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new RecentDividendsAdapter(listModels);
        mAdapter.hideFooter();
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setEnabled(true);

        // Show cached data first, then refresh from the API
        loadDataFromCache();

        // Posting defers the spinner and fetch until after the current view setup, so the cached
        // rows are already showing when the request starts.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                loadDataFromApi();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDataFromApi();
            }
        });

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow finishes the whole hosting activity.
        if (item.getItemId() == android.R.id.home) {
            mContext.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Appends rather than replaces, relying on being called once, on the freshly created, empty
     * list. If the read fails, the error is logged and the list is left unchanged.
     */
    private void loadDataFromCache() {
        try {
            List<DividendReportModel> models = (List<DividendReportModel>)
                InternalStorage.readObject(mContext, type);

            listModels.addAll(models);
            mAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            // An IOException may carry no message, which is checked before logging.
            if (e.getMessage() != null) {
                Log.i(TAG, e.getMessage());
            }
        } catch (ClassNotFoundException e) {
            Log.i(TAG, e.getMessage());
        }
    }

    /**
     * Each call builds a new RestEntitlement and serves both the initial load and every
     * pull-to-refresh.
     */
    private void loadDataFromApi() {
        RestEntitlement rest = new RestEntitlement(mContext);

        rest.get(type, new RestEntitlement.GetCallback() {
            @Override
            public void onGetCompleted(
                final List<DividendReportModel> models
            ) {
                try {
                    // A failed cache write is only logged; the screen still shows the fresh data.
                    InternalStorage.writeObject(mContext, type, models);
                } catch (IOException e) {
                    Log.i(TAG, String.valueOf(e.getMessage()));
                }

                // Clearing first replaces the cached rows instead of appending duplicates on every
                // refresh.
                listModels.clear();
                listModels.addAll(models);

                mAdapter.notifyDataSetChanged();

                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(int responseCode) {
                // On error, whatever list was shown, cached or earlier fetched, stays on screen.
                mSwipeRefreshLayout.setRefreshing(false);

                Toast.makeText(
                    mContext, "Error response code (" + responseCode + ")",
                    Toast.LENGTH_LONG
                ).show();
            }
        });
    }
}
