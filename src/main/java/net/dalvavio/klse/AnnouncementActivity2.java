/*
 * A screen that sets its no-action-bar theme before super.onCreate, so the theme is in place when
 * its layout is shown.
 */
package net.dalvavio.klse;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class AnnouncementActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_someting);
    }
}
