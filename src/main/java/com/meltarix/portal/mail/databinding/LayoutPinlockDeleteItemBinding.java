/*
 * Binds the layout_pinlock_delete_item layout to an object holding its ImageView child and, under
 * a second field, its ConstraintLayout root. bind needs only one id lookup and throws a
 * NullPointerException naming pinlock_drawable_button when it is absent.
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

import com.meltarix.portal.mail.R;

public final class LayoutPinlockDeleteItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView pinlockDrawableButton;

    /**
     * Refers to the same object as rootView, so changes made through it also show on getRoot().
     */
    @NonNull
    public final ConstraintLayout pinlockDrawableButtonContainer;

    private LayoutPinlockDeleteItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView pinlockDrawableButton,
            @NonNull ConstraintLayout pinlockDrawableButtonContainer) {
        this.rootView = rootView;
        this.pinlockDrawableButton = pinlockDrawableButton;
        this.pinlockDrawableButtonContainer = pinlockDrawableButtonContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPinlockDeleteItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPinlockDeleteItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root is returned rather than the parent because attachToRoot is false.
        // Attaching is done by addView below and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_pinlock_delete_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPinlockDeleteItemBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one leaves the block with its id.
        int id;
        missingId: {
            id = R.id.pinlock_drawable_button;
            ImageView pinlockDrawableButton = ViewBindings.findChildViewById(rootView, id);
            if (pinlockDrawableButton == null) {
                break missingId;
            }

            // Assigned from the root itself, not looked up, so it cannot be null. A root that is
            // not a ConstraintLayout throws ClassCastException here, before the constructor runs.
            ConstraintLayout pinlockDrawableButtonContainer = (ConstraintLayout) rootView;

            return new LayoutPinlockDeleteItemBinding((ConstraintLayout) rootView,
                    pinlockDrawableButton, pinlockDrawableButtonContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
