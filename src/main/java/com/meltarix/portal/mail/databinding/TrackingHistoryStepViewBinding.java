/*
 * Binds one step of a tracking history: a date text, a description text and a time text. The
 * single inflate overload requires a parent, inflates the layout straight into it and then binds
 * against the parent itself. The binding's root is therefore that parent, not a view of its own.
 * bind looks up the three children by ID and throws if any is absent.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

/**
 * A view binding class for the layout R.layout#tracking_history_step_view.
 */
public final class TrackingHistoryStepViewBinding {
    /**
     * Typed as a plain View because it is whatever view was passed to bind; when reached through
     * inflate, it is the parent.
     */
    private final View rootView;

    public final MaterialTextView dateView;

    public final TextView descriptionView;

    public final MaterialTextView timeView;

    private TrackingHistoryStepViewBinding(View rootView,
            MaterialTextView dateView, TextView descriptionView,
            MaterialTextView timeView) {
        this.rootView = rootView;
        this.dateView = dateView;
        this.descriptionView = descriptionView;
        this.timeView = timeView;
    }

    public View getRoot() {
        return rootView;
    }

    public static TrackingHistoryStepViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // The parent is mandatory here because the inflated views are added to it and then looked
        // up from it.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate adds the inflated views to parent itself, so no separate
        // addView call is needed.
        inflater.inflate(R.layout.tracking_history_step_view, parent);
        // Views are searched from parent, so parent must contain the date, description and time
        // views for bind to succeed.
        return bind(parent);
    }

    public static TrackingHistoryStepViewBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.date_view;
            MaterialTextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = R.id.description_view;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.time_view;
            MaterialTextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            // No cast is applied to rootView, so any View type is accepted as the root.
            return new TrackingHistoryStepViewBinding(rootView, dateView, descriptionView, timeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
