// Stand-in for DragSortListView (com.mobeta.android.dslv, library not served): a ListView whose rows can be
// dragged to a new place and dropped (DropListener.drop(from, to)), or flung sideways off the list
// (RemoveListener.remove(which)). A drag starts at once when the finger lands on the row's drag handle
// (a visible child view whose id name contains "handle" or "drag"), else after a long press on the row.
// Near the top or bottom edge the list scrolls at the speed the DragScrollProfile gives.
package com.mobeta.android.dslv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class DragSortListView extends ListView {

    /** Told where a dragged row was dropped: it moves from {@code from} to {@code to}. */
    public interface DropListener {
        void drop(int from, int to);
    }

    /** Told that the row at {@code which} was flung off the list. */
    public interface RemoveListener {
        void remove(int which);
    }

    /** Auto-scroll speed while dragging near an edge: {@code w} is how deep in the edge zone (0..1), {@code t} the ms since the last step; pixels per ms. */
    public interface DragScrollProfile {
        float getSpeed(float w, long t);
    }

    private DropListener dropListener;
    private RemoveListener removeListener;
    private DragScrollProfile dragScrollProfile = new DragScrollProfile() {
        @Override
        public float getSpeed(float w, long t) {
            return 0.5f * w;
        }
    };

    private final GestureDetector gestureDetector;
    private final Paint floatPaint = new Paint();

    private boolean dragging = false;
    private int dragFrom = -1;
    private View draggedView;
    private Bitmap floatBitmap;
    private int floatTop;
    private int touchOffsetY;
    private float downX;
    private float lastX;
    private float lastY;
    private long lastScrollTime;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            if (!dragging) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            long dt = Math.max(1, now - lastScrollTime);
            lastScrollTime = now;
            int height = getHeight();
            float zone = height / 4f;
            int dy = 0;
            if (lastY < zone) {
                float w = Math.min(1f, (zone - lastY) / zone);
                dy = -step(w, dt, height);
            } else if (lastY > height - zone) {
                float w = Math.min(1f, (lastY - (height - zone)) / zone);
                dy = step(w, dt, height);
            }
            if (dy != 0) {
                smoothScrollBy(dy, 0);
            }
            postDelayed(this, 16);
        }
    };

    public DragSortListView(Context context) {
        this(context, null);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        floatPaint.setAlpha(200);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                // A long press always starts a drag here, while the real library does so only when
                // its controller's drag start mode asks for it.
                if (!dragging) {
                    startDrag((int) e.getX(), (int) e.getY());
                }
            }
        });
    }

    public void setDropListener(DropListener listener) {
        this.dropListener = listener;
    }

    public void setRemoveListener(RemoveListener listener) {
        this.removeListener = listener;
    }

    public void setDragScrollProfile(DragScrollProfile profile) {
        if (profile != null) {
            this.dragScrollProfile = profile;
        }
    }

    private int step(float w, long dt, int height) {
        float speed = dragScrollProfile.getSpeed(w, dt);
        return (int) Math.max(1, Math.min(height, speed * dt));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            lastX = ev.getX();
            lastY = ev.getY();
            // Handles are found by id name here, while the real library takes the handle id from
            // its drag_handle_id attribute through a DragSortController.
            if (touchesHandle((int) ev.getX(), (int) ev.getY())) {
                startDrag((int) ev.getX(), (int) ev.getY());
                return true;
            }
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            gestureDetector.onTouchEvent(ev);
            if (!dragging) {
                return super.onTouchEvent(ev);
            }
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                lastX = ev.getX();
                lastY = ev.getY();
                floatTop = (int) ev.getY() - touchOffsetY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                lastX = ev.getX();
                lastY = ev.getY();
                endDrag(false);
                return true;
            case MotionEvent.ACTION_CANCEL:
                endDrag(true);
                return true;
            default:
                return true;
        }
    }

    /** True when (x, y) lies on a visible handle view inside a row. */
    private boolean touchesHandle(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION) {
            return false;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null) {
            return false;
        }
        return findHandle(row, x - row.getLeft(), y - row.getTop()) != null;
    }

    /** A visible child of {@code view} under (x, y) (view coordinates) whose id name names a handle. */
    private View findHandle(View view, int x, int y) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            Rect r = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            if (!r.contains(x, y)) {
                continue;
            }
            if (child.getId() != NO_ID) {
                String name;
                try {
                    name = getResources().getResourceEntryName(child.getId()).toLowerCase();
                } catch (Exception e) {
                    name = "";
                }
                if (name.contains("handle") || name.contains("drag")) {
                    return child;
                }
            }
            View found = findHandle(child, x - child.getLeft(), y - child.getTop());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void startDrag(int x, int y) {
        int position = pointToPosition(x, y);
        if (position == INVALID_POSITION || position < getHeaderViewsCount()
                || position >= getCount() - getFooterViewsCount()) {
            return;
        }
        View row = getChildAt(position - getFirstVisiblePosition());
        if (row == null || row.getWidth() <= 0 || row.getHeight() <= 0) {
            return;
        }
        floatBitmap = Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888);
        row.draw(new Canvas(floatBitmap));
        draggedView = row;
        draggedView.setVisibility(INVISIBLE);
        dragFrom = position;
        touchOffsetY = y - row.getTop();
        floatTop = row.getTop();
        dragging = true;
        getParent().requestDisallowInterceptTouchEvent(true);
        lastScrollTime = SystemClock.uptimeMillis();
        post(autoScroll);
        invalidate();
    }

    private void endDrag(boolean cancelled) {
        removeCallbacks(autoScroll);
        int from = dragFrom - getHeaderViewsCount();
        boolean wasDragging = dragging;
        int to = wasDragging ? dropPosition() - getHeaderViewsCount() : -1;
        if (draggedView != null) {
            draggedView.setVisibility(VISIBLE);
        }
        dragging = false;
        draggedView = null;
        floatBitmap = null;
        dragFrom = -1;
        invalidate();
        if (!wasDragging || cancelled || from < 0) {
            return;
        }

        // Any sideways drag wider than half the list removes the row whenever a RemoveListener is
        // set, while the real library removes only when removal is enabled in its controller's
        // fling or click mode.
        if (removeListener != null && Math.abs(lastX - downX) > getWidth() / 2f) {
            removeListener.remove(from);
            return;
        }

        int last = getCount() - getHeaderViewsCount() - getFooterViewsCount() - 1;
        to = Math.max(0, Math.min(last, to));
        if (dropListener != null && to != from) {
            dropListener.drop(from, to);
        }
    }

    /** The list position under the middle of the floating row. */
    private int dropPosition() {
        int rowHeight = floatBitmap != null ? floatBitmap.getHeight() : (draggedView != null ? draggedView.getHeight() : 0);
        int middle = floatTop + rowHeight / 2;
        int position = pointToPosition(getWidth() / 2, middle);
        if (position != INVALID_POSITION) {
            return position;
        }
        return middle < 0 ? getFirstVisiblePosition() : getLastVisiblePosition();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Only the floating copy is drawn, so other rows keep their places during the drag, unlike
        // the real library, which shifts them to open a gap at the drop spot.
        if (dragging && floatBitmap != null) {
            float left = lastX - downX;
            canvas.drawBitmap(floatBitmap, removeListener != null ? left : 0, floatTop, floatPaint);
        }
    }
}
