// Stand-in for XCodeScanner (not served; its decoder is the native ZBar library). Decoding is done
// with the served ZXing; the camera is the device's, reached through android.hardware.Camera.
package cn.simonlee.xcodescanner.core;

import android.content.Context;

/**
 * The scanner the library builds on the newer camera API. This stand-in does the same camera
 * work as OldCameraScanner.
 */
public class NewCameraScanner extends OldCameraScanner {
    public NewCameraScanner(Context context) {
        super(context);
    }
}
