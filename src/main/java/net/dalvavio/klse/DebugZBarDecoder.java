package net.dalvavio.klse;

import android.graphics.Rect;
import android.os.SystemClock;
import android.util.Log;

import cn.simonlee.xcodescanner.core.ZBarDecoder;

/**
 * The QR scanner's decoder: a ZBarDecoder that also logs how long each frame takes to decode and
 * how many frames it decodes per second.
 */
public class DebugZBarDecoder extends ZBarDecoder {
    private static final String TAG = "DebugZBarDecoder";
    private long windowStart = 0;
    private int framesInWindow = 0;

    public DebugZBarDecoder(DecodeListener listener, int[] codeTypes) {
        super(listener, codeTypes);
    }

    @Override
    protected DecodeResult decode(byte[] frameData, int width, int height, Rect frameRect) {
        long start = SystemClock.elapsedRealtime();
        DecodeResult result = super.decode(frameData, width, height, frameRect);
        long end = SystemClock.elapsedRealtime();

        if (windowStart == 0) windowStart = start;
        framesInWindow++;
        if (end - windowStart >= 1000) {
            Log.d(TAG, "decode fps: " + (framesInWindow * 1000f / (end - windowStart)) + ", last frame " + (end - start) + " ms");
            windowStart = end;
            framesInWindow = 0;
        }
        return result;
    }
}
