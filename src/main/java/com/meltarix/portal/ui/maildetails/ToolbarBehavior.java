/*
 * Moves a MaterialToolbar vertically inside a CoordinatorLayout so that it rises above a showing
 * Snackbar and slides away as an AppBarLayout scrolls off. CoordinatorLayout calls layoutDependsOn
 * to choose which sibling views to watch, then calls onDependentViewChanged each time one of them
 * moves, and calls onDependentViewRemoved to clear the shift.
 */
package com.meltarix.portal.ui.maildetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.snackbar.Snackbar;

public class ToolbarBehavior extends CoordinatorLayout.Behavior<MaterialToolbar> {

    /**
     * CoordinatorLayout needs this two-argument constructor to create the behavior from a
     * layout_behavior attribute in XML; both arguments go unused.
     */
    public ToolbarBehavior(Context context, AttributeSet attrs) {
        super();
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull MaterialToolbar child,
                                   @NonNull View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout || dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull MaterialToolbar child,
                                          @NonNull View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            // A 48 px Snackbar at translation 0 lifts the toolbar by -48; as it slides down, the
            // value nears 0, and min stops it from pushing the toolbar downward.
            child.setTranslationY(Math.min(0, dependency.getTranslationY() - dependency.getHeight()));
        } else {
            int bottomMargin = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).bottomMargin;
            // An app bar at y = -height/2 gives a ratio of -0.5, which moves the toolbar down by
            // half its height plus its bottom margin.
            child.setTranslationY(-(child.getHeight() + bottomMargin) * (dependency.getY() / dependency.getHeight()));
        }
        return true;
    }

    @Override
    public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull MaterialToolbar child,
                                       @NonNull View dependency) {
        child.setTranslationY(0);
    }
}
