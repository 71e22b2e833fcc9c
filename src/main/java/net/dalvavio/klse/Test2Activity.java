/*
 * Builds one multi-line string from helper calls and shows it in a single TextView. The string
 * holds the package, version name and code, Android version, device, user id, real-time subscriber
 * flag and API host. The toolbar's up button closes the screen.
 */
package net.dalvavio.klse;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import net.dalvavio.klse.helper.DeviceHelper;
import net.dalvavio.klse.helper.SettingsHelper;
import net.dalvavio.klse.rest.UserModel;

/**
 * Test screen of the beta and dev builds (More → Test): shows the build and device details
 * that testers report.
 */
public class Test2Activity extends SherlockTrackedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Test");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Each value is read once in onCreate and is not refreshed on resume, so a change shows
        // only when the screen is opened again.
        String text = "Package: " + getPackageName()
                + "\nVersion: " + DeviceHelper.getAppVersionName(this) + " (" + DeviceHelper.getAppVersionCode(this) + ")"
                + "\nAndroid: " + DeviceHelper.getAndroidVersion()
                + "\nDevice: " + DeviceHelper.getManufacturer() + " " + DeviceHelper.getModel()
                + "\nUser id: " + UserModel.id(this)
                + "\nReal-time subscriber: " + SettingsHelper.isRealtimeSubscriber(this)
                + "\nAPI host: " + SettingsActivity.apiHost(this);
        ((TextView) findViewById(R.id.text_test)).setText(text);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity rather than navigating to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
