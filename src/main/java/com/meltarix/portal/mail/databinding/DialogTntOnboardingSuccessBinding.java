/*
 * Inflates dialog_tnt_onboarding_success and binds its ConstraintLayout root, one ImageView and
 * one MaterialTextView. The inflate overloads feed bind, which checks the two children in order
 * and throws with the resource name of the first missing id. A completed binding exposes the views
 * as final public fields for the dialog code to fill.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.meltarix.portal.mail.R;

/**
 * A view binding for TnT onboarding success dialog.
 */
public final class DialogTntOnboardingSuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView onboardingSuccessImageview;

    @NonNull
    public final MaterialTextView textView;

    private DialogTntOnboardingSuccessBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView onboardingSuccessImageview,
            @NonNull MaterialTextView textView
    ) {
        this.rootView = rootView;
        this.onboardingSuccessImageview = onboardingSuccessImageview;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTntOnboardingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTntOnboardingSuccessBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflated detached, so parent only supplies layout parameters. Attaching is done by hand
        // next and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_tnt_onboarding_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTntOnboardingSuccessBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Leaving this block by break skips the return and reaches the throw with id still set to
        // the lookup that failed. For example, when onboarding_success_imageview is absent its id
        // is reported, even if textView is also absent.
        missingId: {
            id = R.id.onboarding_success_imageview;
            ImageView onboardingSuccessImageview = ViewBindings.findChildViewById(rootView, id);
            if (onboardingSuccessImageview == null) {
                break missingId;
            }

            id = R.id.textView;
            // The assignment to MaterialTextView throws ClassCastException if the view with this
            // id is of another type.
            MaterialTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException unless the layout root is a
            // ConstraintLayout.
            return new DialogTntOnboardingSuccessBinding((ConstraintLayout) rootView, onboardingSuccessImageview,
                    textView);
        }
        // Reached only after a break; the resource name makes the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
