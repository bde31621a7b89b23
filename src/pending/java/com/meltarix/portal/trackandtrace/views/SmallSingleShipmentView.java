/*
 * Shows one shipment in compact form; each constructor inflates the layout and binds the child
 * views. setEmptyShipment then shows only a description, while setShipment fills the description,
 * status indicator, carrier message, estimated delivery date, carrier logo and carrier link. A
 * ShipmentVisibilityHelper built from the shipment decides which parts appear, and the
 * TrackingState parsed from the current step supplies stage and status numbers. The shipment and
 * shop name kept by setShipment, with the callback from setCallback, are read when the carrier
 * link is tapped.
 */
package com.meltarix.portal.trackandtrace.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.meltarix.portal.android.lib.string.StringUtils;
import com.meltarix.portal.trackandtrace.TrackingState;
import com.meltarix.portal.trackandtrace.api.model.Shipment;
import com.meltarix.portal.trackandtrace.api.model.TrackingStep;
import com.meltarix.portal.trackandtrace.views.status.SmallStatusIndicatorView;
import com.meltarix.portal.util.URLUtilWrapper;

import de.alritor.mobile.android.mail.R;

import java.util.Locale;

/**
 * Compact view showing the tracking state of a single shipment.
 */
public class SmallSingleShipmentView extends FrameLayout {

    /**
     * These views are assigned by ButterKnife.bind in init and stay null until that call.
     */
    @BindView(R.id.small_single_shipment_order_desc)
    TextView shipmentDescription;

    @BindView(R.id.small_single_shipment_view_statusindicator)
    SmallStatusIndicatorView statusIndicatorView;

    @BindView(R.id.small_single_shipment_view_current_status)
    TextView currentTrackingStatus;

    @BindView(R.id.estimated_delivery_date_text_view)
    IconAppCompatTextView estimatedDeliveryDateTextView;

    @BindView(R.id.carrier_logo)
    ImageView carrierLogo;

    @BindView(R.id.carrier_link)
    TextView carrierLinkTextView;

    /**
     * May stay null, in which case carrier link taps do nothing.
     */
    private Callback callback;
    /**
     * Set only by setShipment and read on a carrier link click; setEmptyShipment leaves both
     * unchanged.
     */
    private Shipment shipment;
    private String shopName;

    /**
     * Creates a new SmallSingleShipmentView. Uses the default LayoutParams of a FrameLayout.
     *
     * @param context the Context of the view.
     */
    public SmallSingleShipmentView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Creates a new SmallSingleShipmentView. Uses the default LayoutParams of a FrameLayout.
     *
     * @param context the Context of the view.
     * @param attrs   the AttributeSet of the view.
     */
    public SmallSingleShipmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflation must come first, since bind looks up the child views by id inside this view;
        // the layout is attached with this FrameLayout as its parent.
        inflate(context, R.layout.track_and_trace_small_single_shipment_view, this);
        ButterKnife.bind(this, this);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Shows only the given description and hides the status indicator, the tracking status and the carrier link.
     *
     * @param description the description to show.
     */
    public void setEmptyShipment(String description) {
        // The estimated delivery date and the carrier logo keep whatever visibility they had
        // before.
        statusIndicatorView.setVisibility(View.GONE);
        shipmentDescription.setText(description);
        currentTrackingStatus.setVisibility(View.GONE);
        carrierLinkTextView.setVisibility(View.GONE);
    }

    /**
     * Updates this view with informations of the given {@link Shipment}.
     *
     * @param shipment the shipment.
     * @param shopName the shop name passed on to the callback.
     */
    @SuppressWarnings("squid:MethodCyclomaticComplexity")
    public void setShipment(Shipment shipment, String shopName) {
        this.shipment = shipment;
        this.shopName = shopName;

        shipmentDescription.setText(shipment.getShipmentDescription());

        // The current step's state string is parsed into a TrackingState, whose stage and status
        // numbers drive both the indicator and the choice of link title.
        TrackingStep currentTrackingStep = shipment.getCurrentTrackingState();
        TrackingState currentTrackingState = TrackingState.fromString(currentTrackingStep.getTrackingState());
        int stage = currentTrackingState.getStage();
        int status = currentTrackingState.getStatus();
        ShipmentVisibilityHelper visibilityHelper = new ShipmentVisibilityHelper(shipment, new URLUtilWrapper());

        // Visibility is first set from the helper for four parts; the steps below can still change
        // the indicator, the tracking status and the date from their own content.
        statusIndicatorView.setVisibility(visibilityHelper.isStatusIndicatorVisible() ? VISIBLE : GONE);
        currentTrackingStatus.setVisibility(visibilityHelper.isTrackingStatusVisible() ? VISIBLE : GONE);
        estimatedDeliveryDateTextView.setVisibility(visibilityHelper.isEstimatedDeliveryDateVisible() ? VISIBLE : GONE);
        carrierLogo.setVisibility(visibilityHelper.isLogoVisible() ? VISIBLE : GONE);

        // When the shipment is generally visible, setStatusIndicatorView makes the indicator
        // VISIBLE even if isStatusIndicatorVisible was false. The status and date views then take
        // their final visibility from their own content checks.
        if (visibilityHelper.isGenerallyVisible()) {
            setStatusIndicatorView(stage, status);
            setCurrentTrackingStatus(currentTrackingState, currentTrackingStep);
            setEstimatedDeliveryDateText(shipment);
        }

        // The logo is only fetched when the helper allows it, and its final visibility is then set
        // by the Picasso callback.
        if (visibilityHelper.isLogoVisible()) {
            loadCarrierLogo(shipment);
        } else {
            carrierLogo.setVisibility(GONE);
        }

        // The link is shown if either of the two helper flags allows it.
        if (visibilityHelper.isLinkVisible() || visibilityHelper.isLinkInHeaderVisible()) {
            handleCarrierLink(shipment, status, stage);
        } else {
            carrierLinkTextView.setVisibility(GONE);
        }
    }

    private void setStatusIndicatorView(int stage, int status) {
        statusIndicatorView.setDeliveryStatus(stage, status);
        statusIndicatorView.setVisibility(View.VISIBLE);
    }

    private void setCurrentTrackingStatus(TrackingState currentTrackingState, TrackingStep currentTrackingStep) {
        String trackingMessage = currentTrackingStep.getCarrierMessage();
        // The carrier message is shown only when it is non-empty and the state is not INITIAL; for
        // example, a non-empty message in the INITIAL state still hides the view.
        if (!StringUtils.isEmpty(trackingMessage) && !TrackingState.INITIAL.equals(currentTrackingState)) {
            currentTrackingStatus.setVisibility(View.VISIBLE);
            currentTrackingStatus.setText(trackingMessage);
        } else {
            currentTrackingStatus.setVisibility(View.GONE);
        }
    }

    private void setEstimatedDeliveryDateText(Shipment shipment) {
        String estimatedDeliveryDate = shipment.getEstimatedDeliveryDate();
        if (StringUtils.isEmpty(estimatedDeliveryDate)) {
            estimatedDeliveryDateTextView.setVisibility(View.GONE);
        } else {
            estimatedDeliveryDateTextView.setVisibility(View.VISIBLE);
            String estimatedDeliveryTimeFrom = shipment.getEstimatedDeliveryTimeFrom();
            String estimatedDeliveryTimeTo = shipment.getEstimatedDeliveryTimeTo();
            // If either time is empty, only the date goes into the short string; with both
            // present, the full string gets date, from and to in that order.
            if (StringUtils.isEmpty(estimatedDeliveryTimeFrom) || StringUtils.isEmpty(estimatedDeliveryTimeTo)) {
                estimatedDeliveryDateTextView
                        .setTextWithFirstWordBold(getContext().getString(R.string.track_and_trace_estimated_delivery_time, estimatedDeliveryDate));
            } else {
                estimatedDeliveryDateTextView.setTextWithFirstWordBold(getContext().getString(R.string.track_and_trace_estimated_delivery_time_full,
                        estimatedDeliveryDate, estimatedDeliveryTimeFrom, estimatedDeliveryTimeTo));
            }
        }
    }

    private void loadCarrierLogo(Shipment shipment) {
        // The carrier name is lower-cased with Locale.ROOT, so the formatted logo URL does not
        // depend on the device language.
        Picasso.get().load(getContext().getString(R.string.track_and_trace_logo_url, shipment.getCarrier().toLowerCase(Locale.ROOT))).into(carrierLogo,
                new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {
                        // Success shows the logo and a load error hides it, so a failed download
                        // leaves no empty image slot.
                        carrierLogo.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Exception e) {
                        carrierLogo.setVisibility(View.GONE);
                    }
                });
    }

    private void handleCarrierLink(Shipment shipment, int status, int stage) {
        // The link is stored as the view's tag, while the click handler reads it from the stored
        // shipment instead.
        carrierLinkTextView.setTag(shipment.getCarrierLink());
        carrierLinkTextView.setVisibility(View.VISIBLE);
        // Status 1 in stage 2 or 3 selects the not-at-home title; for example, status 1 at stage
        // 4, or status 0 at stage 2, gets the plain title.
        if (status == 1 && isInDeliveryOrShipping(stage)) {
            carrierLinkTextView.setText(R.string.track_and_carrier_link_not_at_home_title);
        } else {
            carrierLinkTextView.setText(R.string.track_and_carrier_link_title);
        }
    }

    /**
     * Invoked through the debounced listener set up by the binding class; it does nothing until
     * both a callback and a shipment are set.
     */
    @OnClick(R.id.carrier_link)
    void onCarrierLinkClick() {
        if (callback != null && shipment != null) {
            callback.onCarrierLinkClick(shipment.getCarrierLink(), this.shipment.getCarrier(), shopName);
        }
    }

    private boolean isInDeliveryOrShipping(int stage) {
        return stage == 2 || stage == 3;
    }

    /**
     * Implemented by the owner to handle a carrier link tap with the link, carrier and shop name
     * of the shown shipment.
     */
    public interface Callback {
        /**
         * Calls on carrier link click.
         *
         * @param carrierLink the carrier link.
         * @param carrier     the carrier.
         * @param shopName    the shop name.
         */
        void onCarrierLinkClick(String carrierLink, String carrier, String shopName);
    }
}
