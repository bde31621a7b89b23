/*
 * Binds a layout whose root is itself a MaterialTextView, exposed both as the root and as
 * headerTitle. Unlike the other bindings in this package, bind does no ID lookup: it only rejects
 * a null view and casts it.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

/**
 * A view binding class for the layout R.layout#tracking_history_indicator_view.
 */
public final class TrackingHistoryIndicatorViewBinding {
    private final MaterialTextView rootView;

    /**
     * Same object as rootView, because bind passes the one cast view for both constructor
     * arguments.
     */
    public final MaterialTextView headerTitle;

    private TrackingHistoryIndicatorViewBinding(MaterialTextView rootView,
            MaterialTextView headerTitle) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
    }

    public View getRoot() {
        return getRoot_2();
    }

    public MaterialTextView getRoot_2() {
        return rootView;
    }

    public static TrackingHistoryIndicatorViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TrackingHistoryIndicatorViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView, so parent only shapes the root's layout parameters during
        // inflation.
        View root = inflater.inflate(R.layout.tracking_history_indicator_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TrackingHistoryIndicatorViewBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a MaterialTextView throws ClassCastException here instead of a
        // missing-view NullPointerException.
        MaterialTextView headerTitle = (MaterialTextView) rootView;
        return new TrackingHistoryIndicatorViewBinding((MaterialTextView) rootView, headerTitle);
    }
}
