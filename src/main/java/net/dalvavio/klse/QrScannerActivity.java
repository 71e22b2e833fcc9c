/*
 * An activity that shows a back-camera CameraX preview, analyses its frames with
 * QRCodeImageAnalyzer and returns the first decoded QR text to its caller. onCreate gets the
 * camera provider future and requests camera permission. Once permission is granted, startCamera
 * waits for the provider on the main thread, and bindCameraPreview binds the preview and the
 * analysis to this activity's lifecycle. The analyser runs on the main executor and finishes the
 * activity with the text under the "result" extra. The button shows the last stored text as a
 * toast and a log line.
 */
package net.dalvavio.klse;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Size;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

import net.dalvavio.klse.helper.MyLog;

public class QrScannerActivity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST_CAMERA = 0;

    private PreviewView previewView;
    private Button qrCodeFoundButton;
    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /**
     * Starts empty, so the button shows an empty toast until a code has been found.
     */
    private String qrCode = "";

    private void bindCameraPreview(@NonNull ProcessCameraProvider cameraProvider) {
        // PERFORMANCE mode lets PreviewView use a SurfaceView where the device allows it.
        previewView.setImplementationMode(PreviewView.ImplementationMode.PERFORMANCE);

        Preview previewUseCase = new Preview.Builder()
                .build();

        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                .build();

        previewUseCase.setSurfaceProvider(previewView.getSurfaceProvider());

        // The analysis resolution comes from the preview view's current pixel size once it has
        // been laid out. Frames arriving while one is being analysed are dropped, and only the
        // newest waits.
        ImageAnalysis.Builder analysisBuilder =
                new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
        // Before layout the view measures 0 by 0, so no target is set and CameraX chooses its
        // default resolution; a 1080 by 1920 view asks for 1080 by 1920 frames.
        if (previewView.getWidth() > 0 && previewView.getHeight() > 0) {
            analysisBuilder.setTargetResolution(new Size(previewView.getWidth(), previewView.getHeight()));
        }
        ImageAnalysis imageAnalysis = analysisBuilder.build();

        // The main executor lets the listener call setResult and finish directly on the UI thread.
        imageAnalysis.setAnalyzer(ContextCompat.getMainExecutor(this),
                new QRCodeImageAnalyzer(new QRCodeFoundListener() {
                    @Override
                    public void onQRCodeFound(String qrCode) {
                        QrScannerActivity.this.qrCode = qrCode;
                        // Pass the result to the calling activity
                        Intent intentResult = new Intent();
                        intentResult.putExtra("result", qrCode);
                        setResult(Activity.RESULT_OK, intentResult);
                        finish();
                    }

                    @Override
                    public void qrCodeNotFound() {
                    }
                }));

        // Tying both use cases to this activity makes CameraX start and stop them with its
        // lifecycle.
        cameraProvider.bindToLifecycle(this, cameraSelector, imageAnalysis, previewUseCase);
    }

    private void requestCamera() {
        // Check if the Camera permission is already available.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            // Camera permission is available.
            // Start the Camera Preview.
            startCamera();
        } else {
            // Permission is missing and must be requested.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
            }
        }
    }

    private void startCamera() {
        // The listener runs once the provider is ready, on the main thread, so get() returns
        // without waiting.
        cameraProviderFuture.addListener(() -> {
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();

                //launch camera
                bindCameraPreview(cameraProvider);

            } catch (ExecutionException | InterruptedException e) {
                // On failure only a toast is shown, and no use case is bound.
                Toast.makeText(this, "Error starting camera " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }, ContextCompat.getMainExecutor(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the window is created.
        setTheme(R.style.transparentStatus);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);

        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        previewView = findViewById(R.id.previewView);
        qrCodeFoundButton = findViewById(R.id.qrCodeFoundButton);
        qrCodeFoundButton.setVisibility(View.VISIBLE);
        qrCodeFoundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), qrCode, Toast.LENGTH_SHORT).show();
                MyLog.i(MainActivity.class.getSimpleName(), "QR Code Found: " + qrCode);
            }
        });

        // The future is requested before requestCamera because startCamera attaches its listener
        // to it.
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        requestCamera();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        switch (item.getItemId()){
            case android.R.id.home:
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so a grant has exactly one entry; any other shape is
        // treated as denied.
        if (requestCode == PERMISSION_REQUEST_CAMERA) {

            // Request for camera permission.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission has been granted. Start camera preview Activity.
                startCamera();
            } else {
                // Permission request was denied.
                Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
