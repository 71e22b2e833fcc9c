// Stand-in for CameraX (not served). The camera is a device this host lacks: use cases bind, and no
// frame ever arrives, so previews stay blank and analyzers are never called.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.camera.core.Preview;

/** The view a camera preview is drawn in; it stays blank. */
public final class PreviewView extends FrameLayout {
    public enum ImplementationMode { PERFORMANCE, COMPATIBLE }

    private ImplementationMode implementationMode = ImplementationMode.PERFORMANCE;
    private final Preview.SurfaceProvider surfaceProvider = new Preview.SurfaceProvider() { };

    public PreviewView(Context context) { super(context); }
    public PreviewView(Context context, AttributeSet attrs) { super(context, attrs); }
    public PreviewView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setImplementationMode(ImplementationMode mode) { this.implementationMode = mode; }
    public Preview.SurfaceProvider getSurfaceProvider() { return surfaceProvider; }
}
