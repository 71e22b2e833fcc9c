/*
 * An activity that only inflates the content_qr_scanner layout on creation, with no camera setup
 * or permission request of its own.
 */
package net.dalvavio.klse;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class QrScanner2Activity extends AppCompatActivity {
    private static final int PERMISSION_REQUEST_CAMERA = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_qr_scanner);
    }
}
