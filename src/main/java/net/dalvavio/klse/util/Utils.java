package net.dalvavio.klse.util;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Layout measures taken from the theme.
 */
public class Utils {

    /** Height of the action bar of the context's theme, in pixels. */
    public static int getToolbarHeight(Context context) {
        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                new int[]{androidx.appcompat.R.attr.actionBarSize});
        int toolbarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
        return toolbarHeight;
    }
}
