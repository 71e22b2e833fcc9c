/*
 * TextView that sets its typeface to the sans-serif family in each constructor, after the
 * superclass has applied the layout attributes.
 */
package net.dalvavio.klse.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView set in Roboto (the platform's "sans-serif" family), keeping the style the layout
 * gives (bold, italic).
 */
public class RobotoTextView extends AppCompatTextView {

    public RobotoTextView(Context context) {
        super(context);
        applyFont();
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    private void applyFont() {
        // Reads the typeface the superclass set up, so its bold or italic style carries over; when
        // there is none, NORMAL is used.
        Typeface current = getTypeface();
        int style = current == null ? Typeface.NORMAL : current.getStyle();
        setTypeface(Typeface.create("sans-serif", style));
    }
}
