/*
 * Activity that only shows the notifications layout inside the tracked base activity.
 */
package net.dalvavio.klse;

import android.os.Bundle;

public class NotificationsActivity extends SherlockTrackedActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notifications);
        
    }
}
