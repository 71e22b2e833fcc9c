/*
 * Returns fixed colors as packed ARGB ints, parsing each hex string again on every call.
 */
package net.dalvavio.klse;

import android.graphics.Color;

public class CustomColor {	
    public static int green() {
    	return Color.parseColor("#0ccc00");
    }
    
    public static int darkGreen() {
    	return Color.parseColor("#008000");
    }
    
    public static int red() {
    	return Color.parseColor("#ff4444");
    }	
}
