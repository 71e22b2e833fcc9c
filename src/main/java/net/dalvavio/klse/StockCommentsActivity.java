/*
 * Shows the paged comment feed for a stock code and lets a logged-in user post new comments. Pages
 * load through loadDataFromApi, which runs at start, on pull-to-refresh and when scrolling nears
 * the end. pageNumber, loading and listCommentModels are shared between these triggers and the
 * asynchronous callbacks, and a pageNumber of -1 means no more pages. listCommentModels is the
 * same list the adapter displays, so it is changed in place and the adapter is then notified.
 * Edits made in the edit screen come back through onActivityResult via static fields on
 * CommentEditActivityFragment.
 */
package net.dalvavio.klse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.rest.RestComment;
import net.dalvavio.klse.rest.UserModel;

public class StockCommentsActivity extends SherlockTrackedFragmentActivity {

    String TAG = "StockCommentsActivity";


    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    Context mContext;

    LinearLayoutManager mLayoutManager;
    private StockCommentsAdapter mAdapter;
    /**
     * Page size sent to the server; a page with fewer comments than this ends pagination.
     */
    int itemSize = 10;
    /**
     * Next page to request, starting at 0. It is set to -1 once a short page arrives and reset to
     * 0 by a refresh or after posting.
     */
    long pageNumber = 0;
    long totalItemCount = 0;
    long lastVisibleItem = 0;
    int visibleThreshold = 3; //setup pagination in 3 row
    /**
     * True while a loadDataFromApi request is in flight; further loads are blocked until its
     * callback runs.
     */
    boolean loading = false;

    private String type = "stock"; // api type
    private String stockCode; // stock code
    private String stockName;

    /**
     * Passed to the adapter by reference, so changes here are what the RecyclerView shows.
     */
    private final List<CommentModel> listCommentModels = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // check for the request code

        if(requestCode == 100 && resultCode == Activity.RESULT_OK){
            Log.i(TAG, "result return");
            // Only edit results under request 100 are handled; the new text replaces the stored
            // message in place instead of reloading.
            String comment = data.getStringExtra("message");

            // edit current comment
            if (CommentEditActivityFragment.tableType == 0) {
                // adapterPosition is the edited row's adapter position, so the top-level comment
                // sits one index lower; for example, row 4 updates listCommentModels.get(3).
                int index = CommentEditActivityFragment.adapterPosition - 1;
                listCommentModels.get(index).message = comment;
                mAdapter.notifyDataSetChanged();

                // edit reply
            } else if (CommentEditActivityFragment.tableType == 1) {
                // For a reply, adapterPosition is the row in the reply list, again one past the
                // reply's index. parentAdapterPosition is used unchanged as the parent's index,
                // both in the adapter's list and in stockCommentsAdapters.
                int index = CommentEditActivityFragment.adapterPosition - 1;
                List<CommentModel> olist = mAdapter.commentModels;
                olist.get(CommentEditActivityFragment.parentAdapterPosition).replies.get(index).message = comment;

                StockCommentsAdapter reply_adapter = mAdapter.stockCommentsAdapters.get(CommentEditActivityFragment.parentAdapterPosition);

                // The reply adapter for that parent may not exist, in which case only the model is
                // updated.
                if (reply_adapter != null ) {
                    reply_adapter.notifyDataSetChanged();
                }

            }

        }
    }


    // RecyclerView Get API
    public void loadDataFromApi() {
        // Pagination has ended; nothing more is requested until pageNumber is reset to 0.
        if (pageNumber == -1) {
            return;
        }

        // Only one request runs at a time; a reset made meanwhile is picked up when the in-flight
        // request returns.
        if(loading){
            return;
        }

        mSwipeRefreshLayout.setRefreshing(true);

        loading = true;

        mAdapter.showFooter();
        // The change notice is posted because this method can be called from the scroll listener,
        // and RecyclerView rejects data-change notifications during a scroll callback.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged(); //or notify item added or removed
            }
        });

        RestComment comment = new RestComment(this);
        Bundle params = new Bundle();
        params.putString("size", String.valueOf(itemSize));
        params.putString("page", String.valueOf(pageNumber));
        // Asks for a preview of replies per comment, which is 2 as set in onCreate.
        params.putString("replies", String.valueOf(mAdapter.repliesPreviewCount));

        comment.setParameters(params);
        // Captures the page this request is for, so the callbacks can tell whether a refresh or a
        // new post reset pageNumber meanwhile.
        final long requestedPage = pageNumber;
        comment.get(this.stockCode, this.type, new RestComment.GetCallback() {
            @Override
            public void onError(int errorCode) {
                Log.i(TAG, "comment get error");

                // Clearing loading first lets the reload below pass the loading guard.
                loading = false;
                mSwipeRefreshLayout.setRefreshing(false);

                // The page was reset while this request was in flight; load the current page.
                if (pageNumber != requestedPage) {
                    loadDataFromApi();
                    return;
                }

                // Reached only when the failed request was still for the current page. pageNumber
                // is left as it was, so the next scroll or refresh retries the same page.
                if (errorCode == 401) {
                    Toast.makeText(mContext, "Invalid login. Try re-login.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(mContext, "Error loading comment (" + errorCode + "). ", Toast.LENGTH_LONG).show();
                }


            }

            @Override
            public void onGetCompleted(List<CommentModel> list, RestComment.ResponseData data) {

                loading = false;
                mSwipeRefreshLayout.setRefreshing(false);

                // The page was reset while this request was in flight; drop it and load the
                // current page.
                if (pageNumber != requestedPage) {
                    // Example: page 2 is in flight, and a refresh sets pageNumber to 0 but is
                    // turned away by the loading flag. When page 2 returns, 0 != 2, so page 0 is
                    // requested now that loading is false.
                    loadDataFromApi();
                    return;
                }

                // A first page replaces the whole list, so a refresh drops older pages.
                if (pageNumber == 0) {
                    listCommentModels.clear();
                }

                // Counted before the ad row is inserted, so the end-of-feed test sees only server
                // comments.
                int receivedCount = list.size();
                // On a first page with at least 4 comments, an empty model with streamType "ad"
                // becomes the fourth entry.
                if (pageNumber == 0 && list.size() > 3) {
                    CommentModel adCommentModel = new CommentModel();
                    adCommentModel.streamType = "ad";
                    list.add(3, adCommentModel);
                }
                listCommentModels.addAll(list);

                // With itemSize 10, receiving 10 comments (11 entries with the ad) moves
                // pageNumber to 1. Receiving 7 hides the footer and sets -1, which stops further
                // loads.
                if (receivedCount < itemSize) {
                    mAdapter.hideFooter();
                    // end of feeds disable pagination
                    pageNumber = -1;
                }  else {
                    pageNumber = pageNumber + 1;
                }

                // change title
                if (getSupportActionBar() != null) {
                    // The subtitle changes from the stockName extra to the name the server
                    // returns.
                    getSupportActionBar().setSubtitle(data.name);
                }

                mAdapter.notifyDataSetChanged();

                // The empty-state text depends on the combined list after this page.
                if(listCommentModels.size() == 0) {
                    findViewById(R.id.textNoComments).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.textNoComments).setVisibility(View.GONE);
                }

            }



        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        // The theme has to be set before super.onCreate for it to apply to this activity's views.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_comments);
        mContext = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button


        mRecyclerView = (RecyclerView) findViewById(R.id.commentsRecyclerView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) this.findViewById(
                R.id.swipeRefreshLayout2);

        // process stock code
        Bundle arguments = this.getIntent().getExtras();

        // stockCode and type select which comment feed is read and posted to; type stays "stock"
        // when the extra is absent.
        stockCode = arguments.getString("stockCode");
        stockName = arguments.getString("stockName", "");
        type = arguments.getString("type", type);

        getSupportActionBar().setSubtitle(stockName);
        getSupportActionBar().setTitle("Comments");

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#303030")));
        getSupportActionBar().setElevation(0);


        findViewById(R.id.textNoComments).setVisibility(View.GONE);



        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // setup adapter
        mAdapter = new StockCommentsAdapter(mContext, listCommentModels);
        // The adapter is told to show replies, with 2 previewed per comment, the same count sent
        // in each request.
        mAdapter.hasRepliesAdapter = true;
        mAdapter.repliesPreviewCount = 2;
        mRecyclerView.setAdapter(mAdapter);

        // Posted so the refresh indicator and the first load start after the layout is attached;
        // the load starts at page 0 together with loadNativeAd(0).
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                loadDataFromApi();
                mAdapter.loadNativeAd(0);
            }
        });


        // ------- post comment section ----------------------

        // setup post form
        if (UserModel.isLogin(mContext)) {

            // The post form is shown only to logged-in users; everyone else sees the anonymous
            // layout.
            findViewById(R.id.layoutAnonymous).setVisibility(View.GONE);
            findViewById(R.id.layoutComment).setVisibility(View.VISIBLE);

            final EditText textPostComment = (EditText) findViewById(R.id.editPostMessage);
            final ImageButton buttonPostComment = (ImageButton) findViewById(R.id.buttonPostComment);

            buttonPostComment.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The trimmed text must have at least 5 characters, so "good" (4) is rejected.
                    // The text watcher, by contrast, enables the button for any non-empty text,
                    // including spaces.
                    String message = textPostComment.getText().toString().trim();

                    if (message.length() <= 4) {
                        Toast.makeText(mContext, "Too short!", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The button stays disabled while the request runs; a failure or the reload
                    // below turns it back on.
                    buttonPostComment.setEnabled(false);
                    buttonPostComment.setAlpha(.5f);

                    final RestComment comment = new RestComment(mContext);
                    comment.create(stockCode, type, message, new RestComment.CreateCallback() {
                        @Override
                        public void onError(int errorCode) {

                            buttonPostComment.setEnabled(true);
                            buttonPostComment.setAlpha(1f);

                            if (errorCode == 401) {
                                Toast.makeText(mContext, "Invalid login. Try relogin. (" + errorCode + ")", Toast.LENGTH_LONG).show();
                            } else if (comment.error != null) {
                                // A server error message, read from the RestComment after the
                                // failure, is shown in a dialog; without one, a toast shows just
                                // the code.
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setTitle("Error");
                                builder.setMessage("Error comment (" + errorCode + "). " + comment.error.message);
                                builder.setPositiveButton(
                                        "OK",
                                        null);
                                AlertDialog alert = builder.create();
                                alert.show();
                            } else {
                                Toast.makeText(mContext, "Error comment (" + errorCode + "). ", Toast.LENGTH_LONG).show();
                            }
                        }

                        @Override
                        public void onCreateCompleted(CommentModel model) {
                            if (model != null) {

                                // requery data and display
                                pageNumber = 0;
                                // Resetting pageNumber to 0 also makes any load already in flight
                                // discard its result and reload page 0. This request bypasses
                                // loadDataFromApi, so it neither uses the loading flag nor inserts
                                // the ad row, and pageNumber stays 0 afterwards.
                                final RestComment comment = new RestComment(mContext);
                                Bundle params = new Bundle();
                                params.putString("size", String.valueOf(itemSize));
                                params.putString("page", String.valueOf(pageNumber));
                                params.putString("replies", String.valueOf(mAdapter.repliesPreviewCount));

                                comment.setParameters(params);
                                comment.get(stockCode, type, new RestComment.GetCallback() {
                                    @Override
                                    public void onError(int errorCode) {

                                        Log.i(TAG, "comment get error");
                                        buttonPostComment.setEnabled(true);

                                        if (errorCode == 401) {
                                            Toast.makeText(mContext, "Invalid login. Try re-login.", Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(mContext, "Error comment (" + errorCode + "). " + (comment.error != null ? comment.error.message : ""), Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onGetCompleted(List<CommentModel> list, RestComment.ResponseData data) {
                                        textPostComment.getText().clear();

                                        InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(textPostComment.getWindowToken(), 0);

                                        // The posted comment appears because the list is replaced
                                        // with the server's first page; the view then scrolls to
                                        // the top.
                                        listCommentModels.clear();
                                        listCommentModels.addAll(list);
                                        mAdapter.notifyDataSetChanged();

                                        buttonPostComment.setEnabled(true);
                                        buttonPostComment.setAlpha(1f);

                                        mRecyclerView.smoothScrollToPosition(0);
                                    }
                                });

                            }
                        }
                    });
                }
            });

            // disable post button when no text is entered
            buttonPostComment.setEnabled(false);
            buttonPostComment.setAlpha(.5f);

            textPostComment.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {

                    // Only emptiness is checked here; the length rule is enforced on click.
                    if (s.length() == 0) {
                        buttonPostComment.setAlpha(.5f);
                        buttonPostComment.setEnabled(false);
                    } else {
                        buttonPostComment.setAlpha(1f);
                        buttonPostComment.setEnabled(true);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

        } else {

            findViewById(R.id.layoutComment).setVisibility(View.GONE);
            findViewById(R.id.layoutAnonymous).setVisibility(View.VISIBLE);
        }

        //pagination
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (pageNumber == -1) {
                    Log.i(TAG, "page number is -1");
                    return;
                }

                // Uses the adapter count minus one. For example, 13 rows give 12, and with the
                // last visible row at 9 and a threshold of 3, 12 <= 12 starts the next page.
                totalItemCount = mLayoutManager.getItemCount() - 1; //total item count
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition(); //last visible item

                if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    Log.i(TAG, "loading");
                    loadDataFromApi();
                }
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 0 makes the loaded first page replace the list; if a load is
                // already running, page 0 is reloaded when it returns.
                pageNumber = 0;
                loadDataFromApi();
                mAdapter.loadNativeAd(0);
            }
        });
    }

    @Override
    public void onDestroy() {
        // Ads are released before the activity is torn down.
        mAdapter.destroyAds();

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // Any menu item is reported as handled; only Up (home) closes the screen.
        if (itemId == android.R.id.home)
            finish();
        return true;
    }
}
