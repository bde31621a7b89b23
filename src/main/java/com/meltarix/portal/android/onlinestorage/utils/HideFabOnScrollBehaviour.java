/*
 * Hides a floating action button while the user drags content down and shows it again when they
 * drag up, acting as its CoordinatorLayout behaviour. onStartNestedScroll decides whether a nested
 * scroll is followed at all, and only then does onNestedScroll animate the button's vertical
 * translation.
 */
package com.meltarix.portal.android.onlinestorage.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class HideFabOnScrollBehaviour extends FloatingActionButton.Behavior {

    /**
     * CoordinatorLayout needs this (Context, AttributeSet) constructor when the behaviour is named
     * in a layout.
     */
    public HideFabOnScrollBehaviour(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout layout, FloatingActionButton fab, View directTargetChild,
            View target, int nestedScrollAxes, int type) {
        // An equality test rather than a bit test, so a scroll reporting both axes is not
        // followed.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target,
            int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                type);

        // Fling steps of TYPE_NON_TOUCH never move the button, and a step with dyConsumed of zero
        // leaves it where it is.
        if (type == ViewCompat.TYPE_TOUCH) {
            if (dyConsumed > 0) {
                // user scrolled down, hide the FAB
                int bottomMargin = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).bottomMargin;
                // For example, a height of 168 plus a margin of 48 moves it 216 px down, fully
                // past the bottom edge.
                child.animate().translationY(child.getHeight() + bottomMargin)
                    .setInterpolator(new AccelerateInterpolator(2.0f)).start();
            } else if (dyConsumed < 0) {
                // user scrolled up, show the FAB
                child.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2.0f)).start();
            }
        }

    }
}
