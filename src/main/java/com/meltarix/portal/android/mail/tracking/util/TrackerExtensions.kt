/*
 * Adds Tracker helpers that merge several tracking labels into one string before forwarding them.
 * The label overloads accept varargs or collections and pass the merged string to Tracker's own
 * overload, which receives null when no label is valid. The track helpers assemble extra tracking
 * info through a builder block and pick the Tracker call by whether an account id is given.
 */
package com.meltarix.portal.android.mail.tracking.util

import com.meltarix.portal.android.lib.moduleintegrator.host.model.HostTrackerSection
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.tracking.Tracker
import com.meltarix.portal.android.mail.tracking.TrackerSection

private const val TRACKING_LABEL_SEPARATOR = "&"
/**
 * A label is kept only as key=value with a letters-only key and a non-empty value: "view=inbox"
 * passes, while "view=" and "2=x" fail.
 */
private const val TRACKING_LABEL_REGEX = "^([a-zA-Z]+)=(.+)\$"

fun Tracker.submitPixel(
    trackerSection: HostTrackerSection,
    vararg label: String
) {
    this.submitPixel(trackerSection, label.combineLabels())
}

fun Tracker.submitPixel(
    trackerSection: HostTrackerSection,
    labels: Collection<String>
) {
    this.submitPixel(trackerSection, labels.combineLabels())
}

fun Tracker.callAccountIndependentTracker(
    trackerSection: HostTrackerSection,
    vararg label: String
) {
    this.callAccountIndependentTracker(trackerSection, label.combineLabels())
}

internal fun Tracker.callAccountIndependentTracker(
    trackerSection: HostTrackerSection,
    labels: Collection<String>
) {
    this.callAccountIndependentTracker(trackerSection, labels.combineLabels())
}

/**
 * Filters labels by that pattern and joins the survivors with "&", so ["a=1", "bad", "b=2"] gives
 * "a=1&b=2". If none survive, the result is null, not an empty string.
 */
fun Collection<String>.combineLabels() =
    this.filter {
        it.matches(Regex(TRACKING_LABEL_REGEX))
    }.takeUnless {
        it.isEmpty()
    }?.joinToString(separator = TRACKING_LABEL_SEPARATOR)

/**
 * Applies the same filtering and joining to vararg arrays.
 */
fun Array<out String>.combineLabels() =
    this.filter {
        it.matches(Regex(TRACKING_LABEL_REGEX))
    }.takeUnless {
        it.isEmpty()
    }?.joinToString(separator = TRACKING_LABEL_SEPARATOR)

fun Tracker.track(
    trackerSection: TrackerSection,
    label: String? = null,
    buildAdditionalTracking2Info: AdditionalTracking2InfoBuilder.() -> Unit = {}
) {
    // Runs the caller's block on a fresh builder; the default empty block yields an empty info
    // list.
    val builder = AdditionalTracking2InfoBuilder().apply(buildAdditionalTracking2Info)
    // Without an account, this goes through submitPixel with a null account id.
    submitPixel(
        accountId = null,
        trackerSection = trackerSection,
        label = label,
        tracking2Info = builder.build()
    )
}

fun Tracker.track(
    accountId: AccountId,
    trackerSection: TrackerSection,
    label: String? = null,
    buildAdditionalTracking2Info: AdditionalTracking2InfoBuilder.() -> Unit = {}
) {
    val builder = AdditionalTracking2InfoBuilder().apply(buildAdditionalTracking2Info)
    // With an account id, the call goes through callTracker instead.
    callTracker(
        accountId = accountId,
        trackerSection = trackerSection,
        label = label,
        tracking2Info = builder.build()
    )
}
