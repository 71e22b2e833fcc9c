/*
 * Shows the replies under one stock comment in a full-screen window, lets the user post a new
 * reply, and lets the whole panel be dragged up or down to dismiss it. onCreate reads the parent
 * comment id and stock code from the intent extras, requests the first page of replies through
 * RestComment, and wires up the RecyclerView, its adapter and the post button. The list's scroll
 * listener tracks whether the list is at its top or bottom. The item-touch interceptor uses that
 * to decide whether a drag scrolls the list or is handed to touchListener, which moves baseLayout.
 * Both share the finger-position and direction fields, and once a drag passes half the view
 * height, one of the close methods animates the panel off screen and finishes the activity.
 */
package net.dalvavio.klse;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.rest.RestComment;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;

public class StockCommentRepliesActivity  extends SherlockTrackedActivity {

    String TAG = "StockCommentReplies";

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    StockCommentsAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    CommentModel parentCommentModel;

    /**
     * stock.code and comment_parent_id are overwritten from the intent extras in onCreate; "0"
     * remains only when there are no extras at all.
     */
    Stock stock = new Stock();
    String comment_parent_id = "0";

    /**
     * Backing list handed to StockCommentsAdapter. It is changed in place (cleared, appended to,
     * inserted into) and each change is followed by notifyDataSetChanged, so the adapter and this
     * field must keep referring to the same list object.
     */
    List<CommentModel> listCommentModels=new ArrayList<CommentModel>();
    /**
     * Running sum of the vertical deltas seen by onScrolled. It is 0 while the list sits at its
     * top, which the interceptor uses to let a downward drag move the whole panel.
     */
    private int mTotalScrolled = 0;


    /**
     * True when the last item is fully visible. It is set by onScrolled and after list updates,
     * and read by the interceptor for upward drags.
     */
    boolean isBottom = false;
    /**
     * Page size and next page index sent to the server; pageNumber becomes -1 once a response
     * leaves the list short of a full page.
     */
    int itemSize=10;
    long pageNumber=0;
    long totalItemCount=0;
    long lastVisibleItem=0;
    int visibleThreshold = 1;
    boolean loading = false;

    /* RecyclerViewer Pull down to close */
    private int previousFingerPosition = 0;
    /**
     * Drag state shared by touchListener and the RecyclerView interceptor: the raw Y of the last
     * finger sample, plus the view's Y and height captured on ACTION_DOWN.
     */
    private int baseLayoutPosition = 0;
    private int defaultViewHeight;
    /**
     * Set when a close animation starts, so later ACTION_MOVE events are ignored and the animation
     * is not started twice.
     */
    private boolean isClosing = false;
    /**
     * Direction flags are set during ACTION_MOVE and cleared on ACTION_UP, when the dragged view
     * is snapped back to Y 0.
     */
    private boolean isScrollingUp = false;
    private boolean isScrollingDown = false;

    private int previousFingerPositionRV = 0;
    private int baseLayoutPositionRV = 0;
    private int defaultViewHeightRV;
    private boolean isClosingRV = false;
    private boolean isScrollingUpRV = false;
    private boolean isScrollingDownRV = false;




    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Replaces the default back transition with R.anim.hold_still for both the entering and
        // the exiting activity.
        overridePendingTransition(R.anim.hold_still, R.anim.hold_still);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stock_comment_replies);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // Sizes the window to the display's pixel size times ratio; with 1.0, a 1080x1920 display
        // gives a 1080x1920 window.
        double ratio = 1.0;
        getWindow().setLayout((int) (width*ratio), (int) (height*ratio));

        getSupportActionBar().hide();

        // If there are no extras, getExtras returns null and the first getString throws, leaving
        // comment_parent_id at "0". If a key is missing instead, getString yields null.
        try {
            Bundle extras = getIntent().getExtras();
            comment_parent_id = extras.getString("comment_parent_id");
            stock.code = extras.getString("foreign_id");
        } catch (Exception e) {}

        final StockCommentRepliesActivity context = this;
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        // baseLayout must be assigned before the listeners below are set, because they pass it to
        // touchListener and change its alpha and position.
        baseLayout = findViewById(R.id.parent);



        // Touches on the background go straight to touchListener and drive the drag-to-dismiss
        // gesture.
        baseLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return touchListener(view, event);
            }

        });


        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                mTotalScrolled += dy;

                Log.i(TAG, "Y:" + mTotalScrolled);
                // With an empty list, both sides are -1 (findLastCompletelyVisibleItemPosition
                // returns NO_POSITION), so isBottom becomes true.
                if (mLayoutManager.findLastCompletelyVisibleItemPosition() == (listCommentModels.size()-1)) {
                    isBottom = true;
                } else {
                    isBottom = false;
                }

            }
        });

        // canScrollVertically is forced to true so the list keeps accepting vertical scrolls.
        mLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };

        mRecyclerView.setLayoutManager(mLayoutManager);

        // Decides for each gesture whether the list scrolls itself or the panel is dragged;
        // returning true intercepts the event from the list's children.
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
                Log.i(TAG, "onInterceptTouchEvent");

                int y = (int) event.getRawY();

                // Here ACTION_DOWN only records the start point and ACTION_MOVE only sets
                // direction flags; the panel itself is moved by touchListener.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        defaultViewHeight = rv.getHeight();
                        previousFingerPosition = y;
                        baseLayoutPosition = (int) rv.getY();
                        break;

                    // On release, the RecyclerView is put back at Y 0. After a downward drag, its
                    // height is also restored to the value captured on ACTION_DOWN.
                    case MotionEvent.ACTION_UP:
                        if (isScrollingUp) {
                            rv.setY(0);
                            isScrollingUp = false;
                        }
                        if (isScrollingDown) {
                            rv.setY(0);
                            rv.getLayoutParams().height = defaultViewHeight;
                            rv.requestLayout();
                            isScrollingDown = false;
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        float currentYPosition = rv.getY();
                        // Raw screen Y is compared with the previous sample: a smaller value means
                        // the finger moved up.
                        if (previousFingerPosition > y) {
                            isScrollingUp = true;
                        } else if (previousFingerPosition < y) {
                            isScrollingDown = true;
                        }
                        previousFingerPosition = y;
                        break;
                }

                Log.i(TAG, "PreviousY:" + previousFingerPosition +" Y:"+y);

                // After release, the list's own touch listener is replaced by one that consumes
                // nothing, so the next gesture starts with normal scrolling.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Log.i(TAG, "actionUp");
                    mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            return false;
                        }

                    });
                    return false;
                }
                if (isScrollingDown) Log.i(TAG,"scrolling down");
                if (isScrollingUp) Log.i(TAG,"scrolling up");

                // A downward drag with the list at its top (mTotalScrolled 0), or an upward drag
                // at the bottom, routes the list's touch events to touchListener with baseLayout
                // as the moved view. Returning true takes the gesture away from the list's
                // children.
                if ((mTotalScrolled == 0) && (isScrollingDown)) {
                    mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            return touchListener(baseLayout, event);
                        }
                    });
                    return true;
                } else if (isBottom && isScrollingUp) {

                    mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            return touchListener(baseLayout, event);
                        }
                    });

                    return true;
                }
                // Otherwise the list keeps the gesture, and its touch listener passes every event
                // through by returning false.
                mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        return false;
                    }
                });
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                Log.i(TAG, "onTouchEvent");
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean b) {
                Log.i(TAG, "onRequestDisallowInterceptTouchEvent");
            }
        });

        mAdapter=new StockCommentsAdapter(context, listCommentModels);
        mRecyclerView.setAdapter(mAdapter);

        // Pull-to-refresh is disabled; the swipe layout is only told to stop refreshing when
        // results arrive.
        mSwipeRefreshLayout.setEnabled(false);

        // get comment from server
        RestComment restComment = new RestComment(context);
        // Only the first page (size 10, page 0) is requested here.
        Bundle param = new Bundle();
        param.putString("size", String.valueOf(itemSize));
        param.putString("page", String.valueOf(pageNumber));
        restComment.setParameters(param);
        restComment.get(stock.code, "stock", comment_parent_id, new RestComment.GetCallback() {
            @Override
            public void onError(int statusCode) {
                Log.i(TAG, "comment get error");
                // Only a 401 shows a message to the user; any other status is just logged.
                if (statusCode == 401) {
                    Toast.makeText(context, "Invalid login. Try re-login.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onGetCompleted(List<CommentModel> listComments, RestComment.ResponseData responseData) {
                loading = false;

                // A page-0 response replaces the list instead of appending to it.
                if (pageNumber==0) {
                    listCommentModels.clear();
                }
                mSwipeRefreshLayout.setRefreshing(false);
                listCommentModels.addAll(listComments);
                // The total list size is compared with the page size. With 7 replies, 7 ≠ 10, so
                // the footer is hidden and pageNumber is set to -1; exactly 10 advances pageNumber
                // to 1.
                if (listCommentModels.size() != itemSize) {
                    mAdapter.hideFooter();
                    pageNumber=-1;
                } else {
                    pageNumber++;
                }

                mAdapter.notifyDataSetChanged();
                // isBottom is only set to true here; it is cleared by a later scroll event.
                if (mLayoutManager.findLastCompletelyVisibleItemPosition() == (listCommentModels.size()-1)) {
                    isBottom = true;
                }
            }
        });


        ImageButton buttonPostComment = (ImageButton) findViewById(R.id.button_post_comment);
        buttonPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View postCommentView) {
                final EditText textPostComment = (EditText) findViewById(R.id.post_comment_message);
                final String message = textPostComment.getText().toString().trim();

                // The trimmed text needs at least five characters: "hello" passes, while "nice" is
                // rejected with a toast at the top of the screen.
                if (message.length()<=4) {
                    Toast toast = Toast.makeText(context, "Too short!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL,0,0);
                    toast.show();
                    return;
                }
                // The button stays disabled until one of the callbacks re-enables it, so a second
                // post cannot start while one is pending.
                postCommentView.setEnabled(false);

                final RestComment restCreate = new RestComment(context);
                restCreate.create(stock.code, "stock", message, comment_parent_id, new RestComment.CreateCallback() {
                    @Override
                    public void onCreateCompleted(CommentModel newComment) {
                        postCommentView.setEnabled(true);
                        // A null result only re-enables the button; nothing is added and the typed
                        // text stays in the box.
                        if (newComment != null) {
                            // get user related info
                            User user = new User(context);
                            // userModel fields are copied into newComment.from, so getUserModel
                            // has to return a profile here for the reply to be shown.
                            UserModel userModel = user.getUserModel();


                            // update newComment with its date, user info and such
                            newComment.message = message;
                            newComment.like_count = 0;
                            newComment.foreign_id = String.valueOf(stock.code);
                            newComment.datetime = new Date();
                            newComment.from.id = userModel.id;
                            newComment.from.name = userModel.name;
                            newComment.from.oauth_provider = userModel.provider;
                            newComment.from.oauth_id = userModel.providerId;
                            // The new reply goes to index 0, and the list is scrolled to position
                            // 0 so the user sees it.
                            listCommentModels.add(0, newComment);
                            textPostComment.getText().clear();
                            textPostComment.clearFocus();


                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textPostComment.getWindowToken(), 0); // hide keyboard


                            mAdapter.notifyDataSetChanged();
                            mRecyclerView.smoothScrollToPosition(0);

                            if (mLayoutManager.findLastCompletelyVisibleItemPosition() == (listCommentModels.size()-1)) {
                                isBottom = true;
                            }
                        }
                    }

                    @Override
                    public void onError(int statusCode) {
                        postCommentView.setEnabled(true);
                        // Alpha is reset to 1 along with re-enabling the button.
                        postCommentView.setAlpha(1);
                        if (statusCode == 401) {
                            Toast.makeText(context, "Invalid login. Try relogin. (" + statusCode + ")", Toast.LENGTH_LONG).show();
                        } else {
                            // Other statuses show the code plus the message held in
                            // restCreate.error.
                            Toast.makeText(context, "Error comment (" + statusCode + "). " + restCreate.error.message, Toast.LENGTH_LONG).show();
                        }
                    }
                });




            }
        });

    }



    @Override
    protected void onDestroy() {
        // Ads held by the adapter are released before the activity is torn down.
        mAdapter.destroyAds();
        super.onDestroy();

    }


    /**
     * Moves the given view with the finger and dismisses the activity once the view has been
     * dragged more than half its height from where ACTION_DOWN found it. Every path returns true,
     * so the view keeps receiving the rest of the gesture.
     */
    private boolean touchListener(View view, MotionEvent event) {
        int y = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                defaultViewHeight = view.getHeight();
                previousFingerPosition = y;
                baseLayoutPosition = (int) view.getY();
                break;

            case MotionEvent.ACTION_UP:
                if (isScrollingUp) {
                    view.setY(0);
                    isScrollingUp = false;
                }
                if (isScrollingDown) {
                    view.setY(0);
                    view.requestLayout();
                    isScrollingDown = false;
                }
                // Release restores full opacity, undoing the 0.95 alpha set while moving.
                baseLayout.setAlpha(1);
                break;

            case MotionEvent.ACTION_MOVE:
                if (isClosing) break;

                final int currentYPosition = (int) view.getY();

                float alpha = (float) .95;
                baseLayout.setAlpha(alpha);

                if (previousFingerPosition > y) {
                    if (!isScrollingUp) {
                        isScrollingUp = true;
                    }

                    // Upward drag: with defaultViewHeight 1600 and baseLayoutPosition 0, a view Y
                    // of -810 gives 810 > 800 and starts the close-up animation.
                    if (view.getHeight() < defaultViewHeight) {
                        view.requestLayout();
                    } else if ((baseLayoutPosition - currentYPosition) > defaultViewHeight / 2) {
                        closeUpAndDismissDialog(currentYPosition, view);
                        return true;
                    }
                    // y - previousFingerPosition is negative here, so the view follows the finger
                    // upward by the same number of pixels.
                    view.setY(view.getY() + (y - previousFingerPosition));
                }
                else {
                    // Equal finger positions also land in this branch, and the move below is then
                    // zero.
                    if (!isScrollingDown) {
                        isScrollingDown = true;
                    }

                    // Dismiss once dragged down more than half the view height
                    if (Math.abs(baseLayoutPosition - currentYPosition) > defaultViewHeight / 2) {
                        // Downward drag: a view moved from 0 to 810 with height 1600 gives |0 -
                        // 810| = 810 > 800 and closes downward.
                        closeDownAndDismissDialog(currentYPosition, view);
                        return true;
                    }

                    view.setY(view.getY() + (y - previousFingerPosition));
                    view.requestLayout();
                }


                // Storing the new sample makes each move relative to the previous event, not to
                // the start of the gesture.
                previousFingerPosition = y;
                break;

        }
        return true;
    }


    /**
     * Root view of the layout, moved and faded by the drag gesture; assigned in onCreate.
     */
    View baseLayout;




    /**
     * Slides the view from its current Y to below the screen, at display height plus view height
     * (e.g. 1920 + 1600 = 3520), over 300 ms, then finishes the activity. isClosing is set first
     * so touchListener stops moving the view in the meantime.
     */
    private void closeDownAndDismissDialog(final int currentPosition, final View view){
        isClosing = true;
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int dismissYPosition = size.y + view.getHeight();
        // The "y" property is animated through the view's setY.
        ObjectAnimator positionAnimator = ObjectAnimator.ofFloat(view, "y", currentPosition, dismissYPosition);
        positionAnimator.setDuration(300);
        positionAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        positionAnimator.start();
    }


    /**
     * Animates baseLayout, not necessarily the passed view, from currentPosition to minus the
     * view's height (e.g. -1600), which is above the top edge, then finishes the activity after
     * 300 ms.
     */
    private void closeUpAndDismissDialog(final int currentPosition, final View view){
        isClosing = true;
        ObjectAnimator positionAnimator = ObjectAnimator.ofFloat(baseLayout, "y", currentPosition, -view.getHeight());
        positionAnimator.setDuration(300);
        positionAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animator) {}

            @Override
            public void onAnimationRepeat(Animator animator) {}
        });
        positionAnimator.start();
    }
}
