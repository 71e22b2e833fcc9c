/*
 * Fills the about screen: a toolbar with an up arrow, the version name followed by the version
 * code in brackets, and four buttons that each leave this screen. Two buttons open the in-app web
 * view, each passing a page address and a screen title as extras. One opens the billing screen.
 * The last tries a native app link first and falls back to a browser link.
 */
package net.dalvavio.klse;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import net.dalvavio.klse.helper.DeviceHelper;

/**
 * About screen (layout "about"): app name and version, links to the privacy policy and terms of
 * use, the donation screen and the Facebook page.
 */
public class AboutActivity extends SherlockTrackedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.about);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // getSupportActionBar() on the next lines relies on this call having installed the toolbar
        // as the action bar.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.action_about));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ((TextView) findViewById(R.id.t_version_num)).setText(DeviceHelper.getAppVersionName(this)
                + " (" + DeviceHelper.getAppVersionCode(this) + ")");

        findViewById(R.id.privacy).setOnClickListener(v -> startActivity(new Intent(this, WebViewActivity.class)
                .putExtra("url", "https://stockapp.example/v2/pages/privacy?layout=mobile_embedded")
                .putExtra("title", "Privacy Policy")));
        findViewById(R.id.terms).setOnClickListener(v -> startActivity(new Intent(this, WebViewActivity.class)
                .putExtra("url", "https://stockapp.example/v2/pages/terms?layout=mobile_embedded")
                .putExtra("title", "Terms of Use")));
        findViewById(R.id.button_donation).setOnClickListener(v -> startActivity(new Intent(this, InAppBillingActivity.class)));
        // The app-scheme link throws ActivityNotFoundException when no installed app handles it,
        // so the catch retries with the web address. A second failure is swallowed, and the tap
        // then does nothing.
        findViewById(R.id.button_fb).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000001"));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No Facebook app installed, open the page in the browser
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/100000000000001")));
                } catch (ActivityNotFoundException e2) {
                    // no browser either
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow simply finishes this screen, returning to whichever screen opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
