// Stand-in for CameraX (not served). The camera is a device this host lacks: use cases bind, and no
// frame ever arrives, so previews stay blank and analyzers are never called.
package androidx.camera.core;

import android.media.Image;

import java.nio.ByteBuffer;

/** One camera frame handed to an analyzer. */
public interface ImageProxy extends AutoCloseable {
    @Override
    void close();

    int getFormat();
    int getWidth();
    int getHeight();
    PlaneProxy[] getPlanes();
    ImageInfo getImageInfo();
    Image getImage();

    interface PlaneProxy {
        ByteBuffer getBuffer();
        int getRowStride();
    }
}
