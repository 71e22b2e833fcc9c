/*
 * Tracks one gesture at a time: DOWN picks a dismissable row and starts velocity tracking, MOVE
 * decides whether the gesture is a sideways swipe and moves and fades the row, and UP or CANCEL
 * either slides the row out or snaps it back, then clears the tracking state. A row that slides
 * out goes to performDismiss, which folds its height. A count of running dismissals lets several
 * quick swipes be reported in one callback. The scroll listener from makeScrollListener must be
 * installed on the same list for pausing during scrolls to take effect.
 */
package net.dalvavio.klse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Touch listener for a ListView: a row dragged sideways past half its width (or flung sideways)
 * slides out, its height folds away and the callbacks are told which positions went. While the
 * list scrolls, swiping is off (see makeScrollListener).
 */
public class SwipeDismissListViewTouchListener implements View.OnTouchListener {

    public interface DismissCallbacks {
        boolean canDismiss(int position);

        /** reverseSortedPositions: the dismissed positions, highest first. */
        void onDismiss(ListView listView, int[] reverseSortedPositions);
    }

    private final ListView mListView;
    private final DismissCallbacks mCallbacks;
    private final int mSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private final long mAnimationTime;

    /**
     * Starts at 1 so that width divisions cannot divide by zero before the list width is read on
     * the first touch.
     */
    private int mViewWidth = 1;
    private final List<Integer> mPendingDismissPositions = new ArrayList<>();
    /** Each row view folding away, with the layout height it had before. */
    private final Map<View, Integer> mPendingDismissViews = new HashMap<>();
    /**
     * Number of dismissals still animating; incremented when a row starts sliding out, decremented
     * when its height fold ends.
     */
    private int mDismissAnimationRefCount = 0;
    private float mDownX;
    private float mDownY;
    private boolean mSwiping;
    /**
     * The slop with the drag's sign; subtracting it makes the row start moving from where the slop
     * was passed. Example: slop 16 and a drag of 20 pixels moves the row 4 pixels.
     */
    private int mSwipingSlop;
    private VelocityTracker mVelocityTracker;
    private int mDownPosition = ListView.INVALID_POSITION;
    private View mDownView;
    private boolean mPaused;

    public SwipeDismissListViewTouchListener(ListView listView, DismissCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(listView.getContext());
        mSlop = vc.getScaledTouchSlop();
        // Scaled up sixteenfold so only fast sideways flings dismiss a row that was not dragged
        // past half its width.
        mMinFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        mMaxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        mAnimationTime = listView.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        mListView = listView;
        mCallbacks = callbacks;
    }

    public void setEnabled(boolean enabled) {
        mPaused = !enabled;
    }

    /**
     * Scroll listener for the same ListView: swiping pauses while the list is being scrolled.
     */
    public AbsListView.OnScrollListener makeScrollListener() {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Only a finger-driven scroll pauses swiping; idle and fling states re-enable it.
                setEnabled(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Read on touch because the list may not have been laid out when the listener was built.
        if (mViewWidth < 2) {
            mViewWidth = mListView.getWidth();
        }

        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (mPaused) {
                    return false;
                }
                // Finds the row under the finger.
                Rect rect = new Rect();
                int[] listViewCoords = new int[2];
                mListView.getLocationOnScreen(listViewCoords);
                // Screen coordinates minus the list's screen position give coordinates in the
                // list, the frame that getHitRect uses for its children.
                int x = (int) motionEvent.getRawX() - listViewCoords[0];
                int y = (int) motionEvent.getRawY() - listViewCoords[1];
                mDownView = null;
                for (int i = 0; i < mListView.getChildCount(); i++) {
                    View child = mListView.getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains(x, y)) {
                        mDownView = child;
                        break;
                    }
                }

                if (mDownView != null) {
                    mDownX = motionEvent.getRawX();
                    mDownY = motionEvent.getRawY();
                    mDownPosition = mListView.getPositionForView(mDownView);
                    // Headers and footers are not the adapter's rows.
                    int adapterPosition = mDownPosition - mListView.getHeaderViewsCount();
                    int rows = mListView.getCount() - mListView.getHeaderViewsCount() - mListView.getFooterViewsCount();
                    // Example: with one header, the first row below it has list position 1 and
                    // adapter position 0, so it can be tracked, while the header (adapter position
                    // -1) cannot. canDismiss receives the list position, headers included.
                    if (adapterPosition >= 0 && adapterPosition < rows && mCallbacks.canDismiss(mDownPosition)) {
                        mVelocityTracker = VelocityTracker.obtain();
                        mVelocityTracker.addMovement(motionEvent);
                    } else {
                        mDownView = null;
                    }
                }
                // The down event is not consumed, so the list can still start a scroll or a tap
                // from it.
                return false;
            }

            case MotionEvent.ACTION_CANCEL: {
                // No tracker means the gesture did not start on a dismissable row.
                if (mVelocityTracker == null) {
                    break;
                }
                if (mDownView != null && mSwiping) {
                    mDownView.animate().translationX(0).alpha(1).setDuration(mAnimationTime).setListener(null);
                }
                resetTracking();
                break;
            }

            case MotionEvent.ACTION_UP: {
                if (mVelocityTracker == null) {
                    break;
                }

                float deltaX = motionEvent.getRawX() - mDownX;
                mVelocityTracker.addMovement(motionEvent);
                // 1000 gives pixels per second, the same units as the fling limits taken from
                // ViewConfiguration.
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocityX = mVelocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(mVelocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean dismissRight = false;
                // Distance rule: with a width of 1080, a drag of 600 pixels to the right dismisses
                // to the right. A gesture that never became a swipe during MOVE is not dismissed.
                if (Math.abs(deltaX) > mViewWidth / 2f && mSwiping) {
                    dismiss = true;
                    dismissRight = deltaX > 0;
                } else if (mMinFlingVelocity <= absVelocityX && absVelocityX <= mMaxFlingVelocity
                        && absVelocityY < absVelocityX && mSwiping) {
                    // A fling counts only in the direction of the drag.
                    dismiss = (velocityX < 0) == (deltaX < 0);
                    dismissRight = velocityX > 0;
                }
                // The position is read at DOWN, so the callback gets the position the row had when
                // touched.
                if (dismiss && mDownPosition != ListView.INVALID_POSITION) {
                    final View downView = mDownView;
                    final int downPosition = mDownPosition;
                    // Incremented before the slide starts, so a dismissal that finishes first does
                    // not report while this one is still sliding.
                    ++mDismissAnimationRefCount;
                    mDownView.animate()
                            .translationX(dismissRight ? mViewWidth : -mViewWidth)
                            .alpha(0)
                            .setDuration(mAnimationTime)
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    performDismiss(downView, downPosition);
                                }
                            });
                } else if (mDownView != null) {
                    // Any tracked row that is not dismissed slides back to its place and full
                    // opacity.
                    mDownView.animate().translationX(0).alpha(1).setDuration(mAnimationTime).setListener(null);
                }
                resetTracking();
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // Pausing mid-gesture stops the row from following the finger, though tracking
                // stays until UP or CANCEL.
                if (mVelocityTracker == null || mPaused) {
                    break;
                }

                mVelocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - mDownX;
                float deltaY = motionEvent.getRawY() - mDownY;
                // Example: with slop 16, a move of 40 across and 15 down counts as a swipe, since
                // 15 is under 40 / 2 = 20; a move of 40 across and 25 down does not.
                if (Math.abs(deltaX) > mSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2) {
                    mSwiping = true;
                    mSwipingSlop = (deltaX > 0 ? mSlop : -mSlop);
                    // Keeps parent views from taking over the gesture once it is a swipe.
                    mListView.requestDisallowInterceptTouchEvent(true);

                    // Tells the list to drop its own handling of this gesture (no tap, no press).
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    // A copy of the move event turned into a cancel, with the pointer index kept,
                    // makes the list drop its own press and tap handling for this gesture.
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL
                            | (motionEvent.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                    mListView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (mSwiping) {
                    mDownView.setTranslationX(deltaX - mSwipingSlop);
                    // Opacity falls linearly and reaches 0 at half the width. Example: width 1000
                    // and a drag of 250 gives 1 - 2 * 250 / 1000 = 0.5.
                    mDownView.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(deltaX) / mViewWidth)));
                    // Consuming the move keeps the list from scrolling while the row is dragged.
                    return true;
                }
                break;
            }
        }
        return false;
    }

    /**
     * Clears only the per-gesture state; the width and any pending dismissals are kept.
     */
    private void resetTracking() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
        }
        mVelocityTracker = null;
        mDownX = 0;
        mDownY = 0;
        mDownView = null;
        mDownPosition = ListView.INVALID_POSITION;
        mSwiping = false;
    }

    /**
     * Folds the row's height to nothing; when every running dismissal has finished, reports all
     * positions at once (highest first) and puts every folded row view back as it was.
     */
    private void performDismiss(final View dismissView, final int dismissPosition) {
        final ViewGroup.LayoutParams lp = dismissView.getLayoutParams();
        // The measured height is where the fold starts; the layout height (which may be a wrap or
        // match setting rather than pixels) is what gets restored.
        final int originalHeight = dismissView.getHeight();
        final int originalLayoutHeight = lp.height;

        // The fold ends at 1 pixel rather than 0.
        ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(mAnimationTime);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                --mDismissAnimationRefCount;
                if (mDismissAnimationRefCount == 0) {
                    // Highest positions first, so the callback can remove them one by one without
                    // shifting the positions still to be removed.
                    Collections.sort(mPendingDismissPositions, Collections.reverseOrder());
                    int[] dismissPositions = new int[mPendingDismissPositions.size()];
                    for (int i = 0; i < dismissPositions.length; i++) {
                        dismissPositions[i] = mPendingDismissPositions.get(i);
                    }
                    mPendingDismissPositions.clear();
                    // The callback runs before the row views are reset, so the views are put back
                    // after the callback has run.
                    mCallbacks.onDismiss(mListView, dismissPositions);

                    // The list reuses these row views, so they are restored.
                    for (int i = 0; i < mListView.getChildCount(); i++) {
                        View child = mListView.getChildAt(i);
                        child.setAlpha(1f);
                        child.setTranslationX(0);
                    }
                    for (Map.Entry<View, Integer> pending : mPendingDismissViews.entrySet()) {
                        View view = pending.getKey();
                        ViewGroup.LayoutParams viewLp = view.getLayoutParams();
                        view.setAlpha(1f);
                        view.setTranslationX(0);
                        viewLp.height = pending.getValue();
                        view.setLayoutParams(viewLp);
                    }
                    mPendingDismissViews.clear();
                }
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                lp.height = (Integer) valueAnimator.getAnimatedValue();
                dismissView.setLayoutParams(lp);
            }
        });

        // Registered before the animation starts, so its end listener finds this position and view
        // in the pending sets.
        mPendingDismissPositions.add(dismissPosition);
        mPendingDismissViews.put(dismissView, originalLayoutHeight);
        animator.start();
    }
}
