/*
 * Toggles a view's visibility from the list's vertical scroll delta: a positive dy hides it, a
 * negative dy shows it, and zero leaves it unchanged. A FloatingActionButton uses its own show and
 * hide, while any other view switches between VISIBLE and GONE.
 */
package com.meltarix.portal.mobilemessenger.library.ui.misc;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Hides the floating action button while the list scrolls down and shows it again on scrolling up.
 */
public class FloatingActionButtonScrollListener extends RecyclerView.OnScrollListener {

    private final View fab;

    public FloatingActionButtonScrollListener(View fab) {
        this.fab = fab;
    }

    /**
     * Lets callers reach the same view, and show or hide it, outside of scrolling.
     */
    public View getFab() {
        return fab;
    }

    public void showFab() {
        if (fab instanceof FloatingActionButton) {
            ((FloatingActionButton) fab).show();
        } else {
            fab.setVisibility(View.VISIBLE);
        }
    }

    public void hideFab() {
        if (fab instanceof FloatingActionButton) {
            ((FloatingActionButton) fab).hide();
        } else {
            fab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // dy is 0 when RecyclerView reports a layout change without scrolling, and that case
        // leaves the button as it is.
        if (dy > 0) {
            hideFab();
        } else if (dy < 0) {
            showFab();
        }
    }
}
