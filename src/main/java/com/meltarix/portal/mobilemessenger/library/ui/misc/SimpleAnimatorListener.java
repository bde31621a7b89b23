package com.meltarix.portal.mobilemessenger.library.ui.misc;

import android.animation.Animator;

/**
 * An {@link Animator.AnimatorListener} doing nothing, to override only the callbacks needed.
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
