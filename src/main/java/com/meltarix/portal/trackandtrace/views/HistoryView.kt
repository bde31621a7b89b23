/*
 * Vertical layout that lists tracking history. It inflates a fixed layout once, and each call to
 * setHistorySteps removes earlier HistoryStepView children and appends one per usable step,
 * formatting time and date with the device's settings.
 */
package com.meltarix.portal.trackandtrace.views

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.children
import com.meltarix.portal.mail.R
import com.meltarix.portal.trackandtrace.TrackingStepRepresentation

/**
 * Represents the view for a list of [HistoryStepView]s.
 */
class HistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Both formats follow the device's locale and its 12/24-hour setting, and are read once at
     * construction.
     */
    private val dateFormat = DateFormat.getDateFormat(context)
    private val timeFormat = DateFormat.getTimeFormat(context)

    init {
        orientation = VERTICAL
        // These inflated children are not HistoryStepViews, so removeOldHistoryViews leaves them
        // in place.
        inflate(context, R.layout.tracking_history_indicator_view, this)
    }

    /**
     * Replaces the earlier steps rather than adding to them, so an empty list just clears them.
     */
    fun setHistorySteps(trackingSteps: List<TrackingStepRepresentation>) {
        removeOldHistoryViews()
        trackingSteps.forEach { trackingStep ->
            addHistoryStep(trackingStep)
        }
    }

    private fun removeOldHistoryViews() {
        // Collect first so removing views does not disturb the iteration
        children
            .filter { it is HistoryStepView }
            .toList()
            .forEach { removeView(it) }
    }

    private fun addHistoryStep(historyStep: TrackingStepRepresentation) {
        val carrierMessage = historyStep.carrierMessage
        val carrierTimestamp = historyStep.carrierTimestamp

        // Steps are skipped here, so fewer views than list entries may appear.
        if (carrierMessage == null || carrierTimestamp == null) {
            // HistoryStepView is invalid
            return
        }

        val historyStepView = HistoryStepView(context)

        historyStepView.setDescription(carrierMessage)
        historyStepView.setDate(timeFormat.format(carrierTimestamp.time), dateFormat.format(carrierTimestamp.time))

        addView(historyStepView)
    }
}
