/*
 * Lists one user's comments in a RecyclerView, loading pages of ten from the server and appending
 * more as the user scrolls near the end. The view is inflated once and reused, so the list,
 * adapter and listeners survive repeated onCreateView calls. Loading begins through init, called
 * from a posted runnable after the view is built or when the fragment first becomes visible;
 * isInit keeps it to one start until a swipe refresh clears the list and resets paging. Stale
 * replies are dropped by comparing a captured request id with the current one.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.rest.RestComment;
import net.dalvavio.klse.rest.UserModel;

public class UserCommentsFragment extends SherlockTrackedFragment {
    private String TAG = "UserComments";
    private AppCompatActivity mContext;
    private StockCommentsAdapter mCommentsAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private List<CommentModel> commentModels = new ArrayList<>();
    /**
     * Page index sent to the server; -1 marks that a short page arrived and paging has ended.
     */
    private long pageNumber = 0;
    private int itemSize = 10;
    private boolean loading = false;
    /**
     * Each request captures the incremented value; refresh increments it too, so replies for older
     * requests are skipped.
     */
    private int requestId = 0;
    private boolean isInit = false;
    /**
     * Overwritten by the "user_id" argument in onCreate and by intent extras in onCreateView.
     */
    private String user_id = "0";
    boolean isFragmentVisible = false;
    private View rootView;

    /**
     * Starts the first load once; later calls return until a refresh clears isInit.
     */
    public void init() {
        Log.i(TAG, "init");
        Log.i(TAG, String.valueOf(getUserVisibleHint()));
        if (mContext == null) {
            return;
        }
        UserModel.isLogin(mContext);
        if (isInit) {
            return;
        }

        Log.i(TAG, "init");
        isInit = true;

        loadDataFromApi();
    }

    /**
     * Requests the page at pageNumber and appends it; returns at once while a request is pending
     * or after the last page.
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
                // Example: a full page of 10 moves page 2 to 3; 4 results hide the footer and set
                // -1 to stop paging.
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
     * The fragment gets an empty argument bundle, so onCreate's lookup of "user_id" finds no value
     * and sets it to null.
     */
    public static UserCommentsFragment newInstance(String param1, String param2) {
        UserCommentsFragment fragment = new UserCommentsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = (AppCompatActivity) getActivity();
        if (getArguments() != null) {
            user_id = getArguments().getString("user_id");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG, "onCreateView UserCommentsFragment");
        // Returning the kept view avoids rebuilding the adapter and adding another scroll listener
        // to the same RecyclerView.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_user_comments, container, false);
        mContext = (AppCompatActivity) getActivity();

        // With extras present, user_id takes their "user_id" value, null if that key is absent;
        // with no extras the exception is caught and the earlier value stays.
        try {
            Bundle extras = mContext.getIntent().getExtras();
            user_id = extras.getString("user_id");
        } catch (Exception e) {

        }

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);


        mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);

        mCommentsAdapter = new StockCommentsAdapter(mContext, commentModels);
        mCommentsAdapter.hideLike = true;
        mCommentsAdapter.useCardView = true;
        mCommentsAdapter.userPictureClickable = false;
        mRecyclerView.setAdapter(mCommentsAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                boolean userScrolled = dy > 0;

                int visibleItemCount = mLayoutManager.getChildCount();
                int totalItemCount = mLayoutManager.getItemCount();
                int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                if (userScrolled) {
                    // Example: 10 items, first visible at 3 and 3 visible gives 6 >= 10 - 4, so
                    // the next page loads.
                    if ((visibleItemCount + pastVisiblesItems) >= (totalItemCount - 4)) {
                        loadDataFromApi();
                    }
                }

            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);

        // Clearing the list and bumping requestId discards results still in flight; init then
        // reloads from page 0.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            commentModels.clear();
            pageNumber = 0;
            requestId++;
            loading = false;
            isInit = false;
            init();
        });

        // Posted so the spinner and first load run after the view is attached and laid out.
        mSwipeRefreshLayout.post(new Runnable() {
                                     @Override
                                     public void run() {
                                         mSwipeRefreshLayout.setRefreshing(true);
                                         init();
                                     }
                                 }
        );


        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Log.i("PostsActivity", "Visible");
            // Only the first visible transition with an existing view posts a load; if the view is
            // not built yet, the post in onCreateView starts it instead.
            if (!isFragmentVisible) {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.post(new Runnable() {
                                                 @Override
                                                 public void run() {
                                                     if (!isInit) {
                                                         mSwipeRefreshLayout.setRefreshing(true);
                                                         init();
                                                     }
                                                 }
                                             }
                    );
                }
            }
            isFragmentVisible = true;
        }
    }

}
