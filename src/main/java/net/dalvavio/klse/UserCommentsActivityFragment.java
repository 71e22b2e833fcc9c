/*
 * Shows one user's profile header followed by that user's comments, paged from the server into a
 * RecyclerView. The list's first entry is a header row whose profile data loadUserData fills in;
 * loadDataFromApi appends pages of comments below it as the user scrolls down. Loading starts
 * through init, which runs once per view until a swipe refresh resets state. Follow and
 * edit-profile listeners read and change the package-visible fields, so is_following, user_id and
 * mContext are shared with them. When not logged in, only a login-required view is shown and
 * nothing loads.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.model.FolloweeModel;
import net.dalvavio.klse.rest.RestComment;
import net.dalvavio.klse.rest.RestUser;
import net.dalvavio.klse.rest.UserModel;

public class UserCommentsActivityFragment extends SherlockTrackedFragment {
    String TAG = "UserComments";
    AppCompatActivity mContext;
    StockCommentsAdapter mCommentsAdapter;
    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * While the view exists, index 0 holds the "user" header row added in onCreateView and
     * onRefresh; comments always follow it.
     */
    List<CommentModel> commentModels = new ArrayList<>();
    /**
     * Page index sent to the server; -1 means a short page has arrived and no more pages are
     * requested.
     */
    long pageNumber = 0;
    int itemSize = 10;

    boolean loading = false;
    /**
     * Incremented per request and on refresh; a reply whose captured id no longer matches is
     * discarded.
     */
    int requestId = 0;
    /**
     * Replaced by the "user_id" argument in onCreate and, when present, by the activity's intent
     * extras in onCreateView.
     */
    String user_id = "149";
    /**
     * Read by FollowClickListener to choose the request and flipped by FollowResultCallback on
     * success.
     */
    boolean is_following = false;

    boolean isVisible = false;
    boolean isInit = false;
    boolean isAttached = false;
    Button mButtonFollow;
    ImageView mImageEdit;
    NestedScrollView mScrollView;
    TextView mTextWeb, mTextJoined, mTextBio;
    View rootView;

    public void init() {
        Log.i(TAG, "init");
        Log.i(TAG, String.valueOf(getUserVisibleHint()));
        if (mContext == null) {
            return;
        }
        if (!UserModel.isLogin(mContext)) {
            return;
        }
        // Parsed as (hidden and not hosted by UserCommentsActivity) or already initialised; so
        // inside UserCommentsActivity loading starts at once, elsewhere only once visible.
        if (!getUserVisibleHint() && !(getActivity().getClass().equals(UserCommentsActivity.class)) || isInit) {
            return;
        }
        Log.i(TAG, "init");
        isInit = true;
        loadUserData();
        loadDataFromApi();

        // init runs again after each refresh, so earlier scroll listeners are cleared to keep a
        // single one that triggers paging.
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolling (positive dy) can trigger the next page.
                boolean userScrolled = dy > 0;

                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                if (userScrolled) {
                    // Example: 11 items (header plus 10), first visible at 5 and 4 visible gives 9
                    // >= 11 - 2, so the next page is requested.
                    if ((visibleItemCount + pastVisiblesItems) >= (totalItemCount - 2)) {
                        loadDataFromApi();
                    }
                }

            }
        });

    }

    /**
     * Appends the next page of comments; both guards make extra scroll events and refreshes
     * harmless while a request is pending or the end is reached.
     */
    public void loadDataFromApi() {
        if (pageNumber == -1) {
            return;
        }
        if (loading) {
            return;
        }
        loading = true;
        final int thisRequest = ++requestId;
        // On the first page the adapter is refreshed before the request so the header row is drawn
        // at once.
        if (pageNumber == 0) {
            mCommentsAdapter.notifyDataSetChanged();
        }

        RestComment rest = new RestComment(mContext);
        Bundle params = new Bundle();
        params.putString("size", String.valueOf(itemSize));
        params.putString("page", String.valueOf(pageNumber));
        rest.setParameters(params);

        rest.getUserComments(user_id, new RestComment.GetCallback() {
            @Override
            public void onError(int errorCode) {
                // A reply for an older request, such as one sent before a refresh, is ignored and
                // leaves loading untouched.
                if (thisRequest != requestId) {
                    return;
                }
                Log.i(TAG, "comment get error");
                mSwipeRefreshLayout.setRefreshing(false);
                mCommentsAdapter.hideFooter();
                mCommentsAdapter.notifyDataSetChanged();
                loading = false;
                commentModels.size();
                if (errorCode == 401) {
                    Toast.makeText(mContext, "Invalid login. Try re-login again.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "Error loading comments. (" + errorCode + ")", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onGetCompleted(List<CommentModel> results, RestComment.ResponseData data) {
                if (thisRequest != requestId) {
                    return;
                }
                mSwipeRefreshLayout.setRefreshing(false);
                loading = false;
                commentModels.size();
                commentModels.addAll(results);
                // Example with itemSize 10: a full page of 10 moves page 0 to 1; a page of 7 hides
                // the footer and sets -1, so later calls return immediately.
                if (results.size() != itemSize) {
                    mCommentsAdapter.hideFooter();
                    pageNumber = -1;
                } else {
                    pageNumber += 1;
                }
                mCommentsAdapter.notifyDataSetChanged();
                if (commentModels.size() == 0) {
                    mCommentsAdapter.hideFooter();
                }
            }
        });
    }

    /**
     * Fetches the profile for user_id and attaches it to the header row at index 0, which the
     * adapter renders as the user block.
     */
    public void loadUserData() {
        RestUser rest = new RestUser(mContext);
        rest.get(user_id, new RestUser.GetCallback() {
            @Override
            public void onError(int errorCode) {
                Toast.makeText(mContext, "Error loading user data. (" + errorCode + ")", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onGetCompleted(FolloweeModel streamData) {
                if (streamData == null) {
                    return;
                }
                // Relies on the header row already sitting at index 0, added before init calls
                // this method.
                commentModels.get(0).streamData = streamData;
                mCommentsAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.i(TAG, "onAttach");
        // Assumes the host is an AppCompatActivity; the cast fails for any other context.
        mContext = (AppCompatActivity) context;
        isAttached = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        mContext = (AppCompatActivity) getActivity();
        if (getArguments() != null) {
            user_id = getArguments().getString("user_id");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView");
        mContext = (AppCompatActivity) getActivity();
        mContext.setTitle("User");
        setHasOptionsMenu(true);

        // With no intent extras, getExtras() returns null, the exception is swallowed, and the
        // earlier user_id stays. If extras exist but lack "user_id", the earlier user_id also stays.
        try {
            Bundle extras = mContext.getIntent().getExtras();
            user_id = extras.getString("user_id", user_id);
        } catch (Exception e) {

        }
        rootView = inflater.inflate(R.layout.activity_user_comments, container, false);
        // The list, adapter and refresh handler are set up only for a logged-in user; otherwise
        // mRecyclerView and the adapter stay unset.
        if (UserModel.isLogin(mContext)) {
            rootView.findViewById(R.id.login_required).setVisibility(View.GONE);

            mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
            mRecyclerView.setNestedScrollingEnabled(false);

            mLayoutManager = new LinearLayoutManager(mContext);
            mRecyclerView.setLayoutManager(mLayoutManager);

            // First item is the user header row
            commentModels.clear();
            // A recreated view starts from page 0 with a fresh header, and isInit is cleared so
            // init can load again.
            pageNumber = 0;
            isInit = false;
            CommentModel commentModel = new CommentModel();
            commentModel.streamType = "user";
            commentModels.add(commentModel);

            mCommentsAdapter = new StockCommentsAdapter(mContext, commentModels);
            mCommentsAdapter.hideLike = true;
            mCommentsAdapter.useCardView = true;
            mCommentsAdapter.userPictureClickable = false;
            mRecyclerView.setAdapter(mCommentsAdapter);

            mSwipeRefreshLayout = rootView.findViewById(R.id.swiperefresh);
            mSwipeRefreshLayout.setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        public void onRefresh() {
                            commentModels.clear();
                            CommentModel commentModel = new CommentModel();
                            commentModel.streamType = "user";
                            commentModels.add(commentModel);
                            pageNumber = 0;
                            // Bumping requestId invalidates any request in flight, and clearing
                            // loading lets the reload start immediately instead of waiting for
                            // that reply.
                            requestId++;
                            loading = false;
                            isInit = false;
                            init();
                        }
                    }
            );
            // Starts loading now if the visibility check in init allows it; otherwise
            // setUserVisibleHint starts it later.
            init();
        } else {
            rootView.findViewById(R.id.login_required).setVisibility(View.VISIBLE);
        }

        return rootView;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's home button closes the hosting activity.
                mContext.finish();
                break;

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i(TAG, "onResume");

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible is what starts loading when the fragment is hosted outside
        // UserCommentsActivity.
        if (isVisibleToUser) {
            Log.i(TAG, "isVisible");
            isVisible = true;
            init();
        }
    }

}
