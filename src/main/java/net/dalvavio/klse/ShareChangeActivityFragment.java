/*
 * Shows a list of share-change records in a pull-to-refresh RecyclerView and keeps an on-disk copy
 * for quick display. When the view is first created it reads the `type` and `code` arguments,
 * fills the list from the cache entry under `cacheKey()`, and then posts a network fetch. The
 * fetch goes through `RestEntitlement`, and its callback rewrites the cache, replaces the list
 * contents and toggles the empty-state text. `listModels` is the one list the adapter reads, so
 * every change is made in place and followed by `notifyDataSetChanged`.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.controller.InternalStorage;
import net.dalvavio.klse.model.ShareChangeModel;
import net.dalvavio.klse.rest.RestEntitlement;

public class ShareChangeActivityFragment extends SherlockTrackedFragment {

    AppCompatActivity mContext;
    TextView textViewEmpty;
    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecyclerView;
    RecentShareChangeAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    /**
     * The adapter keeps a reference to this exact list. It is refilled with `clear`/`addAll` and
     * never reassigned, because a new list would leave the adapter showing the old rows.
     */
    List<ShareChangeModel> listModels = new ArrayList<>();

    String type;
    String code;

    String TAG = "Entitlements";
    View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This field hides the base class's field of the same name, so both are assigned from
        // `getActivity()`.
        mContext = (AppCompatActivity) getActivity();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The first inflated hierarchy is kept and returned on later calls. Reading arguments,
        // loading the cache and starting a fetch therefore happen only once per fragment instance.
        if (rootView != null) return rootView;

        rootView = inflater.inflate(R.layout.listview_with_empty_view, container, false);

        // With no arguments `getArguments()` is null, and the exception falls back to recent
        // changes with no code. A bundle that lacks a key does not throw: it leaves `type` or
        // `code` null.
        try {
            type = getArguments().getString("type");
            code = getArguments().getString("code");
        } catch (Exception ignored) {
            type = "recent_share_changes";
            code = "";
        }

        textViewEmpty = rootView.findViewById(R.id.textViewEmpty);
        mSwipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);
        mRecyclerView = rootView.findViewById(R.id.recycler_view);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new RecentShareChangeAdapter(listModels);
        mAdapter.code = code;
        mAdapter.hideFooter();
        mRecyclerView.setAdapter(mAdapter);

        mSwipeRefreshLayout.setEnabled(true);

        // load data from cache and update later if refresh occurs
        loadDataFromCache();

        // init swipe layout and make the first fetch
        mSwipeRefreshLayout.post(
          new Runnable() {
              @Override
              public void run() {
                  // This runs from the view's message queue, after the cached rows are in place.
                  // The spinner shows until the fetch's callback clears it.
                  mSwipeRefreshLayout.setRefreshing(true);
                  loadDataFromApi();
              }
          }
        );

        mSwipeRefreshLayout.setOnRefreshListener(
          new SwipeRefreshLayout.OnRefreshListener() {
              public void onRefresh() {
                  loadDataFromApi();
              }
          }
        );

        return rootView;
    }

    /**
     * A new client is created on each call. `code` is sent as a parameter only when it is
     * non-empty, and `type` selects what `getShareChange` fetches.
     */
    private void loadDataFromApi() {
        RestEntitlement restEntitlement = new RestEntitlement(mContext);

        if (!TextUtils.isEmpty(code)) {
            Bundle b = new Bundle();
            b.putString("code", code);
            restEntitlement.setParameters(b);
        }

        restEntitlement.getShareChange(type, new RestEntitlement.GetShareChangeCallback() {
            @Override
            public void onGetCompleted(List<ShareChangeModel> entitlements) {
                try {
                    // The cache key is `type` plus `code` when set, matching `loadDataFromCache`.
                    // Different codes with the same type therefore keep separate cache entries.
                    InternalStorage.writeObject(mContext, cacheKey(), entitlements);
                } catch (IOException e) {
                    Log.i(TAG, String.valueOf(e.getMessage()));
                }

                // The spinner stops before the list changes, so a user's pull and the first
                // automatic fetch end the same way.
                mSwipeRefreshLayout.setRefreshing(false);

                listModels.clear();
                listModels.addAll(entitlements);
                mAdapter.notifyDataSetChanged();

                // The empty view is updated only here, after a fetch completes. A cache load does
                // not change it.
                if (listModels.size() == 0) {
                    textViewEmpty.setVisibility(View.VISIBLE);
                } else {
                    textViewEmpty.setVisibility(View.GONE);
                }

                // A second copy is written as JSON text whenever `code` is non-null. For example,
                // code "5398" is stored under "5398.capital_changes".
                if (code != null) {
                    try {
                        Gson gson = new Gson();
                        Cache.saveCache(mContext, code + ".capital_changes", gson.toJson(entitlements));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(int responseCode) {
                // On error, the rows already shown (cached or from an earlier fetch) stay as they
                // are.
                mSwipeRefreshLayout.setRefreshing(false);
                Toast.makeText(mContext, "Error response code (" + responseCode + ")", Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case android.R.id.home:
                mContext.finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the cache name from `type`, plus `code` when it is set. For example, type
     * "recent_share_changes" with an empty code gives "recent_share_changes", and with code "5398"
     * gives "recent_share_changes.5398".
     */
    private String cacheKey() {
        return TextUtils.isEmpty(code) ? type : type + "." + code;
    }

    private void loadDataFromCache() {
        try {
            // The stored object is cast unchecked to the model list. A read failure is only logged
            // and leaves the list as it was.
            List<ShareChangeModel> entitlements = (List<ShareChangeModel>) InternalStorage.readObject(mContext, cacheKey());
            listModels.addAll(entitlements);
            mAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            Log.getStackTraceString(e);
            if (e.getMessage() != null) {
                Log.i(TAG, e.getMessage());
            }
        } catch (ClassNotFoundException e) {
            Log.i(TAG, e.getMessage());
        }
    }
}
