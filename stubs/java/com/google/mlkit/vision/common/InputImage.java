// Stand-in for ML Kit barcode scanning (not served): decoding is done with the served ZXing.
package com.google.mlkit.vision.common;

import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

/** A camera image to scan: its luminance plane is copied out when the image is made. */
public class InputImage {
    private final byte[] luminance;
    private final int width;
    private final int height;
    private final int rotationDegrees;

    InputImage(byte[] luminance, int width, int height, int rotationDegrees) {
        this.luminance = luminance;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    /** image must be a YUV_420_888 camera image. */
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        if (image.getFormat() != ImageFormat.YUV_420_888) {
            throw new IllegalArgumentException("Only YUV_420_888 is supported now");
        }
        Image.Plane y = image.getPlanes()[0];
        int w = image.getWidth(), h = image.getHeight();
        int rowStride = y.getRowStride(), pixelStride = y.getPixelStride();
        ByteBuffer buffer = y.getBuffer();
        byte[] out = new byte[w * h];
        for (int row = 0; row < h; row++) {
            for (int col = 0; col < w; col++) {
                int i = row * rowStride + col * pixelStride;
                if (i < buffer.limit()) out[row * w + col] = buffer.get(i);
            }
        }
        return new InputImage(out, w, h, rotationDegrees);
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    /** The luminance plane, width by height bytes. */
    public byte[] getLuminance() { return luminance; }
}
