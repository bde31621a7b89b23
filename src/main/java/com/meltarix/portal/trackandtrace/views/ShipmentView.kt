/*
 * Shows one shipment's tracking status, inflating a compact or full layout according to
 * ShipmentViewData.isSmallView and filling it from the shipment's most recent tracking step. When
 * a shipment is present, handleShipment asks ShipmentVisibilityHelper which parts to show and then
 * sets the status indicator, carrier message, estimated delivery text, carrier logo and carrier
 * link. The info icon toggles an animated history panel, but only after the Callback reports that
 * the remote request has finished. The same Callback receives the show and hide events, logo loads
 * and carrier link clicks. When there is no shipment, the layout is inflated but nothing is filled
 * in.
 */
package com.meltarix.portal.trackandtrace.views

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.TouchDelegate
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.animation.doOnEnd
import androidx.core.view.isVisible
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.button.MaterialButton
import com.meltarix.portal.android.lib.string.StringUtils
import com.meltarix.portal.android.mail.mailutils.lazyUnsync
import com.meltarix.portal.mail.R
import com.meltarix.portal.trackandtrace.ShipmentRepresentation
import com.meltarix.portal.trackandtrace.TrackingStepRepresentation
import com.meltarix.portal.trackandtrace.views.status.BaseStatusIndicatorView
import com.meltarix.portal.util.URLUtilWrapper
import java.util.Date
import java.util.Locale
import kotlin.math.max
import timber.log.Timber

/**
 * View for displaying the delivery status of a shipment.
 */
@SuppressLint("ViewConstructor")
class ShipmentView(context: Context, private val callback: Callback, private val shipmentViewData: ShipmentViewData) : FrameLayout(context) {
    /**
     * Implemented by the host. It is told about user actions and logo loads, and it decides when
     * the history toggle may react.
     */
    interface Callback {
        fun onHideHistoryViewPressed(shipmentView: ShipmentView)
        fun onShowHistoryViewPressed(shipmentView: ShipmentView, shipmentViewData: ShipmentViewData)
        fun isRemoteRequestFinished(): Boolean
        fun onCarrierLogoDisplayed(shipment: ShipmentRepresentation)
        fun onCarrierLinkClicked(url : String, smartShop : String?)
    }

    /**
     * Tallest height seen across expand and collapse runs. A collapsed view that measures 0 can
     * still animate back to its full size.
     */
    private var expandedHeight = 0

    /**
     * Each lookup runs on first access. In this class that happens only after inflateLayout has
     * added the layout.
     */
    private val statusIndicatorView by lazyUnsync { findViewById<BaseStatusIndicatorView>(R.id.status_view) }
    private val historyView by lazyUnsync { findViewById<HistoryView>(R.id.history_view) }
    private val statusTextView by lazyUnsync { findViewById<TextView>(R.id.status_view_status) }
    private val estimatedDeliveryDateTextView by lazyUnsync { findViewById<IconAppCompatTextView>(R.id.estimated_delivery_date_text_view) }
    private val infoImageView by lazyUnsync { findViewById<ImageView>(R.id.info_image_view) }
    private val descriptionTextView by lazyUnsync { findViewById<TextView>(R.id.shipment_description) }
    private val separator by lazyUnsync { findViewById<View>(R.id.separator) }
    private val carrierLogoImageView by lazyUnsync { findViewById<ImageView>(R.id.carrier_logo) }
    private val carrierLinkTextView by lazyUnsync { findViewById<MaterialButton>(R.id.carrier_link) }
    /**
     * Looked up once the layout has been inflated in inflateLayout(); cleared by prepareLastItem
     * after the bottom separator is removed.
     */
    private var bottomSeparatorView: View? = null

    init {
        init(context)
    }

    fun init(context: Context) {
        // The compact layout also gets the shipment description text in handleShipment.
        if (shipmentViewData.isSmallView) {
            inflateLayout(context, R.layout.track_and_trace_mail_detail_multi_view)
        } else {
            inflateLayout(context, R.layout.track_and_trace_mail_detail_single_view)
        }

        setInfoButtonTouchDelegate()
        val shipmentRepresentation = shipmentViewData.shipment

        if (shipmentRepresentation == null) {
            Timber.d("For the unsupported carriers nothing shall be displayed")
        } else {
            handleShipment(shipmentRepresentation)
        }
    }

    /**
     * Animates layoutParams.height between 0 and expandedHeight on every frame. For example, if
     * the view measures 300 and then 0 on a later call, expandedHeight stays 300, so a collapse
     * still runs from 300 down to 0. onAnimationEnd runs only after the last frame, which lets
     * callers change visibility once the motion is done.
     */
    private fun expandOrCollapse(view: View, expand: Boolean, onAnimationEnd: () -> Unit = {}) {
        val wrappedContentHeight = view.measuredHeight
        expandedHeight = max(wrappedContentHeight, expandedHeight)

        val heightAnimator = ValueAnimator.ofInt(if (expand) 0 else expandedHeight, if (expand) expandedHeight else 0)
        heightAnimator.apply {
            duration = ANIMATION_DURATION.toLong()
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation: ValueAnimator ->
                val layoutHeight = animation.animatedValue as Int

                view.layoutParams.apply {
                    height = layoutHeight
                    view.layoutParams = this
                }
            }
            doOnEnd { onAnimationEnd() }
            start()
        }
    }

    /**
     * Binds both click listeners at inflation time. It also captures the bottom separator, which
     * prepareLastItem may later remove.
     */
    private fun inflateLayout(context: Context, view: Int) {
        inflate(context, view, this)
        bottomSeparatorView = findViewById(R.id.separator_bottom)
        carrierLinkTextView.setOnClickListener { onCarrierLinkClicked() }
        infoImageView.setOnClickListener { onInfoClicked() }
    }

    private fun setInfoButtonTouchDelegate() {
        // Posted so it runs after layout, when infoImageView has a real size and hit rect. Before
        // layout both would be zero.
        post { touchDelegate = getViewTouchDelegate(infoImageView) }
    }

    /**
     * Get a [TouchDelegate] that will expand the view
     * area given to it by 4 times for events wholly inside the delegate area
     * @param view the view to create the touch delegate for
     * @return TouchDelegate
     */
    private fun getViewTouchDelegate(view: View): TouchDelegate {
        val rect = Rect()
        view.getHitRect(rect)

        // Half the height and half the width are added on each side, so a 40x40 icon gets an 80x80
        // touch area.
        val expandHeight = infoImageView.height/2
        val expandWidth = infoImageView.width/2

        rect.top -= expandHeight
        rect.bottom += expandHeight
        rect.left -= expandWidth
        rect.right += expandWidth

        return TouchDelegate(rect, view)
    }

    private fun handleShipment(shipment: ShipmentRepresentation) {
        val shipmentVisibilityHelper = ShipmentVisibilityHelper(shipment, URLUtilWrapper())

        // Picks the step with the latest carrierTimestamp. A step without a timestamp counts as
        // the epoch, so it is chosen only if no step has a timestamp. An empty or null history
        // gives null.
        val trackingStepRepresentation = shipment.trackingHistory
                ?.takeIf { it.isNotEmpty() }
                ?.maxBy { it.carrierTimestamp ?: Date(0L) }

        if (trackingStepRepresentation != null) {
            setCurrentCarrierMessage(trackingStepRepresentation)
            statusIndicatorView.setDeliveryStatus(trackingStepRepresentation.trackingState, trackingStepRepresentation.trackingStateDetailed)
            setupHistoryView(shipment.trackingHistory)
        } else {
            // With no usable step, the status falls back to the shipment-level state fields.
            statusIndicatorView.setDeliveryStatus(shipment.trackingState, shipment.trackingStateDetailed)
        }
        handleEstimatedDeliveryDateText(shipmentVisibilityHelper, trackingStepRepresentation)
        handleCarrierLogo(shipment, shipmentVisibilityHelper)
        handleCarrierLink(shipment, shipmentVisibilityHelper)

        statusIndicatorView.isVisible = shipmentVisibilityHelper.isStatusIndicatorVisible
        infoImageView.isVisible = shipmentVisibilityHelper.isInfoImageVisible
        (separator.layoutParams as ConstraintLayout.LayoutParams).goneTopMargin = resources.getDimension(R.dimen.track_and_trace_multi_view_separator_gone_margin_top).toInt()
        // Runs before any history toggle. Once bottomSeparatorView is null,
        // setVisibilityForHistoryView leaves it alone.
        if (shipmentViewData.isLastItem) {
            prepareLastItem()
        }
        if (shipmentViewData.isSmallView) {
            descriptionTextView.text = shipment.shipmentDescription
        }
    }

    private fun handleCarrierLogo(shipment: ShipmentRepresentation, shipmentVisibilityHelper: ShipmentVisibilityHelper) {
        if (shipmentVisibilityHelper.isLogoVisible) {
            setUpCarrierLogo(shipment)
        } else {
            carrierLogoImageView.visibility = View.GONE
        }
    }

    private fun handleCarrierLink(shipmentRepresentation: ShipmentRepresentation, shipmentVisibilityHelper: ShipmentVisibilityHelper) {
        // The footer link is set up when either visibility flag is true.
        if (shipmentVisibilityHelper.isLinkVisible || shipmentVisibilityHelper.isLinkInHeaderVisible) {
            setUpCarrierLink(getCarrierLink(shipmentRepresentation), shipmentRepresentation.trackingState, shipmentRepresentation.trackingStateDetailed)
        } else {
            carrierLinkTextView.visibility = View.GONE
        }
    }

    private fun setUpCarrierLogo(shipment: ShipmentRepresentation) {
        // Without a carrier, the logo view keeps whatever visibility the layout gave it.
        val carrier = shipment.carrier ?: return

        // The logo URL comes from a string resource formatted with the carrier name, lowercased
        // with Locale.US so the result does not depend on the device locale. Disk caching is
        // turned off.
        Glide
                .with(carrierLogoImageView)
                .load(context.getString(R.string.track_and_trace_logo_url, carrier.lowercase(Locale.US)))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(object : RequestListener<Drawable> {
                    // Returning false lets Glide go on with its default failure handling after the
                    // view is hidden.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        carrierLogoImageView.visibility = View.GONE
                        return false
                    }

                    // The view is shown and the host notified only once the image has actually
                    // loaded. Returning false lets Glide still put the drawable into the view.
                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        carrierLogoImageView.visibility = View.VISIBLE
                        callback.onCarrierLogoDisplayed(shipment)
                        return false
                    }
                }).into(carrierLogoImageView)
    }

    private fun setUpCarrierLink(carrierUrl: String?, trackingState: String?, trackingStateDetailed: String?) {
        // The tag keeps the URL on the button, while the click handler builds its own URL again
        // from the shipment.
        carrierLinkTextView.tag = carrierUrl
        carrierLinkTextView.visibility = View.VISIBLE

        // For example, state "DELIVERY" with detailed state "PROGRESS" selects the not-at-home
        // title. State "DELIVERY" with any other detailed state selects the plain title.
        if (trackingStateDetailed == "PROGRESS" && isInDeliveryOrShipping(trackingState)) {
            carrierLinkTextView.setText(R.string.track_and_carrier_link_not_at_home_title)
        } else {
            carrierLinkTextView.setText(R.string.track_and_carrier_link_title)
        }
    }

    private fun isInDeliveryOrShipping(trackingState: String?): Boolean {
        return "SHIPPING" == trackingState || "DELIVERY" == trackingState
    }

    private fun handleEstimatedDeliveryDateText(shipmentRepresentationHelper: ShipmentVisibilityHelper, trackingStepRepresentation: TrackingStepRepresentation?) {
        // Hidden first, so the text stays GONE when there is no tracking step.
        estimatedDeliveryDateTextView.visibility = View.GONE
        if (trackingStepRepresentation != null) {
            val estimatedDeliveryDate = trackingStepRepresentation.estimatedDeliveryDate
            // Both a non-empty date and the helper's flag are needed.
            val isVisible = !estimatedDeliveryDate.isNullOrEmpty() && shipmentRepresentationHelper.isEstimatedDeliveryDateVisible

            if (isVisible) {
                val estimatedDeliveryDateText = getEstimatedDeliveryDateText(trackingStepRepresentation)
                estimatedDeliveryDateTextView.setTextWithFirstWordBold(estimatedDeliveryDateText)
            }
            estimatedDeliveryDateTextView.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    private fun getEstimatedDeliveryDateText(trackingStepRepresentation: TrackingStepRepresentation): String {
        val estimatedDeliveryDate = trackingStepRepresentation.estimatedDeliveryDate
        val estimatedDeliveryTimeFrom = trackingStepRepresentation.estimatedDeliveryTimeFrom
        val estimatedDeliveryTimeTo = trackingStepRepresentation.estimatedDeliveryTimeTo

        // The time range is used only when both bounds are non-empty. A from-time without a
        // to-time gives the date-only text.
        return if (!StringUtils.isEmpty(estimatedDeliveryTimeFrom) && !StringUtils.isEmpty(estimatedDeliveryTimeTo)) {
            context.getString(R.string.track_and_trace_estimated_delivery_time_full, estimatedDeliveryDate, estimatedDeliveryTimeFrom, estimatedDeliveryTimeTo)
        } else {
            context.getString(R.string.track_and_trace_estimated_delivery_time, estimatedDeliveryDate)
        }
    }

    private fun prepareLastItem() {
        // removeViewInLayout removes the child without asking for a new layout.
        bottomSeparatorView?.let { removeViewInLayout(it) }
        bottomSeparatorView = null
    }

    private fun setupHistoryView(trackingSteps: List<TrackingStepRepresentation>?) {
        // Empty or null steps hide the info icon, since there would be no history to open.
        if (!trackingSteps.isNullOrEmpty()) {
            historyView.setHistorySteps(trackingSteps)
        } else {
            infoImageView.visibility = View.GONE
        }
    }

    private fun setCurrentCarrierMessage(trackingStepRepresentation: TrackingStepRepresentation) {
        val carrierMessage = trackingStepRepresentation.carrierMessage

        // Without a message, statusTextView keeps the visibility it has in the layout.
        if (!carrierMessage.isNullOrEmpty()) {
            statusTextView.visibility = View.VISIBLE
            statusTextView.text = carrierMessage
        }
    }

    private fun onCarrierLinkClicked() {
        val shipmentRepresentation = shipmentViewData.shipment

        // Nothing is reported when the view was built without a shipment.
        shipmentRepresentation?.let {
            val url = getCarrierLink(shipmentRepresentation)
            callback.onCarrierLinkClicked(url, shipmentRepresentation.carrier)
        }
    }

    /**
     * trackingCustomUrl wins whenever it is non-null, even if it is empty. Otherwise
     * trackingGenericUrl is used, or "" when that is null too.
     */
    private fun getCarrierLink(shipmentRepresentation: ShipmentRepresentation): String {
        val defaultUrl = shipmentRepresentation.trackingGenericUrl.orEmpty()

        return if (shipmentRepresentation.trackingCustomUrl != null) {
            shipmentRepresentation.trackingCustomUrl
        } else {
            defaultUrl
        }
    }

    private fun onInfoClicked() {
        // Clicks that arrive before the remote request has finished are ignored.
        if (callback.isRemoteRequestFinished()) {
            toggleHistoryViewVisibility()
        }
    }

    private fun toggleHistoryViewVisibility() {
        // Decides by the current visibility. A hide sets GONE only when its animation ends, so a
        // second tap during a collapse sees the panel as still visible.
        if (historyView.isVisible) {
            hideHistoryView()
        } else {
            showHistoryView()
        }
    }

    /**
     * The panel stays visible while it shrinks and is set GONE, along with the separators, when
     * the animation ends. The callback fires right away, before the animation finishes.
     */
    fun hideHistoryView() {
        expandOrCollapse(historyView, false) {
            if (!shipmentViewData.isSmallView) {
                separator.visibility = INVISIBLE
            }
            setVisibilityForHistoryView(GONE)
        }
        callback.onHideHistoryViewPressed(this)
    }

    /**
     * The panel is made visible before the expand starts, so it can grow from height 0.
     */
    fun showHistoryView() {
        if (!shipmentViewData.isSmallView) {
            separator.visibility = VISIBLE
        }
        setVisibilityForHistoryView(VISIBLE)
        expandOrCollapse(historyView, true)
        callback.onShowHistoryViewPressed(this, shipmentViewData)
    }

    /**
     * Keeps the bottom separator, if still present, in step with the history panel.
     */
    private fun setVisibilityForHistoryView(visibility: Int) {
        historyView.visibility = visibility
        bottomSeparatorView?.visibility = visibility
    }

    companion object {
        /**
         * In milliseconds, used for both expand and collapse.
         */
        private const val ANIMATION_DURATION = 250
    }
}
