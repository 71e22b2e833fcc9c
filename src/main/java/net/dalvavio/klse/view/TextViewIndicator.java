package net.dalvavio.klse.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A toggle chip: tapping it flips its selected state, shown by a filled background in the
 * indicator's colour (outlined when not selected). Subclasses pick the colour.
 */
public class TextViewIndicator extends AppCompatTextView {

    public TextViewIndicator(Context context) {
        super(context);
        init();
    }

    public TextViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /** Colour of the chip when selected. */
    protected int getIndicatorColor() {
        return Color.parseColor("#757575");
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        int color = getIndicatorColor();

        GradientDrawable on = new GradientDrawable();
        on.setCornerRadius(4 * density);
        on.setColor(color);

        GradientDrawable off = new GradientDrawable();
        off.setCornerRadius(4 * density);
        off.setColor(Color.TRANSPARENT);
        off.setStroke(Math.max(1, (int) density), color);

        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_selected}, on);
        background.addState(new int[]{}, off);
        setBackground(background);

        int padH = (int) (8 * density);
        int padV = (int) (4 * density);
        setPadding(padH, padV, padH, padV);
        setGravity(Gravity.CENTER);
        setClickable(true);
        refreshTextColor();

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelected(!isSelected());
            }
        });
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        refreshTextColor();
    }

    private void refreshTextColor() {
        // init() runs after the super constructor, which may already call setSelected.
        setTextColor(isSelected() ? Color.WHITE : getIndicatorColor());
    }
}
