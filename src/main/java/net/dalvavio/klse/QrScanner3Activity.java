/*
 * An activity that also acts as a CameraX analyser and hands each frame to ML Kit barcode
 * scanning. analyze wraps the frame's media image with its rotation, parks the ImageProxy in
 * analyzedProxy and calls scanBarcodes. scanBarcodes takes the proxy back and clears the field
 * before the asynchronous task starts. The proxy and the scanner client are released together when
 * the task completes, whatever its outcome. onCreate only sets the layout.
 */
package net.dalvavio.klse;

import android.annotation.SuppressLint;
import android.media.Image;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import java.util.List;

public class QrScanner3Activity extends AppCompatActivity implements ImageAnalysis.Analyzer {
    private static final int PERMISSION_REQUEST_CAMERA = 0;

    /**
     * Carries the frame from analyze to scanBarcodes; it is set just before the call and cleared
     * at its start.
     */
    private ImageProxy analyzedProxy;

    private void scanBarcodes(InputImage image) {
        // Copied to a final local because the completion listener runs later, after the field has
        // been cleared, and still needs the proxy.
        final ImageProxy imageProxy = analyzedProxy;
        analyzedProxy = null;
        // Detector options for QR code and Aztec; not passed to the scanner
        new BarcodeScannerOptions.Builder()
                .setBarcodeFormats(Barcode.FORMAT_QR_CODE, Barcode.FORMAT_AZTEC)
                .build();

        // A new client is made for every frame and closed in the completion listener below.
        final BarcodeScanner scanner = BarcodeScanning.getClient();
        scanner.process(image)
                .addOnSuccessListener(new OnSuccessListener<List<Barcode>>() {
                    @Override
                    public void onSuccess(List<Barcode> barcodes) {
                        // Task completed successfully
                        for (Barcode barcode : barcodes) {
                            barcode.getBoundingBox();
                            barcode.getCornerPoints();

                            barcode.getRawValue();

                            int valueType = barcode.getValueType();
                            // Value types other than TYPE_WIFI and TYPE_URL are not handled.
                            switch (valueType) {
                                case Barcode.TYPE_WIFI:
                                    barcode.getWifi().getSsid();
                                    barcode.getWifi().getPassword();
                                    barcode.getWifi().getEncryptionType();
                                    break;
                                case Barcode.TYPE_URL:
                                    barcode.getUrl().getTitle();
                                    barcode.getUrl().getUrl();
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
                })
                .addOnCompleteListener(new OnCompleteListener<List<Barcode>>() {
                    // Runs after either success or failure, so the scanner and the frame are
                    // released once per frame in both cases.
                    @Override
                    public void onComplete(@NonNull Task<List<Barcode>> task) {
                        scanner.close();
                        imageProxy.close();
                    }
                });
    }

    @Override
    public void analyze(@NonNull ImageProxy imageProxy) {
        @SuppressLint("UnsafeExperimentalUsageError") Image mediaImage = imageProxy.getImage();
        // Frames without a media image are closed at once so the analyser keeps receiving new
        // ones.
        if (mediaImage != null) {
            // The rotation is passed so the detector sees the frame upright.
            InputImage image = InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees());
            analyzedProxy = imageProxy;
            scanBarcodes(image);
        } else {
            imageProxy.close();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_qr_scanner);
    }
}
