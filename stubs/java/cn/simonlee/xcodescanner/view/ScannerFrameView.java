// Stand-in for XCodeScanner (not served; its decoder is the native ZBar library). Decoding is done
// with the served ZXing; the camera is the device's, reached through android.hardware.Camera.
package cn.simonlee.xcodescanner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The scan frame: a light border with thicker corners over the preview. */
public class ScannerFrameView extends View {
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint corner = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScannerFrameView(Context context) { this(context, null); }

    public ScannerFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = getResources().getDisplayMetrics().density;
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(d);
        border.setColor(Color.argb(160, 255, 255, 255));
        corner.setStyle(Paint.Style.STROKE);
        corner.setStrokeWidth(4 * d);
        corner.setColor(Color.rgb(0, 200, 83));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth(), h = getHeight(), c = Math.min(w, h) / 8f;
        canvas.drawRect(0, 0, w, h, border);
        canvas.drawLine(0, 0, c, 0, corner); canvas.drawLine(0, 0, 0, c, corner);
        canvas.drawLine(w, 0, w - c, 0, corner); canvas.drawLine(w, 0, w, c, corner);
        canvas.drawLine(0, h, c, h, corner); canvas.drawLine(0, h, 0, h - c, corner);
        canvas.drawLine(w, h, w - c, h, corner); canvas.drawLine(w, h, w, h - c, corner);
    }
}
