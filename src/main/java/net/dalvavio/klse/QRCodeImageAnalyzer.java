/*
 * A CameraX analyser that takes each YUV frame's luminance plane, decodes it with ZXing's QR
 * reader and reports either the text or a miss to its QRCodeFoundListener.
 */
package net.dalvavio.klse;

import android.graphics.ImageFormat;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.nio.ByteBuffer;

public class QRCodeImageAnalyzer implements ImageAnalysis.Analyzer {
    private QRCodeFoundListener listener;

    public QRCodeImageAnalyzer(QRCodeFoundListener listener) {
        this.listener = listener;
    }

    @Override
    public void analyze(@NonNull ImageProxy image) {
        // Frames in any other format are neither decoded nor closed by this method.
        if (image.getFormat() == ImageFormat.YUV_420_888
                || image.getFormat() == ImageFormat.YUV_422_888
                || image.getFormat() == ImageFormat.YUV_444_888) {

            // Plane 0 of these YUV formats is the luminance plane. Its row stride is used as the
            // data width, and the crop to the image width drops the row padding; for example, a
            // stride of 704 with a width of 640 keeps 640 pixels per row.
            ByteBuffer byteBuffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[byteBuffer.capacity()];
            byteBuffer.get(bytes);
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(bytes, image.getPlanes()[0].getRowStride(), image.getHeight(),
                    0, 0, image.getWidth(), image.getHeight(), false);
            BinaryBitmap binaryBmp = new BinaryBitmap(new HybridBinarizer(source));
            try {
                // No code, a bad checksum and a format error are all reported the same way, as not
                // found.
                Result result = new QRCodeReader().decode(binaryBmp);
                listener.onQRCodeFound(result.getText());
            } catch (NotFoundException | ChecksumException | FormatException e) {
                listener.qrCodeNotFound();
            }

            // Runs after both outcomes; releasing the frame lets CameraX deliver the next one.
            image.close();
        }
    }
}
