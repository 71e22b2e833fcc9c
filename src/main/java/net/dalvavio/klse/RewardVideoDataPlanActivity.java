package net.dalvavio.klse;

import android.os.Bundle;

/**
 * The "Real-time Plans" screen. Its layout holds RewardVideoDataPlanActivityFragment, which does
 * all the work and needs this activity's action bar for its title and Up button.
 */
public class RewardVideoDataPlanActivity extends SherlockTrackedFragmentActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_video_data_plan);
    }
}
