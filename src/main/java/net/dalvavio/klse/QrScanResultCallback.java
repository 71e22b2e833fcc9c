/*
 * Handles the result of a scanner activity: it reads the "result" string extra when the result
 * code is RESULT_OK and ignores every other code.
 */
package net.dalvavio.klse;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

class QrScanResultCallback implements ActivityResultCallback<ActivityResult> {
    final LoginActivity activity;

    QrScanResultCallback(LoginActivity activity){this.activity = activity;}
    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            String val = result.getData().getStringExtra("result");
        }
    }
}
