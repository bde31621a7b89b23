/*
 * Binds the single-shipment detail layout under a ConstraintLayout root. It holds a carrier link
 * button, a carrier logo, an estimated delivery text and a history view. It also holds an info
 * image, a big status indicator, and three children typed only as View: separator, shipment_title
 * and status_view_status. Both inflate overloads finish in bind, which checks nine children by ID
 * in a fixed order and returns a binding only when every one is present. An absent child aborts
 * with a NullPointerException naming it, and a root of another type fails at the ConstraintLayout
 * cast.
 */
package com.meltarix.portal.mail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.meltarix.portal.mail.R;
import com.meltarix.portal.trackandtrace.views.HistoryView;
import com.meltarix.portal.trackandtrace.views.IconAppCompatTextView;
import com.meltarix.portal.trackandtrace.views.status.BigStatusIndicatorView;

/**
 * A view binding class for the layout R.layout#track_and_trace_mail_detail_single_view.
 */
public final class TrackAndTraceMailDetailSingleViewBinding {
    private final ConstraintLayout rootView;

    public final MaterialButton carrierLink;

    public final ImageView carrierLogo;

    public final IconAppCompatTextView estimatedDeliveryDateTextView;

    public final HistoryView historyView;

    public final ImageView infoImageView;

    public final View separator;

    /**
     * Typed only as View, so callers must cast before using type-specific methods; bind checks
     * that the view exists, not what class it is.
     */
    public final View shipmentTitle;

    public final BigStatusIndicatorView statusView;

    /**
     * Also a plain View; bind checks only that status_view_status is present.
     */
    public final View statusViewStatus;

    private TrackAndTraceMailDetailSingleViewBinding(ConstraintLayout rootView,
            MaterialButton carrierLink, ImageView carrierLogo,
            IconAppCompatTextView estimatedDeliveryDateTextView,
            HistoryView historyView, ImageView infoImageView,
            View separator, View shipmentTitle,
            BigStatusIndicatorView statusView, View statusViewStatus) {
        this.rootView = rootView;
        this.carrierLink = carrierLink;
        this.carrierLogo = carrierLogo;
        this.estimatedDeliveryDateTextView = estimatedDeliveryDateTextView;
        this.historyView = historyView;
        this.infoImageView = infoImageView;
        this.separator = separator;
        this.shipmentTitle = shipmentTitle;
        this.statusView = statusView;
        this.statusViewStatus = statusViewStatus;
    }

    /**
     * Delegates to getRoot_2, returning the ConstraintLayout root as a plain View.
     */
    public View getRoot() {
        return getRoot_2();
    }

    public ConstraintLayout getRoot_2() {
        return rootView;
    }

    public static TrackAndTraceMailDetailSingleViewBinding inflate(
            LayoutInflater inflater) {
        // With no parent, the returned root is detached and gets no layout parameters from a
        // parent.
        return inflate(inflater, null, false);
    }

    public static TrackAndTraceMailDetailSingleViewBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets parent create the root's layout parameters without
        // adding it; addView below attaches it and requires parent to be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.track_and_trace_mail_detail_single_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TrackAndTraceMailDetailSingleViewBinding bind(View rootView) {
        int id;
        // Lookups run in field order, carrier_link first and status_view_status last. If both the
        // logo and the history view are missing, id still holds carrier_logo at the break, so the
        // message names only that one.
        missingId: {
            id = R.id.carrier_link;
            MaterialButton carrierLink = ViewBindings.findChildViewById(rootView, id);
            if (carrierLink == null) {
                break missingId;
            }

            id = R.id.carrier_logo;
            ImageView carrierLogo = ViewBindings.findChildViewById(rootView, id);
            if (carrierLogo == null) {
                break missingId;
            }

            id = R.id.estimated_delivery_date_text_view;
            IconAppCompatTextView estimatedDeliveryDateTextView = ViewBindings.findChildViewById(rootView, id);
            if (estimatedDeliveryDateTextView == null) {
                break missingId;
            }

            id = R.id.history_view;
            HistoryView historyView = ViewBindings.findChildViewById(rootView, id);
            if (historyView == null) {
                break missingId;
            }

            id = R.id.info_image_view;
            ImageView infoImageView = ViewBindings.findChildViewById(rootView, id);
            if (infoImageView == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.shipment_title;
            View shipmentTitle = ViewBindings.findChildViewById(rootView, id);
            if (shipmentTitle == null) {
                break missingId;
            }

            id = R.id.status_view;
            BigStatusIndicatorView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.status_view_status;
            View statusViewStatus = ViewBindings.findChildViewById(rootView, id);
            if (statusViewStatus == null) {
                break missingId;
            }

            // The ConstraintLayout cast comes only after all nine lookups, so a missing child is
            // always reported before a wrong root type.
            return new TrackAndTraceMailDetailSingleViewBinding((ConstraintLayout) rootView, carrierLink,
                    carrierLogo, estimatedDeliveryDateTextView, historyView, infoImageView, separator,
                    shipmentTitle, statusView, statusViewStatus);
        }
        // Reached only through a break; getResourceName turns the pending ID into its full name,
        // for example one ending in id/history_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
