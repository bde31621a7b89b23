/*
 * Static helpers that start an indeterminate rotation, loaded from an animation resource, on a
 * view and clear whatever animation that view is running.
 */
package com.meltarix.portal.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import de.alritor.mobile.android.mail.R;

public class AnimationManager {

    public static void performIndeterminateRotation(final Context context, final View viewToAnimate) {
        final Animation rotation = AnimationUtils.loadAnimation(context, R.anim.rotation_indeterminate);
        viewToAnimate.startAnimation(rotation);
    }

    public static void stopAnimation(final View viewToAnimate) {
        viewToAnimate.clearAnimation();
    }

    /**
     * Private constructor keeps the class from being instantiated.
     */
    private AnimationManager() { }
}
