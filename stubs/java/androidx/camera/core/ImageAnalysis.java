// Stand-in for CameraX (not served). The camera is a device this host lacks: use cases bind, and no
// frame ever arrives, so previews stay blank and analyzers are never called.
package androidx.camera.core;

import android.util.Size;

import java.util.concurrent.Executor;

/** Hands camera frames to an analyzer; with no camera frames, the analyzer is only kept. */
public final class ImageAnalysis extends UseCase {
    public static final int STRATEGY_KEEP_ONLY_LATEST = 0;

    private final Size targetResolution;
    private final int backpressureStrategy;
    private Executor executor;
    private Analyzer analyzer;

    ImageAnalysis(Size targetResolution, int backpressureStrategy) {
        this.targetResolution = targetResolution;
        this.backpressureStrategy = backpressureStrategy;
    }

    public void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public interface Analyzer {
        void analyze(ImageProxy image);
    }

    public static final class Builder {
        private Size targetResolution;
        private int backpressureStrategy = STRATEGY_KEEP_ONLY_LATEST;

        public Builder setTargetResolution(Size resolution) { this.targetResolution = resolution; return this; }
        public Builder setBackpressureStrategy(int strategy) { this.backpressureStrategy = strategy; return this; }
        public ImageAnalysis build() { return new ImageAnalysis(targetResolution, backpressureStrategy); }
    }
}
