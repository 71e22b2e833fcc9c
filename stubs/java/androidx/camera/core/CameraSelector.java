// Stand-in for CameraX (not served). The camera is a device this host lacks: use cases bind, and no
// frame ever arrives, so previews stay blank and analyzers are never called.
package androidx.camera.core;

public final class CameraSelector {
    public static final int LENS_FACING_BACK = 1;

    private final Integer lensFacing;

    CameraSelector(Integer lensFacing) { this.lensFacing = lensFacing; }

    public static final class Builder {
        private Integer lensFacing;

        public Builder requireLensFacing(int lensFacing) { this.lensFacing = lensFacing; return this; }
        public CameraSelector build() { return new CameraSelector(lensFacing); }
    }
}
