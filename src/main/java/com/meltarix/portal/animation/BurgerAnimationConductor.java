/*
 * Animates the action bar toggle between the up arrow and the drawer (hamburger) icon by feeding a
 * decelerating 0-to-1 or 1-to-0 value into the toggle's drawer-slide hook over 300 ms. The two
 * public entry points pick the direction, and a listener switches the drawer indicator on at the
 * start of the burger animation or off at the end of the arrow animation.
 */
package com.meltarix.portal.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.ActionBar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.meltarix.portal.android.lib.moduleintegrator.module.ModuleActionBarDrawerToggle;

public class BurgerAnimationConductor {

    /**
     * In milliseconds, as ValueAnimator.setDuration takes it.
     */
    private static final int BURGER_ANIMATION_DURATION = 300;

    /**
     * Private so the class is used only through its static methods.
     */
    private BurgerAnimationConductor() {
    }

    /**
     * Perform the animation between an up navigation arrow and the a menu button(hamburger symbol).
     */
    public static void animateToBurger(final DrawerLayout navigationdrawer,
                                       final ModuleActionBarDrawerToggle actionBarToggle) {
        // Passing a null ActionBar is fine here because the listener reads it only when showBurger
        // is false.
        performBurgerAnimation(true, navigationdrawer, actionBarToggle, null);
    }

    /**
     * Perform the animation between an a menu button(hamburger symbol) and an up navigation arrow.
     */
    public static void animateToArrow(final ActionBar actionBar, final DrawerLayout navigationdrawer,
                                      final ModuleActionBarDrawerToggle actionBarToggle) {
        performBurgerAnimation(false, navigationdrawer, actionBarToggle, actionBar);
    }

    private static void performBurgerAnimation(final boolean showBurger,
                                               final DrawerLayout navigationdrawer,
                                               final ModuleActionBarDrawerToggle actionBarToggle,
                                               final ActionBar actionBar) {
        // Burger runs slide offset 1.0 to 0.0 and arrow runs 0.0 to 1.0, so the icon morphs as if
        // the drawer were closing or opening.
        float offset = 0.0f;
        float target = 1.0f;
        if (showBurger) {
            offset = 1.0f;
            target = 0.0f;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(offset, target);
        // Each frame pushes the current offset into the toggle as a drawer slide, so the toggle
        // redraws its icon, for example 0.5 halfway through the duration before easing.
        animator.addUpdateListener(animation -> actionBarToggle.performDrawerSlide(navigationdrawer, (Float) animation.getAnimatedValue()));
        animator.addListener(new BurgerAnimatorListener(showBurger, actionBarToggle, actionBar));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(BURGER_ANIMATION_DURATION);
        animator.start();
    }

    /**
     * Listener for the Burger Animation.
     */
    public static class BurgerAnimatorListener implements Animator.AnimatorListener {
        private boolean showBurger;
        private ModuleActionBarDrawerToggle actionBarToggle;
        private ActionBar actionBar;

        public BurgerAnimatorListener(boolean showBurger, ModuleActionBarDrawerToggle actionBarToggle,
                                      final ActionBar actionBar) {
            this.showBurger = showBurger;
            this.actionBarToggle = actionBarToggle;
            this.actionBar = actionBar;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            // The indicator must already be on when the slide starts, or the burger morph would
            // not be drawn.
            if (showBurger) {
                actionBarToggle.setDrawerIndicatorEnabled(true);
            }
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Only after the arrow animation finishes is the indicator turned off, sandwiched
            // between clearing and restoring home-as-up so the bar ends showing up navigation
            // instead of the toggle's icon.
            if (!showBurger) {

                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBarToggle.setDrawerIndicatorEnabled(false);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        /**
         * Android still calls onAnimationEnd after a cancel, so the end-state switch runs anyway.
         */
        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

}
