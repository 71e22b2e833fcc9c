/*
 * Placeholder drawable. The inherited ColorDrawable fills the bounds, then draw adds a border in a
 * darker shade of that colour and the character in white bold at the centre.
 */
package net.dalvavio.klse.helper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

/**
 * A filled square of one colour with a single white letter in its centre (a placeholder icon).
 */
public class CharacterDrawable extends ColorDrawable {

    private final char character;
    private final Paint textPaint;
    private final Paint borderPaint;
    private static final int STROKE_WIDTH = 10;
    /**
     * Each RGB channel is scaled by this and truncated: 0xFF3366CC turns red 51 into 45, green 102
     * into 91 and blue 204 into 183.
     */
    private static final float SHADE_FACTOR = 0.9f;

    public CharacterDrawable(char character, int color) {
        super(color);
        this.character = character;
        this.textPaint = new Paint();
        this.borderPaint = new Paint();

        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);

        borderPaint.setColor(getDarkerShade(color));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(STROKE_WIDTH);
    }

    private int getDarkerShade(int color) {
        // Color.rgb sets alpha to 255, so the border is opaque whatever the fill's alpha is.
        return Color.rgb((int) (SHADE_FACTOR * Color.red(color)),
                (int) (SHADE_FACTOR * Color.green(color)),
                (int) (SHADE_FACTOR * Color.blue(color)));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        // The 10-pixel stroke is centred on the edge of the bounds, so only half of it lands
        // inside the drawn area.
        canvas.drawRect(bounds, borderPaint);

        int width = bounds.width();
        int height = bounds.height();
        // The text size is half the shorter side: bounds of 100 by 80 give 40.
        textPaint.setTextSize(Math.min(width, height) / 2f);
        // ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // until the glyph sits centred on centerY.
        float y = bounds.centerY() - ((textPaint.descent() + textPaint.ascent()) / 2);
        canvas.drawText(String.valueOf(character), bounds.centerX(), y, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        textPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
