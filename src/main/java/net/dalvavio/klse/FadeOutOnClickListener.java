/*
 * Fades a clicked view to fully transparent over three seconds, then HideOnAnimationEndListener
 * sets it to GONE when the fade ends.
 */
package net.dalvavio.klse;

import android.view.View;

class FadeOutOnClickListener implements View.OnClickListener {
    final ChartingActivityFragment fragment;

    FadeOutOnClickListener(ChartingActivityFragment chartingActivityFragment) {
        fragment = chartingActivityFragment;
    }

    @Override
    public void onClick(View v) {
        v.animate().setDuration(3000).alpha(0.0f).setListener(new HideOnAnimationEndListener(this, v));
    }
}
