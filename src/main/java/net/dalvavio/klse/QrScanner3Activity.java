package net.dalvavio.klse;

import S1.b_2;
import S1.c_2;

import W1.a_2;

import android.annotation.SuppressLint;
import android.media.Image;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.List;

/**
 * Implements the analyzer itself, but onCreate only inflates the layout.
 */
public class QrScanner3Activity extends AppCompatActivity implements ImageAnalysis.Analyzer {
    private static final int PERMISSION_REQUEST_CAMERA = 0;

    private void scanBarcodes(a_2 image) {
        // Detector options for QR code (256) and Aztec (4096); not passed to the scanner
        new b_2.a_2()
                .b(256, 4096)
                .a();

        // The scan runs as a Task. An empty result list just skips the loop, and failures are
        // ignored.
        c_2.a().W0(image)
                .addOnSuccessListener(new OnSuccessListener<List<T1.a_2>>() {
                    @Override
                    public void onSuccess(List<T1.a_2> barcodes) {
                        // Task completed successfully
                        for (T1.a_2 barcode : barcodes) {
                            barcode.a();
                            barcode.b();

                            barcode.d();

                            int valueType = barcode.f();
                            // Value types other than 9 and 8 are not handled.
                            switch (valueType) {
                                case 9: // Wi-Fi
                                    barcode.g().c();
                                    barcode.g().b();
                                    barcode.g().a();
                                    break;
                                case 8: // URL
                                    barcode.e().a();
                                    barcode.e().b();
                                    break;
                            }
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Task failed with an exception
                    }
                });
    }

    @Override
    public void analyze(@NonNull ImageProxy imageProxy) {
        @SuppressLint("UnsafeExperimentalUsageError") Image mediaImage = imageProxy.getImage();
        // Frames with no media image are skipped.
        if (mediaImage != null) {
            a_2 image = a_2.a(mediaImage, imageProxy.K0().d());
            scanBarcodes(image);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_qr_scanner);
    }
}
