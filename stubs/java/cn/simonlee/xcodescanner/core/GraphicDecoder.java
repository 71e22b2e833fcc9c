// Stand-in for XCodeScanner (not served; its decoder is the native ZBar library). Decoding is done
// with the served ZXing; the camera is the device's, reached through android.hardware.Camera.
package cn.simonlee.xcodescanner.core;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Decodes camera frames off the main thread, one at a time, and reports each result on the main thread. */
public abstract class GraphicDecoder {
    private Handler main;
    private ExecutorService worker = Executors.newSingleThreadExecutor();
    private volatile DecodeListener decodeListener;
    private volatile boolean busy;

    protected GraphicDecoder(DecodeListener listener) {
        this.decodeListener = listener;
    }

    public void setDecodeListener(DecodeListener listener) {
        this.decodeListener = listener;
    }

    /**
     * Takes one NV21 frame; a frame that arrives while the last one is still being decoded is
     * dropped.
     */
    public void decodeForResult(final byte[] frameData, final int width, final int height, final Rect frameRect, final int requestCode) {
        if (busy || worker == null) return;
        busy = true;
        if (main == null) main = new Handler(Looper.getMainLooper());
        worker.execute(() -> {
            final DecodeResult result = decode(frameData, width, height, frameRect);
            busy = false;
            main.post(() -> {
                DecodeListener l = decodeListener;
                if (l != null) l.decodeComplete(result == null ? null : result.text, result == null ? -1 : result.type, result == null ? 0 : result.quality, requestCode);
            });
        });
    }

    /** Decodes one frame within the area; null when nothing is found. */
    protected abstract DecodeResult decode(byte[] frameData, int width, int height, Rect frameRect);

    public void detach() {
        decodeListener = null;
        if (worker != null) worker.shutdownNow();
        worker = null;
    }

    protected static final class DecodeResult {
        final String text;
        final int type;
        final int quality;

        public DecodeResult(String text, int type, int quality) {
            this.text = text;
            this.type = type;
            this.quality = quality;
        }
    }

    public interface DecodeListener {
        /** result is null when the frame held no code. */
        void decodeComplete(String result, int type, int quality, int requestCode);
    }
}
