package net.dalvavio.klse;

import android.graphics.ImageFormat;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import b2.j_2;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.c_2;
import com.google.zxing.i;

import g2.a_2;

import java.nio.ByteBuffer;

public class QRCodeImageAnalyzer implements ImageAnalysis.Analyzer {
    private QRCodeFoundListener listener;

    public QRCodeImageAnalyzer(QRCodeFoundListener listener) {
        this.listener = listener;
    }

    @Override
    public void analyze(@NonNull ImageProxy image) {
        // Only the three YUV formats are decoded; frames in any other format are neither decoded
        // nor reported to the listener.
        if (image.getFormat() == ImageFormat.YUV_420_888
                || image.getFormat() == ImageFormat.YUV_422_888
                || image.getFormat() == ImageFormat.YUV_444_888) {

            ByteBuffer byteBuffer = image.i0()[0].getBuffer();
            // The array is sized to the buffer's full capacity and filled from its current
            // position.
            byte[] bytes = new byte[byteBuffer.capacity()];
            byteBuffer.get(bytes);
            i source = new i(bytes, image.getWidth(), image.getHeight(),
                    0, 0, image.getWidth(), image.getHeight(), false);
            c_2 binaryBmp = new c_2(new j_2(source));
            try {
                com.google.zxing.j_2 result = new a_2().a(binaryBmp);
                listener.onQRCodeFound(result.a());
            } catch (NotFoundException | ChecksumException | FormatException e) {
                listener.qrCodeNotFound();
            }

            // CameraX delivers no further frames to this analyzer until this one is closed, so it
            // must run after every decoded frame.
            image.close();
        }
    }
}
