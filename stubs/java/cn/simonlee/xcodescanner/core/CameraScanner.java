// Stand-in for XCodeScanner (not served; its decoder is the native ZBar library). Decoding is done
// with the served ZXing; the camera is the device's, reached through android.hardware.Camera.
package cn.simonlee.xcodescanner.core;

import android.content.Context;
import android.graphics.SurfaceTexture;

/** Opens a camera into a preview texture and hands its frames to a decoder. */
public interface CameraScanner {
    void openCamera(Context context);
    void closeCamera();
    void setPreviewTexture(SurfaceTexture surfaceTexture);
    void setPreviewSize(int width, int height);
    /** The scan area, in the preview view's coordinates. */
    void setFrameRect(int left, int top, int right, int bottom);
    void setGraphicDecoder(GraphicDecoder graphicDecoder);
    boolean isFlashOpened();
    void openFlash();
    void closeFlash();
    void detach();

    interface CameraListener {
        void openCameraSuccess(int frameWidth, int frameHeight, int frameDegree);
        void openCameraError();
        void noCameraPermission();
        void cameraDisconnected();
        /** Average brightness of a frame, 0 to 255. */
        void cameraBrightnessChanged(int brightness);
    }
}
