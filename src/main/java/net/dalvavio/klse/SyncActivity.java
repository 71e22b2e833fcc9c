/*
 * Runs backup and restore through SyncController after a confirmation dialog. onCreate wires each
 * button to confirm, and the dialog's Yes calls run with an operation code. run checks login,
 * disables both buttons, makes the blocking SyncController call on a new thread, and posts the
 * outcome back through mainHandler. updateUI is called from onResume and after every operation. It
 * switches between the login prompt and the sync panel and shows the stored last-backup and
 * last-restore times from the default shared preferences.
 */
package net.dalvavio.klse;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import net.dalvavio.klse.helper.Helper;
import net.dalvavio.klse.rest.UserModel;

/**
 * Backup and restore screen: uploads the local watchlists, portfolios, dividends and fee settings
 * through SyncController, or replaces them with the copy stored on the server, and shows when each
 * was last done.
 */
public class SyncActivity extends SherlockTrackedActivity {
    Context mContext;
    private Button buttonBackup, buttonRestore;
    /**
     * Bound to the main looper so that the worker thread's result touches views only on the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Lowercase hex MD5 of the text; signs the backup and restore requests. */
    public static String md5(String s) {
        return Helper.md5(s);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sync);
        mContext = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Backup & Restore");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        buttonBackup = (Button) findViewById(R.id.button_backup);
        buttonRestore = (Button) findViewById(R.id.button_restore);

        // Nothing starts until the dialog's Yes; the number passed along is the operation code run
        // tests.
        buttonBackup.setOnClickListener(v -> confirm("Back up the data on this device to the server? The server copy is replaced.", 1));
        buttonRestore.setOnClickListener(v -> confirm("Restore the data from the server? The data on this device is replaced.", 2));
        findViewById(R.id.button_loginactivity).setOnClickListener(v -> startActivity(new Intent(mContext, LoginActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume means that after returning from LoginActivity the sync panel
        // shows once the user is logged in.
        updateUI();
    }

    private void updateUI() {
        boolean login = UserModel.isLogin(mContext);
        findViewById(R.id.view_login).setVisibility(login ? View.GONE : View.VISIBLE);
        findViewById(R.id.view_sync).setVisibility(login ? View.VISIBLE : View.GONE);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // A missing key reads as "", which the labels show as "never".
        String lastBackup = prefs.getString("sync.last_backup_time", "");
        String lastRestore = prefs.getString("sync.last_restore_time", "");
        ((TextView) findViewById(R.id.last_backup)).setText("Last backup: " + (lastBackup.equals("") ? "never" : lastBackup));
        ((TextView) findViewById(R.id.last_restore)).setText("Last restore: " + (lastRestore.equals("") ? "never" : lastRestore));
    }

    private void confirm(String message, final int operation) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("Yes", (dialog, which) -> run(operation))
                .setNegativeButton("Cancel", null)
                .show();
    }

    /** operation 1 = backup, 2 = restore; the network work runs off the main thread. */
    private void run(final int operation) {
        // Login is checked again at run time, so a logged-out user gets a toast and no thread
        // starts.
        if (!UserModel.isLogin(mContext)) {
            Toast.makeText(mContext, "Login first.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both buttons stay disabled while an operation runs, so a second backup or restore can't
        // start; the posted result enables them again.
        buttonBackup.setEnabled(false);
        buttonRestore.setEnabled(false);
        new Thread(() -> {
            SyncController sync = new SyncController(getApplicationContext());
            // A blocking call on the worker thread; ok is its success flag and picks which toast
            // is shown.
            final boolean ok = operation == 1 ? sync.backup() : sync.restore();
            mainHandler.post(() -> {
                // If the activity is finishing, the result is dropped: no toast and no re-enabling
                // of the buttons.
                if (isFinishing()) return;
                buttonBackup.setEnabled(true);
                buttonRestore.setEnabled(true);
                if (ok) {
                    // dataSetChanged is set only after a successful restore, the operation that
                    // replaces local data.
                    if (operation == 2) MainMenuFragment.dataSetChanged = true;
                    Toast.makeText(mContext, operation == 1 ? "Backup completed." : "Restore completed.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, operation == 1 ? "Backup failed." : "Restore failed.", Toast.LENGTH_LONG).show();
                }
                // Redraws the labels with whatever times are now stored.
                updateUI();
            });
        }).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
