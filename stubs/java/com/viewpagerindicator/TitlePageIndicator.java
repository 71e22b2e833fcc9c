// Stand-in for ViewPagerIndicator's TitlePageIndicator (library not served): a strip that draws the
// titles of a ViewPager's pages (the current one centred and bold, its neighbours at the sides) with a
// footer line and a marker under the current title. Tapping a side title pages there; tapping the
// centred title reports it to the OnCenterItemClickListener.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Draws the current page's title in the middle of the strip, with its neighbours at the sides,
 * above a footer line and an indicator. The constructor ignores the styled attributes the library
 * reads, so colours, sizes and padding here are fixed values. A tap on the left third pages back,
 * a tap on the right third pages forward, and a tap in the middle goes to
 * OnCenterItemClickListener. Page callbacks from the ViewPager update the drawn state and are
 * passed on to the listener given to setOnPageChangeListener.
 */
public class TitlePageIndicator extends View implements ViewPager.OnPageChangeListener {

    public enum IndicatorStyle {
        None, Triangle, Underline
    }

    public interface OnCenterItemClickListener {
        void onCenterItemClick(int position);
    }

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private OnCenterItemClickListener centerItemClickListener;
    private IndicatorStyle footerIndicatorStyle = IndicatorStyle.Triangle;
    private float footerLineHeight;
    private final float footerIndicatorHeight;
    private final float titlePadding;

    private int currentPage = 0;
    private float pageOffset = 0f;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float downX = -1;

    public TitlePageIndicator(Context context) {
        this(context, null);
    }

    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        footerLineHeight = 2 * density;
        footerIndicatorHeight = 4 * density;
        titlePadding = 12 * density;
        textPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(themeTextColor(context));
        footerPaint.setColor(Color.parseColor("#33B5E5"));
        footerPaint.setStyle(Paint.Style.FILL);
    }

    private static int themeTextColor(Context context) {
        android.util.TypedValue value = new android.util.TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.textColorPrimary, value, true)) {
            if (value.resourceId != 0) {
                android.content.res.ColorStateList list = context.getResources().getColorStateList(value.resourceId, context.getTheme());
                return list.getDefaultColor();
            }
            if (value.type >= android.util.TypedValue.TYPE_FIRST_COLOR_INT && value.type <= android.util.TypedValue.TYPE_LAST_COLOR_INT) {
                return value.data;
            }
        }
        return Color.DKGRAY;
    }

    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.centerItemClickListener = listener;
    }

    public void setFooterIndicatorStyle(IndicatorStyle style) {
        this.footerIndicatorStyle = style;
        invalidate();
    }

    public void setFooterLineHeight(float height) {
        this.footerLineHeight = height;
        invalidate();
    }

    private int getCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private String getTitle(int position) {
        CharSequence title = viewPager.getAdapter().getPageTitle(position);
        return title == null ? "" : title.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            height = (int) (fm.descent - fm.ascent + 2 * titlePadding / 2 + footerLineHeight + footerIndicatorHeight
                    + getPaddingTop() + getPaddingBottom());
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        float centerX = width / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float footerTop = height - footerLineHeight - getPaddingBottom();
        float baseline = (footerTop - footerIndicatorHeight + getPaddingTop()) / 2f - (fm.ascent + fm.descent) / 2f;

        // Centred page moves with the swipe; its neighbours sit at the sides.
        float shift = -pageOffset * width / 2f;
        int last = Math.min(count - 1, currentPage + (pageOffset > 0f ? 2 : 1));
        for (int i = Math.max(0, currentPage - 1); i <= last; i++) {
            float x = centerX + (i - currentPage) * (width / 2f - titlePadding) + shift;
            String title = getTitle(i);
            boolean centred = (i == currentPage && pageOffset <= 0.5f) || (i == currentPage + 1 && pageOffset > 0.5f);
            textPaint.setTypeface(centred ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            textPaint.setAlpha(centred ? 255 : 150);
            float half = textPaint.measureText(title) / 2f;
            // Keep side titles inside the strip.
            if (i < currentPage || (i == currentPage && !centred)) {
                x = Math.max(x, half + titlePadding / 2f);
            } else if (i > currentPage + 1 || (i == currentPage + 1 && !centred)) {
                x = Math.min(x, width - half - titlePadding / 2f);
            }
            canvas.drawText(title, x, baseline, textPaint);
        }

        canvas.drawRect(0, footerTop, width, footerTop + footerLineHeight, footerPaint);
        if (footerIndicatorStyle == IndicatorStyle.Triangle) {
            path.reset();
            path.moveTo(centerX, footerTop - footerIndicatorHeight);
            path.lineTo(centerX + footerIndicatorHeight, footerTop);
            path.lineTo(centerX - footerIndicatorHeight, footerTop);
            path.close();
            canvas.drawPath(path, footerPaint);
        } else if (footerIndicatorStyle == IndicatorStyle.Underline) {
            String title = getTitle(pageOffset > 0.5f ? Math.min(count - 1, currentPage + 1) : currentPage);
            float half = textPaint.measureText(title) / 2f + titlePadding / 2f;
            canvas.drawRect(centerX - half, footerTop - footerIndicatorHeight, centerX + half, footerTop, footerPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewPager == null || getCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float x = event.getX();
                if (downX < 0 || Math.abs(x - downX) > 10 * getResources().getDisplayMetrics().density) {
                    downX = -1;
                    return true;
                }
                downX = -1;
                float third = getWidth() / 3f;
                if (x < third && currentPage > 0) {
                    viewPager.setCurrentItem(currentPage - 1);
                } else if (x > 2 * third && currentPage < getCount() - 1) {
                    viewPager.setCurrentItem(currentPage + 1);
                } else if (x >= third && x <= 2 * third && centerItemClickListener != null) {
                    centerItemClickListener.onCenterItemClick(currentPage);
                }
                performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                downX = -1;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        pageOffset = 0f;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
