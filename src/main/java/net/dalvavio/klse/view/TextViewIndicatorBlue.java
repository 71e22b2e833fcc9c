package net.dalvavio.klse.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Blue toggle chip (revenue filters of the screener).
 */
public class TextViewIndicatorBlue extends TextViewIndicator {

    public TextViewIndicatorBlue(Context context) {
        super(context);
    }

    public TextViewIndicatorBlue(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewIndicatorBlue(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getIndicatorColor() {
        return Color.parseColor("#1565C0");
    }
}
