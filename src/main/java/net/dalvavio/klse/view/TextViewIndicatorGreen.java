package net.dalvavio.klse.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * Green toggle chip (profit filters of the screener).
 */
public class TextViewIndicatorGreen extends TextViewIndicator {

    public TextViewIndicatorGreen(Context context) {
        super(context);
    }

    public TextViewIndicatorGreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewIndicatorGreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getIndicatorColor() {
        return Color.parseColor("#2E7D32");
    }
}
