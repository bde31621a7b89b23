/*
 * Binds a status indicator item whose FrameLayout root holds five ImageViews: an animation circle,
 * an animation outline, initial and finished icons, and a status symbol. Both inflate overloads
 * reach bind, which resolves the images by ID and casts the root. The returned binding holds the
 * root twice, privately as rootLayout for the getters and publicly as the rootView field.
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
 * A view binding class for the layout R.layout#tracking_status_indicator_item.
 */
public final class TrackingStatusIndicatorItemBinding {
    /**
     * Returned by getRoot and getRoot_2; bind stores the same object here as in the public
     * rootView field.
     */
    private final FrameLayout rootLayout;

    public final ImageView animationCircle;

    public final ImageView animationOutline;

    public final ImageView finishedIcon;

    public final ImageView initialIcon;

    /**
     * Public alias of the root, letting callers reach the FrameLayout as a field without calling
     * getRoot_2.
     */
    public final FrameLayout rootView;

    public final ImageView statusSymbolImageView;

    private TrackingStatusIndicatorItemBinding(FrameLayout rootLayout,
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

    public static TrackingStatusIndicatorItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TrackingStatusIndicatorItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Parent only provides layout parameters during inflation; attaching happens through
        // addView, and a true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.tracking_status_indicator_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TrackingStatusIndicatorItemBinding bind(View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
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

            // The cast sits between the lookups. A root that is not a FrameLayout throws
            // ClassCastException before the status symbol is checked, but a missing icon earlier
            // in the order still produces the NullPointerException below first.
            FrameLayout rootViewReference = (FrameLayout) rootView;

            id = R.id.status_symbol_image_view;
            ImageView statusSymbolImageView = ViewBindings.findChildViewById(rootView, id);
            if (statusSymbolImageView == null) {
                break missingId;
            }

            // rootView is passed twice, once cast and once as rootViewReference, which fills both
            // rootLayout and the public rootView field.
            return new TrackingStatusIndicatorItemBinding((FrameLayout) rootView, animationCircle,
                    animationOutline, finishedIcon, initialIcon, rootViewReference,
                    statusSymbolImageView);
        }
        // The message ends in the full resource name, for example id/finished_icon when that
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
