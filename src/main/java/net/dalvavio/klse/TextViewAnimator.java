/*
 * Overrides setVisibility to start a 400 ms alpha fade from 0 to 1 only when the view changes into
 * VISIBLE. Setting VISIBLE on a view already shown, or hiding it, plays no animation.
 */
package net.dalvavio.klse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that fades in each time it is made visible (used for the hint to switch the
 * financial-report view).
 */
public class TextViewAnimator extends AppCompatTextView {

    private static final long FADE_MS = 400;

    public TextViewAnimator(Context context) {
        super(context);
    }

    public TextViewAnimator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewAnimator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVisibility(int visibility) {
        // The old visibility must be read before super changes it; read afterwards, appearing
        // could never be true.
        boolean appearing = visibility == View.VISIBLE && getVisibility() != View.VISIBLE;
        super.setVisibility(visibility);
        if (appearing) {
            Animation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(FADE_MS);
            startAnimation(fadeIn);
        }
    }
}
