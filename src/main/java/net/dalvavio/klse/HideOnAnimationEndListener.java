/*
 * Sets its view to GONE when the animation ends, so a view faded by FadeOutOnClickListener stops
 * taking layout space and touches; start, cancel and repeat are ignored, so a cancelled fade
 * leaves the view visible.
 */
package net.dalvavio.klse;

import android.animation.Animator;
import android.view.View;

class HideOnAnimationEndListener implements Animator.AnimatorListener {
    final View view;
    final FadeOutOnClickListener outer;

    HideOnAnimationEndListener(FadeOutOnClickListener outer, View v) {
        this.outer = outer;
        this.view = v;
    }

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
