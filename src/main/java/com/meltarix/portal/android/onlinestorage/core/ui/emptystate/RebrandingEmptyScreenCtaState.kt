package com.meltarix.portal.android.onlinestorage.core.ui.emptystate

import com.meltarix.portal.android.lib.string.StringValue

/**
 * Models the Call to Action of an empty screen.
 *
 * @param textRes Text for the CTA button represented by [StringValue]
 * @param onClick Click action for the CTA Button
 */
data class RebrandingEmptyScreenCtaState(
    val textRes: StringValue,
    val onClick: () -> Unit,
)
