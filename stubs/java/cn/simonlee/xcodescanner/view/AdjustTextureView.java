// Stand-in for XCodeScanner (not served; its decoder is the native ZBar library). Decoding is done
// with the served ZXing; the camera is the device's, reached through android.hardware.Camera.
package cn.simonlee.xcodescanner.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.TextureView;

/** A preview texture that fills itself with the camera frame without stretching it (centre crop). */
public class AdjustTextureView extends TextureView {
    public AdjustTextureView(Context context) { super(context); }
    public AdjustTextureView(Context context, AttributeSet attrs) { super(context, attrs); }
    public AdjustTextureView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void setImageFrameMatrix(int frameWidth, int frameHeight, int frameDegree) {
        int viewW = getWidth(), viewH = getHeight();
        if (viewW == 0 || viewH == 0 || frameWidth == 0 || frameHeight == 0) return;
        boolean turned = frameDegree == 90 || frameDegree == 270;
        float shownW = turned ? frameHeight : frameWidth;
        float shownH = turned ? frameWidth : frameHeight;
        float scale = Math.max(viewW / shownW, viewH / shownH);
        Matrix m = new Matrix();
        m.setScale(shownW * scale / viewW, shownH * scale / viewH, viewW / 2f, viewH / 2f);
        setTransform(m);
    }
}
