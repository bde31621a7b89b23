/*
 * Wraps the track-and-trace smart view layout: a LinearLayout root, the shipment container and a
 * SmartInboxHeaderView. Both inflate overloads end in bind, and callers holding an already
 * inflated view can call bind directly. bind looks up each child by ID and builds the binding only
 * if both are found. Otherwise it throws a NullPointerException naming the first one that is
 * absent.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;
import com.meltarix.portal.smartinbox.ui.SmartInboxHeaderView;

/**
 * A view binding class for the layout R.layout#track_and_trace_smart_view_fragment.
 */
public final class TrackAndTraceSmartViewFragmentBinding {
    /**
     * Root of the layout; bind casts the passed view to LinearLayout, so a root of any other type
     * fails with ClassCastException.
     */
    private final LinearLayout rootView;

    public final LinearLayout shipmentContainer;

    public final SmartInboxHeaderView smartInboxHeaderView;

    private TrackAndTraceSmartViewFragmentBinding(LinearLayout rootView,
            LinearLayout shipmentContainer,
            SmartInboxHeaderView smartInboxHeaderView) {
        this.rootView = rootView;
        this.shipmentContainer = shipmentContainer;
        this.smartInboxHeaderView = smartInboxHeaderView;
    }

    public View getRoot() {
        // Delegates to getRoot_2, so both getters return the same object, typed here as a plain
        // View.
        return getRoot_2();
    }

    public LinearLayout getRoot_2() {
        return rootView;
    }

    public static TrackAndTraceSmartViewFragmentBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TrackAndTraceSmartViewFragmentBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent with attach set to false, so parent only supplies
        // layout parameters; addView below does the attaching, and a true flag with a null parent
        // throws there.
        View root = inflater.inflate(R.layout.track_and_trace_smart_view_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TrackAndTraceSmartViewFragmentBinding bind(View rootView) {
        int id;
        // A failed lookup breaks out of this block with id still holding the ID it sought, so the
        // exception below names the first missing view in lookup order.
        missingId: {
            id = R.id.shipment_container;
            LinearLayout shipmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (shipmentContainer == null) {
                break missingId;
            }

            id = R.id.smartInboxHeaderView;
            SmartInboxHeaderView smartInboxHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (smartInboxHeaderView == null) {
                break missingId;
            }

            return new TrackAndTraceSmartViewFragmentBinding((LinearLayout) rootView,
                    shipmentContainer, smartInboxHeaderView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
