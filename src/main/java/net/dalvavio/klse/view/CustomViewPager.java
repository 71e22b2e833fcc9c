package net.dalvavio.klse.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off, e.g. while the user drags inside a chart on one of
 * its pages.
 */
public class CustomViewPager extends ViewPager {

    private boolean userInputEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** When false, touches no longer page (pages can still be changed from code). */
    public void setUserInputEnabled(boolean enabled) {
        this.userInputEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return userInputEnabled && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return userInputEnabled && super.onTouchEvent(event);
    }
}
