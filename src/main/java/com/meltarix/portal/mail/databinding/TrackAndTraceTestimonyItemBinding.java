/*
 * Holds the views of one testimonial item under a ConstraintLayout root: a name text, a photo and
 * a body text. Both inflate overloads route to bind. bind resolves the three children by ID in the
 * order name, photo, text. It returns a binding only when all three are found and otherwise
 * throws, naming the first one that was missing.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

/**
 * A view binding class for the layout R.layout#track_and_trace_testimony_item.
 */
public final class TrackAndTraceTestimonyItemBinding {
    private final ConstraintLayout rootView;

    public final MaterialTextView onboardingTestimonialName;

    public final ImageView onboardingTestimonialPhoto;

    public final MaterialTextView onboardingTestimonialText;

    private TrackAndTraceTestimonyItemBinding(ConstraintLayout rootView,
            MaterialTextView onboardingTestimonialName,
            ImageView onboardingTestimonialPhoto,
            MaterialTextView onboardingTestimonialText) {
        this.rootView = rootView;
        this.onboardingTestimonialName = onboardingTestimonialName;
        this.onboardingTestimonialPhoto = onboardingTestimonialPhoto;
        this.onboardingTestimonialText = onboardingTestimonialText;
    }

    /**
     * Returns the same root as getRoot_2, typed as a plain View for callers that do not need the
     * ConstraintLayout type.
     */
    public View getRoot() {
        return getRoot_2();
    }

    public ConstraintLayout getRoot_2() {
        return rootView;
    }

    public static TrackAndTraceTestimonyItemBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so the item's root stays detached and receives no layout parameters
        // from a parent.
        return inflate(inflater, null, false);
    }

    public static TrackAndTraceTestimonyItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false lets the parent build layout parameters for the
        // root; attaching is left to addView, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.track_and_trace_testimony_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TrackAndTraceTestimonyItemBinding bind(View rootView) {
        int id;
        // id always holds the ID of the lookup in progress, so after a break it identifies exactly
        // the view that was not found.
        missingId: {
            id = R.id.onboarding_testimonial_name;
            MaterialTextView onboardingTestimonialName = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTestimonialName == null) {
                break missingId;
            }

            id = R.id.onboarding_testimonial_photo;
            ImageView onboardingTestimonialPhoto = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTestimonialPhoto == null) {
                break missingId;
            }

            id = R.id.onboarding_testimonial_text;
            MaterialTextView onboardingTestimonialText = ViewBindings.findChildViewById(rootView, id);
            if (onboardingTestimonialText == null) {
                break missingId;
            }

            // The ConstraintLayout cast runs only after all three lookups succeed, so a missing
            // child is reported before a wrong root type.
            return new TrackAndTraceTestimonyItemBinding((ConstraintLayout) rootView,
                    onboardingTestimonialName, onboardingTestimonialPhoto, onboardingTestimonialText);
        }
        // getResourceName turns the numeric ID into its full resource name, so a missing photo
        // produces a message ending in id/onboarding_testimonial_photo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
