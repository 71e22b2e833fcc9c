// Stand-in for CameraX (not served). The camera is a device this host lacks: use cases bind, and no
// frame ever arrives, so previews stay blank and analyzers are never called.
package androidx.camera.core;

public interface Camera {
}
