package net.dalvavio.klse.helper;

import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

/**
 * Small view helpers: the currency symbol shown before amounts, and scrolling a scroll view to a
 * child view.
 */
public class ViewHelper {

    /** Currency of the market's prices (Malaysian ringgit). */
    public static String CurrencySymbol() {
        return "RM";
    }

    /** Smoothly scrolls the scroll view so that the top of {@code target} (any descendant) shows at its top. */
    public static void scrollToView(final ScrollView scrollView, final View target) {
        if (scrollView == null || target == null) return;
        int top = 0;
        View v = target;
        while (v != null && v != scrollView) {
            top += v.getTop();
            ViewParent parent = v.getParent();
            v = parent instanceof View ? (View) parent : null;
        }
        final int y = top;
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.smoothScrollTo(0, y);
            }
        });
    }
}
