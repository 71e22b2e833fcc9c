/*
 * Reports each finished layout pass to an optional listener, so the caller can read values such as
 * the line count once they reflect the view's current width.
 */
package net.dalvavio.klse.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that tells a listener when it has been laid out, so its line count is known.
 */
public class LayoutedTextView extends AppCompatTextView {

    public interface OnLayoutListener {
        void onLayouted(LayoutedTextView view);
    }

    /**
     * Null means no one is told; a new listener set here replaces the previous one.
     */
    private OnLayoutListener onLayoutListener;

    public LayoutedTextView(Context context) {
        super(context);
    }

    public LayoutedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LayoutedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnLayoutListener(OnLayoutListener listener) {
        this.onLayoutListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after the view's own layout on every pass, whether or not the bounds changed, so
        // the listener may fire many times.
        if (onLayoutListener != null) {
            onLayoutListener.onLayouted(this);
        }
    }
}
