/*
 * Binds the indeterminate_progress_button layout, rooted in a FrameLayout, to an object holding
 * its ProgressBar and MaterialButton children. inflate builds the view tree, optionally adds it to
 * a parent, and passes the root to bind. bind looks up both children by id before calling the
 * private constructor.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.meltarix.portal.mail.R;

public final class IndeterminateProgressButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar indeterminateProgressButtonProgress;

    @NonNull
    public final MaterialButton indeterminateProgressButtonText;

    private IndeterminateProgressButtonBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar indeterminateProgressButtonProgress,
            @NonNull MaterialButton indeterminateProgressButtonText) {
        this.rootView = rootView;
        this.indeterminateProgressButtonProgress = indeterminateProgressButtonProgress;
        this.indeterminateProgressButtonText = indeterminateProgressButtonText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IndeterminateProgressButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IndeterminateProgressButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the return value the layout root, which bind
        // needs. addView below does the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.indeterminate_progress_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IndeterminateProgressButtonBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            // The progress bar is checked first, so if both ids are absent the exception names
            // indeterminate_progress_button_progress.
            id = R.id.indeterminate_progress_button_progress;
            ProgressBar indeterminateProgressButtonProgress = ViewBindings.findChildViewById(rootView, id);
            if (indeterminateProgressButtonProgress == null) {
                break missingId;
            }

            id = R.id.indeterminate_progress_button_text;
            MaterialButton indeterminateProgressButtonText = ViewBindings.findChildViewById(rootView, id);
            if (indeterminateProgressButtonText == null) {
                break missingId;
            }

            // Both children are non-null by now; the root cast throws ClassCastException if bind
            // was given a view that is not a FrameLayout.
            return new IndeterminateProgressButtonBinding((FrameLayout) rootView,
                    indeterminateProgressButtonProgress, indeterminateProgressButtonText);
        }
        // The name comes from the id left over from the failed lookup, so it identifies exactly
        // which view stopped the binding.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
