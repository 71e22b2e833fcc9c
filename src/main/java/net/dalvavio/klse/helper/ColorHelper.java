/*
 * Supplies fixed red and green colors as packed ARGB ints, each parsed from a hex string by
 * Color.parseColor.
 */
package net.dalvavio.klse.helper;

import android.graphics.Color;

public class ColorHelper {

    public static int LightRed() {
        return Color.parseColor("#FF6E6E");
    }

    public static int Red() {
        return Color.parseColor("#DE4F48");
    }

    public static int Green() {
        return Color.parseColor("#0ccc00");
    }

    public static int backgroundGreen() {
        return Color.parseColor("#5EBB38");
    }
}
