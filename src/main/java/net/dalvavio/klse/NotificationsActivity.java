package net.dalvavio.klse;

import android.os.Bundle;

public class NotificationsActivity extends SherlockTrackedActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // The layout is referenced by a literal resource ID, not an R constant.
        setContentView(2131558466);
        
    }
}
