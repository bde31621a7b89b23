/*
 * Singleton spotlight setup pairing a text resource with a rectangular cutout and no tracker
 * section.
 */
package com.meltarix.portal.mail.maillist.view.spotlight

import androidx.compose.ui.geometry.Rect

import com.meltarix.portal.android.mail.tracking.TrackerSection
import com.meltarix.portal.mail.maillist.R

object CategoryTeasersSpotlightConfig : SpotlightConfig {
    override val textRes: Int get() = R.string.spotlight_category_teasers_text
    override val shape: HollowShape get() = HollowShape.Rectangle
    override val trackerSection: TrackerSection? get() = null

    /**
     * Mutable state on an object, so every user of this config shares one position, which stays
     * Rect.Zero until assigned.
     */
    override var position: Rect = Rect.Zero
}
