/*
 * Shows the user's saved news list, first filled from the "saved_news" cache file and then
 * replaced by a fresh request through RestSave. Further pages load as the user scrolls near the
 * end, and a pull-to-refresh reloads from the start. The activity and SaveAdapter share one list
 * object, so the list is changed here and the adapter is then notified. The scroll, initial and
 * refresh callbacks coordinate through `loading`, `pageNumber` and `refreshGeneration`, which keep
 * stale or duplicate page responses out of the list.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.controller.InternalStorage;
import net.dalvavio.klse.model.SaveModel;
import net.dalvavio.klse.rest.RestSave;

public class SaveActivity extends SherlockTrackedActivity {
    String TAG = "SaveActivity";
    Context mContext;
    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    private SaveAdapter mAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * The same list object is handed to SaveAdapter, so every clear or addAll here changes what
     * the adapter draws once notifyDataSetChanged runs.
     */
    private final List<SaveModel> listSaveModels = new ArrayList<>();

    /**
     * Rows from the end at which the next page is requested. With 1, and the footer counted as a
     * row, the request fires once the footer comes into view.
     */
    private int visibleThreshold = 1;
    private int lastVisibleItem, totalItemCount;
    /**
     * True while a request is in flight, which keeps scrolling from starting another. A successful
     * refresh clears it even when a page request is still out.
     */
    private boolean loading = false;
    /**
     * Last page requested: 0 after the first load or a refresh, raised before each scroll request,
     * lowered again after a failed one, and -1 once an empty page shows nothing more is left.
     */
    private int pageNumber = 0;
    /**
     * Counts completed refreshes. A page response started before the latest refresh is ignored.
     */
    private int refreshGeneration = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so that the inflated
        // views pick it up.
        setTheme(R.style.MyMaterialThemeLight);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);

        mContext = this;

        Toolbar mToolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("Saved");

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view_save);
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new SaveAdapter(listSaveModels);
        // The footer spinner stays hidden until a page request is actually under way.
        mAdapter.hideFooter();
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // -1 means an empty page was already returned, so paging stays off until a refresh
                // sets pageNumber back to 0.
                if (pageNumber == -1) {
                    return;
                }

                // prevent multiple loading while scrolling
                totalItemCount = mLayoutManager.getItemCount();
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

                // The item count includes the footer row. Example: 10 saved items give 11 rows.
                // Last visible 10 (the footer) gives 11 <= 11, so the next page loads; last
                // visible 9 gives 11 <= 10, so nothing happens.
                if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    Log.i(TAG, "loading");
                    RestSave restSave = new RestSave(mContext);

                    Bundle bundle = new Bundle();

                    // The increment happens before the request, so the first scroll asks for page
                    // 1 after the initial load.
                    String page = String.valueOf(++pageNumber);
                    bundle.putString("page", page);
                    restSave.setParameters(bundle);

                    loading = true;
                    // Captures the refresh count at request time. If a refresh finishes first,
                    // both callbacks below drop this response instead of appending old pages to
                    // the new list.
                    final int generation = refreshGeneration;

                    mAdapter.showFooter();

                    // Notifying is deferred to a posted Runnable so the adapter is not told of
                    // changes from inside the scroll callback.
                    mRecyclerView.post(new Runnable() {
                        public void run() {
                            mAdapter.notifyDataSetChanged();
                        }
                    });

                    restSave.getList("news", new RestSave.GetListCallback() {
                        @Override
                        public void onSuccess(List<SaveModel> saveModels) {
                            if (generation != refreshGeneration) {
                                return;
                            }
                            loading = false;

                            mSwipeRefreshLayout.setRefreshing(false);

                            // An empty page ends paging and hides the footer. The list itself is
                            // left as it was.
                            if (saveModels.isEmpty()) {
                                pageNumber = -1;
                                mAdapter.hideFooter();
                                mAdapter.notifyDataSetChanged();
                            } else {
                                listSaveModels.addAll(saveModels);

                                mAdapter.notifyDataSetChanged();

                                if (listSaveModels.size() == 0) {
                                    findViewById(R.id.tv_noSaved).setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onError() {
                            if (generation != refreshGeneration) {
                                return;
                            }
                            loading = false;
                            // Undoes the increment made before the request, so the next scroll
                            // asks for the same page again.
                            pageNumber--;
                            mAdapter.hideFooter();
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_saved);

        // Posted so the spinner is turned on after the layout is attached, rather than during
        // onCreate.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });

        // Cached rows appear at once and are then replaced when the network result below arrives.
        loadDataFromCache();

        // load new data
        RestSave restSave = new RestSave(mContext);
        // Blocks the scroll listener from requesting page 1 while this first request is still
        // pending.
        loading = true;

        restSave.getList("news", new RestSave.GetListCallback() {
            @Override
            public void onError() {
                loading = false;

                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.hideFooter();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(List<SaveModel> saveModels) {
                // The result is cached only while no further page has been requested. The same
                // list is what loadDataFromCache reads back on the next start.
                if (pageNumber == 0) {
                    try {
                        InternalStorage.writeObject(mContext, "saved_news", saveModels);
                    } catch (IOException e) {
                        Log.i(TAG, e.getMessage());
                    }
                }

                loading = false;

                mSwipeRefreshLayout.setRefreshing(false);

                // Clearing drops the rows added from the cache so that they are not shown twice.
                listSaveModels.clear();
                listSaveModels.addAll(saveModels);

                if (saveModels.size() == 0) {
                    mAdapter.hideFooter();
                    pageNumber = -1;
                }

                mAdapter.notifyDataSetChanged();

                if (listSaveModels.size() == 0) {
                    findViewById(R.id.tv_noSaved).setVisibility(View.VISIBLE);
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                RestSave restSave = new RestSave(mContext);
                // This request does not check `loading`, so it can overlap a page request. The
                // generation bump on success is what discards that page's later response.
                restSave.getList("news", new RestSave.GetListCallback() {
                    @Override
                    public void onError() {
                        mSwipeRefreshLayout.setRefreshing(false);
                        mAdapter.hideFooter();
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(List<SaveModel> saveModels) {
                        loading = false;
                        // Invalidates every page request started before this refresh.
                        refreshGeneration++;
                        pageNumber = 0;

                        mSwipeRefreshLayout.setRefreshing(false);

                        listSaveModels.clear();
                        listSaveModels.addAll(saveModels);

                        if (saveModels.size() == 0) {
                            mAdapter.hideFooter();
                            pageNumber = -1;
                        }

                        mAdapter.notifyDataSetChanged();

                        // Unlike the initial load, this toggles the empty message both ways, so it
                        // hides again once saved items return.
                        findViewById(R.id.tv_noSaved).setVisibility(
                                listSaveModels.size() == 0 ? View.VISIBLE : View.GONE);
                    }
                });
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void loadDataFromCache() {
        try {
            // The stored object is cast without checking. A failed read is only logged, and the
            // list keeps whatever it held.
            List<SaveModel> arrayList = (List<SaveModel>) InternalStorage.readObject(mContext, "saved_news");
            listSaveModels.addAll(arrayList);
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
