/*
 * Click listener that opens QrScannerActivity through the given ActivityResultLauncher, so the
 * scan result goes to the callback that launcher was registered with; the intent is built with the
 * activity's mContext.
 */
package net.dalvavio.klse;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

class QrScannerClickListener implements View.OnClickListener{
    final LoginActivity activity;
    final ActivityResultLauncher launcher;
    QrScannerClickListener(LoginActivity activity, ActivityResultLauncher launcher){
        this.activity = activity;
        this.launcher = launcher;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.mContext, QrScannerActivity.class);
        launcher.launch(intent);
    }
}
