/*
 * Shows one shipment row as a ConstraintLayout that inflates its item layout into itself and
 * renders at once from the shipment it was given. A ShipmentVisibilityHelper decides whether the
 * carrier section, carrier logo and tracking status icon appear, and the tracking state strings
 * pick the status icon and the link text. A click on the carrier section passes the shipment to
 * shipmentViewEventHandler, and a logo that loads passes it to onCarrierLogoDisplayed. With a null
 * shipment, rendering only clears the row's click listener.
 */
package com.meltarix.portal.trackandtrace.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.textview.MaterialTextView
import com.meltarix.portal.android.mail.mailutils.lazyBindView
import com.meltarix.portal.android.mail.mailutils.lazyUnsync
import com.meltarix.portal.mail.R
import com.meltarix.portal.trackandtrace.ShipmentRepresentation
import com.meltarix.portal.util.URLUtilWrapper

import java.util.Locale

/**
 * TRACKING_STATE_* values are compared with trackingState, and the DETAILED ones with
 * trackingStateDetailed.
 */
private const val TRACKING_STATE_INITIAL = "INITIAL"
private const val TRACKING_STATE_SHIPPING = "SHIPPING"
private const val TRACKING_STATE_DELIVERY = "DELIVERY"
private const val TRACKING_STATE_DELIVERED = "DELIVERED"
private const val TRACKING_STATE_DETAILED_PROGRESS = "PROGRESS"
private const val TRACKING_STATE_DETAILED_PROBLEM = "PROBLEM"
private const val TRACKING_STATE_DETAILED_INFO = "INFO"

class ShoppingRowShipmentView(
    context: Context,
    private val shipmentRepresentation: ShipmentRepresentation?,
    private val isLast: Boolean,
    private val shipmentViewEventHandler: (ShipmentRepresentation) -> Unit,
    private val onCarrierLogoDisplayed: (ShipmentRepresentation) -> Unit
) : ConstraintLayout(context) {

    /**
     * These views are reached only from renderShipmentView and its helpers, which init calls after
     * the layout is inflated.
     */
    private val trackingStatusIcon by lazyBindView<ImageView>(R.id.tracking_status_icon)
    private val shipmentDescription by lazyBindView<MaterialTextView>(R.id.shipment_description)
    private val carrierLogoView by lazyBindView<ImageView>(R.id.carrier_logo)
    private val carrierLink by lazyBindView<MaterialTextView>(R.id.carrier_link)
    private val carrierLayout by lazyBindView<LinearLayout>(R.id.carrier_layout)
    private val bubbleBase by lazyBindView<ConstraintLayout>(R.id.bubble_base)
    /**
     * The pixel dimension is truncated to an Int for setPadding.
     */
    private val orderWithShipmentsBottomPadding by lazyUnsync {
        context.resources.getDimension(R.dimen.order_with_shipments_bottom_padding).toInt()
    }
    private val defaultPadding by lazyUnsync {
        context.resources.getDimension(com.meltarix.portal.mail.maillist.R.dimen.mail_list_item_default_margin).toInt()
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Inflation must come before rendering, because rendering looks up the views that
        // inflation adds as children of this layout.
        inflater.inflate(R.layout.shopping_shipment_item, this, true)
        renderShipmentView()
    }

    private fun renderShipmentView() {
        // Only the carrier section gets a click listener; the row itself stays non-clickable.
        setOnClickListener(null)

        if (shipmentRepresentation != null) {

            val isValidUrl = URLUtilWrapper();
            var visibilityHelper = ShipmentVisibilityHelper(shipmentRepresentation, isValidUrl)

            val isCarrierLogoVisible = visibilityHelper.isLogoVisible



            handleTopMessageText(shipmentRepresentation)


            // This passes carrierUrlExists, not isLinkVisible, so the link section appears for any
            // valid URL even when the carrier is not supported.
            handleCarrierLink(visibilityHelper.carrierUrlExists, shipmentRepresentation.trackingState, shipmentRepresentation.trackingStateDetailed)


            handleCarrierLogo(isCarrierLogoVisible)


            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            if (visibilityHelper.isStatusIndicatorVisible) {
                setShipmentTrackingStatusIcon(shipmentRepresentation.trackingState, shipmentRepresentation.trackingStateDetailed)
            }  else {
                trackingStatusIcon.visibility = View.INVISIBLE
            }

            // Only rows that are not last get the extra bottom padding.
            if (!isLast) {
                setPadding(0, 0, 0, orderWithShipmentsBottomPadding)
            }
        }
    }

    private fun handleTopMessageText(shipmentRepresentation: ShipmentRepresentation) {
        // A null description becomes empty, and empty or whitespace-only text hides the view.
        shipmentDescription.text = shipmentRepresentation.shipmentDescription ?: ""
        shipmentDescription.visibility =
            if (shipmentDescription.text.isBlank()) View.GONE else View.VISIBLE
    }

    private fun handleCarrierLink(
        isCarrierLinkVisible: Boolean,
        trackingState: String?,
        trackingStateDetailed: String?
    ) {
        // On this path the shipment is already non-null; the let only satisfies the nullable type.
        if (isCarrierLinkVisible) {
            shipmentRepresentation?.let { representation ->
                setUpCarrierLink(
                    representation.carrierLink,
                    trackingState,
                    trackingStateDetailed
                )
            }
        } else {
            // With no link, the carrier section is removed and the bubble's bottom padding drops
            // to the default list margin; its layout params are set back unchanged.
            carrierLayout.visibility = View.GONE
            val linearLayoutParams = bubbleBase.layoutParams as LayoutParams
            bubbleBase.setPadding(
                bubbleBase.paddingLeft,
                bubbleBase.paddingTop,
                bubbleBase.paddingRight,
                defaultPadding
            )
            bubbleBase.layoutParams = linearLayoutParams
        }
    }

    private fun setUpCarrierLink(
        carrierUrl: String?,
        trackingState: String?,
        trackingStateDetailed: String?
    ) {
        // The URL is kept as the view's tag, while a click forwards the whole shipment.
        carrierLink.tag = carrierUrl
        carrierLink.visibility = View.VISIBLE

        // For example, SHIPPING or DELIVERY with PROGRESS gives the not-at-home title, while
        // DELIVERED with PROGRESS, or SHIPPING with INFO, gives the plain title.
        if (isInDeliveryOrShipping(trackingState) && trackingStateDetailed == TRACKING_STATE_DETAILED_PROGRESS) {
            carrierLink.setText(R.string.track_and_carrier_link_not_at_home_title)
        } else {
            carrierLink.setText(R.string.track_and_carrier_link_title)
        }

        // The listener is on the whole carrier layout, not just the link text.
        carrierLayout.setOnClickListener { onCarrierLinkClicked() }
    }

    private fun isInDeliveryOrShipping(trackingState: String?) =
        trackingState == TRACKING_STATE_SHIPPING || trackingState == TRACKING_STATE_DELIVERY

    private fun handleCarrierLogo(
        isCarrierLogoVisible: Boolean) {
        // Nothing changes when the shipment is null.
        shipmentRepresentation?.let { representation ->
            if (isCarrierLogoVisible) {
                setUpCarrierLogo(representation.carrier)
            } else {
                carrierLogoView.visibility = View.GONE
            }
        }
    }

    private fun setUpCarrierLogo(carrierLogoName: String?) {
        // The carrier name is lowercased with Locale.ROOT and put into the logo URL string
        // resource, so "ACME" and "Acme" request the same URL. A null name leaves the logo view as
        // it is. Disk caching is off.
        carrierLogoName?.let { name ->
            Glide.with(context)
                .load(context.getString(R.string.track_and_trace_logo_url, name.lowercase(Locale.ROOT)))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide carry on with its default failure handling.
                        carrierLogoView.visibility = View.GONE
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The logo becomes visible only after an image arrives, and each
                        // successful load reports the shipment once.
                        carrierLogoView.visibility = View.VISIBLE
                        shipmentRepresentation?.let {
                            onCarrierLogoDisplayed(it)
                        }
                        return false
                    }
                })
                .into(carrierLogoView)
        }
    }

    private fun onCarrierLinkClicked() {
        shipmentRepresentation?.let {
            shipmentViewEventHandler(it)
        }
    }

    private fun setShipmentTrackingStatusIcon(
        trackingState: String?,
        trackingStateDetailed: String?
    ) {
        // The detailed PROBLEM and INFO states outrank the main state, so DELIVERED with PROBLEM
        // shows the problem icon. Any unmatched state gives -1.
        val iconId = when {
            (trackingStateDetailed == TRACKING_STATE_DETAILED_PROBLEM) -> R.drawable.ic_shipment_delivery_problem
            (trackingStateDetailed == TRACKING_STATE_DETAILED_INFO) -> R.drawable.ic_shipment_delivery_warning
            (trackingState == TRACKING_STATE_INITIAL) -> R.drawable.ic_tracking_stage_initial
            (trackingState == TRACKING_STATE_SHIPPING) -> R.drawable.ic_tracking_stage_shipping
            (trackingState == TRACKING_STATE_DELIVERY) -> R.drawable.ic_tracking_stage_in_delivery
            (trackingState == TRACKING_STATE_DELIVERED) -> R.drawable.ic_tracking_stage_delivered
            else -> -1
        }
        if (iconId != -1) {
            // The icon is set as the view's background, not its image.
            trackingStatusIcon.setBackgroundResource(iconId)
        } else {
            // An unknown state hides the icon but keeps its space.
            trackingStatusIcon.visibility = INVISIBLE
        }
    }
}
