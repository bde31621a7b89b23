/*
 * Binds the small variant of the status indicator item, built from
 * tracking_status_indicator_item_small. It has the same five ImageView IDs and the same
 * FrameLayout root as the regular item's binding. Inflation goes through bind, which finds the
 * circle, outline, initial icon, finished icon and status symbol by ID. The root is kept both
 * privately as rootLayout and publicly as rootView.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;

/**
 * A view binding class for the layout R.layout#tracking_status_indicator_item_small.
 */
public final class TrackingStatusIndicatorItemSmallBinding {
    /**
     * Backs getRoot and getRoot_2; holds the same FrameLayout as the public rootView field.
     */
    private final FrameLayout rootLayout;

    public final ImageView animationCircle;

    public final ImageView animationOutline;

    public final ImageView finishedIcon;

    public final ImageView initialIcon;

    /**
     * Field view of the root; equal by reference to rootLayout after bind.
     */
    public final FrameLayout rootView;

    public final ImageView statusSymbolImageView;

    private TrackingStatusIndicatorItemSmallBinding(FrameLayout rootLayout,
            ImageView animationCircle, ImageView animationOutline,
            ImageView finishedIcon, ImageView initialIcon,
            FrameLayout rootView, ImageView statusSymbolImageView) {
        this.rootLayout = rootLayout;
        this.animationCircle = animationCircle;
        this.animationOutline = animationOutline;
        this.finishedIcon = finishedIcon;
        this.initialIcon = initialIcon;
        this.rootView = rootView;
        this.statusSymbolImageView = statusSymbolImageView;
    }

    public View getRoot() {
        return getRoot_2();
    }

    public FrameLayout getRoot_2() {
        return rootLayout;
    }

    public static TrackingStatusIndicatorItemSmallBinding inflate(LayoutInflater inflater) {
        // Passing no parent leaves the root detached and without parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    public static TrackingStatusIndicatorItemSmallBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attach set to false, parent only shapes layout parameters; addView then attaches,
        // which throws if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.tracking_status_indicator_item_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TrackingStatusIndicatorItemSmallBinding bind(View rootView) {
        int id;
        // Lookups run circle, outline, finished, initial, then status symbol. If both the outline
        // and the status symbol are missing, id holds animation_outline at the break, so only that
        // one is named.
        missingId: {
            id = R.id.animation_circle;
            ImageView animationCircle = ViewBindings.findChildViewById(rootView, id);
            if (animationCircle == null) {
                break missingId;
            }

            id = R.id.animation_outline;
            ImageView animationOutline = ViewBindings.findChildViewById(rootView, id);
            if (animationOutline == null) {
                break missingId;
            }

            id = R.id.finished_icon;
            ImageView finishedIcon = ViewBindings.findChildViewById(rootView, id);
            if (finishedIcon == null) {
                break missingId;
            }

            id = R.id.initial_icon;
            ImageView initialIcon = ViewBindings.findChildViewById(rootView, id);
            if (initialIcon == null) {
                break missingId;
            }

            // Casting here means a non-FrameLayout root fails with ClassCastException only after
            // the four icons are found, but before the status symbol lookup.
            FrameLayout rootViewReference = (FrameLayout) rootView;

            id = R.id.status_symbol_image_view;
            ImageView statusSymbolImageView = ViewBindings.findChildViewById(rootView, id);
            if (statusSymbolImageView == null) {
                break missingId;
            }

            // The same root reaches the constructor twice, filling both rootLayout and rootView.
            return new TrackingStatusIndicatorItemSmallBinding((FrameLayout) rootView,
                    animationCircle, animationOutline, finishedIcon, initialIcon, rootViewReference,
                    statusSymbolImageView);
        }
        // getResourceName converts the stored ID into its full name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
