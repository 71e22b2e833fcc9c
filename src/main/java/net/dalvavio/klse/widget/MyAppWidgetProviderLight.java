/*
 * Same widget drawn in a white-frame layout with darker text colors for a light background. Only
 * the layout getter and the four color getters differ, and the base class calls them on every
 * render.
 */
package net.dalvavio.klse.widget;

import android.graphics.Color;

import net.dalvavio.klse.R;

public class MyAppWidgetProviderLight extends MyAppWidgetProvider
{
    public int widget_layout = R.layout.widget_whiteframe_layout;

    public int getWidget_layout() {
        return R.layout.widget_whiteframe_layout;
    }

    public int getNormalColor() {
        return Color.parseColor("#666666");
    }

    public int getYellowColor() {
        return Color.parseColor("#F57F17");
    }

    public int getGreenColor() {
        return Color.parseColor("#009933");
    }


    public int getRedColor() {
        return Color.parseColor("#ff333a");
    }
}
