/*
 * Loads discussions from RestComment page by page into a list shared with DiscussionAdapter, and
 * drives the footer, the refresh spinner and the empty-state text. Every load goes through
 * loadDataFromApi: the first is posted after view creation, further pages are requested when
 * scrolling nears the end, and a swipe refresh resets paging. The loading, pageNumber and
 * requestGeneration fields let only one request run at a time and drop responses from before a
 * refresh. Logged-in users also get menu entries that open web pages.
 */
package net.dalvavio.klse;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.model.DiscussionModel;
import net.dalvavio.klse.rest.RestComment;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

public class DiscussionsActivityFragment extends SherlockTrackedFragment {
    String TAG = "DiscussionsAF";
    AppCompatActivity mContext;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    LinearLayoutManager mLayoutManager;
    DiscussionAdapter mAdapter;
    /**
     * Page size requested; a response with fewer items than this marks the end of the data.
     */
    int itemSize = 20;
    /**
     * Next page to request; -1 means no more pages and stops both scroll loading and
     * loadDataFromApi.
     */
    int pageNumber = 0;
    /**
     * Sent with each request and replaced by the response's last_id; reset to 0 on refresh.
     */
    long last_id = 0;
    View rootView;

    List<DiscussionModel> listDiscussionModels = new ArrayList<>();
    /**
     * How many rows before the end the next page is requested.
     */
    private int visibleThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean loading = false;
    /**
     * Incremented on each refresh so that responses to earlier requests are ignored.
     */
    private int requestGeneration = 0;
    boolean isInitialized = false;

    /**
     * Both guards make repeat calls harmless: nothing is sent after the last page or while a
     * request is running.
     */
    public void loadDataFromApi() {
        if (pageNumber == -1) return;

        if (loading) return;
        loading = true;

        // During pull-to-refresh the spinner already shows progress, so the footer stays hidden;
        // otherwise it shows at the end of the list.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mAdapter.hideFooter();
        } else {
            mAdapter.showFooter();
        }

        // Posted rather than called directly because this method also runs inside onScrolled,
        // where RecyclerView rejects adapter change notifications during its scroll or layout
        // pass.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
            }
        });

        RestComment rest = new RestComment(mContext);
        Bundle b = new Bundle();
        b.putString("size", String.valueOf(itemSize));
        b.putString("page", String.valueOf(pageNumber));
        b.putString("last_id", String.valueOf(last_id));
        rest.setParameters(b);
        // Captured so the callbacks can tell whether a refresh has happened since this request was
        // sent.
        final int generation = requestGeneration;
        rest.get(new RestComment.GetDiscussionCallback() {
            @Override
            public void onError(int errorCode) {
                if (generation != requestGeneration) return;
                Log.i(TAG, "comment get error");
                mAdapter.hideFooter();

                mAdapter.notifyDataSetChanged();
                // Clearing loading lets a later scroll or refresh retry, and pageNumber is
                // unchanged, so the same page is asked for again.
                loading = false;
                mSwipeRefreshLayout.setRefreshing(false);

                if (listDiscussionModels.size() == 0) {
                    TextView tv_error = (TextView) rootView.findViewById(R.id.emptyTextView);
                    tv_error.setText("Error loading.");
                    rootView.findViewById(R.id.emptyTextView).setVisibility(View.VISIBLE);
                }

                if (errorCode == 401) {
                    Toast.makeText(mContext, "Invalid login. Try re-login again.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "Error loading comments. (" + errorCode + ")", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onGetCompleted(RestComment.ResponseDataDiscussion r) {
                if (generation != requestGeneration) return;
                loading = false;

                // The spinner marks a fresh load, so old rows are dropped before the new page is
                // appended; this check must run before setRefreshing(false) below clears that
                // signal.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    listDiscussionModels.clear();
                }

                mSwipeRefreshLayout.setRefreshing(false);
                listDiscussionModels.addAll(r.data);

                // With itemSize 20, a page of 20 items advances pageNumber, while a page of 7 sets
                // it to -1 and hides the footer until a refresh.
                if (r.data.size() < itemSize) {
                    mAdapter.hideFooter();
                    pageNumber = -1;
                } else {
                    pageNumber++;
                }
                last_id = r.last_id;
                mAdapter.notifyDataSetChanged();

                if (listDiscussionModels.size() == 0) {
                    TextView tv_error = (TextView) rootView.findViewById(R.id.emptyTextView);
                    tv_error.setText("No discussion yet.");
                    rootView.findViewById(R.id.emptyTextView).setVisibility(View.VISIBLE);
                } else {
                    rootView.findViewById(R.id.emptyTextView).setVisibility(View.GONE);
                }
            }
        });

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu is built only for a logged-in user, since two of its pages take the user id and
        // access token as URL query parameters.
        if (UserModel.isLogin(mContext)) {
            SubMenu submenu = menu.addSubMenu("More");
            submenu.getItem().setIcon(R.drawable.ic_more_vert_white_24dp).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

            Intent mutedListIntent = new Intent(mContext, WebViewActivity.class);
            mutedListIntent.putExtra("title", "Muted List");
            mutedListIntent.putExtra("url", SettingsActivity.apiHost(mContext) + "/v2/social_actions/mute_list?layout=mobile_embedded&user_id=" + UserModel.id(mContext) + "&access_token=" + new User(mContext).getUserModel().accessToken);
            // All three items share id 1, which onOptionsItemSelected does not handle, so
            // selecting one falls through and the menu starts the attached intent.
            submenu.add(0, 1, 0, "Muted List").setIntent(mutedListIntent);

            Intent blockedListIntent = new Intent(mContext, WebViewActivity.class);
            blockedListIntent.putExtra("title", "Blocked List");
            blockedListIntent.putExtra("url", SettingsActivity.apiHost(mContext) + "/v2/social_actions/block_list?layout=mobile_embedded&user_id=" + UserModel.id(mContext) + "&access_token=" + new User(mContext).getUserModel().accessToken);
            submenu.add(0, 1, 0, "Blocked List").setIntent(blockedListIntent);

            Intent guidelinesIntent = new Intent(mContext, WebViewActivity.class);
            guidelinesIntent.putExtra("title", "Posting Guides");
            guidelinesIntent.putExtra("url", SettingsActivity.apiHost(mContext) + "/v2/pages/posting_guidelines?layout=mobile_embedded");
            submenu.add(0, 1, 0, "Posting Guides").setIntent(guidelinesIntent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the kept view keeps the loaded list and listeners and avoids a second initial
        // load.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.fragment_discussions, container, false);

        mContext = (AppCompatActivity) getActivity();
        mContext.getPackageName().equals("net.dalvavio.klse.dev");
        mContext.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        // The rows' avatars go through the shared image loader, which must be set up first.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeContainer);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.detailsRecyclerView);

        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mAdapter = new DiscussionAdapter(listDiscussionModels);
        // Hidden at first because the initial load shows the refresh spinner instead.
        mAdapter.hideFooter();
        mRecyclerView.setAdapter(mAdapter);

        // Setting the spinner first makes loadDataFromApi hide the footer and onGetCompleted treat
        // the first load as a refresh.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);

                loadDataFromApi();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (pageNumber == -1) return;

                // Minus one removes the footer slot: with 20 rows the adapter counts 21,
                // totalItemCount is 20, and the next page loads once position 15 is visible.
                totalItemCount = mLayoutManager.getItemCount() - 1;
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                if (!loading
                        && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    //End of list
                    Log.i(TAG, "loading");
                    loadDataFromApi();
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Bumping requestGeneration drops any in-flight response, and clearing loading
                // lets this request pass the guard before the old one returns.
                pageNumber = 0;
                last_id = 0;
                requestGeneration++;
                loading = false;
                loadDataFromApi();
            }
        });

        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The up arrow enabled in onCreateView closes the hosting activity.
                mContext.finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void setUserVisibleHint(boolean isFragmentVisible) {
        super.setUserVisibleHint(isFragmentVisible);
    }
}
