/*
 * Keeps a LinearLayout inside a CoordinatorLayout clear of a Snackbar. The coordinator calls
 * layoutDependsOn to learn that the child follows any SnackbarLayout sibling. As that snackbar
 * moves, onDependentViewChanged shifts the child up by it. When the snackbar goes away,
 * onDependentViewRemoved puts the child back.
 */
package com.meltarix.portal.ui.maillist.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import timber.log.Timber;

@SuppressWarnings("unused")
public class FloatingActionButtonBehavior extends CoordinatorLayout.Behavior<LinearLayout> {

    public FloatingActionButtonBehavior(Context context, AttributeSet attrs) {

    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, LinearLayout child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, LinearLayout child, View dependency) {
        // The child rises by the part of the snackbar that is on screen. For height 48 at
        // translationY 48 (still below the edge) this gives 0; at translationY 0 it gives -48.
        // Math.min stops the child from ever moving down.
        float translationY = Math.min(0, dependency.getTranslationY() - dependency.getHeight());
        Timber.w("onDependentViewChanged " + dependency.getHeight() + " translationY " + translationY);
        child.setTranslationY(translationY);
        // Returning true tells the coordinator that the child's position changed.
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, LinearLayout child, View dependency) {
        Timber.w("onDependentViewRemoved height: %d", dependency.getHeight());
        // Clears the offset, so the child goes back to its laid-out position.
        child.setTranslationY(0);
    }
}
