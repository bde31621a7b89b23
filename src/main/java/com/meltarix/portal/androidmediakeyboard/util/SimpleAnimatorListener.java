package com.meltarix.portal.androidmediakeyboard.util;

import android.animation.Animator;

/**
 * An Animator.AnimatorListener that does nothing; override only the callbacks needed.
 */
public class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
