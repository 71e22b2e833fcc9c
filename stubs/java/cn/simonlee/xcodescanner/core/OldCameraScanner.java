// Stand-in for XCodeScanner (not served; its decoder is the native ZBar library). Decoding is done
// with the served ZXing; the camera is the device's, reached through android.hardware.Camera.
package cn.simonlee.xcodescanner.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * A scanner on the back camera through the older camera API. The context given at construction
 * receives the camera events when it is a CameraListener.
 */
@SuppressWarnings("deprecation")
public class OldCameraScanner implements CameraScanner {
    private final Handler main = new Handler(Looper.getMainLooper());
    private CameraListener cameraListener;
    private Camera camera;
    private SurfaceTexture surfaceTexture;
    private int viewWidth, viewHeight;
    private int frameWidth, frameHeight, frameDegree;
    private final Rect viewFrameRect = new Rect();
    private GraphicDecoder graphicDecoder;
    private boolean flashOpened;

    public OldCameraScanner(Context context) {
        if (context instanceof CameraListener) cameraListener = (CameraListener) context;
    }

    @Override
    public void setPreviewTexture(SurfaceTexture surfaceTexture) { this.surfaceTexture = surfaceTexture; }

    @Override
    public void setPreviewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    @Override
    public void setFrameRect(int left, int top, int right, int bottom) { viewFrameRect.set(left, top, right, bottom); }

    @Override
    public void setGraphicDecoder(GraphicDecoder graphicDecoder) { this.graphicDecoder = graphicDecoder; }

    /** Opens the back camera once a preview texture is set; without one, it waits for the next call. */
    @Override
    public void openCamera(Context context) {
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (cameraListener != null) cameraListener.noCameraPermission();
            return;
        }
        if (camera != null || surfaceTexture == null) return;
        try {
            int id = backCameraId();
            if (id < 0) throw new RuntimeException("No back camera");
            camera = Camera.open(id);
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(id, info);
            frameDegree = (info.orientation - displayRotation(context) + 360) % 360;
            camera.setDisplayOrientation(frameDegree);

            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = bestPreviewSize(parameters.getSupportedPreviewSizes());
            if (size != null) parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
            Camera.Size previewSize = camera.getParameters().getPreviewSize();
            frameWidth = previewSize.width;
            frameHeight = previewSize.height;

            camera.setErrorCallback((error, c) -> {
                if (error == Camera.CAMERA_ERROR_SERVER_DIED || error == 2 /* CAMERA_ERROR_EVICTED */) {
                    closeCamera();
                    if (cameraListener != null) cameraListener.cameraDisconnected();
                }
            });
            camera.setPreviewCallback((data, c) -> onFrame(data));
            camera.setPreviewTexture(surfaceTexture);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            closeCamera();
            if (cameraListener != null) cameraListener.openCameraError();
            return;
        }
        if (cameraListener != null) cameraListener.openCameraSuccess(frameWidth, frameHeight, frameDegree);
    }

    private void onFrame(byte[] data) {
        if (data == null || frameWidth == 0 || frameHeight == 0) return;
        if (cameraListener != null) cameraListener.cameraBrightnessChanged(brightness(data));
        GraphicDecoder decoder = graphicDecoder;
        if (decoder != null) decoder.decodeForResult(data, frameWidth, frameHeight, frameRect(), 0);
    }

    /** Average of the luminance plane, sampled on a grid. */
    private int brightness(byte[] data) {
        int pixels = frameWidth * frameHeight;
        int step = Math.max(1, pixels / 1000);
        long sum = 0;
        int n = 0;
        for (int i = 0; i < pixels && i < data.length; i += step) {
            sum += data[i] & 0xff;
            n++;
        }
        return n == 0 ? 0 : (int) (sum / n);
    }

    /** The scan area mapped from the view (which shows the frame turned by frameDegree) onto the frame. */
    private Rect frameRect() {
        if (viewFrameRect.isEmpty() || viewWidth <= 0 || viewHeight <= 0) return null;
        boolean turned = frameDegree == 90 || frameDegree == 270;
        float shownW = turned ? frameHeight : frameWidth;
        float shownH = turned ? frameWidth : frameHeight;
        float sx = shownW / viewWidth, sy = shownH / viewHeight;
        float l = viewFrameRect.left * sx, t = viewFrameRect.top * sy, r = viewFrameRect.right * sx, b = viewFrameRect.bottom * sy;
        Rect out = new Rect();
        switch (frameDegree) {
            case 90: out.set((int) t, (int) (frameHeight - r), (int) b, (int) (frameHeight - l)); break;
            case 180: out.set((int) (frameWidth - r), (int) (frameHeight - b), (int) (frameWidth - l), (int) (frameHeight - t)); break;
            case 270: out.set((int) (frameWidth - b), (int) l, (int) (frameWidth - t), (int) r); break;
            default: out.set((int) l, (int) t, (int) r, (int) b);
        }
        return out;
    }

    private Camera.Size bestPreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) return null;
        int want = Math.max(viewWidth, viewHeight) * Math.min(viewWidth, viewHeight);
        Camera.Size best = sizes.get(0);
        for (Camera.Size s : sizes) {
            if (Math.abs(s.width * s.height - want) < Math.abs(best.width * best.height - want)) best = s;
        }
        return best;
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) return i;
        }
        return -1;
    }

    private static int displayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm == null ? Surface.ROTATION_0 : wm.getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_90: return 90;
            case Surface.ROTATION_180: return 180;
            case Surface.ROTATION_270: return 270;
            default: return 0;
        }
    }

    @Override
    public void closeCamera() {
        if (camera == null) return;
        try {
            camera.setPreviewCallback(null);
            camera.stopPreview();
        } catch (RuntimeException ignored) {
        }
        camera.release();
        camera = null;
        flashOpened = false;
    }

    @Override
    public boolean isFlashOpened() { return flashOpened; }

    @Override
    public void openFlash() { setFlash(true); }

    @Override
    public void closeFlash() { setFlash(false); }

    private void setFlash(boolean on) {
        if (camera == null) return;
        try {
            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(p);
            flashOpened = on;
        } catch (RuntimeException ignored) {
        }
    }

    @Override
    public void detach() {
        closeCamera();
        graphicDecoder = null;
        cameraListener = null;
    }
}
