/*
 * Shows one comment and its replies in a window sized to the whole display, and lets the user post
 * a reply, drag the panel off screen to finish the activity, and apply edits returned from an edit
 * screen. onCreateView wires the views and starts loadDataFromApi, whose callback replaces the
 * shared comment, fills the header and builds the replies adapter from it. The post button reads
 * the same comment, so it refuses to post until that load has supplied it. Two touch handlers
 * share the drag fields and the static finger position, and both finish the activity once the
 * panel is dragged past half its height. onActivityResult writes an edited message back into
 * whichever list the edit screen reported.
 */
package net.dalvavio.klse;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.model.CommentModel;
import net.dalvavio.klse.rest.RestComment;
import net.dalvavio.klse.rest.User;
import net.dalvavio.klse.rest.UserModel;
import net.dalvavio.klse.view.MyNestedScrollView;

public class CommentRepliesActivityFragment extends SherlockTrackedFragment {
    String TAG = "CommentReplies";
    View baseLayout;
    View mScrollViewContainer;
    MyNestedScrollView scrollView;
    /**
     * Last raw finger Y seen by either touch handler; each move event uses it to get the drag
     * delta. Being static, it is shared by every instance of this fragment.
     */
    public static int previousFingerPosition = 0;
    /**
     * The swipe handler lets a downward drag move the panel only while this is 0; any other value
     * hands the event back to the scroll view.
     */
    int mScrollY = 0;
    long commentId;
    /**
     * Starts as an empty model and is replaced by the load callback. The post handler reads its id
     * and foreign_id and appends new replies to its replies list.
     */
    CommentModel comment = new CommentModel();
    List<CommentModel> listCommentModels = new ArrayList<>();
    /**
     * Backing list of the main comment adapter; each successful load appends the loaded comment,
     * and entry 0 is what the replies adapter is built from.
     */
    List<CommentModel> listMainCommentModels = new ArrayList<>();
    /**
     * Panel Y captured on ACTION_DOWN; the distance the panel has moved from here decides when a
     * drag closes it.
     */
    private int baseLayoutPosition = 0;
    /**
     * Panel height captured on ACTION_DOWN; half of it is the close threshold, e.g. 1200 px gives
     * 600 px.
     */
    private int defaultViewHeight;
    /**
     * Set by both close animations so that later move events are ignored while the panel slides
     * away.
     */
    private boolean isClosing = false;
    /**
     * Direction flags for the current drag; ACTION_UP clears them after snapping or animating the
     * panel back.
     */
    private boolean isScrollingUp = false;
    private boolean isScrollingDown = false;
    private int mTotalScrolled = 0;
    /**
     * The swipe handler moves the panel on an upward drag only while this is true.
     */
    boolean isBottom = false;

    // views
    TextView textTop;
    TextView tvUsername, tvMessage, tvCommentDatetime;
    ImageButton buttonPostComment;
    EditText textPostComment;

    RecyclerView mRecyclerView;
    LinearLayoutManager mLayoutManager;
    StockCommentsAdapter mAdapter;

    RecyclerView mMainCommentRecyclerView;
    LinearLayoutManager mMainCommentLayoutManager;
    StockCommentsAdapter mMainCommentAdapter;

    private boolean isDown = false;
    private boolean isUp = false;
    private boolean isMoving = false;
    AppCompatActivity mContext;

    private View rootView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        mContext = (AppCompatActivity) getActivity();

        // get comment id
        try {
            // Any failure, such as missing extras, is swallowed and leaves commentId at 0, which
            // is still passed to the load request.
            commentId = mContext.getIntent().getExtras().getLong("comment_id");
        } catch (Exception ex) {
        }

        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // A factor of 1.0 keeps the full display size, so the window covers the whole screen in
        // pixels.
        int dialogWindowWidth = (int) (width * 1.0);
        int dialogWindowHeight = (int) (height * 1.0);
        mContext.getWindow().setLayout(dialogWindowWidth, dialogWindowHeight);

        mContext.getSupportActionBar().hide();

        View view = inflater.inflate(R.layout.fragment_comment_replies, container, false);
        baseLayout = view.findViewById(R.id.baseLayout);
        mScrollViewContainer = view.findViewById(R.id.main_scrollview_container);
        scrollView = (MyNestedScrollView) view.findViewById(R.id.main_scrollview);

        tvUsername = (TextView) view.findViewById(R.id.commentUsername);
        tvMessage = (TextView) view.findViewById(R.id.commentMessage);
        tvCommentDatetime = (TextView) view.findViewById(R.id.commentDatetime);
        textTop = (TextView) view.findViewById(R.id.textTop);
        tvUsername.setText("");
        tvMessage.setText("");
        tvCommentDatetime.setText("");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        // Refusing scroll in both directions leaves all scrolling to the enclosing nested scroll
        // view, which the swipe handler controls.
        mLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        // Auto-measure lets the list take the height of all its rows, since it sits inside a
        // scroll view instead of scrolling itself.
        mLayoutManager.setAutoMeasureEnabled(true);

        mRecyclerView.setLayoutManager(mLayoutManager);
        // With nested scrolling off, drags inside the list are not passed up as nested scroll
        // events to the parent scroll view.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));

        mMainCommentRecyclerView = (RecyclerView) view.findViewById(R.id.mainCommentRecyclerView);
        mMainCommentLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mMainCommentLayoutManager.setAutoMeasureEnabled(true);
        // the list is filled later in loadDataFromApi
        mMainCommentAdapter = new StockCommentsAdapter(mContext, listMainCommentModels);
        mMainCommentRecyclerView.setNestedScrollingEnabled(false);
        mMainCommentRecyclerView.setHasFixedSize(false);
        // The main list holds only the parent comment, so footer, global reply and replies-adapter
        // behaviour are turned off on its adapter.
        mMainCommentAdapter.hideFooter();
        mMainCommentAdapter.hideGlobalReply = true;
        mMainCommentAdapter.hasRepliesAdapter = false;
        // Gives the adapter a reference back to this fragment; hasRepliesAdapter set just above
        // decides how the adapter treats replies.
        mMainCommentAdapter.commentRepliesActivityFragment = this;
        mMainCommentRecyclerView.setLayoutManager(mMainCommentLayoutManager);
        mMainCommentRecyclerView.setAdapter(mMainCommentAdapter);

        mMainCommentRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));

        // The adapter receives the scroll view so it can act on the same scrolling container as
        // this fragment.
        mMainCommentAdapter.myNestedScrollView = scrollView;


        // Setting a listener makes the container clickable, so a tap on it is handled here and
        // does nothing.
        view.findViewById(R.id.main_scrollview_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Starts the load before the post button is wired; results arrive only through the
        // callback, so comment stays the empty model until then.
        loadDataFromApi();

        buttonPostComment = (ImageButton) view.findViewById(R.id.buttonPostComment);
        textPostComment = (EditText) view.findViewById(R.id.textPostComment);

        // Post comment to backend server
        buttonPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting needs the loaded parent's id and foreign_id, so the request is refused
                // while comment or its foreign_id is null.
                if (comment == null) {
                    Toast.makeText(mContext, "Data not loaded yet ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (comment.foreign_id == null) {
                    Toast.makeText(mContext, "Data not loaded yet ..", Toast.LENGTH_SHORT).show();
                    return;
                }
                final String message = textPostComment.getText().toString().trim();
                // The trimmed text needs at least 11 characters: "hello world" passes, while
                // "hello" or "   hi   " shows "Too short!".
                if (message.length() <= 10) {
                    Toast.makeText(mContext, "Too short!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Disabled and dimmed while the request is outstanding so a second tap cannot post
                // twice; both callbacks restore it.
                buttonPostComment.setEnabled(false);
                buttonPostComment.setAlpha(0.5f);

                final RestComment restComment = new RestComment(mContext);
                // The parent's id is sent as a string so the new comment is created as a reply
                // under the same foreign_id.
                restComment.create(comment.foreign_id, "", message, String.valueOf(comment.id), new RestComment.CreateCallback() {
                    @Override
                    public void onCreateCompleted(final CommentModel commentModel) {

                        // The button is re-enabled even when the returned model is null; in that
                        // case the typed text stays and nothing is added.
                        buttonPostComment.setEnabled(true);
                        buttonPostComment.setAlpha(1f);

                        if (commentModel != null) {

                            textPostComment.getText().clear();
                            textPostComment.clearFocus();
                            // hide keyboard
                            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(textPostComment.getWindowToken(), 0);

                            // put the reply into reply list!
                            UserModel userModel = (new User(mContext)).getUserModel();
                            // fill in the reply's fields locally
                            commentModel.message = message;
                            // The reply's fields are filled locally from the text just sent and
                            // the signed-in user, overwriting what the response held, so it can be
                            // shown without reloading.
                            commentModel.like_count = 0;
                            commentModel.foreign_id = comment.foreign_id;
                            commentModel.parent_id = comment.id;
                            commentModel.user_id = String.valueOf(userModel.id);
                            commentModel.from.id = userModel.id;
                            commentModel.from.name = userModel.name;
                            commentModel.from.oauth_provider = userModel.provider;
                            commentModel.from.oauth_id = userModel.providerId;

                            // add to the reply list
                            comment.replies.add(commentModel);

                            // If the main adapter holds a nested replies adapter it is fully
                            // refreshed; otherwise the replies adapter is told of one insertion.
                            if (mMainCommentAdapter.stockCommentsAdapter != null) {
                                mMainCommentAdapter.stockCommentsAdapter.notifyDataSetChanged();
                            } else {
                                if (mAdapter != null) {
                                    // The start position is the list size after the append: with
                                    // three earlier replies, the new reply makes four and position
                                    // 4 is reported.
                                    mAdapter.notifyItemRangeInserted(comment.replies.size(),1);
                                }
                            }

                            // Posting the scroll lets the new row be laid out first, so scrolling
                            // to the child's height reaches the true bottom.
                            scrollView.post(new Runnable() {
                                public void run() {
                                    scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getHeight());
                                }
                            });

                            Toast.makeText(mContext, "Posted!", Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(int responseCode) {

                        buttonPostComment.setEnabled(true);
                        buttonPostComment.setAlpha(1f);

                        try {
                            // A 401 gets a relogin hint; otherwise a dialog shows the server's
                            // error message if RestComment set one, or a plain toast with the
                            // code.
                            if (responseCode == 401) {
                                Toast.makeText(mContext, "Invalid login. Try relogin. (" + responseCode + ")", Toast.LENGTH_LONG).show();
                            } else if (restComment.error != null) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext);
                                // set title
                                alertDialogBuilder.setTitle("Error");

                                // set dialog message
                                alertDialogBuilder
                                        .setMessage("Error comment (" + responseCode + "). " + restComment.error.message)
                                        .setPositiveButton("OK", null);

                                // create alert dialog
                                AlertDialog alertDialog = alertDialogBuilder.create();

                                // show it
                                alertDialog.show();
                            } else {
                                Toast.makeText(mContext, "Error comment (" + responseCode + "). ", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception ex) {
                            // Any exception while reporting falls back to the plain toast with the
                            // response code.
                            Toast.makeText(mContext, "Error comment (" + responseCode + "). ", Toast.LENGTH_LONG).show();
                        }

                    }
                });
            }
        });

        // toggle the comment boxes depending on login state
        if (UserModel.isLogin(mContext)) {
            // When UserModel.isLogin returns true llCommentBox is hidden and llBackgroundComment
            // shown; otherwise the two swap.
            view.findViewById(R.id.llCommentBox).setVisibility(View.GONE);
            view.findViewById(R.id.llBackgroundComment).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.llCommentBox).setVisibility(View.VISIBLE);
            view.findViewById(R.id.llBackgroundComment).setVisibility(View.GONE);
        }

        // Keeps the inflated view in rootView as well as returning it.
        rootView =view;
        return view;
    }


    /**
     * Slides the given view from its current Y to one view height below the screen's bottom edge
     * over 300 ms, then finishes the host activity.
     */
    private void closeDownAndDismissDialog(int currentPosition, final View view) {
        isClosing = true;

        Display display = mContext.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int screenHeight = size.y;

        // The end value screen height plus view height puts the view's top edge that far down, so
        // no part stays visible.
        ObjectAnimator positionAnimator = ObjectAnimator.ofFloat(view, View.Y, currentPosition, screenHeight + view.getHeight());
        positionAnimator.setDuration(300);

        positionAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Finishing happens only on animation end, so the activity stays until the slide
                // completes.
                mContext.finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        positionAnimator.start();
    }

    /**
     * Slides baseLayout, whatever view is passed, up to minus the passed view's height over 300
     * ms, then finishes the host activity.
     */
    private void closeUpAndDismissDialog(int currentPosition, final View view) {
        isClosing = true;
        ObjectAnimator positionAnimator = ObjectAnimator.ofFloat(baseLayout, View.Y, currentPosition, -view.getHeight());
        positionAnimator.setDuration(300);

        positionAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mContext.finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        positionAnimator.start();
    }

    /**
     * Animates the view's Y from startY to endY over 200 ms; the listener does nothing, so no
     * state changes when it ends.
     */
    private void resetPosition(View view, float startY, float endY) {
        ObjectAnimator positionAnimator = ObjectAnimator.ofFloat(view, View.Y, startY, endY);
        positionAnimator.setDuration(200);
        positionAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        positionAnimator.start();
    }


    /**
     * Drag handler that moves the given view with the finger and closes it past half its height;
     * it consumes every event by returning true.
     */
    private boolean touchListener(View view, MotionEvent event) {
        int currentPosition;
        final int Y = (int) event.getRawY();

        // Masking the action drops the pointer index bits so multi-touch events map to the same
        // cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Records the view height, finger Y and view Y at touch start; the move cases
                // measure against these.
                defaultViewHeight = view.getHeight();
                previousFingerPosition = Y;
                baseLayoutPosition = (int) view.getY();
                break;

            case MotionEvent.ACTION_UP:
                // If user was doing a scroll up
                if (isScrollingUp) {
                    // Lifting the finger snaps the view straight back to Y 0 with no animation.
                    view.setY(0);
                    isScrollingUp = false;
                }
                // If user was doing a scroll down
                if (isScrollingDown) {
                    view.setY(0);
                    // Reset baselayout height
                    view.requestLayout();
                    isScrollingDown = false;
                }

                // restore full opacity
                baseLayout.setAlpha(1f);

                break;

            case MotionEvent.ACTION_MOVE:
                if (isClosing) {
                    break;
                }
                currentPosition = (int) view.getY();

                // make background slightly transparent while dragging
                baseLayout.setAlpha(0.95f);

                // If we scroll up
                if (previousFingerPosition > Y) {
                    // Finger moved up since the last event: previousFingerPosition is greater than
                    // the current raw Y.
                    if (!isScrollingUp) {
                        isScrollingUp = true;
                    }

                    // If the view is shorter than its height at touch start it is only re-laid
                    // out; the close check runs only at full height.
                    if (view.getHeight() < defaultViewHeight) {
                        view.requestLayout();
                    } else {
                        // Close once dragged past half the default height
                        if (baseLayoutPosition - currentPosition > defaultViewHeight / 2) {
                            // E.g. default height 1000 and start Y 0: at Y -501 the drag is 501
                            // above start, more than 500, so the panel closes upward.
                            closeUpAndDismissDialog(currentPosition, view);
                            return true;
                        }
                    }
                    // Update position
                    view.setY(view.getY() + (Y - previousFingerPosition));
                }
                // If we scroll down
                else {
                    // Also reached when Y equals the previous position; the delta is then 0 and
                    // the view does not move.
                    if (!isScrollingDown) {
                        isScrollingDown = true;
                    }

                    // Close once dragged past half the default height, else follow the finger
                    if (Math.abs(baseLayoutPosition - currentPosition) > defaultViewHeight / 2) {
                        // The absolute distance is used, so a panel already far above its start
                        // also closes downward here, e.g. start 0, current -600, height 1000.
                        closeDownAndDismissDialog(currentPosition, view);
                        return true;
                    } else {
                        view.setY(view.getY() + (Y - previousFingerPosition));
                        view.requestLayout();
                    }

                }

                // Stored after every handled move so the next delta is measured from this event,
                // not from touch start.
                previousFingerPosition = Y;
                break;
        }
        // Returning true for every action keeps this view receiving the rest of the gesture.
        return true;
    }

    /**
     * Turns the scroll view into the drag surface: it scrolls normally until it reaches an edge,
     * then further drags move baseLayout and can finish the activity.
     */
    private void setSwipeToFinishActivity() {

        // All panel moves, resets and closes act on baseLayout through this alias.
        final View emptyView = baseLayout;

        // Scrolling starts enabled; the move handler turns it off only while the panel itself is
        // being dragged.
        scrollView.setEnableScrolling(true);

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                Log.i(TAG, "onTouch");
                // Raw Y is screen-based, so it stays steady while the scroll view and panel move
                // under the finger.
                final int Y = (int) event.getRawY();
                Log.i(TAG, "previousY:" + previousFingerPosition + " Y:" + Y + " mScrollY:" + mScrollY);

                switch (event.getAction() & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN: {
                        // initialize starting point
                        defaultViewHeight = emptyView.getHeight();
                        // Same start values as in touchListener, taken from baseLayout instead of
                        // the touched view.
                        previousFingerPosition = Y;
                        baseLayoutPosition = (int) emptyView.getY();
                        isDown = true;

                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        // If user was doing a scroll up
                        if (isScrollingUp) {
                            // Reset baselayout position
                            if (emptyView.getY() != 0) {
                                // Animates the panel back to Y 0 over 200 ms if it was moved; when
                                // it is already at 0 no animation runs.
                                resetPosition(emptyView, emptyView.getY(), 0);
                            }
                            isScrollingUp = false;
                        }

                        // If user was doing a scroll down
                        if (isScrollingDown) {
                            // Reset baselayout position
                            if (emptyView.getY() != 0) {
                                resetPosition(emptyView, emptyView.getY(), 0);
                            }
                            isScrollingDown = false;
                        }

                        // Cleared for every lifted finger, whether or not the panel moved.
                        isDown = false;

                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {

                        Log.i(TAG, "Move: previousY:" + previousFingerPosition + " Y:" + Y + " mScrollY:" + mScrollY + " Bottom:" + isBottom);
                        if (isClosing) {
                            break;
                        }

                        int currentPosition = (int) emptyView.getY();

                        // If we scroll up
                        if (previousFingerPosition > Y) {

                            if (!isScrollingUp) {
                                isScrollingUp = true;
                            }

                            // Until isBottom is true an upward drag stays with the scroll view;
                            // returning false lets the scroll view take the event.
                            if (!isBottom) {
                                scrollView.setEnableScrolling(true);
                                // Updated before returning so that, once the panel takes over, the
                                // first delta does not include the distance already scrolled.
                                previousFingerPosition = Y;
                                return false;
                            }

                            // disable scroll
                            scrollView.setEnableScrolling(false);

                            // Same rule as in touchListener: a shrunken panel is re-laid out, a
                            // full-height one is checked against the close threshold.
                            if (emptyView.getHeight() < defaultViewHeight) {
                                emptyView.requestLayout();
                            } else {
                                // Close once dragged past half the default height
                                if (baseLayoutPosition - currentPosition > defaultViewHeight / 2) {
                                    // E.g. panel height 1200 from Y 0: dragged to Y -601 it is 601
                                    // up, past 600, so it slides up and the activity finishes.
                                    closeUpAndDismissDialog(currentPosition, emptyView);
                                    return true;
                                }
                            }
                            // Update position
                            emptyView.setY(emptyView.getY() + (Y - previousFingerPosition));

                        }
                        // If we scroll down
                        else if (previousFingerPosition < Y) {

                            // Finger moved down since the last event; equal positions take neither
                            // branch and only update previousFingerPosition.
                            if (!isScrollingDown) {
                                isScrollingDown = true;
                            }

                            // let the scroll view scroll while not at the top
                            if (mScrollY != 0) {
                                // While the content is scrolled away from the top, a downward drag
                                // scrolls the content and the panel stays put.
                                scrollView.setEnableScrolling(true);
                                previousFingerPosition = Y;
                                return false;
                            }

                            // disable scroll
                            scrollView.setEnableScrolling(false);

                            Log.i(TAG, "scrolling down");
                            Log.i(TAG, "baseLayoutPosition:" + baseLayoutPosition + " defaultViewHeight:" + defaultViewHeight);
                            // E.g. height 1200: once baseLayout is more than 600 px from its start
                            // it slides off the bottom and the activity finishes; below that it
                            // follows the finger.
                            if (Math.abs(baseLayoutPosition - currentPosition) > defaultViewHeight / 2) {
                                closeDownAndDismissDialog(currentPosition, emptyView);
                                return true;
                            } else {
                                emptyView.setY(emptyView.getY() + (Y - previousFingerPosition));
                                emptyView.requestLayout();
                            }

                        }
                        // Reached for up, down and equal positions alike, so the next move
                        // measures from here.
                        previousFingerPosition = Y;
                        break;
                    }
                }
                // consume the event only while the scroll view's own scrolling is disabled
                if (scrollView.isEnableScrolling()) {
                    return false;
                } else {
                    return true;
                }
            }
        });

    }


    /**
     * Requests the comment with id commentId and its first page of replies, then fills the header,
     * appends the comment to the main list and builds the replies adapter from it.
     */
    public void loadDataFromApi() {

        final RestComment restComment = new RestComment(mContext);
        Bundle extras = new Bundle();
        // Page "0" asks for the first batch, whose size is StockCommentsAdapter.sizeReplies.
        extras.putString("page", "0");       // offset
        extras.putString("size", String.valueOf(StockCommentsAdapter.sizeReplies));        // limit
        restComment.setParameters(extras);
        restComment.get(commentId, new RestComment.GetCommentCallback() {
            @Override
            public void onGetCompleted(CommentModel commentModel) {

                // Replacing the shared field makes the loaded id and foreign_id available to the
                // post button.
                comment = commentModel;

                tvUsername.setText(comment.from.name);
                tvMessage.setText(comment.message);
                // The timestamp is shown as relative time built from its epoch milliseconds.
                tvCommentDatetime.setText(Helper.getTimeAgo(comment.datetime.getTime()));

                // The translation replaces the message only when it is non-empty and the model's
                // isShowAutoTranslatedText flag is set.
                if (comment.autoTranslatedText != null && !comment.autoTranslatedText.equals("")) {
                    if (comment.isShowAutoTranslatedText) {
                        tvMessage.setText(comment.autoTranslatedText);
                    }
                }

                // if not subscribed, append an ad when there are at least 2 replies
                if (!(new InAppBillingController(mContext)).isSubscribed()) {
                    // For users without a subscription, a placeholder with streamType "ad" is
                    // appended after at least two replies: two replies become three entries with
                    // the ad at index 2.
                    if (comment.replies.size() >= 2) {
                        CommentModel commentModel1 = new CommentModel();
                        commentModel1.streamType = "ad";
                        comment.replies.add(comment.replies.size(), commentModel1);
                    }

                }

                // Appended rather than set, so each successful load adds another entry to the main
                // list.
                listMainCommentModels.add(comment);
                mMainCommentAdapter.notifyDataSetChanged();

                // Header text names the author and app_name; the app name is then made into a
                // link.
                textTop.setText(comment.from.name + " commented on " + comment.app_name + ".");

                // make the link clickable
                textTop.setMovementMethod(LinkMovementMethod.getInstance());
                // Returning an empty string means Linkify adds nothing after the scheme, so every
                // link opens comment.app_url itself.
                Linkify.TransformFilter mTransform = new Linkify.TransformFilter() {
                    @Override
                    public final String transformUrl(final Matcher match, String url) {
                        return "";
                    }
                };

                // app_name is compiled as a literal, so characters such as '.', '+' or '(' in it
                // match only themselves when matched against textTop.
                Pattern pattern = Pattern.compile(Pattern.quote(comment.app_name));

                // Every literal match of app_name in the header becomes a link to app_url, with no
                // match filter.
                Linkify.addLinks(textTop, pattern, comment.app_url, null, mTransform);
                Helper.stripUnderlines(textTop);

                // clicking textTop scrolls to the bottom
                textTop.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // Scrolling to the child's full height reaches the bottom; the scroll view
                        // clamps any overshoot.
                        scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getHeight());
                        Log.i(TAG, "childHeight: " + String.valueOf(scrollView.getChildAt(0).getHeight()));
                        Log.i(TAG, "scrollview.getBottom(): " + String.valueOf(scrollView.getBottom()));
                        Log.i(TAG, "scrollview.getHeight(): " + String.valueOf(scrollView.getHeight()));
                    }
                });

                scrollView.post(new Runnable() {
                    public void run() {
                    }
                });

                // The replies adapter is created only here, from the loaded comment at index 0, so
                // mAdapter is null until a load succeeds.
                mAdapter = new StockCommentsAdapter(mContext, listMainCommentModels.get(0), mRecyclerView);
                mAdapter.mMainRecyclerView = mRecyclerView;
                mAdapter.hideFooter();
                mAdapter.hideGlobalReply = true;
                mAdapter.setHeaderVisibility(true);
                mRecyclerView.setAdapter(mAdapter);


                mAdapter.loadNativeAd(0);
            }

            @Override
            public void onError(int responseCode) {
                // A 410 response is reported in the header as a removed comment.
                if (responseCode == 410) {
                    textTop.setText("Comment has been removed.");
                } else {
                    try {
                        textTop.setText(restComment.error.message);
                        Toast.makeText(mContext, "Error loading comment (" + responseCode + "). " + restComment.error.message, Toast.LENGTH_LONG).show();
                    } catch (Exception ex) {
                        // in case restComment.error is null
                        textTop.setText("Error loading comment.");
                        Toast.makeText(mContext, "Error loading comment (" + responseCode + "). ", Toast.LENGTH_LONG).show();
                    }

                }
            }
        });


    }


    /**
     * Handles the result of request code 100: with RESULT_OK and non-null data, the returned
     * message overwrites the edited comment in the list CommentEditActivityFragment.tableType
     * names.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // Any other result, or any requestCode other than 100, leaves the lists untouched.
            if (resultCode == Activity.RESULT_OK) {
                Log.i(TAG, "result return");
                Log.i(TAG,"tabletype: " + String.valueOf(CommentEditActivityFragment.tableType));
                if (data == null) {
                    return;
                }
                // The new text comes from the "message" extra; tableType and adapterPosition are
                // static fields read from CommentEditActivityFragment.
                final String message = data.getStringExtra("message");
                if (CommentEditActivityFragment.tableType == 0) {
                    // The list index is one less than adapterPosition, e.g. adapterPosition 1
                    // edits listMainCommentModels entry 0.
                    listMainCommentModels.get(CommentEditActivityFragment.adapterPosition - 1).message = message;
                    mMainCommentAdapter.notifyDataSetChanged();
                } else if (CommentEditActivityFragment.tableType == 1) {
                    // Replies live in the nested adapter when the main adapter has one, else in
                    // mAdapter; the index is again adapterPosition minus 1.
                    if (mMainCommentAdapter.stockCommentsAdapter != null) {
                        mMainCommentAdapter.stockCommentsAdapter.commentModels.get(CommentEditActivityFragment.adapterPosition - 1).message = message;
                        mMainCommentAdapter.stockCommentsAdapter.notifyDataSetChanged();
                    } else {
                        mAdapter.commentModels.get(CommentEditActivityFragment.adapterPosition - 1).message = message;
                        // The list entry is adapterPosition minus 1 while the refreshed row is
                        // adapterPosition itself, e.g. position 3 edits entry 2 and redraws row 3.
                        mAdapter.notifyItemChanged(CommentEditActivityFragment.adapterPosition);
                    }
                }
            }
        }
    }


}
