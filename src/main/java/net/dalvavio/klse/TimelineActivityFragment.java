/*
 * onCreateView builds the views once and keeps them in rootView, then posts a call that turns on
 * the spinner and runs init. init shows the login view when logged out; otherwise it sets isInit
 * and calls loadDataFromApi. A successful load replaces the contents of commentModels, the list
 * the StockCommentsAdapter was given, and then notifies the adapter. The loading flag allows one
 * request at a time, and pull to refresh clears isInit so init can load again.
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

/**
 * "Follows" tab: the comments of the users the viewer follows (RestComment.getTimelineComments),
 * newest first. Logged-out users see the login hint instead. The timeline comes in one piece, so
 * there is no paging; pull to refresh reloads it.
 */
public class TimelineActivityFragment extends SherlockTrackedFragment {
    private String TAG = "Timeline";
    private AppCompatActivity mContext;
    private StockCommentsAdapter mCommentsAdapter;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private View mViewLogin;
    private List<CommentModel> commentModels = new ArrayList<>();
    private boolean loading = false;
    private boolean isInit = false;
    private View rootView;

    /**
     * Loads the timeline once per refresh, when a user is logged in.
     */
    public void init() {
        // mContext is null before onCreate; isInit blocks a second load until a refresh resets it.
        if (mContext == null || isInit) {
            return;
        }
        if (!UserModel.isLogin(mContext)) {
            mViewLogin.setVisibility(View.VISIBLE);
            // Stops the spinner that the posted first call or the pull gesture turned on.
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        mViewLogin.setVisibility(View.GONE);
        isInit = true;
        loadDataFromApi();
    }

    public void loadDataFromApi() {
        // While a request is in flight, later calls return without starting another.
        if (loading) {
            return;
        }
        // Reset only in the two callbacks below.
        loading = true;

        RestComment rest = new RestComment(mContext);
        rest.getTimelineComments(new RestComment.GetCallback() {
            @Override
            public void onError(int errorCode) {
                Log.i(TAG, "timeline get error");
                mSwipeRefreshLayout.setRefreshing(false);
                mCommentsAdapter.hideFooter();
                mCommentsAdapter.notifyDataSetChanged();
                loading = false;
                // 401 is reported as a login problem; any other code is shown in the toast.
                if (errorCode == 401) {
                    Toast.makeText(mContext, "Invalid login. Try re-login again.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "Error loading comments. (" + errorCode + ")", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onGetCompleted(List<CommentModel> results, RestComment.ResponseData data) {
                mSwipeRefreshLayout.setRefreshing(false);
                loading = false;
                // Cleared and refilled in place, keeping the same list instance that was passed to
                // the adapter in onCreateView.
                commentModels.clear();
                // A null result leaves the timeline empty.
                if (results != null) {
                    commentModels.addAll(results);
                }
                mCommentsAdapter.hideFooter();
                mCommentsAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = (AppCompatActivity) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the view built earlier unchanged, so the list, adapter and loaded comments carry
        // over when the view is requested again.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_timeline, container, false);
        mContext = (AppCompatActivity) getActivity();

        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        mViewLogin = rootView.findViewById(R.id.view_login);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        mCommentsAdapter = new StockCommentsAdapter(mContext, commentModels);
        mCommentsAdapter.useCardView = true;
        mRecyclerView.setAdapter(mCommentsAdapter);

        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Resetting isInit lets init run again, and init checks the login state anew.
            isInit = false;
            init();
        });

        // Posted so it runs after the view is laid out; it shows the spinner and starts the first
        // load.
        mSwipeRefreshLayout.post(() -> {
            mSwipeRefreshLayout.setRefreshing(true);
            init();
        });

        return rootView;
    }
}
