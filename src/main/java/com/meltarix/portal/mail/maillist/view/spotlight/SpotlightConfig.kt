/*
 * Describes a spotlight target: its hollow shape, optional tracker section, mutable position and
 * text string resource.
 */
package com.meltarix.portal.mail.maillist.view.spotlight

import androidx.annotation.StringRes
import androidx.compose.ui.geometry.Rect
import com.meltarix.portal.android.mail.tracking.TrackerSection

interface SpotlightConfig {
    val shape: HollowShape
    val trackerSection: TrackerSection?

    var position: Rect

    @get:StringRes
    val textRes: Int
}
