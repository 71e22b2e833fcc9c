package net.dalvavio.klse.smaato;

import android.content.res.Resources;

/**
 * Unit conversions for the test screens.
 */
public class MetricUtil {

    /**
     * Density-independent pixels to screen pixels, rounded: 50 dp at density 2.75 gives 138 px.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
