/*
 * An activity that scans codes through the XCodeScanner camera library and returns a result once
 * it has been decoded four times with no different result in between. onCreate picks the old or
 * new camera implementation from the "newAPI" extra and requests camera permission. The camera
 * opens on grant, when the preview texture becomes available and on restart. When the camera
 * opens, a DebugZBarDecoder is created once and attached with the scanner frame's bounds, and its
 * decodeComplete callback does the result matching. Brightness callbacks show or hide the flash
 * toggle, and onPause and onDestroy close the camera and detach the decoder and the scanner.
 */
package net.dalvavio.klse;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;

import cn.simonlee.xcodescanner.core.CameraScanner;
import cn.simonlee.xcodescanner.core.GraphicDecoder;
import cn.simonlee.xcodescanner.core.NewCameraScanner;
import cn.simonlee.xcodescanner.core.OldCameraScanner;
import cn.simonlee.xcodescanner.view.AdjustTextureView;

public class QrScanner4Activity extends AppCompatActivity
        implements CameraScanner.CameraListener, TextureView.SurfaceTextureListener, GraphicDecoder.DecodeListener, View.OnClickListener {
    private static final int PERMISSION_REQUEST_CAMERA = 0;

    /**
     * Used only as the tag for log lines.
     */
    protected String TAG = "XCodeScanner";
    private AdjustTextureView mTextureView;
    private CameraScanner mCameraScanner;
    private View mScannerFrameView;
    protected GraphicDecoder mGraphicDecoder;
    private int[] mCodeType;

    private Button mButton_Flash;

    /**
     * A signed run length: positive values count consecutive dark readings, negative values count
     * consecutive bright ones.
     */
    int mBrightnessCount = 0;
    /**
     * mCount counts how many times in a row mResult, the last non-null decoded text, has been
     * seen.
     */
    int mCount = 0;
    String mResult = null;

    /**
     * Opens the camera at once if permission is held; otherwise the answer arrives in
     * onRequestPermissionsResult, which opens the camera on grant.
     */
    private void requestCamera() {
        // Check if the Camera permission is already available.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            // Permission is missing and must be requested.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
            }
        }
    }

    @Override
    public void cameraBrightnessChanged(int value) {
        // A value of 50 counts as dark. Example: readings 30, 40, 20, 10, 35 take the count from 1
        // to 5 and show the button; a following reading of 80 flips it to -1.
        if(value<=50){
            if(mBrightnessCount<0){
                mBrightnessCount=1;
            }else{
                mBrightnessCount ++;
            }
        }else{
            if(mBrightnessCount>0){
                mBrightnessCount=-1;
            }else{
                mBrightnessCount --;
            }
        }
        // The flash button is hidden after five bright readings in a row (count -5), and only when
        // mCameraScanner.isFlashOpened() is false. Five dark readings in a row (count 5) show it again.
        if(mBrightnessCount>4){
            mButton_Flash.setVisibility(View.VISIBLE);
        }else if(mBrightnessCount<-4){
            if(!mCameraScanner.isFlashOpened()){
                mButton_Flash.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void cameraDisconnected() {
        Toast.makeText(this, "Camera disconnected", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void decodeComplete(String result, int type, int quality, int requestCode) {
        // Null results are ignored, so they neither count toward a run nor break it.
        if(result==null) return;
        // Example: "A" four times takes the count through 1, 2, 3, 4 and returns on the fourth;
        // "A" then "B" restarts at 1 with "B".
        if(result.equals(mResult)){
            mCount++;
            if(mCount > 3) {
                // Pass the result to the calling activity
                Intent intentResult = new Intent();
                intentResult.putExtra("result", result);
                // The caller receives the text under the "result" key together with RESULT_OK.
                setResult(Activity.RESULT_OK, intentResult);
                finish();
            }
        }else{
            mCount=1;
            mResult=result;
        }
    }

    @Override
    public void noCameraPermission() {
        // No permission to access the camera. Display a Toast with a brief message as an alternative to requesting permission.
        Toast.makeText(this, "Need Camera Permission", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        int id  = v.getId();
        // The button's selected state records whether the flash is on; each click flips it, along
        // with the label and the flash.
        if(id == R.id.button1){
            if(v.isSelected()) {
                ((Button)v).setText("Open flash");
                v.setSelected(false);
                mCameraScanner.closeFlash();
            }else{
                ((Button)v).setText("close flash");
                v.setSelected(true);
                mCameraScanner.openFlash();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With true, the content is laid out inside the system bars rather than behind them.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);
        setContentView(R.layout.activity_xcsp_camera);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarQrScanner);
        setSupportActionBar(toolbar); //Set the Toolbar to take place of the Actionbar
        // Show Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Hide title
        getSupportActionBar().setTitle("");

        // The listener is set before the camera opens, so onSurfaceTextureAvailable can open the
        // camera once the surface exists.
        mTextureView = (AdjustTextureView) findViewById(R.id.TextureView);
        mTextureView.setSurfaceTextureListener(this);
        mScannerFrameView = findViewById(R.id.rl_code_top);
        mButton_Flash = (Button) findViewById(R.id.button1);
        mButton_Flash.setOnClickListener(this);

        // The extra defaults to false, so OldCameraScanner is used unless the caller asks for NewCameraScanner.
        boolean newApi = getIntent().getBooleanExtra("newAPI", false);

        if(newApi){
            mCameraScanner = new NewCameraScanner(this);
        }else {
            mCameraScanner = new OldCameraScanner(this);
        }

        // The camera may be opened both from here, through requestCamera, and from
        // onSurfaceTextureAvailable.
        requestCamera();
    }

    @Override
    public void onDestroy(){
        // The scanner stops using the decoder before the decoder loses its listener and is
        // detached; the scanner itself is detached last.
        mCameraScanner.setGraphicDecoder(null);
        if(mGraphicDecoder != null){
            mGraphicDecoder.setDecodeListener(null);
            mGraphicDecoder.detach();
        }
        mCameraScanner.detach();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Up finishes the activity, and the method still returns the superclass's answer.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home: //Return
                finish();
                break;

            default:
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Closes the camera whenever the activity leaves the foreground; onRestart or the texture
        // callback opens it again.
        if(mCameraScanner!=null){
            mCameraScanner.closeCamera();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array, as from a cancelled request, counts as denied.
        if (requestCode == PERMISSION_REQUEST_CAMERA) {

            // Request for camera permission.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission has been granted. Start camera preview Activity.
                openCamera();
            } else {
                // Permission request was denied.
                Toast.makeText(this, "Camera Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onRestart() {
        // Reopens the camera only if the texture survived; otherwise onSurfaceTextureAvailable
        // opens it once the texture returns.
        if(mTextureView.isAvailable()) {
            mCameraScanner.setPreviewTexture(mTextureView.getSurfaceTexture());
            mCameraScanner.setPreviewSize(mTextureView.getWidth(), mTextureView.getHeight());
            mCameraScanner.openCamera(getApplicationContext());
        }
        super.onRestart();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.e(TAG, getClass().getName() + ".onSurfaceTextureAvailable() width = " + width+" , height = " + height);
        // Nothing is opened if the scanner has not been created yet.
        if(mCameraScanner==null) return;
        mCameraScanner.setPreviewTexture(surfaceTexture);
        mCameraScanner.setPreviewSize(width, height);
        mCameraScanner.openCamera(this);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.e(TAG, getClass().getName() + ".onSurfaceTextureDestroyed()");
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Log.e(TAG, getClass().getName() + ".onSurfaceTextureSizeChanged() width = " + width+" , height = " + height);
    }

    /**
     * Uses the texture view's current surface and size, and the application context.
     */
    void openCamera() {
        // Permission has already been granted
        mCameraScanner.setPreviewTexture(mTextureView.getSurfaceTexture());
        mCameraScanner.setPreviewSize(mTextureView.getWidth(), mTextureView.getHeight());
        mCameraScanner.openCamera(getApplicationContext());
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void openCameraError() {
        Toast.makeText(this, "Camera error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void openCameraSuccess(int frameWidth, int frameHeight, int frameDegree) {
        Log.e(TAG, getClass().getName() + ".openCameraSuccess() frameWidth = " + frameWidth+" , frameHeight = " + frameHeight+" , frameDegree = " + frameDegree);
        // Gives the view the frame size and rotation so it can map camera frames onto itself.
        mTextureView.setImageFrameMatrix(frameWidth, frameHeight, frameDegree);
        // The decoder is created once and reused each time the camera reopens; the frame rectangle
        // is taken from the scanner frame view's bounds.
        if(mGraphicDecoder==null){
            mGraphicDecoder = new DebugZBarDecoder(this, mCodeType);
        }
        mCameraScanner.setFrameRect(mScannerFrameView.getLeft(), mScannerFrameView.getTop(), mScannerFrameView.getRight(), mScannerFrameView.getBottom());
        mCameraScanner.setGraphicDecoder(mGraphicDecoder);
    }
}
