/*
 * Shows a paged feed of posts in a RecyclerView, fetched through RestPost into listPost, which the
 * adapter reads directly. Loads start from a swipe refresh, from scrolling near the end, or when
 * the fragment first becomes visible, and all of them go through getDataFromApi. That method keeps
 * three fields consistent: page (next page, or -1 when paging is over), isLoading (one request at
 * a time) and requestCount (replies to superseded requests are dropped). On the first page the
 * reply is decorated with synthetic rows whose streamType marks a tab header (0), an ad (2) or a
 * view-more row (4). Fragment arguments pick the mention filter, page size and feed type.
 */
package net.dalvavio.klse;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.transition.TransitionInflater;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.model.PostModel;
import net.dalvavio.klse.rest.RestPost;
import net.dalvavio.klse.rest.UserModel;

public class PostsActivityFragment extends SherlockTrackedFragment {
    /**
     * The same list object is handed to mAdapter, so changes here appear after
     * notifyDataSetChanged.
     */
    List<PostModel> listPost = new ArrayList<>();

    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    PostsRecyclerviewAdapter mAdapter;

    /**
     * Next page index to request: 0 means the first page, whose reply replaces the list, and -1
     * means no further pages, so getDataFromApi returns at once.
     */
    int page = 0;
    /**
     * 0 leaves the "size" parameter out; 2 acts as a preview mode that loads a single page and
     * ends with a view-more row or button.
     */
    int pageSize = 0;
    String mentionId = "", mentionClass = "", mentionName = "";
    String type = "follow";
    String type_id = "0";

    SwipeRefreshLayout mSwipeRefreshLayout;
    View view;

    String title = "Ideas";
    boolean isFragmentVisible = false;
    boolean isLoading = false;
    /**
     * Incremented for each request; each callback compares its captured number with this value so
     * only the latest request's reply is applied.
     */
    int requestCount = 0;

    private void prepareTransitions() {
        setExitTransition(TransitionInflater.from(getContext())
                .inflateTransition(R.transition.exit_slide));
    }

    /**
     * Builds the query from the paging and filter fields, then applies the reply asynchronously in
     * the callback, which also clears isLoading.
     */
    public void getDataFromApi() {
        if(isLoading == true)
            return;

        if(page == -1)
            return;

        isLoading = true;
        final int requestNo = ++requestCount;

        RestPost restPost = new RestPost(mContext);

        Bundle bundle = new Bundle();
        bundle.putString("page", String.valueOf(page));

        if(pageSize != 0)
            bundle.putString("size", String.valueOf(pageSize));

        // The mention filter is sent only when both class and id are set.
        if(!mentionClass.equals("") && !mentionId.equals("")) {
            bundle.putString("mention_class", mentionClass);
            bundle.putString("mention_id", mentionId);
        }

        bundle.putString("type", type);
        bundle.putString("type_id", type_id);

        restPost.setParameters(bundle);
        restPost.getPosts(new RestPost.GetPostsCallback() {
            @Override
            public void onError(int errorNo) {
                // Ignores a reply to an older request. For example, a scroll load sends request 1,
                // then a refresh clears isLoading and sends request 2; when request 1's reply
                // arrives, 1 != 2, so it is discarded.
                if(requestNo != requestCount)
                    return;

                mSwipeRefreshLayout.setRefreshing(false);
                isLoading = false;

                // A server-supplied message gets a full error screen; otherwise only a short toast
                // is shown.
                if(!restPost.errorMessage.equals(""))
                    Helper.addErrorScreen(mContext, view, restPost.errorMessage);
                else
                    Toast.makeText(mContext, "Unable to load data.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onGetCompleted(RestPost.ResponseDataPosts responseData) {
                if(requestNo != requestCount)
                    return;

                mSwipeRefreshLayout.setRefreshing(false);

                // Only a first-page reply replaces the list; later pages are appended.
                if(page == 0)
                    listPost.clear();

                listPost.addAll(responseData.data);

                // Create ad
                if(page == 0) {
                    PostModel postModel = new PostModel();

                    // The ad row goes at index 5 only when more than five posts came back and the
                    // feed type is not "user". With 10 posts, posts 5 to 9 shift to 6 to 10.
                    if(listPost.size() > 5 && !type.equals("user")) {
                        mAdapter.loadGoogleUnifiedAd(5);

                        postModel = new PostModel();
                        postModel.streamType = 2;
                        listPost.add(5, postModel);
                    }

                    // In preview mode the view-more row is appended after the posts.
                    if(listPost.size() > 0 && pageSize == 2) {
                        // Add a view more ideas
                        postModel = new PostModel();
                        postModel.streamType = 4;

                        listPost.add(postModel);
                    }

                    if(mentionClass.equals("")) {
                        UserModel.isLogin(mContext);
                    }

                    // The tab header is inserted last, at index 0, so in PostsActivity the ad row
                    // inserted at 5 ends up at position 6.
                    if(mContext instanceof PostsActivity) {
                        // Create tabs
                        postModel = new PostModel();
                        postModel.streamType = 0;
                        listPost.add(0, postModel);
                    }
                }

                // The page advances first; the next two checks can then mark paging as finished.
                page++;

                // An empty reply means the server has no more posts.
                if(responseData.data.size() == 0)
                    page = -1;

                // Preview mode stops after its first non-empty page.
                if(listPost.size() > 0 && pageSize == 2)
                    page = -1;

                // With nothing to show, the error layout appears. In preview mode a View more
                // button is also added, and the tag lookup keeps repeated empty replies from
                // adding a second one.
                if(listPost.size() == 0) {
                    view.findViewById(R.id.errorLinearLayout).setVisibility(View.VISIBLE);

                    if(pageSize == 2 && view.findViewWithTag("viewMore") == null) {
                        Button btnMore = new Button(mContext);
                        btnMore.setTag("viewMore");
                        btnMore.setText("View more");
                        btnMore.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(v.getContext(), PostTabsActivity.class);
                                // The target screen is always opened for the "stock" mention
                                // class, whatever mentionClass holds.
                                intent.putExtra("mention_class", "stock");
                                intent.putExtra("mention_id", mentionId);
                                intent.putExtra("title", "Ideas on " + mentionName);
                                mContext.startActivity(intent);
                            }
                        });

                        ((LinearLayout)view.findViewById(R.id.errorLinearLayout)).addView(btnMore);
                        // Layout params are set after addView because the button has none until
                        // the parent assigns defaults.
                        btnMore.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                        btnMore.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                    }
                }
                else
                    view.findViewById(R.id.errorLinearLayout).setVisibility(View.GONE);
                // Cleared only after the list is updated, so a scroll event cannot start the next
                // page mid-update.
                isLoading = false;

                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Rebinds every row so item layouts adapt to the new configuration.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier call is returned as is, together with its list, paging state
        // and adapter, so setup and the first load are not repeated.
        if(view != null) {
            return view;
        }

        view = inflater.inflate(R.layout.fragment_posts, container, false);

        // Get the context.
        mContext = ((AppCompatActivity) getActivity());

        // Fragment arguments override the intent title. Their title defaults to "", so arguments
        // without a title also stop setTitle below.
        try {
            if(mContext instanceof PostsActivity) {
                Intent intent = ((AppCompatActivity) getActivity()).getIntent();
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    title = extras.getString("title", "Ideas");
                }
            }

            if(getArguments() != null) {
                mentionClass = getArguments().getString("mention_class", "");
                mentionId = getArguments().getString("mention_id", "");
                mentionName = getArguments().getString("mention_name", "");
                pageSize = getArguments().getInt("page_size", 0);
                type = getArguments().getString("type", "follow");
                type_id = getArguments().getString("type_id", "0");
                title = getArguments().getString("title", "");
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        Log.i("Posts", "Density:" + String.valueOf(mContext.getResources().getDisplayMetrics().density));

        // Only inside PostsActivity does the fragment show the Up arrow and take part in the
        // options menu, which onOptionsItemSelected handles.
        if(mContext instanceof PostsActivity)
        {
            ActionBar mActionBar = mContext.getSupportActionBar();
            mActionBar.setDisplayHomeAsUpEnabled(true);
            setHasOptionsMenu(true);
        }

        if(title != null && title.equals("") == false)
            mContext.setTitle(title);

        view.findViewById(R.id.errorLinearLayout).setVisibility(View.GONE);

        mRecyclerView = view.findViewById(R.id.recyclerView);
        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // The adapter shares listPost and receives the same filter values used for the requests.
        mAdapter = new PostsRecyclerviewAdapter(mContext, listPost);
        mAdapter.mentionClass = mentionClass;
        mAdapter.mentionId = mentionId;
        mAdapter.mentionName = mentionName;
        mAdapter.type = type;
        mAdapter.type_id = type_id;
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

                if (dy > 0) //check for scroll down
                {
                    // Loads when the last visible row is within four rows of the end. For example,
                    // with 20 items, 4 visible and the first visible at 12, 4 + 12 = 16 >= 16
                    // starts a load.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount - 4) {
                        getDataFromApi();
                    }
                }
            }
        });

        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 0 also resumes paging after -1. Clearing isLoading lets a
                // refresh start even while a page is in flight; requestCount then drops the older
                // reply.
                page = 0;
                isLoading = false;
                getDataFromApi();
            }
        });

        // In UserSocialTabsActivity the fragment counts as visible from creation, so it loads
        // immediately.
        if(getActivity() instanceof UserSocialTabsActivity) {
            isFragmentVisible = true;
        }

        if(isFragmentVisible == true || getActivity() instanceof PostsActivity) {
            // Posted to the view's queue so the spinner and request start after the current
            // creation pass.
            mSwipeRefreshLayout.post(new Runnable() {

                @Override
                public void run() {
                    mSwipeRefreshLayout.setRefreshing(true);
                    getDataFromApi();
                }
            });
        }

        // The shared image loader is initialised with a default configuration each time a view is
        // created.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));

        return view;
    }

    @Override
    public void onDestroy() {
        // Releases the adapter's ads before the fragment's own teardown.
        mAdapter.destroyAds();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch(item.getItemId()) {
            // Respond to the action bar's Back/Up button
            case android.R.id.home:
                // Up closes the hosting activity.
                mContext.finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (visible) {
            //action when tab is selected
            Log.i("PostsActivity", "MenuVisible");
        }
    }

    /**
     * When a pager tab becomes visible, the first load starts here if the view already exists. If
     * it does not, the flag set below makes onCreateView start the load instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            Log.i("PostsActivity", "Visible");
            if(isFragmentVisible == false && mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.post(new Runnable() {

                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(true);
                        getDataFromApi();
                    }
                });
            }

            isFragmentVisible = true;
        }
    }
}
