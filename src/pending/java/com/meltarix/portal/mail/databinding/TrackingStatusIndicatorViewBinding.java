/*
 * Binds a status indicator laid out in a RelativeLayout with four BigStatusIndicatorItem steps:
 * ordered, submitted, on road and deliver. It also binds three plain line views named for
 * submitted, on road and deliver; status_ordered has no line view. Both inflate overloads funnel
 * into bind, which finds all seven children by ID. bind builds the binding only when each child is
 * present and throws otherwise.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.meltarix.portal.mail.R;
import com.meltarix.portal.trackandtrace.views.status.BigStatusIndicatorItem;

/**
 * A view binding class for the layout R.layout#tracking_status_indicator_view.
 */
public final class TrackingStatusIndicatorViewBinding {
    /**
     * Root returned by both getters; bind casts the passed view to RelativeLayout after all
     * lookups succeed.
     */
    private final RelativeLayout rootView;

    public final BigStatusIndicatorItem statusDeliver;

    /**
     * Plain View; bind checks only that status_deliver_line exists, not its class.
     */
    public final View statusDeliverLine;

    public final BigStatusIndicatorItem statusOnRoad;

    public final View statusOnRoadLine;

    public final BigStatusIndicatorItem statusOrdered;

    public final BigStatusIndicatorItem statusSubmitted;

    public final View statusSubmittedLine;

    private TrackingStatusIndicatorViewBinding(RelativeLayout rootView,
            BigStatusIndicatorItem statusDeliver, View statusDeliverLine,
            BigStatusIndicatorItem statusOnRoad, View statusOnRoadLine,
            BigStatusIndicatorItem statusOrdered,
            BigStatusIndicatorItem statusSubmitted,
            View statusSubmittedLine) {
        this.rootView = rootView;
        this.statusDeliver = statusDeliver;
        this.statusDeliverLine = statusDeliverLine;
        this.statusOnRoad = statusOnRoad;
        this.statusOnRoadLine = statusOnRoadLine;
        this.statusOrdered = statusOrdered;
        this.statusSubmitted = statusSubmitted;
        this.statusSubmittedLine = statusSubmittedLine;
    }

    /**
     * Same object as getRoot_2, typed as View for callers that need no RelativeLayout.
     */
    public View getRoot() {
        return getRoot_2();
    }

    public RelativeLayout getRoot_2() {
        return rootView;
    }

    public static TrackingStatusIndicatorViewBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and without parent-derived layout
        // parameters.
        return inflate(inflater, null, false);
    }

    public static TrackingStatusIndicatorViewBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; addView attaches afterwards, and a true
        // flag with a null parent throws at that call.
        View root = inflater.inflate(R.layout.tracking_status_indicator_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TrackingStatusIndicatorViewBinding bind(View rootView) {
        int id;
        // Lookups run deliver, deliver_line, on_road, on_road_line, ordered, submitted and then
        // submitted_line. If status_ordered and status_submitted_line are both missing, id is
        // status_ordered at the break, so only that one is named.
        missingId: {
            id = R.id.status_deliver;
            BigStatusIndicatorItem statusDeliver = ViewBindings.findChildViewById(rootView, id);
            if (statusDeliver == null) {
                break missingId;
            }

            id = R.id.status_deliver_line;
            View statusDeliverLine = ViewBindings.findChildViewById(rootView, id);
            if (statusDeliverLine == null) {
                break missingId;
            }

            id = R.id.status_on_road;
            BigStatusIndicatorItem statusOnRoad = ViewBindings.findChildViewById(rootView, id);
            if (statusOnRoad == null) {
                break missingId;
            }

            id = R.id.status_on_road_line;
            View statusOnRoadLine = ViewBindings.findChildViewById(rootView, id);
            if (statusOnRoadLine == null) {
                break missingId;
            }

            id = R.id.status_ordered;
            BigStatusIndicatorItem statusOrdered = ViewBindings.findChildViewById(rootView, id);
            if (statusOrdered == null) {
                break missingId;
            }

            id = R.id.status_submitted;
            BigStatusIndicatorItem statusSubmitted = ViewBindings.findChildViewById(rootView, id);
            if (statusSubmitted == null) {
                break missingId;
            }

            id = R.id.status_submitted_line;
            View statusSubmittedLine = ViewBindings.findChildViewById(rootView, id);
            if (statusSubmittedLine == null) {
                break missingId;
            }

            // Reached only when all seven lookups found a view. A root that is not a
            // RelativeLayout fails here with ClassCastException.
            return new TrackingStatusIndicatorViewBinding((RelativeLayout) rootView, statusDeliver,
                    statusDeliverLine, statusOnRoad, statusOnRoadLine, statusOrdered,
                    statusSubmitted, statusSubmittedLine);
        }
        // getResourceName converts the ID left in id into its full resource name, for example one
        // ending in id/status_on_road_line.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
